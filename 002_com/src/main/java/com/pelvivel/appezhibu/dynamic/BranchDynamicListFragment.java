/*
 * Shows branch dynamics as a paged vertical list whose rows open a detail screen chosen by the
 * row's source flag. The base class calls the hooks: findviewAdd creates the adapter, empty view
 * texts and presenter; donetworkAdd, emptyviewAdd and refreshLayoutAdd hand the adapter to
 * init_adapter; retryDataAdd requests the current page. The presenter answers through the three
 * EzbBranchDynamicListView callbacks, which forward to the base's OnOrderSuccess, OnOrderNodata or
 * OnOrderFail. findviewAdd has to run before the click and load hooks, because they use the
 * adapter it creates.
 */
package com.pelvivel.appezhibu.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appezhibu.fragment.base.SlbBaseFragmentViewPageYewuList1;
import com.pelvivel.biz2.bean.ezb.FEzbBranchDynamicListBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbBranchDynamicListPresenter;
import com.pelvivel.biz2.view.ezb.EzbBranchDynamicListView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;

public class BranchDynamicListFragment extends SlbBaseFragmentViewPageYewuList1 implements   EzbBranchDynamicListView {

    /**
     * Stays null until findviewAdd runs; onclickAdd dereferences it, and the load hooks pass it to
     * init_adapter.
     */
    private  QzbDynamicAdapter qzbDynamicAdapter;
    /**
     * Created in findviewAdd and released in onDestroyView; retryDataAdd sends nothing while it is
     * null.
     */
    private EzbBranchDynamicListPresenter presenter;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static BranchDynamicListFragment newInstance() {
        BranchDynamicListFragment fragment = new BranchDynamicListFragment();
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

        // Puts the empty view into its loading state before init_adapter binds the adapter to the
        // base list logic.
        emptyview1.loading();
        init_adapter(qzbDynamicAdapter);
    }

    @Override
    protected void retryDataAdd() {
        // The user profile is read from the MMKV cache under "userInfo". When no profile is
        // cached, no request is sent.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null) {
            if (presenter != null) {
                // The organisation fields come from the cached profile's result, and
                // mNextRequestPage and PAGE_SIZE from the base class select the page to fetch.
                presenter.getEzbBranchDynamicList("", fgrxxBean.getResult().getOrgId(), fgrxxBean.getResult().getOrgCode(), fgrxxBean.getResult().getOrgId(), "e_zb", fgrxxBean.getResult().getIdCardHash(), "false", mNextRequestPage, PAGE_SIZE);
            }


        }
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(qzbDynamicAdapter);

    }

    @Override
    protected void emptyviewAdd() {

        emptyview1.loading();
        init_adapter(qzbDynamicAdapter);

    }

    @Override
    protected void onclickAdd() {
        // Each click reads the row's content id and starts an activity through an implicit action
        // prefixed with the app package name. Only the notice and party affairs screens also
        // receive a "title" extra.
        qzbDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getSourceFlag() may be null; such rows fall through to the share detail.
                String SourceFlag = ((FEzbBranchDynamicListBean.DatalistBean) adapter.getItem(position)).getSourceFlag();

                /**
                 * SourceFlag 资料来源(1:公告，2:党务公开，其他:分享)
                 */
                if ("1".equals(SourceFlag)) {
                    String id = ((FEzbBranchDynamicListBean.DatalistBean) adapter.getItem(position)).getContentId();
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity");
                    intent.putExtra("id", id);
                    intent.putExtra("title", "通知公告详情");
                    startActivity(intent);
                } else if ("2".equals(SourceFlag)) {//党务公开
                    String id = ((FEzbBranchDynamicListBean.DatalistBean) adapter.getItem(position)).getContentId();
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SwgkArticleDetailActivity");
                    intent.putExtra("id", id);
                    intent.putExtra("title", "党务公开详情");
                    startActivity(intent);
                }else {
                    String id = ((FEzbBranchDynamicListBean.DatalistBean) adapter.getItem(position)).getContentId();
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyShareDetailActivity");
                    intent.putExtra("id", id);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void findviewAdd() {

        // A one-column GridLayoutManager lays the rows out as a plain vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        qzbDynamicAdapter = new QzbDynamicAdapter();
        recyclerView1.setAdapter(qzbDynamicAdapter);
        // The empty view texts read "no data", "network problem" and "loading", and the fourth
        // text is empty.
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "");

        presenter = new EzbBranchDynamicListPresenter();
        // Attaches this fragment as the view that receives the list callbacks.
        presenter.onCreate(this);

    }


    /**
     * This method is empty; results arrive through the typed callbacks below.
     */
    @Override
    public void call(Object result) {

    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroyView() {
        // The presenter is released before the base class tears down the views.
        if (presenter != null) {
            presenter.onDestory();

        }
        super.onDestroyView();

    }

    @Override
    public void OnEzbBranchDynamicListSuccess(List<FEzbBranchDynamicListBean.DatalistBean> bean) {
        // A null list goes to the no-data state. Any non-null list, including an empty one, is
        // passed to OnOrderSuccess.
        if (bean == null || bean.size() < 0) {
            OnOrderNodata();
        } else {
            OnOrderSuccess(bean);
        }
    }

    @Override
    public void OnEzbBranchDynamicListNodata(String bean) {
        // The message is ignored and only the base no-data state is shown.
        OnOrderNodata();

    }

    @Override
    public void OnEzbBranchDynamicListFail(String msg) {
        // The failure message is dropped, and the base class shows its failure state.
        OnOrderFail();

    }
}
