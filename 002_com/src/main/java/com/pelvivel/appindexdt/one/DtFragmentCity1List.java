/*
 * Lists city and county entries in a one-column grid inside a pager page. The base list fragment
 * calls the hooks: findviewAdd reads the category bean, registers a region receiver, and creates
 * the presenter and adapter; the loading, retry and refresh hooks then reach refreshData.
 * refreshData takes the city and county from the stored region or the cached city and picks an
 * endpoint from the bean's position. It then requests page mNextRequestPage. The presenter's
 * OnBanner callbacks forward to the base OnOrderSuccess, OnOrderNodata or OnOrderFail.
 * updateArguments lets a pager swap the category and reload.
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
import com.just.agentweb.geek.hois3.HiosHelperNew;

import java.util.List;

public class DtFragmentCity1List extends SlbBaseFragmentViewPageYewuList2 implements CityListView {
    private CityListAdapter mAdapter;
    private CityList1Presenter mPresenter;
    public MessageReceiverIndex mMessageReceiver;
    /**
     * Set by the receiver on a region change; nothing in this class reads it.
     */
    private boolean isRresh;
    private BjyyBeanYewu3 bjyyBeanYewu3;

    public static DtFragmentCity1List newInstance(BjyyBeanYewu3 bean) {
        DtFragmentCity1List recommandFragment = new DtFragmentCity1List();
        Bundle bundle = new Bundle();
        // Stored under "feileiBean", the key findviewAdd reads back.
        bundle.putSerializable("feileiBean", bean);
        recommandFragment.setArguments(bundle);
        return recommandFragment;
    }

    /**
     * Swaps the category that decides the endpoint, then reloads. Before findviewAdd has run, the
     * presenter is null and refreshData returns without a request.
     */
    public void updateArguments(BjyyBeanYewu3 object) {
        bjyyBeanYewu3 = object;
        init_adapter(mAdapter);
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }

    @Override
    public void OnBannerSuccess(CityListBean bean) {
        // A response with a null or empty list counts as no data. For example, 0 entries goes to
        // OnOrderNodata rather than to success.
        if (bean.list_data != null && bean.list_data.size() > 0) {
            OnOrderSuccess(bean.list_data);
        } else {
            OnOrderNodata();
        }
    }

    @Override
    public void OnBannerNodata(String orderBeanYewu5) {
        OnOrderNodata();
    }

    @Override
    public void OnBannerFail(String msg) {
        OnOrderFail();
    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(mAdapter);
    }

    @Override
    protected void retryDataAdd() {
        refreshData();
    }

    private void refreshData() {
        // The presenter exists only after findviewAdd, so earlier calls do nothing.
        if (mPresenter == null) {
            return;
        }

        String city = "";
        String county = "";
        SaveRegionYewu region = AppModel.Companion.getRegionBean();
        // The stored region wins. Without it, only the cached city name is used and the county
        // stays empty. With a region, a missing city or county part leaves that value empty.
        if (region == null) {
            DwCity bean = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
            if (bean != null) {
                city = bean.getName();
            }
        } else {
            if (region.city != null) {
                city = region.city.admName;
            }

            if (region.region != null) {
                county = region.region.admName;
            }
        }

        String url = "/api/city/county/v1/temp/view/one";
        // Position 1, 2 or 3 picks the "one", "two" or "three" endpoint. A null bean or any other
        // position keeps the "one" default.
        if (bjyyBeanYewu3 != null) {
            if (bjyyBeanYewu3.getPosition() == 1) {
                url = "/api/city/county/v1/temp/view/one";
            } else if (bjyyBeanYewu3.getPosition() == 2) {
                url = "/api/city/county/v1/temp/view/two";
            } else if (bjyyBeanYewu3.getPosition() == 3) {
                url = "/api/city/county/v1/temp/view/three";
            }
        }

        // The province argument is fixed. The page number is sent as a string, so page 2 becomes
        // "2".
        mPresenter.getCityList1(url, "山东省", city, county, "" + mNextRequestPage);
    }

    private void handleItemClick(int position) {
        List<CityListBean.ListBean> data = mAdapter.getData();
        // An empty list ignores the click. A null entry or an empty mobileUrl shows an
        // address-error toast; otherwise the URL is resolved as an in-app route.
        if (data.size() > 0) {
            CityListBean.ListBean zxConvertData = data.get(position);
            if (zxConvertData != null) {
                if (TextUtils.isEmpty(zxConvertData.mobileUrl)) {
                    ToastUtils.showLong("地址错误");
                } else {
                    HiosHelperNew.resolveAd(getActivity(), getActivity(), zxConvertData.mobileUrl);
                }
            } else {
                ToastUtils.showLong("地址错误");
            }
        }
    }

    @Override
    protected void onclickAdd() {
        if (mAdapter != null) {
            // Every item click only shows a not-yet-available toast and opens no route.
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
        // newInstance always sets arguments, so this read is non-null when the fragment is built
        // through it. A missing "feileiBean" leaves the bean null, which selects the default
        // endpoint.
        bjyyBeanYewu3 = (BjyyBeanYewu3) getArguments()
                .getSerializable("feileiBean");

        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter filter2 = new IntentFilter();
        filter2.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter2.addAction("DtFragmentService");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter2);

        mPresenter = new CityList1Presenter();
        mPresenter.onCreate(this);

        // A GridLayoutManager with span count 1 lays the items out as a single vertical column.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        mAdapter = new CityListAdapter();
        recyclerView1.setAdapter(mAdapter);
        emptyview1.notices("暂无数据", "网络出了点问题",
                "正在加载…", "");
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(mAdapter);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter);
    }

    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The region is read only for its side effect, and the result is discarded. The
                // handler sets isRresh but triggers no reload.
                if ("DtFragmentService".equals(intent.getAction())) {
                    AppModel.Companion.getRegion();
                    isRresh = true;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // super runs first; then the presenter is detached and the receiver unregistered. Nulling
        // the receiver makes a repeated onDestroy skip the second unregister.
        super.onDestroy();
        CityList1Presenter mPresenter = this.mPresenter;
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        if (mMessageReceiver != null) {
            LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
    }
}
