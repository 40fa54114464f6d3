/*
 * Shows the branch's combined dynamic feed as a paged single-column list whose rows open a notice,
 * party-affairs or share detail screen. The base class drives the flow through its *Add hooks:
 * findviewAdd builds the adapter and presenter, and retryDataAdd requests the next page using the
 * stored user's organisation fields. The presenter answers through the three EzbBranchDynamicList
 * callbacks, which hand the result to OnOrderSuccess, OnOrderNodata or OnOrderFail. The other
 * hooks use the adapter and presenter fields, so findviewAdd has to run before any hook that
 * touches them.
 */
package com.pelvivel.appezhibu.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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

public class BranchDynamicListFragment extends SlbBaseFragmentViewPageYewuList1 implements EzbBranchDynamicListView {

    private EzbBranchDynamicListPresenter presenter;
    private QzbDynamicAdapter qzbDynamicAdapter;

    /**
     * The arguments are an empty Bundle, and nothing in this class reads them back.
     */
    public static BranchDynamicListFragment newInstance() {
        BranchDynamicListFragment fragment = new BranchDynamicListFragment();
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
        // No request is made when no "userInfo" entry is stored or the presenter has not been
        // built yet. The org id fills both the second and fourth arguments, while mNextRequestPage
        // and PAGE_SIZE come from the base class.
        FgrxxBean mFgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (mFgrxxBean != null) {
            if (presenter != null) {

                presenter.getEzbBranchDynamicList("", mFgrxxBean.getResult().getOrgId(), mFgrxxBean.getResult().getOrgCode()
                        , mFgrxxBean.getResult().getOrgId(), "e_zb"
                        , mFgrxxBean.getResult().getIdCardHash(), "false",
                        mNextRequestPage, PAGE_SIZE);
            }
        }
    }

    @Override
    protected void onclickAdd() {

        // Items are cast to FEzbBranchDynamicListBean.DatalistBean, the element type the adapter
        // is declared with.
        qzbDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // "1" opens a notice and "2" opens a party affairs item; any other value opens the
                // share detail, as does a null sourceFlag.
                String sourceFlag = ((FEzbBranchDynamicListBean.DatalistBean) adapter.getItem(position)).getSourceFlag();
                if ("1".equals(sourceFlag)) {//通知公告
                    String id = ((FEzbBranchDynamicListBean.DatalistBean) adapter.getItem(position)).getContentId();
                    // The action is the app package name plus a fixed suffix. startActivity throws
                    // ActivityNotFoundException when no activity declares that action.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity");
                    intent.putExtra("id", id);
                    intent.putExtra("title", "通知公告详情");
                    startActivity(intent);
                } else if ("2".equals(sourceFlag)) {//党务公开

                    String id = ((FEzbBranchDynamicListBean.DatalistBean) adapter.getItem(position)).getContentId();
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SwgkArticleDetailActivity");
                    intent.putExtra("id", id);
                    intent.putExtra("title", "党务公开详情");
                    startActivity(intent);

                } else {
                    String id = ((FEzbBranchDynamicListBean.DatalistBean) adapter.getItem(position)).getContentId();
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyShareDetailActivity");
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void emptyviewAdd() {
        // These three hooks differ only in whether the empty view first switches to its loading
        // state. Each passes the adapter created in findviewAdd, so that adapter must not be null
        // yet.
        emptyview1.loading();
        init_adapter(qzbDynamicAdapter);
    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(qzbDynamicAdapter);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(qzbDynamicAdapter);
    }

    @Override
    protected void findviewAdd() {
        // A grid with a span count of 1 lays the rows out as a plain vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        qzbDynamicAdapter = new QzbDynamicAdapter();
        recyclerView1.setAdapter(qzbDynamicAdapter);
        // Texts for the empty view's states, in order: no data, network problem, loading, and an
        // empty fourth entry.
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "");

        presenter = new EzbBranchDynamicListPresenter();
        presenter.onCreate(this);
    }

    @Override
    public void OnEzbBranchDynamicListSuccess(List<FEzbBranchDynamicListBean.DatalistBean> beans) {

        // A list size is never below zero, so only a null list reaches OnOrderNodata here. An
        // empty list goes to OnOrderSuccess.
        if (beans == null || (beans.size() < 0)) {
            OnOrderNodata();
        } else {
            OnOrderSuccess(beans);
        }
    }

    @Override
    public void OnEzbBranchDynamicListFail(String errMsg) {
        OnOrderFail();
    }

    @Override
    public void OnEzbBranchDynamicListNodata(String errMsg) {
        OnOrderNodata();
    }

    @Override
    public void onDestroyView() {
        // presenter is still null if findviewAdd never ran, so it is checked before onDestory is
        // called.
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroyView();
    }
}
