/*
 * Fills chat-history rows with the other user's circular avatar, name, last message and the time
 * of that message. The Context given to the constructor is kept for the image loader. setUpData
 * reads each ChatHistory field and replaces empty values with blank text, so recycled rows never
 * show stale values. It turns the numeric createTime into a yyyy-MM-dd HH:mm string through
 * CalendarUtil.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.BrisaNixChatHistoryListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description : 主 互动界面的适配器
 */
public class NewBrisanixRecyclerViewChatAdapter extends BaseRecyclerAdapter<BrisaNixChatHistoryListReply.ChatHistory> {
    /**
     * Supplied by whoever creates the adapter and used only when loading avatars.
     */
    private Context mContext;

    public NewBrisanixRecyclerViewChatAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.newebranch_item_fragment_interactive_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, BrisaNixChatHistoryListReply.ChatHistory chatHistory) {
        ImageView icon_head = getView(holder, R.id.icon_head);
        TextView user_name = getView(holder, R.id.user_name);
        TextView last_content = getView(holder, R.id.last_content);
        TextView last_time = getView(holder, R.id.last_time);
        TextView view = getView(holder, R.id.unread_count);
        String url = chatHistory.userLogo;
        ImageLoaderUtils.displayCircleImage(mContext, url,
                icon_head,
                R.drawable.icon_headview_def,
                R.drawable.icon_headview_def);
        //设置名字
        user_name.setText(TextUtils.isEmpty(chatHistory.userName) ? "" : chatHistory.userName);
        //设置最后一条消息
        last_content.setText(TextUtils.isEmpty(chatHistory.msg) ? "" : chatHistory.msg);
        //设置时间
        if (TextUtils.isEmpty(chatHistory.createTime)) {
            last_time.setText("");
        } else {
            // createTime must be a decimal number string, because Long.valueOf throws
            // NumberFormatException on anything else. The parsed long is formatted with a
            // minute-precision pattern.
            String dateTime = CalendarUtil.getDateTime(Long.valueOf(chatHistory.createTime), "yyyy-MM-dd HH:mm");
            // Guards against CalendarUtil returning null or empty text, so the time view is always
            // given a non-null string.
            if (TextUtils.isEmpty(dateTime)) {
                dateTime = "";
            }
            last_time.setText(dateTime);
        }
    }

    private String formatTime(String times) {
        SimpleDateFormat timessdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return timessdf.format(new Date(Long.valueOf(times) / 1000));
    }
}
