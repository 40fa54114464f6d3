/*
 * Supplies the banner row, view type 2, for a multi-type list of ZXConvertData. Each bind builds a
 * new banner adapter from the item's banner data, styles a circle indicator, and sets a click
 * listener that opens the tapped entry's URL through HiosHelperNew.resolveAd.
 */
package com.pelvivel.appindexdt.one.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.one.news.model.ZXConvertData;
import com.pelvivel.biz2.bean.home.ClassificationBean;
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

public class ZXBannerProvider2 extends BaseItemProvider<ZXConvertData, BaseViewHolder> {
    @Override
    public int viewType() {
        // The multi-type adapter picks this provider for items whose type equals 2, so the data's
        // type for banner rows must match this value.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_zx_banner;
    }

    @Override
    public void convert(BaseViewHolder helper, ZXConvertData data, int position) {
        if (helper == null) {
            return;
        }
        // A new MkFLunboAdapter1 is set on every bind, so a recycled row always shows the current
        // item's banner data.
        Banner<ClassificationBean, MkFLunboAdapter1> banner = helper.getView(R.id.banner);
        banner.setAdapter(new MkFLunboAdapter1(data.getBannerData()));
        banner.setIndicator(new CircleIndicator(banner.getContext()));
        banner.setIndicatorGravity(2);
        banner.setIndicatorNormalColor(Color.parseColor("#C3C3C3"));
        banner.setIndicatorSpace(BannerUtils.dp2px(4));
        banner.setIndicatorRadius(0);
        banner.setOnBannerListener(new OnBannerListener<ClassificationBean>() {
            @Override
            public void OnBannerClick(ClassificationBean data, int position) {
                String url = data.getUrl();
                LogUtils.d(url + "position：" + position);
                Context context = helper.itemView.getContext();

                // Every click is logged first. The URL is opened only when it is non-null and
                // non-empty and the row's context is an Activity, because resolveAd takes an
                // Activity as its first argument.
                if (url != null && !"".equals(url)) {
                    if (context instanceof Activity) {
                        HiosHelperNew.resolveAd((Activity) context, context, url);
                    }

                }
            }
        });
    }
}
