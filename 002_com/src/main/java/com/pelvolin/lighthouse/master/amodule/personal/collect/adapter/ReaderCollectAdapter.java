/*
 * Binds collected book rows with a name, an optional issue line, a cover image, and an edit-mode
 * tick box that follows the shared COLLECT_IS_CHECKED flag. As in the news adapter, each row's
 * selection lives on the ReaderResourceInfo's isChecked field and is flipped by tapping the tick.
 */
package com.pelvolin.lighthouse.master.amodule.personal.collect.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 收藏的书籍资源列表的适配器
 */
public class ReaderCollectAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_reader_collect_resourcelist;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final ReaderResourceInfo data) {
        final RelativeLayout rlItemReader = (RelativeLayout) getView(holder, R.id.rl_item_reader);
        ImageView imageView = (ImageView) getView(holder, R.id.imageView);
        TextView tvName = (TextView) getView(holder, R.id.tv_name);
        TextView issueName = (TextView) getView(holder, R.id.issue_name);

        final ImageView ivCollectCheck = (ImageView) getView(holder, R.id.iv_collect_check);

        tvName.setText(data.resourceName);
        // Resource types 3 and 5 get no issue line. Any other type shows 期数： followed by
        // issueName; for example, an issueName of "12" gives 期数：12.
        if (data.resourceType == 3 || data.resourceType == 5) {
            issueName.setVisibility(View.GONE);
        } else {
            issueName.setVisibility(View.VISIBLE);
            issueName.setText("期数：" + data.issueName);
        }

        // Unlike the news adapter, the cover URL is used as given with no base URL prefix, and the
        // loader gets the row's context.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), data.originalCover, imageView, R.drawable.bg_reader_list_loading);

        // Edit mode is read at bind time, so rows change only when the list is rebound after the
        // flag is toggled.
        boolean isChecked = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        if (isChecked) {
            ivCollectCheck.setVisibility(View.VISIBLE);
            rlItemReader.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            ivCollectCheck.setVisibility(View.GONE);
            rlItemReader.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        checkItem(data.isChecked, ivCollectCheck);
        // Flips the bean's selection and redraws only this icon; the rest of the list is
        // untouched.
        ivCollectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.isChecked = !data.isChecked;
                checkItem(data.isChecked, ivCollectCheck);
            }
        });
    }

    public void checkItem(boolean isSelect, ImageView ivCollectCheck) {
        if (isSelect) {
            ivCollectCheck.setImageResource(R.drawable.collect_checked_icon);
        } else {
            ivCollectCheck.setImageResource(R.drawable.collect_unchecked_icon_1);
        }
    }
}
