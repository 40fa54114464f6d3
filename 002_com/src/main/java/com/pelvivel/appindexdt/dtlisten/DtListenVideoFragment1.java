/*
 * Fragment that shows a second fixed channel's recommended videos, using the same row adapter and
 * click behaviour. setup wires everything once. Every resume or "refresh" message asks
 * AudioVisualPresenter.getVideoRec1 for this channel's path, and the success callback fills both
 * the adapter and videoRecBeans. The header's right button opens the channel named by the first
 * loaded item's channel_id. It uses its own layout, fragment_dt_video1.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.VideoRecYeWu;
import com.pelvivel.biz2.presenter.home.AudioVisualPresenter;
import com.pelvivel.biz2.view.home.DtVideoRecView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.SlbLoginUtil;

import java.util.ArrayList;
import java.util.List;

public class DtListenVideoFragment1 extends SlbBaseLazyFragmentNew implements DtVideoRecView {


    private RecyclerView recyclerView;


    private DtListenVideoAdapter adapter;

    private TextView iv_right;

    private AudioVisualPresenter mPresenter;

    /**
     * Holds the latest success result. It stays empty until then, which keeps the right button
     * inert.
     */
    List<VideoRecYeWu.VideoRecBean> videoRecBeans = new ArrayList<>();


    public static DtListenVideoFragment1 newInstance() {
        DtListenVideoFragment1 fragment = new DtListenVideoFragment1();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        TextView tvName = rootView.findViewById(R.id.tv_header_name);
        tvName.setText("齐鲁先锋");
        recyclerView = rootView.findViewById(R.id.recycler);
        iv_right = rootView.findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);

        mPresenter = new AudioVisualPresenter();
        mPresenter.setDtVideoRecView(this);

        adapter = new DtListenVideoAdapter();
        // canScrollVertically is forced to true for this vertical, non-reversed layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }

        };

        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling disabled, a parent scroll container does not receive this list's
        // nested scroll events.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The login helper receives a Runnable that opens the tapped video and logs a
                // tracking event. The item is read from the adapter by position when the Runnable
                // runs.
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        StartOldAppUtil.INSTANCE.startVideoSpecial1(requireActivity(), ((VideoRecYeWu.VideoRecBean) adapter.getItem(position)).id);
                        // The tracking label differs from the other channel's; the event name,
                        // type and empty trailing fields are the same.
                        BuriedPointUtils.setBuriedSearchResult("dt-cms_details", ((VideoRecYeWu.VideoRecBean) adapter.getItem(position)).title, "齐鲁先锋电视栏目列表", "cms", ((VideoRecYeWu.VideoRecBean) adapter.getItem(position)).id, "", "", "");
                    }
                });
            }

        });

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a null result list stored by onVideoRecSuccess, and against an
                // empty one.
                if (videoRecBeans != null && videoRecBeans.size() > 0) {
                    StartOldAppUtil.INSTANCE.startVideoSpecial(requireActivity(), videoRecBeans.get(0).channel_id);
                }
            }
        });

    }


    @Override
    public void onResume() {
        // Reload happens on each resume, ahead of super.onResume.
        donewtwork();
        super.onResume();
    }

    @Override
    public void call(Object value) {
        super.call(value);
        // Reload runs only for the exact "refresh" value passed down to call.
        if (value.equals("refresh")) {
            donewtwork();
        }
    }

    private void donewtwork() {
        // Unlike the other channel's fragment, this calls getVideoRec1 with its own endpoint path.
        mPresenter.getVideoRec1("/api/index/v1/app/video/recommend/qiluPioneer");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt_video1;
    }

    @Override
    public void onVideoRecSuccess(VideoRecYeWu bean) {
        // The adapter's data and videoRecBeans end up pointing at the same result list.
        adapter.setNewData(bean.result);
        videoRecBeans = bean.result;
    }

    /**
     * Empty or failed responses keep whatever was shown before.
     */
    @Override
    public void onVideoRecNodata(String bean) {
    }

    @Override
    public void onVideoRecFail(String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter cleanup runs after super.onDestroy, and only if setup created it.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }
}
