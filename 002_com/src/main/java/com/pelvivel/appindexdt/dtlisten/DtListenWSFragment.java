/*
 * Shows micro-video cards in a stack-style RecyclerView and keeps a caption (name and like count)
 * in step with the current card. DtListenStackLayoutManager is built from a DtStackConfig and
 * reports the current position through its change callback; that callback and onAvBannerSuccess
 * both write the captions and share mPos. Data is fetched on each resume or "refresh" message. A
 * success clears and refills datas, notifies the adapter and tells the parent DtListenFragment
 * that loading finished. Tapping the header opens the full small-video screen.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DtAudioWsBannerAdapter1;
import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.home.AudioVisualPresenter;
import com.pelvivel.biz2.view.home.DtAudioVisualView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

public class DtListenWSFragment extends SlbBaseLazyFragmentNew implements DtAudioVisualView, View.OnClickListener {


    private RecyclerView recyclerview;
    private TextView tv_banner_name;
    private TextView tv_banner_collect;
    /**
     * The adapter receives this exact list instance, and later updates mutate it in place with
     * clear/addAll. This is why notifyDataSetChanged is enough for the adapter to see new items.
     */
    private List<DtAudioVisualYeWu.DtAudioVisual> datas = new ArrayList<>();
    private DtAudioWsBannerAdapter1 mAdapter;
    private DtListenStackLayoutManager layoutManager;
    private AudioVisualPresenter mPresenter;
    /**
     * Index of the card last reported by the layout manager, reused to refill the captions after a
     * reload.
     */
    private int mPos = 0;

    public static DtListenWSFragment newInstance() {
        DtListenWSFragment fragment = new DtListenWSFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        TextView tvName = rootView.findViewById(R.id.tv_header_name);
        tv_banner_name = rootView.findViewById(R.id.tv_banner_name);
        tv_banner_collect = rootView.findViewById(R.id.tv_banner_collect);
        rootView.findViewById(R.id.ll_header).setOnClickListener(this);
        tvName.setText("灯塔微视");

        mPresenter = new AudioVisualPresenter();
        mPresenter.onCreate(this);
        recyclerview = rootView.findViewById(R.id.recyclerview);
        // Overrides the DtStackConfig defaults of space 60 and maxStackCount 3. mScrollTime and
        // parallex keep their defaults of 3000 and 1.0.
        DtStackConfig config = new DtStackConfig();
        config.secondaryScale = 0.8f;
        config.scaleRatio = 0.4f;
        config.maxStackCount = 5;
        config.initialStackCount = 0;
        config.space = getResources().getDimensionPixelOffset(R.dimen.item_space);
        config.align = DtStackAlign.LEFT;//LEFT,RIGHT,TOP,BOTTOM
        layoutManager = new DtListenStackLayoutManager(config, getContext());
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new DtAudioWsBannerAdapter1(datas);
        recyclerview.setAdapter(mAdapter);
        layoutManager.setChangePosLinsenter(new DtListenStackLayoutManager.ChangePosLinsenter() {
            @Override
            public void change(int pos) {
                // mPos is assigned before the lookups. If pos falls outside datas, for example
                // before the first load, the exception is swallowed and the captions stay
                // unchanged, but mPos keeps the new value.
                try {
                    mPos = pos;
                    tv_banner_name.setText(datas.get(pos).name);
                    tv_banner_collect.setText("" + datas.get(pos).likeSum);
                } catch (Exception e) {

                }
            }
        });
        layoutManager.stopScroll();
        layoutManager.startScroll();
    }


    @Override
    public void onResume() {
        doNetwork();
        super.onResume();
    }

    private void doNetwork() {
        // Cached user info is read from MMKV under "userInfo". If it or its result is missing,
        // null is passed as the last argument.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null && fgrxxBean.getResult() != null) {
            // Both branches use the same endpoint and numeric arguments; only the username
            // argument differs.
            mPresenter.getBanner("/api/index/v1/app/micro/vision", 1, 5, fgrxxBean.getResult().getUsername());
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
        return R.layout.fragment_dt_ws;
    }

    @Override
    public void onAvBannerSuccess(DtAudioVisualYeWu bean) {
        datas.clear();
        datas.addAll(bean.list);
        // An empty result skips the caption update, so the previous name and like count stay on
        // screen.
        if (datas.size() > 0) {
            // mPos comes from the last change callback and is capped to the last index of the
            // new list.
            if (mPos >= datas.size()) {
                mPos = datas.size() - 1;
            }
            // Example: if mPos is 4 and only 3 items arrive, the captions show index 2.
            tv_banner_name.setText(datas.get(mPos).name);
            tv_banner_collect.setText("" + datas.get(mPos).likeSum);
        }
        // Needed because datas was changed in place, not replaced.
        mAdapter.notifyDataSetChanged();
        if (getParentFragment() != null) {
            ((DtListenFragment) getParentFragment()).loadSuccess();
        }
    }

    @Override
    public void onDestroy() {
        // Here the presenter is released before super.onDestroy, the reverse of the other
        // fragments' order.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onAvBannerNodata(String bean) {
    }

    @Override
    public void onAvBannerFail(String msg) {
    }

    @Override
    public void onClick(View v) {
        // The header is the only view registered with this listener; the check still filters by
        // id.
        if (v.getId() == R.id.ll_header) {
            StartOldAppUtil.INSTANCE.startSmallVideo(requireActivity(), "灯塔微视");
        }
    }
}
