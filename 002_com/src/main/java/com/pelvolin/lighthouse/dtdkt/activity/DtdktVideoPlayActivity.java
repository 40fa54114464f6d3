/*
 * Plays the monthly 灯塔大课堂 course videos and reports study progress to the server. Loading starts
 * with the month's main course list. Its reply picks courseIndex (the first course, or the one
 * whose id matches the schedule's courseId), fills the course panel, and chains like status,
 * courseware, image-text and the two rank lists; the last of these ends the pull-to-refresh
 * spinner. Playback begins once the learned-status reply arrives and resumes from the larger of
 * the locally saved and server-side study seconds. Two Handler chains then report time to the
 * server every delayMilles and save it locally every five seconds. When a video completes, its
 * time and its end are reported and the next course of the same publishMonth plays, while
 * PIPManager and a stored window type coordinate the player with a floating window.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.basevideoview.BaseVideoActivity;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.touping.DeviceListActivitys;
import com.pelvolin.lighthouse.common.util.MultiClickUtils;
import com.pelvolin.lighthouse.common.util.SlideBackUtils;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktStudyTimeMgr;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktBranchBankListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktHomeMainCourseReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktImageTextListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktLearnStatusReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktLikeStatusReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktPersonalBankListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSubCourseListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktVideoUpdateTimeReply;
import com.pelvolin.lighthouse.dtdkt.widget.DtdktFourPartLayout1;
import com.pelvolin.lighthouse.dtdkt.widget.DtdktTextTopPartLayout1;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.melvinor.libscreen.callback.ControlCallback;
import com.melvinor.libscreen.manager.ClingManager;
import com.melvinor.libscreen.manager.ControlManager;
import com.melvinor.libscreen.mmkv.MmkvUtils;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

import xyz.doikki.videocontroller.StandardVideoController;
import com.pelvolin.lighthouse.common.basevideoview.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;
import com.pelvolin.lighthouse.common.basevideoview.player.VideoView;

/**
 * 描述: 灯塔大课堂视频播放
 */
public class DtdktVideoPlayActivity extends BaseVideoActivity implements View.OnClickListener {

    private TextView tvAssignments;
    private TextView tvFriendCircle;
    private TextView tvClassHour;
    private TextView tvUpdateTime;
    private TextView tvBroadcastTimes;
    private TextView tvMainCourseTitle;
    private TextView tvSpeaker;
    private TextView tvLearnHours;
    private TextView tvDest;
    private TextView tvCourseIntroduction;
    private TextView tvCourseRequirement;
    private ImageView ivArrow;
    private ImageView ivLike;
    private TextView ivShare;
    private TextView tvExam;

    private TextView tvClassSchedule;

    //课件 图文 2Fragment
    private DtdktFourPartLayout1 layoutFourItem;
    /**
     * Title shown on the first tab of layoutFourItem; setVideoDataAbout chooses it from the
     * current month.
     */
    private String layoutFourItemTitle;
    // 学习先锋 学习型党支部
    private DtdktTextTopPartLayout1 layoutTextTopPart;

    /**
     * Pull-to-refresh container. A swipe reloads the main course list for the month already in
     * currentDate, and the spinner is stopped by requestBranchRankList or by a month mismatch in
     * setVideoData.
     */
    private ZSwipeRefreshLayout zswiperefresh;

    /**
     * One slot per request kind, indices 0 to 11, so everything can be cancelled together with
     * ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[12];

    /**
     * Whether the course text is expanded; the arrow click passes its negation to checkClick.
     */
    private boolean isClicked = false;

    /**
     * Set on the share click and cleared in onResume, so onStop skips its time report while the
     * share sheet is in front.
     */
    private boolean isShare = false;

    /**
     * Last main course list reply; courseIndex indexes its data, and both requestMainCourseList
     * and requestLikeCount replace it.
     */
    private DtdktHomeMainCourseReply mainCourseReply;

    private LinearLayout llLayout;

    private SlideBackUtils slideBackUtils;

    /**
     * 当前日期
     */
    private String currentDate = "0";
    /**
     * Set by setVideoData and getNextCourseIndex; every status, like, time and end request is
     * keyed by it.
     */
    private String courseId; // 课程的id
    /**
     * Index into mainCourseReply.data. filterVideosIndex and requestLikeCount re-derive it, and
     * getNextCourseIndex can push it past the end to signal that no next course exists.
     */
    private int courseIndex = 0; // 当月第一课 默认播放第一课程

    /**
     * Decides whether the learned-status reply calls switchPlay or firstIntoPlay, and whether the
     * like-status reply queries the learned status itself.
     */
    private boolean fromSchedule; // 是否从课表查看界面中接收到 播放课件详情

    /**
     * Converted to seconds as courseDuration * 60 to cap reported time, and truncated to whole
     * minutes to pick delayMilles.
     */
    private double courseDuration = 0; // 课程时长 单位 分钟
    /**
     * Holds the resume point set by requestVideoStatus until getCurrentPlayTime overwrites it with
     * the player position.
     */
    private long currentPlayTime; // (经过对比) 现在视频播放的时间 单位 秒

    /**
     * Reset to zero by requestVideoStatus; otherwise getCurrentPlayTime lets through only
     * positions beyond it.
     */
    private long successPlayTime; // (成功传给后台之后) 现在视频播放的时间 单位 秒

    private String scheduleId; // 课表中点击进入播放界面的课件的 id
    private String likeStatus; // 是否喜欢 "1":喜欢/或者收藏,"0":不喜欢或者没有收藏
    /**
     * Value 2 passes true to isProgressNotFreeScroll, any other value passes false; 1 is assumed
     * when the reply has no entry.
     */
    private int studyStatus; // 学习状态：1：未学习，2：已学习 (重新播放)

    /**
     * Video path of the current course. Blank means nothing can be played, and spaces are encoded
     * as %20 before play.
     */
    private String sdPath;


    public VideoView videoView;
    private PIPManager mPIPManager;
    private LinearLayout ll_xiaochuang;
    private FrameLayout playerContainer;
    private StandardVideoController controller;
    private ImageView startPlay;
    private ImageView iv_fullscreen;
    private ImageView ivReplay;
    private ImageView iv_touping1;
    /**
     * Last conflict alert created by passLearnTimeToServer; onDestroy dismisses it.
     */
    private ZAlert zAlert;
    private ImageView thumb;
    /**
     * Set by the first firstIntoPlay, so the report chain and the local save chain are each posted
     * only once per screen.
     */
    private boolean isRecord;
    /**
     * Value stored in MMKV under the same key; it names the screen that last claimed the floating
     * window.
     */
    private String StartFloatWindowtype;

    /**
     * Builds the player area. The VideoView comes from the video view manager under "pip" and gets
     * a fresh StandardVideoController, whose start, replay and thumb views are wired here. The
     * stored float window type then decides how to take over from a running floating window. After
     * that, this screen records itself as owner and the player is added to the container.
     */
    public void initvedio() {
        playerContainer = (FrameLayout) findViewById(R.id.player_container);
        mPIPManager = PIPManager.getInstance();
        videoView = (VideoView) getVideoViewManager().get("pip");
        controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("灯塔大课堂", false);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        videoView.setVideoController(controller);

        startPlay = (ImageView) controller.findViewById(R.id.start_play);
        ivReplay = (ImageView) controller.findViewById(R.id.iv_replay);
        thumb = (ImageView) controller.findViewById(R.id.thumb);
        iv_fullscreen = (ImageView) findViewById(R.id.iv_fullscreen);
        iv_touping1 = (ImageView) findViewById(R.id.iv_touping1);
        iv_fullscreen.setOnClickListener(this);
        iv_touping1.setOnClickListener(this);

        startPlay.setOnClickListener(this);
        ivReplay.setOnClickListener(this);

        // Empty or missing means no screen has claimed the floating window yet, so this screen
        // only registers itself with PIPManager.
        StartFloatWindowtype = MmkvUtils.getInstance().get_common("StartFloatWindowtype");
        if (StartFloatWindowtype == null || "".equals(StartFloatWindowtype)) {
            mPIPManager.setActClass(DtdktVideoPlayActivity.class);
        } else {

            if (mPIPManager.isStartFloatWindow()) {
                // A running float window owned by this same screen is pulled back: the window
                // stops, the inline layout shows, and the controller copies the player's current
                // states so playback carries on.
                if (StartFloatWindowtype.equals("dtdkt")) {
                    mPIPManager.stopFloatWindow();
                    ll_xiaochuang.setVisibility(View.VISIBLE);
                    controller.setPlayerState(videoView.getCurrentPlayerState());
                    controller.setPlayState(videoView.getCurrentPlayState());
                } else {
                    // A float window from another screen: its playback is released before the
                    // window stops, and this screen becomes the PIP activity class.
                    videoView.release();
                    mPIPManager.stopFloatWindow();
                    mPIPManager.setActClass(DtdktVideoPlayActivity.class);
                }
            } else {
                mPIPManager.setActClass(DtdktVideoPlayActivity.class);
            }

        }

        // Written after the check, so the next screen that opens sees this one as the owner.
        MmkvUtils.getInstance().set_common("StartFloatWindowtype", "dtdkt");

        playerContainer.addView(videoView);

        // 屏幕宽度
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);


        // 放到容器里面的高度
        int intoContainerVideoHeight = screenWidth * 400 / 670;
        // Gives a 670:400 frame with integer division; a 1080 px wide screen gets 1080 * 400 / 670
        // = 644 px.
        playerContainer.getLayoutParams().height = intoContainerVideoHeight;


        videoView.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // 播放完成后上报时长并切换到下一个课程
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    // The order matters. Progress is reported, the end of the course is recorded,
                    // the player is released, and only then does the index move to the next
                    // course, so the two reports still carry the finished course's courseId.
                    BaseVideoController.isProgressNotFreeScroll(true);
                    passLearnTimeToServer();
                    passTimeEnd();
                    videoView.release();
                    switchNextVideo();
                }
            }
        });
    }


    /**
     * Views are found first, then the intent decides between a schedule launch and a default
     * launch. The schedule path issues its request before initvedio runs, and that request's
     * callbacks use the thumb and startPlay views that initvedio assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle("灯塔大课堂");

        initview();

        // Read before either load path because filterVideosIndex, requestLikeStatus and
        // requestVideoStatus all branch on it.
        fromSchedule = getIntent().getBooleanExtra("fromSchedule", false);
        if (fromSchedule) {
            // The schedule passes the chosen course under "courseId" and its month under
            // "currentDate"; filterVideosIndex looks for scheduleId in the list.
            scheduleId = getIntent().getStringExtra("courseId");
            currentDate = getIntent().getStringExtra("currentDate");
            requestMainCourseList();
        } else {
            initData();
        }

        layoutFourItem.setAText("课件");
        layoutFourItem.setBText("图文");
        layoutTextTopPart.setAText("学习先锋");
        layoutTextTopPart.setBText("学习型党支部");

        initvedio();
    }

    /**
     * A reused screen reloads only for a schedule launch; without fromSchedule, the current course
     * and player stay as they are.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getIntent().putExtras(intent);

        fromSchedule = intent.getBooleanExtra("fromSchedule", false);
        if (fromSchedule) {
            scheduleId = intent.getStringExtra("courseId");
            currentDate = intent.getStringExtra("currentDate");
            requestMainCourseList();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dtdkt_video_play;
    }

    /**
     * Looks up the panel views and routes their clicks to onClick; a swipe to refresh reloads the
     * main course list with the month already held in currentDate.
     */
    public void initview() {
        llLayout = (LinearLayout) getView(R.id.ll_layout);
        ll_xiaochuang = (LinearLayout) getView(R.id.ll_xiaochuang);
        zswiperefresh = (ZSwipeRefreshLayout) getView(R.id.zswiperefresh);

        layoutFourItem = (DtdktFourPartLayout1) getView(R.id.layout_fourItem);
        layoutTextTopPart = (DtdktTextTopPartLayout1) getView(R.id.layout_texttoppart);

        tvClassSchedule = (TextView) getView(R.id.tv_class_schedule);
        tvAssignments = (TextView) getView(R.id.tv_assignments);
        tvFriendCircle = (TextView) getView(R.id.tv_friend_circle);
        tvClassHour = (TextView) getView(R.id.tv_class_hour);
        tvUpdateTime = (TextView) getView(R.id.tv_update_time);
        tvBroadcastTimes = (TextView) getView(R.id.tv_broadcast_times);
        tvMainCourseTitle = (TextView) getView(R.id.tv_main_course_title);
        tvSpeaker = (TextView) getView(R.id.tv_speaker);
        tvLearnHours = (TextView) getView(R.id.tv_learn_hours);
        tvDest = (TextView) getView(R.id.tv_dest);
        tvCourseIntroduction = (TextView) getView(R.id.tv_course_introduction);
        tvCourseRequirement = (TextView) getView(R.id.tv_course_requirement);
        ivArrow = (ImageView) getView(R.id.iv_arrow);
        ivLike = (ImageView) getView(R.id.iv_like);
        tvLike = (TextView) getView(R.id.tv_like);
        ivShare = (TextView) getView(R.id.iv_share);
        tvExam = (TextView) getView(R.id.tv_exam);


        zswiperefresh.setIsProceeConflict(true);
        zswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestMainCourseList();
            }
        });

        tvClassSchedule.setOnClickListener(this);
        tvAssignments.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvFriendCircle.setOnClickListener(this);
        tvClassHour.setOnClickListener(this);

        ivArrow.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        tvExam.setOnClickListener(this);
    }

    private TextView tvLike;

    /**
     * Default launch path. The request is posted to the main looper, so the spinner and the
     * request start after onCreate has returned, by which time initvedio has run.
     */
    private void initData() {
        // 课件图文 初始化
        layoutFourItem.setAText("课件");
        layoutFourItem.setBText("图文");
        // 学习先锋 学习型党支部 初始化
        layoutTextTopPart.setAText("学习先锋");
        layoutTextTopPart.setBText("学习型党支部");

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                zswiperefresh.setRefreshing(true);
                requestMainCourseList();
            }
        });

    }

    /**
     * 主页 获取-----月份主题课程列表
     * 获取当前的 videoId  是获取当前用户点赞状态的基础
     */
    private void requestMainCourseList() {

        // Tag slot 0. On success, filterVideosIndex stores the list and picks courseIndex.
        // onFinished then fills the panel and, if the course belongs to the month in currentDate,
        // chains the like, courseware and image-text requests. setVideoData also returns true when
        // it throws, for example when no list is stored yet, so the spinner is stopped here only
        // on a month mismatch.
        requestTag[0] = DtdktApiMgr.getMainCourseList(currentDate, new ZResponse<DtdktHomeMainCourseReply>(DtdktHomeMainCourseReply.class) {
            @Override
            public void onSuccess(Response response, DtdktHomeMainCourseReply resObj) {
                filterVideosIndex(resObj);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (setVideoData()) {
                    setVideoDataAbout();
                    requestLikeStatus();
                    requestSubCourseList();
                    requestImageTextList();
                } else {
                    if (zswiperefresh.isRefreshing()) {
                        zswiperefresh.setRefreshing(false);
                    }
                }
            }
        });

    }


    /**
     * 为了传值的方便 修改成员变量
     */
    private void filterVideosIndex(DtdktHomeMainCourseReply resObj) {

        // Stores the reply even when it is empty. With fromSchedule, courseIndex becomes the first
        // index whose id equals scheduleId, so ids [a, b, c] and scheduleId b give 1; if none
        // matches, the old index stays. Otherwise it resets to 0. An empty or null list leaves
        // courseIndex unchanged, and a null id throws and is caught below.
        try {
            this.mainCourseReply = resObj;
            if (mainCourseReply != null && mainCourseReply.data != null && mainCourseReply.data.size() > 0) {
                if (fromSchedule) {

                    int coSize = mainCourseReply.data.size();
                    for (int i = 0; i < coSize; i++) {
                        if (mainCourseReply.data.get(i).id.equals(scheduleId)) {
                            courseIndex = i;
                            break;
                        }
                    }
                } else {
                    courseIndex = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 设置视频相关的数据
     * 更新成员变量和课程信息界面
     */
    private boolean setVideoData() {
        // Reads the course at courseIndex. A currentDate of "0" or null accepts any month;
        // otherwise the course's publishMonth must equal it, so a next course from another month
        // is refused. Once a course is accepted, currentDate takes its month, which makes later
        // calls enforce that month. Any exception is caught and still returns true.
        try {

            DtdktHomeMainCourseReply.DataBean dataBean = mainCourseReply.data.get(courseIndex);
            if (!"0".equals(currentDate)) {
                if (currentDate != null && !currentDate.equals(dataBean.publishMonth)) {
                    return false; // 说明 从月课列表切换到其他月课列表了
                }
            }


            // These three fields drive every later request and the report interval.
            courseId = dataBean.id;
            currentDate = dataBean.publishMonth;
            courseDuration = dataBean.courseDuration; // 课程的时长(分钟)

            // PIPManager receives the same title, description, id and path for use by the floating
            // window.
            PIPManager.getInstance().setDataPictureTP(dataBean.courseName, dataBean.courseDesc, dataBean.id, dataBean.sdPath);
            sdPath = dataBean.sdPath; // 视频的网络链接

            // 设置封面
            ImageLoaderUtils.displayImage(this, DtdktApiMgr.getFullImageUrl(dataBean.screenshotPath), thumb);

            // Round-trips publishTime through the yyyy-MM-dd pattern for the label.
            Date date = CalendarUtil.parse(dataBean.publishTime, "yyyy-MM-dd");
            String string = CalendarUtil.getDateTime(date, "yyyy-MM-dd");

            tvUpdateTime.setText("发布时间：" + string);
            // Counts above 10000 are shown in units of 10000 with one decimal: 23456 becomes
            // 2.3456, formatted as "2.3" plus w. Exactly 10000 stays a plain number.
            if (dataBean.playCount > 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                tvBroadcastTimes.setText("播放：" + df.format(dataBean.playCount / 10000.00) + "w");
            } else {
                tvBroadcastTimes.setText("播放：" + dataBean.playCount);
            }



            tvMainCourseTitle.setText("" + dataBean.courseName);
            tvSpeaker.setText("主讲人：" + dataBean.speaker);
            tvLearnHours.setText("学时：" + dataBean.courseHours + "学时");
            tvDest.setText("学习目的：" + HtmlUtil.fromHtml(dataBean.studyGoal));
            tvCourseIntroduction.setText("课程简介：" + HtmlUtil.fromHtml(dataBean.courseDesc));
            String s1 = "学习要求：";
            String s2 = TextUtils.isEmpty(dataBean.studyClaim) ? "" : dataBean.studyClaim;
            tvCourseRequirement.setText(s1 + HtmlUtil.fromHtml(s2));

            // Same formatting for the like count; requestLikeCount repeats it after a like toggle.
            if (dataBean.likeCount > 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                tvLike.setText(df.format(dataBean.likeCount / 10000.00) + "w");
            } else {
                tvLike.setText("" + dataBean.likeCount);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 设置视频相关的关联刷新
     */
    private void setVideoDataAbout() {
        // With no sdPath, the start button is hidden and the cover gets the placeholder
        // background; the start_play click also refuses a blank path.
        try {

            // 如果现在网络链接为空 , 设置成不可见 封面的更换
            if (TextUtils.isEmpty(sdPath)) {
                startPlay.setVisibility(View.INVISIBLE);
                thumb.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
            } else {
                startPlay.setVisibility(View.VISIBLE);
            }

            // One specific month swaps the first tab title, matching the month check in the
            // courseware more-click.
            if ("201909".equals(currentDate)) {
                layoutFourItemTitle = "100首优秀歌曲";
            } else {
                layoutFourItemTitle = "课件";
            }
            layoutFourItem.setAText(layoutFourItemTitle);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换到下一个课程
    private void switchNextVideo() {
        // Advances after a completion. getNextCourseIndex has already moved courseIndex, so an
        // index at or past the list size means the month's last course just ended and nothing more
        // plays. Otherwise setVideoData refuses a course from another month; an accepted course is
        // shown and played by switchPlay, and then its learned status and like state are queried.
        try {

            int nextCourseIndex = getNextCourseIndex();
            if (nextCourseIndex >= mainCourseReply.data.size()) { // 下一个不满足条件
                return;
            }

            boolean suc = setVideoData();
            if (suc) {
                setVideoDataAbout();
                switchPlay();
                requestVideoStatus();
                requestLikeStatus();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Increments courseIndex and, while it stays in range, moves courseId to that course. The
     * finally block returns the index even when the size check throws. Example: with four courses,
     * index 3 becomes 4, which switchNextVideo treats as the end.
     */
    private int getNextCourseIndex() {
        try {
            this.courseIndex ++ ;
            if (courseIndex < mainCourseReply.data.size()) {
                courseId = mainCourseReply.data.get(courseIndex).id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return courseIndex;
        }
    }


    /**
     * Plays sdPath from currentPlayTime and restarts the server report chain. It releases the
     * player before start, and relative paths get the video server prefix while absolute http or
     * https URLs are used as they are. Unlike firstIntoPlay, it re-posts the report runnable and
     * calls addTimeCount on every call, and it does not touch the five-second local save chain.
     */
    private void switchPlay() {
        // Without a player or a path, the cover shows the placeholder and nothing plays.
        if (videoView != null && !TextUtils.isEmpty(sdPath)) {
            startPlay.setVisibility(View.VISIBLE);
        } else {
            startPlay.setVisibility(View.INVISIBLE);

            thumb.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
            return;
        }


        //sdPath 中 有空白字符串 用 %20 替换
        sdPath = (null == sdPath) ? null : sdPath.replace(" ", "%20");

        // 相对路径时拼接视频服务器地址
        if (!sdPath.startsWith("http://") && !sdPath.startsWith("https://")) {


            String baseUrl = "http://v.dtdjzx.gov.cn/dyjy/video/";

            String videoUrl = baseUrl + sdPath;

            videoView.setUrl(videoUrl);

            // skipPositionWhenPlay takes milliseconds, so a resume point of 125 s becomes 125000.
            videoView.skipPositionWhenPlay((int) this.currentPlayTime * 1000);
        } else {
            videoView.setUrl(sdPath);

            videoView.skipPositionWhenPlay((int) this.currentPlayTime * 1000);
        }
        ll_xiaochuang.setVisibility(View.VISIBLE);
        videoView.release();
        videoView.start();

        // Report interval from the whole minutes of courseDuration: 0 gives 30 s, 1 to 5 give 30 s
        // per minute (4 gives 120000 ms), 6 to 10 give 3 min, 11 to 30 give 5 min, and over 30
        // give 10 min. A 5.9 minute course truncates to 5 and gets 150000 ms; a negative duration
        // keeps the previous delayMilles.
        if ((long) courseDuration == 0) {
            delayMilles = 30000L;
        } else if ((long) courseDuration > 0 && (long) courseDuration <= 5) {
            delayMilles = 30000L * (long) courseDuration;
        } else if ((long) courseDuration > 5 && (long) courseDuration <= 10) {
            delayMilles = 180000L;
        } else if ((long) courseDuration > 10 && (long) courseDuration <= 30) {
            delayMilles = 300000L;
        } else if ((long) courseDuration > 30) {
            delayMilles = 600000L;
        }
        passAddTimeCount();
        // Removing the runnable first keeps a single repeating chain when courses change.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delayMilles);

        // Marks the result as OK for a caller that started this screen for a result.
        setResult(RESULT_OK);
    }

    /**
     * 查询当前视频 点赞状态
     */
    private void requestLikeStatus() {
        // Tag slot 1. With no courseId, the heart is grey and no request goes out, so the schedule
        // chain in onFinished does not run either. Any reply value other than "0", including null,
        // shows the red heart.
        if (TextUtils.isEmpty(courseId)) {
            ivLike.setImageResource(R.drawable.icon_dtdkt_like_gray);
            return;
        }

        requestTag[1] = DtdktApiMgr.getLikeStatus(UserMgr.getHash(),
                courseId, new ZResponse<DtdktLikeStatusReply>(DtdktLikeStatusReply.class) {
                    @Override
                    public void onSuccess(Response response, DtdktLikeStatusReply resObj) {
                        likeStatus = resObj.data;
                        if("0".equals(likeStatus)){
                            // 1：表示喜欢（点赞），0：表示不喜欢（取消点赞）
                            ivLike.setImageResource(R.drawable.icon_dtdkt_like_gray);
                        }else{
                            ivLike.setImageResource(R.drawable.icon_dtdkt_like_red);
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // 如果是从课表中点击进入，加一个当前视频的状态查询
                        if (fromSchedule) {
                            requestVideoStatus();
                        }
                    }
                });
    }


    /**
     * 查询当前课程的学习状态和已学时长
     */
    private void requestVideoStatus() {

        // Loads the resume point and learned state for courseId, then plays. Seconds from the
        // local store are taken first, and successPlayTime is cleared so the first report after
        // playback is not filtered out. The reply may then raise currentPlayTime to the server's
        // studyTimes: 300 s saved locally and 420 s on the server resume at 420 s.
        String[] courseIdStrs = new String[]{courseId};

        // 查询本地记录的学习时长
        long l = DtdktStudyTimeMgr.getInstance().getLocalTimeByCourse(courseId);
        this.currentPlayTime = l;
        successPlayTime = 0;

        // Set before the request, so this value stays in place when no reply reaches onSuccess.
        BaseVideoController.isProgressNotFreeScroll(false);
        requestTag[2] = DtdktApiMgr.getCourseListHaveLearnedStatus(UserMgr.getHash(), currentDate, courseIdStrs,
                new ZResponse<DtdktLearnStatusReply>(DtdktLearnStatusReply.class) {
                    @Override
                    public void onSuccess(Response response, DtdktLearnStatusReply resObj) {
                        try {

                            // A reply with no entry counts as not learned (1).
                            if (resObj.data != null && resObj.data.size() > 0) {
                                studyStatus = resObj.data.get(0).studyStatus;
                                long l1 = resObj.data.get(0).studyTimes;
                                currentPlayTime = currentPlayTime > l1 ? currentPlayTime : l1;
                            } else {
                                studyStatus = 1;
                            }

                            if (studyStatus == 2) {
                                BaseVideoController.isProgressNotFreeScroll(true);
                            } else {
                                BaseVideoController.isProgressNotFreeScroll(false);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Schedule launches continue through switchPlay and others through
                    // firstIntoPlay, which starts the timers only the first time.
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        if (fromSchedule) {
                            switchPlay();
                        } else {
                            firstIntoPlay();
                        }
                    }
                });

    }


    /**
     * 作用: 首次进入 并播放
     */
    private void firstIntoPlay() {
        // Same URL and interval handling as switchPlay, but the player is not released first. The
        // report chain, the local save chain and addTimeCount start only on the first call,
        // guarded by isRecord; later calls, such as another tap on start_play, only set the URL
        // and the position again.
        if (TextUtils.isEmpty(sdPath)) {
            return;
        }

        //sdPath 中 有空白字符串 用 %20 替换
        sdPath = (null == sdPath) ? null : sdPath.replace(" ", "%20");

        // 相对路径时拼接视频服务器地址
        if (!sdPath.startsWith("http://") && !sdPath.startsWith("https://")) {


            String baseUrl = "http://v.dtdjzx.gov.cn/dyjy/video/";

            String videoUrl = baseUrl + sdPath;

            videoView.setUrl(videoUrl);

            videoView.skipPositionWhenPlay((int) this.currentPlayTime * 1000);
        } else {
            videoView.setUrl(sdPath);

            videoView.skipPositionWhenPlay((int) this.currentPlayTime * 1000);
        }

        ll_xiaochuang.setVisibility(View.VISIBLE);
        videoView.start();

        if ((long) courseDuration == 0) {
            delayMilles = 30000L;
        } else if ((long) courseDuration > 0 && (long) courseDuration <= 5) {
            delayMilles = 30000L * (long) courseDuration;
        } else if ((long) courseDuration > 5 && (long) courseDuration <= 10) {
            delayMilles = 180000L;
        } else if ((long) courseDuration > 10 && (long) courseDuration <= 30) {
            delayMilles = 300000L;
        } else if ((long) courseDuration > 30) {
            delayMilles = 600000L;
        }
        if (!isRecord) {
            passAddTimeCount();
            handler.postDelayed(runnable, delayMilles);
            // Starts saving the position locally every delay_local_studyTimes; requestVideoStatus
            // reads it back on the next start.
            handler_local_studyTime.postDelayed(runnable_local_studyTime, delay_local_studyTimes);
            isRecord = true;
        }

        setResult(RESULT_OK);
    }

    /**
     * 设置 课件列表数据
     */
    private void requestSubCourseList() {

        // Tag slot 3. Fetches the first four courseware items of the month into tab A of
        // layoutFourItem. The listeners are set again on each success and read currentDate only
        // when clicked, so they follow later month changes.
        requestTag[3] = DtdktApiMgr.getSubCourseList(currentDate, 0, 4, new ZResponse<DtdktSubCourseListReply>(DtdktSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktSubCourseListReply resObj) {

                List<DtdktFourPartLayout1.FourPartEntity> listFourPartContent = new ArrayList<>();

                // Each item is type 0, and its screenshot path is expanded to a full image URL.
                for (DtdktSubCourseListReply.DataBean data : resObj.data) {
                    DtdktFourPartLayout1.FourPartEntity entity = new DtdktFourPartLayout1.FourPartEntity();

                    entity.id = data.id;
                    entity.type = 0;
                    entity.title = data.courseName;
                    entity.imgUrl = DtdktApiMgr.getFullImageUrl(data.screenshotPath);


                    listFourPartContent.add(entity);
                }

                layoutFourItem.setADatas(listFourPartContent);
                layoutFourItem.switchPage(0);
                layoutFourItem.setOnViewMoreClickListener(new DtdktFourPartLayout1.OnViewMoreClickListener() {
                    @Override
                    public void onClick(int curPage) {
                        Intent intent;
                        // Page 0 is the courseware tab; any other page is the image-text tab.
                        if (curPage == 0) {
                            intent = new Intent(DtdktVideoPlayActivity.this, DtdktSubCourseListActivity.class);
                        } else {
                            intent = new Intent(DtdktVideoPlayActivity.this, DtdktImageTextListActivity.class);
                        }
                        intent.putExtra("currentDate", currentDate);

                        String layoutFourItemTitle = "学习参考资料-课件";
                        if ("201909".equals(currentDate)) {
                            layoutFourItemTitle = "100首优秀歌曲";
                        }
                        intent.putExtra("Title", layoutFourItemTitle);

                        startActivity(intent);

                    }
                });
                layoutFourItem.setOnItemClickLitener(new DtdktFourPartLayout1.OnItemClickLitener() {
                    @Override
                    public void onItemDetailClick(int page, DtdktFourPartLayout1.FourPartEntity entity) {
                        // Courseware opens the course detail player with its id and month;
                        // image-text items go through NewsSkipUtil with their id.
                        if (page == 0) {
                            Intent intent = new Intent(DtdktVideoPlayActivity.this, DtdktCourseDetailVideoPlayActivity.class);
                            intent.putExtra("courseId", entity.id);
                            intent.putExtra("currentDate", currentDate);
                            startActivity(intent);
                        } else {
                            NewsSkipUtil.skip(DtdktVideoPlayActivity.this, entity.id);
                        }
                    }

                });
                layoutFourItem.setOnItemClickListener(new DtdktFourPartLayout1.OnItemClickListener() {
                    @Override
                    public void onItemClick(int page, DtdktFourPartLayout1.FourPartEntity entity) {
                        // Same routing as onItemDetailClick, for a click on the item itself.
                        if (page == 0) {
                            Intent intent = new Intent(DtdktVideoPlayActivity.this, DtdktCourseDetailVideoPlayActivity.class);
                            intent.putExtra("courseId", entity.id);
                            intent.putExtra("currentDate", currentDate);
                            startActivity(intent);
                        } else {
                            NewsSkipUtil.skip(DtdktVideoPlayActivity.this, entity.id);
                        }
                    }
                });
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

    /**
     * 设置 图文列表数据
     */
    private void requestImageTextList() {

        // Tag slot 4. Fetches four image-text items of the month into tab B; missing nested data
        // leaves tab B with an empty list.
        requestTag[4] = DtdktApiMgr.getImageTextList(1, 4, currentDate,
                new ZResponse<DtdktImageTextListReply>(DtdktImageTextListReply.class) {
                    @Override
                    public void onSuccess(Response response, DtdktImageTextListReply resObj) {
                        List<DtdktFourPartLayout1.FourPartEntity> listFourPartContent = new ArrayList<>();
                        if (resObj != null && resObj.data != null && resObj.data.data != null) {
                            for (DtdktImageTextListReply.DataBeanX.DataBean data : resObj.data.data) {
                                DtdktFourPartLayout1.FourPartEntity entity = new DtdktFourPartLayout1.FourPartEntity();
                                entity.id = data.object.id;
                                entity.type = 1;
                                entity.title = data.object.title;
                                // A blank videoImg falls back to a drawable resource id instead of
                                // a URL.
                                if (!TextUtils.isEmpty(data.object.videoImg)) {
                                    entity.imgUrl = HttpUrlMaster.BASE_URL + data.object.videoImg;
                                } else {
                                    entity.imgUrl = R.drawable.bg_dtdkt_image_text;
                                }

                                listFourPartContent.add(entity);
                            }
                        }

                        layoutFourItem.setBDatas(listFourPartContent);
                    }

                    @Override
                    public void onError(int code, String error) {
                    }

                    @Override
                    public void onFinished() {
                        // Chained from onFinished, so the two rank lists, and the end of the
                        // refresh spinner, follow the image-text request.
                        super.onFinished();
                        requestPersonalRankList();
                        requestBranchRankList();
                    }
                });
    }

    /**
     * 学习先锋
     * 每次请求6条
     */
    private void requestPersonalRankList() {
        // Tag slot 5. Up to six people for the month. Each rank label is the 1-based position
        // found by indexOf, so the third entry shows "3", and String.valueOf turns a null name,
        // hours or score into the text "null".
        requestTag[5] = DtdktApiMgr.getPersonalRankList(currentDate, 0, 6, new ZResponse<DtdktPersonalBankListReply>(DtdktPersonalBankListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktPersonalBankListReply resObj) {


                List<DtdktTextTopPartLayout1.TextTopPartEntity> listTextTopPartContent = new ArrayList<>();

                for (DtdktPersonalBankListReply.DataBean data : resObj.data) {
                    DtdktTextTopPartLayout1.TextTopPartEntity entity = new DtdktTextTopPartLayout1.TextTopPartEntity();
                    entity.type = 0;
                    entity.id = "" + (resObj.data.indexOf(data) + 1);
                    entity.title = String.valueOf(data.peopleName);
                    entity.content = String.valueOf(data.hours);
                    entity.content2 = String.valueOf(data.scores);
                    listTextTopPartContent.add(entity);
                }

                layoutTextTopPart.setADatas(listTextTopPartContent);
                layoutTextTopPart.switchPage(0);
                // Opens the full rank screen on the page the user was viewing.
                layoutTextTopPart.setOnViewMoreClickListener(new DtdktTextTopPartLayout1.OnViewMoreClickListener() {
                    @Override
                    public void onClick(int curPage) {
                        Intent intent = new Intent(DtdktVideoPlayActivity.this, DtdktHonorRankActivity.class);
                        intent.putExtra("currentDate", currentDate);
                        intent.putExtra("curPage", curPage);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 学习型支部
     */
    private void requestBranchRankList() {
        // Tag slot 6. Fills tab B with branch names and average hours, ranked the same way; its
        // onFinished ends the pull-to-refresh started by initData or by a swipe.
        requestTag[6] = DtdktApiMgr.getBranchRankList(currentDate, 0, 6, new ZResponse<DtdktBranchBankListReply>(DtdktBranchBankListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktBranchBankListReply resObj) {


                List<DtdktTextTopPartLayout1.TextTopPartEntity> listTextTopPartContent = new ArrayList<>();
                for (DtdktBranchBankListReply.DataBean data : resObj.data) {
                    DtdktTextTopPartLayout1.TextTopPartEntity entity = new DtdktTextTopPartLayout1.TextTopPartEntity();
                    entity.type = 1;
                    entity.id = "" + (resObj.data.indexOf(data) + 1);
                    entity.title = String.valueOf(data.branchName);
                    entity.content = String.valueOf(data.aveHours);
                    listTextTopPartContent.add(entity);
                }

                layoutTextTopPart.setBDatas(listTextTopPartContent);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                zswiperefresh.setRefreshing(false);
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    /**
     * 点赞
     */
    private void likeAndNontLike() {
        // Sends likeStatus as it was before the toggle, together with courseId. On a successful
        // reply the heart and likeStatus flip locally: "0" becomes "1" with the red heart, and
        // anything else becomes "0" with the grey one. Nothing is sent until a main course list
        // with data is stored, and the count is then fetched again by requestLikeCount.
        String isLike = likeStatus;
        if (mainCourseReply != null && mainCourseReply.data != null && mainCourseReply.data.size() > 0) {
            requestTag[7] = DtdktApiMgr.doAndDontLike(UserMgr.getHash(), courseId, isLike, new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class) {
                @Override
                public void onSuccess(Response response, BaseReplyBeanDtdkt resObj) {
                    if (resObj.success) {
                        if("0".equals(isLike)) {
                            // 点赞状况
                            ivLike.setImageResource(R.drawable.icon_dtdkt_like_red);
                            ToastUtil.toastShort("点赞成功");
                            likeStatus ="1";
                        }else{
                            ivLike.setImageResource(R.drawable.icon_dtdkt_like_gray);
                            ToastUtil.toastShort("取消点赞成功");
                            likeStatus ="0";
                        }
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    requestLikeCount();
                }
            });
        }
    }

    // 重新获取课程列表 刷新点赞数
    private void requestLikeCount() {

        // Tag slot 11. Reloads the month's list only to read the new like count, and replaces
        // mainCourseReply with it.
        requestTag[11] = DtdktApiMgr.getMainCourseList(currentDate, new ZResponse<DtdktHomeMainCourseReply>(DtdktHomeMainCourseReply.class) {
            @Override
            public void onSuccess(Response response, DtdktHomeMainCourseReply resObj) {
                mainCourseReply = resObj;

                if (mainCourseReply != null && mainCourseReply.data != null && mainCourseReply.data.size() > 0) {

                    // Finds the current course again by courseId, so courseIndex stays on the
                    // course being played.
                    if (!TextUtils.isEmpty(courseId)) {
                        for (int i = 0; i < mainCourseReply.data.size(); i++) {
                            if (mainCourseReply.data.get(i).id.equals(courseId)) {
                                courseIndex = i;
                                break;
                            }
                        }
                    } else {
                        // With no courseId yet, the first course is used.
                        courseIndex = 0;
                    }

                    DtdktHomeMainCourseReply.DataBean dataBean = mainCourseReply.data.get(courseIndex);
                    if (dataBean.likeCount > 10000) {
                        DecimalFormat df = new DecimalFormat("0.0");
                        tvLike.setText(df.format(dataBean.likeCount / 10000.00) + "w");
                    } else {
                        tvLike.setText("" + dataBean.likeCount);
                    }


                }
            }
        });
    }


    /**
     * When true, getCurrentPlayTime reports the full course length.
     */
    private boolean isComplete;
    /**
     * Report interval in ms, recomputed from courseDuration by switchPlay and firstIntoPlay.
     */
    private long delayMilles = 30000L;
    private Handler handler = new Handler();//安排要执行的代码在将来的某个时间点执行

    /**
     * Self-rescheduling report task. It stops only when removeCallbacks is called by switchPlay,
     * onDestroy or the submit of a conflict alert.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            passLearnTimeToServer();//上报学习时长
            handler.postDelayed(runnable, delayMilles);//按 delayMilles 间隔重复上报
        }
    };

    private boolean isFinish = false;//定义全局变量isFinish(代表活动状态)


    /**
     * 将当前播放的时间传递给服务器
     */
    public void passLearnTimeToServer() {
        // Tag slot 8. Reads the position through getCurrentPlayTime, skips filtered or zero
        // positions, and records the position with the course length in whole minutes. A
        // successful reply makes that time the new successPlayTime floor. A playFlag of "1" stops
        // the player and, unless back was pressed, shows an alert that cannot be cancelled.
        // Confirming it stops both timers, cancels every tagged request and closes the screen.
        try {
            boolean b = getCurrentPlayTime();
            if (!b) {
                return;
            }
            // Copied into a final so the reply stores the exact time that was sent, even if the
            // field changes while the request is in flight.
            final long time = currentPlayTime;
            if (time == 0) {
                return;
            }

            requestTag[8] = DtdktApiMgr.recordLearnTime(courseId, time, (long)courseDuration, currentDate, "0", new ZResponse<DtdktVideoUpdateTimeReply>(DtdktVideoUpdateTimeReply.class) {
                @Override
                public void onSuccess(Response response, DtdktVideoUpdateTimeReply resObj) {

                    successPlayTime = time;
                    if (resObj != null && resObj.data != null && resObj.data.playFlag != null && "1".equals(resObj.data.playFlag)) {
                        {
                            if (videoView != null) {
                                videoView.stop();
                            }
                            try {
                                if (isFinish) return;
                                zAlert = ZAlert.instance(DtdktVideoPlayActivity.this);
                                if (zAlert != null && zAlert.isShowing()) {
                                    zAlert.dismiss();
                                }

                                zAlert.addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                    @Override
                                    public boolean submit() {
                                        handler.removeCallbacks(runnable);
                                        handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
                                        ZHttp.cancelRequest(requestTag);
                                        finish();
                                        return true;
                                    }
                                }).setMessage("您的账号已在别的设备登录并进行课件学习，不能同时进行学习！").setIsCancelAble(false).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }

                @Override
                public void onError(int code, String error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 播放结束之后 给 服务器一个反馈
     */
    private void passTimeEnd() {
        // Tag slot 9. Sent on completion before switchNextVideo changes courseId. The id is kept
        // in endCourseId, so the reply clears the locally saved time of the course that ended
        // rather than the one now playing. A playFlag of "1" shows the same conflict alert, whose
        // confirm opens the app's default main action and closes this screen.
        final long time = currentPlayTime;
        final String endCourseId = courseId;
        requestTag[9] = DtdktApiMgr.courseRecordEnd(courseId, time,"0",currentDate, new ZResponse<DtdktVideoUpdateTimeReply>(DtdktVideoUpdateTimeReply.class) {
            @Override
            public void onSuccess(Response response, DtdktVideoUpdateTimeReply resObj) {
                setResult(RESULT_OK);
                setResult(RESULT_OK);

                DtdktStudyTimeMgr.getInstance().removeLocalTimeByCourese(endCourseId);

                if (resObj.data != null && resObj.data.playFlag != null && "1".equals(resObj.data.playFlag)) {

                    ZAlert.instance(DtdktVideoPlayActivity.this).setIsCancelAble(false)
                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    handler.removeCallbacks(runnable);
                                    handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
                                    ZHttp.cancelRequest(requestTag);
                                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".default.MAIN");
                                    startActivity(intent);
                                    finish();
                                    return true;
                                }
                            })
                            .setMessage("您的账号已在别的设备登录并进行课件学习，不能同时进行学习！").show();

                }
            }
        });
    }


    /**
     * 根据课程的总时长 得到当前播放时间
     *
     * @return 当前时长是否需要上报
     */
    private boolean getCurrentPlayTime() {
        // Sets currentPlayTime to the player position in whole seconds, capped at the course
        // length, and tells the caller whether to report it. Example: a 12.5 minute course caps at
        // 750 s, so a position of 800000 ms gives 750. A zero position, or no earlier successful
        // report, returns true; otherwise a position at or below successPlayTime returns false, so
        // 590 s after a success at 600 s is not sent.
        currentPlayTime = videoView.getCurrentPosition() / 1000;

        // courseDuration 的单位是分钟
        long l = (long) (courseDuration * 60.0);
        if (isComplete) {
            currentPlayTime = l;
        }

        if (currentPlayTime > l) {
            currentPlayTime = l;
        }

        if (currentPlayTime == 0) {
        } else {
            if (successPlayTime == 0) {
            } else {
                if (currentPlayTime <= successPlayTime || currentPlayTime > l + 60) {

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Tag slot 10. courseId is parsed with Long.valueOf, so it must be a decimal number; null or
     * any other text throws NumberFormatException to the caller. The reply is ignored.
     */
    public void passAddTimeCount() {
        requestTag[10] = DtdktApiMgr.addTimeCount(Long.valueOf(courseId), "0", new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanDtdkt resObj) {

            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Single click handler for the player, header and panel views registered in initvedio and
        // initview.
        int id = v.getId();

        // Queries the learned status again; its reply plays the course.
        if (id == R.id.iv_play) {
            if (videoView != null && !TextUtils.isEmpty(sdPath)) {
                requestVideoStatus();
            }
        } else if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.iv_fullscreen) {
            // Hands the player to a floating window and closes this screen once overlay permission
            // is granted.
            startFloatWindow();

        } else if (id == R.id.start_play) {
            // This starts the current course. It first reports the current position, then
            // re-queries status for the course, and that status reply plays it.
            if (videoView != null && !TextUtils.isEmpty(sdPath)) {
                ll_xiaochuang.setVisibility(View.VISIBLE);
                BaseVideoController.isProgressNotFreeScroll(true);
                // passLearnTimeToServer overwrites currentPlayTime with the player position, so it
                // must run before requestVideoStatus loads the resume point.
                passLearnTimeToServer();
                requestVideoStatus();
            }
        } else if (id == R.id.iv_replay) {
            // Restarts the current video through the player.
            videoView.replay(true);
        } else if (id == R.id.iv_touping1) {
            // Only when isFastClick returns true is any current cast stopped, the Cling service
            // started and the device list opened.
            if (MultiClickUtils.isFastClick()) {
                stop();
                ClingManager.getInstance().startClingService();
                Intent intent = new Intent(this, DeviceListActivitys.class);
                startActivity(intent);
            }
        } else if (id == R.id.tv_class_schedule) {
            //课表
            Intent intent = new Intent(this, DtdktClassScheduleActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_assignments) {
            Intent intent = new Intent(this, DtdktClassWorkListActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_friend_circle) {
            Intent intent = new Intent(this, DtdktFriendCircleActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_class_hour) {

            Intent intent = new Intent(this, DtdktClassHourStatisticsActivity.class);
            // The statistics screen reads the month under "Month", not "currentDate".
            intent.putExtra("Month", currentDate);
            startActivity(intent);

        } else if (id == R.id.iv_arrow) {
            // Toggles between expanded and collapsed course text.
            checkClick(!isClicked);
        } else if (id == R.id.iv_like) {
            likeAndNontLike();
        } else if (id == R.id.iv_share) {

            // Guards against an empty list and against an index that getNextCourseIndex has moved
            // past the end.
            if (mainCourseReply != null && mainCourseReply.data != null && courseIndex < mainCourseReply.data.size()) {
                // Once set, onStop no longer reports learning time until the screen resumes.
                isShare = true;

                // The share link ends with the course's publishMonth.
                String url = HttpUrlDtdkt.BASE_SHARE_URL + mainCourseReply.data.get(courseIndex).publishMonth;
                ShareSocialMgr.showShare(mActivity, mainCourseReply.data.get(courseIndex).courseName, "", url,"https://app.dtdjzx.gov.cn/r/cms/qilu/qilu/common/img/wx-icon.png");
            }

        } else if (id == R.id.tv_exam) {
            // 模拟考试
            Intent intent = new Intent(this, DtdktSimulationTestActivity.class);
            startActivity(intent);
        }
    }


    /**
     * True expands the title, speaker, goal, introduction and requirement to unlimited lines with
     * no ellipsis. False collapses the title and speaker to one line and the other three to two,
     * each ending with an ellipsis. isClicked records the new state and the arrow icon changes to
     * match.
     */
    public void checkClick(boolean flag) {
        if (flag) {
            ivArrow.setImageResource(R.drawable.icon_dtdkt_arrow_sl);
            tvMainCourseTitle.setMaxLines(Integer.MAX_VALUE);
            tvMainCourseTitle.setEllipsize(null);
            tvDest.setMaxLines(Integer.MAX_VALUE);
            tvDest.setEllipsize(null);
            tvCourseIntroduction.setMaxLines(Integer.MAX_VALUE);
            tvCourseIntroduction.setEllipsize(null);
            tvCourseRequirement.setMaxLines(Integer.MAX_VALUE);
            tvCourseRequirement.setEllipsize(null);
            tvSpeaker.setMaxLines(Integer.MAX_VALUE);
            tvSpeaker.setEllipsize(null);
            isClicked = true;
        } else {
            ivArrow.setImageResource(R.drawable.icon_dtdkt_arrow_xl);
            tvMainCourseTitle.setMaxLines(1);
            tvMainCourseTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvDest.setMaxLines(2);
            tvDest.setEllipsize(TextUtils.TruncateAt.END);
            tvCourseIntroduction.setMaxLines(2);
            tvCourseIntroduction.setEllipsize(TextUtils.TruncateAt.END);
            tvCourseRequirement.setMaxLines(2);
            tvCourseRequirement.setEllipsize(TextUtils.TruncateAt.END);
            tvSpeaker.setMaxLines(1);
            tvSpeaker.setEllipsize(TextUtils.TruncateAt.END);
            isClicked = false;
        }
    }


    /**
     * 当本地数据库存储间隔
     */
    private final long delay_local_studyTimes = 5 * 1000L;

    /**
     * Separate handler, so the local save chain can be removed independently of the report chain.
     */
    private Handler handler_local_studyTime = new Handler();

    /**
     * Self-rescheduling save task, posted once by firstIntoPlay and removed in onDestroy or by a
     * conflict alert's submit.
     */
    private Runnable runnable_local_studyTime = new Runnable() {
        @Override
        public void run() {
            saveStudyToLocal();
            handler_local_studyTime.postDelayed(runnable_local_studyTime, delay_local_studyTimes);
        }
    };

    /**
     * 每隔5秒获取一次时长 存储到本地
     */
    private void saveStudyToLocal() {
        // The boolean result is ignored, so the local store gets the capped position even when it
        // would not be reported.
        getCurrentPlayTime();
        if (!TextUtils.isEmpty(courseId) && currentPlayTime > 0) {
            DtdktStudyTimeMgr.getInstance().saveTimeToLocalByCourse(currentPlayTime, courseId);
            DtdktStudyTimeMgr.getInstance().saveTimeToLocalByCourse(currentPlayTime, courseId);
        }

    }

    @Override
    protected void onStop() {
        // Reports time whenever the screen leaves view, except while the share sheet opened by
        // iv_share is in front.
        super.onStop();
        if (isShare) {
            return;
        }
        passLearnTimeToServer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming playback are delegated to PIPManager.
        mPIPManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from sharing turns the onStop report on again.
        isShare = false;
        mPIPManager.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every tagged request, stops both timer chains, closes any conflict alert and
        // resets PIPManager.
        ZHttp.cancelRequest(requestTag);
        handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
        handler.removeCallbacks(runnable);
        if (zAlert != null) {
            zAlert.dismiss();
        }
        mPIPManager.reset();
    }

    @Override
    public void onBackPressed() {
        isFinish = true;// 标记正在退出，避免再弹出提示框
        // A final report before leaving, made only when a video path was loaded.
        if ((!TextUtils.isEmpty(sdPath))) {
            passLearnTimeToServer();
        }
        // When PIPManager consumes back, the stored "PIPManagerid" entry is removed and the
        // activity is not finished here.
        if (mPIPManager.onBackPress()) {
            MmkvUtils.getInstance().remove_common("PIPManagerid");
            return;
        }
        super.onBackPressed();
    }

    public void startFloatWindow() {

        // From Android M, a floating window needs the draw-over-other-apps permission. Without it,
        // the settings screen opens with request code 10000 and onActivityResult continues. With
        // it, the float window starts, playback resumes in it, and this screen finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 10000);
            } else {
                mPIPManager.startFloatWindow();
                mPIPManager.resume();
                finish();
            }
        } else {
            mPIPManager.startFloatWindow();
            mPIPManager.resume();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues startFloatWindow only if the user granted the overlay permission; otherwise
        // the screen stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 10000) {
                if (Settings.canDrawOverlays(this)) {
                    mPIPManager.startFloatWindow();
                    mPIPManager.resume();
                    finish();
                }
            }
        }
    }


    /**
     * 停止投屏
     */
    private void stop() {
        // Removes this screen's cast callback before asking ControlManager to stop the current
        // cast.
        ControlManager.getInstance().unInitScreenCastCallback();
        stopCast();
    }

    /**
     * Stop current PlayService
     */
    private void stopCast() {
        // On success the cast state is set to stopped; errors are ignored.
        ControlManager.getInstance().stopCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


}
