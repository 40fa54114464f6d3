/*
 * Shows a paged, single-column list of feedback entries, built on the base list fragment's refresh
 * layout, empty view and page counter. The view, adapter and presenter are created in findviewAdd,
 * and retryDataAdd asks for 10 entries of the current page through refreshData. The list refreshes
 * when the fragment becomes visible after its view exists, when a local "OpinionList" broadcast
 * arrives after a new entry is submitted, and when onEvent receives the action
 * "yijianxiangupdate". Tapping an entry opens the detail screen with its id, and the add button
 * opens the add screen; both use intent actions built from the app package name.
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

import androidx.annotation.Nullable;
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

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import busevent.BusEvent;

public class OpinionListFragment extends SlbBaseFragmentViewPageYewuList22 implements EzbQpinionListView {

    private EzbQpinionListPresenter presenter;
    private AddCircleView addView;
    private String categorytype;
    private boolean isPrepared = false;
    private QzbQpinionAdapter qpinionAdapter;
    private MessageReceiverIndex mMessageReceiver;

    /**
     * The argument Bundle is empty, so categorytype read in onCreate is null unless a caller adds
     * that key.
     */
    public static OpinionListFragment newInstance() {
        OpinionListFragment itemFragment = new OpinionListFragment();
        Bundle args = new Bundle();

        itemFragment.setArguments(args);
        return itemFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qpinion_todolist;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the override again, but isPrepared is still false at this point, so no refresh
        // happens here.
        setUserVisibleHint(getUserVisibleHint());
        categorytype = getArguments().getString("categorytype");
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter_index = new IntentFilter();
        filter_index.setPriority(1000);
        filter_index.addAction("OpinionList");
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // fragment.
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter_index);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks the view as being created, so later visibility changes may trigger autoRefresh.
        isPrepared = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void findviewAdd() {
        addView = (AddCircleView) rootView.findViewById(R.id.addView);
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        qpinionAdapter = new QzbQpinionAdapter();
        recyclerView1.setAdapter(qpinionAdapter);
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "");
        presenter = new EzbQpinionListPresenter();
        presenter.onCreate(this);
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(qpinionAdapter);
    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(qpinionAdapter);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(qpinionAdapter);
    }
    public class MessageReceiverIndex extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Any exception during the refresh is caught and ignored.
                if ("OpinionList".equals(intent.getAction())) {
                    refreshLayout1.autoRefresh();
                }
            } catch (Exception e) {
            }

        }
    }
    @Override
    protected void onclickAdd() {
        qpinionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MultiClickUtils.Muitilick()) {
                    FEzbQpinionListBean.DatalistBean bean = (FEzbQpinionListBean.DatalistBean) adapter.getItem(position);
                    String id = bean.getId();
                    // The target screen is named by an action string: the app package name plus a
                    // fixed suffix, with the entry id as the "id" extra.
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
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AddOpinionActivity");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only once onCreateView has run and the fragment is visible.
        if (isPrepared && isVisibleToUser) {
            refreshLayout1.autoRefresh();
        }
    }

    /**
     * Needs a cached "userInfo" bean although none of its fields are used; it requests page
     * mNextRequestPage with a page size of 10.
     */
    private void refreshData() {
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null) {
            if (null != presenter) {
                presenter.getEzbQpinionList(
                        "",categorytype,mNextRequestPage, 10);
            }
        }
    }

    @Override
    protected void retryDataAdd() {
        refreshData();
    }

    @Override
    public void call(Object o) {

    }

    @Subscribe
    public void onEvent(BusEvent event) {
        String str_action = event.getAction();
        switch (str_action) {
            // Only this action refreshes the list; every other action is ignored.
            case "yijianxiangupdate":
                refreshLayout1.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // The presenter is detached here because it was created with the view in findviewAdd.
            presenter.onDestory();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void OnEzbQpinionListSuccess(List<FEzbQpinionListBean.DatalistBean> datalist) {
        // Only a null list goes to OnOrderNodata; any list that is not null, empty included, goes
        // to OnOrderSuccess.
        if (datalist==null||datalist.size() < 0) {
            OnOrderNodata();
        } else {
            OnOrderSuccess(datalist);
        }
    }

    @Override
    public void OnEzbQpinionListNodata(String message) {
        // The server message is dropped and the base no-data handling is used.
        OnOrderNodata();
    }

    @Override
    public void OnEzbQpinionListFail(String message) {
        OnOrderFail();
    }
}
