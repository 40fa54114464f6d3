/*
 * Lists branch share posts in a paged single-column list, and tapping a row opens the share detail
 * screen with that post's id. It follows the same base-class hooks as the dynamic feed:
 * findviewAdd creates QzbShareAdapter and the presenter, and retryDataAdd asks for a page. The
 * EzbShareList callbacks then route the result to OnOrderSuccess, OnOrderNodata or OnOrderFail.
 */
package com.pelvivel.appezhibu.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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

public class EzbshareListFragment extends SlbBaseFragmentViewPageYewuList22 implements EzbShareListView {

    private EzbShareListPresenter presenter;
    private QzbShareAdapter qzbShareAdapter;

    public static EzbshareListFragment newInstance() {
        EzbshareListFragment fragment = new EzbshareListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void call(Object params) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_branch_dynamic_todolist;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void retryDataAdd() {
        FgrxxBean mFgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (mFgrxxBean != null) {
            if (presenter != null) {

                // Requests use a fixed page size of 10 instead of PAGE_SIZE, the constant "0", and
                // the user's org id from the stored "userInfo" entry. Without that entry, or
                // before findviewAdd builds the presenter, no request is sent.
                presenter.getEzbShareList("",mFgrxxBean.getResult().getOrgId(),"0",
                        mNextRequestPage, 10);
            }
        }
    }

    @Override
    protected void onclickAdd() {

        qzbShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens only when MultiClickUtils.Muitilick returns true for
                // this tap.
                if (MultiClickUtils.Muitilick()){
                    // A share opens by the row's own id, whereas the dynamic feed passes the
                    // content id.
                    String myShareContent = ((FEzbShareListBean.DatalistBean) adapter.getItem(position)).getId();
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyShareDetailActivity");
                    intent.putExtra("id", myShareContent);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void emptyviewAdd() {
        // emptyviewAdd and donetworkAdd show the loading state and then rebind, while
        // refreshLayoutAdd only rebinds. All three rely on qzbShareAdapter having been created in
        // findviewAdd.
        emptyview1.loading();
        init_adapter(qzbShareAdapter);
    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(qzbShareAdapter);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(qzbShareAdapter);
    }

    @Override
    protected void findviewAdd() {
        // A span count of 1 makes the grid a single vertical column.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        qzbShareAdapter = new QzbShareAdapter();
        recyclerView1.setAdapter(qzbShareAdapter);
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "");

        presenter = new EzbShareListPresenter();
        presenter.onCreate(this);
    }

    @Override
    public void OnEzbShareListSuccess(List<FEzbShareListBean.DatalistBean> beans) {
        // Since size cannot be negative, a null list goes to OnOrderNodata and an empty one to
        // OnOrderSuccess.
        if (beans == null || (beans.size() < 0)) {
            OnOrderNodata();
        } else {
            OnOrderSuccess(beans);
        }
    }

    @Override
    public void OnEzbShareListFail(String errMsg) {
        OnOrderFail();
    }

    @Override
    public void OnEzbShareListNodata(String errMsg) {
        OnOrderNodata();
    }

    @Override
    public void onDestroyView() {
        // Skips onDestory when findviewAdd never created the presenter.
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroyView();
    }
}
