package com.pelvolin.lighthouse.amodule.apps.brisanix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.http.apps.brisanix.MemberListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * The branch's people: the committee members first (with their duty), then every member. The
 * first committeeCount rows are committee rows; each group shows its header and head count on its
 * first row.
 */
public class MemberAdapter extends BaseRecyclerAdapter<MemberListReply.UsersBean> {

    private int committeeCount;
    private int memberCount;

    public MemberAdapter(int committeeCount, int memberCount) {
        this.committeeCount = committeeCount;
        this.memberCount = memberCount;
    }

    /**
     * Replaces the rows; null clears the list.
     */
    public void setMembers(List<MemberListReply.UsersBean> members) {
        if (members == null) {
            clearDatas();
            memberCount = 0;
        } else {
            memberCount = members.size();
            setDatas(members);
        }
    }

    /**
     * Adds rows after the shown ones; null adds nothing.
     */
    public void appendMembers(List<MemberListReply.UsersBean> members) {
        if (members != null) {
            memberCount += members.size();
            addDatas(members);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position < committeeCount ? 0 : 1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return viewType == 0 ? R.layout.recycler_item_new_brisanix_member_01 : R.layout.recycler_item_new_brisanix_member_02;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, MemberListReply.UsersBean item) {
        TextView tvNumber = getView(holder, R.id.tv_number);
        ImageView ivHeader = getView(holder, R.id.iv_headerIcon);
        TextView tvName = getView(holder, R.id.tv_name);
        ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), item.logo, ivHeader, R.drawable.icon_header_dyjy);
        tvName.setText(item.userName);
        boolean first = position == 0 || position == committeeCount;
        tvNumber.setVisibility(first ? View.VISIBLE : View.GONE);
        if (viewType == 0) {
            TextView tvTitle = getView(holder, R.id.tv_title);
            tvNumber.setText("支部委员（" + committeeCount + "人）");
            tvTitle.setText(item.brPersonnelTitle);
            tvTitle.setBackgroundResource(position == 0 ? R.drawable.member_title_01_shape : R.drawable.member_title_02_shape);
        } else {
            View divider = getView(holder, R.id.divider);
            tvNumber.setText("全体党员（" + (memberCount - committeeCount) + "人）");
            // A 5dp gap parts the two groups; the rows below it get a 1px line.
            divider.getLayoutParams().height = first ? DisplayUtil.dip2px(holder.viewParent.getContext(), 5.0F) : 1;
        }
    }
}
