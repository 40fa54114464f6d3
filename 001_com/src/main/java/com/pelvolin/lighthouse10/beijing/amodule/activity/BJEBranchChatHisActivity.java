/*
 * Shows earlier chat messages for the same group or private conversation as the chat screen,
 * loading another batch on each pull-down and placing it above the rows already shown. onCreate
 * seeds lastTime with the current time and resolves the target the same way the chat screen does.
 * loadHistory sends lastTime and, on success, moves it to the createTime of the batch's first
 * message, so the next pull continues from there. showHistory drops duplicates before inserting
 * each batch at the front.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse10.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import adapter.ChatMessageAdapter;
import app.brisanix.api.BrisaNixApi;
import app.brisanix.api.UserInfoHolder;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

/**
 * 聊天记录
 */
public class BJEBranchChatHisActivity extends BaseActivity {
    private ZRecyclerView              recyclerView;
    private ChatMessageAdapter         adapter;
    /**
     * Starts at the moment the screen is created, and each non-empty batch replaces it with its
     * first message's createTime.
     */
    private long                       lastTime;
    private String[]                   requestHandles = new String[1];
    private ContactListReply           chatContact;
    private ContactListReply.UsersBean peerUser;

    private String targetName;
    private String targetId;
    private int    chatType;  //0-私聊, 1-群聊
    /**
     * True when the screen was started with a group contact, which also gets smaller title text
     * (14 rather than 16).
     */
    private boolean isGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_chat_his);
        lastTime = System.currentTimeMillis();

        chatContact = mBundle.getParcelable("chatObj");
        peerUser = mBundle.getParcelable("data");
        // At least one of the two extras is required. With neither, the screen closes before any
        // view is set up.
        if (chatContact == null && peerUser == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        isGroup = chatContact != null;

        if (isGroup) {
            targetId = UserInfoHolder.getOrgId();
            targetName = UserInfoHolder.getOrgName();
            chatType = 1;
            getToolBarTitleView().setTextSize(14);
            setToolbarTitle("支部论坛");
        } else {
            targetName = peerUser.userName;
            targetId = peerUser.id;
            chatType = 0;
            getToolBarTitleView().setTextSize(16);
            setToolbarTitle(targetName);
        }

        initData();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void initData() {
        recyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        recyclerView.L(false);
        recyclerView.J(false);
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
     * 显示数据
     */
    public void showHistory(List<ChatHistoryMessageReply.DataBean> beans) {
        // The adapter is built on the first reply and passes true, whereas the chat screen passes
        // false.
        if (adapter == null) {
            if (chatContact != null) {
                adapter = new ChatMessageAdapter(chatContact, true);
            } else {
                adapter = new ChatMessageAdapter(peerUser.logo, true);
            }
            recyclerView.setAdapter(adapter);
        }
        // Duplicates are dropped first, so beans.size() below counts only the messages that are
        // actually new.
        if (beans != null && beans.size() > 0) {
            removeDuplicates(adapter.getDatas(), beans);
            adapter.getDatas().addAll(0, beans);
            adapter.notifyDataSetChanged();
            // Keeps the view anchored after the insert. If every row came from this batch (the
            // first load), the list scrolls to the batch's last item; otherwise it scrolls to the
            // row just after the batch, the one that was on top before. Example: a first batch of
            // 30 scrolls to position 29, and a second batch of 30 on top of those scrolls to
            // position 30.
            recyclerView.getRecyclerView().scrollToPosition(adapter.getDatas().size() <= beans.size() ? beans.size() - 1 : beans.size());
        }
    }

    /**
     * 加载聊天记录
     */
    public void loadHistory() {
        // Unlike the chat screen, the time goes in the fourth argument and the last argument is 1.
        requestHandles[0] = BrisaNixApi.getChatHistoryMessage(chatType, 30, targetId, lastTime, 0, 1, new ZResponse<ChatHistoryMessageReply>(ChatHistoryMessageReply.class) {
            @Override
            public void onSuccess(Response call, ChatHistoryMessageReply response) {
                showHistory(response.data);
                if (response.data != null && response.data.size() > 0) {
                    // The batch's first element becomes the new cursor.
                    lastTime = response.data.get(0).createTime;
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Every error code, 204 included, goes to the base handler here, and
                // showHistory(null) still creates the adapter.
                super.onError(code, msg);
                showHistory(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    //去重
    private void removeDuplicates(List<ChatHistoryMessageReply.DataBean> src, List<ChatHistoryMessageReply.DataBean> newList) {
        // Removes from newList the first entry matching each non-null chatId in src, so an id that
        // appears once in src drops only one copy from newList.
        for (ChatHistoryMessageReply.DataBean chatid : src) {
            for (int i = 0; i < newList.size(); i++) {
                if (chatid.chatId != null && chatid.chatId.equals(newList.get(i).chatId)) {
                    newList.remove(i);
                    break;
                }
            }
        }
    }
}
