/*
 * Lists notices in a single-column RecyclerView and opens the matching detail screen when one is
 * tapped. The base class drives the screen through the hooks overridden here. findviewAdd builds
 * the adapter, the empty view and the presenter. retryDataAdd asks the presenter for page
 * mNextRequestPage of PAGE_SIZE items, and the loading hooks pass the adapter to init_adapter. The
 * presenter's three callbacks go to the base class's OnOrderSuccess, OnOrderNodata and
 * OnOrderFail. A "tzggupdate" event, which AdvertiseMagDetailActivity1 posts each time it opens,
 * makes the refresh layout reload the list.
 */
package com.pelvivel.appezhibu.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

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

import event.EventActionInfo;
import event.EventUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AdvertiseMagListFragment extends SlbBaseFragmentViewPageYewuList1 implements EzbAdvertiseMagListView {
    private QzbAdvertiseMagAdapter qzbAdvertiseMagAdapter;
    private EzbAdvertiseMagListPresenter presenter;

    @Override
    public void call(Object result) {

    }

    /**
     * Only the "tzggupdate" action is handled, and other actions are ignored.
     */
    @Subscribe
    public void onEvent(EventActionInfo eventInfo) {
        switch (eventInfo.getAction()) {
            case "tzggupdate":
                // Starts the refresh layout, so the list reloads after a notice has been opened.
                refreshLayout1.autoRefresh();
                break;
        }
    }

    public static AdvertiseMagListFragment newInstance() {
        AdvertiseMagListFragment fragment = new AdvertiseMagListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with each view and unregistered in onDestroyView.
        EventUtil.register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_branch_dynamic_todolist;
    }

    @Override
    protected void donetworkAdd() {
        // Shows the loading state before the adapter is passed to the base class.
        emptyview1.loading();
        init_adapter(qzbAdvertiseMagAdapter);
    }

    @Override
    protected void retryDataAdd() {
        // No request is made when user info is missing from storage, so nothing is loaded.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null) {
            // The organisation id is passed as both the first and the fourth argument, with the id
            // card hash between them. Paging uses the base class's mNextRequestPage and PAGE_SIZE.
            if (presenter != null)
                presenter.getEzbAdvertiseMagList("/grzq",fgrxxBean.getResult().getOrgId(), fgrxxBean.getResult().getIdCardHash(), fgrxxBean.getResult().getOrgId(), mNextRequestPage, PAGE_SIZE);
        }
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(qzbAdvertiseMagAdapter);
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(qzbAdvertiseMagAdapter);
    }

    @Override
    protected void onclickAdd() {
        // The listener goes on the adapter built in findviewAdd, so that hook must run before this
        // one.
        qzbAdvertiseMagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //通知公告id
                String id = ((FEzbAdvertiseMagListBean.DatalistBean) adapter.getItem(position)).getId();
                //类型
                String type = ((FEzbAdvertiseMagListBean.DatalistBean) adapter.getItem(position)).getCustomCode();
                // EZB_ACTIVITIES notices open AdvertiseMagDetailActivity1. Any other code,
                // including a null or empty one, opens AdvertiseMagDetailActivity. Both get the id
                // and the same detail title.
                if (type != null && !"".equals(type)) {
                    if (type.equals("EZB_ACTIVITIES")) {
                        // The activity is started only when MultiClickUtils.Muitilick() returns
                        // true.
                        if (MultiClickUtils.Muitilick()) {
                            // This is an implicit intent. The action string, built from the
                            // package name, must match an intent filter, or startActivity throws
                            // ActivityNotFoundException.
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity1");
                            intent.putExtra("id", id);
                            intent.putExtra("title", "通知公告详情");
                            startActivity(intent);
                        }
                    } else {
                        if (MultiClickUtils.Muitilick()) {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity");
                            intent.putExtra("id", id);
                            intent.putExtra("title", "通知公告详情");
                            startActivity(intent);
                        }
                    }
                } else {
                    if (MultiClickUtils.Muitilick()) {
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity");
                        intent.putExtra("id", id);
                        intent.putExtra("title", "通知公告详情");
                        startActivity(intent);
                    }

                }


            }
        });
    }

    @Override
    protected void findviewAdd() {
        // A grid with one span in vertical orientation lays the items out as a plain vertical
        // list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, OrientationHelper.VERTICAL, false));
        qzbAdvertiseMagAdapter = new QzbAdvertiseMagAdapter();
        recyclerView1.setAdapter(qzbAdvertiseMagAdapter);

        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "");
        // The presenter is created with each view here, and onDestory is called on it in
        // onDestroyView.
        presenter = new EzbAdvertiseMagListPresenter();
        presenter.onCreate(this);

    }

    @Override
    public void onDestroyView() {
        EventUtil.unregister(this);
        if (presenter != null)
            presenter.onDestory();
        super.onDestroyView();
    }

    @Override
    public void OnEzbAdvertiseMagListSuccess(List<FEzbAdvertiseMagListBean.DatalistBean> bean) {
        // A null list is handled the same way as an explicit no-data reply.
        if (bean == null) {
            OnOrderNodata();
            return;
        }
        OnOrderSuccess(bean);
    }

    @Override
    public void OnEzbAdvertiseMagListNodata(String bean) {
        OnOrderNodata();
    }

    @Override
    public void OnEzbAdvertiseMagListFail(String msg) {
        // The failure message is dropped, so the base class only learns that loading failed.
        OnOrderFail();
    }
}
