/*
 * Lazy fragment that shows a three-column grid of recommended audio items under a header and six
 * shortcut entries. AudioVisualPresenter fetches one page at a time and reports back through the
 * DtAudioRecView callbacks, where a successful result replaces the grid's data. The page counter
 * starts at 1 and moves forward on each "change" tap and on each "refresh" call from the parent,
 * while onResume reloads the current page. Item taps pass through a login check before opening the
 * item's web page and recording a tracking event.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.common.web.CommonWebUrl;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.AudioRecYeWu;
import com.pelvivel.biz2.presenter.home.AudioVisualPresenter;
import com.pelvivel.biz2.view.home.DtAudioRecView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.SlbLoginUtil;
import com.melvinor.libscreen.mmkv.MmkvUtils;

/**
 * Implements DtAudioRecView to receive presenter results and OnClickListener to handle the six
 * shortcut entries.
 */
public class DtListenAudioFragment extends SlbBaseLazyFragmentNew implements DtAudioRecView, View.OnClickListener {

    private RecyclerView recyclerView;
    private DtListenAudioAdapter adapter;
    private ObjectAnimator mObjectAnimator;
    private AudioVisualPresenter mPresenter;

    public static DtListenAudioFragment newInstance() {
        DtListenAudioFragment fragment = new DtListenAudioFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt_audio;
    }

    @Override
    protected void setup(View view, Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        TextView textView = view.findViewById(R.id.tv_header_name);
        textView.setText("灯塔有声");
        // All six entries share onClick, which branches on the view id.
        view.findViewById(R.id.ll_header).setOnClickListener(this);
        view.findViewById(R.id.ll_hsgs).setOnClickListener(this);
        view.findViewById(R.id.ll_hsyy).setOnClickListener(this);
        view.findViewById(R.id.ll_xll).setOnClickListener(this);
        view.findViewById(R.id.ll_tdk).setOnClickListener(this);
        view.findViewById(R.id.ll_djd).setOnClickListener(this);
        mPresenter = new AudioVisualPresenter();
        // Links the presenter to this fragment so the fetch results arrive in the onAudioRec
        // callbacks below.
        mPresenter.setDtAudioRecView(this);
        // One full turn of the refresh icon over 1000 ms, played when "change" is tapped.
        mObjectAnimator = ObjectAnimator.ofFloat(view.findViewById(R.id.iv_refresh), "rotation", 0f, 360f);
        mObjectAnimator.setDuration(1000);
        // All four callbacks are empty, so nothing reacts to the animation's events.
        mObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        recyclerView = view.findViewById(R.id.recycler);
        adapter = new DtListenAudioAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Stops the list from dispatching nested scroll events to its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field. The Runnable goes to loginTowhere, and
        // when it runs it opens the item's appUrl with "&appback=true" appended, e.g. "…?id=7"
        // becomes "…?id=7&appback=true", and logs the same URL.
        adapter.setOnItemClickListener((adapter, view1, position) -> SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
            @Override
            public void run() {
                StartUtil.INSTANCE.startWebAct(requireActivity(), ((AudioRecYeWu.AudioBean) adapter.getItem(position)).appUrl + "&appback=true", false, false);
                BuriedPointUtils.setBuriedSearchResult("cms_check", ((AudioRecYeWu.AudioBean) adapter.getItem(position)).appUrl + "&appback=true", "灯塔有声详情点击", "cms", "", "", "", "");
            }
        }));
        view.findViewById(R.id.ll_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is started only if it is not already running, so rapid taps do not
                // restart it, but each tap still advances the page.
                if (!mObjectAnimator.isRunning()) {
                    mObjectAnimator.start();
                }
                // For example, page 1 becomes 2 and the next recommendation page is requested.
                page = page + 1;
                donetwork();
            }
        });
    }

    /**
     * Starts at 1 and only ever grows in this class, since nothing resets it.
     */
    private int page = 1;

    @Override
    public void onResume() {
        // Reloads the current page without advancing it, so returning to the screen shows the same
        // set.
        donetwork();
        super.onResume();
    }

    @Override
    public void call(Object value) {
        super.call(value);
        // A "refresh" message sent by the parent's pull-to-refresh advances the page, just as the
        // change button does.
        if (value.equals("refresh")) {
            page = page + 1;
            donetwork();
        }
    }

    @Override
    public void onClick(View v) {
        // The stored font scale is read from MMKV with a default of "1.0" and appended as a size
        // parameter, e.g. "&size=1.0".
        float font = Float.parseFloat(MmkvUtils.getInstance().get_common("fontSize", "1.0"));
        if (v.getId() == R.id.ll_header) {
            // The header logs a portal URL but opens the native audio screen through
            // StartOldAppUtil.
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", "http://portal.example/voice/#/?size=" + font, "灯塔有声首页", "cms", "", "", "", "");
            StartOldAppUtil.INSTANCE.startAudio(requireActivity());
        } else if (v.getId() == R.id.ll_hsgs) {
            // The tracking event records the bare URL, while the page that opens gets "&size="
            // plus the font scale appended.
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", CommonWebUrl.HONG_SE_GU_SHI, "灯塔有声红色故事", "cms", "", "", "", "");
            StartUtil.INSTANCE.startWebAct(requireActivity(), CommonWebUrl.HONG_SE_GU_SHI + "&size=" + font, true, false);
        } else if (v.getId() == R.id.ll_hsyy) {
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", CommonWebUrl.HONG_SE_YIN_YUE, "灯塔有声红色音乐", "cms", "", "", "", "");
            StartUtil.INSTANCE.startWebAct(requireActivity(), CommonWebUrl.HONG_SE_YIN_YUE + "&size=" + font, true, false);
        } else if (v.getId() == R.id.ll_xll) {
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", CommonWebUrl.XUE_LI_LUN, "灯塔有声学理论", "cms", "", "", "", "");
            StartUtil.INSTANCE.startWebAct(requireActivity(), CommonWebUrl.XUE_LI_LUN + "&size=" + font, true, false);
        } else if (v.getId() == R.id.ll_tdk) {
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", CommonWebUrl.TING_DANG_KE, "灯塔有声听党课", "cms", "", "", "", "");
            StartUtil.INSTANCE.startWebAct(requireActivity(), CommonWebUrl.TING_DANG_KE + "&size=" + font, true, false);
        } else if (v.getId() == R.id.ll_djd) {
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", CommonWebUrl.DU_JING_DIAN, "灯塔有声读经典", "cms", "", "", "", "");
            StartUtil.INSTANCE.startWebAct(requireActivity(), CommonWebUrl.DU_JING_DIAN + "&size=" + font, true, false);
        }
    }

    private void donetwork() {
        // Requests the fixed recommendation endpoint with "0" as the second argument and the
        // current page.
        mPresenter.getAudioRec("/api/index/v1/app/sound/recommend", "0", page);
    }

    @Override
    public void onAudioRecSuccess(AudioRecYeWu bean) {
        // Replaces the grid's contents with the new page instead of appending to them.
        adapter.setNewData(bean.result);
    }

    @Override
    public void onAudioRecNodata(String bean) {

    }

    @Override
    public void onAudioRecFail(String bean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the rotation and releases the presenter once the fragment is destroyed.
        mObjectAnimator.cancel();
        mPresenter.onDestory();
    }
}
