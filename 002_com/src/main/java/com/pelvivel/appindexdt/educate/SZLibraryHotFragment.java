/*
 * Loads the hot-book recommendations and shows them in an expandable list through
 * SZLibraryHotAdapter. setup creates the presenter and registers this fragment as its
 * HotBookYeWuNView before initView runs. initView attaches the refresh listener and then calls
 * autoRefresh, which starts the first request. The success callback turns the response into groups
 * that each hold one child.
 */
package com.pelvivel.appindexdt.educate;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.HotBookYeWu;
import com.pelvivel.biz2.presenter.propaganda.DtLibraryPresenter;
import com.pelvivel.biz2.view.propagandad.HotBookYeWuNView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.util.ArrayList;
import java.util.List;

public class SZLibraryHotFragment extends SlbBaseLazyFragmentNew implements HotBookYeWuNView {

    private SZLibraryHotAdapter mAdapter;
    private List<RecyclerViewData> mDatas = new ArrayList<>();
    private RecyclerView recyclerView;
    private DtLibraryPresenter mPresenter;
    private SmartRefreshLayout smartRefreshLayout;

    public static SZLibraryHotFragment newInstance() {
        SZLibraryHotFragment fragment = new SZLibraryHotFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smarkLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        mPresenter = new DtLibraryPresenter();
        // The view must be set before initView calls autoRefresh, because the refresh triggers the
        // request whose callbacks come back here.
        mPresenter.setHotBookYeWuNView(this);
        initView();



    }

    private void initView() {
        //竖向或者横向模式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given mDatas, and each success clears and refills that same list.
        mAdapter = new SZLibraryHotAdapter(getActivity(), mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Every pull, and the first autoRefresh, requests the recommendation module again.
                mPresenter.getHotBooks("/api/edu/v1/app/library/category/module/recommend");
            }
        });
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sz_library_common;
    }

    @Override
    public void onHotBookSuccess(HotBookYeWu bean) {
        smartRefreshLayout.finishRefresh();
        mDatas.clear();
        for (HotBookYeWu.HotBookBean p : bean.sublevels) {
            // Copies the group's list_data onto its show item, because the child row reads the
            // grid entries from ShowResult.list_data.
            p.show.list_data=p.list_data;
            ArrayList<HotBookYeWu.HotBookBean.ShowResult> list = new ArrayList<>();
            // Each group gets a one-element child list, so three sublevels yield three groups,
            // each with a single child row.
            list.add(p.show);
            mDatas.add(new RecyclerViewData(p, list, true));
        }
        mAdapter.setAllDatas(mDatas);
    }

    @Override
    public void onHotBookNodata(String bean) {
    // On no data only the indicator stops, and the rows from the previous success stay on screen.
    smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onHotBookFail(String bean) {
    smartRefreshLayout.finishRefresh();
        // On failure the message from the presenter is shown as a short toast.
        ToastUtil.toastShort(bean);
    }
}
