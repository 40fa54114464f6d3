/*
 * Shows the hot-class list in a pull-to-refresh list with loading more turned off, so each load
 * fetches the whole list at once. initRes wires the view and starts a pull refresh. Its onRefresh
 * calls requestCourseResources, whose callbacks pass the reply's list (or null) to
 * setDataToRecyclerView and then end the pull indicator. requestTag keeps the tag of the latest
 * request so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.NetStduyHotClassAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetudyClassHotReply;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 描述：热门班级列表
 */

@ActivityParam(isShowToolBar = false)
public class LorlevexHotClassListActivity extends BaseActivity {

    /**
     * Reset to 0 on each refresh; the hot-class request takes no page argument.
     */
    private int mPage = 0;

    private ZRecyclerView     zRecyclerView;
    private NetStduyHotClassAdapter mRecyclerViewAdapter;
    /**
     * Holds the tag of the most recent request only; each new request overwrites the slot, and
     * onDestroy hands it to ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_hot_list);
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running pull animation when the screen leaves view, so it is not left spinning
        // while the request is still pending.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        getView(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.addItemDecoration(new ZRecycleViewDivider(mActivity, 0, 2, getResources().getColor(R.color.bg_color)));
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setIsLoadMoreEnabled(false);//热门班级不提供加载更多
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Starts the first load by the same path a user pull takes, so onRefresh runs
        // requestCourseResources.
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources(final int type) {
        requestTag[0] = LorlevexApiMgr.hotClass(new ZResponse<NetudyClassHotReply>(NetudyClassHotReply.class) {
            @Override
            public void onSuccess(Response response, NetudyClassHotReply resObj) {
                // The try keeps an exception while filling the list from escaping the callback; in
                // that case the rows stay as they were.
                try {
                    // A reply without data clears the list, so rows from an earlier load do not
                    // linger.
                    if (resObj.data != null) {
                        setDataToRecyclerView(resObj.data.hotList);
                    } else {
                        setDataToRecyclerView(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Failures also pass null, so the list is emptied rather than left with old rows.
                setDataToRecyclerView(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull indicator once the request is done.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<LorlevexSubCourseListReply.DataBean> datas) {
        // The adapter is made on the first result and then reused; setDatas replaces all rows each
        // time, which fits the no-load-more setup.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NetStduyHotClassAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        mRecyclerViewAdapter.setDatas(datas);
    }
}
