/*
 * Shows the first few study resources of the user's branch as a single-column list and opens a
 * tapped item as a web page. findviewAdd builds the adapter, and donetworkAdd creates the
 * presenter once. retryDataAdd asks the presenter for page 1 for the orgId in the cached user
 * info, and the view callbacks pass the result, an empty state or a failure on to the base class.
 */
package com.pelvivel.appindexdt.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.PersonStudyAdapter;
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean;
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbStudyListResourcePresenter;
import com.pelvivel.biz2.view.ezb.EzbStudyResourceListView;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

public class BranchStudyListFragment extends SlbBaseFragmentViewPageYewuList implements EzbStudyResourceListView {
    private EzbStudyListResourcePresenter presenter;
    private List<FEzbNoticeListBean> mList1;
    private PersonStudyAdapter mAdapter1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void call(Object obj) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }

    @Override
    protected void donetworkAdd() {
        init_adapter(mAdapter1);
        // The presenter is created only on the first call and reused after that; retryDataAdd
        // depends on it already existing.
        if (presenter == null) {
            presenter = new EzbStudyListResourcePresenter();
            presenter.onCreate(BranchStudyListFragment.this);
        }
    }

    @Override
    protected void retryDataAdd() {
        int page = 1;
        // Only three items are requested, and OnEzbStudyListSuccess also caps the list at three.
        int limit = 3;
        FgrxxBean userInfo = (FgrxxBean) MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        // With no cached user info, no request is sent.
        if (userInfo != null) {
            String orgId = userInfo.getResult().getOrgId();
            presenter.getEzbStudyList("", orgId, String.valueOf(page), String.valueOf(limit));
        }
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        //item点击事件
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                FEzbStudyListBean.ListBean dataRefresh = (FEzbStudyListBean.ListBean) baseQuickAdapter.getData().get(position);
                // Opens the page through an implicit intent whose action is the app package name
                // plus the H5WebAct suffix, with the item's appUrl in the "url" extra.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                intent.putExtra("url", dataRefresh.getAppUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void findviewAdd() {
        int span = 1;
        // A grid with one span acts as a plain vertical single-column list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), span, RecyclerView.VERTICAL, false));
        mList1 = new ArrayList<>();
        mAdapter1 = new PersonStudyAdapter();
        recyclerView1.setAdapter(mAdapter1);

    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroyView();
    }

    @Override
    public void OnEzbStudyListSuccess(List<FEzbStudyListBean.ListBean> bean) {
        // A null list is handled like an empty result.
        if (bean == null) {
            OnOrderNodata();
            return;
        }
        // Keeps at most three items: 5 items become the first 3, and 2 items stay as they are.
        // Because size > 2, subList(0, 3) is always in range, and the copy stops the result from
        // being a view of the original list.
        if (bean.size() > 2) {
            bean = new ArrayList<>(bean.subList(0, 3));
        }
        OnOrderSuccess(bean);
        // Load-more is turned off, so the list stays at this single short page.
        mAdapter1.setEnableLoadMore(false);
    }

    @Override
    public void OnEzbStudyListNodata(String bean) {
        OnOrderNodata();
    }

    @Override
    public void OnEzbStudyListFail(String msg) {
        OnOrderFail();
    }
}
