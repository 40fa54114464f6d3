/*
 * Shows the chat history with either the user's branch group or one user, chosen by which bundle
 * extra was passed. onCreate picks the target id, chat type and title, then initData ties the
 * list's pull-to-refresh to loadHistory. Each loadHistory call requests 30 messages, sending
 * lastCreateTime as the time bound. On success, showHistory drops messages already shown (matched
 * by chatId) and puts the rest at the top, and the cursor moves to the first returned message's
 * createTime. requestIds keeps the latest request id so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.ChatMessageAdapter;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 聊天历史记录
 */

public class NewBrisaNixChatHisActivity extends BaseActivity {
    /**
     * Non-null means group chat; targetUser is used only when this is null.
     */
    private ContactListReply chatContact;
    private ContactListReply.UsersBean targetUser;
    private String chatName;
    private String targetId;
    /**
     * 1 for the group chat, 0 for one-to-one; sent as the first argument of every history request.
     */
    private int chatType;
    private boolean isGroupChat;
    private ZRecyclerView recyclerView;
    private ChatMessageAdapter messageAdapter;

    /**
     * Single slot: each loadHistory overwrites it, so onDestroy cancels only the most recent
     * request.
     */
    private String[] requestIds = new String[1];
    /**
     * Starts at the moment the screen opens, then is replaced by the createTime of the first
     * message of each non-empty page.
     */
    private long lastCreateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_chat_his);
        lastCreateTime = System.currentTimeMillis();

        chatContact = (ContactListReply) mBundle.getParcelable("chatObj");
        targetUser = mBundle.getParcelable("data");

        // Either extra is enough; when both are present the group chat wins, because isGroupChat
        // depends only on chatContact.
        if (chatContact == null && targetUser == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        isGroupChat = this.chatContact != null;//是否群聊
        if (isGroupChat) {
            targetId = UserSession.getBranchId();
            chatName = UserSession.getBranchName();
            chatType = 1;
            getToolBarTitleView().setTextSize(14);
            setToolbarTitle("支部论坛");
        } else {
            chatName = targetUser.userName;
            targetId = targetUser.id;
            chatType = 0;
            getToolBarTitleView().setTextSize(16);
            setToolbarTitle(chatName);
        }
        initData();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestIds);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void initData() {
        recyclerView = getView(R.id.zrecyclerview);
        recyclerView.L(false);
        recyclerView.J(false);
        // History pages load only through refresh, because the load-more callback is empty.
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                loadHistory();
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.A();
    }

    /**
     * 去除重复信息
     *
     * @param oldData    老数据
     * @param newDataSet 新的数据
     */
    private void removeDuplicateMessages(List<ChatHistoryMessageReply.DataBean> oldData, List<ChatHistoryMessageReply.DataBean> newDataSet) {
        // For each message already in the adapter, removes the first entry in newDataSet with an
        // equal non-null chatId. Messages with a null chatId are never removed. Example: shown
        // [a,b] and fetched [b,c] leave fetched as [c].
        for (ChatHistoryMessageReply.DataBean newData : oldData) {
            for (int i = 0; i < newDataSet.size(); i++) {
                ChatHistoryMessageReply.DataBean oldData1 = newDataSet.get(i);
                if (newData.chatId != null && newData.chatId.equals(oldData1.chatId)) {
                    newDataSet.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Creates the adapter on the first call, from the group contact or the user's logo; a null or
     * empty list only makes sure the adapter is attached.
     */
    public void showHistory(final List<ChatHistoryMessageReply.DataBean> list) {
        if (messageAdapter == null) {
            if (chatContact != null) {
                messageAdapter = new ChatMessageAdapter(chatContact, true);
            } else {
                messageAdapter = new ChatMessageAdapter(targetUser.logo, true);
            }
            recyclerView.setAdapter(messageAdapter);
        }
        if (list != null && list.size() > 0) {
            removeDuplicateMessages(messageAdapter.getDatas(), list);
            // Inserting at index 0 puts the fetched page above the messages already shown.
            messageAdapter.getDatas().addAll(0, list);
            messageAdapter.notifyDataSetChanged();

            // On the first load the adapter holds only this batch, so it scrolls to the last item
            // (list.size()-1). Otherwise it scrolls to index list.size(), the message that was at
            // the top before. Example: 30 shown plus 10 new gives 40 > 10, so it scrolls to 10.
            // The list size here is taken after duplicates are removed.
            recyclerView.getRecyclerView().scrollToPosition(messageAdapter.getDatas().size() <= list.size() ? list.size() - 1 : list.size());
        }
    }

    public void loadHistory() {
        requestIds[0] = BranchRequests.getChatHistory(
                chatType, 30, targetId, lastCreateTime, 0L, 1, new ZResponse<ChatHistoryMessageReply>(ChatHistoryMessageReply.class) {
                    @Override
                    public void onSuccess(Response response, ChatHistoryMessageReply reply) {
                        showHistory(reply.data);
                        if (reply.data != null && reply.data.size() > 0) {
                            // Only a non-empty page moves the cursor; an empty reply leaves it
                            // unchanged for the next refresh.
                            lastCreateTime = reply.data.get(0).createTime;
                        }
                    }

                    @Override
                    public void onError(int responseCode, String msg) {
                        super.onError(responseCode, msg);
                        // Still calls showHistory so the adapter gets attached even when the
                        // request fails.
                        showHistory(null);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        recyclerView.W();
                    }
                });
    }
}
