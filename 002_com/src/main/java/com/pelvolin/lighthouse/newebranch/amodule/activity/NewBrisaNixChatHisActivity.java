/*
 * Shows the message history of either the branch forum or a one-to-one chat, loaded page by page
 * through pull-to-refresh. onCreate picks the conversation from the launch bundle, which fixes
 * msgType, receiveId and the title, and then initData wires up the list and starts the first
 * refresh. Each refresh calls requestCourseResources. Its reply passes through
 * setDataToRecyclerView and removeRepetition and is then put in front of what is already shown.
 * The field earliestTime is shared state: it starts at the current time and, after each non-empty
 * reply, moves back to the createTime of the first item kept, which bounds the next request.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixChatAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 新E支部聊天历史聊天记录界面
 *
 * @see NewBrisaNixApiMgr
 */
public class NewBrisaNixChatHisActivity extends BaseActivity {
    private ZRecyclerView       recyclerView;
    private NewBrisaNixChatAdapter mChatAdapter;
    /**
     * Time bound sent with each history request; it starts at onCreate time and is replaced after
     * every non-empty reply.
     */
    private long earliestTime;
    /**
     * One-slot holder for the tag of the latest history request, so onDestroy can hand it to
     * ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];
    private boolean isBrisanixChat;          //是否是支部论坛
    private String  contactName;            //聊天对象名字
    private String  receiveId;              //接收消息的id
    private int     msgType;                //消息类型
    private ContactListReply        chatObj;
    private ContactListReply.UsersBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_chat_his);

        earliestTime = System.currentTimeMillis();

        chatObj = mBundle.getParcelable("chatObj");
        data = mBundle.getParcelable("data");
        // Either chatObj (forum) or data (private contact) must be passed; with neither there is
        // no conversation to load, so the screen closes.
        if (chatObj == null && data == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        // The forum uses the user's org id as receiveId and msgType 1; a private chat uses the
        // contact's id and msgType 0.
        isBrisanixChat = chatObj != null;
        if (isBrisanixChat) {
            receiveId = UserMgr.getOrgId();
            contactName = UserMgr.getBranchName();
            msgType = 1;
            getToolBarTitleView().setTextSize(14f);
            setToolbarTitle("支部论坛");
        } else {
            contactName = data.userName;
            receiveId = data.id;
            msgType = 0;
            getToolBarTitleView().setTextSize(16f);
            setToolbarTitle(contactName);
        }

        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh still in progress, so the pull indicator is not left showing when the
        // screen returns.
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initData() {
        recyclerView = getView(R.id.zrecyclerview);

        recyclerView.setIsShowNoMore(false);
        // Load-more is off, so older history is fetched by pulling down to refresh, which calls
        // requestCourseResources each time.
        recyclerView.setIsLoadMoreEnabled(false);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.refreshWithPull();
    }

    /**
     * @apiNote 请求列表数据
     */
    public void requestCourseResources() {
        // Asks for 30 messages of msgType for receiveId, bounded by earliestTime; the returned tag
        // replaces the previous one in requestTag.
        requestTag[0] = NewBrisaNixApiMgr.getHistoryChatMessage(msgType, 30, receiveId, earliestTime, 0,
                1, new ZResponse<ChatHistoryMessageReply>(ChatHistoryMessageReply.class) {
                    @Override
                    public void onSuccess(Response response, ChatHistoryMessageReply resObj) {
                        // setDataToRecyclerView runs first and may drop duplicates from
                        // resObj.data, so earliestTime below is read from the list after that
                        // removal; if every item was a duplicate, the list is empty and
                        // earliestTime stays as it was.
                        setDataToRecyclerView(resObj.data);
                        if (resObj.data != null && resObj.data.size() > 0) {
                            earliestTime = resObj.data.get(0).createTime;
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // A failed request still goes through setDataToRecyclerView, so the
                        // adapter is created even when there is nothing to show.
                        setDataToRecyclerView(null);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * @param list ：（聊天记录）
     * @apiNote 把聊天的信息加载在聊天框上
     */
    public void setDataToRecyclerView(List<ChatHistoryMessageReply.DataBean> list) {
        // The adapter is created lazily on the first reply, using the forum object or the
        // contact's logo, depending on which was passed in.
        if (mChatAdapter == null) {
            if (chatObj != null) {
                mChatAdapter = new NewBrisaNixChatAdapter(chatObj, true);
            } else {
                mChatAdapter = new NewBrisaNixChatAdapter(data.logo, true);
            }
            recyclerView.setAdapter(mChatAdapter);
        }

        if (list != null && list.size() > 0) {

            removeRepetition(mChatAdapter.getDatas(), list);
            // New items are older history, so they are inserted at index 0, ahead of those already
            // shown.
            mChatAdapter.getDatas().addAll(0, list);
            mChatAdapter.notifyDataSetChanged();

            // After a later page, this scrolls to the first item that was already shown; on the
            // first load it scrolls to the last item. Example: 30 shown plus 30 new gives 60 > 30,
            // so position 30; a first load of 30 gives 30, which is not more than 30, so position
            // 29.
            recyclerView.getRecyclerView().scrollToPosition((mChatAdapter.getDatas().size() > list.size()) ? list.size() : list.size() - 1);
        }
    }

    /**
     * @param exList：正在显示的
     * @param recList：新请求到的
     * @apiNote 从recList中移除与exList重复的数据
     */
    private void removeRepetition(List<ChatHistoryMessageReply.DataBean> exList, List<ChatHistoryMessageReply.DataBean> recList) {
        // For each shown item, this removes at most the first item in recList with the same
        // non-null chatId; items whose chatId is null are never matched. recList is changed in
        // place.
        for (ChatHistoryMessageReply.DataBean dataBean : exList) {
            for (int i = 0; i < recList.size(); i++) {
                if (dataBean.chatId != null && dataBean.chatId.equals(recList.get(i).chatId)) {
                    recList.remove(i);
                    break;
                }
            }
        }
    }
}
