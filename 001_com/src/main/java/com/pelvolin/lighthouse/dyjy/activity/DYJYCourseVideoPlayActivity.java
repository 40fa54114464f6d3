/*
 * Plays a course video described by the CourseDetailReply passed in the "data" extra and reports
 * the learner's watched time to the server. onCreate finishes at once when that extra is missing;
 * otherwise showDetail fills the cover and info views and seeds position from the saved study
 * seconds. Tapping play starts the video at that saved point, and the first tap also requests the
 * study status and starts progressTask, which calls updateStudyTime once a minute.
 * checkStudyProgress turns the player position into seconds and decides whether reportStudyTime
 * may submit it, and each accepted submission raises studyLimit. All three requests share the
 * requests array and are cancelled in onDestroy, and a screen wake lock is held from onResume to
 * onPause.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity2;
import com.pelvolin.lighthouse.common.http.RHttpCallBack;
import com.pelvolin.lighthouse.common.http.entity.RebuiltCommonReplyState85;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.dyjy.http.entity.VideoUpdateTimeReply;
import com.pelvolin.lighthouse.education.api.ApiRequests;
import com.pelvolin.lighthouse.education.api.ImageUrlHelper;
import com.zcolin.gui.ZKeyValueView;
import com.zplayer.library.ZPlayer;

/**
 * 课件视频播放
 */

@ActivityParam(isImmerse = false, isShowToolBar = false)
public class DYJYCourseVideoPlayActivity extends BaseActivity2 implements View.OnClickListener {
    private static String TAG = DYJYCourseVideoPlayActivity.class.getSimpleName();
    /**
     * Slot 0 holds the time submission, slot 1 the study-status request and slot 2 the periodic
     * update; a new call in a slot replaces the older handle there.
     */
    private String[]         requests     = new String[3];
    private CourseDetailReply detail;
    private ImageView         playButton;
    RelativeLayout  toolbarLayout;
    private ImageView         coverView;
    private RelativeLayout    controlLayout;
    private ZKeyValueView     addTimeView;
    private ZKeyValueView     formatView;
    private ZKeyValueView     orgView;
    private TextView          contentView;
    private boolean    started;
    /**
     * Watched time in seconds; seeded from studyTimes, recomputed by checkStudyProgress and reset
     * to 0 by updateStudyTime.
     */
    private long              position;
    Handler                   handler      = new Handler();
    /**
     * Posted right away on the first play tap, then reposts itself every 60 seconds until
     * onDestroy removes it; while there is no player it skips the report but keeps rescheduling.
     */
    Runnable                  progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoPlayer != null) {
                updateStudyTime();
            }
            handler.postDelayed(this, 60 * 1000);
        }
    };
    /**
     * Last position, in seconds, that the server accepted through reportStudyTime; 0 means none
     * yet, which lets checkStudyProgress pass any position.
     */
    long               studyLimit;
    boolean finished;

    private PowerManager.WakeLock wakeLock;

    @Override
    protected int getLayoutId() { return R.layout.activity_brisanix_coursevideoplay;}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = extras;
        if (bundle != null) {
            detail = bundle.getParcelable("data");
        }

        if (detail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        showDetail();
    }

    private void showDetail() {
        controlLayout.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayImage(activity, ImageUrlHelper.getImageUrl(detail.screenshotPath), coverView);
        addTimeView.setValueText(DateUtil.formatDate(detail.createTime));
        formatView.setValueText(TextUtils.isEmpty(detail.format) ? "未知" : detail.format);
        orgView.setValueText(detail.maker);
        contentView.setText(TextUtils.isEmpty(detail.courseDesc) ? null : Html.fromHtml(detail.courseDesc).toString().replaceAll("\\s*", ""));
        position = detail.studyTimes;
    }

    /**
     * 上报学习时间
     */
    final void updateStudyTime() {
        String[] handle       = requests;
        // Sends the value already stored in position rather than reading the player, so the figure
        // is whatever showDetail or checkStudyProgress last stored.
        final long   readTime = position;
        handle[2] = ApiRequests.updateVideoTime(detail.courseId, readTime, new RHttpCallBack<VideoUpdateTimeReply>(VideoUpdateTimeReply.class) {
            @Override
            public void callBack(VideoUpdateTimeReply data, String arg) {
                if (isFinishing() || data == null) { return; }
                if (VideoUpdateTimeReply.SUCCESS_TO.equals(data.messageCode)) {
                    // The server reports too large a time difference, so position goes back to 0
                    // for the next report.
                    ToastUtil.toastLong("时间差过大，置0");
                    position = 0;
                }
                // Sets finished, so checkStudyProgress clamps positions to the full duration from
                // then on, and the first time reports again at once.
                if (VideoUpdateTimeReply.SUCCESS_BACK.equals(data.messageCode) && !finished) {
                    finished = true;
                    updateStudyTime();
                }

                ToastUtil.toastShort(data.messageInfo);
            }
        });
    }

    /**
     * 播放器初始化
     *
     * @return 播放器对象
     */
    @Override
    protected ZPlayer initPlayer() {
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);
        playButton = getView(R.id.iv_play);
        toolbarLayout = getView(R.id.rl_toolbar);
        addTimeView = getView(R.id.zkv_addtime);
        formatView = getView(R.id.zkv_format);
        orgView = getView(R.id.zkv_org);
        contentView = getView(R.id.tv_conten);
        playButton.setOnClickListener(this);
        coverView = getView(R.id.iv_video_cover);
        controlLayout = getView(R.id.rl_player_control);
        ZPlayer player = getView(R.id.view_player);
        // Keeps a 670:400 width-to-height ratio; a 1080-pixel-wide screen gives 1080 * 400 / 670 =
        // 644 pixels after integer division.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContext.context) * 400 / 670;
        player.b(false)
                .d(false)
                .c(true)
                .e(false)
                .a(new VideoPlayerHeadListener(this))
                .a(new VideoPlayerControlListener(this))
                .c("fitParent");
        return player;
    }

    public void requestStudyStatus() {
        requests[1] = ApiRequests.requestStudyStatus(detail.courseId, detail.studyStatus, detail.versionCourse, detail.versionStatistics, detail.versionStudyRecord, detail.versionUser, new RHttpCallBack<RebuiltCommonReplyState85>(RebuiltCommonReplyState85.class) {
            @Override
            public void callBack(RebuiltCommonReplyState85 data, String arg) {
                if (isFinishing() || data == null) { return; }
                if (data.validate()) {
                    // Only the first entry of the reply's data list is read, and its status
                    // replaces the local one.
                    detail.studyStatus = data.data.get(0).getStudyStatus();
                } else {
                    ToastUtil.toastShort(data.msg);
                }
            }
        });
    }

    /**
     * 上报学习时间
     */
    public void reportStudyTime() {
        if (!checkStudyProgress()) { return; }
        final long readTime = position;
        requests[0] = ApiRequests.submitStudyTime(detail.courseId, readTime, detail.courseDuration, new RHttpCallBack<VideoUpdateTimeReply>(VideoUpdateTimeReply.class) {
            @Override
            public void callBack(VideoUpdateTimeReply data, String arg) {
                if (isFinishing() || data == null) { return; }
                if (data.validate()) {
                    // readTime was captured before the call, so studyLimit becomes the position
                    // that was sent, even if position changed meanwhile.
                    studyLimit = readTime;
                } else {
                    ToastUtil.toastShort(data.msg);
                }
            }
        });
    }

    /**
     * 检验学习进度
     */
    private boolean checkStudyProgress() {
        // The player position is in milliseconds and becomes whole seconds; courseDuration is in
        // minutes, so 1.5 becomes 90 seconds.
        position = videoPlayer.getCurrentPosition() / 1000;
        long duration = (long) (detail.courseDuration * 60.0);
        // Once finished is set, or when the player runs past the course length, position is pinned
        // to that length.
        if (finished || position > duration) { position = duration; }

        long pos = position;
        // Accepts a zero position, any position before a first accepted report, or one ahead of
        // studyLimit and no more than a minute past the length; e.g. with studyLimit 120, position
        // 150 passes and 100 fails.
        return pos == 0 || studyLimit == 0 || (pos > studyLimit && pos <= duration + 60);
    }

    @Override
    public void onBackPressed() {
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                onBackPressed();
                break;
            case R.id.iv_play:
                if (videoPlayer != null) {
                    // Spaces are encoded as %20 and written back to detail, so later taps reuse
                    // the encoded path and a second replace changes nothing.
                    detail.sdPath = detail.sdPath == null ? null : detail.sdPath.replace(" ", "%20");
                    // Playback always starts at the saved studyTimes, converted from seconds to
                    // milliseconds, not at the current position.
                    videoPlayer.a(ImageUrlHelper.getVideoUrl(detail.sdPath), (int) detail.studyTimes * 1000);
                    controlLayout.setVisibility(View.GONE);
                    // The started flag limits the status request and the minute timer to one start
                    // per screen, however often play is tapped.
                    if (!started) {
                        requestStudyStatus();
                        handler.post(progressTask);
                        started = true;
                    }
                    // Tells the calling screen that a video was played.
                    activity.setResult(Activity.RESULT_OK);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressTask);
        RequestCanceller.cancel(requests);
        if (videoPlayer != null) {
            videoPlayer.c();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.d();
        }
        // A new lock is taken on each onResume, so releasing it here keeps the screen held on only
        // while this activity is in the foreground.
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.e();
        }

        //获取电源管理器对象
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        //保持屏幕常亮
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
        wakeLock.acquire();
    }
}
