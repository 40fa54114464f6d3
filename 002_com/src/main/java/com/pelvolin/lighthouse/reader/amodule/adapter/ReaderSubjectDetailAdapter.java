/*
 * Binds a topic's resources into cover tiles sized for three per row, each with name and issue
 * labels. The collect view in the layout is hidden on every bind, and this class attaches no click
 * handling to any tile view.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 专题Adapter
 */
public class ReaderSubjectDetailAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.view_magazine_or_book_item;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ReaderResourceInfo data) {
        Context   context       = holder.itemView.getContext();
        ImageView ivBookcover   = getView(holder, R.id.iv_bookcover);
        TextView  tvName        = getView(holder, R.id.tv_name);
        TextView  tvIssueName   = getView(holder, R.id.tv_issue_name);
        TextView  tvCollect     = getView(holder, R.id.tv_collect);

        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.originalCover, ivBookcover, R.drawable.bg_reader_list_loading);
        tvName.setText(data.resourceName);
        tvIssueName.setText(data.issueName);
        tvCollect.setVisibility(View.GONE);

        // Width is (screen - 60dp) / 3 and height is that width * 155 / 120. For example, 1080px
        // at density 3 gives 300 by 387.
        ivBookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        ivBookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;


        // The name width matches the cover width so that label and image line up in each column.
        tvName.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
    }
}
