/*
 * Binds chat history entries to RecyclerView rows showing an avatar, the sender's name, the
 * message and a formatted time. Empty name or message fields show as empty text, and the context
 * passed in is kept for image loading.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.beijing.http.entity.BrisaNixChatHistoryListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewBrisanixRecyclerViewChatAdapter extends BaseRecyclerAdapter<BrisaNixChatHistoryListReply.ChatHistory> {

    @SuppressLint("StaticFieldLeak")
    private Context mContext;

    public NewBrisanixRecyclerViewChatAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.newebranch_item_fragment_interactive_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, BrisaNixChatHistoryListReply.ChatHistory data) {

        ImageView icon_head = getView(holder,R.id.icon_head) ;
        TextView user_name = getView(holder,R.id.user_name) ;
        TextView last_content = getView(holder,R.id.last_content) ;
        TextView last_time = getView(holder,R.id.last_time) ;
        TextView unread_count =getView(holder,R.id.unread_count) ;
        String url = data.userLogo;
        // userLogo is drawn as a circle, with icon_headview_def passed for both drawable arguments
        // of displayCircleImage.
        ImageLoaderUtils.displayCircleImage(mContext, url, icon_head, R.drawable.icon_headview_def, R.drawable.icon_headview_def);
        user_name.setText(TextUtils.isEmpty(data.userName) ? "" : data.userName);
        last_content.setText(TextUtils.isEmpty(data.msg) ? "" : data.msg);
        // createTime is a numeric string here. It is parsed with Long.valueOf and formatted by
        // CalendarUtil.getDateTime as yyyy-MM-dd HH:mm, and an empty result from that helper
        // leaves the time blank.
        if (TextUtils.isEmpty(data.createTime)) {
            last_time.setText("");
        } else {
            String formatTime = CalendarUtil.getDateTime(Long.valueOf(data.createTime),"yyyy-MM-dd HH:mm");
            last_time.setText( !TextUtils.isEmpty(formatTime) ? formatTime : "");
        }

    }

    @SuppressLint("SimpleDateFormat")
    private String formatTime(String time) {
        SimpleDateFormat dfc = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Divides the parsed value by 1000 before treating it as milliseconds, e.g. "60000000" is
        // formatted as 60000 ms after the epoch.
        return dfc.format(new Date(Long.valueOf(time) / 1000));
    }

}
