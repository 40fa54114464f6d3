/*
 * Shows a carousel of banner items for the user's current region and opens a tapped item's mobile
 * URL in a web activity. setup registers a local receiver for the "DtFragmentService" action, sets
 * up the banner indicator and sends the first request through donetwork, and call repeats that
 * request. The presenter is created on the first request and answers through the OnBanner
 * callbacks. onDestroy releases the presenter and unregisters the receiver.
 */
package com.pelvivel.appindexdt.one;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.CityLunboAdapter;
import com.pelvivel.biz2.bean.CityBannerBean;
import com.pelvivel.biz2.bean.region.SaveRegionYewu;
import com.pelvivel.biz2.presenter.CityBannerPresenter;
import com.pelvivel.biz2.view.CityBannerView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.viewpager2.bean.DataBean;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 轮播图
 */

public class DtFragment111 extends SlbBaseLazyFragmentNew implements CityBannerView {

    private Banner banner;
    private CityBannerPresenter cityBannerPresenter;
    private RoundLinesIndicator roundLinesIndicator;
    private MessageReceiverService mMessageReceiver;

    @Override
    public void call(Object ids) {
        String id = (String) ids;
        donetwork();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt1_1_1;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        //注册广播
        if (mMessageReceiver != null) {
            LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new MessageReceiverService();
        IntentFilter mFilter = new IntentFilter();
        mFilter.setPriority(1000);//设置最高优先级
        mFilter.addAction("DtFragmentService");
        LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).registerReceiver(mMessageReceiver, mFilter);
        banner = rootView.findViewById(R.id.banner);
        CircleIndicator circleIndicator = new CircleIndicator(getActivity());
        banner.setIndicator(circleIndicator);
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        // The indicator sits on the right, with the library's default right margin and a 12 dp
        // bottom margin converted to pixels.
        banner.setIndicatorMargins(new IndicatorConfig.Margins
                (0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12)));
        roundLinesIndicator = rootView.findViewById(R.id.indicator);
        donetwork();
    }

    /**
     * Creates and binds the presenter on first use so later calls reuse it, then works out the
     * region and asks for banner data; the result arrives later in one of the OnBanner callbacks.
     */
    private void donetwork() {
        if (cityBannerPresenter == null) {
            cityBannerPresenter = new CityBannerPresenter();
            cityBannerPresenter.onCreate(DtFragment111.this);
        }
        //-----判断切换的城市
        String city = "";
        String county = "";
        // A region saved in AppModel wins. Only when it is null is the city read from the cached
        // "city" JSON in MMKV, and the county then stays empty. A saved region with a null city or
        // region part leaves that value as the empty string.
        SaveRegionYewu saveRegionYewu = AppModel.Companion.getRegionBean();
        if (saveRegionYewu == null) {
            DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
            city = dwCity.getName();
        } else {
            if (saveRegionYewu.city != null) {
                city = saveRegionYewu.city.admName;
            }
            if (saveRegionYewu.region != null) {
                county = saveRegionYewu.region.admName;
            }
        }
        // For example, a saved region with city X and no region part sends ("", "山东省", X, "",
        // "1"); the province is fixed here and not taken from the region.
        cityBannerPresenter.getCityBanner("", "山东省", city, county, "1");
    }


    /**
     * 模拟更新新的集合数据
     */
    private void updateData() {
        List<DataBean> beans = DataBean.getTestData();
        banner.setDatas(beans);
    }

    /**
     * 设置指示器样式
     */
    private void setIndicator() {
        // The round-line indicator already lives in the layout, so false is passed and the banner
        // uses it without adding it as a child; its selected dash is 15 dp wide.
        roundLinesIndicator.setVisibility(View.VISIBLE);
        //设置指示器
        banner.setIndicator(roundLinesIndicator, false);
        //设置首页指示器的宽度
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));
    }

    @Override
    public void onDestroy() {
        if (cityBannerPresenter != null) {
            cityBannerPresenter.onDestory();
        }
        // The receiver was registered through the activity's application context, so it is
        // unregistered only while an activity is still attached; clearing the field lets a later
        // setup start fresh.
        if (mMessageReceiver != null && getActivity() != null) {
            LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void OnBannerSuccess(CityBannerBean bean) {
        banner.setAdapter(new CityLunboAdapter(bean.result));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Items are cast to CityBannerBean.ListBean; a null item or an empty mobileUrl
                // shows the same error toast instead of starting an activity.
                if (data != null) {
                    if (!TextUtils.isEmpty(((CityBannerBean.ListBean) data).mobileUrl)) {
                        // The intent action is the app's package name plus a fixed suffix, so it
                        // resolves to the activity in this app that declares that action; the URL
                        // and a show-toolbar flag go along as extras.
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                        intent.putExtra(
                                "url", ((CityBannerBean.ListBean) data).mobileUrl);
                        intent.putExtra(
                                "isShowtoolbar", true);
                        startActivity(intent);
                    } else {
                        ToastUtils.showLong("地址错误");
                    }
                } else {
                    ToastUtils.showLong("地址错误");
                }
            }
        });
    }

    @Override
    public void OnBannerNodata(String bean) {

    }

    @Override
    public void OnBannerFail(String bean) {
        ToastUtils.showLong(bean);
    }

    /**
     * 定义广播接收器
     */
    public class MessageReceiverService extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On the "DtFragmentService" action it only reads the region from AppModel, and the
            // banner is not requested again here. Any exception is caught and dropped inside
            // onReceive.
            try {
                //-----判断切换的城市
                if ("DtFragmentService".equals(intent.getAction())) {
                    AppModel.Companion.getRegion();
                }
            } catch (Exception e) {
            }
        }
    }

}
