/*
 * Shows the same audio-visual items as a Banner gallery with a circle indicator instead of a card
 * stack. It fetches from the same endpoint but sends the user id rather than the username. setup
 * shows the ll_spzydtws section only when IdentityUtils.isSHow("XXZYDTWS") is true, then builds
 * the presenter and the banner. onResume and a "refresh" call fetch the first five items, and
 * onAvBannerSuccess hands the refilled list to the adapter. An item tap must pass the login helper
 * before it opens the small-video screen and records a tracking event. The click handler reads the
 * same datas list the adapter shows.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvivel.appcommon.base.IdentityUtils;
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

    private AudioVisualPresenter mPresenter;
    private DtAudioWsBannerAdapter2 mAdapter;
    private Banner banner;
    /**
     * A single list instance shared by the adapter and the click handler; it is refilled in place
     * and never replaced.
     */
    private List<DtAudioVisualYeWu.DtAudioVisual> datas = new ArrayList<>();

    /**
     * Sends the cached user's id, or null when no user or result is cached, asking for page 1 with
     * five items.
     */
    private void doNetwork() {
        FgrxxBean mFgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (mFgrxxBean == null || mFgrxxBean.getResult() == null) {
            mPresenter.getBanner("/api/index/v1/app/micro/vision", 1, 5, null);
        } else {
            mPresenter.getBanner("/api/index/v1/app/micro/vision", 1, 5, mFgrxxBean.getResult().getUserId());
        }
    }

    public static DtListenWSFragment1 newInstance() {
        DtListenWSFragment1 fragment_find = new DtListenWSFragment1();
        Bundle args = new Bundle();
        fragment_find.setArguments(args);
        return fragment_find;
    }

    @Override
    public void call(Object obj) {
        super.call(obj);
        if (obj.equals("refresh")) {
            doNetwork();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt_ws1;
    }

    @Override
    public void onAvBannerSuccess(@NonNull DtAudioVisualYeWu result) {
        datas.clear();
        datas.addAll(result.list);
        // Passes the same refilled list back to the adapter before notifying it, so the adapter
        // holds the current contents.
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();

        // The parent is cast to DtListenFragment, so this fragment must only be nested in that
        // fragment.
        if (getParentFragment() != null) {
            ((DtListenFragment) getParentFragment()).loadSuccess();
        }
    }

    @Override
    public void onAvBannerFail(@Nullable String message) {

    }

    @Override
    public void onAvBannerNodata(@Nullable String message) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_header) {
            StartOldAppUtil.INSTANCE.startSmallVideo(requireActivity(), "灯塔微视");
        }
    }

    @Override
    public void onDestroy() {
        // Unlike the stack variant, super.onDestroy runs first and the presenter is released
        // afterwards; mPresenter is null if setup never ran.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }

    @Override
    public void onResume() {
        doNetwork();
        super.onResume();
    }

    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        LinearLayout ll_spzydtws = (LinearLayout) v.findViewById(R.id.ll_spzydtws);
        // The section is hidden with GONE, not INVISIBLE, so it takes no layout space when the
        // identity check fails.
        if (IdentityUtils.isSHow("XXZYDTWS")) {
            ll_spzydtws.setVisibility(View.VISIBLE);
        } else {
            ll_spzydtws.setVisibility(View.GONE);
        }
        TextView tv_header_name = (TextView) v.findViewById(R.id.tv_header_name);

        v.findViewById(R.id.ll_header).setOnClickListener(this);

        tv_header_name.setText("灯塔微视");

        mPresenter = new AudioVisualPresenter();
        mPresenter.onCreate(this);

        banner = v.findViewById(R.id.banner);

        // The second argument is true, so the circle indicator is attached inside the banner
        // view. Its margins below put the bottom margin at 12dp, converted to px.
        banner.setIndicator(new CircleIndicator(getActivity()), true);
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        banner.setBannerGalleryMZ(25);
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(24 / 2f)));

        mAdapter = new DtAudioWsBannerAdapter2(datas);
        banner.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new DtAudioWsBannerAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Navigation and tracking are wrapped in a Runnable handed to the login helper,
                // which decides whether and when it runs.
                SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        // The last argument is true only when the list holds five or fewer items;
                        // for example, 5 items gives true and 6 gives false.
                        StartOldAppUtil.INSTANCE.startSmallVideoTj(getActivity(), position, datas, datas.size() <= 5);
                        // position indexes the current list when the Runnable runs, so the logged
                        // name and id come from whatever the list holds at that moment.
                        BuriedPointUtils.setBuriedSearchResult("dt-cms_details", datas.get(position).name, "灯塔微视详情", "cms", datas.get(position).id, datas.get(position).name, "", "");
                    }
                });
            }
        });
    }
}
