/*
 * Shows member video recommendations from AudioVisualPresenter in a horizontal list. setup binds
 * the views, registers this fragment as the DtVideoRecView, attaches DtListenVideosAdapter and
 * wires the click handlers. A fetch runs on every onResume and on a "refresh" message;
 * onVideoRecSuccess shows the result and keeps it in videoRecBeans. A row tap opens that item's
 * video after the login step, and the right header button opens the channel of the first item.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.base.IdentityUtils;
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

    private DtListenVideosAdapter adapter;
    private RecyclerView recyclerView;
    private AudioVisualPresenter mPresenter;
    private TextView iv_right;
    public static DtListenVideoFragment newInstance() {
        DtListenVideoFragment fragment = new DtListenVideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override protected int getLayoutId() {
        return R.layout.fragment_dt_video;
    }
    @Override
    public void call(Object result) {
        super.call(result);
        if (result.equals("refresh")) {
            donewtwork();
        }
    }
    /**
     * Fetches on every resume as well as on refresh, so the list is requested again each time the
     * page returns.
     */
    @Override public void onResume() {
        donewtwork();
        super.onResume();
    }
    @Override public void onDestroy() {
        super.onDestroy();
        if (mPresenter!=null){
            mPresenter.onDestory();
        }
    }

    @Override protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        TextView tv_header_name = v.findViewById(R.id.tv_header_name);
        LinearLayout ll_spzygcdydslm = v.findViewById(R.id.ll_spzygcdydslm);
        // Shows or hides the section by IdentityUtils.isSHow for this key, setting both states so
        // the view matches the current answer.
        if (IdentityUtils.isSHow("XXZYGCDYDSLM")){
            ll_spzygcdydslm.setVisibility(View.VISIBLE);
        }else {
            ll_spzygcdydslm.setVisibility(View.GONE);
        }
        tv_header_name.setText("共产党员电视栏目");
        recyclerView = v.findViewById(R.id.recycler);
        iv_right = v.findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);
        mPresenter = new AudioVisualPresenter();
        mPresenter.setDtVideoRecView(this);
        adapter = new DtListenVideosAdapter();
        // Horizontal and not reversed; the override makes canScrollVertically return true.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
                    @Override public boolean canScrollVertically() {
                        return true;
                    }
                };

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // The item is read by position inside the Runnable, so it is looked up only once the login
        // step runs it; its id opens the video and its title and id go to the tracking call.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override public void run() {
                        StartOldAppUtil.INSTANCE.startVideoSpecial1(requireActivity(),
                                ((VideoRecYeWu.VideoRecBean) adapter.getItem(position)).id);
                        BuriedPointUtils.setBuriedSearchResult("dt-cms_details",
                                ((VideoRecYeWu.VideoRecBean) adapter.getItem(position)).title,
                                "共产党员电视栏目列表", "cms",
                                ((VideoRecYeWu.VideoRecBean) adapter.getItem(position)).id, "", "", "");

                    }
                });
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses channel_id of the first item; when no items are held, the tap does nothing.
                if (videoRecBeans != null && videoRecBeans.size()>0) {
                    StartOldAppUtil.INSTANCE.startVideoSpecial(requireActivity(),
                            videoRecBeans.get(0).channel_id);
                }
            }
        });
    }
    /**
     * The endpoint path is handed to the presenter as it stands.
     */
    private void donewtwork() {
        mPresenter.getVideoRec("/api/index/v2/app/video/recommend/member");
    }

    @Override public void onVideoRecFail(@Nullable String error) {

    }

    @Override public void onVideoRecNodata(@Nullable String error) {

    }
    /**
     * Starts as an empty list, so the header button guard fails harmlessly before the first load;
     * each success replaces it with the response list.
     */
    List<VideoRecYeWu.VideoRecBean> videoRecBeans = new ArrayList<>();
    @Override public void onVideoRecSuccess(@NonNull VideoRecYeWu result) {
        adapter.setNewData(result.result);
        videoRecBeans = result.result;
    }
}
