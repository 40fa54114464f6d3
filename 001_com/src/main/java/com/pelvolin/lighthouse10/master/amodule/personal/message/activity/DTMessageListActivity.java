/*
 * Shows the user's messages as a paged list and lets the user mark them all read. page is shared
 * state: a refresh resets it to 1, and each successful response advances it until it equals the
 * server's totalPages. Load-more simply requests whatever page currently holds. Tapping a row
 * opens DTMessageDetailActivity with the row's msgId. While the activity is alive it is registered
 * on EventBus, and any posted BaseReplyBeanLorlevex, from mark-all here or mark-read in the detail
 * screen, leads to a reload.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.amodule.personal.message.http.entity.DTMsgListReply;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import app.api.message.MessageApi;
import app.http.RequestHelper;
import app.message.adapter.DtMessageListAdapter;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DTMessageListActivity extends BaseActivity {

    private ZRecyclerView  recyclerView;
    /**
     * Next page to request, starting at 1; pageSize fixes 10 rows per request.
     */
    private int                 page     = 1;
    private int                 pageSize = 10;
    private DtMessageListAdapter adapter;

    /**
     * Slot 0 holds the latest getMsgList handle so onDestroy can pass it to cancelRequests; each
     * new request overwrites it.
     */
    private String[] requestHandles = new String[1];

    private void initView() {
        setToolbarTitle("山东干部网络学院");
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 1;
                requestMessages(true);
            }

            @Override
            public void onLoadMore() {
                requestMessages(false);
            }
        });
        recyclerView.A();
    }

    public void updateList(List<DTMsgListReply.DataBean.DataListBean> list, boolean isRefresh) {
        // The adapter is created and attached on the first response, not in initView.
        if (adapter == null) {
            adapter = new DtMessageListAdapter();
            recyclerView.setAdapter(adapter);
        }
        // A new click listener is set on every update, replacing the previous one; it reads msgId
        // from the tapped item.
        recyclerView.T(new a_2.d_2<DTMsgListReply.DataBean.DataListBean>() {
            @Override
            public void onItemClick(View v, int position, DTMsgListReply.DataBean.DataListBean itemData) {
                ActivityUtil.startActivity(DTMessageListActivity.this, DTMessageDetailActivity.class, "id", itemData.msgId);
            }
        });

        // A refresh replaces the rows and load-more appends them; onError takes the same path with
        // a null list.
        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_t_message_recyclerview);
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_msg_clear);
        // Paired with unregister in onDestroy; without registering, dataRefresh would never be
        // called.
        EventBus.getDefault().register(this);

        initView();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // On confirm, markAllRead is sent and submit returns true. The success reply is posted on
        // EventBus, which reaches this activity's own dataRefresh.
        b_2.f(this).i("是否标记所有消息已读？")
                .j("确定").h("取消")
                .e(new c_2.c_3() {
                    @Override
                    public boolean submit() {
                        MessageApi.markAllRead(new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
                            @Override
                            public void onSuccess(Response response, BaseReplyBeanLorlevex replyBean) {
                                EventBus.getDefault().post(replyBean);
                            }
                        });
                        return true;
                    }
                }).show();
    }

    private void requestMessages(boolean isRefresh) {


        // The third argument is null here, while DTMessageMainActivity passes "3" in that
        // position.
        requestHandles[0] = MessageApi.getMsgList(page, pageSize, null, new ZResponse<DTMsgListReply>(DTMsgListReply.class) {
            @Override
            public void onSuccess(Response response, DTMsgListReply replyBean) {
                updateList(replyBean.data.dataList, isRefresh);
                // Take totalPages 3. A refresh loads page 1 and sets page to 2. Load-more loads 2
                // and sets 3. The next load-more loads 3, which equals totalPages, so the list is
                // marked as having no more and page stays at 3.
                if (page == replyBean.data.totalPages) {
                    recyclerView.setNoMore(true);
                    recyclerView.L(false);
                } else {
                    page++;
                    recyclerView.setNoMore(false);
                    recyclerView.L(true);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onError(int errorno, String errormsg) {
                updateList(null, isRefresh);
            }
        });
    }


    /**
     * Triggered by any posted BaseReplyBeanLorlevex, including single mark-read from the detail
     * screen and mark-all from here. Runs on the main thread, so the Handler binds to the main
     * looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(BaseReplyBeanLorlevex message) {
        /*
         *更新数据
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.A();
            }
        }, 300);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
