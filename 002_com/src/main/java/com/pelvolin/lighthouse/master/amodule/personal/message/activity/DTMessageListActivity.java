/*
 * Paged, pull-to-refresh list of messages. A refresh resets mPage to 1 and replaces the rows,
 * while a load-more appends the next page, and each success advances mPage until it equals the
 * reply's totalPages. The activity stays registered on EventBus from onCreate to onDestroy. Any
 * posted BaseReplyBeanLorlevex, such as the mark-all-read reply or the detail screen's read
 * report, schedules a fresh refresh. Tapping a row opens the detail screen with that row's msgId.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.adapter.DTMessageListListAdapter;
import com.pelvolin.lighthouse.master.amodule.personal.message.biz.DTMsgApiMgr;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgListReply;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DTMessageListActivity extends BaseActivity {


    private DTMessageListListAdapter dtMessageListListAdapter;
    private ZRecyclerView zRecyclerView;
    /**
     * Next page to request, counted from 1. Only the success callback advances it.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_d_t_message_recyclerview);
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_msg_clear);
        // Registered here and unregistered in onDestroy, so dataRefresh receives events for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        initView();
    }


    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        ZConfirm.instance(DTMessageListActivity.this)
                .setMessage("是否标记所有消息已读？")
                .setOKBtnText("确定")
                .setCancelBtnText("取消")
                .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        // The read-all request is sent without waiting. On success its reply is
                        // posted to EventBus, which triggers dataRefresh here.
                        DTMsgApiMgr.getMsgReadAll(new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
                            @Override
                            public void onSuccess(okhttp3.Response response, BaseReplyBeanLorlevex resObj) {
                                EventBus.getDefault().post(resObj);
                            }
                        });
                        return true;
                    }
                }).show();
    }

    private void initView() {
        setToolbarTitle("示例学习平台");
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so that a refresh always asks for page 1.
                mPage = 1;
                getMessageList(true);
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the current mPage, which the previous success already
                // advanced.
                getMessageList(false);
            }
        });

        zRecyclerView.refreshWithPull();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getMessageList(boolean isClear) {
        // The tag is kept so that onDestroy can cancel this request.
        requestTag[0] = DTMsgApiMgr.getMsgInfo(mPage, mPageSize, null, new ZResponse<DTMsgListReply>(DTMsgListReply.class) {
            @Override
            public void onSuccess(okhttp3.Response response, DTMsgListReply resObj) {
                setDataToRecyclerView(resObj.data.dataList, isClear);

                // Paging stops when the page just loaded equals totalPages. For example, with
                // totalPages 3, pages 1 and 2 raise mPage to 2 and then 3, and the third load
                // matches and sets no-more.
                if (mPage == resObj.data.totalPages) {
                    zRecyclerView.setNoMore(true);
                    zRecyclerView.setIsShowNoMore(false);
                } else {
                    mPage++;
                    zRecyclerView.setNoMore(false);
                    zRecyclerView.setIsShowNoMore(true);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                // On error the list receives null instead of data, with the request's own isClear
                // flag.
                setDataToRecyclerView(null, isClear);

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any open pull indicator when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled by tag before teardown.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void setDataToRecyclerView(List<DTMsgListReply.DataBean.DataListBean> list, boolean isClear) {
        // The adapter is created and attached on the first response rather than in onCreate, so
        // the list has no adapter until a request finishes.
        if (dtMessageListListAdapter == null) {
            dtMessageListListAdapter = new DTMessageListListAdapter();
            zRecyclerView.setAdapter(dtMessageListListAdapter);
        }
        // The click listener is set again on every call. It passes the tapped row's msgId as extra
        // "id", which DTMessageDetailActivity reads.
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DTMsgListReply.DataBean.DataListBean>() {
            @Override
            public void onItemClick(View covertView, int position, DTMsgListReply.DataBean.DataListBean data) {
                ActivityUtil.startActivity(DTMessageListActivity.this, DTMessageDetailActivity.class, "id", data.msgId);

            }
        });
        // A refresh replaces the rows, and a load-more appends the new page after them.
        if (isClear) {
            dtMessageListListAdapter.setDatas(list);
        } else {
            dtMessageListListAdapter.addDatas(list);
        }

    }


    /**
     * Runs on the main thread because it touches the view. Any BaseReplyBeanLorlevex posted
     * triggers it, and the refresh starts 300 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(BaseReplyBeanLorlevex obj) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Goes through onRefresh, so paging restarts at page 1.
                zRecyclerView.refreshWithPull();
            }
        }, 300);
    }
}
