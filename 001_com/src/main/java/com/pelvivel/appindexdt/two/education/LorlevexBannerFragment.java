/*
 * Shows a swiping image banner in a lazily loaded fragment. setup finds the banner and a
 * round-lines indicator view in the layout, then runs onclick and donetwork in that order.
 * donetwork fills the banner from the five fixed entries of getTestData and attaches a centered
 * circle indicator. Tapping an entry shows a long toast with that entry's title and logs its
 * position. setIndicator swaps in the layout's own round-lines indicator with a wider selected
 * mark, and updateData reloads the banner from DataBean's own test list.
 */
package com.pelvivel.appindexdt.two.education;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.MkFLunboAdapter;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.viewpager2.bean.DataBean;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LorlevexBannerFragment extends SlbBaseLazyFragmentNew {

    private Banner banner;
    private RoundLinesIndicator roundLinesIndicator;

    /**
     * The click data is cast to DataBean, so the list given to the adapter must hold only DataBean
     * entries; any other type would throw ClassCastException on tap.
     */
    private void donetwork() {
        banner.setAdapter(new MkFLunboAdapter(getTestData()));
        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        // Left and top margins are 0, the right margin is the library default, and the bottom
        // margin is 12dp converted to pixels for the current screen density.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12)));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                ToastUtils.showLong(((DataBean) data).title);
                LogUtils.d("position：" + position);
            }
        });
    }

    /**
     * 这里只是模拟网络数据
     */
    public static List<DataBean> getTestData() {
        // Each call builds a new list of five entries, each from an image URL, an empty string and
        // 1.
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean("https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg", "", 1));
        list.add(new DataBean("https://img.zcool.cn/community/01639a56fb62ff6ac725794891960d.jpg", "", 1));
        list.add(new DataBean("https://img.zcool.cn/community/01270156fb62fd6ac72579485aa893.jpg", "", 1));
        list.add(new DataBean("https://img.zcool.cn/community/01233056fb62fe32f875a9447400e1.jpg", "", 1));
        list.add(new DataBean("https://img.zcool.cn/community/016a2256fb63006ac7257948f83349.jpg", "", 1));
        return list;
    }



    /**
     * The indicator is made visible first; passing false keeps it where the layout places it
     * instead of attaching it inside the banner, and the selected mark is 15dp wide.
     */
    private void setIndicator() {
        roundLinesIndicator.setVisibility(View.VISIBLE);
        banner.setIndicator(roundLinesIndicator, false);
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));
    }

    /**
     * The value is cast to String, so any other type throws ClassCastException before the toast.
     */
    @Override
    public void call(Object data) {
        ToastUtils.showLong((String) data);
    }

    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        // Both views must be found before donetwork runs, because it uses banner without a null
        // check.
        banner = rootView.findViewById(R.id.banner);
        roundLinesIndicator = rootView.findViewById(R.id.indicator);
        onclick();
        donetwork();
    }

    private void onclick() {

    }

    /**
     * Replaces the banner's items with DataBean's own test list rather than this class's
     * getTestData.
     */
    private void updateData() {
        banner.setDatas(DataBean.getTestData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lorlevex_banner_fragment;
    }
}
