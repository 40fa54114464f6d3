/*
 * Loads and shows a city banner carousel. The area comes from the stored region selection or,
 * failing that, the cached city. setup registers a local receiver for "DtFragmentService",
 * configures the banner indicator and sends the first request through donetwork; call, which the
 * parent page invokes on pull-to-refresh, repeats the request. OnBannerSuccess binds the result to
 * a CityLunboAdapter, and items that carry a mobile URL open a web page screen.
 */
package com.pelvivel.appindexdt.one;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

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

/**
 * 城市轮播
 */
public class DtFragment111 extends SlbBaseLazyFragmentNew implements CityBannerView {
    private Banner banner;
    private CityBannerPresenter cityBannerPresenter;
    private MessageReceiverService mMessageReceiver;
    private RoundLinesIndicator roundLinesIndicator;

    @Override
    public void call(Object obj) {
        // The argument is only cast; a non-String object throws ClassCastException before the
        // reload.
        String str = (String) obj;
        donetwork();
    }

    /**
     * 轮播
     */
    private void donetwork() {
        // The presenter is created lazily, so a call that arrives before setup can still issue the
        // request.
        if (cityBannerPresenter == null) {
            cityBannerPresenter = new CityBannerPresenter();
            cityBannerPresenter.onCreate(this);
        }
        String ss = "";
        SaveRegionYewu saveRegionYewu = AppModel.Companion.getRegionBean();
        // Without a region bean, the cached city name is sent as the city with an empty region.
        // Otherwise the city and region names are sent, each empty if that part is missing. The
        // province is always the fixed string "山东省".
        if (saveRegionYewu == null) {
            DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
            ss = dwCity != null ? dwCity.getName() : "";
            cityBannerPresenter.getCityBanner("", "山东省", ss, "", "1");
        } else {
            String city = "";
            String region = "";
            if (saveRegionYewu.city != null) {
                city = saveRegionYewu.city.admName;
            }
            if (saveRegionYewu.region != null) {
                region = saveRegionYewu.region.admName;
            }
            cityBannerPresenter.getCityBanner("", "山东省", city, region, "1");

        }
    }

    @Override
    public void onDestroy() {
        if (cityBannerPresenter != null) {
            cityBannerPresenter.onDestory();
        }
        // Guards against a detached fragment; the receiver reference is cleared so it is not
        // unregistered twice.
        if (mMessageReceiver != null && getActivity() != null) {
            LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt1_1_1;
    }

    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);

        // to init IntentFilter
        if (mMessageReceiver != null) {
            LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new MessageReceiverService();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("DtFragmentService");
        LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).registerReceiver(mMessageReceiver, intentFilter);

        banner = v.findViewById(R.id.banner);
        banner.setIndicator(new CircleIndicator(getActivity()));
        //指示器设置居右
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        // Places the circle indicator at the bottom right, 12 dp above the edge.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12)));

        roundLinesIndicator = v.findViewById(R.id.indicator);

        donetwork();
    }

    private void setIndicator() {
        roundLinesIndicator.setVisibility(View.VISIBLE);
        banner.setIndicator(roundLinesIndicator, false);
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));
    }

    private void updateData() {
        banner.setDatas(DataBean.getTestData());
    }

    @Override
    public void OnBannerSuccess(CityBannerBean cityBannerBean) {
        // Each success replaces the adapter, so the banner always shows only the latest result
        // list.
        banner.setAdapter(new CityLunboAdapter(cityBannerBean.result));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Items without data or without a mobileUrl only show the "地址错误" toast.
                if (data != null) {
                    CityBannerBean.ListBean listBean = (CityBannerBean.ListBean) data;
                    if (!TextUtils.isEmpty(listBean.mobileUrl)) {
                        String pkname = AppUtils.getAppPackageName();
                        // An implicit intent whose action is built from the app package name; it
                        // carries the URL and a flag to show the toolbar.
                        Intent intent = new Intent(pkname + ".hs.act.slbapp.H5WebAct");
                        intent.putExtra("url", listBean.mobileUrl);
                        intent.putExtra("isShowtoolbar", true);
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
    public void OnBannerFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnBannerNodata(String msg) {

    }


    /**
     * 接收区域变化广播
     */
    public class MessageReceiverService extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("DtFragmentService".equals(intent.getAction())) {
                    AppModel.Companion.getRegion();
                }
            } catch (Exception e) {

            }
        }
    }
}
