/*
 * Shows recommendations for another TV column fetched through AudioVisualPresenter.getVideoRec1:
 * the first item becomes a large cover and the rest fill a horizontal list. setup binds the views,
 * registers this fragment as the DtVideoRecView, attaches DtListenVideoAdapter and wires the
 * clicks. A fetch runs on every onResume and on a "refresh" message. onVideoRecSuccess keeps the
 * full response in videoRecBeans and gives the adapter a second list without item 0, so adapter
 * positions are shifted by one from the response.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.VideoRecYeWu;
import com.pelvivel.biz2.presenter.home.AudioVisualPresenter;
import com.pelvivel.biz2.view.home.DtVideoRecView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.SlbLoginUtil;

import java.util.ArrayList;
import java.util.List;

public class DtListenVideoFragment1 extends SlbBaseLazyFragmentNew implements DtVideoRecView {

    private DtListenVideoAdapter adapter;
    private XRecyclerView recyclerView;
    private AudioVisualPresenter mPresenter;
    private TextView iv_right;
    /**
     * Large cover for the first response item, bound in setup and filled in onVideoRecSuccess.
     */
    ImageView iv_cover;
    public static DtListenVideoFragment1 newInstance() {
        DtListenVideoFragment1 fragment = new DtListenVideoFragment1();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override protected int getLayoutId() {
        return R.layout.fragment_dt_video1;
    }
    @Override
    public void call(Object result) {
        super.call(result);
        if (result.equals("refresh")) {
            donewtwork();
        }
    }
    /**
     * Fetches on every resume as well as on refresh, so the page reloads each time it returns.
     */
    @Override public void onResume() {
        donewtwork();
        super.onResume();
    }
    @Override public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
    }

    @Override protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        TextView tv_header_name = v.findViewById(R.id.tv_header_name);
        LinearLayout ll_spzyqlxfdslm = v.findViewById(R.id.ll_spzyqlxfdslm);
        // Section visibility follows IdentityUtils.isSHow for this key, with both states set
        // explicitly.
        if (IdentityUtils.isSHow("XXZYQLXFDSLM")){
            ll_spzyqlxfdslm.setVisibility(View.VISIBLE);
        }else {
            ll_spzyqlxfdslm.setVisibility(View.GONE);
        }
        iv_cover = v.findViewById(R.id.iv_cover1);
        tv_header_name.setText("齐鲁先锋电视栏目");
        recyclerView = v.findViewById(R.id.recycler);
        iv_right = v.findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);
        mPresenter = new AudioVisualPresenter();
        mPresenter.setDtVideoRecView(this);
        adapter = new DtListenVideoAdapter();
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
                    @Override public boolean canScrollVertically() {
                        return true;
                    }
                };

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // position indexes the adapter list, which excludes response item 0, so position 0 is the
        // second item of the response.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override public void run() {
                        StartOldAppUtil.INSTANCE.startVideoSpecial1(requireActivity(),
                                ((VideoRecYeWu.VideoRecBean) adapter.getItem(position)).id);
                        BuriedPointUtils.setBuriedSearchResult("dt-cms_details",
                                ((VideoRecYeWu.VideoRecBean) adapter.getItem(position)).title,
                                "齐鲁先锋电视栏目列表", "cms",
                                ((VideoRecYeWu.VideoRecBean) adapter.getItem(position)).id, "", "", "");

                    }
                });
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoRecBeans is null until the first success, which this guard covers; the
                // button opens the channel of the first response item.
                if (videoRecBeans != null && videoRecBeans.size()>0) {
                    StartOldAppUtil.INSTANCE.startVideoSpecial(requireActivity(),
                            videoRecBeans.get(0).channel_id);
                }
            }
        });
    }
    /*头部*/
    List<VideoRecYeWu.VideoRecBean> videoRecBeans;
    /**
     * Same items as videoRecBeans minus the first, which the cover shows instead; this is the list
     * the adapter displays.
     */
    List<VideoRecYeWu.VideoRecBean> videoRecBeanslist;
    private void donewtwork() {
        mPresenter.getVideoRec1("/api/index/v2/app/video/recommend/qiluPioneer");
    }

    @Override public void onVideoRecFail(@Nullable String error) {

    }

    @Override public void onVideoRecNodata(@Nullable String error) {

    }

    /**
     * Each success builds both lists fresh. With 5 items, the cover shows item 0 and the list
     * shows items 1 to 4; with 1 item the list becomes empty; with 0 items the block is skipped
     * and the old cover, listener and list stay.
     */
    @Override public void onVideoRecSuccess(@NonNull VideoRecYeWu result) {
        videoRecBeans = new ArrayList<>();
        videoRecBeanslist = new ArrayList<>();
        videoRecBeans.addAll(result.result);
        videoRecBeanslist.addAll(result.result);


        if (videoRecBeans != null && videoRecBeans.size()>0) {
            GlideUtils.INSTANCE.loadLargeNormalImage(getActivity(), videoRecBeans.get(0).img_url, iv_cover);
            // The cover opens item 0 through the same loginTowhere step the list rows go
            // through.
            iv_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                        @Override public void run() {
                            StartOldAppUtil.INSTANCE.startVideoSpecial1(requireActivity(),
                                    videoRecBeans.get(0).id);
                        }
                    });
                }
            });
            // Only the second list loses item 0, so videoRecBeans still holds it for the cover
            // click and the right button.
            videoRecBeanslist.remove(0);
            adapter.setNewData(videoRecBeanslist);
        }
    }
}
