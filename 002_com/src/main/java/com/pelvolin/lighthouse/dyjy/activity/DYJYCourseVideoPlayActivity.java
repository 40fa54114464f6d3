/*
 * Plays one course video passed in as a parcelable and reports study progress to the server.
 * Tapping play starts from the saved position, sends one start-of-study request, then reports the
 * current position every 30 seconds through runnable. When playback completes, a final position
 * report and a completion report follow. currentPlayTime and successPlayTime, both in seconds, are
 * shared by these reports so that a position is sent only after it moves past the last accepted
 * one. A screen wake lock is held between onResume and onPause, and the timer and pending requests
 * are cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.app.Activity;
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

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.http.entity.RebuiltCommonReplyState85;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.dyjy.http.entity.VideoUpdateTimeReply;
import com.zcolin.gui.ZKeyValueView;
import com.zplayer.library.ZPlayer;

import okhttp3.Response;

/**
 * 电教课件播放界面
 */
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class DYJYCourseVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener {
    /**
     * Also used as the wake lock tag.
     */
    private static String TAG = DYJYCourseVideoPlayActivity.class.getSimpleName();

    // 总控件
    private RelativeLayout rlPlayControl;
    private RelativeLayout rlToolbar;
    // 视频控件
    private ImageView      ivPlay;
    private ImageView      ivVideoCover;

    //文字内容
    private ZKeyValueView zkvAddtime;
    private ZKeyValueView zkvFormat;
    private ZKeyValueView zkvOrg;
    private TextView      tvConten;

    /**
     * Course record read from the launching bundle under "data"; every later step assumes it is
     * non-null.
     */
    private CourseDetailReply courseDetail;

    /**
     * One slot per request kind: 0 periodic learn time, 1 start count, 2 completion; onDestroy
     * cancels all three.
     */
    private String[] requestTag = new String[3];
    /**
     * Ensures the start request and the 30-second timer begin only once, however many times play
     * is tapped.
     */
    private boolean  isRecord; // 记录是点击了播放按钮而去记录播放时长;
    /**
     * Set when playback finishes so getCurrentPlayTime reports the full duration instead of the
     * raw position.
     */
    private boolean  isComplete;

    private PowerManager.WakeLock mWakeLock;

    private Handler handler = new Handler();

    /**
     * Position in seconds of the last report the server accepted; 0 until one succeeds.
     */
    private long successPlayTime; // 已经成功上传的播放时间
    /**
     * Position in seconds last read from the player, seeded from the stored study progress.
     */
    private long currentPlayTime; // 当前播放时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a bundle or a "data" entry courseDetail stays null and the screen closes below.
        if (mBundle != null) {
            courseDetail = mBundle.getParcelable("data");
        }

        if (courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        // Uses views bound in initPlayer, so those views must already be set when this runs.
        initData();
        setContentView(R.layout.activity_brisanix_coursevideoplay);


        dtPIPManager.setActClass(DYJYCourseVideoPlayActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        // A new wake lock is acquired on every resume and released in onPause, keeping the screen
        // bright only while the screen is in front.
        PowerManager pManager = (PowerManager) getSystemService(this.POWER_SERVICE);
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
        mWakeLock.acquire();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        if (mWakeLock != null) mWakeLock.release();
    }

    @Override
    protected void onDestroy() {
        // Stops the periodic report before anything else is torn down, so no report runs on a
        // destroyed screen.
        handler.removeCallbacks(runnable);
        ZHttp.cancelRequest(requestTag);
        if (player != null) {
            player.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brisanix_coursevideoplay;
    }

    @Override
    protected ZPlayer initPlayer() {
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);

        ivPlay = (ImageView) getView(R.id.iv_play);
        rlToolbar = (RelativeLayout) getView(R.id.rl_toolbar);
        //文字内容
        zkvAddtime = (ZKeyValueView) getView(R.id.zkv_addtime);
        zkvFormat = (ZKeyValueView) getView(R.id.zkv_format);
        zkvOrg = (ZKeyValueView) getView(R.id.zkv_org);
        tvConten = (TextView) getView(R.id.tv_conten);
        ivPlay.setOnClickListener(this);
        ivVideoCover = (ImageView) getView(R.id.iv_video_cover);
        rlPlayControl = (RelativeLayout) getView(R.id.rl_player_control);

        ZPlayer player = (ZPlayer) getView(R.id.view_player);
        // Closes any floating window and resets the picture-in-picture state before this player
        // takes over.
        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();

        //按屏幕宽度的比例设置播放器高度
        int screenWidth = ScreenUtil.getScreenWidth(Utils.getApp());
        // Keeps a 670:400 aspect; for a 1080-pixel-wide screen the height is 1080 * 400 / 670 =
        // 644 after integer division.
        player.getLayoutParams().height = screenWidth * 400 / 670;

        player.setNetChangeListener(false)
              .setShowTopControl(false)
              .setShowCenterfullTP(false)
              .setShowCenterControl(true)
              .setSupportGesture(false)
              .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                  @Override
                  public void onFullScreen(boolean isFullScreen) {
                      // The toolbar is hidden in full screen and restored when leaving it.
                      DYJYCourseVideoPlayActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                      if (isFullScreen) {
                          rlToolbar.setVisibility(View.GONE);
                      }
                      else {
                          rlToolbar.setVisibility(View.VISIBLE);
                      }
                  }
              })
              .onComplete(new Runnable() {
                  @Override
                  public void run() {
                      // Set first so the report below is clamped to the full duration.
                      isComplete = true;
                      // Leaves currentPlayTime at the clamped duration, which passTimeEnd then
                      // sends.
                      passLearnTimeToServer();
                      passTimeEnd();
                  }
              })
              .setScaleType("fitParent")
        ;

        return player;
    }

    private void initData() {
        // Shows the cover and play button until play is tapped.
        rlPlayControl.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayImage(mActivity, DYJYUrlMgr.getFullImageUrl(courseDetail.screenshotPath), ivVideoCover);
        zkvAddtime.setValueText(CalendarUtil.getDate(courseDetail.createTime));
        zkvFormat.setValueText(TextUtils.isEmpty(courseDetail.format) ? "未知" : courseDetail.format);
        zkvOrg.setValueText(courseDetail.maker);
        // The description is reduced from HTML to plain text with all whitespace removed.
        tvConten.setText(TextUtils.isEmpty(courseDetail.courseDesc) ? null : Html.fromHtml(courseDetail.courseDesc).toString().replaceAll("\\s*", ""));
        currentPlayTime = courseDetail.studyTimes; // 初始化已播放的进度
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_btn_left:
                onBackPressed();
                break;
            case R.id.iv_play:
                if (player == null) return;
                // Spaces in the video path are encoded as %20 before the URL is built; the encoded
                // path is stored back on courseDetail.
                courseDetail.sdPath = courseDetail.sdPath == null ? null : courseDetail.sdPath.replace(" ", "%20");
                // Resumes from the saved progress, converted from seconds to the player's
                // milliseconds.
                player.play(DYJYUrlMgr.getVideoDetail(courseDetail.sdPath), (int) courseDetail.studyTimes * 1000);
                rlPlayControl.setVisibility(View.GONE);
                DtPIPManager.getInstance().setDataPictureTP(
                        courseDetail.courseName,
                        courseDetail.courseDesc,
                        0,
                        "123123",
                        courseDetail.sdPath);


                if (!isRecord) {
                    passAddTimeCount();
                    // The first report runs at once and then repeats every 30 seconds.
                    handler.post(runnable);
                    isRecord = true;
                }

                // Tells the caller that playback was started.
                mActivity.setResult(Activity.RESULT_OK);
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        mActivity.finish();
    }

    public void passAddTimeCount() {
        requestTag[1] = DYJYApiMgr.addTimeCount(courseDetail.courseId, courseDetail.studyStatus, courseDetail.versionCourse, courseDetail.versionStatistics, courseDetail.versionStudyRecord, courseDetail.versionUser, new ZResponse<RebuiltCommonReplyState85>(
                RebuiltCommonReplyState85.class) {
            @Override
            public void onSuccess(Response response, RebuiltCommonReplyState85 resObj) {
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    /**
     * 课件学习完成上报服务器
     */
    private void passTimeEnd() {
        // Sends the position held when the request is made.
        final long time = currentPlayTime;
        requestTag[2] = DYJYApiMgr.passTimeEnd(courseDetail.courseId, time, new ZResponse<VideoUpdateTimeReply>(VideoUpdateTimeReply.class) {
            @Override
            public void onSuccess(Response response, VideoUpdateTimeReply resObj) {
                mActivity.setResult(Activity.RESULT_OK);
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }


    /**
     * 课件记录学习时长
     */
    public void passLearnTimeToServer() {
        // Skips the request when the position has not moved past the last accepted one.
        if (!getCurrentPlayTime()) return;
        // Captured so a later success records the value actually sent, not a newer position.
        final long time = currentPlayTime;
        requestTag[0] = DYJYApiMgr.recordLearnTime(courseDetail.courseId, time, courseDetail.courseDuration, new ZResponse<VideoUpdateTimeReply>(VideoUpdateTimeReply.class) {
            @Override
            public void onSuccess(Response response, VideoUpdateTimeReply resObj) {
                // Updated only on success, so after a failure the next tick sends again.
                successPlayTime = time;
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * 根据视频总时长和已播放的时长，计算要上传的时长
     */
    private boolean getCurrentPlayTime() {
        // Converts the player position from milliseconds to whole seconds; this also updates the
        // value passTimeEnd sends.
        currentPlayTime = player.getCurrentPosition() / 1000; // 获取已播放时长
        // courseDuration is in minutes; 12.5 gives 750 seconds.
        long durationTime = (long) (courseDetail.courseDuration * 60.0); // 时间转换成秒

        // Caps the position at the duration, e.g. a reading of 800 seconds becomes 750, and forces
        // the full duration once playback has completed.
        if (isComplete || currentPlayTime > durationTime) {
            currentPlayTime = durationTime;
        }
        // Sends whenever either value is still 0; otherwise a position at or behind the last
        // accepted one, e.g. 290 after 300, is not sent.
        if (currentPlayTime != 0 && successPlayTime != 0 && (currentPlayTime <= successPlayTime || currentPlayTime > durationTime + 60)) {
            return false;
        }
        return true;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            passLearnTimeToServer();
            // Reschedules itself; the chain stops only when onDestroy removes the callback.
            handler.postDelayed(this, 30 * 1000);
        }
    };

}
