/*
 * Binds one list of contact users as two sections: the first size entries form the committee
 * section and every later entry forms the full-member section. getItemViewType picks the section
 * by comparing the position with size, and getItemLayoutId maps that type to one of two row
 * layouts. setUpData fills each row and shows the section's head-count label only on that
 * section's first row. The caller must order the data so the committee users come first and pass
 * their count to the constructor.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 描述：区分两类成员的适配器
 */
public class BJEBranchMemberListAdapter extends BaseRecyclerAdapter<ContactListReply.UsersBean> {

    /**
     * Number of leading items drawn as the first section. It is fixed at construction, so it must
     * match the order of the data added later.
     */
    private int size;

    public BJEBranchMemberListAdapter(int size) {
        this.size = size;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with size 3, positions 0–2 get type 0 and position 3 onward gets type 1.
        if (position < size) return 0;
        else return 1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 0) {
            return R.layout.recycler_item_new_brisanix_member_01;
        } else {
            return R.layout.recycler_item_new_brisanix_member_02;
        }
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ContactListReply.UsersBean data) {
        if (viewType == 0) {
            //设置第一类人员
            TextView tvNumber = getView(holder, R.id.tv_number);
            ImageView ivReceiveHead = getView(holder, R.id.iv_headerIcon);
            TextView tvReceiveName = getView(holder, R.id.tv_name);
            TextView tvTitle = getView(holder, R.id.tv_title);
            // Every first-section row builds the count text, but only position 0 makes it visible.
            tvNumber.setText("支部委员（" + size + "人）");
            ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), data.logo, ivReceiveHead, R.drawable.icon_header_dyjy);
            tvReceiveName.setText(data.userName);
            tvTitle.setText(data.brPersonnelTitle);
            // Position 0 also gets a different title background from the other committee rows.
            if (position == 0) {
                tvNumber.setVisibility(View.VISIBLE);
                tvTitle.setBackgroundResource(R.drawable.member_title_01_shape);
            } else {
                tvNumber.setVisibility(View.GONE);
                tvTitle.setBackgroundResource(R.drawable.member_title_02_shape);
            }
        } else {
            //设置第二类人员
            TextView tvNumber = getView(holder, R.id.tv_number);
            ImageView ivReceiveHead = getView(holder, R.id.iv_headerIcon);
            TextView tvReceiveName = getView(holder, R.id.tv_name);
            View divider = getView(holder, R.id.divider);
            // Count is getItemCount() minus size. For example, 10 items with size 3 shows 7.
            tvNumber.setText("全体党员（" + (getItemCount() - size) + "人）");
            ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), data.logo, ivReceiveHead, R.drawable.icon_header_dyjy);
            tvReceiveName.setText(data.userName);
            // The first row of the second section gets the label and a 5dp divider, and the other
            // rows get a 1px divider. Both branches set the height so a recycled row does not keep
            // the other value.
            if (position == size) {
                tvNumber.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
                layoutParams.height =  DisplayUtil.dip2px(holder.viewParent.getContext(), 5);
            } else {
                tvNumber.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
                layoutParams.height =  1;
            }
        }
    }
}
