/*
 * Binds the hot course ranking. The first three rows show medal images and bold text, later rows
 * show a number, and each row opens its course detail through LorlevexSkip.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.OnMultiClickListener;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 热门课程的recyclerview的adpater
 */
public class NetStduyHotClassAdapter extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_lorlevex_hot;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final LorlevexSubCourseListReply.DataBean data) {
        TextView  tvTitle          = getView(holder, R.id.tv_title);
        TextView  tvRank      = getView(holder, R.id.tv_rank);
        ImageView ivRank      = getView(holder, R.id.iv_rank);
        TextView  tvClickCount     = getView(holder, R.id.tv_click_count);

        TextPaint paint=tvTitle.getPaint();
        TextPaint paintC=tvClickCount.getPaint();

        tvTitle.setText(data.name);
        // A null or empty visitor count shows as "-".
        tvClickCount.setText(TextUtils.isEmpty(data.courseVisitor) ? "-" : data.courseVisitor);

        // The rank comes from the row position alone, so the order of the data list is the ranking
        // shown.
        if (position == 0) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.icon_hot_1);
            paint.setFakeBoldText(true);
            paintC.setFakeBoldText(true);

        } else if (position == 1) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.icon_hot_2);
            paint.setFakeBoldText(true);
            paintC.setFakeBoldText(true);
        } else if (position == 2) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.icon_hot_3);
            paint.setFakeBoldText(true);
            paintC.setFakeBoldText(true);

        } else {
            // Rows are recycled, so this branch must undo everything the top-three branches set:
            // show the number, hide the image and clear the bold. Otherwise a reused top-three row
            // would keep its medal and bold text.
            tvRank.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
            // Ranks are one-based: position 3 shows 4.
            tvRank.setText("" + (position + 1));
            paint.setFakeBoldText(false);
            paintC.setFakeBoldText(false);
        }
        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // resourceType, id and name come from the row's data, and the last argument is
                // passed as null.
                LorlevexSkip.skipLorlevexCourseDetial(holder.viewParent.getContext(), data.resourceType, data.id, data.name, null);
            }
        });
    }
}
