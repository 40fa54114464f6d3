/*
 * Shows a fixed list of team entries handed in at creation, and fetches nothing from the network.
 * newInstance puts the list in the argument bundle, and onCreate reads it back into siteId. Once
 * the view exists, initRes sets up the list with pull-to-refresh turned off and passes siteId to
 * setDataToRecyclerView. That method builds the adapter on first use and then either replaces or
 * appends rows.
 */
package com.pelvolin.lighthouse.pelrirex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointNoticeStateAdapter;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.Serializable;
import java.util.List;

/**
 * 任务通知执行详情
 */

public class NoticeStateFragment extends BaseFragment {
    private int                   mPage            = 0;
    private String[]              requestTag       = new String[1];

    private ZRecyclerView                    zRecyclerView;
    private AppointNoticeStateAdapter        mRecyclerViewAdapter;


    private String classId;
    private String siteTitle;

    private List<PELRIREXAddApply.MsgTeamsBean> siteId;

    public static NoticeStateFragment newInstance(List<PELRIREXAddApply.MsgTeamsBean> siteId) {

        Bundle bundle = new Bundle();
        // The cast needs the runtime list class to implement Serializable; a list type that does
        // not will throw ClassCastException here, before the bundle is built.
        bundle.putSerializable("siteId",(Serializable) siteId);
        NoticeStateFragment fragment = new NoticeStateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through newInstance, because getArguments() is used
        // without a null check and the stored value is cast straight back to the list type.
        siteId=(List<PELRIREXAddApply.MsgTeamsBean>)getArguments().getSerializable("siteId");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initRes();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {

    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setIsRefreshEnabled(false);



        // isClear is true, so the list from the arguments replaces whatever rows the adapter held.
        setDataToRecyclerView(siteId,true);



    }

    public void setDataToRecyclerView(List<PELRIREXAddApply.MsgTeamsBean> beanList, boolean isClear) {
        // The adapter is created once and then reused, so later calls with isClear false append to
        // the same rows instead of starting a new adapter.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new AppointNoticeStateAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(beanList);
        } else {
            mRecyclerViewAdapter.addDatas(beanList);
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
