/*
 * Binds contact users to rows showing a circular avatar loaded from each user's logo, with a
 * default head image as placeholder, and the user's name.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisaNixContactListAdapter extends BaseRecyclerAdapter<ContactListReply.UsersBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_contact;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ContactListReply.UsersBean data) {

        ImageView iv_headerIcon = (ImageView) getView(holder, R.id.iv_headerIcon);
        TextView  tv_name       = (TextView) getView(holder, R.id.tv_name);
        TextView  tv_status     = (TextView) getView(holder, R.id.tv_status);

        // The avatar is requested on every bind, so a recycled row is switched to the current
        // user's logo rather than keeping the previous one.
        ImageLoaderUtils.displayCircleImage(holder.viewParent.getContext(), data.logo, iv_headerIcon, R.drawable.icon_headview_def);
        tv_name.setText(data.userName);
    }
}
