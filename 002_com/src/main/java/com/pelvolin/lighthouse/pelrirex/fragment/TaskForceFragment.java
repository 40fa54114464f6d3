/*
 * Shows a single page of work records for a team ID and a vid, with no load-more.
 * onActivityCreated reads both from the arguments, then builds the list and starts a refresh.
 * requestCourseResources sends them with mPage and a page size of 20 and passes the reply's
 * datalist to setDataToRecyclerView. When isVillage or isFirstSecretary holds for the current
 * role, the role bean's teamId replaces the argument before each request.
 */
package com.pelvolin.lighthouse.pelrirex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.adapter.TaskForceAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.QueryWorkBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 定点帮扶
 */
public class TaskForceFragment extends BaseFragment {

    private ZRecyclerView   recyclerView;
    private TaskForceAdapter adapter;
    /**
     * Stays 0, because nothing here increments it, so each request asks for the first page.
     */
    private int mPage = 0;
    private String[]   requestTag = new String[1];

    private String teamId;
    private String vid;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_taskforce;
    }


    /**
     * Puts no IDs in the bundle, so teamId and vid are read back as null unless the role check
     * supplies a teamId.
     */
    public static TaskForceFragment newInstance() {
        Bundle bundle = new Bundle();
        TaskForceFragment f = new TaskForceFragment();
        f.setArguments(bundle);
        return f;

    }

    public static TaskForceFragment newInstance(String teamId, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("vid", vid);
        TaskForceFragment f = new TaskForceFragment();
        f.setArguments(bundle);
        return f;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are read here rather than in onCreate, so both IDs are set before initView
        // starts the first refresh.
        teamId = getArguments().getString("teamId");
        vid = getArguments().getString("vid");
        initView();

    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // No-more is set here and again on every refresh, and onLoadMore does nothing, so the list
        // never pages past the first request.
        recyclerView.setNoMore(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                recyclerView.setNoMore(true);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {

            }
        });
        recyclerView.refreshWithPull();
    }

    /**
     * 请求工作列表
     *
     * @param type 0 加载第一页  1加载更多
     */
    public void requestCourseResources(final int type) {

        // The role-bound teamId takes precedence over the argument, and it is reassigned on every
        // call rather than once.
        if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        }

        requestTag[0] = PELRIREXApiMgr.QueryWorkList(teamId, vid, mPage, 20,
                new ZResponse<QueryWorkBean>(QueryWorkBean.class) {
                    @Override
                    public void onSuccess(Response response, QueryWorkBean resObj) {
                        try {
                            // No totalelements check is made, since paging is switched off.
                            setDataToRecyclerView(resObj.datalist, type == 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // On error null is passed for the rows; with type 0, as the refresh
                        // listener sends, this goes to setDatas.
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    public void setDataToRecyclerView(List<QueryWorkBean.DatalistBean> list, boolean isClear) {
        if (adapter == null) {
            // The adapter is created once and reused, so a later call with isClear false appends
            // to the same rows.
            adapter = new TaskForceAdapter();
            recyclerView.setAdapter(adapter);

        }
        if (isClear) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull state still open when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();

    }

    @Override
    public void onDestroy() {
        // Cancels the last list request before the base teardown runs.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }


}
