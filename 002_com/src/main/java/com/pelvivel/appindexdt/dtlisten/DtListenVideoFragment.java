/*
 * Lazy fragment that lists recommended videos for one fixed channel under a fixed header title.
 * setup creates the presenter, the adapter and both click handlers; each onResume and each
 * "refresh" call then request the list again through the presenter. The presenter answers through
 * the DtVideoRecView callbacks: onVideoRecSuccess replaces both the adapter data and
 * videoRecBeans, which the header's right button reads. Requests depend on mPresenter, which setup
 * creates.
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

public class DtListenVideoFragment extends SlbBaseLazyFragmentNew implements DtVideoRecView {


    private RecyclerView recyclerView;


    private DtListenVideoAdapter adapter;

    private TextView iv_right;

    private AudioVisualPresenter mPresenter;

    /**
     * Starts empty, so the right button does nothing until the first successful load; after that
     * it holds the same list the adapter shows.
     */
    List<VideoRecYeWu.VideoRecBean> videoRecBeans = new ArrayList<>();

    public static DtListenVideoFragment newInstance() {
        DtListenVideoFragment fragment = new DtListenVideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        TextView tvName = rootView.findViewById(R.id.tv_header_name);
        tvName.setText("共产党员");
        recyclerView = rootView.findViewById(R.id.recycler);
        iv_right = rootView.findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);

        mPresenter = new AudioVisualPresenter();
        mPresenter.setDtVideoRecView(this);

        adapter = new DtListenVideoAdapter();
        // Anonymous subclass whose canScrollVertically always returns true, whatever the base
        // manager would decide.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }

        };

        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so the list does not pass scroll events on to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Navigation and tracking are wrapped in a Runnable handed to the login helper,
                // not run directly. The tapped row is looked up again by position inside the
                // Runnable.
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        StartOldAppUtil.INSTANCE.startVideoSpecial1(requireActivity(), ((VideoRecYeWu.VideoRecBean) adapter.getItem(position)).id);
                        // Tracking event that records the tapped item's title and id together with
                        // this list's fixed label.
                        BuriedPointUtils.setBuriedSearchResult("dt-cms_details", ((VideoRecYeWu.VideoRecBean) adapter.getItem(position)).title, "共产党员电视栏目列表", "cms", ((VideoRecYeWu.VideoRecBean) adapter.getItem(position)).id, "", "", "");
                    }
                });
            }

        });

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean.result is stored by reference in onVideoRecSuccess and may be null or
                // empty, hence both checks before reading element 0.
                if (videoRecBeans != null && videoRecBeans.size() > 0) {
                    // The whole channel is opened using the channel_id of the first item only.
                    StartOldAppUtil.INSTANCE.startVideoSpecial(requireActivity(), videoRecBeans.get(0).channel_id);
                }
            }
        });

    }


    @Override
    public void onResume() {
        // The list is fetched again on every resume, before super.onResume runs.
        donewtwork();
        super.onResume();
    }

    @Override
    public void call(Object value) {
        super.call(value);
        // Only the string "refresh" triggers a reload; any other value is handled by super.call
        // alone.
        if (value.equals("refresh")) {
            donewtwork();
        }
    }

    private void donewtwork() {
        mPresenter.getVideoRec("/api/index/v1/app/video/recommend/member");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt_video;
    }

    @Override
    public void onVideoRecSuccess(VideoRecYeWu bean) {
        // setNewData swaps out the whole list. The same reference is then kept for the right
        // button.
        adapter.setNewData(bean.result);
        videoRecBeans = bean.result;
    }

    /**
     * No-data and failure results leave the list and videoRecBeans as they were.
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
        // mPresenter is null if setup never ran, so the release is guarded.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }
}
