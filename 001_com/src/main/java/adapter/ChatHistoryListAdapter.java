/*
 * Binds each conversation summary into a chat history row: the peer's avatar loaded from a URL
 * with a default head image, the user name, the last message and its time. A missing name, message
 * or time is replaced by an empty string, so a recycled row never keeps old text.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.BrisaNixChatHistoryListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 交流互动
 */
public class ChatHistoryListAdapter extends BaseRecyclerAdapter<BrisaNixChatHistoryListReply.ChatHistory> {
    /**
     * Context handed to the image loader for every avatar; it is held for as long as the adapter
     * lives.
     */
    private Context context;

    public ChatHistoryListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, BrisaNixChatHistoryListReply.ChatHistory bean) {
        ImageView iconHead = getView(holder, R.id.icon_head);
        TextView userName = getView(holder, R.id.user_name);
        TextView lastContent = getView(holder, R.id.last_content);
        TextView lastTime = getView(holder, R.id.last_time);
        TextView unreadCount = getView(holder, R.id.unread_count);

        ImageLoaderUtils.displayImage(context, bean.userLogo, iconHead, R.drawable.icon_headview_def,
                R.drawable.icon_headview_def);
        userName.setText(TextUtils.isEmpty(bean.userName) ? "" : bean.userName);
        lastContent.setText(TextUtils.isEmpty(bean.msg) ? "" : bean.msg);
        // An empty or null time clears the label instead of being parsed.
        if (TextUtils.isEmpty(bean.createTime)) {
            lastTime.setText("");
        } else {
            // The time string is parsed into a long before formatting. A value that is not a
            // decimal number makes Long.valueOf throw NumberFormatException.
            String time = DateUtil.format(Long.valueOf(bean.createTime), "yyyy-MM-dd HH:mm");
            lastTime.setText(TextUtils.isEmpty(time) ? "" : time);
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.newebranch_item_fragment_interactive_list;
    }
}
