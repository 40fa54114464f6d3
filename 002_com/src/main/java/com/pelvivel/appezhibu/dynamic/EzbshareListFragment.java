/*
 * Lists shared items as a paged vertical list in which each row opens the share detail screen. The
 * base class calls the hooks: findviewAdd builds the adapter, empty view texts and presenter; the
 * load and refresh hooks pass the adapter to init_adapter; retryDataAdd requests the next page.
 * Presenter callbacks forward to the base's OnOrderSuccess, OnOrderNodata or OnOrderFail.
 */
package com.pelvivel.appezhibu.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuList22;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.biz2.bean.ezb.FEzbShareListBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbShareListPresenter;
import com.pelvivel.biz2.view.ezb.EzbShareListView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;

public class EzbshareListFragment extends SlbBaseFragmentViewPageYewuList22 implements   EzbShareListView {

    /**
     * Created in findviewAdd, which must run before onclickAdd uses it.
     */
    private  QzbShareAdapter qzbShareAdapter;
    /**
     * Set up in findviewAdd and released in onDestroyView; requests are skipped while it is null.
     */
    private EzbShareListPresenter presenter;

    public static EzbshareListFragment newInstance() {
        EzbshareListFragment fragment = new EzbshareListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_branch_dynamic_todolist;
    }

    @Override
    protected void donetworkAdd() {

        emptyview1.loading();
        // Shows loading, then hands the adapter to the base paging logic.
        init_adapter(qzbShareAdapter);
    }

    /**
     * This method is intentionally empty; list results use the typed callbacks.
     */
    @Override
    public void call(Object str) {

    }

    @Override
    protected void retryDataAdd() {
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null) {
            if (presenter != null) {
                // Fetches pages of 10 items starting at mNextRequestPage for the cached
                // organisation id, with the third argument fixed at "0".
                presenter.getEzbShareList("", fgrxxBean.getResult().getOrgId(), "0", mNextRequestPage, 10);
            }


        }
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(qzbShareAdapter);

    }

    @Override
    protected void emptyviewAdd() {

        emptyview1.loading();
        init_adapter(qzbShareAdapter);

    }

    @Override
    protected void onclickAdd() {
        qzbShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail opens only when MultiClickUtils.Muitilick() returns true, and every
                // other click is dropped.
                if (MultiClickUtils.Muitilick()) {
                    // Share rows are keyed by getId(), while branch dynamic rows use
                    // getContentId().
                    String id = ((FEzbShareListBean.DatalistBean) adapter.getItem(position)).getId();
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyShareDetailActivity");
                    intent.putExtra("id", id);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void findviewAdd() {

        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        qzbShareAdapter = new QzbShareAdapter();
        recyclerView1.setAdapter(qzbShareAdapter);
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "");

        presenter = new EzbShareListPresenter();
        // Registers this fragment to receive the share list callbacks.
        presenter.onCreate(this);

    }

     /**
     * 释放资源
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Frees the presenter before the base class destroys the views.
            presenter.onDestory();

        }
        super.onDestroyView();

    }

    @Override
    public void OnEzbShareListSuccess(List<FEzbShareListBean.DatalistBean> bean) {
        // Only a null list counts as no data; an empty non-null list still goes to OnOrderSuccess.
        if (bean == null || bean.size() < 0) {
            OnOrderNodata();
        } else {
            OnOrderSuccess(bean);
        }
    }

    @Override
    public void OnEzbShareListNodata(String bean) {
        // The text argument is not used.
        OnOrderNodata();

    }

    @Override
    public void OnEzbShareListFail(String msg) {
        // The message is discarded in favour of the base failure state.
        OnOrderFail();

    }
}
