/*
 * Shows a course's details, which arrive as a parcelable in the launch bundle, and plays its video
 * while reporting learning progress to the server. onCreate reads the course, fills the info views
 * and seeds studyPosition from the stored study time. The first tap on the play button reports the
 * course status once and starts a loop that sends the current position every 30 seconds. Before
 * each send, isProgressValid recomputes the position and compares it with lastSavedPosition, which
 * only a successful report advances. A runnable handed to the player builder marks reachedEnd,
 * sends a final report and an end-time update, and onDestroy stops the loop and cancels all
 * pending requests.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import api.StudyApi;
import api.UrlUtils;

import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse10.common.http.entity.RebuiltCommonReplyState85;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.VideoUpdateTimeReply;
import com.zcolin.gui.ZKeyValueView;
import com.zplayer.library.ZPlayer;

import okhttp3.Response;

import pip.PipManager;
import pip2.CastPipController;

/**
 * 课程信息和课程视频播放界面
 */
@ActivityParam(isShowToolBar = false, isImmerse = false)
public class DYJYCourseVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener {

    /**
     * Tag for the screen wake lock; it is the class's simple name.
     */
    private static String wakeLockTag = DYJYCourseVideoPlayActivity.class.getSimpleName();

    /**
     * Request handle slots: 0 holds the progress report, 1 the course status, 2 the end-time
     * update. A new call overwrites its slot, and onDestroy cancels all three.
     */
    private String[] requestHandles = new String[3];

    private PowerManager.WakeLock wakeLock;

    private CourseDetailReply courseDetail;

    private ImageView       coverView;
    private ImageView       playButton;
    private RelativeLayout  playerControlLayout;
    private RelativeLayout  toolbarLayout;
    private ZKeyValueView   addTimeView;

    private Handler  handler        = new Handler();

    /**
     * Position in seconds that is sent to the server; isProgressValid rewrites it from the player
     * before every report.
     */
    private long studyPosition;
    /**
     * Last position the server accepted; it stays 0 until the first successful report, and while
     * it is 0 every report is allowed.
     */
    private long lastSavedPosition;
    /**
     * Once set, isProgressValid clamps every later position to the full course length.
     */
    private boolean reachedEnd;
    private ZKeyValueView formatView;
    private ZKeyValueView orgView;
    private TextView contentView;

    /**
     * Ensures the status report and the progress loop start only on the first play tap, not on
     * later ones.
     */
    private boolean studyStarted;

    /**
     * Posted once with no delay, so it reports immediately, then reposts itself every 30 seconds
     * until onDestroy removes it.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override public void run() {
            reportStudyTime();
            handler.postDelayed(progressRunnable, 30 * 1000);
        }
    };

    @Override protected int getLayoutId() {
        return R.layout.activity_brisanix_coursevideoplay;
    }

    @Override protected ZPlayer createPlayer() {
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);
        playButton = getView(R.id.iv_play);
        toolbarLayout = getView(R.id.rl_toolbar);
        addTimeView = getView(R.id.zkv_addtime);
        formatView = getView(R.id.zkv_format);
        orgView = getView(R.id.zkv_org);
        contentView = getView(R.id.tv_conten);
        playButton.setOnClickListener(this);
        coverView = getView(R.id.iv_video_cover);

        playerControlLayout = getView(R.id.rl_player_control);
        ZPlayer videoView = getView(R.id.view_player);
        PipManager.getInstance().hide();
        PipManager.getInstance().release();
        // Player height keeps a 670:400 ratio to the screen width; for example, a width of 1080
        // gives 1080*400/670 = 644 after integer division.
        videoView.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 400 / 670;

        videoView.G0(false)
                .P0(false)
                .O0(false)
                .N0(true)
                .Q0(false)
                .H0(new ZPlayer.n_2() {
                    @Override public void a(boolean isFullscreen) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                        // The toolbar is hidden in fullscreen and shown again when leaving it.
                        if (isFullscreen) {
                            toolbarLayout.setVisibility(View.GONE);
                        } else {
                            toolbarLayout.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .r0(new Runnable() {
                    @Override public void run() {
                        // Set before reporting so that isProgressValid clamps the sent position to
                        // the full duration.
                        reachedEnd = true;
                        reportStudyTime();
                        // Runs after reportStudyTime so that it sends the position that call
                        // clamped.
                        updateVideoTime();
                    }
                })
                .M0("fitParent");
        return videoView;
    }

    private void initData() {
        playerControlLayout.setVisibility(View.VISIBLE);

        ImageLoaderUtils.displayImage(mActivity, UrlUtils.getImageUrl(courseDetail.screenshotPath), coverView);

        addTimeView.setValueText(DateUtil.formatDate(courseDetail.createTime));

        // An empty format shows the 未知 placeholder instead of a blank value.
        formatView.setValueText(TextUtils.isEmpty(courseDetail.format) ? "未知" : courseDetail.format);
        orgView.setValueText(courseDetail.maker);
        // The HTML description becomes plain text and then loses all whitespace, so "<p>a b</p>"
        // is shown as "ab".
        contentView.setText(TextUtils.isEmpty(courseDetail.courseDesc) ? null : (Html.fromHtml(courseDetail.courseDesc).toString()).replaceAll("\\s*", ""));
        // Progress starts from the stored study time, so a report sent before the player has
        // advanced still carries a position.
        studyPosition = courseDetail.studyTimes;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing bundle or "data" entry ends the screen with a toast before any view is filled.
        if (mBundle != null) {
            courseDetail = mBundle.getParcelable("data");
        }
        if (courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        initData();
        setContentView(R.layout.activity_brisanix_coursevideoplay);
        ActivityRouter.register(DYJYCourseVideoPlayActivity.class);
    }

    @Override public void onBackPressed() {
        mActivity.finish();
    }

    public void reportCourseStatus() {
        // Reports the course status without waiting for the result; both callbacks ignore the
        // outcome.
        requestHandles[1] = StudyApi.addTimeCount(courseDetail.courseId,
                courseDetail.studyStatus,
                courseDetail.versionCourse,
                courseDetail.versionStatistics,
                courseDetail.versionStudyRecord,
                courseDetail.versionUser,
                new ZResponse<RebuiltCommonReplyState85>(RebuiltCommonReplyState85.class) {
                    @Override public void onSuccess(Response response, RebuiltCommonReplyState85 reply) {
                    }

                    @Override public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    public void reportStudyTime() {
        if (!isProgressValid()) {
            return;
        }
        // The position is captured before sending, so a success records exactly the value sent
        // even if studyPosition changes meanwhile.
        final long position = studyPosition;
        requestHandles[0] = StudyApi.recordLearnProgress(courseDetail.courseId,
                position,
                courseDetail.courseDuration,
                new ZResponse<VideoUpdateTimeReply>(VideoUpdateTimeReply.class) {
                    @Override public void onSuccess(Response response, VideoUpdateTimeReply reply) {
                        // Only a success advances the baseline. After an error, the next tick
                        // compares against the older saved position and sends again.
                        lastSavedPosition = position;
                    }

                    @Override public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    @Override protected void onDestroy() {
        // Stops the 30-second loop and drops pending requests so no callback runs after the screen
        // is gone.
        handler.removeCallbacks(progressRunnable);
        RequestHelper.cancelRequests(requestHandles);
        if (videoPlayer != null) videoPlayer.s0();
        super.onDestroy();
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_btn_left) {//返回上一页
            onBackPressed();
        } else if (id == R.id.iv_play) {
            if (videoPlayer != null) {
                // Spaces in the path are encoded as %20 before the URL is built, and the encoded
                // path is stored back on the course.
                courseDetail.sdPath = courseDetail.sdPath == null ? null : courseDetail.sdPath.replace(" ", "%20");
                // The start offset is the stored study time in seconds scaled to milliseconds; for
                // example, 90 becomes 90000.
                videoPlayer.A0(UrlUtils.getVideoUrl(courseDetail.sdPath), (int) courseDetail.studyTimes * 1000);
                playerControlLayout.setVisibility(View.GONE);

                CastPipController.getInstance().setVideoInfo(courseDetail.courseName, courseDetail.courseDesc, 0.0, "123123", courseDetail.sdPath);
                if (!studyStarted) {
                    reportCourseStatus();
                    handler.post(progressRunnable);
                    studyStarted = true;
                }
                // Every play tap marks the result as OK for the calling screen.
                mActivity.setResult(RESULT_OK);
            }
        }
    }

    /**
     * This check also has a side effect: it refreshes studyPosition in seconds from the player.
     * maxPosition treats courseDuration as minutes, so 12.5 gives 750.
     */
    private boolean isProgressValid() {
        studyPosition = videoPlayer.getCurrentPosition() / 1000;
        long maxPosition = (long) (courseDetail.courseDuration * 60.0);

        if (reachedEnd || studyPosition > maxPosition) {
            studyPosition = maxPosition;
        }

        // A position of 0, or no saved position yet, always passes.
        if (studyPosition == 0 || lastSavedPosition == 0) {
            return true;
        }

        // Rejects positions that have not moved past the last saved one. For example, with 300
        // saved, 300 is skipped and 330 is sent.
        if (studyPosition <= lastSavedPosition || studyPosition > maxPosition + 60) {
            return false;
        }

        return true;
    }

    private void updateVideoTime() {
        // Sends the same clamped position that the preceding reportStudyTime produced; a success
        // marks the result OK.
        final long position = studyPosition;
        requestHandles[2] = StudyApi.updateCourseTimeEnd(courseDetail.courseId,
                position,
                new ZResponse<VideoUpdateTimeReply>(VideoUpdateTimeReply.class) {
                    @Override public void onSuccess(Response response, VideoUpdateTimeReply reply) {
                        mActivity.setResult(RESULT_OK);
                    }

                    @Override public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    @Override public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.x0();
        }
        // A screen-bright wake lock is created on each resume and released in onPause, so the
        // screen stays on only while the screen is in the foreground.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, wakeLockTag);
        wakeLock.acquire();
    }

    @Override public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.u0();
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
    }
}
