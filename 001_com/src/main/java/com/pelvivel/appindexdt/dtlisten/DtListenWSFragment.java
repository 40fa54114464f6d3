/*
 * Shows audio-visual items as an auto-scrolling card stack, with the name and like count of the
 * front card printed above it. setup finds the views, creates the presenter and builds the stack
 * layout manager. The layout manager's position callback stores the front position in mPos and
 * updates the captions. onResume and a "refresh" call both go through doNetwork, which asks the
 * presenter for the first page of five items. onAvBannerSuccess refills the datas list shared with
 * the adapter, redraws the captions for mPos and tells the parent fragment that loading finished.
 * doNetwork uses mPresenter, so setup must run before it.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

    private AudioVisualPresenter mPresenter;
    private DtAudioWsBannerAdapter1 mAdapter;
    private TextView tv_banner_name, tv_banner_collect;

    private List<DtAudioVisualYeWu.DtAudioVisual> datas = new ArrayList<>();
    private RecyclerView recyclerview;
    private DtListenStackLayoutManager layoutManager;
    /**
     * Last front position reported by the layout manager, kept so that newly arrived data can
     * refill the captions without waiting for the next scroll.
     */
    private int mPos = 0;

    /**
     * Reads the cached user from MMKV and sends the username when there is one, otherwise null,
     * with page 1 and page size 5.
     */
    private void doNetwork() {
        FgrxxBean mFgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (mFgrxxBean == null || mFgrxxBean.getResult() == null) {
            mPresenter.getBanner("/api/index/v1/app/micro/vision", 1, 5, null);
        } else {
            mPresenter.getBanner("/api/index/v1/app/micro/vision", 1, 5, mFgrxxBean.getResult().getUsername());
        }
    }

    public static DtListenWSFragment newInstance() {
        DtListenWSFragment fragment_find = new DtListenWSFragment();
        Bundle args = new Bundle();
        fragment_find.setArguments(args);
        return fragment_find;
    }

    @Override
    public void call(Object obj) {
        super.call(obj);
        // Calls equals on obj, so obj must not be null.
        if (obj.equals("refresh")) {
            doNetwork();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt_ws;
    }

    @Override
    public void onAvBannerSuccess(@NonNull DtAudioVisualYeWu result) {
        // Clears and refills the same list rather than assigning a new one, because the adapter
        // was built on this exact list instance in setup and would otherwise keep showing the old
        // items.
        datas.clear();
        datas.addAll(result.list);

        // When the last reported front position has no item (an empty result included) the
        // captions keep their previous text. Otherwise they show the item at that position.
        if (mPos < datas.size()) {
            tv_banner_name.setText(datas.get(mPos).name);
            tv_banner_collect.setText(datas.get(mPos).likeSum + "");
        }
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
    public void onResume() {
        // Fetches again on every resume, so the stack is reloaded each time the fragment returns
        // to the foreground.
        doNetwork();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // mPresenter is still null if setup never ran.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);

        TextView tv_header_name = (TextView) v.findViewById(R.id.tv_header_name);
        tv_banner_name = (TextView) v.findViewById(R.id.tv_banner_name);
        tv_banner_collect = (TextView) v.findViewById(R.id.tv_banner_collect);

        v.findViewById(R.id.ll_header).setOnClickListener(this);

        tv_header_name.setText("灯塔微视");

        mPresenter = new AudioVisualPresenter();
        mPresenter.onCreate(this);

        recyclerview = v.findViewById(R.id.recyclerview);

        DtStackConfig mConfig = new DtStackConfig();
        mConfig.secondaryScale = 0.8f;
        mConfig.scaleRatio = 0.4f;
        mConfig.maxStackCount = 5;       // 最大显示数目
        mConfig.initialStackCount = 0;   // 初始显示的层叠数目
        mConfig.space = getResources().getDimensionPixelOffset(R.dimen.item_space);
        mConfig.align = DtStackAlign.LEFT;

        layoutManager = new DtListenStackLayoutManager(mConfig, getContext());
        recyclerview.setLayoutManager(layoutManager);

        mAdapter = new DtAudioWsBannerAdapter1(datas);
        recyclerview.setAdapter(mAdapter);

        // mPos is assigned before the list lookup, so it is kept even when the lookup throws. For
        // example, before any data arrives the list is empty, get(0) throws, the exception is
        // swallowed and the captions keep their text.
        layoutManager.setChangePosLinsenter(new DtListenStackLayoutManager.ChangePosLinsenter() {
            @Override
            public void change(int pos) {
                try {
                    mPos = pos;
                    tv_banner_name.setText(datas.get(pos).name);
                    tv_banner_collect.setText(datas.get(pos).likeSum + "");
                } catch (Exception e) {

                }
            }
        });

        layoutManager.stopScroll();
        layoutManager.startScroll();
    }
}
