/*
 * Shows video screenshots in a list. Tapping a row first goes through the login check, and the
 * Runnable then opens the small-video player with the whole list, a start index and a flag.
 */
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

public class DtAudioWsBannerAdapter1 extends BaseQuickAdapter<DtAudioVisualYeWu.DtAudioVisual, BaseViewHolder> {

    public DtAudioWsBannerAdapter1(List<DtAudioVisualYeWu.DtAudioVisual> datas) {
        super(R.layout.item_dt_audiows, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, DtAudioVisualYeWu.DtAudioVisual item) {
        GlideUtils.INSTANCE.loadSmallImage(BaseApp.get().getApplicationContext(), item.videoScreenshotUrl, (ImageView) helper.getView(R.id.cover));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row view's context is cast to Activity, so the list must be hosted in an
                // Activity. The player is started only from the Runnable that loginTowhere
                // receives.
                SlbLoginUtil.get().loginTowhere((Activity) ((BaseViewHolder) helper).itemView.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        // The index is the layout position modulo the list size, so positions
                        // beyond the data wrap around: with 4 items, position 9 maps to index 1.
                        // The last argument is true when the list holds five or fewer items.
                        StartOldAppUtil.INSTANCE.startSmallVideoTj(((BaseViewHolder) helper).itemView.getContext(), helper.getLayoutPosition() % DtAudioWsBannerAdapter1.this.mData.size(), DtAudioWsBannerAdapter1.this.mData,DtAudioWsBannerAdapter1.this.mData.size()<=5);
                    }
                });
            }
        });
    }
}
