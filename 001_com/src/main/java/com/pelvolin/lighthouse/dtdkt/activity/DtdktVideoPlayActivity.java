/*
 * Plays one course video from a month's course list, shows that course's details around the
 * player, and reports and stores how far the user watched. A course-list reply reaches
 * setCourseReply, which picks courseIndex. bindCourseData then copies that entry's id, month,
 * duration and video path into fields. playVideo, setVideoSource and the progress methods all read
 * those fields. playPosition holds seconds and is shared by the local store (saveLearnProgress),
 * the server upload (saveProgress) and the player's start position. Each request keeps its handle
 * in a fixed slot of requestHandles so onDestroy can cancel every pending call.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.a.b.AppDirs;
import com.pelvolin.lighthouse.a.d.ChatInputHelper;
import com.pelvolin.lighthouse.c.b.CourseApi;
import com.pelvolin.lighthouse.c.b.LearnRecordManager;
import com.pelvolin.lighthouse.common.base.BaseActivity2;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktBranchBankListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktHomeMainCourseReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktImageTextListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktLearnStatusReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktLikeStatusReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktPersonalBankListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSubCourseListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktVideoUpdateTimeReply;
import com.pelvolin.lighthouse.dtdkt.widget.DtdktFourPartLayout;
import com.pelvolin.lighthouse.dtdkt.widget.DtdktTextTopPartLayout;
import com.pelvolin.lighthouse.f.b.UserSession;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;
import com.zplayer.library.ZPlayer;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 描述: 灯塔大课堂-播放视频
 * <p>
 * 播放前，先请求学习记录，获得播放位置。
 */
public class DtdktVideoPlayActivity extends BaseActivity2 implements View.OnClickListener, ZPlayer.e {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dtdkt_video_play;
    }

    @Override
    protected void onNavigateBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The flag is raised before saving so it is already set while saveProgress and the base
        // class's back handling run.
        backPressed = true;
        // With no video path nothing was played, so there is no position worth uploading.
        if (!TextUtils.isEmpty(sdPath)) {
            saveProgress();
        }
        super.onBackPressed();
    }

    /**
     * 请求网络handle
     */
    String[] requestHandles = new String[11];

    DtdktHomeMainCourseReply courseReply; //请求全部课程回调对象
    /**
     * Read as minutes: isProgressValid multiplies it by 60 to get a limit in seconds, and the
     * hide-delay tiers compare it against small minute counts.
     */
    private double courseDuration;
    private String sdPath;  //播放视频的链接地址
    private String courseTypeTitle;
    ZPlayer player = null;

    /**
     * Seconds; it is multiplied by 1000 wherever the player is given a position and compared with
     * the player's millisecond position.
     */
    long playPosition;
    /**
     * Lower bound used by isProgressValid; zero means no bound is known, which lets any position
     * pass that check.
     */
    long playLimit;
    /**
     * 当前课程的id
     */
    String currentCourseId;
    /**
     * 课程编号
     */
    String courseNo;
    int unusedIndex;
    /**
     * "0" means no month filter: bindCourseData accepts a course of any month while it holds this
     * value, then replaces it with the course's own publish month.
     */
    String courseMonth = "0";
    String courseId;
    /**
     * Set from the launching intent; when true, setCourseReply searches the list for courseId
     * instead of starting at the first course.
     */
    boolean fromSchedule;

    com.zcolin.gui.a_2 dialog;

    private ChatInputHelper playerLayoutParams;

    /**
     * 是否该展开当前视频简介
     */
    private boolean expanded = false;

    @Override
    protected ZPlayer bindViews() {
        llLayout = (LinearLayout) findView(R.id.ll_layout);
        playButton = (ImageView) findView(R.id.iv_play);  ///开始播放
        coverImage = (ImageView) findView(R.id.iv_video_cover); ///视频封面
        controlLayout = (RelativeLayout) findView(R.id.rl_player_control);    //视频播放控件布局
        player = (ZPlayer) findView(R.id.view_player);
        refreshLayout = (ZSwipeRefreshLayout) findView(R.id.zswiperefresh);
        fourPartLayout = (DtdktFourPartLayout) findView(R.id.layout_fourItem); //课件 图文部分控件
        textTopPartLayout = (DtdktTextTopPartLayout) findView(R.id.layout_texttoppart); //学习先锋 学习型党支部 部分控件
        scheduleView = (TextView) findView(R.id.tv_class_schedule);
        assignmentsView = (TextView) findView(R.id.tv_assignments);
        friendCircleView = (TextView) findView(R.id.tv_friend_circle);
        tvClassHour = (TextView) findView(R.id.tv_class_hour);
        updateTimeView = (TextView) findView(R.id.tv_update_time); //最近更新时间
        broadcastTimesView = (TextView) findView(R.id.tv_broadcast_times);//播放次数
        courseTitleView = (TextView) findView(R.id.tv_main_course_title); //课程标题
        speakerView = (TextView) findView(R.id.tv_speaker);
        learnHoursView = (TextView) findView(R.id.tv_learn_hours); //学时
        destView = (TextView) findView(R.id.tv_dest); //学习目的
        introView = (TextView) findView(R.id.tv_course_introduction); //课程简介
        requirementView = (TextView) findView(R.id.tv_course_requirement); //学习要求
        arrowIcon = (ImageView) findView(R.id.iv_arrow);
        likeIcon = (ImageView) findView(R.id.iv_like); //喜欢
        likeCountView = (TextView) findView(R.id.tv_like);
        shareIcon = (ImageView) findView(R.id.iv_share);
        examView = (TextView) findView(R.id.tv_exam);
        refreshLayout.setIsProceeConflict(true);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        playButton.setOnClickListener(this);
        scheduleView.setOnClickListener(this);
        assignmentsView.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        friendCircleView.setOnClickListener(this);
        tvClassHour.setOnClickListener(this);
        arrowIcon.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        examView.setOnClickListener(this);

        ViewGroup.LayoutParams lp = player.getLayoutParams();
        // Keeps a 670:400 aspect ratio from the screen width with integer division, e.g. 1080 px
        // wide gives 1080 * 400 / 670 = 644 px tall.
        lp.height = ScreenUtil.getScreenWidth(activity) * 400 / 670;
        player.b(true)
                .d(false)
                .c(true)
                .e(false)
                .a(new PlayerStateListener(this))
                .a(new PlayerErrorListener(this))
                .c("fitParent")
                .a(this);
        // Player height plus the status bar, e.g. 644 + 72 = 716 px, is handed to ChatInputHelper
        // with a full-width value.
        int totalHeight = player.getLayoutParams().height + ScreenUtil.getStatusBarHeight(activity);
        playerLayoutParams = new ChatInputHelper(totalHeight, ViewGroup.LayoutParams.MATCH_PARENT);
        return player;
    }

    /**
     * 当前课程在列表中的位置
     */
    int courseIndex = 0;

    /**
     * 切换到列表中的下一个课程并播放
     */
    final void loadCurrentCourse() {
        try {
            // The returned value is the already incremented index; with three courses and
            // courseIndex at 2 it returns 3, which equals the size and ends the method without
            // touching the current course.
            int max = advanceToNextCourse();
            // 已到列表末尾
            if (max >= courseReply.data.size()) {
                return;
            }
            // False only when the month filter rejects the entry; in that case the title, cover,
            // playback and status requests are all skipped.
            if (bindCourseData()) {
                updateTitleAndCover();
                playVideo();//播放
                // Learn and like status are requested after the source is set, so their replies
                // refer to the course that was just bound.
                requestLearnStatus();
                requestLikeStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Milliseconds before hideTask runs; playVideo and setVideoSource overwrite it from
     * courseDuration before each post.
     */
    long hideDelay = 30000;
    Handler hideHandler = new Handler();
    Runnable hideTask = new HideControlsTask(this);
    boolean backPressed = false;

    final void playVideo() {
        //先判断是否播放视频
        //沒有获取到地址
        if (player == null || TextUtils.isEmpty(sdPath)) {
            // Without a path the play button is hidden and a placeholder replaces the cover, so
            // the user cannot start an empty source.
            playButton.setVisibility(View.INVISIBLE);
            //设置placeholder
            coverImage.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
            return;
        }

        playButton.setVisibility(View.VISIBLE);

        // Encodes spaces as %20 so the path can be used in a URL; the empty check above guarantees
        // sdPath is not null here.
        sdPath = sdPath == null ? null : sdPath.replace(" ", "%20");

        // Paths without an http or https scheme are treated as relative and prefixed with a fixed
        // video base address.
        if (!sdPath.startsWith("http://") && !sdPath.startsWith("https://")) {
            String fullPath = "http://video.course.example/dyjy/video/" + sdPath;
            player.b(fullPath);
            // The cast applies to playPosition before the multiplication, so the start position is
            // converted from seconds to milliseconds as an int, e.g. 125 s becomes 125000.
            player.a((int) playPosition * 1000, false);
        } else {
            player.b(sdPath);
            player.a((int) playPosition * 1000, false);
        }

        // Duration is truncated to a whole number of minutes before choosing a tier: 0.5 becomes 0
        // and gives 30000 ms; 5.7 becomes 5 and gives 30000 * 5 = 150000 ms; 8 gives 180000; 20
        // gives 300000; 45 gives 600000. A negative value matches no tier and keeps the previous
        // delay.
        if ((long) courseDuration == 0) {
            hideDelay = 30 * 1000;
        } else if ((long) courseDuration > 0 && (long) courseDuration <= 5) {
            hideDelay = 30 * 1000 * (long) courseDuration;
        } else if ((long) courseDuration > 5 && (long) courseDuration <= 10) {
            hideDelay = 180 * 1000;
        } else if ((long) courseDuration > 10 && (long) courseDuration <= 30) {
            hideDelay = 300 * 1000;
        } else if ((long) courseDuration > 30) {
            hideDelay = 600 * 1000;
        }

        // The control layout shown by initView is hidden once a source has been set.
        controlLayout.setVisibility(View.GONE);
        requestStudyRecord();//学习总计时间
        // hideTask runs once, after the delay just computed.
        hideHandler.postDelayed(hideTask, hideDelay);
        if (activity != null) {
            // RESULT_OK tells the calling screen that a video was started from here.
            activity.setResult(RESULT_OK);
        }
    }

    /**
     * 设置播放地址并从记录位置开始播放
     */
    final void setVideoSource() {
        sdPath = sdPath == null ? null : sdPath.replace(" ", "%20");

        if (!sdPath.startsWith("http://") && !sdPath.startsWith("https://")) {
            // The full address and the millisecond start position are passed in a single call,
            // with the same relative-path prefix rule as playVideo.
            player.a("http://video.course.example/dyjy/video/" + sdPath, (int) playPosition * 1000);
        } else {
            player.a(sdPath, (int) playPosition * 1000);
        }

        if ((long) courseDuration == 0) {
            hideDelay = 30 * 1000;
        } else if ((long) courseDuration > 0 && (long) courseDuration <= 5) {
            hideDelay = 30 * 1000 * (long) courseDuration;
        } else if ((long) courseDuration > 5 && (long) courseDuration <= 10) {
            hideDelay = 180 * 1000;
        } else if ((long) courseDuration > 10 && (long) courseDuration <= 30) {
            hideDelay = 300 * 1000;
        } else if ((long) courseDuration > 30) {
            hideDelay = 600 * 1000;
        }

        controlLayout.setVisibility(View.GONE);
        // 只在首次开始播放时启动计时任务
        if (!started) {
            // The study record and both timers start only on the first call; the started flag
            // keeps later calls from sending the record again or stacking extra posts on the
            // handlers.
            requestStudyRecord();
            hideHandler.postDelayed(hideTask, hideDelay);
            // The first progress save runs 5000 ms after playback starts, the same span as
            // saveInterval.
            saveHandler.postDelayed(saveTask, 5000L);
            started = true;
        }
        activity.setResult(RESULT_OK);
    }

    /**
     * 时间间隔（毫秒）
     */
    private final long saveInterval = 5 * 1000;

    Handler saveHandler = new Handler();
    Runnable saveTask = new ProgressSaveTask(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // Taps are ignored until a player and a video path exist, matching the hidden play
                // button.
                if (player == null || TextUtils.isEmpty(sdPath)) {
                    return;
                }
                // Starting playback goes through the learn-status request, which first loads the
                // locally saved position and then asks the server.
                requestLearnStatus();//请求学习进度
                break;
            case R.id.iv_share://进入分享页
                DtdktHomeMainCourseReply courseReply = this.courseReply;
                if (courseReply != null) {
                    List<DtdktHomeMainCourseReply.DataBean> data = this.courseReply.data;
                    // The size check keeps courseIndex inside data for both get calls below.
                    if (data != null && courseIndex < data.size()) {
                        // Marks the share screen as open so onStop does not upload progress while
                        // it covers this activity; onResume clears the flag.
                        shareInProgress = true;


                        // The share icon is copied from assets into the cache directory only the
                        // first time and reused afterwards.
                        File file = new File(AppDirs.CACHE_DIR + "icon_share_new.png");
                        if (!file.exists()) {
                            FileUtil.copyFileFromAssets(activity, "ic_launcher.png",
                                    file.getAbsolutePath());
                        }
                        // courseIndex is a valid position in data here; the size check above
                        // ensures it.
                        String url = "http://share.course.example/#/share?id="
                                + this.courseReply.data.get(courseIndex).id;
                        // The share shows the current course's name, an empty text and a link
                        // built from that course's id.
                        ShareSocialMgr.showShare(activity, this.courseReply.data.get(courseIndex).courseName, "",
                                url, file.getAbsolutePath());
                    }
                }
                break;
            case R.id.tv_class_schedule:
                startActivity(new Intent(activity, DtdktClassScheduleActivity.class));
                break;
            case R.id.tv_assignments:
                startActivity(new Intent(activity, DtdktClassWorkListActivity.class));
                break;
            case R.id.tv_friend_circle:
                startActivity(new Intent(activity, DtdktFriendCircleActivity.class));
                break;
            case R.id.tv_class_hour:
                Intent intent = new Intent(activity, DtdktClassHourStatisticsActivity.class);
                // 按当前课程的月份查询
                intent.putExtra("Month", courseMonth);
                startActivity(intent);
                break;
            case R.id.iv_arrow:
                // Toggles between the collapsed and expanded description layouts.
                setExpanded(!expanded);
                break;
            case R.id.iv_like:
                requestLike();
                break;
            case R.id.tv_exam:
                startActivity(new Intent(activity, DtdktSimulationTestActivity.class));
                break;
        }
    }

    ZSwipeRefreshLayout refreshLayout;
    private RelativeLayout controlLayout;
    private ImageView coverImage;
    private TextView updateTimeView;
    private TextView broadcastTimesView;
    ImageView likeIcon;
    TextView likeCountView;
    private TextView tvClassHour;
    private TextView courseTitleView;
    private TextView speakerView;
    private TextView learnHoursView;
    LinearLayout llLayout;
    private TextView destView;
    private TextView introView;
    private TextView requirementView;
    private ImageView arrowIcon;
    private TextView scheduleView;
    private TextView assignmentsView;
    private TextView examView;
    private TextView friendCircleView;
    private ImageView shareIcon;
    DtdktFourPartLayout fourPartLayout;
    DtdktTextTopPartLayout textTopPartLayout;
    private ImageView playButton;
    /**
     * When true, isProgressValid replaces any position with the full duration limit.
     */
    private boolean seekLimited;
    /**
     * Guards setVideoSource so its one-time record request and timers start only once per
     * activity.
     */
    private boolean started;
    private boolean shareInProgress = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("灯塔大课堂");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels every stored request handle, so no callback arrives for a destroyed activity.
        RequestCanceller.cancelAll(requestHandles);

        // Removing pending posts keeps the save and hide tasks from running after the views are
        // gone.
        saveHandler.removeCallbacks(saveTask);
        hideHandler.removeCallbacks(hideTask);
        player.c();
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, and its extras are also copied in, so later
        // getIntent calls see the new values.
        setIntent(intent);
        getIntent().putExtras(intent);
        fromSchedule = intent.getBooleanExtra("fromSchedule", false);
        // Only a launch from the schedule reloads the list; courseId and the month from
        // currentDate become the lookup keys for setCourseReply.
        if (fromSchedule) {
            courseId = intent.getStringExtra("courseId");
            courseMonth = intent.getStringExtra("currentDate");
            requestCourseList();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.d();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the share screen clears the flag, so the next onStop uploads progress
        // again.
        shareInProgress = false;
        if (player != null) {
            player.e();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.i();
            // While sharing, progress is not uploaded; the share screen covering this activity
            // does not count as leaving it.
            if (shareInProgress) {
                return;
            }
            saveProgress();
        }
    }

    /**
     * 单位：秒
     */
    private int getPlayPositionSeconds() {
        // Stays 0 when reading the player throws, so the caller then gets position 0.
        int target = 0;

        try {
            // 取记录位置与当前播放位置中较大者
            target = playPosition * 1000L > player.getCurrentPosition()
                    ? (int) playPosition : (player.getCurrentPosition() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * 学习进度（包括播放位置）
     */
    final void requestLearnStatus() {
        String[] courseIds = new String[1];
        courseIds[0] = currentCourseId;
        // The local position is loaded first, so a start position exists even if the asynchronous
        // server reply is late or fails.
        playPosition = LearnRecordManager.getInstance().getPlayPosition(currentCourseId);//从本地获取上次学习播放进度
        //获取学习进度是异步的，这里不能保证有结果。
        player.h();
        // Slot 2 holds this handle; the request carries only the current course id.
        requestHandles[2] = CourseApi.learnStatus(UserSession.getUserId(), courseMonth,
                courseIds, new LearnStatusCallback(this, DtdktLearnStatusReply.class));
    }

    /**
     * 更新播放时间
     */
    final void requestUpdateTime() {
        // Sends the stored position in seconds with a fixed total of "0".
        long playSeconds = playPosition;
        String totalSeconds = "0";
        requestHandles[9] = CourseApi.updateTime(currentCourseId,
                playSeconds, totalSeconds, courseMonth, new UpdateTimeCallback(this, DtdktVideoUpdateTimeReply.class));
    }

    final void requestSubCourseList() {
        //课程中包含的知识点列表
        requestHandles[3] = CourseApi.subCourseList(courseMonth, 0, 4,
                new SubCourseCallback(this, DtdktSubCourseListReply.class));
    }


    /**
     * 请求全部课程
     */
    final void requestCourseList() {
        //课程列表
        requestHandles[0] = CourseApi.mainCourseList(courseMonth, new CourseByIdCallback(this, DtdktHomeMainCourseReply.class));
    }

    /**
     * Shares slot 0 with requestCourseList, so only the newer of the two handles is kept for
     * cancelling; the replies go to different callback types.
     */
    final void requestMainCourse() {
        //课程列表
        requestHandles[0] = CourseApi.mainCourseList(courseMonth, new CourseListCallback(this, DtdktHomeMainCourseReply.class));
    }


    /**
     * 当前课程的喜欢的状态
     */
    final void requestLikeStatus() {
        // With no current course, the icon is reset to gray and no request is sent.
        if (TextUtils.isEmpty(currentCourseId)) {
            likeIcon.setImageResource(R.drawable.icon_dtdkt_like_gray);
            return;
        }
        requestHandles[1] = CourseApi.likeStatus(UserSession.getUserId(), currentCourseId,
                new LikeStatusCallback(this, DtdktLikeStatusReply.class));
    }

    /**
     * 图文列表
     */
    final void requestImageTextList() {
        // 图文列表
        requestHandles[4] = CourseApi.imageTextList(1, 4, courseMonth,
                new ImageTextCallback(this, DtdktImageTextListReply.class));
    }

    /**
     * 个人排行榜
     */
    final void requestPersonalBankList() {
        requestHandles[5] = CourseApi.personalBankList(courseMonth, 0, 6,
                new PersonalBankCallback(this, DtdktPersonalBankListReply.class));
    }

    /**
     * 支部排行榜
     */
    final void requestBankList() {
        //从服务器获取
        requestHandles[6] = CourseApi.branchBankList(courseMonth, 0, 6,
                new BankListCallback(this, DtdktBranchBankListReply.class));
    }

    /**
     * 将播放位置保存到本地。
     */
    final void saveLearnProgress() {
        // Called for its side effect of refreshing playPosition from the player and clamping it;
        // the returned value is not used here.
        isProgressValid();
        boolean noStart = TextUtils.isEmpty(currentCourseId);
        // Nothing is stored for an unknown course or a zero position, so an earlier saved value is
        // not overwritten with 0.
        if (noStart || playPosition <= 0) {
            return;
        }
        // 记录播放位置到本地，作为继续播放的依据
        LearnRecordManager.getInstance().savePlayPosition(playPosition, currentCourseId);
    }

    /**
     * 播放过，且在合理范围内，才记录。
     */
    private boolean isProgressValid() {
        // The player reports milliseconds; integer division turns them into whole seconds.
        playPosition = player.getCurrentPosition() / 1000;
        // Duration in minutes times 60 gives the limit in seconds, e.g. 10.5 minutes gives 630.
        long durationLimit = (long) (courseDuration * 60);
        // Seeking to the end can report more than the total time, so the position is clamped to
        // the limit.
        if (seekLimited || playPosition > durationLimit) {
            playPosition = durationLimit;
        }
        // 拉动进度条至末尾，播放时间会超出总时间，需作处理。
        boolean noValue = playPosition == 0 || playLimit == 0;
        // Example with a 10-minute course (limit 600) and playLimit 300: position 250 gives 250 <=
        // 300, so the method returns false; position 400 returns true. A zero position or zero
        // playLimit always returns true.
        boolean exException = playPosition <= playLimit || playPosition > durationLimit + 60;
        if (!noValue && exException) {
            return false;
        }
        return true;
    }

    /**
     * 保存观看视频播放进度
     */
    public void saveProgress() {
        try {
            // Invalid positions are not uploaded, but playPosition has already been refreshed by
            // the check.
            if (!isProgressValid()) {
                return;
            }
            // 没有获取到播放位置
            if (playPosition == 0) {
                return;
            }
            long playSeconds = playPosition;
            long totalSeconds = (long) courseDuration;
            // Slot 8 holds this handle; the callback receives the seconds that were sent.
            requestHandles[8] = CourseApi.saveProgress(currentCourseId, playSeconds, totalSeconds,
                    courseMonth, "0", new SaveProgressCallback(this, DtdktVideoUpdateTimeReply.class, playSeconds));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回当前播放课程的下一个。
     * courseReply.data.size() > courseIndex 进行越界校验。
     */
    private int advanceToNextCourse() {
        try {
            courseIndex++;
            // The index is incremented even past the end; only the id update is guarded, and the
            // caller stops when the index reaches the size.
            if (courseIndex < courseReply.data.size()) {
                currentCourseId = courseReply.data.get(courseIndex).id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally hands back the index even when the list is missing.
            return courseIndex;
        }
    }

    /**
     * 开始播放时提交学习记录
     */
    public void requestStudyRecord() {
        // currentCourseId must be a decimal number string; otherwise Long.valueOf throws to the
        // caller.
        requestHandles[10] = CourseApi.studyRecord(Long.valueOf(currentCourseId), "0",
                new StudyRecordCallback(this, BaseReplyBeanDtdkt.class));
    }


    /**
     * 初始化界面
     */
    private void initView() {
        // Controls start visible; playVideo and setVideoSource hide them once a source is set.
        controlLayout.setVisibility(View.VISIBLE);
        //设置默认title
        fourPartLayout.setAText("课件");
        fourPartLayout.setBText("图文");
        textTopPartLayout.setAText("学习先锋");
        textTopPartLayout.setBText("学习型党支部");
        //此方法执行完再进行初始化
        new Handler().post(new InitTask(this));//放到消息队列末尾执行
    }

    private void setCourseReply(DtdktHomeMainCourseReply courseReply) {
        try {
            this.courseReply = courseReply;
            if (this.courseReply != null && this.courseReply.data != null && this.courseReply.data.size() > 0) {
                if (fromSchedule) {
                    for (int j = 0; j < this.courseReply.data.size(); j++) {
                        // Without a match the method leaves courseIndex unchanged, so the previous
                        // position in the list is kept.
                        if (this.courseReply.data.get(j).id.equals(courseId)) {
                            courseIndex = j;
                            return;
                        }
                    }
                } else {
                    // 始终播放第一个
                    courseIndex = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求点赞
     */
    private void requestLike() { //点赞
        String courseNo = this.courseNo;//课程编号
        // A like is sent only when a course list with at least one entry is loaded.
        if (courseReply != null && courseReply.data != null && courseReply.data.size() > 0) {
            requestHandles[7] = CourseApi.like(UserSession.getUserId(), currentCourseId, courseNo,
                    new LikeCallback(this, BaseReplyBeanDtdkt.class, courseNo));
        }
    }

    /**
     * 展开或收起课程简介
     */
    public void setExpanded(boolean isExpanded) {
        if (isExpanded) { //展开
            arrowIcon.setImageResource(R.drawable.icon_dtdkt_arrow_sl);
            // Expanded: every text view shows all lines with no ellipsis.
            courseTitleView.setMaxLines(Integer.MAX_VALUE);
            courseTitleView.setEllipsize(null);
            destView.setMaxLines(Integer.MAX_VALUE);
            destView.setEllipsize(null);
            introView.setMaxLines(Integer.MAX_VALUE);
            introView.setEllipsize(null);
            requirementView.setMaxLines(Integer.MAX_VALUE);
            requirementView.setEllipsize(null);
            speakerView.setMaxLines(Integer.MAX_VALUE);
            speakerView.setEllipsize(null);
            expanded = true;
        } else { //收起
            arrowIcon.setImageResource(R.drawable.icon_dtdkt_arrow_xl);
            // Collapsed: title and speaker show one line, the other three show two, each ending
            // with an ellipsis.
            courseTitleView.setMaxLines(1);
            courseTitleView.setEllipsize(TextUtils.TruncateAt.END);
            destView.setMaxLines(2);
            destView.setEllipsize(TextUtils.TruncateAt.END);
            introView.setMaxLines(2);
            introView.setEllipsize(TextUtils.TruncateAt.END);
            requirementView.setMaxLines(2);
            requirementView.setEllipsize(TextUtils.TruncateAt.END);
            speakerView.setMaxLines(1);
            speakerView.setEllipsize(TextUtils.TruncateAt.END);
            expanded = false;
        }
    }

    /**
     * 设置标题和课程预览
     */
    final void updateTitleAndCover() {
        try {
            // Mirrors the play-button rule in playVideo, so the button and placeholder match
            // whether or not a path exists.
            if (TextUtils.isEmpty(sdPath)) {
                playButton.setVisibility(View.INVISIBLE);
                //设置placeholder
                coverImage.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }

            // One specific month uses a different label for the first part; every other month uses
            // the default label.
            if ("201909".equals(courseMonth)) {
                courseTypeTitle = "100首优秀歌曲";
            } else {
                courseTypeTitle = "课件";
            }
            fourPartLayout.setAText(courseTypeTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充数据到ui
     */
    final boolean bindCourseData() {
        try {
            // An index outside data throws here; every exception is only printed, and the method
            // still returns true. Only the month check returns false.
            DtdktHomeMainCourseReply.DataBean dataBean = courseReply.data.get(courseIndex);
            // 指定了月份且与课程发布月份不同时不填充
            if (!"0".equals(courseMonth) && courseMonth != null && !courseMonth.equals(dataBean.publishMonth)) {
                return false;
            }
            currentCourseId = dataBean.id;
            // The filter is replaced by the course's own month, and later list and ranking
            // requests use that month.
            courseMonth = dataBean.publishMonth;
            courseDuration = dataBean.courseDuration;
            sdPath = dataBean.sdPath;
            String cover = dataBean.screenshotPath;
            ImageLoaderUtils.displayImage(activity, CourseApi.imageUrl(cover), coverImage);
            //刷新更新时间
            String date = DateUtil.formatDate(DateUtil.parseDate(dataBean.publishTime, "yyyy-MM-dd"), "yyyy-MM-dd");
            updateTimeView.setText("发布时间：" + date);
            // Counts up to 10000 are shown in full; larger ones are shown in units of ten thousand
            // with one decimal, e.g. 12345 becomes 1.2345 and is displayed as 1.2w.
            if (dataBean.playCount <= 10000) {
                broadcastTimesView.setText("播放：" + dataBean.playCount);
            } else {
                DecimalFormat df = new DecimalFormat("0.0");
                broadcastTimesView.setText("播放：" + df.format(dataBean.playCount / 10000.0) + "w");
            }
            courseTitleView.setText(dataBean.courseName + "");
            speakerView.setText("主讲人：" + dataBean.speaker);
            learnHoursView.setText("学时：" + dataBean.courseHours + "学时");
            destView.setText("学习目的：" + HtmlUtil.fromHtml(dataBean.studyGoal));
            introView.setText("课程简介：" + HtmlUtil.fromHtml(dataBean.courseDesc));
            // A missing requirement becomes an empty string before HTML conversion.
            String claim = TextUtils.isEmpty(dataBean.studyClaim) ? "" : dataBean.studyClaim;
            requirementView.setText("学习要求：" + HtmlUtil.fromHtml(claim));
            // Uses the same 10000 threshold and one-decimal format as the play count above.
            if (dataBean.likeCount <= 10000) {
                likeCountView.setText(dataBean.likeCount + "");
            } else {
                DecimalFormat df = new DecimalFormat("0.0");
                likeCountView.setText(df.format(dataBean.likeCount / 10000.0) + "w");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }


    @Override
    public void e() {
        // Moves the player to the larger of the stored and live position, in seconds.
        player.setPosition(getPlayPositionSeconds());
    }

    @Override
    public void f() {
        // Same repositioning as e(), using the same position rule.
        player.setPosition(getPlayPositionSeconds());
    }
}
