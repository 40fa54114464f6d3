/*
 * Plays one course video received as a parcel under "data" and reports study progress for it to
 * the server. initPlayer binds the views and configures the player, and initData fills the detail
 * rows and decides whether seeking is allowed. Tapping the play button starts playback at the
 * saved second, sends the add-count request once, and starts a timer that reports the played
 * second every 30 seconds. getCurrentPlayTime filters each report against the last value the
 * server accepted. On completion the full duration is sent, the timer stops, and either an exam
 * prompt or an archive-update event follows.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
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
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.biz.GBXXUrlMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesUpdate;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zplayer.library.ZPlayer;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程 视频播放页面
 */
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class GBXXCourseVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.OnNetChangeListener {

    private RelativeLayout rlPlayControl;
    private ImageView      ivVideoCover;
    private ImageView      ivPlay;
    private RelativeLayout rlToolbar;

    /**
     * Slot 0 holds the tag of the latest learn-time request and slot 1 the add-count request, so
     * onDestroy can cancel both together.
     */
    private String[] requestTag = new String[2];

    private TextView             zkvAddtime;
    private TextView             zkvClass;
    private TextView             courseTitle;
    private TextView             courseContent;
    private TextView             zkvCourseDuration;
    private TextView             zkvCourseHour;
    private TextView             zkvIsExam;
    private TextView             zkvOrg;
    private TextView             tvConten;
    private CourseDetailReply    courseDetail;
    /**
     * Seconds to report next; it starts at the saved studyTimes and is overwritten by each
     * successful getCurrentPlayTime check.
     */
    private long                 currentPlayTime;
    /**
     * Seconds last accepted by the server, captured per request as the final local time so a
     * slower reply reports the value it was sent with.
     */
    private long                 successPlayTime;
    /**
     * Set on the first play tap so that a second tap neither repeats the add-count request nor
     * posts the timer twice.
     */
    private boolean              isRecord;
    private Handler              handler = new Handler();
    /**
     * Once set, getCurrentPlayTime reports the full course length no matter where the player
     * stands.
     */
    private boolean              isComplete;
    /**
     * Runs immediately when first posted, then re-posts itself every 30 seconds until onComplete
     * or onDestroy removes it.
     */
    private Runnable             runnable = new Runnable() {
        @Override
        public void run() {
            passLearnTimeToServer();
            handler.postDelayed(runnable, 30 * 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a parcel the page cannot run, because every later step reads courseDetail.
        if (mBundle != null) {
            courseDetail = mBundle.getParcelable("data");
        }
        if (courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        // Runs after super.onCreate, which is expected to have built the views and player that
        // initData touches.
        initData();
        dtPIPManager.setActClass(GBXXCourseVideoPlayActivity.class);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is removed first so it cannot post one more report while the requests are
        // being cancelled and the player torn down.
        handler.removeCallbacks(runnable);
        ZHttp.cancelRequest(requestTag);
        if (player != null) {
            player.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gbxx_coursevideoplay;
    }

    @Override
    protected ZPlayer initPlayer() {
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);
        ivPlay = getView(R.id.iv_play);
        rlToolbar = getView(R.id.rl_toolbar);

        zkvAddtime = getView(R.id.zkv_addtime);
        zkvClass = getView(R.id.zkv_class);
        courseTitle = getView(R.id.course_title);
        courseContent = getView(R.id.course_content);
        zkvCourseDuration = getView(R.id.zkv_course_duration);
        zkvCourseHour = getView(R.id.zkv_course_hour);
        zkvIsExam = getView(R.id.zkv_is_exam);
        zkvOrg = getView(R.id.zkv_org);
        tvConten = getView(R.id.tv_conten);
        ivPlay.setOnClickListener(this);
        ivVideoCover = getView(R.id.iv_video_cover);
        rlPlayControl = getView(R.id.rl_player_control);
        final ZPlayer player = getView(R.id.view_player);
        // Any floating picture-in-picture window is stopped and reset before this page's own
        // player is configured.
        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();

        // Keeps a 670:400 frame based on screen width; for example, 1080 px wide gives
        // 1080*400/670 = 644 px high.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(this) * 400 / 670;
        player.setNetChangeListener(false)
              .setShowTopControl(false)
              .setShowCenterfullTP(false)
              .setShowCenterControl(true)
              .setSupportGesture(false)
              .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                  @Override
                  public void onFullScreen(boolean isFullScreen) {
                      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                      // The in-page toolbar is hidden in full screen and shown again on exit.
                      if (isFullScreen) {
                          rlToolbar.setVisibility(View.GONE);
                      } else {
                          rlToolbar.setVisibility(View.VISIBLE);
                      }
                  }
              })
              .onComplete(new Runnable() {
                  @Override
                  public void run() {
                      // Order matters here: isComplete must be set before passLearnTimeToServer so
                      // the full duration is sent, and studyTimes is zeroed so a replay starts at
                      // 0 with free seeking.
                      isComplete = true;
                      courseDetail.studyTimes = 0;
                      player.setProgressFreeScroll();
                      passLearnTimeToServer();
                      handler.removeCallbacks(runnable);
                      isShowExamDialog();
                  }
              })
              .setScaleType("fitParent")
              .setOnNetChangeListener(this);
        return player;
    }

    private void isShowExamDialog() {
        if (courseDetail != null) {
            // With no dialog needed (already studied, already finished, or no exam), an event
            // carrying the course id as a string is posted instead and the method returns.
            if ("2".equals(courseDetail.studyStatus) || "1".equals(courseDetail.finishStatus) || !"1".equals(courseDetail.examFlag)) {
                PersonalArchivesUpdate personalArchivesUpdate = new PersonalArchivesUpdate();
                personalArchivesUpdate.dataId = "" + courseDetail.courseId;
                EventBus.getDefault().post(personalArchivesUpdate);
                return;
            }
            ZConfirm zAlert = ZConfirm.instance(mActivity);
            if (zAlert != null) {
                if (zAlert.isShowing()) {
                    zAlert.dismiss();
                }
            }
            // Confirming opens the exam page for this course with stateFlag 1; the dialog cannot
            // be dismissed by touching outside it.
            zAlert.addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {

                    Intent intent = new Intent(mActivity, GBXXCourseExamDetailActivity.class);
                    intent.putExtra("id", courseDetail.courseId);
                    intent.putExtra("stateFlag", 1);
                    startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent intent) {
                            // The exam page can ask this page to close by returning the boolean
                            // extra "Close" as true.
                            if (intent != null) {
                                boolean isClose = intent.getBooleanExtra("Close", false);
                                if (isClose) {
                                    finish();
                                }
                            }
                        }
                    });
                    return true;
                }
            })
                  .setOKBtnText("立即考试").setCancelBtnText("稍后再考").addCancelListener(new ZDialog.ZDialogCancelInterface() {
                @Override
                public boolean cancel() {
                    return true;
                }
            })
                  .setMessage("该课件需要完成考试并成绩合格后，才可记录学时。")
                  .setIsCancelAble(false)
                  .show();
        }
    }

    private void initData() {
        try {
            // Status "2" restarts playback from zero with seeking left open; any other status
            // keeps the saved second and blocks free seeking.
            if ("2".equals(courseDetail.studyStatus)) {
                courseDetail.studyTimes = 0;
            } else {
                player.setProgressNotFreeScroll();
            }
            rlPlayControl.setVisibility(View.VISIBLE);
            // The cover image and the play overlay stay visible until the play button is tapped.
            ImageLoaderUtils.displayImage(mActivity, GBXXUrlMgr.getFullImageUrl(courseDetail.screenshotPath), ivVideoCover);

            zkvAddtime.setText(changePartTextColor("添加时间  " + CalendarUtil.getDate(courseDetail.createTime)));
            courseTitle.setText(TextUtils.isEmpty(courseDetail.courseName) ? "" : courseDetail.courseName);
            if (TextUtils.isEmpty(courseDetail.courseDesc)) {
                courseContent.setVisibility(View.GONE);
            } else {
                courseContent.setVisibility(View.VISIBLE);
                // The HTML description is turned into plain text and then stripped of all
                // whitespace, line breaks included.
                String courseDesc = Html.fromHtml(courseDetail.courseDesc).toString();
                courseDesc = courseDesc.replaceAll("\\s*", "");
                courseContent.setText(courseDesc);
            }
            if ("1".equals(courseDetail.examFlag)) {
                zkvIsExam.setText(changePartTextColor("是否考试  是"));
                // Only the first character of the existing hint text is colored red.
                tvConten.setText(changePartTextColor2(tvConten.getText().toString()));
                tvConten.setVisibility(View.VISIBLE);
            } else {
                zkvIsExam.setText(changePartTextColor("是否考试  否"));
                tvConten.setVisibility(View.GONE);
            }
            zkvClass.setText(changePartTextColor("所属分类  " + (!TextUtils.isEmpty(courseDetail.classificationName) ? courseDetail.classificationName : "")));
            zkvCourseDuration.setText(changePartTextColor("课件时长  " + courseDetail.courseDuration + "分钟"));
            zkvCourseHour.setText(changePartTextColor("课件学时  " + courseDetail.courseHour + "学时"));
            zkvOrg.setText(changePartTextColor("制作单位  " + (TextUtils.isEmpty(courseDetail.maker) ? "暂无" : courseDetail.maker)));
            // The saved second becomes the baseline that getCurrentPlayTime protects from being
            // replaced by a player still at zero.
            currentPlayTime = courseDetail.studyTimes;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colors the first five characters gray and the rest from index 6 dark, which fits a
     * four-character label followed by two spaces. For example, "是否考试  是" has length 7, so only
     * "是" is dark. A string shorter than 6 characters makes setSpan throw.
     */
    private SpannableString changePartTextColor(String string) {

        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#b6b6ba")), 0, 5, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")), 6, string.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString changePartTextColor2(String string) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_btn_left://返回
                onBackPressed();
                break;
            case R.id.iv_play://播放，暂停按钮
                if (player == null || courseDetail == null) {
                    return;
                }
                // Spaces in the path are percent-encoded before the URL is built; a null path is
                // passed on as null.
                courseDetail.sdPath = (courseDetail.sdPath == null ? null : courseDetail.sdPath.replace(" ", "%20"));
                // studyTimes is in seconds and is converted to milliseconds for the start
                // position.
                player.play(GBXXUrlMgr.getVideoDetail(courseDetail.sdPath), ((int) courseDetail.studyTimes) * 1000);

                rlPlayControl.setVisibility(View.GONE);
                DtPIPManager.getInstance().setDataPictureTP(courseDetail.courseName, courseDetail.courseDesc, 0, "123123", courseDetail.sdPath);
                // Only the first tap starts recording; later taps just restart playback.
                if (!isRecord) {
                    passAddTimeCount();//添加
                    handler.post(runnable);
                    isRecord = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /*************************************************************************
     * 添加时间 计数 开始
     ************************************************************************/
    public void passAddTimeCount() {
        requestTag[1] = GBXXApiMgr.addTimeCount(courseDetail.courseId, //课件id
                courseDetail.studyStatus,//学习状态
                courseDetail.versionCourse,//课程视图版本code
                courseDetail.versionStatistics,   //课程统计版本code
                courseDetail.versionStudyRecord,//个人学时版本code
                courseDetail.versionUser,   //个人版本code
                new ZResponse<CommonReplyState85>(CommonReplyState85.class) {
                    @Override
                    public void onSuccess(Response response, CommonReplyState85 resObj) {
                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                });
    }

    /*************************************************************************
     * 添加时间 计数 结束
     ************************************************************************/

    /*************************************************************************
     * 开始学习 (添加时间计数)
     *************************************************************************/

    public void passLearnTimeToServer() {
        // The request is skipped whenever the filter rejects the current position.
        if (!getCurrentPlayTime()) {
            return;
        }
        // The value is captured in a final local so the reply records exactly what it sent, even
        // if currentPlayTime changes before the reply arrives.
        final long time = currentPlayTime;
        requestTag[0] = GBXXApiMgr.recordLearnTime(courseDetail.courseId //课件id
                , currentPlayTime//播放时间
                , courseDetail.courseDuration //课程时长
                , new ZResponse<CommonReplyState85>(CommonReplyState85.class) {
                    @Override
                    public void onSuccess(Response response, CommonReplyState85 resObj) {
                        successPlayTime = time;
                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                });
    }

    /**
     * Returns whether a report is worth sending and, as a side effect, updates currentPlayTime in
     * seconds. The player position is capped at courseDuration*60, and the full length is used
     * once complete. For example, with a 10-minute course and a player at 650 s, 600 is reported.
     * If 600 was already accepted, the next check returns false.
     */
    private boolean getCurrentPlayTime() {
        long position = player.getCurrentPosition() / 1000;
        // A player still at zero would replace the held resume point, so that run is skipped.
        if (position == 0 && currentPlayTime != 0 && !isComplete) {
            return false;
        }
        currentPlayTime = position;
        // courseDuration is in minutes, so it is converted to seconds.
        long maxDuration = (long) (courseDetail.courseDuration * 60);
        if (isComplete) {
            currentPlayTime = maxDuration;
        } else {
            if (currentPlayTime > maxDuration) {
                currentPlayTime = maxDuration;
            }
        }

        // A position no further than the last accepted one is not sent again.
        if (currentPlayTime != 0 && successPlayTime != 0) {
            if (currentPlayTime <= successPlayTime || currentPlayTime > (maxDuration + 60)) {
                return false;
            }
        }

        return true;
    }

    /**
     * On a network change the player is moved to the furthest known position, whether saved or
     * current.
     */
    @Override
    public void onWifi() {
        if (player != null) {
            player.setPosition(compareCurrentPositionAndPlayTime());
        }
    }

    @Override
    public void onMobile() {
        if (player != null) {
            player.setPosition(compareCurrentPositionAndPlayTime());
        }
    }

    @Override
    public void onDisConnect() {

    }

    @Override
    public void onNoAvailable() {

    }

    /**
     * Returns seconds: the larger of currentPlayTime and the player position. For example, with
     * currentPlayTime 120 and the player at 90000 ms, 120000 > 90000 gives 120. It returns 0
     * without a player or if reading the position throws.
     */
    private int compareCurrentPositionAndPlayTime() {
        if (player == null) {
            return 0;
        }
        int position = 0;
        try {
            position = currentPlayTime * 1000 > player.getCurrentPosition() ? (int) currentPlayTime : (int) (player.getCurrentPosition() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

}
