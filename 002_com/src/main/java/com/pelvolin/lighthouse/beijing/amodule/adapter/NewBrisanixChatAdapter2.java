/*
 * Backs a ListView of chat history entries, showing each sender's name, the message text and a
 * formatted creation time. setList swaps in the list reference and refreshes. getView inflates a
 * row once per position, keeps it with its ViewHolder in a position-keyed map, and refills its
 * views on every call. setCount and starName are helpers for a badge and a masked name.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.annotation.SuppressLint;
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
import com.pelvolin.lighthouse10.beijing.http.entity.BrisaNixChatHistoryListReply;
import com.pelvolin.lighthouse.beijing.widget.BJBrisanixBadgeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class NewBrisanixChatAdapter2 extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    @SuppressLint("StaticFieldLeak")
    private Context mContext;
    /**
     * Stays null until setList is called; getCount and getItem treat null and empty alike,
     * reporting 0 rows and a null item.
     */
    private List<BrisaNixChatHistoryListReply.ChatHistory> mList = null;
    /**
     * Maps a position to the row view made for it and is never cleared, so each position keeps its
     * own view for the adapter's lifetime and convertView goes unused.
     */
    private HashMap<Integer, View> hashMap;

    public NewBrisanixChatAdapter2(Context context) {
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
    public BrisaNixChatHistoryListReply.ChatHistory getItem(int position) {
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
            view = mLayoutInflater.inflate(R.layout.newebranch_item_fragment_interactive_list, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            hashMap.put(position, view);
        } else {
            view = hashMap.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }

        // Reads mList directly rather than through getItem, relying on getCount having reported
        // this position.
        BrisaNixChatHistoryListReply.ChatHistory data = mList.get(position);
        viewHolder.user_name.setText(TextUtils.isEmpty(data.userName) ? "" : data.userName);

        // An empty message clears the text of last_content; its visibility is left as it was.
        if (!TextUtils.isEmpty(data.msg)) {
            viewHolder.last_content.setText(data.msg);
            viewHolder.last_content.setVisibility(View.VISIBLE);
        } else {
            viewHolder.last_content.setText("");
        }
        if (TextUtils.isEmpty("" + data.createTime)) {
            viewHolder.last_time.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.last_time.setText(formatTime("" + data.createTime));
        }
        return view;
    }

    @SuppressLint("SimpleDateFormat")
    private String formatTime(String time) {
        SimpleDateFormat dfc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parses the text as a long and divides it by 1000 before using it as milliseconds, e.g.
        // "5000000" becomes a Date 5000 ms past the epoch, formatted with the pattern above.
        // Non-numeric text makes Long.valueOf throw.
        return dfc.format(new Date(Long.valueOf(time) / 1000));
    }

    /**
     * Replaces only the list reference and leaves the cached rows in hashMap, which the next
     * getView calls refill; then tells the ListView to redraw.
     */
    public void setList(List<BrisaNixChatHistoryListReply.ChatHistory> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    private void setCount(TextView view, String count) {
        // An empty count adds no badge; otherwise each call attaches a new BJBrisanixBadgeView to
        // the given view.
        if (TextUtils.isEmpty(count)) {
            return;
        }
        BJBrisanixBadgeView badgeView = new BJBrisanixBadgeView(mContext);
        badgeView.setBadgeCount(count);
        badgeView.setBadgeGravity(Gravity.CENTER);
        badgeView.setTargetView(view);

    }

    /**
     * 将名字中间部分替换为*
     */
    private String starName(String trueName) {
        // Keeps the first and last characters and replaces what lies between with one star: "ab"
        // gives "a*", "abcd" gives "a*d", and a single character is returned as is.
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

    class ViewHolder {
        ImageView icon_head;
        TextView user_name;
        TextView last_content;
        TextView last_time;
        TextView unread_count;

        private ViewHolder(View view) {
            user_name = (TextView) view.findViewById(R.id.user_name);
            last_content = (TextView) view.findViewById(R.id.last_content);
            last_time = (TextView) view.findViewById(R.id.last_time);
            unread_count = (TextView) view.findViewById(R.id.unread_count);

        }
    }
}
