/*
 * Shows the chat conversation list: each row gets the other party's avatar, name, last message and
 * that message's time, with empty fields rendered as blank text.
 */
package app.adapter3;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.BrisaNixChatHistoryListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ChatHistoryAdapter extends BaseRecyclerAdapter<BrisaNixChatHistoryListReply.ChatHistory> {

    /**
     * Context used for avatar loading, supplied by whoever creates the adapter.
     */
    private Context context;

    public ChatHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.newebranch_item_fragment_interactive_list;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, BrisaNixChatHistoryListReply.ChatHistory item) {
        ImageView icon_head = getView(holder, R.id.icon_head);
        TextView tv_user_name = getView(holder, R.id.user_name);
        TextView tv_last_content = getView(holder, R.id.last_content);
        TextView tv_last_time = getView(holder, R.id.last_time);
        TextView tv_unread_count = getView(holder, R.id.unread_count);
        // The default head image serves both while loading and when the load fails.
        ImageLoaderUtils.displayImage(context, item.userLogo, icon_head, R.drawable.icon_headview_def, R.drawable.icon_headview_def);
        tv_user_name.setText(TextUtils.isEmpty(item.userName) ? "" : item.userName);
        tv_last_content.setText(TextUtils.isEmpty(item.msg) ? "" : item.msg);
        if (TextUtils.isEmpty(item.createTime)) {
            tv_last_time.setText("");
        } else {
            // createTime holds epoch milliseconds as a string; Long.valueOf parses "123" but
            // throws NumberFormatException for a non-numeric value.
            String time = DateUtil.format(Long.valueOf(item.createTime), "yyyy-MM-dd HH:mm");
            // A formatter result that is empty still shows as blank.
            tv_last_time.setText(TextUtils.isEmpty(time) ? "" : time);
        }
    }


}
