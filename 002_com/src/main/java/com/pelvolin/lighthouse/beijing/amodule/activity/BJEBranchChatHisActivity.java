/*
 * Shows the history of the same group or one-to-one chat, picking the mode the same way the chat
 * page does. Each pull-to-refresh requests 30 messages anchored at earliestTime and removes those
 * already shown by chatId. The rest are inserted at the top, and the anchor moves to the first new
 * message's createTime, so the next pull uses the new anchor. There is no polling, and onDestroy
 * cancels the single request.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchChatAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.beijing.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 线上党支部 - 聊天历史页面
 */
public class BJEBranchChatHisActivity extends BaseActivity {
    private ZRecyclerView                recyclerView;
    private BJEBranchChatAdapter         mChatAdapter;
    /**
     * True when chatObj arrived, which selects group mode.
     */
    private boolean                      isBrisanixChat; //是否是在线党支部聊天
    /**
     * Starts at the current time in milliseconds, then takes the createTime of the first message
     * in each page that still had new messages; every request passes it.
     */
    private long                         earliestTime;  // 最初发言时间
    private String                       receiveId;     // 接收方的ID
    private String                       contactName;   // 联系人名字
    private ContactListReply             chatObj;       //群聊天对象，用于群聊图片地址或者群的id
    private ContactListReply.UsersBean data;        //单聊天对象的信息，用于单聊天聊天图片地址
    private int                          msgType;       // 消息类型，0：一对一聊天；1群组聊天
    /**
     * Holds the single history request, which onDestroy cancels.
     */
    private String[]                     requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_chat_his);
        earliestTime = System.currentTimeMillis();
        chatObj = mBundle.getParcelable("chatObj");
        data = mBundle.getParcelable("data");

        final ContactListReply chatObj = this.chatObj;
        if (chatObj == null && data == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        isBrisanixChat = chatObj != null;
        if (isBrisanixChat) {
            receiveId = BJUserMgr.getOrgId();
            contactName = BJUserMgr.getBranchName();
            msgType = 1;
            getToolBarTitleView().setTextSize(14);
            setToolbarTitle("支部论坛");
        } else {
            contactName = data.userName;
            receiveId = data.id;
            msgType = 0;
            getToolBarTitleView().setTextSize(16);
            setToolbarTitle(contactName);
        }

        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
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

    /*===================   数据请求和处理   ========================*/
    public void requestCourseResources() {
        // Asks for up to 30 messages, passing earliestTime where the chat page passes 0, and 1 as
        // the last argument where that page passes 0.
        requestTag[0] = BJEBranchApiMgr
                .getHistoryChatMessage(msgType, 30, receiveId, earliestTime, 0, 1,
                        new ZResponse<ChatHistoryMessageReply>(ChatHistoryMessageReply.class) {
                            @Override
                            public void onSuccess(Response response, ChatHistoryMessageReply resObj) {
                                setDataToRecyclerView(resObj.data);
                                if (resObj.data != null && resObj.data.size() > 0) {
                                    // By now resObj.data has been pruned of duplicates, so a page
                                    // of messages already shown leaves earliestTime unchanged.
                                    earliestTime = resObj.data.get(0).createTime;
                                }
                            }

                            @Override
                            public void onError(int code, String error) {
                                // Unlike the chat page, a 204 reply also goes through the shared
                                // error handling; the null call still sets up the adapter.
                                super.onError(code, error);//无网络和服务器异常统一处理
                                setDataToRecyclerView(null);
                            }

                            @Override
                            public void onFinished() {
                                super.onFinished();
                                recyclerView.setPullLoadMoreCompleted();
                            }
                        });
    }

    public void setDataToRecyclerView(List<ChatHistoryMessageReply.DataBean> list) {

        // The adapter is created once, on the first reply, with true where the chat page passes
        // false.
        if (mChatAdapter == null) {
            if (chatObj != null) {
                mChatAdapter = new BJEBranchChatAdapter(chatObj, true);
            } else {
                //单聊数据传递
                mChatAdapter = new BJEBranchChatAdapter(data.logo, true);
            }
            recyclerView.setAdapter(mChatAdapter);
        }

        if (list != null && list.size() > 0) {
            //去除重复数据
            removeRepetition(mChatAdapter.getDatas(), list);
            // Older pages go in at the top, so the whole list is rebound.
            mChatAdapter.getDatas().addAll(0, list);
            mChatAdapter.notifyDataSetChanged();
            // Keeps the reader's place. With 30 rows shown and 30 new ones, the list holds 60 rows
            // and scrolls to position 30, the first row shown before. On the first load the 30
            // rows equal the page size, so it scrolls to 29, the last row.
            recyclerView.getRecyclerView().scrollToPosition(
                    mChatAdapter.getDatas().size() > list.size() ? list.size() : list.size() - 1);
        }
    }

    //去除重复消息，与现有列表一致的消息
    private void removeRepetition(List<ChatHistoryMessageReply.DataBean> existList,
                                  List<ChatHistoryMessageReply.DataBean> recList) {
        // Each shown message drops the first received message with the same non-null chatId; a
        // shown message with no chatId drops nothing.
        for (ChatHistoryMessageReply.DataBean dataBean : existList) {
            for (int i = 0; i < recList.size(); i++) {
                if (dataBean.chatId != null && dataBean.chatId.equals(recList.get(i).chatId)) {
                    recList.remove(i);
                    break;
                }
            }
        }

    }

}
