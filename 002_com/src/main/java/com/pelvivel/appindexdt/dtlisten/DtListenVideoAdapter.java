/*
 * Binds recommended-video rows: each row shows a cover image and a title, and its ll_parent view
 * reports clicks to the hosting fragment through the adapter's child-click listener.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.VideoRecYeWu;

/**
 * 视频推荐列表 adapter
 */
public class DtListenVideoAdapter extends BaseQuickAdapter<VideoRecYeWu.VideoRecBean, BaseViewHolder> {

    public DtListenVideoAdapter() {
        super(R.layout.item_dt_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoRecYeWu.VideoRecBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // A null or empty img_url goes to the other loader with an empty string, so the cover view
        // is still loaded on every bind.
        if (!TextUtils.isEmpty(item.img_url)) {
            GlideUtils.INSTANCE.loadLargeNormalImage(helper.itemView.getContext(), item.img_url, ivCover);
        } else {
            GlideUtils.INSTANCE.loadLargeImage(helper.itemView.getContext(), "", ivCover);
        }
        helper.setText(R.id.tv_name, item.title);
        // Registering ll_parent routes row taps to OnItemChildClickListener, not to the plain
        // item-click listener.
        helper.addOnClickListener(R.id.ll_parent);
    }
}
