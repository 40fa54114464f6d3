/*
 * Binds contact entries to RecyclerView rows with a round avatar, the user's name and an online
 * marker. The fallback avatar drawable depends on whether the contact is registered, and the
 * marker depends on status. starName masks the middle of a name.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisanixRecyclerViewRosterAdapter extends BaseRecyclerAdapter<ContactListReply.UsersBean> {

    @SuppressLint("StaticFieldLeak")
    private Context mContext;

    public NewBrisanixRecyclerViewRosterAdapter(Context context) {
        super();
        this.mContext = context;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.newebranch_item_roster_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final ContactListReply.UsersBean data) {
        ImageView icon_head = getView(holder, R.id.icon_head);
        TextView user_name = getView(holder, R.id.user_name);
        TextView position_desc = getView(holder, R.id.position);
        TextView online = getView(holder, R.id.online);

        String url = data.logo;
        // A contact with an empty id or an isRegister of "0" gets icon_headview_def as its
        // fallback image; every other contact gets icon_header_dyjy.
        if (TextUtils.isEmpty(data.id) || "0".equals(data.isRegister)) {
            ImageLoaderUtils.displayCircleImage(mContext, url, icon_head, R.drawable.icon_headview_def, R.drawable.icon_headview_def);
        } else {
            ImageLoaderUtils.displayCircleImage(mContext, url, icon_head, R.drawable.icon_header_dyjy, R.drawable.icon_header_dyjy);
        }

        user_name.setText(TextUtils.isEmpty(data.userName) ? "" : data.userName);
        boolean isOnline = true;
        // Only a non-empty status other than "0" counts as online. INVISIBLE rather than GONE
        // keeps the marker's space in the row.
        if (TextUtils.isEmpty(data.status) || "0".equals(data.status)) {
            isOnline = false;
        }
        online.setVisibility(isOnline ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 将名字中间部分替换为*
     */
    @SuppressWarnings("all")
    @Deprecated
    private String starName(String trueName) {
        // For "abc" the middle "b" is replaced, giving "a*c". A two-character name keeps its first
        // character plus a star, and an empty name yields null.
        String star_name = null;
        char[] r = trueName.toCharArray();
        if (r.length == 1) {
            star_name = trueName;
        } else if (r.length == 2) {
            star_name = trueName.replaceFirst(trueName.substring(1), "*");
        } else if (r.length > 2) {
            star_name = trueName.replaceFirst(trueName.substring(1, r.length - 1), "*");
        }
        return star_name;
    }

}
