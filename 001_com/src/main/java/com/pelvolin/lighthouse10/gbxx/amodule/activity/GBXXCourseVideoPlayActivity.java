/*
 * Shows a course video page: the course detail arrives in the bundle under "data", initData fills
 * the cover, title, description and labelled facts, and playback begins only when the play image
 * is tapped. The first tap also sends a start-of-study request and posts progressTask, which calls
 * reportStudyProgress every 30 seconds; isStudyTimeValid turns the player position into clamped
 * seconds and decides whether each report is sent. When the Runnable given to the player through
 * r0 runs, one last report is sent, the timer stops and checkExam either posts a
 * PersonalArchivesUpdate event or shows a dialog that opens the exam page. initData writes to
 * views bound in createPlayer, so they must be bound before onCreate calls it.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse10.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.PersonalArchivesUpdate;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;
import com.zplayer.library.ZPlayer;

import okhttp3.Response;

import api4.ApiUrls;
import api4.GbxxApi;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pip.PipManager;
import pip2.CastPipController;

@ActivityParam(isImmerse = false, isShowToolBar = false)
public class GBXXCourseVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.p_2 {

    /** 课程详情信息 */
    private CourseDetailReply courseDetail;
    /** 控制面板 */
    private RelativeLayout   controlLayout;
    /**
     * Hidden while the full-screen listener reports full screen and shown again when it reports
     * otherwise.
     */
    private RelativeLayout   toolbarLayout;
    /** 封面图片 */
    private ImageView        coverImage;
    private ImageView        playButton;
    private TextView         titleText;
    private TextView         contentText;
    private TextView         durationText;
    private TextView         hourText;
    private TextView         examText;
    private TextView         addTimeText;
    private TextView         classText;
    private TextView         makerText;
    /**
     * Keeps its text from the layout; initData only recolours the first character red and shows it
     * when examFlag is "1".
     */
    private TextView         examHintText;

    /** 学习定时 */
    private long             studySeconds;      // 学习进度(本地)
    /**
     * Stays 0 until the first successful report, and while it is 0 isStudyTimeValid lets every
     * report through.
     */
    private long             serverStudySeconds;// 学习秒数(服务器)
    /**
     * Set only by the r0 Runnable; from then on isStudyTimeValid pins every report to the full
     * course length.
     */
    private boolean          seekLimited;       // 是否已播放完毕
    /**
     * Makes the play tap start the study record and the timer once per activity, however often
     * play is tapped.
     */
    private boolean          started;
    /**
     * Slot 0 holds the latest progress request and is overwritten by each report; slot 1 holds the
     * start-of-study request; onDestroy cancels both.
     */
    private String[]         requestHandles = new String[2];
    private Handler          handler        = new Handler();
    /**
     * Reports first and then reschedules, so posting it sends a report at once and then one every
     * 30 seconds until removeCallbacks.
     */
    private Runnable         progressTask   = new Runnable() {
                                                @Override
                                                public void run() {
                                                    reportStudyProgress();
                                                    handler.postDelayed(progressTask, 30 * 1000);
                                                }
                                            };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gbxx_coursevideoplay;
    }

    /**
     * Any exception is printed and swallowed, so views after the failing step keep their layout
     * defaults and studySeconds keeps its old value.
     */
    private void initData() {
        try {

            // 学习状态为 2 时从头播放
            if ("2".equals(courseDetail.studyStatus)) {
                // Zeroing studyTimes makes the play tap start at 0 ms and makes studySeconds start
                // from 0 at the end of this method.
                courseDetail.studyTimes = 0;
            }
            else {
                videoPlayer.L0();
            }
            controlLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(mActivity, ApiUrls.getImageUrl(courseDetail.screenshotPath), coverImage);
            addTimeText.setText(buildLabel("添加时间  " + DateUtil.formatDate(courseDetail.createTime)));
            titleText.setText(TextUtils.isEmpty(courseDetail.courseName) ? "" : courseDetail.courseName);
            if (TextUtils.isEmpty(courseDetail.courseDesc)) {
                contentText.setVisibility(View.GONE);
            }
            else {
                contentText.setVisibility(View.VISIBLE);
                // 去除空格和换行符
                String text = Html.fromHtml(courseDetail.courseDesc).toString().replaceAll("\\s*", "");
                contentText.setText(text);
            }
            // 是否有考试
            if ("1".equals(courseDetail.examFlag)) {
                examText.setText(buildLabel("是否考试  是"));
                // Rebuilds the hint from its current text so only its first character turns red.
                examHintText.setText(buildRedLabel(examHintText.getText().toString()));
                examHintText.setVisibility(View.VISIBLE);
            }
            else {
                examText.setText(buildLabel("是否考试  否"));
                examHintText.setVisibility(View.GONE);
            }

            classText.setText(buildLabel("所属分类  " + (TextUtils.isEmpty(courseDetail.classificationName) ? "" : courseDetail.classificationName)));
            // Example: courseDuration 45 shows "课件时长  45分钟", grey label and dark value.
            durationText.setText(buildLabel("课件时长  " + courseDetail.courseDuration + "分钟"));
            hourText.setText(buildLabel("课件学时  " + courseDetail.courseHour + "学时"));
            makerText.setText(buildLabel("制作单位  " + (TextUtils.isEmpty(courseDetail.maker) ? "暂无" : courseDetail.maker)));
            // 记录学习进度
            studySeconds = courseDetail.studyTimes;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each caller passes a four-character label plus two spaces, so indices 0 to 4 (label and
     * first space) turn grey, index 5 keeps the default colour and everything from index 6 on
     * turns dark. A string shorter than six characters would make the second setSpan throw.
     */
    private SpannableString buildLabel(String content) {
        SpannableString spanString = new SpannableString(content);
        // 灰色字体
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#b6b6ba")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")), 6, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Colours index 0 only; empty content would make setSpan throw, since the span end of 1 passes
     * the length.
     */
    private SpannableString buildRedLabel(String content){
        SpannableString spanString = new SpannableString(content);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                onBackPressed();
                break;
            case R.id.iv_play:
                if (videoPlayer != null && courseDetail != null) {
                    // Spaces become %20 before the path is turned into a URL; the encoded path is
                    // stored back, so later taps find nothing left to replace.
                    courseDetail.sdPath = (courseDetail.sdPath == null) ? null : courseDetail.sdPath.replace(" ", "%20");
                    // The offset is studyTimes in milliseconds, for example 125 seconds gives
                    // 125000; it is 0 after status "2" or after the r0 Runnable reset it.
                    videoPlayer.A0(ApiUrls.getVideoUrl(courseDetail.sdPath), (int) courseDetail.studyTimes * 1000);
                    controlLayout.setVisibility(View.GONE);

                    /********************************pip Model********************************/
                    CastPipController controller = CastPipController.getInstance();
                    controller.setSession(courseDetail.courseName, courseDetail.courseDesc, 0.0, "123123", courseDetail.sdPath);

                    // handler.post runs progressTask right away, so a first report goes out as
                    // playback starts.
                    if (!started) {
                        startStudyRecord();
                        started = true;
                        handler.post(progressTask);
                    }
                }
                break;
        }
    }

    @Override
    public void c() {

    }

    /**
     * Binds every view field and configures the player before returning it. The videoPlayer
     * declared here is a local that shadows the inherited field, and the r0 Runnable calls K0 on
     * this local.
     */
    @Override
    protected ZPlayer createPlayer() {
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);
        playButton = (ImageView) getView(R.id.iv_play);
        toolbarLayout = (RelativeLayout) getView(R.id.rl_toolbar);
        addTimeText = (TextView) getView(R.id.zkv_addtime);
        classText = (TextView) getView(R.id.zkv_class);
        titleText = (TextView) getView(R.id.course_title);
        contentText = (TextView) getView(R.id.course_content);
        durationText = (TextView) getView(R.id.zkv_course_duration);
        hourText = (TextView) getView(R.id.zkv_course_hour);
        examText = (TextView) getView(R.id.zkv_is_exam);
        makerText = (TextView) getView(R.id.zkv_org);
        examHintText = (TextView) getView(R.id.tv_conten);
        playButton.setOnClickListener(this);

        coverImage = (ImageView) getView(R.id.iv_video_cover);
        controlLayout = (RelativeLayout) getView(R.id.rl_player_control);

        ZPlayer videoPlayer = (ZPlayer) getView(R.id.view_player);
        // 点播--------------------------------------------------------------------------------------------------------
        PipManager.getInstance().hide();
        PipManager.getInstance().release();

        // 按 670:400 的比例设置视频播放区域高度
        videoPlayer.getLayoutParams().height = ScreenUtil.getScreenWidth(this) * 400 / 670;
        videoPlayer.G0(false).P0(false).O0(false).N0(true).Q0(false).H0(new ZPlayer.n_2() {
            @Override
            public void a(boolean isFullScreen) {
                // Runs on each full-screen change; the window flag is cleared every time, and the
                // toolbar row is hidden only while full screen.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                // 是否全屏
                if (isFullScreen) {
                    toolbarLayout.setVisibility(View.GONE);
                }
                else {
                    toolbarLayout.setVisibility(View.VISIBLE);
                }
            }
        }).r0(new Runnable() {
            @Override
            public void run() {
                // Order matters: seekLimited is set before the final report so it is pinned to the
                // full length, studyTimes is zeroed so a replay starts at 0, and the timer is
                // removed afterwards; started stays true, so a later play tap does not restart it.
                seekLimited = true;
                courseDetail.studyTimes = 0;
                videoPlayer.K0();
                reportStudyProgress();
                handler.removeCallbacks(progressTask);
                // 完成一次学习，判断是否有学后测
                checkExam();
            }
        }).M0("fitParent").I0(GBXXCourseVideoPlayActivity.this);

        return videoPlayer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the Parcelable the activity toasts and finishes before initData, which would
        // otherwise dereference courseDetail.
        if (mBundle != null) {
            courseDetail = mBundle.getParcelable("data");
        }
        if (courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        initData();
        activityRouter.register(GBXXCourseVideoPlayActivity.class);
    }

    @Override
    protected void onDestroy() {
        // The timer is removed first so progressTask cannot post a new request while the requests
        // are cancelled and the player released.
        handler.removeCallbacks(progressTask);
        RequestHelper.cancelRequests(requestHandles);
        if (videoPlayer != null) {
            videoPlayer.s0();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.u0();
        }
    }

    @Override
    public void b() {
        if (videoPlayer != null) {
            // Moves the player to whichever is further, the stored study seconds or the current
            // position, as computed by getCurrentSecond.
            videoPlayer.setPosition(getCurrentSecond());
        }
    }

    @Override
    public void d() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.x0();
        }
    }

    @Override
    public void e() {
        if (videoPlayer != null) {
            // Same repositioning as b(), through getCurrentSecond.
            videoPlayer.setPosition(getCurrentSecond());
        }
    }

    /** 获取当前播放进度 */
    private int getCurrentSecond() {
        if (videoPlayer == null) return 0;
        int second = 0;
        try {
            if (studySeconds * 1000 > videoPlayer.getCurrentPosition()) {
                second = (int) studySeconds;
            }
            else {
                second = videoPlayer.getCurrentPosition() / 1000;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return second;
    }

    // 每 30 秒记录一次学习进度
    public void reportStudyProgress() {
        if (!isStudyTimeValid()) return;
        long seconds = studySeconds;

        requestHandles[0] = GbxxApi.recordLearnTime(courseDetail.courseId, seconds, courseDetail.courseDuration, new ZResponse<CommonReplyState85>(CommonReplyState85.class) {
            @Override
            public void onError(int errCode, String err) {

            }

            @Override
            public void onSuccess(Response response, CommonReplyState85 data) {
                serverStudySeconds = seconds;
            }
        });
    }

    // 学习时常是否有效
    private boolean isStudyTimeValid() {
        long seconds = videoPlayer.getCurrentPosition() / 1000;
        studySeconds = seconds;
        long totalTime = (long) (courseDetail.courseDuration * 60.0);
        if (seekLimited || seconds > totalTime) {
            studySeconds = totalTime;
        }
        seconds = studySeconds;
        if (seconds != 0 && serverStudySeconds != 0 && (seconds <= serverStudySeconds || seconds > totalTime + 60)) {
            return false;
        }
        return true;
    }

    // 开始一个学习记录
    public void startStudyRecord() {
        requestHandles[1] = GbxxApi.addTimeCount(courseDetail.courseId, courseDetail.studyStatus, courseDetail.versionCourse,
            courseDetail.versionStatistics,
            courseDetail.versionStudyRecord,
            courseDetail.versionUser, new ZResponse<CommonReplyState85>(CommonReplyState85.class) {
                @Override
                public void onError(int errCode, String err) {

                }

                @Override
                public void onSuccess(Response response, CommonReplyState85 data) {

                }
            });
    }

    /**
     * Three outcomes: studyStatus "2" or finishStatus "1" posts a PersonalArchivesUpdate carrying
     * the course id as a string on the default EventBus; otherwise examFlag "1" shows a
     * non-cancelable exam dialog; any other course posts the same event.
     */
    private void checkExam() {
        if (courseDetail != null) {
            // 学习状态为 2 或已完成时，直接通知个人档案更新
            if ("2".equals(courseDetail.studyStatus) || "1".equals(courseDetail.finishStatus)) {
                PersonalArchivesUpdate update = new PersonalArchivesUpdate();
                update.dataId = "" + courseDetail.courseId;
                org.greenrobot.eventbus.EventBus.getDefault().post(update);
                return;
            }

            // 是否有考试
            if ("1".equals(courseDetail.examFlag)) {

                // 先关闭对话框
                b_2 builder = b_2.f(mActivity);
                if (builder != null && builder.isShowing()) {
                    builder.dismiss();
                }
                builder.e(new c_2.c_3() {
                        @Override
                        public boolean submit() {
                            // The exam page gets the course id under "id" and stateFlag 1; if it
                            // returns an Intent with Close set to true, this page finishes as
                            // well.
                            Intent intent = new Intent(mActivity, GBXXCourseExamDetailActivity.class);
                            intent.putExtra("id", courseDetail.courseId);
                            intent.putExtra("stateFlag", 1);
                            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                                @Override
                                public void onResult(int resultCode, Intent data) {
                                    if (data != null && data.getBooleanExtra("Close", false)) {
                                        finish();
                                    }
                                }
                            });
                            return true;
                        }
                    })
                    .j("立即考试")
                    .h("稍后再考")
                    .d(new c_2.a_2() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    })
                    .i("该课件需要完成考试并成绩合格后，才可记录学时。")
                    .setIsCancelAble(false)
                    .show();
            }
            else {
                // 通知个人档案更新
                PersonalArchivesUpdate update = new PersonalArchivesUpdate();
                update.dataId = "" + courseDetail.courseId;
                org.greenrobot.eventbus.EventBus.getDefault().post(update);
            }
        }
    }
}
