/*
 * Shows up to five branch notices in a single-column list built on the base paged-list fragment.
 * donetworkAdd creates the presenter. retryDataAdd requests page "1" with size "5" for a fixed org
 * id and org path. The presenter answers through the OnEzbNoticeList callbacks, which pass the
 * data, the failure or the empty state on to the base class. Tapping a notice opens the in-app web
 * page with the notice's URL plus the cached user's idCardHash.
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
import com.pelvivel.appindexdt.adapter.PersonInfoDtAdapter;
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbNoticeListPresenter;
import com.pelvivel.biz2.view.ezb.EzbNoticeListView;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：公告列表
 */
public class BranchNoticeListFragment extends SlbBaseFragmentViewPageYewuList implements EzbNoticeListView {

    private PersonInfoDtAdapter mAdapter1;
    private List<FEzbNoticeListBean> mList1;
    private EzbNoticeListPresenter presenter;

    /**
     * These fixed org values are sent with every notice request. The cached user's org is not used
     * here, unlike in the other branch lists.
     */
    private String orgId = "78881d4e-5b18-11e7-aa8f-0050569a68e4";
    private String orgIdPath = "030b9e46-b8ea-47ec-9feb-fb8c3eead801";

    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }

    @Override
    protected void findviewAdd() {
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false));
        mList1 = new ArrayList<>();
        mAdapter1 = new PersonInfoDtAdapter();
        recyclerView1.setAdapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                FEzbNoticeListBean.ResultBean bean = (FEzbNoticeListBean.ResultBean) adapter.getData().get(position);
                // This is an implicit intent whose action is the app package name followed by
                // ".hs.act.slbapp.H5WebAct".
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                FgrxxBean userInfoBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                // When no user is cached, this stays empty and the URL ends in "&idCardHash=".
                String id = "";
                if (userInfoBean != null) {

                    id = userInfoBean.getResult().getIdCardHash();
                }

                // The hash is joined with "&", which assumes appUrl already carries a query part.
                intent.putExtra("url", bean.getAppUrl() + "&idCardHash=" + id);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void retryDataAdd() {
        // This needs the presenter from donetworkAdd. Because the org values are fixed, it does
        // not read any user data.
        presenter.getEzbNoticeList("", orgId, orgIdPath, "1", "5");
    }

    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void donetworkAdd() {
        init_adapter(mAdapter1);
        if (presenter == null) {
            presenter = new EzbNoticeListPresenter();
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
    public void OnEzbNoticeListSuccess(FEzbNoticeListBean info) {

        // A null result shows the base class's empty state instead of a list.
        if (info.getResult() == null) {
            OnOrderNodata();
            return;
        }
        // When there are more than four notices, only the first five are kept. Seven notices
        // become indices 0 to 4, and exactly five stay as they are. The subList is a view over the
        // original result list.
        if (info.getResult().size() > 4) {
            info.setResult(info.getResult().subList(0, 5));
        }
        OnOrderSuccess(info.getResult());
        mAdapter1.setEnableLoadMore(false);
    }

    @Override
    public void OnEzbNoticeListFail(String msg) {
        OnOrderFail();
    }

    @Override
    public void OnEzbNoticeListNodata(String msg) {
        OnOrderNodata();
    }
}
