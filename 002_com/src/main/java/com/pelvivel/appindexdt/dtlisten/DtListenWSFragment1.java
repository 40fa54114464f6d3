/*
 * Shows micro-video items in a third-party Banner carousel with a circle indicator, under a fixed
 * header title. setup configures the banner and its adapter, and makes a banner tap open the
 * recommended small-video player behind a login check. Each resume and each "refresh" message
 * request the list through AudioVisualPresenter. onAvBannerSuccess refills the shared datas list,
 * hands it to the adapter and reports loadSuccess to the parent DtListenFragment. A header tap
 * opens the full small-video screen.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DtAudioWsBannerAdapter2;
import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.home.AudioVisualPresenter;
import com.pelvivel.biz2.view.home.DtAudioVisualView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class DtListenWSFragment1 extends SlbBaseLazyFragmentNew implements DtAudioVisualView, View.OnClickListener {


    private Banner banner;
    /**
     * This list is given to the adapter constructor and again through setDatas, and is always
     * refilled in place.
     */
    private List<DtAudioVisualYeWu.DtAudioVisual> datas = new ArrayList<>();
    private DtAudioWsBannerAdapter2 mAdapter;
    private AudioVisualPresenter mPresenter;

    public static DtListenWSFragment1 newInstance() {
        DtListenWSFragment1 fragment = new DtListenWSFragment1();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        TextView tvName = rootView.findViewById(R.id.tv_header_name);
        rootView.findViewById(R.id.ll_header).setOnClickListener(this);
        tvName.setText("党建微视");

        mPresenter = new AudioVisualPresenter();
        mPresenter.onCreate(this);

        banner = rootView.findViewById(R.id.banner);
        // The indicator is placed on the right, with bottom margin BannerUtils.dp2px(12) and right
        // margin BannerConfig.INDICATOR_MARGIN.
        banner.setIndicator(new CircleIndicator(getActivity()), false);
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        banner.setBannerGalleryMZ(25);
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12)));
        mAdapter = new DtAudioWsBannerAdapter2(datas);
        banner.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new DtAudioWsBannerAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // The login helper gets a Runnable, so opening the player and the tracking event
                // are not run directly from the click.
                SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        // The player receives the tapped index, the whole list and a flag from
                        // datas.size() <= 5. For example, 5 items give true and 6 give false.
                        StartOldAppUtil.INSTANCE.startSmallVideoTj(getActivity(), position, datas, datas.size() <= 5);
                        // The tapped item's name is logged twice, in the title slot and again
                        // after its id.
                        BuriedPointUtils.setBuriedSearchResult("dt-cms_details", datas.get(position).name, "灯塔微视详情", "cms", datas.get(position).id, datas.get(position).name, "", "");
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        doNetwork();
        super.onResume();
    }

    private void doNetwork() {
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        // Unlike the stacked-card fragment, this passes the stored user id, not the username; null
        // is passed when no user info is cached.
        if (fgrxxBean != null && fgrxxBean.getResult() != null) {
            mPresenter.getBanner("/api/index/v1/app/micro/vision", 1, 5, fgrxxBean.getResult().getUserId());
        } else {
            mPresenter.getBanner("/api/index/v1/app/micro/vision", 1, 5, null);
        }
    }

    @Override
    public void call(Object value) {
        super.call(value);
        if (value.equals("refresh")) {
            doNetwork();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt_ws1;
    }

    @Override
    public void onAvBannerSuccess(DtAudioVisualYeWu bean) {
        datas.clear();
        // bean.list replaces the previous contents; the list object itself stays the same.
        datas.addAll(bean.list);
        // setDatas and notifyDataSetChanged are both called after the in-place refill, so the
        // banner redraws with the new items.
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
        if (getParentFragment() != null) {
            ((DtListenFragment) getParentFragment()).loadSuccess();
        }
    }

    @Override
    public void onAvBannerNodata(String bean) {
    }

    @Override
    public void onAvBannerFail(String msg) {
    }

    @Override
    public void onClick(View v) {
        // The header opens the small-video screen with the same title string as the stacked-card
        // fragment.
        if (v.getId() == R.id.ll_header) {
            StartOldAppUtil.INSTANCE.startSmallVideo(requireActivity(), "灯塔微视");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Cleanup follows super.onDestroy and is skipped when setup never created the
            // presenter.
            mPresenter.onDestory();
        }
    }
}
