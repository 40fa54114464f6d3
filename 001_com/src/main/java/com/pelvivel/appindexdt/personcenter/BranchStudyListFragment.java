/*
 * Shows up to three study resources for the cached user's org in a single-column list built on the
 * base paged-list fragment. donetworkAdd creates the presenter. retryDataAdd requests page "1"
 * with size "3". The OnEzbStudyList callbacks pass the list, the failure or the empty state to the
 * base class. Tapping a resource opens its appUrl in the in-app web page action.
 */
package com.pelvivel.appindexdt.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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

/**
 * @description：学习列表
 *
 */
public class BranchStudyListFragment extends SlbBaseFragmentViewPageYewuList implements EzbStudyResourceListView {

    private PersonStudyAdapter mAdapter1;
    private List<FEzbNoticeListBean> mList1;
    private EzbStudyListResourcePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }

    @Override
    protected void findviewAdd() {
        // A span count of 1 makes the grid behave as a vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false));
        mList1 = new ArrayList<>();
        mAdapter1 = new PersonStudyAdapter();
        recyclerView1.setAdapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped row is read from the adapter's data and cast to the study item bean.
                FEzbStudyListBean.ListBean bean = (FEzbStudyListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                // The item's appUrl is passed unchanged, unlike in the notice list, which appends
                // the user's idCardHash.
                intent.putExtra("url", bean.getAppUrl());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void retryDataAdd() {

        // Without a cached user, no request is sent.
        FgrxxBean userInfoBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (userInfoBean != null) {

            // This relies on donetworkAdd having already created presenter; the org id from the
            // cached user selects the resources.
            presenter.getEzbStudyList("", userInfoBean.getResult().getOrgId(), "1", "3");
        }
    }

    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void donetworkAdd() {
        init_adapter(mAdapter1);
        if (presenter == null) {
            presenter = new EzbStudyListResourcePresenter();
            presenter.onCreate(this);
        }
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroyView();
    }


    @Override
    public void call(Object data) {

    }


    @Override
    public void OnEzbStudyListSuccess(List<FEzbStudyListBean.ListBean> listBeans) {
        // A null list shows the base class's empty state.
        if (listBeans == null) {
            OnOrderNodata();
            return;
        }

        // More than two items are cut to the first three, which are copied into a new ArrayList.
        // Six items become indices 0 to 2, and the received list itself is left untouched.
        if (listBeans.size() > 2) {
            listBeans = new ArrayList<>(listBeans.subList(0, 3));
        }
        OnOrderSuccess(listBeans);
        // Load-more is disabled, so only this trimmed page is ever shown.
        mAdapter1.setEnableLoadMore(false);
    }

    @Override
    public void OnEzbStudyListFail(String msg) {
        OnOrderFail();
    }

    @Override
    public void OnEzbStudyListNodata(String msg) {
        OnOrderNodata();
    }
}
