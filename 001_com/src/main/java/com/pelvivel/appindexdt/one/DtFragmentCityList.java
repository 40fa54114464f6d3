/*
 * Shows a single-column list of city entries that CityListPresenter loads with an empty request
 * path. The region comes from AppModel or, when none is saved, from the city stored in MMKV.
 * findviewAdd registers a local broadcast receiver, creates the presenter and attaches the
 * adapter, after which the base-class hooks call init_adapter or refreshData. Results come back
 * through the OnBanner callbacks and are forwarded to the base class's OnOrder handlers. call
 * restarts loading from page 1.
 */
package com.pelvivel.appindexdt.one;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuList2;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.one.news.adapter.CityListAdapter;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.CityListBean;
import com.pelvivel.biz2.bean.region.SaveRegionYewu;
import com.pelvivel.biz2.presenter.CityListPresenter;
import com.pelvivel.biz2.view.CityListView;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;

import com.just.agentweb.geek.hois3.HiosHelperNew;

public class DtFragmentCityList extends SlbBaseFragmentViewPageYewuList2 implements CityListView {
    /**
     * Set to true by MessageReceiverIndex each time a DtFragmentService broadcast arrives.
     */
    private boolean                  isRresh;
    public  MessageReceiverIndex     mMessageReceiver;
    private CityListPresenter        mPresenter;
    private CityListAdapter          mAdapter;

    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_list;
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter);
    }

    @Override
    protected void retryDataAdd() {
        refreshData();
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(mAdapter);
    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(mAdapter);
    }

    @Override
    protected void onclickAdd() {
        if (null != mAdapter) {
            // Every row tap shows the same fixed toast, whatever the position.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ToastUtils.showLong("开发中，敬请期待！");
                }
            });
        }
    }

    @Override
    protected void findviewAdd() {
        //注册广播
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        // Only the DtFragmentService action is matched; onDestroy removes the receiver again.
        intentFilter.addAction("DtFragmentService");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, intentFilter);

        mPresenter = new CityListPresenter();
        // The presenter gets this fragment as its CityListView, so its results arrive in the
        // OnBanner callbacks below.
        mPresenter.onCreate(this);


        // A span count of 1 lays the rows out as a plain vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        mAdapter = new CityListAdapter();
        recyclerView1.setAdapter(mAdapter);

        refreshLayout1.F(false);
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The getActivity check keeps the broadcast manager from being looked up without an
        // activity, and clearing the field stops a later call from unregistering a second time.
        if (mMessageReceiver != null && getActivity() != null) {
            LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }

    @Override
    public void OnBannerSuccess(CityListBean cityListBean) {
        List<CityListBean.ListBean> list_data = cityListBean.list_data;
        // A null or empty list_data is handled the same way as an explicit no-data response.
        if (list_data != null && list_data.size() > 0) {
            OnOrderSuccess(cityListBean.list_data);
        } else {
            OnOrderNodata();
        }
    }

    @Override
    public void OnBannerNodata(String msg) {
        OnOrderNodata();
    }

    @Override
    public void OnBannerFail(String msg) {
        OnOrderFail();
    }

    @Override
    public void call(Object arg) {
        // Paging is reset before the reload, so each call fetches page 1 for the current region
        // instead of continuing from the last page.
        mNextRequestPage = 1;
        refreshData();
    }

    /**
     * 初始数据
     */
    private void refreshData() {
        if (mPresenter != null) {
            SaveRegionYewu model = AppModel.Companion.getRegionBean();
            String cityName, regionName;
            if (model == null) {
                // With no saved region, the city comes from the JSON stored under "city" in MMKV
                // and no region name is sent.
                DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
                cityName = dwCity.getName();
                regionName = "";
            } else {
                // A missing city or region becomes an empty string instead of a null argument to
                // the presenter.
                cityName = model.city == null ? "" : model.city.admName;
                regionName = model.region == null ? "" : model.region.admName;
            }

            // The path argument is empty and the province is fixed; the page goes out as text, so
            // right after call it is "1".
            mPresenter.getCityList("", "山东省", cityName, regionName, mNextRequestPage + "");
        }

    }

    /**
     * Opens the tapped item's mobileUrl through HiosHelperNew, or shows an error toast when the
     * item or its URL is missing; an empty adapter list does nothing.
     */
    private void handleItemClick(int position) {
        List<CityListBean.ListBean> list_data = mAdapter.getData();
        if (list_data.size() > 0) {
            CityListBean.ListBean item = list_data.get(position);
            if (item != null) {
                if (TextUtils.isEmpty(item.mobileUrl)) {
                    ToastUtils.showLong("地址错误");
                } else {
                    HiosHelperNew.resolveAd(getActivity(), getActivity(), item.mobileUrl);
                }
            } else {
                ToastUtils.showLong("地址错误");
            }
        }
    }

    /**
     * Builds the fragment with the bean stored in its arguments under "feileiBean".
     */
    public static DtFragmentCityList getInstance(BjyyBeanYewu3 bjyyBeanYewu3) {
        DtFragmentCityList fragment = new DtFragmentCityList();
        Bundle bundle = new Bundle();
        bundle.putSerializable("feileiBean", bjyyBeanYewu3);

        fragment.setArguments(bundle);

        return fragment;
    }


    /** 自定义广播，刷新城市 */
    public class MessageReceiverIndex extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                String action = intent.getAction();

                //自定义 更新城市
                if ("DtFragmentService".equals(action)) {
                    // Re-reads the region through AppModel and flags a refresh; any exception
                    // thrown here is caught and ignored.
                    AppModel.Companion.getRegion();
                    isRresh = true;

                }

            } catch (Exception e) {

            }
        }

    }
}
