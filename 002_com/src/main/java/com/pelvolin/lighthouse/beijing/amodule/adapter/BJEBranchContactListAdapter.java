/*
 * Binds contact rows: a circular head image loaded from the user's logo, with the default head
 * drawable passed to the loader, and the user's name.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class BJEBranchContactListAdapter extends BaseRecyclerAdapter<ContactListReply.UsersBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_contact;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, ContactListReply.UsersBean data) {
        ImageView ivHeader = getView(holder, R.id.iv_headerIcon);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvStatus = getView(holder, R.id.tv_status);
        // The default head drawable passed here is the one also used by the chat adapter for
        // unknown senders.
        ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), data.logo, ivHeader, R.drawable.icon_headview_def);
        tvName.setText(data.userName);
    }
}
