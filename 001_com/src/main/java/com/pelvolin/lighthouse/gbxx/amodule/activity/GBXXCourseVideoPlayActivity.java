/*
 * Plays a course video and reports how far the user has watched. onCreate takes the
 * CourseDetailReply from the extras and fills the info labels. The first tap on the play button
 * starts the video from the stored resume point, requests the course status once, and starts
 * progressRunnable. That runnable calls requestStudyRecord every 30 seconds until onDestroy
 * removes it. isPlayTimeValid reads the player position into playSeconds and decides whether an
 * upload is sent; getPlayPosition returns the larger of playSeconds and the player position, and
 * the player position is set back to that value.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.pelvolin.lighthouse.common.http.CustomCallBack;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesUpdate;
import com.pelvolin.lighthouse.module.http.HttpRequests;
import com.pelvolin.lighthouse.module.http.UrlUtils;
import com.zplayer.library.ZPlayer;

import org.greenrobot.eventbus.EventBus;

@ActivityParam(isShowToolBar = false, isImmerse = false)
public class GBXXCourseVideoPlayActivity extends BaseActivity2 implements View.OnClickListener, ZPlayer.e {
    /**
     * Read from the "data" extra; when it is null the activity finishes at once. studyTimes holds
     * the resume point in seconds, and the status request overwrites studyStatus.
     */
    CourseDetailReply courseDetail;

    private ImageView ivCover;
    private ImageView ivPlay;
    private RelativeLayout rlPlayerControl;
    RelativeLayout rlToolbar;

    private boolean started;  //视频播放是否已点击过
    /**
     * Last accepted play position in seconds. bindCourseInfo seeds it from studyTimes,
     * isPlayTimeValid replaces it, and getPlayPosition uses it as the lower bound.
     */
    private long playSeconds;

    /**
     * Upload threshold in seconds, checked in isPlayTimeValid. While it is 0 it puts no limit on
     * uploads.
     */
    long studyLimit;
    /**
     * When true, isPlayTimeValid sets playSeconds to the full course length on every run.
     */
    boolean seekLocked;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvDuration;
    private TextView tvHour;
    private TextView tvIsExam;
    private TextView tvAddTime;
    private TextView tvClass;
    private TextView tvOrg;
    private TextView tvExamStatus;

    /**
     * Slot 0 holds the upload request and slot 1 the status request. A new request overwrites its
     * slot, and onDestroy cancels both.
     */
    private String[] requestTasks = new String[2];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gbxx_coursevideoplay;
    }

    Handler handler = new Handler();
    /**
     * The first run comes straight from handler.post in onClick, so an upload is tried at once;
     * each later run is 30000 ms after the one before, on the main thread.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            requestStudyRecord();
            handler.postDelayed(this, 30000);
        }
    };
    private int getPlayPosition() {
        if (playerView == null)
            return 0;

        int playPosition = 0;
        try {
            // Takes the larger value in seconds. With playSeconds 120 and the player at 90000 ms,
            // 120000 > 90000 gives 120; with the player at 150000 ms it gives 150. An exception is
            // logged and 0 is returned.
            playPosition = playSeconds * 1000 > playerView.getCurrentPosition() ? (int) playSeconds : playerView.getCurrentPosition() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playPosition;
    }

    /**
     * 是否播放需要请求接口
     */
    private boolean isPlayTimeValid() {
        // Expects playerView to be non-null; the runnable only starts after onClick has checked
        // that.
        long position = playerView.getCurrentPosition() / 1000;
        // A player still at zero would replace the held resume point, so that run is skipped.
        if (position == 0 && playSeconds != 0)
            return false;
        playSeconds = position;
        // Course length in seconds. 45 minutes gives 2700, and 2.5 minutes gives 150 after the
        // cast.
        long courseMaxSeconds = (long) (1.0 * courseDetail.courseDuration * 60);
        if (seekLocked || playSeconds > courseMaxSeconds)
            playSeconds = courseMaxSeconds;

        // A position of 0 (reached only while no resume point is held), or an unset studyLimit,
        // always allows an upload. Otherwise the position
        // must be beyond studyLimit. After the clamp above, the one-minute upper margin always
        // holds.
        if (playSeconds != 0 && studyLimit != 0)
            return playSeconds > studyLimit && playSeconds <= (courseMaxSeconds + 60);

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                onBackPressed();
                break;
            case R.id.iv_play:
                if (playerView == null || courseDetail == null)
                    break;

                // Spaces in the path become %20 before the URL is built. The field is changed in
                // place, so a second tap finds no spaces left.
                courseDetail.sdPath = courseDetail.sdPath == null ? null : courseDetail.sdPath.replace(" ", "%20");
                // The resume point goes in as milliseconds, so studyTimes 300 becomes 300000.
                playerView.a(UrlUtils.getVideoUrl(courseDetail.sdPath), (int) courseDetail.studyTimes * 1000);
                rlPlayerControl.setVisibility(View.GONE);
                // The started flag makes the status request and the timer happen only on the first
                // tap. Later taps only repeat the two calls above.
                if (!started) {
                    requestStudyStatus();
                    handler.post(progressRunnable);
                    started = true;
                }
                break;
        }
    }

    @Override
    protected ZPlayer initPlayer() {
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);

        //初始化视图
        ivPlay = getView(R.id.iv_play);
        rlToolbar = getView(R.id.rl_toolbar);
        tvAddTime = getView(R.id.zkv_addtime);
        tvClass = getView(R.id.zkv_class);
        tvTitle = getView(R.id.course_title);
        tvContent = getView(R.id.course_content);
        tvDuration = getView(R.id.zkv_course_duration);
        tvHour = getView(R.id.zkv_course_hour);
        tvIsExam = getView(R.id.zkv_is_exam);
        tvOrg = getView(R.id.zkv_org);
        tvExamStatus = getView(R.id.tv_conten);

        ivPlay.setOnClickListener(this);
        ivCover = getView(R.id.iv_video_cover);
        rlPlayerControl = getView(R.id.rl_player_control);

        //初始化播放器
        ZPlayer player = getView(R.id.view_player);
        // Height is screen width times 400/670, so a 1080 px wide screen gives 644 px.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContext.instance) * 400 / 670;
        player.b(false)
                .d(false)
                .c(true)
                .e(false)
                .a(new PlayerTouchListener(this))
                .a(new PlayerOrientationListener(this, player))
                .c("fitParent")
                .a(this);

        return player;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (extras != null) {
            courseDetail = extras.getParcelable("data");
        }

        // With no course data the activity shows a toast and finishes. The return skips
        // bindCourseInfo, which would dereference courseDetail.
        if (courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        bindCourseInfo();
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable stops further uploads. Cancelling both slots drops any request
        // still pending.
        handler.removeCallbacks(progressRunnable);
        RequestCanceller.cancel(requestTasks);
        if (playerView != null) playerView.c();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) playerView.d();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) playerView.e();
    }

    private void bindCourseInfo() {
        // Any exception here is logged, and every label after the failing line stays unset.
        try {
            // For status "2" the resume point is reset to 0, so playback and playSeconds start
            // from the beginning.
            if ("2".equals(courseDetail.studyStatus)) {
                courseDetail.studyTimes = 0;
            } else {
                playerView.h();
            }

            rlPlayerControl.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(context, UrlUtils.getImageUrl(courseDetail.screenshotPath), ivCover);
            tvAddTime.setText(buildLabelSpan("添加时间  " + DateUtil.formatTime(courseDetail.createTime)));
            tvTitle.setText(TextUtils.isEmpty(courseDetail.courseName) ? "" : courseDetail.courseName);
            if (TextUtils.isEmpty(courseDetail.courseDesc)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                // fromHtml drops the markup, then every whitespace character is removed, including
                // spaces between words.
                tvContent.setText(Html.fromHtml(courseDetail.courseDesc).toString().replaceAll("\\s*", ""));
            }
            if ("1".equals(courseDetail.examFlag)) {
                tvIsExam.setText(buildLabelSpan("是否考试  是"));
                // Reuses the text already in the layout and colours only its first character red.
                tvExamStatus.setText(buildRedSpan(tvExamStatus.getText().toString()));
                tvExamStatus.setVisibility(View.VISIBLE);
            } else {
                tvIsExam.setText(buildLabelSpan("是否考试  否"));
                tvExamStatus.setVisibility(View.GONE);
            }
            tvClass.setText(buildLabelSpan("所属分类  " + (TextUtils.isEmpty(courseDetail.classificationName) ? "" : courseDetail.classificationName)));
            tvDuration.setText(buildLabelSpan("课件时长  " + courseDetail.courseDuration + "分钟"));
            tvHour.setText(buildLabelSpan("课件学时  " + courseDetail.courseHour + "学时"));
            tvOrg.setText(buildLabelSpan("制作单位  " + (TextUtils.isEmpty(courseDetail.maker) ? "暂无" : courseDetail.maker)));

            // Gives getPlayPosition and isPlayTimeValid a starting value before the first upload.
            playSeconds = courseDetail.studyTimes;  //标记未请求时的初始播放位置

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始请求学习状态
     */
    public void requestStudyStatus() {
        requestTasks[1] = HttpRequests.requestCourseStatus(courseDetail.courseId, courseDetail.studyStatus, courseDetail.versionCourse, courseDetail.versionStatistics, courseDetail.versionStudyRecord, courseDetail.versionUser,
                new CustomCallBack<CommonReplyState85>(CommonReplyState85.class) {
                    @Override
                    protected void onSuccess(CommonReplyState85 reply, String jsonString) {
                        // Only the status is stored here; promptExamOrRefresh reads it later.
                        courseDetail.studyStatus = reply.status;

                    }
                });


    }

    /**
     * 开始上传播放进度
     */
    public void requestStudyRecord() {
        if (!isPlayTimeValid())
            return;

        // The position is copied before the request, so the value sent is the one isPlayTimeValid
        // just approved.
        final long currentStudySeconds = playSeconds;
        requestTasks[0] = HttpRequests.uploadStudyRecord(courseDetail.courseId, currentStudySeconds, courseDetail.courseDuration,
                new CustomCallBack<CommonReplyState85>(CommonReplyState85.class) {
                    @Override
                    protected void onSuccess(CommonReplyState85 reply, String jsonString) {
                    }
                });


    }

    /**
     * 需要考试时弹出考试提示，否则通知刷新个人档案
     */
    final void promptExamOrRefresh() {
        if (courseDetail == null)
            return;

        // The exam dialog is shown only when the status is not "2", finishStatus is not "1" and
        // the course needs an exam. Otherwise a PersonalArchivesUpdate with the course id as text
        // is posted on the default EventBus.
        if (!"2".equals(courseDetail.studyStatus) && !"1".equals(courseDetail.finishStatus) && "1".equals(courseDetail.examFlag)) {
            com.zcolin.gui.d dialog = com.zcolin.gui.d.a(context);
            // If the returned dialog is already showing, it is dismissed before it is set up and
            // shown again.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.a(new ExamNowClickListener(this));
            dialog.c("立即考试");
            dialog.a("稍后再考");
            dialog.a(new ExamLaterClickListener(this));
            dialog.b("该课件需要完成考试并成绩合格后，才可记录学时。");
            dialog.a(false);
            dialog.show();
        } else {
            PersonalArchivesUpdate update = new PersonalArchivesUpdate();
            update.dataId = "" + courseDetail.courseId;
            EventBus.getDefault().post(update);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private SpannableString buildLabelSpan(String content) {
        SpannableString spannableString = new SpannableString(content);
        // The first colour span covers indices 0–4 (a four-character label and the first space),
        // index 5 gets no colour, and the value starts at 6. In "是否考试  是" the "是" at index 6 is
        // dark. Text shorter than 6 characters would make setSpan throw.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#b6b6ba")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")), 5 + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString buildRedSpan(String content) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void c() {

    }

    /**
     * Sets the player position to getPlayPosition, so the player never goes back before
     * playSeconds. e() below does the same.
     */
    @Override
    public void f() {
        if (playerView != null)
            playerView.setPosition(getPlayPosition());
    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
        if (playerView != null)
            playerView.setPosition(getPlayPosition());
    }

}
