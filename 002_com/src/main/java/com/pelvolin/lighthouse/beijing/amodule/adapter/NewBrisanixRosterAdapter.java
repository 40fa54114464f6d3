/*
 * Backs a ListView of contacts, each row showing an avatar, a name, an organisation name and an
 * online marker. setList appends entries to the held list and refreshes. getView inflates one row
 * per position, caches it with its ViewHolder in a position-keyed map, and refills it from mList
 * on each call. Entries from successive setList calls pile up in order, so the list only grows.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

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
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class NewBrisanixRosterAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        private Context mContext;
        /**
         * Starts as an empty list rather than null, so getCount reports 0 until the first
         * non-empty setList.
         */
        private List<ContactListReply.UsersBean> mList = new ArrayList<>();
        /**
         * Holds one inflated row per position for the adapter's lifetime. The ListView's
         * convertView is not used, so each row is built once per position and then reused from
         * here.
         */
        private HashMap<Integer, View> hashMap;

        public NewBrisanixRosterAdapter(Context context) {
            this.mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
            hashMap = new HashMap<>();
        }

        @Override
        public int getCount() {
            if (mList != null && !mList.isEmpty()) {
                return mList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (mList != null && !mList.isEmpty()) {
                return mList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            //优化加载流程
            if (hashMap.get(position) == null) {
                view = mLayoutInflater.inflate(R.layout.newebranch_item_roster_list, parent, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
                hashMap.put(position, view);
            } else {
                view = hashMap.get(position);
                viewHolder = (ViewHolder) view.getTag();
            }
            ContactListReply.UsersBean data = mList.get(position);
            String url = data.logo;
            // Loads the logo URL into the avatar, with listnews_placeholder as its drawable
            // argument.
            ImageLoaderUtils.displayImage(mContext, url, viewHolder.icon_head,R.drawable.listnews_placeholder);
            String name=data.userName;
            viewHolder.user_name.setText(name);
            viewHolder.position.setText(TextUtils.isEmpty(data.orgName)?"":data.orgName);
            boolean isOnline=true;
            // An empty status or "0" hides the marker and any other value shows it; INVISIBLE
            // keeps its space in the row.
            if (TextUtils.isEmpty(data.status)||"0".equals(data.status)){
                isOnline = false;
            }
            viewHolder.online.setVisibility(isOnline ? View.VISIBLE : View.INVISIBLE);
            return view;
        }

        public void setList(List<ContactListReply.UsersBean> list) {
            // An empty list returns without notifying and leaves the current rows. A non-empty
            // list is added after the existing entries, e.g. two calls with 10 and 5 entries give
            // 15 rows.
            if (list.isEmpty()) {
                return;
            }
            this.mList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * 将名字中间部分替换为*
         */
        private  String starName(String name) {
            // Unlike the copies in the other adapters, an empty or null name returns an empty
            // string here before the length checks; "abcd" still becomes "a*d".
            if (TextUtils.isEmpty(name)){
                return "";
            }
            String star_name = null;
            char[] r = name.toCharArray();
            if (r.length == 1) {
                star_name = name;
            } else if (r.length == 2) {
                star_name = name.replaceFirst(name.substring(1), "*");
            } else if (r.length > 2) {
                star_name = name.replaceFirst(name.substring(1, r.length - 1), "*");
            }
            return star_name;
        }

        class ViewHolder {
            ImageView icon_head;
            TextView user_name;
            TextView position;
            TextView online;

            ViewHolder(View view) {
                icon_head = (ImageView) view.findViewById(R.id.icon_head);
                user_name = (TextView) view.findViewById(R.id.user_name);
                position= (TextView) view.findViewById(R.id.position);
                online = (TextView) view.findViewById(R.id.online);
            }
        }
}
