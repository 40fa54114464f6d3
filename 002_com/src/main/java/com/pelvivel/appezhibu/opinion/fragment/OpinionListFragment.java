/*
 * Shows a paged list of opinions for one category and opens the detail or add screen from it. The
 * base list class drives loading through the *Add hooks. This class creates the adapter, empty
 * view and presenter in findviewAdd, asks the presenter for a page in refreshData, and hands the
 * presenter's answers back to the base through OnOrderSuccess, OnOrderNodata and OnOrderFail. A
 * reload is triggered by becoming visible, by the EventBus action "yijianxiangupdate", or by the
 * local "OpinionList" broadcast that the add screen sends after a successful submit.
 */
package com.pelvivel.appezhibu.opinion.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuList22;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.widget.view.AddCircleView;
import com.pelvivel.appezhibu.opinion.adapter.QzbQpinionAdapter;
import com.pelvivel.biz2.bean.ezb.FEzbQpinionListBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbQpinionListPresenter;
import com.pelvivel.biz2.view.ezb.EzbQpinionListView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;

import event.EventActionInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OpinionListFragment extends SlbBaseFragmentViewPageYewuList22 implements EzbQpinionListView {

    /**
     * Set when onCreateView starts, so that setUserVisibleHint only auto-refreshes after the view
     * is being built.
     */
    private boolean isPrepared = false;

    private QzbQpinionAdapter qpinionAdapter;
    private EzbQpinionListPresenter presenter;
    /**
     * Read from the arguments in onCreate; newInstance puts no such key, so fragments made there
     * have a null category.
     */
    private String categorytype;

    private AddCircleView addView;

    @Override
    public void call(Object o) {
    }

    @Subscribe
    public void onEvent(EventActionInfo event) {

        // Only "yijianxiangupdate" triggers a refresh; any other action is ignored.
        switch (event.getAction()) {
            case "yijianxiangupdate":
                refreshLayout1.autoRefresh();
                break;
            default:
                break;
        }
    }

    public static OpinionListFragment newInstance() {
        OpinionListFragment fragment = new OpinionListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isPrepared = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 首次加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onCreate calls this before onCreateView, while isPrepared is still false, so that call
        // does not refresh.
        if (isPrepared && isVisibleToUser) {
            refreshLayout1.autoRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserVisibleHint(getUserVisibleHint());
        // getArguments() is non-null for fragments built by newInstance, which always sets a
        // Bundle.
        categorytype = getArguments().getString("categorytype");

        // The receiver is registered here and unregistered in onDestroy, so it lives for the whole
        // fragment, not just its view.
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("OpinionList");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);

    }

    private MessageReceiverIndex mMessageReceiver;

    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception raised while refreshing is caught and ignored inside the receiver.
            try {
                if ("OpinionList".equals(intent.getAction())) {
                    refreshLayout1.autoRefresh();
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qpinion_todolist;
    }


    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(qpinionAdapter);
    }

    /**
     * 空布局和失败布局，重试
     */
    @Override
    protected void retryDataAdd() {
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null && presenter != null) {
            // Requests the page kept in the base class's mNextRequestPage, 10 items per page, for
            // categorytype; without cached "userInfo" or a presenter, nothing is requested.
            presenter.getEzbQpinionList("",
                    categorytype,
                    mNextRequestPage,
                    10);
        }

    }

    /**
     * rv刷新和首次加载，空布局失败布局的按钮重试网络连接监听回调事件之后
     */
    @Override
    protected void refreshLayoutAdd() {
        init_adapter(qpinionAdapter);
    }

    /**
     * 空布局刷新按钮，重新连接网络获取数据
     */
    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(qpinionAdapter);
    }

    /**
     * 点击事件，添加，跳转等效果
     */
    @Override
    protected void onclickAdd() {
        qpinionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MultiClickUtils.Muitilick()) {
                    // The item is cast to DatalistBean, the type the presenter delivers; its id is
                    // passed to the detail screen, which is opened by an implicit action built
                    // from the app package name.
                    FEzbQpinionListBean.DatalistBean datalistBean = (FEzbQpinionListBean.DatalistBean) adapter.getItem(position);
                    String id = datalistBean.getId();
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.OpinionDetailActivity");
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });

        addView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtils.Muitilick()) {
                    // The add screen is opened the same way; its successful submit sends the
                    // "OpinionList" broadcast handled above.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AddOpinionActivity");
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void findviewAdd() {
        //添加按钮
        addView = rootView.findViewById(R.id.addView);

        //rv布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1,
                GridLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(gridLayoutManager);
        qpinionAdapter = new QzbQpinionAdapter();
        recyclerView1.setAdapter(qpinionAdapter);

        //空布局和失败布局
        emptyview1.notices(
                "暂无数据",
                "网络出了点问题",
                "正在加载…",
                "");

        //presenter
        presenter = new EzbQpinionListPresenter();
        // The presenter is created along with the views and released in onDestroyView.
        presenter.onCreate(this);

    }

    @Override
    public void OnEzbQpinionListSuccess(List<FEzbQpinionListBean.DatalistBean> bean) {

        // A null list is treated the same as the no-data callback.
        if (bean == null) {
            OnOrderNodata();
            return;
        }
        OnOrderSuccess(bean);
    }

    @Override
    public void OnEzbQpinionListNodata(String msg) {
        OnOrderNodata();
    }

    @Override
    public void OnEzbQpinionListFail(String msg) {
        OnOrderFail();
    }


    @Override
    public void onDestroyView() {
        // The presenter is released before the view goes, while the broadcast receiver stays
        // registered until onDestroy.
        if (presenter != null) presenter.onDestory();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
