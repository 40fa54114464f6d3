/*
 * Binds video recommendation items into item_dt_videos rows, setting each row's cover image and
 * title. It registers ll_parent as a child click view so taps reach the owning fragment's item
 * child click listener.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.VideoRecYeWu;

public class DtListenVideosAdapter extends BaseQuickAdapter<VideoRecYeWu.VideoRecBean, BaseViewHolder> {
    public DtListenVideosAdapter() {
        super(R.layout.item_dt_videos);
    }

    @Override protected void convert(BaseViewHolder holder, VideoRecYeWu.VideoRecBean item) {
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        // A non-empty img_url loads through loadLargeNormalImage; a null or empty one falls back
        // to loadLargeImage with an empty string.
        if (!TextUtils.isEmpty(item.img_url)) {
            GlideUtils.INSTANCE.loadLargeNormalImage(holder.itemView.getContext(),
                    item.img_url, iv_cover);
        } else {
            GlideUtils.INSTANCE.loadLargeImage(holder.itemView.getContext(), "",
                    iv_cover);
        }
        holder.setText(R.id.tv_name, item.title);
        holder.addOnClickListener(R.id.ll_parent);
    }
}
