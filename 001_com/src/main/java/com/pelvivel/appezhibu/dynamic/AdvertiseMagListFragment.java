/*
 * Lists notices in a paged, pull-to-refresh list built on the base fragment's recyclerView1,
 * emptyview1 and refreshLayout1. The overridden hooks set up the one-column list, the adapter and
 * the presenter. They reset the adapter on load or refresh, and request page mNextRequestPage of
 * PAGE_SIZE items for the stored user. Presenter results are passed to the base class's
 * OnOrderSuccess, OnOrderNodata and OnOrderFail. A "tzggupdate" event, posted by the detail
 * activity, triggers a refresh. Tapping an item opens a detail screen whose intent action depends
 * on the item's customCode.
 */
package com.pelvivel.appezhibu.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appezhibu.fragment.base.SlbBaseFragmentViewPageYewuList1;
import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagListBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbAdvertiseMagListPresenter;
import com.pelvivel.biz2.view.ezb.EzbAdvertiseMagListView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import event.EventActionInfo;
import events.EventBusHelper;

/**
 * <p>描述：通知公告列表Fragment</p>
 */
public class AdvertiseMagListFragment extends SlbBaseFragmentViewPageYewuList1 implements EzbAdvertiseMagListView {

    private EzbAdvertiseMagListPresenter presenter;
    private QzbAdvertiseMagAdapter qzbAdvertiseMagAdapter;

    public static AdvertiseMagListFragment newInstance() {
        AdvertiseMagListFragment mFragment = new AdvertiseMagListFragment();
        Bundle args = new Bundle();
        mFragment.setArguments(args);
        return mFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration lasts from onViewCreated to onDestroyView, where it is undone.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroyView() {
        // The fragment unregisters before releasing the presenter, so no refresh event arrives
        // while the fragment is being torn down.
        EventBusHelper.unregister(this);
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(EventActionInfo event) {
        String eventName = event.getAction();
        // Only "tzggupdate" has an effect; every other action is ignored.
        switch (eventName) {
            case "tzggupdate":
                // autoRefresh triggers the list's refresh, which reloads the data.
                refreshLayout1.autoRefresh();//重新请求
                break;
            default:
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_branch_dynamic_todolist;
    }

    @Override
    protected void findviewAdd() {
        // A one-column vertical grid behaves as a plain list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(layoutManager);
        qzbAdvertiseMagAdapter = new QzbAdvertiseMagAdapter();
        recyclerView1.setAdapter(qzbAdvertiseMagAdapter);

        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "");
        // The presenter is created only here; retryDataAdd skips the request while it is still
        // null.
        presenter = new EzbAdvertiseMagListPresenter();
        presenter.onCreate(this);
    }
    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(qzbAdvertiseMagAdapter);
    }

    @Override
    protected void onclickAdd() {
        qzbAdvertiseMagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item is cast to DatalistBean; its id is passed to the detail screen as
                // "id".
                String recordId = ((FEzbAdvertiseMagListBean.DatalistBean) adapter.getItem(position)).getId();
                String customCode = ((FEzbAdvertiseMagListBean.DatalistBean) adapter.getItem(position)).getCustomCode();

                // Only the customCode "EZB_ACTIVITIES" opens the ...AdvertiseMagDetailActivity1
                // action; any other code, or an empty or null one, opens
                // ...AdvertiseMagDetailActivity. Each action is prefixed with the package name, so
                // package "a.b" gives "a.b.hs.act.slbapp.AdvertiseMagDetailActivity1".
                if (customCode!=null&&!"".equals(customCode)){
                    if (customCode.equals("EZB_ACTIVITIES")) {//活动公告
                        // The activity starts only when MultiClickUtils.Muitilick() returns true.
                        if (MultiClickUtils.Muitilick()) {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity1");
                            intent.putExtra("id", recordId);
                            intent.putExtra("title", "通知公告详情");

                            startActivity(intent);
                        }
                    }else {
                        if (MultiClickUtils.Muitilick()) {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity");
                            intent.putExtra("id", recordId);
                            intent.putExtra("title", "通知公告详情");

                            startActivity(intent);
                        }
                    }

                }else {
                    if (MultiClickUtils.Muitilick()) {
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity");
                        intent.putExtra("id", recordId);
                        intent.putExtra("title", "通知公告详情");

                        startActivity(intent);
                    }
                }

            }
        });
    }
    @Override
    protected void retryDataAdd() {
        // With no stored user info, or before the presenter exists, no request is made.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null && presenter != null) {
            // The org id is passed twice, as the second and fourth arguments, around the id-card
            // hash; the page number and size come from the base class.
            presenter.getEzbAdvertiseMagList("/gwapi/personal",fgrxxBean.getResult().getOrgId(), fgrxxBean.getResult().getIdCardHash(),fgrxxBean.getResult().getOrgId(),mNextRequestPage, PAGE_SIZE);
        }
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(qzbAdvertiseMagAdapter);
    }
    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(qzbAdvertiseMagAdapter);

    }
    @Override
    public void OnEzbAdvertiseMagListSuccess(List<FEzbAdvertiseMagListBean.DatalistBean> todoList) {
        // A null list is treated as no data, while an empty non-null list goes to OnOrderSuccess.
        if (todoList == null) {
            OnOrderNodata();
        } else {
            OnOrderSuccess(todoList);
        }
    }
    @Override
    public void OnEzbAdvertiseMagListFail(String s) {
        OnOrderFail();
    }
    @Override
    public void OnEzbAdvertiseMagListNodata(String s) {
        OnOrderNodata();
    }

    @Override
    public void call(Object data) {

    }

}
