/*
 * Shows older chat history for the group or a contact, opened from the chat screen with the same
 * extras. Each load asks for 30 messages relative to lastLoadTime, which starts at the moment the
 * screen is created. setMessages puts each batch above what is already shown, after dropping
 * duplicates. The one pending request is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.api.BrisaNixApi;
import com.pelvolin.lighthouse.brisanix.module.adapter.ChatMessageAdapter;
import com.pelvolin.lighthouse.newebranch.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.pelvolin.lighthouse.user.session.UserSession;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 支部论坛-聊天历史记录
 */

public class NewBrisaNixChatHisActivity extends BaseActivity {
    ZRecyclerView recyclerView;
    private ChatMessageAdapter adapter;
    private int chatType;
    private String targetId;
    private String title;
    /**
     * Set to the current time in onCreate before any load; loadHistory passes it with each
     * request.
     */
    long lastLoadTime;
    private ContactListReply.UsersBean contact;
    private ContactListReply group;
    private boolean isGroup;
    private String[] requests = new String[1];

    private void initView() {
        recyclerView = findView(R.id.zrecyclerview);
        recyclerView.c(false);
        recyclerView.a(false);
        recyclerView.a(new HisLoadMoreListener(this));

        recyclerView.h();
    }

    public void loadHistory() {
        requests[0] = BrisaNixApi.getChatHistory(chatType, 30, targetId, lastLoadTime, 0, 1, new HisHistoryCallback(this, ChatHistoryMessageReply.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_chat_his);
        lastLoadTime = System.currentTimeMillis();
        group = arguments.getParcelable("chatObj");

        contact = arguments.getParcelable("data");
        // Without either extra the screen shows a toast and closes before any view is set up.
        if (group == null && contact == null) {
            ToastUtil.show("数据传递错误");
            activity.finish();
            return;
        }

        isGroup = group != null;
        if (isGroup) {
            // Group history uses the current user's id with chatType 1 and a title size of 14; a
            // contact uses its own id with chatType 0 and size 16.
            targetId = UserSession.getUserId();
            title = UserSession.getUserName();
            chatType = 1;

            getTitleView().setTextSize(14);
            setTitle("支部论坛");
        } else {
            title = contact.userName;
            targetId = contact.id;
            chatType = 0;

            getTitleView().setTextSize(16);

            setTitle(title);
        }

        initView();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    public void setMessages(List<ChatHistoryMessageReply.DataBean> mItems) {
        if (adapter == null) {
            // Built on the first delivery as on the chat screen, but with true as the second
            // argument.
            if (group != null) {
                adapter = new ChatMessageAdapter(group, true);
            } else {
                adapter = new ChatMessageAdapter(contact.logo, true);
            }

            recyclerView.setAdapter(adapter);
        }
        if (mItems != null && mItems.size() > 0) {
            removeDuplicates(adapter.getData(), mItems);
            // Older messages go in front of the list, and then the whole adapter is refreshed.
            adapter.getData().addAll(0, mItems);
            adapter.notifyDataSetChanged();
            // Scrolls to where old and new meet: with 30 new messages above 30 shown, the total is
            // 60, so position 30, the first previously shown item; on the first load the total
            // equals the batch, so position 29, its last item.
            recyclerView.getRecyclerView().i(adapter.getData().size() > mItems.size() ? mItems.size() : mItems.size() - 1);
        }
    }

    private void removeDuplicates(List<ChatHistoryMessageReply.DataBean> oldMessages, List<ChatHistoryMessageReply.DataBean> newMessages) {
        // Same rule as on the chat screen: each shown chatId removes at most the first matching
        // new message.
        for (ChatHistoryMessageReply.DataBean t : oldMessages) {
            for (int i = 0; i < newMessages.size(); i++) {
                String oldId = t.chatId;
                if (oldId == null) {
                    continue;
                }
                if (oldId.equals(newMessages.get(i).chatId)) {
                    newMessages.remove(i);
                    break;
                }
            }
        }
    }
}
