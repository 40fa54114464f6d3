/*
 * Shows the notices for one class, whose id arrives as the intent extra "id". Pull-to-refresh
 * calls requestCourseResources(0) and load-more calls it with 1. Type 0 replaces the adapter data
 * and type 1 appends to it. Each request asks classNotice for page 0 with 20 items, and a
 * successful reply marks the list as having no more. The help button is hidden once during setup
 * and toggled on click through BaseActivity helpers.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.NetStduyClassNoticeAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetudyClassNewsReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * description：班级通知界面
 */
public class LorlevexClassNoticeListActivity extends BaseActivity {
    private ZRecyclerView zRecyclerView;

    private NetStduyClassNoticeAdapter mRecyclerViewAdapter;
    private int    mPage      = 0;
    private String classId;
    /**
     * A single slot for the notice request's tag, which onDestroy passes to ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_notice_list);
        setToolbarTitle("班级通知");
        // The class id is sent with every notice request and must be set before initRes starts the
        // first load.
        classId = getIntent().getStringExtra("id");
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        // The same help view goes through hideHelpBtn once during setup, and each click then
        // passes it to switchHelpBtn.
        getView(R.id.btn_lorlevex_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                // Type 0 makes the reply replace the current list rather than append to it.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Type 1 appends whatever the reply contains to the existing items.
                requestCourseResources(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources(final int type) {
        // Page 0 and size 20 are passed on every call, whatever the type; the tag is kept for
        // cancellation.
        requestTag[0] = LorlevexApiMgr.classNotice(classId, 0, 20, new ZResponse<NetudyClassNewsReply>(NetudyClassNewsReply.class) {
            @Override
            public void onSuccess(Response response, NetudyClassNewsReply resObj) {
                // Any exception while applying the reply is only printed, and onFinished still
                // stops the indicator.
                try {
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // After any successful reply, further load-more is switched off.
                    zRecyclerView.setNoMore(true);
                    // TODO: 总条数,当前已有条数
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Every error code goes through the base handling, then null is handed to the
                // adapter in the current replace-or-append mode.
                super.onError(code, msg);
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull or load indicator after success or error.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Builds the adapter on first use and registers an item click listener that does nothing;
     * isClear picks setDatas over addDatas.
     */
    public void setDataToRecyclerView(final List<NetudyClassNewsReply.DatalistBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NetStduyClassNoticeAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NetudyClassNewsReply.DatalistBean>() {
                @Override
                public void onItemClick(View covertView, int position, NetudyClassNewsReply.DatalistBean data) {

                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
