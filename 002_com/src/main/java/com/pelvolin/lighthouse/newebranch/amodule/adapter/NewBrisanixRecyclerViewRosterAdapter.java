/*
 * Binds roster members to rows showing a circular avatar, the member's name and an online marker.
 * The avatar drawable is chosen from the member's id and isRegister flag. Online visibility comes
 * from the status string.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Description : 花名册信息
 */
public class NewBrisanixRecyclerViewRosterAdapter extends BaseRecyclerAdapter<ContactListReply.UsersBean> {
    private Context mContext;

    public NewBrisanixRecyclerViewRosterAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.newebranch_item_roster_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ContactListReply.UsersBean usersBean) {
        ImageView icon_head = getView(holder, R.id.icon_head);
        TextView user_name = getView(holder, R.id.user_name);
        TextView users_position = getView(holder, R.id.position);
        TextView online = getView(holder, R.id.online);
        String url = usersBean.logo;
        // 无id或未注册的用户用默认头像占位
        if(TextUtils.isEmpty(usersBean.id)){
            ImageLoaderUtils.displayCircleImage(mContext, url,
                    icon_head,
                    R.drawable.icon_headview_def,
                    R.drawable.icon_headview_def);
        } else{
            // A member with an id gets icon_header_dyjy unless isRegister is exactly "0"; null or
            // any other value takes that branch too.
            if("0".equals(usersBean.isRegister)){
                ImageLoaderUtils.displayCircleImage(mContext, url,
                        icon_head,
                        R.drawable.icon_headview_def,
                        R.drawable.icon_headview_def);
            } else{
                ImageLoaderUtils.displayCircleImage(mContext, url,
                        icon_head,
                        R.drawable.icon_header_dyjy,
                        R.drawable.icon_header_dyjy);
            }
        }

        //需要设置名字
        user_name.setText(TextUtils.isEmpty(usersBean.userName) ? "" : usersBean.userName);
        //设置是否在线
        boolean isOnline = !TextUtils.isEmpty(usersBean.status) && !"0".equals(usersBean.status);
        online.setVisibility(isOnline ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Masks a name by keeping its first and last characters around one asterisk. For example,
     * "abcd" has middle "bc" and becomes "a*d", "ab" becomes "a*", and a one-character name is
     * returned unchanged. An empty name yields null, and a null name throws.
     */
    @Deprecated
    private String starName(String realname) {
        String star_name = null;
        char[] r = realname.toCharArray();
        if (r.length == 1) {
            star_name = realname;
        } else if (r.length == 2) {
            star_name = realname.replaceFirst(realname.substring(1), "*");
        } else if (r.length > 2) {
            star_name = realname.replaceFirst(realname.substring(1, r.length - 1), "*");
        }
        return star_name;
    }
}
