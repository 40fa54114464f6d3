/*
 * Shows a paged, single-column list of city items in a fragment built from a serialized category
 * bean, fetching them through CityListPresenter and rendering them with CityListAdapter.
 * findviewAdd has to run before any load, because it registers a local broadcast receiver, creates
 * the presenter with this fragment as its view, and sets up the list and empty view. The base
 * class's load hooks then call init_adapter. refreshData builds the request from the saved region,
 * or from the cached city when there is none. The presenter's OnBanner callbacks hand results to
 * the base class's OnOrder success, no-data or failure handling. onDestroy unregisters the
 * receiver and detaches the presenter.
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
import androidx.recyclerview.widget.RecyclerView;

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
import com.just.agentweb.geek.hois3.HiosHelperNew;

import java.util.List;

public class DtFragmentCityList extends SlbBaseFragmentViewPageYewuList2 implements CityListView {

    private CityListAdapter mAdapter;

    public MessageReceiverIndex mMessageReceiver;
    private boolean isRresh;

    /**
     * The bean is stored under the "feileiBean" argument key so it survives fragment recreation;
     * Bundle.putSerializable requires it to be Serializable.
     */
    public static DtFragmentCityList getInstance(BjyyBeanYewu3 bean) {

        DtFragmentCityList recommandFragment = new DtFragmentCityList();
        Bundle bundle = new Bundle();
        bundle.putSerializable("feileiBean", bean);
        recommandFragment.setArguments(bundle);
        //传递元素

        return recommandFragment;
    }


    /**
     * Paging goes back to 1 before reloading, so the request asks for the first page rather than
     * the page the list had reached.
     */
    @Override
    public void call(Object value) {
        mNextRequestPage = 1;
        refreshData();

    }

    @Override
    protected void donetworkAdd() {
        // The empty view switches to its loading state before init_adapter starts the load.
        emptyview1.loading();

        init_adapter(mAdapter);

    }

    @Override
    protected void retryDataAdd() {
        refreshData();

    }

    private CityListPresenter mPresenter;

    /**
     * Does nothing until findviewAdd has created the presenter. With no saved region, it takes the
     * city from the cached "city" DwCity and leaves county empty. With a saved region, city and
     * county come from its admName fields, and each stays empty when that part is null. The
     * province is fixed, the first argument is empty, and the page goes as a string, e.g. page 1
     * becomes "1".
     */
    private void refreshData() {
        if (mPresenter != null) {

            String city = "";
            String county = "";
            SaveRegionYewu region = AppModel.Companion.getRegionBean();
            if (region == null) {
                DwCity bean = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
                city = bean.getName();
            } else {
                if (region.city != null) {
                    city = region.city.admName;
                }
                if (region.region != null) {
                    county = region.region.admName;
                }
            }
            mPresenter.getCityList("", "山东省", city, county, "" + mNextRequestPage);
        }
    }


    /**
     * Opens the item's mobileUrl through HiosHelperNew.resolveAd. A null item or an empty URL
     * shows an error toast instead, and an empty list returns without doing anything.
     */
    private void handleItemClick(int position) {
        List<CityListBean.ListBean> data = mAdapter.getData();
        if (data.size() > 0) {
            CityListBean.ListBean zxConvertData = data.get(position);
            if (zxConvertData != null) {
                if (TextUtils.isEmpty(zxConvertData.mobileUrl)) {
                    ToastUtils.showLong("地址错误");
                    return;
                }
                HiosHelperNew.resolveAd(getActivity(), getActivity(), zxConvertData.mobileUrl);
            } else {
                ToastUtils.showLong("地址错误");
            }
        }

    }

    @Override
    protected void onclickAdd() {
        if (mAdapter != null) {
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

        IntentFilter intentFilter = null;
        // The receiver listens for the "DtFragmentService" action on the activity's local
        // broadcast manager, and onDestroy unregisters it from that same manager.
        mMessageReceiver = new MessageReceiverIndex();
        intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("DtFragmentService");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, intentFilter);

        // The presenter must exist before any refreshData call, and onCreate(this) makes this
        // fragment the CityListView that receives its callbacks.
        mPresenter = new CityListPresenter();
        mPresenter.onCreate(this);


        // A GridLayoutManager with a span count of 1 lays the items out as a plain vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false));
        mAdapter = new CityListAdapter();
        recyclerView1.setAdapter(mAdapter);

        // Pull-to-refresh is off, so reloads go through call() and the retry and load hooks
        // instead.
        refreshLayout1.setEnableRefresh(false);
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering needs the activity to reach the same manager instance. Clearing the field
        // stops a second pass from unregistering again.
        if (mMessageReceiver != null && getActivity() != null) {
            LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_list;

    }

    @Override
    public void OnBannerSuccess(CityListBean bean) {
        if (bean.list_data != null && bean.list_data.size() > 0) {
            this.OnOrderSuccess(bean.list_data);
        } else {
            this.OnOrderNodata();
        }
    }

    @Override
    public void OnBannerNodata(String bean) {
        this.OnOrderNodata();
    }

    @Override
    public void OnBannerFail(String msg) {
        this.OnOrderFail();
    }


    /**
     * On the "DtFragmentService" action it calls AppModel.Companion.getRegion() and sets isRresh.
     * Any exception raised while handling the broadcast is caught and dropped.
     */
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if ("DtFragmentService".equals(action)) {

                    AppModel.Companion.getRegion();
                    isRresh = true;
                    //刷新
                }
            } catch (Exception e) {
            }
        }
    }

}
