/*
 * Shows a single-column list of city entries that a presenter loads, and picks the request path
 * from the position of the bean passed in at creation. findviewAdd reads that bean, registers a
 * local broadcast receiver, creates the presenter and attaches the adapter. After that, the
 * base-class hooks call init_adapter or refreshData. The presenter reports back through the three
 * OnBanner callbacks, which forward to the base class's OnOrder handlers. updateArguments swaps
 * the bean and reloads without building a new fragment.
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
import com.pelvivel.biz2.presenter.user.CityList1Presenter;
import com.pelvivel.biz2.view.CityListView;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;

import com.just.agentweb.geek.hois3.HiosHelperNew;

public class DtFragmentCity1List extends SlbBaseFragmentViewPageYewuList2 implements CityListView {
    /**
     * Set to true by MessageReceiverIndex each time a DtFragmentService broadcast arrives.
     */
    private boolean                  isRresh;
    public  MessageReceiverIndex     mMessageReceiver;
    private CityList1Presenter       mPresenter;
    private CityListAdapter          mAdapter;
    /**
     * Bean whose getPosition chooses the request path; null is allowed and gives the same path as
     * position 1.
     */
    private BjyyBeanYewu3            bjyyBeanYewu3;
    

    
    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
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
        // Reads back the bean that newInstance stored under "feileiBean"; getArguments must be
        // non-null here, so the fragment has to be built through newInstance.
        bjyyBeanYewu3 = (BjyyBeanYewu3) getArguments().getSerializable("feileiBean");
        //注册广播
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        // Only the DtFragmentService action is matched; onDestroy removes the receiver again.
        intentFilter.addAction("DtFragmentService");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, intentFilter);

        mPresenter = new CityList1Presenter();
        // The presenter gets this fragment as its CityListView, so its results arrive in the
        // OnBanner callbacks below.
        mPresenter.onCreate(this);


        // A span count of 1 lays the rows out as a plain vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        mAdapter = new CityListAdapter();
        recyclerView1.setAdapter(mAdapter);
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "");

    }


    @Override
    public void onDestroy() {
        // A null field means findviewAdd never registered a receiver, so there is nothing to
        // remove.
        if (mMessageReceiver != null) {
            LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        }
        super.onDestroy();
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
    
    

    /**
     * 初始数据
     */
    private void refreshData() {
        if (mPresenter != null) {
            // Example: for a saved region whose city is set and whose region is null, cityName is
            // the city's admName and regionName is empty.
            SaveRegionYewu model = AppModel.Companion.getRegionBean();
            String cityName, regionName;
            if (model == null) {
                // With no saved region, the city comes from the JSON stored under "city" in MMKV
                // and no region name is sent.
                DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
                cityName = dwCity.getName();
                regionName = "";
            } else {
                cityName = model.city != null ? model.city.admName : "";
                regionName = model.region != null ? model.region.admName : "";
            }
            String url = "";
            // Positions 2 and 3 each get their own path; a null bean, position 1 and any other
            // value fall back to the "one" path, so position 4 requests /view/one.
            if (bjyyBeanYewu3 == null) {
                url = "/api/city/county/v1/temp/view/one";
            } else if (bjyyBeanYewu3.getPosition() == 1) {
                url = "/api/city/county/v1/temp/view/one";
            } else if (bjyyBeanYewu3.getPosition() == 2) {
                url = "/api/city/county/v1/temp/view/two";
            } else if (bjyyBeanYewu3.getPosition() == 3) {
                url = "/api/city/county/v1/temp/view/three";
            } else {
                url = "/api/city/county/v1/temp/view/one";
            }
            // The province argument is fixed, and the page goes out as text built from
            // mNextRequestPage, so page 2 becomes "2".
            mPresenter.getCityList1(url, "山东省", cityName, regionName, mNextRequestPage + "");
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
     * Stores the bean in the fragment arguments so that findviewAdd can read it back when the view
     * is set up.
     */
    public static DtFragmentCity1List newInstance(BjyyBeanYewu3 mBannerBean) {
        DtFragmentCity1List fragment = new DtFragmentCity1List();
        Bundle bundle = new Bundle();
        bundle.putSerializable("feileiBean", mBannerBean);

        fragment.setArguments(bundle);

        return fragment;
    }


    //更新页面方法
    public void updateArguments(BjyyBeanYewu3 mBannerBean) {
        // The new bean must be stored before refreshData runs, because refreshData reads
        // bjyyBeanYewu3 to choose the path.
        this.bjyyBeanYewu3 = mBannerBean;
        init_adapter(mAdapter);
        refreshData();
    }

    /** 自定义广播，刷新city */
    public class MessageReceiverIndex extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                String action = intent.getAction();

                //自定义 更新city
                if ("DtFragmentService".equals(action)) {
                    // Re-reads the region through AppModel and flags a refresh; any exception
                    // thrown here is caught and ignored, so delivery of the broadcast never fails.
                    AppModel.Companion.getRegion();
                    isRresh = true;
                }

            } catch (Exception e) {

            }
        }

    }

}
