/*
 * Binds video recommendation items into item_dt_video rows, setting each row's cover image and
 * title. It registers ll_parent as a child click view so taps reach the owning fragment's item
 * child click listener.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.VideoRecYeWu;

public class DtListenVideoAdapter extends BaseQuickAdapter<VideoRecYeWu.VideoRecBean, BaseViewHolder> {
    public DtListenVideoAdapter() {
        super(R.layout.item_dt_video);
    }

    /**
     * A non-empty url loads through loadLargeNormalImage; a null or empty url falls back to
     * loadLargeImage with an empty string.
     */
    public void saveimg(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.INSTANCE.loadLargeNormalImage(context, url, imageView);
        } else {
            GlideUtils.INSTANCE.loadLargeImage(context, "", imageView);
        }
    }

    @Override protected void convert(BaseViewHolder holder, VideoRecYeWu.VideoRecBean item) {
        ImageView iv_cover1 = holder.getView(R.id.iv_cover1);
        TextView tv_name = holder.getView(R.id.tv_name);
        saveimg(holder.itemView.getContext(), item.img_url, iv_cover1);
        tv_name.setText(item.title);
        // A click on ll_parent is delivered to the adapter's OnItemChildClickListener with this
        // row's position.
        holder.addOnClickListener(R.id.ll_parent);
    }
}
