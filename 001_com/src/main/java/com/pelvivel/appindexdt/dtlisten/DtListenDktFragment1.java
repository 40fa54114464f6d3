/*
 * Shows one featured classroom video: a cover image with a play button over a ZPlayer, the course
 * name, and a "more" link to the classroom page. doNetwork asks SelectedPresenter for the video on
 * each resume and each "refresh" call. onDktVidoSuccess fills in the cover and name, stores the
 * video path in path for the play button, and caches the publish month in MMKV, where
 * DtListenDktdetailFragment reads it. The player follows the fragment lifecycle: it pauses in
 * onPause, stops in onStop and is destroyed in onDestroy.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appcommon.widget.title.OnMoreListener;
import com.pelvivel.appcommon.widget.title.TitleMoreView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.propaganda.DktVideoBean;
import com.pelvivel.biz2.presenter.propaganda.SelectedPresenter;
import com.pelvivel.biz2.view.propagandad.DktVidoView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.zplayer.library.ZPlayer;

import app.launch.AppLauncher;

import pip2.ZPlayerPipAdapter;

import com.pelvolin.frame.util.ScreenUtil;

public class DtListenDktFragment1 extends SlbBaseLazyFragmentNew implements DktVidoView, View.OnClickListener {
    private TitleMoreView titleview_teacher;
    private ImageView ivPlayer;
    private ZPlayer zplayer;
    protected ZPlayerPipAdapter zplayerWrapper;
    private TextView tv_name;
    private ImageView ivDtdkt;
    private LinearLayout ll_spzydkt;
    private SelectedPresenter mPresenter;
    /**
     * Current video source. It is set only in onDktVidoSuccess and stays null until the first
     * successful response; the play button and the tracking calls read it.
     */
    private String path;

    private void initViews() {
        ll_spzydkt = rootView.findViewById(R.id.ll_spzydkt);

        if (IdentityUtils.isSHow("XXZYDKT")) {
            ll_spzydkt.setVisibility(View.VISIBLE);
        } else {
            ll_spzydkt.setVisibility(View.GONE);
        }

        tv_name = rootView.findViewById(R.id.tv_name);
        ivDtdkt = rootView.findViewById(R.id.iv_dtdkt);
        zplayer = rootView.findViewById(R.id.view_player);
        ivPlayer = rootView.findViewById(R.id.iv_player);
        titleview_teacher = rootView.findViewById(R.id.titleview_teacher);
        mPresenter = new SelectedPresenter();
        mPresenter.onCreate(this);
        // Height is screen width × 360 / 670 in integer math; multiplying first keeps precision.
        // For a 1080 px screen: 388800 / 670 = 580. The player gets the same height so the cover
        // exactly covers it.
        ivDtdkt.getLayoutParams().height = ScreenUtil.getScreenWidth(requireContext()) * 360 / 670;
        zplayer.getLayoutParams().height = ScreenUtil.getScreenWidth(requireContext()) * 360 / 670;

        zplayer.canFullScreen(false);
        zplayer.setShowCenterfullTP(false);
        zplayerWrapper = new ZPlayerPipAdapter(zplayer);
        ivPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The play action is handed to loginTowhere as a Runnable. When it runs, it plays
                // path and hides the cover and the button. onDktVidoSuccess later reads that
                // hidden cover as "playback started".
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        zplayer.play(path);

                        ivPlayer.setVisibility(View.GONE);
                        ivDtdkt.setVisibility(View.GONE);
                        BuriedPointUtils.setBuriedSearchResult("dt-dtdkt_startvideo", path, "教育灯塔大课堂点击播放", "dtdkt", "", "", "", "");
                    }
                });

            }
        });
        zplayer.setNetChangeListener(false);
        zplayer.setShowTopControl(false);
        zplayer.setShowCenterControl(true);
        zplayer.setShowCenterfullTP(false);
        zplayer.setSupportGesture(false);
        zplayer.setNetChangeListener(false);

        // 更多视图点击
        titleview_teacher.setListener(new OnMoreListener() {
            @Override
            public void showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        // Without use permission for "XXZYDKT", a toast shows
                        // IdentityUtils.noUseMsg and the method returns before opening the page or
                        // recording anything.
                        if (!IdentityUtils.isUse("XXZYDKT")) {
                            ToastUtils.showLong(IdentityUtils.noUseMsg("XXZYDKT"));
                            return;
                        }
                        AppLauncher.openClassroomPage(requireActivity());
                        BuriedPointUtils.setBuriedSearchResult("dt-dtdkt", path, "教育灯塔大课堂应用", "dtdkt", "", "", "", "");
                    }
                });
            }
        });
    }

    public static DtListenDktFragment1 newInstance() {
        DtListenDktFragment1 fragment = new DtListenDktFragment1();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void call(Object obj) {
        super.call(obj);
        // A refresh refetches the video and keeps no other state.
        if (obj.equals("refresh")) {
            doNetwork();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_header) {
            StartOldAppUtil.INSTANCE.startSmallVideo(requireActivity(), "灯塔微视");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null-checked, but the player is destroyed unconditionally.
        if (null != mPresenter) {
            mPresenter.onDestory();
        }
        zplayer.onDestroy();
    }

    @Override
    public void onDktVidoSuccess(@NonNull DktVideoBean weatherInfo) {
        if (weatherInfo.getResult() != null) {
            // Cached under "publishMonth"; DtListenDktdetailFragment reads this key to choose its
            // course month and the date it passes on.
            MmkvUtils.getInstance().set_common("publishMonth", weatherInfo.getResult().getPublishMonth());//放缓存一个月月度月份信息
            // The cover reloads only for a non-empty screenshot path; otherwise the previous image
            // stays.
            if (!TextUtils.isEmpty(weatherInfo.getResult().getScreenshotPath())) {
                GlideUtils.INSTANCE.loadSmallImage(requireContext(), weatherInfo.getResult().getScreenshotPath(), ivDtdkt);
            }
            // A gone cover means the user already started playback. When the path has changed, a
            // playing player gets the new source; otherwise the cover returns for the next tap.
            if (ivDtdkt.getVisibility() == View.GONE) {
                if (!TextUtils.equals(path, weatherInfo.getResult().getSdPath())) {
                    if (zplayer.isPlaying()) {
                        zplayer.play(weatherInfo.getResult().getSdPath());
                    } else {
                        ivPlayer.setVisibility(View.VISIBLE);
                        ivDtdkt.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Assigned after the comparison above so that the check sees the previous value. On
            // the first response path is null and the cover is visible, so the block is skipped
            // and path is simply filled. A response with an unchanged sdPath never touches the
            // player.
            path = weatherInfo.getResult().getSdPath();
            tv_name.setText(weatherInfo.getResult().getCourseName());
        }

    }

    @Override
    public void onDktVidoFail(@androidx.annotation.Nullable String msg) {
        // Both failure and no-data show the presenter's message as a long toast.
        ToastUtils.showLong(msg);
    }

    @Override
    public void onDktVidoNodata(@androidx.annotation.Nullable String msg) {
        ToastUtils.showLong(msg);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses on leaving the foreground; onStop then stops the player fully, so returning shows
        // a stopped player.
        zplayer.onPause();
    }

    @Override
    public void onResume() {
        // Fetches before super.onResume on every resume, which lets a changed video path reach the
        // logic in onDktVidoSuccess.
        doNetwork();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        zplayer.stop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dkt_video;
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        initViews();

    }

    private void doNetwork() {
        // The request sends an empty string as its only argument.
        mPresenter.getDktVideo("");
    }
}
