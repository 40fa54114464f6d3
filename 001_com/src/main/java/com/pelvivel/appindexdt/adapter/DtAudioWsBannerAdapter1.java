package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.BaseApp;

import java.util.List;

/**
 * Lists audio-visual items as cover images. Tapping one calls the login helper with a Runnable
 * that opens the small-video screen with the whole list and the tapped index.
 */
public class DtAudioWsBannerAdapter1 extends BaseQuickAdapter<DtAudioVisualYeWu.DtAudioVisual, BaseViewHolder> {

    public DtAudioWsBannerAdapter1(List<DtAudioVisualYeWu.DtAudioVisual> data) {
        super(R.layout.item_dt_audiows, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DtAudioVisualYeWu.DtAudioVisual item) {
        GlideUtils.INSTANCE.loadSmallImage(BaseApp.get().getApplicationContext(), item.videoScreenshotUrl,
                (ImageView) helper.getView(R.id.cover));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item view's context is cast to Activity, so this adapter must sit in a view
                // tree hosted by an Activity.
                SlbLoginUtil.get().loginTowhere((Activity) helper.itemView.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // The index is the layout position modulo the list size, e.g. position 7
                        // with 5 items gives 2. The last argument is true only when the list holds
                        // five items or fewer.
                        StartOldAppUtil.INSTANCE.startSmallVideoTj(helper.itemView.getContext(), helper.getLayoutPosition() % mData.size(), mData, mData.size() <= 5);
                    }
                });

            }
        });
    }
}
