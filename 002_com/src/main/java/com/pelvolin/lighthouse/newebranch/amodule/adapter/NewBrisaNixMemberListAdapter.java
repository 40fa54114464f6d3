/*
 * Binds a member list split into two sections by a count given at construction. The first size
 * entries are committee members and use one layout; the rest are all party members and use
 * another. Each section's first row shows a header with its head count, and the other rows hide
 * it. Header visibility, title background and divider height are set on every bind because rows
 * are recycled.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisaNixMemberListAdapter extends BaseRecyclerAdapter<ContactListReply.UsersBean> {


    /**
     * Number of leading entries that belong to the first section. With a size of 0, every row uses
     * the second layout and position 0 carries its header.
     */
    private int size;


    public NewBrisaNixMemberListAdapter(int size) {
        this.size = size;

    }

    @Override
    public int getItemViewType(int position) {
        // For example, with size 3 and 10 items, positions 0–2 give type 0 and positions 3–9 give
        // type 1.
        if (position < size) {
            return 0;
        } else {
            return 1;
        }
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
    public void setUpData(CommonHolder holder, int position, int viewType, final ContactListReply.UsersBean data) {
        if (viewType == 0) {
            TextView tvNumber = (TextView) getView(holder, R.id.tv_number);
            ImageView ivReceiveHead = (ImageView) getView(holder, R.id.iv_headerIcon);
            TextView tvReceiveName = (TextView) getView(holder, R.id.tv_name);
            TextView tvTitle = (TextView) getView(holder, R.id.tv_title);

            // The text is set on every row but shown only at position 0.
            tvNumber.setText("支部委员（" + size + "人）");
            ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), data.logo, ivReceiveHead, R.drawable.icon_header_dyjy);
            tvReceiveName.setText(data.userName);
            tvTitle.setText(data.brPersonnelTitle);
            if (position == 0) {
                tvNumber.setVisibility(View.VISIBLE);
                // The first committee row gets a different title background from the rest.
                tvTitle.setBackgroundResource(R.drawable.member_title_01_shape);
            } else {
                tvNumber.setVisibility(View.GONE);
                tvTitle.setBackgroundResource(R.drawable.member_title_02_shape);
            }
        } else {
            TextView tvNumber = (TextView) getView(holder, R.id.tv_number);
            ImageView ivReceiveHead = (ImageView) getView(holder, R.id.iv_headerIcon);
            TextView tvReceiveName = (TextView) getView(holder, R.id.tv_name);
            View divider = getView(holder, R.id.divider);

            // The second section's count is the total item count minus size. With 10 items and
            // size 3 it reads 7.
            tvNumber.setText("全体党员（" + (getItemCount() - size) + "人）");
            ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), data.logo, ivReceiveHead, R.drawable.icon_header_dyjy);
            tvReceiveName.setText(data.userName);
            // Position size is the first row of the second section. It shows the header and a 5dp
            // divider, while later rows get a 1px divider.
            if (position == size) {
                tvNumber.setVisibility(View.VISIBLE);
                divider.getLayoutParams().height = DisplayUtil.dip2px(holder.viewParent.getContext(), 5);
            } else {
                tvNumber.setVisibility(View.GONE);
                divider.getLayoutParams().height = 1;
            }
        }
    }

}
