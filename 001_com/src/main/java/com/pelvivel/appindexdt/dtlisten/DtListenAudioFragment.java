/*
 * Shows the audio section: a header row, five category rows that open audio pages, and a
 * three-column grid of recommended audio items fetched through AudioVisualPresenter. setup wires
 * every click listener and builds the presenter, the adapter and the spinning refresh-icon
 * animator. Every fetch goes through donetwork, which sends the current page counter. Each
 * onResume, each "refresh" call and each tap on the change row first increments page, so each
 * fetch asks for a later page. Results come back through the DtAudioRecView callbacks, and only
 * the success callback changes the grid.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.AudioRecYeWu;
import com.pelvivel.biz2.presenter.home.AudioVisualPresenter;
import com.pelvivel.biz2.view.home.DtAudioRecView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.SlbLoginUtil;

import com.pelvivel.libutils.data.MmkvUtils;
import api.ApiUrls;

public class DtListenAudioFragment extends SlbBaseLazyFragmentNew implements DtAudioRecView, View.OnClickListener {
    private AudioVisualPresenter mPresenter;
    private RecyclerView recyclerView;
    private DtListenAudioAdapter adapter;
    /**
     * Starts at 1, but every path increments it before fetching, so the first request on resume
     * already sends 2.
     */
    private int page = 1;
    /**
     * Rotates the refresh icon while a new page is requested; it is created in setup and cancelled
     * in onDestroy.
     */
    private ObjectAnimator mObjectAnimator;

    public static DtListenAudioFragment newInstance() {
        DtListenAudioFragment fragment = new DtListenAudioFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void call(Object obj) {
        super.call(obj);
        // Same effect as tapping the change row: advance the page, then fetch.
        if (obj.equals("refresh")) {
            page++;
            donetwork();
        }
    }

    @Override
    public void onClick(View v) {
        // Read again on each click from MMKV. When unset, the default "1.0" gives 1.0, so opened
        // URLs end in "&size=1.0". A stored string that is not a number makes parseFloat throw
        // before any branch runs.
        float size = Float.parseFloat(MmkvUtils.getInstance().get_common("fontSize", "1.0"));

        if (v.getId() == R.id.ll_header) { //灯塔有声首页
            // This url goes only into the tracking record; startAudio receives just the activity.
            String url = "http://voice.example/voice/#/?size=" + size;
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", url, "灯塔有声首页", "cms", "", "", "", "");
            StartOldAppUtil.INSTANCE.startAudio(requireActivity());

        } else if (v.getId() == R.id.ll_hsgs) {//红色故事
            String uri = ApiUrls.hsgsUrl;
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", uri, "灯塔有声红色故事", "cms", "", "", "", "");
            // The tracking call records the bare URL, while the opened page gets "&size="
            // appended; the four rows below follow the same pattern.
            StartUtil.INSTANCE.startWebAct(requireActivity(), uri + "&size=" + size, true, false);


        } else if (v.getId() == R.id.ll_hsyy) {//红色音乐
            String hsyy = ApiUrls.hsyyUrl;
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", hsyy, "灯塔有声红色音乐", "cms", "", "", "", "");
            StartUtil.INSTANCE.startWebAct(requireActivity(), hsyy + "&size=" + size, true, false);


        } else if (v.getId() == R.id.ll_xll) {//学理论
            String xll = ApiUrls.xllUrl;
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", xll, "灯塔有声学理论", "cms", "", "", "", "");
            StartUtil.INSTANCE.startWebAct(requireActivity(), xll + "&size=" + size, true, false);

        } else if (v.getId() == R.id.ll_tdk) {//听党课
            String tdk = ApiUrls.tdkUrl;
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", tdk, "灯塔有声听党课", "cms", "", "", "", "");
            StartUtil.INSTANCE.startWebAct(requireActivity(), tdk + "&size=" + size, true, false);

        } else if (v.getId() == R.id.ll_djd) {//读经典
            String djd = ApiUrls.djdUrl;
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", djd, "灯塔有声读经典", "cms", "", "", "", "");
            StartUtil.INSTANCE.startWebAct(requireActivity(), djd + "&size=" + size, true, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on setup having created both the animator and the presenter.
        mObjectAnimator.cancel();
        mPresenter.onDestory();
    }

    @Override
    public void onResume() {
        // The increment comes before super.onResume, so each return to the screen loads a
        // different page.
        page++;
        donetwork();
        super.onResume();
    }

    @Override
    protected void setup(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        TextView tv_header_name = view.findViewById(R.id.tv_header_name);
        LinearLayout llSpzydtys = view.findViewById(R.id.ll_spzydtys);

        // Visibility is decided once per setup from IdentityUtils.isSHow and is not re-checked on
        // resume.
        if (IdentityUtils.isSHow("XXZYDTYS")) {
            llSpzydtys.setVisibility(View.VISIBLE);
        } else {
            llSpzydtys.setVisibility(View.GONE);
        }
        tv_header_name.setText("灯塔有声");
        view.findViewById(R.id.ll_header).setOnClickListener(this);
        view.findViewById(R.id.ll_hsgs).setOnClickListener(this);
        view.findViewById(R.id.ll_hsyy).setOnClickListener(this);
        view.findViewById(R.id.ll_xll).setOnClickListener(this);
        view.findViewById(R.id.ll_tdk).setOnClickListener(this);
        view.findViewById(R.id.ll_djd).setOnClickListener(this);
        mPresenter = new AudioVisualPresenter();

        mPresenter.setDtAudioRecView(this);
        // One full turn, 0 to 360 degrees, in 1000 ms. The attached listener has empty bodies and
        // adds no behaviour.
        mObjectAnimator = ObjectAnimator.ofFloat(view.findViewById(R.id.iv_refresh), "rotation", 0f, 360f);
        mObjectAnimator.setDuration(1000);
        mObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        recyclerView = view.findViewById(R.id.recycler);
        adapter = new DtListenAudioAdapter();
        // Three items per row; nested scrolling is off so an enclosing scroll container handles
        // scrolling.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {

                        // The tapped item's appUrl plus "&appback=true" is both opened and
                        // recorded. The casts require the adapter to hold only
                        // AudioRecYeWu.AudioBean items.
                        StartUtil.INSTANCE.startWebAct(requireActivity(), ((AudioRecYeWu.AudioBean) adapter.getItem(position)).appUrl + "&appback=true", false, false);

                        BuriedPointUtils.setBuriedSearchResult("cms_check", ((AudioRecYeWu.AudioBean) adapter.getItem(position)).appUrl + "&appback=true", "灯塔有声详情点击", "cms", "", "", "", "");

                    }
                });


            }
        });

        view.findViewById(R.id.ll_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isRunning guard keeps a tap during a turn from restarting it, but page still
                // advances and a request goes out on every tap. Two quick taps from page 3 send 4
                // and then 5.
                if (!mObjectAnimator.isRunning()) {
                    mObjectAnimator.start();
                }

                page++;


                donetwork();


            }
        });
    }

    private void donetwork() {
        // Fixed endpoint path, a fixed "0" argument and the current page.
        mPresenter.getAudioRec("/api/index/v1/app/sound/recommend", "0", page);

    }

    @Override
    public void onAudioRecSuccess(@NonNull AudioRecYeWu weatherInfo) {
        // setNewData replaces the grid contents with this page's list instead of appending to it.
        adapter.setNewData(weatherInfo.result);

    }

    /**
     * Failure and no-data leave the grid showing the previous page.
     */
    @Override
    public void onAudioRecFail(@androidx.annotation.Nullable String msg) {

    }

    @Override
    public void onAudioRecNodata(@androidx.annotation.Nullable String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt_audio;
    }


}
