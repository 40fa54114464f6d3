/*
 * Runs a chat screen either for the user's branch group or for a single person. onCreate takes the
 * chat target from intent extras, then posts a Handler task that calls recyclerView.e() at once
 * and again every 10000 ms. loadHistory runs from the list's refresh callback and fetches the
 * history; bindMessages builds the adapter the first time and replaces its contents on every load.
 * Sending posts the trimmed input and clears the box on success. onDestroy removes the pending
 * task and cancels the stored history request.
 */
package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.BrisanixApi;
import com.pelvolin.lighthouse.biz.UserManager;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.brisanix.adapter.ChatMessageAdapter;
import com.pelvolin.lighthouse.amodule.gesture.GestureDismisser;
import com.pelvolin.lighthouse.http.apps.brisanix.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.http.apps.brisanix.ChatSendMessageReply;
import com.pelvolin.lighthouse.http.apps.brisanix.ContactListReply;
import com.pelvolin.lighthouse.http.apps.brisanix.MemberListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * Chat screen for either the branch group (isBrisanixChat) or one person. History is polled every
 * 10 seconds while the activity lives.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    private EditText           inputEdit;
    private ZRecyclerView       recyclerView;
    private Button             sendButton;
    /**
     * Set from the "orgPeopleList" extra. When this and contactUser are both present, this one
     * decides the target, the title and the avatar, because it is read last.
     */
    private MemberListReply.UsersBean memberUser;
    private ContactListReply.UsersBean contactUser;
    private ChatMessageAdapter adapter;
    private ContactListReply   contact;
    private String             chatName;
    private String             targetId;
    /**
     * onCreate sets this to 1 for the branch group chat and to 0 for a one-to-one chat.
     */
    private int                chatType;
    private boolean            isBrisanixChat;
    private String[] requestHandles = new String[1];

    private GestureDismisser touchDetector = new GestureDismisser();

    /**
     * The createTime of the newest message from the previous successful load. It starts at 0, so
     * the first load that returns messages counts as new.
     */
    private long lastMessageTime;

    private void initViews() {
        recyclerView = (ZRecyclerView) findView(R.id.zrecyclerview);
        inputEdit = (EditText) findView(R.id.et_input);
        sendButton = (Button) findView(R.id.btn_send);
        sendButton.setOnClickListener(this);
    }

    private void initRecyclerView() {
        recyclerView.setIsProceeConflict(true);
        recyclerView.d(false);
        recyclerView.b(false);
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadHistory();
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.f();
    }

    private Handler  handler     = new Handler();
    /**
     * The task posts itself again 10000 ms after each run, so it keeps repeating until onDestroy
     * removes it.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            recyclerView.e();
            handler.postDelayed(refreshTask, 10000);
        }
    };

    public void bindMessages(List<ChatHistoryMessageReply.DataBean> contentList) {

        if (adapter == null) {
            // A group chat builds its adapter from the parcelled contact list; a one-to-one chat
            // builds it from the other person's logo.
            if (isBrisanixChat) {
                if (contact != null) {
                    adapter = new ChatMessageAdapter(isBrisanixChat, contact);
                }

                recyclerView.setAdapter(adapter);
            } else {
                if (contactUser != null) {
                    adapter = new ChatMessageAdapter(isBrisanixChat, contactUser.logo);
                }
                if (memberUser != null) {
                    adapter = new ChatMessageAdapter(isBrisanixChat, memberUser.logo);
                }
                recyclerView.setAdapter(adapter);
            }

        }

        adapter.b(contentList);
        // This check reads lastMessageTime before onSuccess updates it. recyclerView.d() therefore
        // runs only when the newest message's createTime has changed since the last load; a poll
        // whose last item still carries the stored time skips it.
        if (contentList != null && !contentList.isEmpty()
                && lastMessageTime != contentList.get(contentList.size() - 1).createTime) {
            recyclerView.d();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A dismiss gesture finishes the screen and returns true, so no child view receives the
        // event.
        if (touchDetector.shouldDismiss(event)) {
            activity.finish();
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    public void loadHistory() {
        Log.e("username", UserManager.getUser().username);
        // Each call overwrites the single stored handle, so onDestroy can cancel only the most
        // recent history request.
        requestHandles[0] = BrisanixApi.getChatHistory(chatType, 10000, targetId, new HttpResponseCallback<ChatHistoryMessageReply>(ChatHistoryMessageReply.class) {
            @Override
            public void onError(int httpRetcode, String msg) {
                super.onError(httpRetcode, msg);
                bindMessages(null);
            }

            @Override
            public void onSuccess(Response response, ChatHistoryMessageReply bean) {
                bindMessages(bean.data);
                // This must stay after bindMessages. Updating lastMessageTime first would make the
                // comparison there always equal, and recyclerView.d() would never run.
                if (bean.data != null && !bean.data.isEmpty()) {
                    long createTime = bean.data.get(bean.data.size() - 1).createTime;
                    lastMessageTime = createTime;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                recyclerView.h();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                String content = inputEdit.getText().toString().trim();
                // If the trimmed input is empty, which includes whitespace-only text, nothing is
                // sent.
                if (!TextUtils.isEmpty(content)) {
                    BrisanixApi.sendMessage("", DateUtil.getCurrentTime(), content, chatType, targetId, chatName,
                        UserManager.getUser().username, UserManager.getUser().name, new HttpResponseCallback<ChatSendMessageReply>(ChatSendMessageReply.class) {
                            @Override
                            public void onError(int httpRetcode, String msg) {
                                super.onError(httpRetcode, msg);
                                ToastUtil.toastShort("发送失败，稍后请重新发送");
                            }

                            @Override
                            public void onSuccess(Response response, ChatSendMessageReply bean) {
                                // The box is cleared only on success, so after a failed send the
                                // text stays in place, with a toast, ready to send again.
                                inputEdit.getText().clear();
                                recyclerView.e();
                                recyclerView.d();
                            }
                        });
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_chat);
        Intent intent = getIntent();
        isBrisanixChat = intent.getBooleanExtra("isBrisanixChat", false);
        contact = intent.getParcelableExtra("chatObj");
        if (isBrisanixChat) {
            targetId = UserManager.getUser().org_code;
            // Branch names longer than 10 characters are shortened in the title only. A
            // 14-character name shows its first 10 characters followed by six dots, while chatName
            // keeps the full name.
            if (UserManager.getUser().branch.length() > 10) {
                setTitle(UserManager.getUser().branch.substring(0, 10).concat("......"));
            } else {
                setTitle(UserManager.getUser().branch);
            }
            chatName = UserManager.getUser().branch;
            chatType = 1;
        } else {
            // Both extras are read. If neither is present, targetId and chatName stay null and
            // chatType stays 0.
            contactUser = extras.getParcelable("data");
            if (contactUser != null) {
                chatName = contactUser.userName;
                targetId = contactUser.id;
                chatType = 0;
                setTitle(chatName);
            }
            memberUser = extras.getParcelable("orgPeopleList");
            if (memberUser != null) {
                chatName = memberUser.userName;
                targetId = memberUser.id;
                chatType = 0;
                setTitle(chatName);
            }
        }

        initViews();
        initRecyclerView();
        // Polling starts right away; the first run happens when the main thread's queue reaches it
        // after onCreate returns.
        handler.post(refreshTask);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(refreshTask);
        RequestCanceller.cancel(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.h();

    }
}
