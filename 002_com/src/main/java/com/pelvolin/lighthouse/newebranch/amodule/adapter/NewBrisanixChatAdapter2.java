package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.BrisaNixChatHistoryListReply;
import com.pelvolin.lighthouse.newebranch.widget.NewBrisanixBadgeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Description : 互动界面的适配器
 */
@Deprecated
public class NewBrisanixChatAdapter2 extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    /**
     * Holds one inflated row per position for the adapter's lifetime; entries are never removed,
     * even by setList.
     */
    private HashMap<Integer, View> hashMap;
    private List<BrisaNixChatHistoryListReply.ChatHistory> mList = null;
    private Context mContext;

    public NewBrisanixChatAdapter2(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        hashMap = new HashMap<>();
    }


    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the adapter can be shown before setList is
        // called.
        return (mList != null && !mList.isEmpty()) ? mList.size() : 0;
    }

    @Override
    public BrisaNixChatHistoryListReply.ChatHistory getItem(int i) {
        // Returns null instead of throwing while no list has been set.
        return (mList != null && !mList.isEmpty()) ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first request for a position inflates and caches a row; later requests return that
        // same row, and the list's own convertView is never reused.
        if (hashMap.get(position) == null) {
            convertView = mLayoutInflater.inflate(R.layout.newebranch_item_fragment_interactive_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            hashMap.put(position, convertView);
        } else {
            convertView = hashMap.get(position);
            holder = (ViewHolder) convertView.getTag();
        }
        // Each call rebinds from mList, so data passed to setList reaches rows that were already
        // cached.
        BrisaNixChatHistoryListReply.ChatHistory chatHistory = mList.get(position);
        holder.user_name.setText(TextUtils.isEmpty(chatHistory.userName) ? "" : chatHistory.userName);
        // An empty message clears the text of last_content; its visibility is left as it was.
        if (!TextUtils.isEmpty(chatHistory.msg)) {
            holder.last_content.setText(chatHistory.msg);
            holder.last_content.setVisibility(View.VISIBLE);
        } else {
            holder.last_content.setText("");
        }
        if (TextUtils.isEmpty("" + chatHistory.createTime)) {
            holder.last_time.setVisibility(View.INVISIBLE);
        } else {
            holder.last_time.setText(formatTime("" + chatHistory.createTime));
        }
        return convertView;
    }

    private String formatTime(String times) {
        SimpleDateFormat timessdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return timessdf.format(new Date(Long.valueOf(times) / 1000));
    }

    /**
     * Keeps the caller's list reference rather than copying it, and leaves the cached rows keyed
     * by position.
     */
    public void setList(List<BrisaNixChatHistoryListReply.ChatHistory> mList) {
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    private void setCount(TextView view, String numm) {
        if (TextUtils.isEmpty(numm)) {
            return;
        }
        NewBrisanixBadgeView badgeView = new NewBrisanixBadgeView(mContext);
        badgeView.setBadgeCount(numm);
        badgeView.setBadgeGravity(Gravity.CENTER);
        badgeView.setTargetView(view);
    }

    // 对名字进行处理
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

    class ViewHolder {
        private ImageView icon_head;
        private TextView user_name, last_content, last_time, unread_count;

        private ViewHolder(View convertView) {
            user_name = convertView.findViewById(R.id.user_name);
            last_content = convertView.findViewById(R.id.last_content);
            last_time = convertView.findViewById(R.id.last_time);
            unread_count = convertView.findViewById(R.id.unread_count);
        }
    }
}
