/*
 * Shows the chat history with one person or with the user's organization group, fetched from the
 * chat API in batches each time the list is pulled to refresh. onCreate reads the chat partner
 * from the launching bundle and fixes chatType and userId, and initViews sets up the pull
 * listener. Each refresh goes through loadMessages, whose callback hands the batch to showMessages
 * and moves lastTime to the first returned item's createTime. In showMessages, entries already
 * shown are removed from each new batch and the rest is inserted at the top of the adapter's list,
 * so the list grows upward.
 */
package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

import android.os.Bundle;

import com.pelvolin.frame.http.HttpManager;
import com.pelvolin.frame.http.callback.HttpCallback;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.brisanix.adapter.ChatAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.ChatApi;
import com.pelvolin.lighthouse.common.UserUtil;
import com.pelvolin.lighthouse.http.apps.brisanix.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.http.apps.brisanix.ContactListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class ChatHisActivity extends BaseActivity {

    private boolean                 isGroup;
    private ContactListReply        group;//群组对象
    private ContactListReply.UsersBean user;//人员对象
    /**
     * For a group chat this holds the organization id from UserUtil, not a user id; it is sent as
     * the chat target in every history request.
     */
    private String                  userId;//人员id或组id
    private ChatAdapter             adapter;
    private ZRecyclerView           recyclerView;
    /**
     * Starts at the current time in onCreate and is then replaced by the createTime of the first
     * item of each non-empty batch, so each request continues from the last batch received.
     */
    private long                    lastTime;//用于记住最后一次得到消息加载的时间
    private int                     chatType; //聊天类型:0-个人、1-群组
    private String title;

    /**
     * Holds only the most recent request handle, which is what onDestroy cancels.
     */
    private String[] requestTasks = new String[1];

    /**
     * Removes from obj2, in place, each entry whose chatId equals the chatId of an entry in objs;
     * entries in objs with a null chatId match nothing. The inner break removes at most one match
     * per objs entry, so repeats within obj2 itself can survive. Example: objs chatIds [a, b] and
     * obj2 [b, c] leave obj2 as [c].
     */
    private void removeDuplicates(List<ChatHistoryMessageReply.DataBean> objs, List<ChatHistoryMessageReply
            .DataBean> obj2) {
        for (ChatHistoryMessageReply.DataBean obj1 : objs) {
            for (int i = 0; i < obj2.size(); i++) {
                if (obj1.chatId != null && obj1.chatId.equals(obj2.get(i).chatId)) {
                    obj2.remove(i);
                    break;
                }
            }
        }
    }


    private void initViews() {
        recyclerView = getView(R.id.zrecyclerview);
        recyclerView.d(false);
        recyclerView.b(false);
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {

            // Every pull-to-refresh requests the next batch; onLoadMore below does nothing.
            @Override
            public void onRefresh() {
                loadMessages();
            }

            @Override
            public void onLoadMore() {

            }
        });
        recyclerView.e();
    }


    public void showMessages(List<ChatHistoryMessageReply.DataBean> data) {
        // The adapter is built lazily on the first result, even an error, from the group when
        // present and otherwise from the user's logo.
        if (adapter == null) {
            if (group != null) {
                adapter = new ChatAdapter(group, true);
            } else {
                adapter = new ChatAdapter(user.logo, true);
            }
            recyclerView.setAdapter(adapter);
        }

        if (data != null && data.size() > 0) {
            // Duplicates are dropped from the incoming batch before it is prepended at index 0.
            removeDuplicates(adapter.e(), data);
            adapter.e().addAll(0, data);
            adapter.d();
            // The index argument is data.size() when items were already in the list and
            // data.size() - 1 otherwise: with 30 shown and 30 new, 60 > 30 gives 30; on a first
            // batch of 30 the size equals 30, giving 29.
            recyclerView.getRecyclerView().a(adapter.e().size() > data.size() ? data.size() : data.size() - 1);
        }
    }


    public void loadMessages() {
        requestTasks[0] = ChatApi.requestChatHistory(chatType, 30, userId, lastTime, 0, 1,
                new HttpCallback<ChatHistoryMessageReply>(ChatHistoryMessageReply.class) {

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        super.onError(errorNo, strMsg);
                        // Passing null only makes sure the adapter exists; no items change.
                        showMessages(null);
                    }

                    @Override
                    public void onSuccess(Response response, ChatHistoryMessageReply obj) {
                        // showMessages runs before lastTime moves, and an empty batch leaves
                        // lastTime unchanged, so the next refresh repeats the same starting time.
                        showMessages(obj.data);
                        if (obj.data != null && obj.data.size() > 0) {
                            lastTime = obj.data.get(0).createTime;
                        }
                    }


                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // The same call onStop makes on the list.
                        recyclerView.g();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brisanix_chat_his);

        // Seeding with the current time makes the first request start from now.
        lastTime = System.currentTimeMillis();
        group = bundle.getParcelable("chatObj");
        user = bundle.getParcelable("data");
        if (group == null && user == null) {
            ToastUtil.showToast("数据传递错误");
            activity.finish();
            return;
        }

        // When both extras are present the group wins.
        isGroup = group != null;
        if (isGroup) {
            // A group chat targets the current user's organization: its id becomes userId,
            // chatType is 1, and the toolbar shows a fixed forum title in a smaller font.
            userId = UserUtil.getOrgId();
            title = UserUtil.getOrgName();
            chatType = 1;
            getToolbarTitleView().setTextSize(14);
            setToolbarTitle("支部论坛");
        } else {
            // A personal chat uses the user's id and name, chatType 0, and a larger toolbar font.
            title = user.userName;
            userId = user.id;
            chatType = 0;
            getToolbarTitleView().setTextSize(16);
            setToolbarTitle(title);
        }

        initViews();
    }

    @Override
    public void onDestroy() {
        HttpManager.cancel(requestTasks);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.g();
    }
}
