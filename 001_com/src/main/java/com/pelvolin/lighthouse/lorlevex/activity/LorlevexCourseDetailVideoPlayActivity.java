/*
 * Plays one online course video and reports study progress for it. onCreate lets in only a
 * logged-in user who holds the ROLE_NC_WEB role and whose extras carry a courseId. createPlayer
 * wires the player, the course header views and the recommendation list. Playback starts from
 * playVideo or the play button, and both post progressTask and heartbeatTask on their own
 * Handlers. reportPlayTime and saveLocalProgress read the position through checkPlayTime, which
 * keeps playedSeconds within the course duration. Each server call stores its id in a fixed slot
 * of requestIds, so onDestroy can cancel every pending call along with both timers.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.config.AppDirs;
import com.pelvolin.lighthouse.common.base.BaseActivity2;
import com.pelvolin.lighthouse.resource.util.ImageUrlHelper;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.study.adapter.LorlevexSubCourseAdapter;
import com.pelvolin.lighthouse.study.api.LorlevexApi;
import com.pelvolin.lighthouse.study.api.StudyRecordManager;
import com.pelvolin.lighthouse.study.state.CurrentCourse;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseInfoReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexVideoUpdateTimeReply;
import com.zcolin.gui.a_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zplayer.library.ZPlayer;

import java.io.File;
import java.util.List;

/**
 * 干部网课播放页
 */
public class LorlevexCourseDetailVideoPlayActivity extends BaseActivity2 implements View.OnClickListener, ZPlayer.e {

    private ImageView playButton;
    private ImageView coverImage;
    private RelativeLayout playerControl;

    private TextView teacherText;
    private TextView teacherNoteText;
    private TextView titleText;
    private TextView belongText;
    private TextView releaseDateText;
    private TextView durationText;
    private TextView studyHoursText;
    ZRecyclerView recommendRecycler;
    LorlevexSubCourseAdapter adapter;
    private String className;
    a_2 dialog;
    String courseId;
    LorlevexSubCourseListReply.DataBean courseBean;
    int openMode;
    ImageView examIcon;
    /**
     * 猜你喜欢课程列表
     */
    List<LorlevexSubCourseListReply.DataBean> subCourseList;
    /**
     * Fixed slots for pending request ids are 0 for course info, 2 for recommendations, 4 for
     * study time, 5 for the update count and 7 for the study record. onDestroy cancels the whole
     * array, so a new kind of request needs its own free index below 8.
     */
    String[] requestIds = new String[8];
    int currentIndex;
    int page = 0;

    /**
     * Delay in milliseconds before heartbeatTask runs after being posted, which is 5000 ms against
     * the 10000 ms of progressIntervalMs.
     */
    private final long heartbeatInterval = 5 * 1000;

    /**
     * Held in whole seconds. checkPlayTime refreshes it from the player, and playVideo and the
     * play button use it as the start point.
     */
    long playedSeconds;     // 已经播放的时间
    /**
     * checkPlayTime compares this with playedSeconds, but only while both are nonzero, so at 0
     * every reading passes.
     */
    long lastPosition;     // 上次播放到的时间点
    /**
     * When true, checkPlayTime pins playedSeconds to the full course duration whatever the player
     * reports.
     */
    private boolean limitReached = false;   // 超出播放时间

    boolean exiting = false;

    /**
     * Set by the first play-button click, so onClick posts the two tasks only once.
     */
    private boolean started;

    /**
     * Returns the larger of playedSeconds and the player position in whole seconds. With
     * playedSeconds 120 and a position of 90000 ms it returns 120, and at 150000 ms it returns
     * 150. Any exception yields 0.
     */
    private int currentPositionSeconds() {
        try {
            int currentSecond;
            if (playedSeconds * 1000 > videoPlayer.getCurrentPosition()) {
                currentSecond = (int) playedSeconds;
            } else {
                currentSecond = videoPlayer.getCurrentPosition() / 1000;
            }
            return currentSecond;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Refreshes playedSeconds from the player and returns whether the value should be reported.
     * courseDuration is in minutes, so 30 gives a cap of 1800 s, and a position of 1900 s is
     * pinned to 1800. A reading is rejected only when both playedSeconds and lastPosition are
     * nonzero and playedSeconds has not passed lastPosition or exceeds the cap by more than 60 s.
     * For example, with lastPosition 600 a reading of 600 is rejected and 601 is accepted.
     */
    private boolean checkPlayTime() {
        playedSeconds = videoPlayer.getCurrentPosition() / 1000;
        long videoDuration = (long) (courseBean.courseDuration * 60);
        if (limitReached || playedSeconds > videoDuration) {
            // 超出学习上限
            playedSeconds = videoDuration;
        }
        if (playedSeconds != 0 && lastPosition != 0
                && (playedSeconds <= lastPosition || playedSeconds > videoDuration + 60)) {
            // 忽略此次上报数据
            return false;
        }
        return true;
    }

    /**
     * new Handler() binds to the looper of the thread that creates the activity. Each task has its
     * own Handler, so its callbacks can be removed on their own.
     */
    Handler progressHandler = new Handler();
    Handler heartbeatHandler = new Handler();

    /**
     * 绑定数据
     */
    private void bindCourseInfo() {
        // Does nothing while courseBean is null. An exception from any view or image call is
        // printed and swallowed, which leaves the fields after it unset.
        try {
            if (courseBean != null) {
                if (openMode != 2) {
                    videoPlayer.h();
                }
                playerControl.setVisibility(View.VISIBLE);
                // The "" + name concatenation turns a null name into the text "null" instead of
                // throwing.
                setToolbarTitle("" + courseBean.name);
                LogUtil.i("calssname", "" + courseBean.name);
                titleText.setText("" + courseBean.name);
                ImageLoaderUtils.displayImage(activity, ImageUrlHelper.getImageUrl(courseBean.courseCover), coverImage);
                teacherText.setText(courseBean.teacher);
                teacherNoteText.setText(courseBean.teacherProfile);
                titleText.setText(courseBean.name);
                belongText.setText(courseBean.introduction);
                releaseDateText.setText(courseBean.publishDate);
                durationText.setText(courseBean.courseDuration + "分钟");
                studyHoursText.setText(courseBean.creditHour + "学时");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 更新次数
     */
    final void requestUpdateTime() {
        // A course with studyStatus 2 skips this request. The same check guards requestStudyRecord
        // and reportPlayTime, so such a course sends none of these progress calls.
        if (courseBean.studyStatus == 2) {
            return;
        }
        requestIds[5] = LorlevexApi.requestUpdateTime(courseId, new VideoUpdateTimeCallback(this, LorlevexVideoUpdateTimeReply.class));
    }

    /**
     * 加载视频
     */
    final void loadCourse() {
        bindCourseInfo();
        // Playback starts here only when autoPlay is false. With the default value true, only the
        // course details and cover are bound.
        if (!autoPlay) {
            playVideo();
        }
    }

    /**
     * 根据资源ID查询资源
     */
    final void requestCourseInfo() {
        // Needs the courseId that onCreate read from the extras.
        requestIds[0] = LorlevexApi.requestCourseInfo(courseId, new CourseInfoCallback(this, LorlevexCourseInfoReply.class));
    }

    /**
     * 保存学习进度
     */
    final void saveLocalProgress() {
        // Refreshes and clamps playedSeconds before saving. A zero position or an empty courseId
        // leaves StudyRecordManager untouched.
        checkPlayTime();
        if (!TextUtils.isEmpty(courseId)) {
            if (playedSeconds > 0) {
                StudyRecordManager.getInstance().saveProgress(playedSeconds, courseId);
            }
        }
    }

    /**
     * Hands courseBean.resourcePath to the player with playedSeconds converted to milliseconds (90
     * s gives 90000), hides the control overlay and restarts both timers. An empty path instead
     * hides the play button and shows a placeholder cover.
     */
    private void playVideo() {
        // 播放视频
        String url = courseBean.resourcePath;
        if (videoPlayer != null && !TextUtils.isEmpty(url)) {
            playButton.setVisibility(View.VISIBLE);
            // Spaces are escaped as %20. A path without an http or https scheme is treated as
            // relative and gets the fixed video host put in front of it.
            url = url.replace(" ", "%20");
            if (url.startsWith("http://") || url.startsWith("https://")) {
                videoPlayer.b(url);
                videoPlayer.a((int) playedSeconds * 1000, false);
            } else {
                // 兼容旧的url地址
                videoPlayer.b("http://video.portal.example/dyjy/video/" + url);
                videoPlayer.a((int) playedSeconds * 1000, false);
            }
            playerControl.setVisibility(View.GONE);
            // Pending callbacks are removed before posting, so each task stays queued only once
            // even if playVideo runs again.
            progressHandler.removeCallbacks(progressTask);
            heartbeatHandler.removeCallbacks(heartbeatTask);
            progressHandler.postDelayed(progressTask, progressIntervalMs);
            heartbeatHandler.postDelayed(heartbeatTask, heartbeatInterval);
        } else {
            playButton.setVisibility(View.INVISIBLE);
            coverImage.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
        }
    }

    @Override
    protected void share() {
        super.share();

        // The launcher image is copied from assets into the share icon file on the first share,
        // and the file is reused while it exists.
        File file = new File(AppDirs.imageDir + "icon_share_new.png");
        if (!file.exists()) {
            FileUtil.copyFileFromAssets(activity, "ic_launcher.png", file.getAbsolutePath());
        }
        // The invitation text names CurrentCourse.className when it is set and falls back to the
        // course name otherwise.
        String shareTxt = CurrentCourse.className != null ? "我正在灯塔-干部学习网参加" + CurrentCourse.className + ",邀请你一起来参加" :
                courseBean.name;

        // The share link carries courseId as its id query parameter.
        ShareSocialMgr.showWechatAndMomentsShare(activity, shareTxt, courseBean.name, "https://training.portal.example/#/contentShare?id=" + courseId,
                file.getAbsolutePath());
    }

    /**
     * 每次进度刷新时间
     */
    long progressIntervalMs = 10000;

    @Override
    protected ZPlayer createPlayer() {
        // Finds the activity views and inflates the course header layout without a parent to reach
        // its text fields. The exam icon, the play button, the teacher note and the introduction
        // all route their clicks to onClick.
        playButton = findView(R.id.iv_play);
        ZPlayer player = findView(R.id.view_player);
        coverImage = findView(R.id.iv_video_cover);
        playerControl = findView(R.id.rl_player_control);
        recommendRecycler = findView(R.id.recyclerview_recommend);

        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.lorlevex_sub_course_detail_list_header_view, null);
        teacherText = view.findViewById(R.id.tv_teacher);
        teacherNoteText = view.findViewById(R.id.tv_teacher_note);
        titleText = view.findViewById(R.id.tv_title);
        belongText = view.findViewById(R.id.tv_belong_value);
        releaseDateText = view.findViewById(R.id.tv_release_value);
        durationText = view.findViewById(R.id.tv_duration_value);
        studyHoursText = view.findViewById(R.id.tv_study_hours_value);
        examIcon = view.findViewById(R.id.iv_exam);
        examIcon.setOnClickListener(this);

        playButton.setOnClickListener(this);
        teacherNoteText.setOnClickListener(this);
        belongText.setOnClickListener(this);
        // The adapter is created here, so showSubCourses builds one only when this has not run.
        adapter = new LorlevexSubCourseAdapter();
        recommendRecycler.setAdapter(adapter);

        recommendRecycler.a(true);
        recommendRecycler.b(view);
        adapter.setOnItemClickListener(new RecommendItemClickListener(this));
        recommendRecycler.a(new PlayerProgressListener(this, player));
        recommendRecycler.h();

        // The player height is the screen width times 400 / 670, using integer division. A screen
        // 1080 px wide gives 1080 * 400 / 670 = 644.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(activity) * 400 / 670;
        // The chain registers the play, seek and state listeners, and registers this activity as
        // the ZPlayer.e listener whose e and f callbacks below set the player position.
        player.b(true)
                .d(false)
                .c(true)
                .e(false)
                .a(new PlayerPlayListener(this))
                .a(new PlayerSeekListener(this, player))
                .a(new PlayerStateListener(this))
                .c("fitParent")
                .a(this);

        return player;
    }

    /**
     * 加载学习记录
     */
    public void requestStudyRecord() {
        if (courseBean.studyStatus == 2) {
            return;
        }
        // Sends courseBean.resourceType together with courseId.
        requestIds[7] = LorlevexApi.requestStudyRecord(courseId, courseBean.resourceType, new ResourceStudyCallback(this, BaseReplyBeanLorlevex.class));
    }

    /**
     * 播放进度汇报时间
     */
    Runnable progressTask = new ProgressTickTask(this);

    /**
     * Sends playedSeconds only when checkPlayTime accepts it. sec is copied into a local, so
     * StudyTimeCallback is built with exactly the value that was sent. Exceptions are printed and
     * swallowed, so a failed report does not interrupt pause or back handling.
     */
    public void reportPlayTime() {
        if (courseBean == null || courseBean.studyStatus == 2) {
            return;
        }
        try {
            if (!checkPlayTime()) {
                return;
            }

            long sec = playedSeconds;
            requestIds[4] = LorlevexApi.reportStudyTime(courseId, sec, new StudyTimeCallback(this, LorlevexVideoUpdateTimeReply.class, sec));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted together with progressTask but with the shorter heartbeatInterval as its delay.
     */
    Runnable heartbeatTask = new ReportTickTask(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exiting = true;
        // Reports the position reached when the user goes back. The call returns at once if
        // courseBean never arrived.
        reportPlayTime();
    }

    boolean autoPlay = true;
    int lastPlayIndex = -1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Rewrites courseBean.resourcePath in place with its spaces escaped, so later uses see
            // the escaped form. The start point is playedSeconds in milliseconds. The result is
            // set to RESULT_OK once a path was handed to the player.
            case R.id.iv_play:
                if (videoPlayer != null && courseBean != null) {
                    if (courseBean.resourcePath != null) {
                        courseBean.resourcePath = courseBean.resourcePath.replace(" ", "%20");
                        if (courseBean.resourcePath.startsWith("http://") || courseBean.resourcePath.startsWith("https://")) {
                            videoPlayer.a(courseBean.resourcePath, (int) playedSeconds * 1000);
                        } else {
                            // 兼容旧的url地址
                            videoPlayer.a("http://video.portal.example/dyjy/video/" + courseBean.resourcePath, (int) playedSeconds * 1000);
                        }
                        playerControl.setVisibility(View.GONE);
                        if (!started) {
                            progressHandler.postDelayed(progressTask, progressIntervalMs);
                            heartbeatHandler.postDelayed(heartbeatTask, heartbeatInterval);
                            started = true;
                        }
                        activity.setResult(RESULT_OK);
                    }
                }
                break;
            // Tapping the teacher note or the introduction passes the full text from courseBean to
            // an a_2 instance and shows it.
            case R.id.tv_teacher_note:
                if (courseBean != null) {
                    a_2 alert = a_2.a(this);
                    alert.b(courseBean.teacherProfile);
                    alert.show();
                }
                break;
            case R.id.tv_belong_value:
                if (courseBean != null) {
                    a_2 alert = a_2.a(this);
                    alert.b(courseBean.introduction);
                    alert.show();
                }
                break;
            case R.id.iv_exam:
                // The exam page receives a Bundle under the extra "data", holding type "exam" and
                // the assessementId as ExamId. Without an id, only a toast is shown.
                if (courseBean != null && !TextUtils.isEmpty(courseBean.assessementId)) {
                    Intent intent = new Intent(LorlevexCourseDetailVideoPlayActivity.this, LorlevexAnswerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "exam");
                    bundle.putString("ExamId", courseBean.assessementId);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.toastShort("无随堂测试");
                }
                break;
        }
    }

    public LorlevexCourseDetailVideoPlayActivity() {

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lorlevex_sub_course_detail_video_play;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each failed check shows a toast and finishes at once. Any one role named ROLE_NC_WEB in
        // the list is enough.
        if (!UserSession.isLogin()) {
            ToastUtil.toastShort("请先登录...");
            finish();
            return;
        }

        boolean res = false;
        List<UserInfo.Role> roles = UserSession.getUserInfo().roles;

        for (UserInfo.Role r : roles) {
            if (r.roleName.equals("ROLE_NC_WEB")) {
                res = true;
            }
        }

        if (!res) {
            ToastUtil.toastShort("没有权限");
            finish();
            return;
        }

        // courseId and className come from this.extras. A missing courseId finishes the activity.
        if (this.extras != null) {
            courseId = this.extras.getString("courseId");
            className = this.extras.getString("className");
        }

        if (courseId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes both tasks and cancels every request id before the base teardown runs, so
        // neither task runs after the activity is destroyed.
        if (videoPlayer != null) {
            videoPlayer.c();
        }
        progressHandler.removeCallbacks(progressTask);
        heartbeatHandler.removeCallbacks(heartbeatTask);
        RequestCanceller.cancel(requestIds);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.d();
            // Pausing also reports the position reached, subject to the same checkPlayTime rules.
            reportPlayTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.e();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayer != null) {
            videoPlayer.i();
        }
    }

    @Override
    protected void onBackButton() {
        onBackPressed();
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
        // Both callbacks set the player to the larger of playedSeconds and its own position, or to
        // 0 if reading the position throws.
        videoPlayer.setPosition(currentPositionSeconds());
    }

    @Override
    public void f() {
        videoPlayer.setPosition(currentPositionSeconds());
    }

    public void loadRecommend(int refreshType) {
        // Asks for page number page, with 20 VIDEO sub-courses per page, of CurrentCourse.classId.
        // refreshType is handed on to RecommendCallback.
        requestIds[2] = LorlevexApi.requestSubCourseList(page, 20, CurrentCourse.classId, "VIDEO", null, new RecommendCallback(this, LorlevexSubCourseListReply.class, refreshType));
    }

    /**
     * Builds the adapter if createPlayer has not. It replaces the list when showClear is true and
     * appends to it otherwise.
     */
    public void showSubCourses(final List<LorlevexSubCourseListReply.DataBean> data, boolean showClear) {
        if (adapter == null) {
            adapter = new LorlevexSubCourseAdapter();
            recommendRecycler.setAdapter(adapter);
        }
        if (showClear) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }
}
