/*
 * Feeds roster members to a ListView-style widget through the BaseAdapter contract. setList
 * appends incoming members to mList and notifies the widget. getView inflates a row the first time
 * a position is requested, caches it in hashMap by position, and returns that cached row on later
 * calls instead of the convertView passed in. Each row shows the avatar, name, organisation name
 * and an online marker.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description : 花名册信息
 */
@Deprecated
public class NewBrisanixRosterAdapter extends BaseAdapter {

    /**
     * Starts empty and only grows, because setList appends and nothing here removes entries.
     */
    private List<ContactListReply.UsersBean> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Maps each list position to its inflated row View, so a position keeps the same row for the
     * adapter's lifetime.
     */
    private HashMap<Integer, View> hashMap;

    public NewBrisanixRosterAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        hashMap = new HashMap<>();
    }


    @Override
    public int getCount() {
        return (mList != null && !mList.isEmpty()) ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // An empty list yields null instead of an index exception, but an out-of-range index on a
        // non-empty list still throws.
        return (mList != null && !mList.isEmpty()) ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // For a position seen before, the cached row and the ViewHolder in its tag are reused, so
        // findViewById runs once per position.
        if (hashMap.get(position) == null) {
            convertView = mLayoutInflater.inflate(R.layout.newebranch_item_roster_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            hashMap.put(position, convertView);
        } else {
            convertView = hashMap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }
        ContactListReply.UsersBean config = mList.get(position);
        String url = config.logo;
        ImageLoaderUtils.displayImage(mContext, url,
                holder.icon_head,
                R.drawable.listnews_placeholder);
        //需要设置名字
        String user_name = config.userName;
        holder.user_name.setText(user_name);
        //需要设置职位
        holder.position.setText(TextUtils.isEmpty(config.orgName) ? "" : config.orgName);
        //设置是否在线
        boolean isOnline = !TextUtils.isEmpty(config.status) && !"0".equals(config.status);
        holder.online.setVisibility(isOnline ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    public void setList(List<ContactListReply.UsersBean> mList) {
        // An empty batch returns early without notifying. Otherwise the batch is added after the
        // existing entries and the widget is told to redraw.
        if (mList.isEmpty()) return;
        this.mList.addAll(mList);
        this.notifyDataSetChanged();
    }

    /**
     * Uses the same masking as the other roster adapter, except that a null or empty name returns
     * "" first.
     */
    private String starName(String realname) {
        if (TextUtils.isEmpty(realname)) return "";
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

    /**
     * Holds the row's child views, looked up once at inflation and stored as the row's tag.
     */
    class ViewHolder {
        private ImageView icon_head;
        private TextView user_name, position, online;

        ViewHolder(View convertView) {
            icon_head = convertView.findViewById(R.id.icon_head);
            user_name = convertView.findViewById(R.id.user_name);
            position = convertView.findViewById(R.id.position);
            online = convertView.findViewById(R.id.online);
        }
    }
}
