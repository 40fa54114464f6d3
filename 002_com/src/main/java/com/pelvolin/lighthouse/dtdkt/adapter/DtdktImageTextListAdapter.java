/*
 * Binds each image-text item to a row with an optional picture and a title, both read from the
 * item's object field.
 */
package com.pelvolin.lighthouse.dtdkt.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktImageTextListReply;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/***
 * 图文列表
 */

public class DtdktImageTextListAdapter extends BaseRecyclerAdapter<DtdktImageTextListReply.DataBeanX.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_image_text_list;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final DtdktImageTextListReply.DataBeanX.DataBean data) {

        ImageView ivPic = getView(holder, R.id.iv_pic);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);

        // With no videoImg the picture is set GONE, so the row collapses around the title. The
        // VISIBLE branch is needed because a recycled row may have been hidden for an earlier
        // item.
        if (!TextUtils.isEmpty(data.object.videoImg)) {
            // videoImg is appended to HttpUrlMaster.BASE_URL, so it must be a path relative to
            // that base.
            String imgUrl = HttpUrlMaster.BASE_URL + data.object.videoImg;
            ivPic.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), imgUrl, ivPic, R.drawable.listnews_placeholder);
        } else {
            ivPic.setVisibility(View.GONE);
        }

        tvTitle.setText("" + data.object.title);
    }
}
