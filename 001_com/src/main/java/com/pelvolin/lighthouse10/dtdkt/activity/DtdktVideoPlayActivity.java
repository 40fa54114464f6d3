/*
 * Plays one course video for a study month and shows its details, like and share counts, related
 * sub-courses, image-text items and personal and branch rankings, while reporting learning
 * progress to the server. onCreate binds views and either reads a course id and month from the
 * intent or posts initData; both paths reach loadCourseData. That request's reply picks
 * currentIndex, and its onFinished binds the item and chains the like status, sub-course and
 * image-text requests, which in turn chain the two ranking requests. Playback starts after the
 * learn-status request merges server and locally stored progress. Two handlers then run a server
 * progress report at a duration-based interval and a local save every five seconds. When a video
 * completes, the end time is reported and the next item of the same month is played. Each tracked
 * request handle goes into a shared slot array so it can be cancelled on destroy or when a
 * dual-login conflict dialog is confirmed.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.study.adapter.StudyItemAdapter;
import app.study.adapter.StudyPicItemAdapter;

import dtdkt.api.DtdktApi;
import dtdkt.api.StudyTimeStore;

import com.pelvolin.frame.http.response.ZResponse;

import cast.CastCallback;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse10.common.basevideoview.BaseVideoActivity;
import com.pelvolin.lighthouse10.common.touping.DeviceListActivitys;
import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktBranchBankListReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktHomeMainCourseReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktImageTextListReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktLearnStatusReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktLikeStatusReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktPersonalBankListReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktSubCourseListReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktVideoUpdateTimeReply;
import com.pelvolin.lighthouse10.dtdkt.widget.DtdktFourPartLayout1;
import com.pelvolin.lighthouse10.dtdkt.widget.DtdktTextTopPartLayout1;
import com.melvinor.libscreen.manager.ControlManager;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import config.ApiUrls;

import app.http.RequestHelper;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.launch.ShareHelper;
import app.launch.UserSession;

import app.navigation.NewsNavigator;

import okhttp3.Response;

import pip.PipManager;

import store.ConfigStore;

import app.util.ClickGuard;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class DtdktVideoPlayActivity extends BaseVideoActivity implements View.OnClickListener {

    private LinearLayout windowLayout;
    private ZSwipeRefreshLayout swipeRefresh;
    private DtdktFourPartLayout1 fourPartLayout;
    private DtdktTextTopPartLayout1 textTopPartLayout;
    private String fourPartTitle;

    private TextView classScheduleView;
    private TextView assignmentsView;
    private TextView friendCircleView;

    private TextView classHourView;
    private TextView updateTimeView;
    private TextView broadcastTimesView;
    private TextView mainCourseTitleView;
    private TextView speakerView;
    private TextView learnHoursView;
    private TextView destView;
    private TextView courseIntroductionView;
    private TextView courseRequirementView;
    private ImageView arrowView;

    private TextView likeView;
    private TextView shareView;
    private TextView examView;

    /**
     * Request handles returned by DtdktApi calls, one slot per request kind, passed as a whole to
     * RequestHelper.cancelRequests. Slot 0 is written both by loadCourseData and by reportShare,
     * so only the later of the two stays cancellable.
     */
    private String[] strings = new String[11];

    /**
     * Like state of the current course as returned by the server; toggleLike treats "0" as not
     * liked and flips it to "1" on success, and back again.
     */
    private String likeStatus;
    /**
     * Chooses the entry flow: true when the launching intent carries a specific course id and
     * month, which makes loads locate that course and play it through playVideo rather than
     * startPlayback.
     */
    private boolean fromSchedule;

    private DtdktHomeMainCourseReply courseReply;
    private String courseId;

    private FrameLayout playerContainer;
    public VideoView videoView;
    private RecyclerView courseRecycler;
    private RecyclerView picRecycler;

    private com.zcolin.gui.a_2 dialog;
    private StandardVideoController videoController;
    private ImageView playButton;
    private ImageView replayButton;
    private ImageView fullscreenIcon;
    private ImageView castIcon;

    private String floatWindowType;
    private PipManager floatWindowManager;
    private StudyItemAdapter courseAdapter;
    private StudyPicItemAdapter picAdapter;
    private boolean expanded = false;
    private boolean shared = false;
    private String currentCourseId;
    /**
     * Position of the playing course inside courseReply.data; set by the reply handlers and
     * advanced by advanceIndex.
     */
    private int currentIndex;
    private int shareCount;
    private int studyStatus;
    private String videoUrl;
    /**
     * Month the page is showing. The initial "0" makes bindCourseInfo accept any item and then
     * adopt that item's month, after which only items of the same month are accepted.
     */
    private String publishMonth = "0";
    private ImageView thumbView;
    /**
     * Last played second accepted by the server; isProgressValid rejects a report that does not
     * move past it. loadLearnStatus resets it to 0 so a new video's first report is not treated as
     * going backward.
     */
    private long savedPosition;
    /**
     * Delay in milliseconds between progress reports; recomputed from courseDuration each time
     * playback starts.
     */
    private long reportInterval = 1000 * 30;
    /**
     * Created while the activity is constructed on the main thread, so the report callbacks run on
     * that thread.
     */
    private Handler handler = new Handler();

    /**
     * Reports progress and then re-posts itself, so once posted it repeats every reportInterval
     * until removed.
     */
    private Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            handler.postDelayed(reportRunnable, reportInterval);
        }
    };

    /**
     * Set on back press so a conflict reply that arrives while leaving does not open a dialog.
     */
    private boolean backPressed = false;
    /**
     * Course length in minutes; isProgressValid multiplies it by 60 to get the end point in
     * seconds.
     */
    private double courseDuration;
    /**
     * Current playback position in whole seconds. Shared by the seek on start, the reports and the
     * local save, and overwritten by loadLearnStatus with stored progress before a video starts.
     */
    private long playedSeconds;
    /**
     * When true, isProgressValid reports the course end instead of the player position.
     */
    private boolean playedToEnd;
    /**
     * Guards startPlayback so its report and sync timers are posted only once per activity
     * instance.
     */
    private boolean scheduleStarted;
    // 定时同步进度（每5秒同步一次）
    private final long syncIntervalMs = 5000;
    private Handler syncHandler = new Handler();
    /**
     * Saves the current position locally and re-posts itself every five seconds until removed.
     */
    private Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            updateStudyRecord();
            syncHandler.postDelayed(this, syncIntervalMs);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dtdkt_video_play;
    }

    /**
     * Looks up the page views and routes their clicks to onClick; must run before any load, since
     * every reply callback writes into these views.
     */
    public void bindViews() {
        windowLayout = (LinearLayout) getView(R.id.ll_xiaochuang);
        swipeRefresh = (ZSwipeRefreshLayout) getView(R.id.zswiperefresh);
        fourPartLayout = (DtdktFourPartLayout1) getView(R.id.layout_fourItem);
        textTopPartLayout = (DtdktTextTopPartLayout1) getView(R.id.layout_texttoppart);
        classScheduleView = (TextView) getView(R.id.tv_class_schedule);
        assignmentsView = (TextView) getView(R.id.tv_assignments);
        friendCircleView = (TextView) getView(R.id.tv_friend_circle);
        classHourView = (TextView) getView(R.id.tv_class_hour);
        updateTimeView = (TextView) getView(R.id.tv_update_time);
        broadcastTimesView = (TextView) getView(R.id.tv_broadcast_times);
        mainCourseTitleView = (TextView) getView(R.id.tv_main_course_title);
        speakerView = (TextView) getView(R.id.tv_speaker);
        learnHoursView = (TextView) getView(R.id.tv_learn_hours);
        destView = (TextView) getView(R.id.tv_dest);
        courseIntroductionView = (TextView) getView(R.id.tv_course_introduction);
        courseRequirementView = (TextView) getView(R.id.tv_course_requirement);
        arrowView = (ImageView) getView(R.id.iv_arrow);
        likeView = (TextView) getView(R.id.tv_like);
        shareView = (TextView) getView(R.id.iv_share);
        examView = (TextView) getView(R.id.tv_exam);

        swipeRefresh.setIsProceeConflict(true);
        // Pull to refresh reloads the main course list for the current month, which re-runs the
        // whole dependent load chain.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadCourseData();
            }
        });
        classScheduleView.setOnClickListener(this);
        assignmentsView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        friendCircleView.setOnClickListener(this);
        classHourView.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        examView.setOnClickListener(this);
    }

    /**
     * Builds the player, attaches a StandardVideoController and wires the controller's play,
     * replay, fullscreen and cast buttons to onClick. It also restores or retargets the floating
     * window and sizes the player container.
     */
    public void initPlayer() {
        playerContainer = (FrameLayout) findViewById(R.id.player_container);
        floatWindowManager = PipManager.getInstance();
        videoView = getVideoViewManager().b("");
        videoController = new StandardVideoController(this);
        videoController.N("", false);

        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        videoView.setVideoController(videoController);

        playButton = videoController.findViewById(R.id.start_play);

        replayButton = videoController.findViewById(R.id.iv_replay);
        thumbView = videoController.findViewById(R.id.thumb);
        fullscreenIcon = (ImageView) findViewById(R.id.iv_fullscreen);
        castIcon = (ImageView) findViewById(R.id.iv_touping1);

        fullscreenIcon.setOnClickListener(this);
        castIcon.setOnClickListener(this);
        playButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);

        // A non-empty window type in ConfigStore marks a return from the floating window. It is
        // read once here and cleared below, so a later launch does not see it again.
        floatWindowType = ConfigStore.getInstance().getString("StartFloatWindowtype");
        if (floatWindowType != null && !"".equals(floatWindowType)) {
            if (floatWindowManager.isFloating()) {
                if (floatWindowType.equals("")) {
                    floatWindowManager.hide();
                    windowLayout.setVisibility(View.GONE);
                    videoController.setPlayerState(videoView.getCurrentPlayerState());
                    videoController.setPlayState(videoView.getCurrentPlayState());
                } else {
                    videoView.t();
                    floatWindowManager.hide();
                    floatWindowManager.setTargetClass(DtdktVideoPlayActivity.class);
                }
            } else {
                // In every branch except the first, the floating window is pointed back at this
                // activity so tapping it reopens this page.
                floatWindowManager.setTargetClass(DtdktVideoPlayActivity.class);
            }
        } else {
            floatWindowManager.setTargetClass(DtdktVideoPlayActivity.class);
        }
        ConfigStore.getInstance().putString("StartFloatWindowtype", "");

        playerContainer.addView(videoView);
        // Keeps a 670:400 aspect ratio from the screen width, e.g. a 1080 px wide screen gives
        // 1080 * 400 / 670 = 644 px of height after integer division.
        playerContainer.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;
        videoView.g(new BaseVideoView.b_2() {
            @Override
            public void a(int playState) {
                // On completion the final position is reported first, then the end of learning is
                // recorded, and only then does the index move on, because both reports read
                // currentCourseId and playedSeconds before switchNextVideo replaces them.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    videoView.t();
                    BaseVideoController.t(true);
                    reportProgress();
                    checkPlayConflict();
                    switchNextVideo();
                }
            }
        });
    }

    /**
     * Sets up a two-column grid of related courses and a one-column list of image-text items, plus
     * the two "more" buttons. Every target page receives publishMonth as "currentDate" so it lists
     * the same month.
     */
    private void setupRecyclers() {
        courseRecycler = (RecyclerView) findViewById(R.id.rcy_course);
        courseRecycler.setLayoutManager(new GridLayoutManager(DtdktVideoPlayActivity.this, 2));
        courseAdapter = new StudyItemAdapter();
        courseRecycler.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the chosen related course in its own detail player, passing its id and the
                // month.
                Intent intent1 = new Intent(DtdktVideoPlayActivity.this, DtdktCourseDetailVideoPlayActivity.class);
                intent1.putExtra("courseId", courseAdapter.getItem(position).id);
                intent1.putExtra("currentDate", publishMonth);
                startActivity(intent1);
            }
        });
        picRecycler = (RecyclerView) findViewById(R.id.rcy_pic);
        picRecycler.setLayoutManager(new GridLayoutManager(DtdktVideoPlayActivity.this, 1));
        picAdapter = new StudyPicItemAdapter();
        picRecycler.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The link comes from the item's bean; the chosen branch either opens it in the
                // in-app web page or sends it as an action intent built from the app package name.
                String linkUrl = ((DtdktFourPartLayout1.ContentItem) picAdapter.getItem(position)).bean.link_url;
                Intent intent1 = new Intent();
                intent1.putExtra("url", linkUrl);
                if (linkUrl.contains("")) {
                    intent1.setClass(DtdktVideoPlayActivity.this, AppsCommonToolBarWebActivity.class);
                } else {
                    intent1.setAction(AppUtils.getAppPackageName() + "");
                    intent1.putExtra("source", "");
                    intent1.putExtra("isrefresh", false);

                }
                startActivity(intent1);
            }
        });

        findViewById(R.id.ic_more_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DtdktVideoPlayActivity.this, DtdktSubCourseListActivity.class);
                intent.putExtra("currentDate", publishMonth);
                intent.putExtra("Title", "".equals(publishMonth) ? "" : "学习参考资料-时政要闻");
                startActivity(intent);
            }
        });
        findViewById(R.id.ic_more_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DtdktVideoPlayActivity.this, DtdktImageTextListActivity.class);
                intent.putExtra("currentDate", publishMonth);
                intent.putExtra("Title", "".equals(publishMonth) ? "" : "学习参考资料-课件");
                startActivity(intent);
            }
        });
    }

    /**
     * Starts the current video, used when the page was not opened from the schedule. The URL has
     * spaces escaped as %20 and gets a prefix when it lacks an http or https scheme. Playback then
     * seeks to the saved position and starts, and the report interval is derived from the course
     * length.
     */
    private void startPlayback() {
        videoUrl = videoUrl.replace(" ", "%20"); // 处理URL编码

        if (!videoUrl.startsWith("http://") && !videoUrl.startsWith("https://")) {
            videoUrl = "" + videoUrl;
        }

        videoView.setUrl(videoUrl);
        // The cast turns playedSeconds into an int before the multiplication, so the seek position
        // is whole seconds in milliseconds, e.g. 125 s becomes 125000.
        videoView.C((int) playedSeconds * 1000);

        windowLayout.setVisibility(View.GONE);
        videoView.start();
        // Interval table with the duration truncated to whole minutes: 0 gives 30 s; 1 to 5 gives
        // 30 s per minute, so 4.8 becomes 4 and gives 120000 ms; 6 to 10 gives 3 min; 11 to 30
        // gives 5 min; above 30 gives 10 min. A duration under one minute truncates to 0 and uses
        // 30 s.
        long minutes = (long) courseDuration;
        if (minutes == 0) {
            reportInterval = 1000 * 30;
        } else if (minutes > 0 && minutes <= 5) {
            reportInterval = 1000 * 30 * minutes;
        } else if (minutes > 5 && minutes <= 10) {
            reportInterval = 1000 * 60 * 3;
        } else if (minutes > 10 && minutes <= 30) {
            reportInterval = 1000 * 60 * 5;
        } else if (minutes > 30) {
            reportInterval = 1000 * 60 * 10;
        }
        // Posting the runnables only on the first start prevents several copies of each
        // self-reposting timer from running at once when startPlayback is reached again through
        // loadLearnStatus.
        if (!scheduleStarted) {

            reportVideoStart();
            handler.postDelayed(reportRunnable, reportInterval);
            syncHandler.postDelayed(syncRunnable, syncIntervalMs); // 启动定时同步
            scheduleStarted = true;
        }
        // Marks the result as OK so the launching page can tell that a video was played.
        setResult(RESULT_OK);
    }

    /**
     * Refreshes playedSeconds from the player as a side effect and decides whether it may be
     * reported. The value is clamped to the course end, e.g. 10 minutes gives an end of 600 s.
     * With a saved position of 300, a current value of 300 or 280 counts as backward and returns
     * false; 310 returns true. If either value is 0 the check is skipped.
     */
    private boolean isProgressValid() {

        playedSeconds = videoView.getCurrentPosition() / 1000;
        long videoEndTime = (long) (courseDuration * 60);
        // 如果播放完成或当前进度超过总时长，终点以总时长为准
        if (playedToEnd || playedSeconds > videoEndTime) {
            playedSeconds = videoEndTime;
        }
        // 保护条件（防倒退/异常跳转）
        if (playedSeconds != 0 && savedPosition != 0) {
            // 当前位置比上次保存的位置还小（用户倒退）
            boolean isBackward = playedSeconds <= savedPosition;
            // 当前位置超过视频总时长（异常数据）
            boolean isExceedDuration = playedSeconds > videoEndTime + 60;
            if (isBackward || isExceedDuration) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the current position to the server when isProgressValid accepts it and it is non-zero.
     * A reply with playFlag "1" means the account is studying on another device: the player's G is
     * called and a non-cancelable dialog is shown whose confirm stops both timers, cancels tracked
     * requests and closes the page.
     */
    public void reportProgress() {
        try {
            if (!isProgressValid()) return;
            // A final copy of the value being sent, so the success callback records exactly what
            // the server accepted even if the field has changed meanwhile.
            final long playedSeconds = this.playedSeconds;
            if (playedSeconds == 0) return;

            strings[8] = DtdktApi.recordProgress(currentCourseId, playedSeconds, (long) courseDuration, publishMonth, "0", new ZResponse<DtdktVideoUpdateTimeReply>(DtdktVideoUpdateTimeReply.class) {
                @Override
                public void onSuccess(Response response, DtdktVideoUpdateTimeReply data) {
                    // Raising savedPosition only on success means a failed report does not block
                    // the same position from being sent again later.
                    savedPosition = playedSeconds;
                    if (data != null && data.data != null) {
                        String repBean = data.data.playFlag;
                        if (repBean != null && "1".equals(repBean)) {
                            BaseVideoView player = videoView;
                            if (player != null) {
                                player.G();
                            }
                            try {
                                if (backPressed) return;
                                // The dialog is kept in a field so onDestroy can dismiss it if the
                                // page goes away while it is showing.
                                dialog = com.zcolin.gui.a_2.e(DtdktVideoPlayActivity.this);

                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                dialog.d(new com.zcolin.gui.c_2.c_3() {
                                    @Override
                                    public boolean submit() {
                                        handler.removeCallbacks(reportRunnable);
                                        syncHandler.removeCallbacks(syncRunnable);
                                        // Cancels every request still tracked in the slot array
                                        // before finishing, so no reply lands on a closing page.
                                        RequestHelper.cancelRequests(strings);
                                        finish();
                                        return true;
                                    }
                                }).g("您的账号已在别的设备登录并进行课件学习，不能同时进行学习！").setIsCancelAble(false).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onError(int code, String exc) {
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves to the next course in the list after a completed video. It stops at the end of the
     * list or when the next item belongs to another month. Otherwise it rebinds the page, starts
     * playback and refreshes learn and like status. Exceptions are printed and swallowed, so a
     * failure leaves the current video in place.
     */
    private void switchNextVideo() {
        try {
            if (advanceIndex() >= courseReply.data.size())
                return;
            if (!bindCourseInfo())
                return;
            updatePlaceholder();
            playVideo();
            loadLearnStatus();
            loadLikeStatus();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Increments currentIndex and updates currentCourseId only while the new index is inside the
     * list. It returns the new index so the caller can stop, e.g. with 3 items and index 2 it
     * returns 3 and no switch happens.
     */
    private int advanceIndex() {
        int nextIndex;
        try {
            currentIndex++;
            if (currentIndex < courseReply.data.size()) {
                currentCourseId = courseReply.data.get(currentIndex).id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            nextIndex = currentIndex;
        }
        return nextIndex;
    }

    /**
     * Copies the item at currentIndex into the page state and views. It returns false only when a
     * specific month is set and the item is from another month. Any exception, including a null or
     * empty reply, is printed and still yields true, so callers go on with the state they already
     * had.
     */
    private boolean bindCourseInfo() {
        try {
            DtdktHomeMainCourseReply.DataBean item = courseReply.data.get(currentIndex);
            if (!"0".equals(publishMonth)) {
                String currentDate = publishMonth;
                if (currentDate != null && !currentDate.equals(item.publishMonth)) {
                    return false;
                }
            }

            currentCourseId = item.id;
            publishMonth = item.publishMonth;
            courseDuration = item.courseDuration;

            // Gives the floating-window manager the title, description, id and video path so the
            // floating player can show and resume this course.
            PipManager.getInstance().setVideoInfo(item.courseName, item.courseDesc, item.id, item.sdPath);

            videoUrl = item.sdPath;
            String url = DtdktApi.toVideoImageUrl(item.screenshotPath);
            ImageLoaderUtils.displayImage(DtdktVideoPlayActivity.this, url, thumbView);
            // The publish time is parsed and re-formatted with the same pattern, which keeps only
            // the yyyy-MM-dd date part.
            String month = DateUtil.format(DateUtil.parse(item.publishTime, "yyyy-MM-dd"), "yyyy-MM-dd");
            updateTimeView.setText("" + month); //更新时间
            // Counts above 10000 are shown in units of ten thousand with one decimal, e.g. 123456
            // / 10000.0 = 12.3456 gives "12.3". Exactly 10000 is shown as the plain number.
            if (item.playCount > 10000) {
                broadcastTimesView.setText("" + new java.text.DecimalFormat("0.0").format(item.playCount / 10000.0) + "");
            } else {
                broadcastTimesView.setText("" + item.playCount);
            } //播放次数
            mainCourseTitleView.setText("" + item.courseName); //标题
            speakerView.setText("" + item.speaker); //授课人
            learnHoursView.setText("" + item.courseHours + ""); //学时
            destView.setText(HtmlUtil.fromHtml(item.studyGoal)); //学习目的
            courseIntroductionView.setText(HtmlUtil.fromHtml(item.courseDesc)); //课程简介
            String claim = item.studyClaim;
            courseRequirementView.setText(HtmlUtil.fromHtml(!TextUtils.isEmpty(claim) ? claim : ""));//学习要求
            if (item.likeCount > 10000) {
                likeView.setText("" + new java.text.DecimalFormat("0.0").format(item.likeCount / 10000.0) + "");
            } else {
                likeView.setText("" + item.likeCount);
            }
            // The share count is kept in a field so reportShare can increment and redisplay it
            // without a new request.
            shareCount = item.shareCount;
            if (shareCount > 10000) {
                shareView.setText("" + new java.text.DecimalFormat("0.0").format(item.shareCount / 10000.0) + "");
            } else {
                shareView.setText("" + item.shareCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Hides the play button and shows the placeholder background when the current course has no
     * video URL, then sets the four-part layout's first title.
     */
    private void updatePlaceholder() {
        try {

            if (TextUtils.isEmpty(videoUrl)) {
                playButton.setVisibility(View.INVISIBLE);
                thumbView.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }
            if ("".equals(publishMonth)) {
                fourPartTitle = "";
            } else {
                fourPartTitle = "";
            }
            fourPartLayout.setAText(fourPartTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the current video on the schedule path and on automatic switching, applying the same
     * URL handling, seek and interval table as startPlayback. Unlike startPlayback it posts
     * reportRunnable on every call and does not touch syncRunnable or scheduleStarted. A missing
     * player or empty URL shows the placeholder instead.
     */
    private void playVideo() {
        // 视频地址为空时不播放，显示占位图
        if (videoView == null || TextUtils.isEmpty(videoUrl)) {
            playButton.setVisibility(View.INVISIBLE);
            thumbView.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
            return;
        }

        playButton.setVisibility(View.VISIBLE);


        videoUrl = videoUrl.replace(" ", "%20"); // 处理URL编码

        if (!videoUrl.startsWith("http://") && !videoUrl.startsWith("https://")) {
            videoUrl = "" + videoUrl;
        }
        videoView.setUrl(videoUrl);
        videoView.C((int) playedSeconds * 1000);
        windowLayout.setVisibility(View.GONE);
        // The player's t is called before setUrl's source is started, here and on completion,
        // which startPlayback does not do.
        videoView.t();
        videoView.start();

        long minutes = (long) courseDuration;
        if (minutes == 0) {
            reportInterval = 1000 * 30;
        } else if (minutes > 0 && minutes <= 5) {
            reportInterval = 1000 * 30 * minutes;
        } else if (minutes > 5 && minutes <= 10) {
            reportInterval = 1000 * 60 * 3;
        } else if (minutes > 10 && minutes <= 30) {
            reportInterval = 1000 * 60 * 5;
        } else if (minutes > 30) {
            reportInterval = 1000 * 60 * 10;
        }

        reportVideoStart();
        handler.postDelayed(reportRunnable, reportInterval);

        setResult(RESULT_OK);
    }

    /**
     * Sends the current like state so the server toggles it. On success the icon, toast and
     * likeStatus switch to the opposite state. Whatever the outcome, the main list is reloaded so
     * the like count on screen reflects the server.
     */
    private void toggleLike() {
        if (courseReply == null || courseReply.data == null || courseReply.data.size() <= 0) {
            return;
        }

        // Captured before the request so the success branch compares against the state that was
        // sent, not one changed by a later reply.
        final String status = likeStatus;
        strings[7] = DtdktApi.doAndDontLike(UserSession.getUserId(), currentCourseId, status, new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class) {
            @Override
            public void onFinished() {
                super.onFinished();
                loadMainCourse();
            }

            @Override
            public void onSuccess(Response response, BaseReplyBeanDtdkt data) {
                if (data.success) {
                    if ("0".equals(status)) {
                        Drawable drawable2 = ResourceUtils.getDrawable(R.drawable.icon_dtdkt_like_red);
                        likeView.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                        ToastUtil.toastShort("");
                        likeStatus = "1";

                    } else {
                        Drawable drawable2 = ResourceUtils.getDrawable(R.drawable.icon_dtdkt_like_gray);
                        likeView.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                        ToastUtil.toastShort("取消点赞成功");
                        likeStatus = "0";


                    }
                }
            }


        });
    }

    /**
     * Records the end of learning for the course that just finished. On success it clears that
     * course's locally stored progress, because it has been reported as complete. A playFlag "1"
     * reply opens the same dual-login dialog as reportProgress, whose confirm goes to the app's
     * main screen instead of only finishing.
     */
    private void checkPlayConflict() {
        long time = playedSeconds;
        final String playVideoLink = "0";
        // switchNextVideo runs right after this call and changes currentCourseId, so the finished
        // course's id is captured here for the local-progress removal in the callback.
        final String endCourseId = currentCourseId;
        strings[9] = DtdktApi.recordLearnTimeEnd(currentCourseId, time, playVideoLink, publishMonth, new ZResponse<DtdktVideoUpdateTimeReply>(DtdktVideoUpdateTimeReply.class) {
            @Override
            public void onSuccess(Response response, DtdktVideoUpdateTimeReply data) {
                setResult(RESULT_OK);
                setResult(RESULT_OK);
                StudyTimeStore.getInstance().removeStudyTime(endCourseId); // 清除本地保存的学习进度

                if (data.data != null) {
                    String repBean = data.data.playFlag;
                    if (repBean != null && "1".equals(repBean)) {
                        com.zcolin.gui.a_2.e(DtdktVideoPlayActivity.this).setIsCancelAble(false).d(new com.zcolin.gui.c_2.c_3() {
                            @Override
                            public boolean submit() {
                                handler.removeCallbacks(reportRunnable);
                                syncHandler.removeCallbacks(syncRunnable);
                                RequestHelper.cancelRequests(strings);
                                Intent intent = new Intent(AppUtils.getAppPackageName() + ".default.MAIN");
                                startActivity(intent);
                                finish();
                                return true;
                            }
                        }).g("您的账号已在别的设备登录并进行课件学习，不能同时进行学习！").show();
                    }
                }

            }
        });
    }

    /**
     * Calls G on the ControlManager instance and then stopCast, before the device list is opened
     * for a new cast.
     */
    private void stop() {
        ControlManager.n().G();

        stopCast();
    }

    /**
     * On a successful stop the manager's cast state is set to STOPED; the UI-thread runnable
     * posted afterwards does nothing.
     */
    private void stopCast() {
        ControlManager.n().F(new CastCallback() {
            @Override
            public void onSuccess() {
                ControlManager.n().D(ControlManager.CastState.STOPED);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
            }
        });
    }

    /**
     * Prepares progress for the current course and then starts playback. The locally stored
     * seconds are loaded first, then the server's recorded seconds, keeping the larger, e.g. local
     * 120 and server 300 give 300. savedPosition is reset so the first report of this video is
     * accepted. Playback starts in onFinished whether the request succeeded or failed.
     */
    private void loadLearnStatus() {
        String[] courseIds = new String[1];
        courseIds[0] = currentCourseId;

        playedSeconds = StudyTimeStore.getInstance().getStudyTime(currentCourseId); // 根据课件ID读取本地进度
        savedPosition = 0;
        BaseVideoController.t(false);

        strings[2] = DtdktApi.courseListHaveLearnedStatus(UserSession.getUserId(), publishMonth, courseIds, new ZResponse<DtdktLearnStatusReply>(DtdktLearnStatusReply.class) {
            @Override
            public void onFinished() {
                super.onFinished();
                if (fromSchedule) {
                    playVideo();
                } else {
                    startPlayback();
                }
            }

            @Override
            public void onSuccess(Response response, DtdktLearnStatusReply data) {
                try {
                    // An empty status list is treated as study status 1; status 2 calls
                    // BaseVideoController.t(true), any other value t(false), matching the t(false)
                    // made before the request.
                    if (data.data != null && data.data.size() > 0) {
                        studyStatus = data.data.get(0).studyStatus;
                        long remoteTime = data.data.get(0).studyTimes;
                        playedSeconds = playedSeconds > remoteTime ? playedSeconds : remoteTime;
                    } else {
                        studyStatus = 1;
                    }
                    if (studyStatus == 2) {
                        BaseVideoController.t(true);
                    } else {
                        BaseVideoController.t(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads whether the user liked the current course and picks the red or gray icon; with no
     * course id it shows gray and makes no request. On the schedule path onFinished continues to
     * loadLearnStatus, which is where that flow starts playback.
     */
    private void loadLikeStatus() {
        if (TextUtils.isEmpty(currentCourseId)) {
            Drawable drawable2 = ResourceUtils.getDrawable(R.drawable.icon_dtdkt_like_gray);
            likeView.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
            return;
        }
        strings[1] = DtdktApi.findLikeStatus(UserSession.getUserId(), currentCourseId, new ZResponse<DtdktLikeStatusReply>(DtdktLikeStatusReply.class) {

            @Override
            public void onSuccess(Response response, DtdktLikeStatusReply data) {
                likeStatus = data.data;
                if ("0".equals(likeStatus)) {
                    Drawable drawable2 = ResourceUtils.getDrawable(R.drawable.icon_dtdkt_like_gray);
                    likeView.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                } else {
                    Drawable drawable2 = ResourceUtils.getDrawable(R.drawable.icon_dtdkt_like_red);
                    likeView.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (fromSchedule) {

                    loadLearnStatus();
                }
            }
        });
    }

    /**
     * Tells the server that playback of the current course started. currentCourseId must be a
     * decimal number string, since Long.valueOf throws NumberFormatException for null or other
     * text and nothing here catches it.
     */
    public void reportVideoStart() {
        strings[10] = DtdktApi.addTimeCount(Long.valueOf(currentCourseId), "", new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class) {
            @Override
            public void onError(int code, String exc) {

            }

            @Override
            public void onSuccess(Response response, BaseReplyBeanDtdkt data) {
            }

        });
    }

    /**
     * Dispatches every click registered in bindViews and initPlayer by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            if (videoView == null || TextUtils.isEmpty(videoUrl)) {
                return;
            }
            loadLearnStatus();

        } else if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v.getId() == R.id.iv_fullscreen) {
            startFloatWindow();

        } else if (v.getId() == R.id.start_play) {
            // The controller's own play button needs a player and a URL. It hides the small-window
            // layout, calls t(true), sends the position reached so far and then reloads learn
            // status, which restarts playback from the merged progress.
            if (videoView == null || TextUtils.isEmpty(videoUrl)) {
                return;
            }
            windowLayout.setVisibility(View.GONE);
            BaseVideoController.t(true);
            reportProgress();
            loadLearnStatus();

        } else if (v.getId() == R.id.iv_replay) {
            videoView.d(true);

        } else if (v.getId() == R.id.iv_touping1) {
            // ClickGuard limits repeated taps before an active cast is stopped and the device list
            // page is opened.
            if (!ClickGuard.isClickAllowed()) {
                return;
            }
            stop();
            com.melvinor.libscreen.manager.a_2.e().n();
            startActivity(new Intent(this, DeviceListActivitys.class));
        } else if (v.getId() == R.id.tv_class_schedule) {
            startActivity(new Intent(this, DtdktClassScheduleActivity.class));
        } else if (v.getId() == R.id.tv_assignments) {
            startActivity(new Intent(this, DtdktClassWorkListActivity.class));
        } else if (v.getId() == R.id.tv_friend_circle) {
            startActivity(new Intent(this, DtdktFriendCircleActivity.class));
        } else if (v.getId() == R.id.tv_class_hour) {
            Intent intent = new Intent(this, DtdktClassHourStatisticsActivity.class);
            intent.putExtra("Month", publishMonth);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_arrow) {
            // The arrow toggles between collapsed and fully expanded course text.
            setTextExpanded(!expanded);
        } else if (v.getId() == R.id.tv_like) {
            toggleLike();
        } else if (v.getId() == R.id.iv_share) {
            if (courseReply == null || courseReply.data == null || courseReply.data.size() <= 0) {
                return;
            }
            // Marking a share keeps onStop from sending a progress report while the share UI
            // covers the page. Nothing shown here sets it back to false, so later stops of this
            // instance skip the report too.
            shared = true;
            String shareTitle = courseReply.data.get(currentIndex).courseName;
            // The share link is the base share URL followed by the month of the course being
            // shown.
            String shareUrl = HttpUrlDtdkt.BASE_SHARE_URL + courseReply.data.get(currentIndex).publishMonth;
            ShareHelper.shareWithListener(mActivity, shareTitle, "", shareUrl, "", new PlatformActionListener() {
                public void onCancel(Platform arg0, int arg1) {
                }

                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    reportShare();
                }

                public void onError(Platform arg0, int arg1, Throwable arg2) {

                }
            });
        } else if (v.getId() == R.id.tv_exam) {
            startActivity(new Intent(this, DtdktSimulationTestActivity.class));
        }
    }

    /**
     * Records a completed share for the current course. On success the locally held share count is
     * incremented and shown with the same ten-thousand formatting as bindCourseInfo, e.g. 9999
     * becomes 10000 and stays a plain number.
     */
    private void reportShare() {
        strings[0] = DtdktApi.addShare(currentCourseId, new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class) {
            @Override
            public void onError(int code, String exc) {

            }

            @Override
            public void onSuccess(Response response, BaseReplyBeanDtdkt data) {
                shareCount = shareCount + 1;
                if (shareCount > 10000) {
                    shareView.setText("" + new java.text.DecimalFormat("0.0").format(shareCount / 10000.0) + "");
                } else {
                    shareView.setText("" + shareCount);
                }
            }
        });
    }

    /**
     * Binds views, picks the entry flow from the intent, fills the fixed layout titles and then
     * builds the player and lists. On the schedule path loadCourseData is called directly;
     * otherwise initData posts it, so it runs after the rest of onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("");
        bindViews();
        fromSchedule = getIntent().getBooleanExtra("fromSchedule", false);
        if (fromSchedule) {
            courseId = getIntent().getStringExtra("courseId"); // 接收从日程传递的courseId
            publishMonth = getIntent().getStringExtra("currentDate"); // 接收currentDate
            loadCourseData(); // 加载课程数据
        } else {
            initData(); // 加载默认课程数据
        }
        // 初始化四格布局与顶部布局
        fourPartLayout.setAText("");
        fourPartLayout.setBText("");
        textTopPartLayout.setAText("");
        textTopPartLayout.setBText("学习型党支部");

        initPlayer();
        setupRecyclers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 is the overlay permission screen opened by startFloatWindow; the
        // floating window opens only if permission was granted there.
        if (requestCode == 10000) {
            if (Settings.canDrawOverlays(this)) {
                floatWindowManager.show();
                floatWindowManager.resume();
                finish();
            }
        }
    }

    /**
     * Sets backPressed before reporting, so a conflict reply to this last report shows no dialog.
     * When the floating player is playing, the stored PIPManagerid entry is removed and the
     * default back handling is skipped, so the page stays open.
     */
    @Override
    public void onBackPressed() {
        backPressed = true;
        if (!TextUtils.isEmpty(videoUrl)) {
            reportProgress();
        }
        if (floatWindowManager.isPlaying()) {
            ConfigStore.getInstance().remove("PIPManagerid");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Cancels tracked requests and both timers so no callback touches views after destruction,
     * then dismisses any conflict dialog and releases the floating-window manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestHelper.cancelRequests(strings);
        syncHandler.removeCallbacks(syncRunnable); // 关闭页面时停止定时同步
        handler.removeCallbacks(reportRunnable);
        if (dialog != null) {
            dialog.dismiss();
        }
        floatWindowManager.release();
    }

    /**
     * A new intent on the existing instance replaces the stored intent and reloads only when it
     * carries a course from the schedule; otherwise the current state is kept.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getIntent().putExtras(intent);
        fromSchedule = intent.getBooleanExtra("fromSchedule", false);
        if (fromSchedule) {
            courseId = intent.getStringExtra("courseId");
            publishMonth = intent.getStringExtra("currentDate");
            loadCourseData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        floatWindowManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        floatWindowManager.resume();
    }

    /**
     * Sends the position whenever the page leaves the screen, unless a share was started.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (shared) return;

        reportProgress();
    }

    /**
     * Opens the floating player and closes this page, first asking for overlay permission when it
     * is missing; the permission result comes back through onActivityResult.
     */
    public void startFloatWindow() {
        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 10000);
        } else {
            floatWindowManager.show();
            floatWindowManager.resume();
            finish();
        }
    }

    private void initData() {
        fourPartLayout.setAText("");
        fourPartLayout.setBText("");
        textTopPartLayout.setAText("");
        textTopPartLayout.setBText("学习型党支部");
        // Posting to the main looper defers the load until onCreate has finished, so the player
        // and adapters created after initData exist before any reply uses them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                loadCourseData();
            }
        });
    }

    /**
     * Loads the month's main course list into slot 0. onFinished binds the selected item and
     * starts the like status, sub-course list and image-text list requests; the rank requests
     * follow from the image-text one. If the item belongs to another month, only the refresh
     * spinner is stopped.
     */
    private void loadCourseData() {
        strings[0] = DtdktApi.mainCourseList(publishMonth, new ZResponse<DtdktHomeMainCourseReply>(DtdktHomeMainCourseReply.class) {

            @Override
            public void onFinished() {
                super.onFinished();
                // An empty reply makes the item lookup in bindCourseInfo throw; that exception is
                // caught there and true is returned, so the dependent loads still run.
                if (bindCourseInfo()) {
                    updatePlaceholder();
                    loadLikeStatus();
                    loadSubCourseList();
                    loadImageTextList();
                } else if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, DtdktHomeMainCourseReply data) {
                handleCourseReply(data);
            }
        });
    }

    /**
     * Stores the reply even when it is null or empty, then picks the course to show. On the
     * schedule path it is the item whose id matches courseId, and when none matches currentIndex
     * keeps its previous value. Otherwise it is the first item.
     */
    private void handleCourseReply(DtdktHomeMainCourseReply reply) {
        try {
            courseReply = reply;
            if (reply == null || reply.data == null || reply.data.size() <= 0) {
                return;
            }

            if (fromSchedule) { // 从日程进入时定位到传入的课程
                for (int i = 0; i < courseReply.data.size(); i++) {
                    if (courseReply.data.get(i).id.equals(courseId)) {
                        currentIndex = i;
                        break;
                    }
                }
            } else {
                currentIndex = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reloads the main list only to refresh the like count shown for the selected course after a
     * like toggle. It uses the same index selection as handleCourseReply but does not rebind the
     * rest of the page.
     */
    private void loadMainCourse() {
        DtdktApi.mainCourseList(publishMonth, new ZResponse<DtdktHomeMainCourseReply>(DtdktHomeMainCourseReply.class) {
            @Override
            public void onSuccess(Response response, DtdktHomeMainCourseReply data) {
                courseReply = data;
                if (courseReply != null && courseReply.data != null && courseReply.data.size() > 0) {
                    if (fromSchedule) {
                        // 根据 courseId 查找 index
                        for (int i = 0; i < courseReply.data.size(); i++) {
                            if (courseReply.data.get(i).id.equals(courseId)) {
                                currentIndex = i;
                                break;
                            }
                        }
                    } else
                    {
                        currentIndex = 0;
                    }
                    DtdktHomeMainCourseReply.DataBean item = courseReply.data.get(currentIndex);
                    if (item.likeCount > 10000) {
                        likeView.setText("" + new java.text.DecimalFormat("0.0").format(item.likeCount / 10000.0) + "");
                    } else {
                        likeView.setText("" + item.likeCount);
                    }

                }
            }

        });
    }

    /**
     * Loads the first four related courses of the month, starting at page 0. It fills both the
     * course grid and the four-part layout's first tab, then wires that layout's buttons:
     * view-more opens the course list for part 0 and the image-text list otherwise, and item
     * clicks open a course player for tab 0 and a news detail otherwise.
     */
    private void loadSubCourseList() {
        strings[3] = DtdktApi.subCourseList(publishMonth, 0, 4, new ZResponse<DtdktSubCourseListReply>(DtdktSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktSubCourseListReply data) {
                List<DtdktFourPartLayout1.ContentItem> list = new ArrayList<>();
                for (DtdktSubCourseListReply.DataBean item : data.data) {
                    DtdktFourPartLayout1.ContentItem contentItem = new DtdktFourPartLayout1.ContentItem();
                    contentItem.id = item.id;
                    contentItem.type = 0;
                    contentItem.title = item.courseName;
                    contentItem.extra = DtdktApi.toVideoImageUrl(item.screenshotPath);
                    list.add(contentItem);
                }
                courseAdapter.setNewData(list);
                fourPartLayout.setADatas(list);
                fourPartLayout.selectTab(0);
                fourPartLayout.setOnViewMoreClickListener(new DtdktFourPartLayout1.OnViewMoreClickListener() {
                    @Override
                    public void onViewMoreClick(int partIndex) {
                        Class<?> target = (partIndex == 0) ? DtdktSubCourseListActivity.class : DtdktImageTextListActivity.class;
                        Intent intent = new Intent(DtdktVideoPlayActivity.this, target);
                        intent.putExtra("currentDate", publishMonth);
                        intent.putExtra("Title", "".equals(publishMonth) ? "" : "学习参考资料-课件");
                        startActivity(intent);
                    }
                });
                fourPartLayout.setOnItemClickLitener(new DtdktFourPartLayout1.OnItemClickLitener() {
                });
                fourPartLayout.setOnItemClickListener(new DtdktFourPartLayout1.OnItemClickListener() {
                    @Override
                    public void onItemClick(int tabIndex, DtdktFourPartLayout1.ContentItem item) {
                        if (tabIndex == 0) {
                            Intent intent1 = new Intent(DtdktVideoPlayActivity.this, DtdktCourseDetailVideoPlayActivity.class);
                            intent1.putExtra("courseId", item.id);
                            intent1.putExtra("currentDate", publishMonth);
                            startActivity(intent1);
                        } else {
                            NewsNavigator.openNewsDetailById(DtdktVideoPlayActivity.this, item.id);
                        }
                    }
                });
            }

            public void onFinished() {
                super.onFinished();
            }

        });
    }


    /**
     * Loads four image-text items of the month for the picture list, starting at page 1. An item's
     * extra is the image URL under ApiUrls.imageBaseUrl, or the default drawable's resource id
     * when it has no image. onFinished starts both ranking requests whether this one succeeded or
     * not.
     */
    private void loadImageTextList() {
        strings[4] = DtdktApi.imageTextList(1, 4, publishMonth, new ZResponse<DtdktImageTextListReply>(DtdktImageTextListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktImageTextListReply data) {
                List<DtdktFourPartLayout1.ContentItem> list = new ArrayList<>();
                if (data != null && data.data != null && data.data.data != null) {
                    for (DtdktImageTextListReply.DataBeanX.DataBean item : data.data.data) {
                        DtdktFourPartLayout1.ContentItem contentItem = new DtdktFourPartLayout1.ContentItem();
                        contentItem.id = item.object.id;
                        contentItem.type = 1;
                        contentItem.title = item.object.title;
                        if (!TextUtils.isEmpty(item.object.videoImg)) {
                            contentItem.extra = ApiUrls.imageBaseUrl + item.object.videoImg;
                        } else {
                            contentItem.extra = R.drawable.bg_dtdkt_image_text;
                        }
                        list.add(contentItem);
                    }
                }
                picAdapter.setNewData(list);
            }

            public void onFinished() {
                super.onFinished();
                loadPersonalBankList();
                loadBranchBankList();
            }

            @Override
            public void onError(int code, String exc) {
            }

        });
    }

    /**
     * Fills the first ranking tab with up to six people. Each rank is the item's 1-based position
     * found with indexOf, e.g. the third item gets "3". View-more opens the honor ranking page at
     * the tapped tab for the same month.
     */
    private void loadPersonalBankList() {
        strings[5] = DtdktApi.personalRankList(publishMonth, 0, 6, new ZResponse<DtdktPersonalBankListReply>(DtdktPersonalBankListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktPersonalBankListReply data) {
                List<DtdktTextTopPartLayout1.TopItem> list = new ArrayList<>();
                for (DtdktPersonalBankListReply.DataBean item : data.data) {
                    DtdktTextTopPartLayout1.TopItem topItem = new DtdktTextTopPartLayout1.TopItem();
                    topItem.type = 0;
                    topItem.rank = "" + (data.data.indexOf(item) + 1);
                    topItem.title = String.valueOf(item.peopleName);
                    topItem.studyHours = String.valueOf(item.hours);
                    topItem.score = String.valueOf(item.scores);
                    list.add(topItem);
                }
                textTopPartLayout.setADatas(list);
                textTopPartLayout.selectTab(0);
                textTopPartLayout.setOnViewMoreClickListener(new DtdktTextTopPartLayout1.OnViewMoreClickListener() {
                    @Override
                    public void onViewMoreClick(int topIndex) {
                        Intent intent1 = new Intent(DtdktVideoPlayActivity.this, DtdktHonorRankActivity.class);
                        intent1.putExtra("currentDate", publishMonth);
                        intent1.putExtra("curPage", topIndex);
                        startActivity(intent1);
                    }
                });
            }

            @Override
            public void onError(int code, String exc) {
            }

            public void onFinished() {
                super.onFinished();
            }


        });
    }

    /**
     * Fills the second ranking tab with up to six branches and their average hours. It is the last
     * request in the load chain, so its onFinished ends the pull-to-refresh spinner.
     */
    private void loadBranchBankList() {
        strings[6] = DtdktApi.branchRankList(publishMonth, 0, 6, new ZResponse<DtdktBranchBankListReply>(DtdktBranchBankListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktBranchBankListReply data) {
                List<DtdktTextTopPartLayout1.TopItem> list = new ArrayList<>();
                for (DtdktBranchBankListReply.DataBean item : data.data) {
                    DtdktTextTopPartLayout1.TopItem topItem = new DtdktTextTopPartLayout1.TopItem();
                    topItem.type = 1;
                    topItem.rank = "" + (data.data.indexOf(item) + 1);
                    topItem.title = String.valueOf(item.branchName);
                    topItem.studyHours = String.valueOf(item.aveHours);
                    list.add(topItem);
                }
                textTopPartLayout.setBDatas(list);
            }

            public void onFinished() {
                super.onFinished();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(int code, String exc) {
            }

        });
    }

    /**
     * Expanded shows every line of the title, speaker, goal, introduction and requirement.
     * Collapsed cuts the title and speaker to one line and the other three to two lines with an
     * end ellipsis. The arrow icon and the expanded flag follow the same state.
     */
    public void setTextExpanded(boolean flag) {
        if (flag) {
            arrowView.setImageResource(R.drawable.icon_dtdkt_arrow_sl);
            mainCourseTitleView.setMaxLines(Integer.MAX_VALUE);
            mainCourseTitleView.setEllipsize(null);
            destView.setMaxLines(Integer.MAX_VALUE);
            destView.setEllipsize(null);
            courseIntroductionView.setMaxLines(Integer.MAX_VALUE);
            courseIntroductionView.setEllipsize(null);
            courseRequirementView.setMaxLines(Integer.MAX_VALUE);
            courseRequirementView.setEllipsize(null);
            speakerView.setMaxLines(Integer.MAX_VALUE);
            speakerView.setEllipsize(null);

            expanded = true;
        } else {
            arrowView.setImageResource(R.drawable.icon_dtdkt_arrow_xl);
            mainCourseTitleView.setMaxLines(1);
            mainCourseTitleView.setEllipsize(TextUtils.TruncateAt.END);
            destView.setMaxLines(2);
            destView.setEllipsize(TextUtils.TruncateAt.END);
            courseIntroductionView.setMaxLines(2);
            courseIntroductionView.setEllipsize(TextUtils.TruncateAt.END);
            courseRequirementView.setMaxLines(2);
            courseRequirementView.setEllipsize(TextUtils.TruncateAt.END);
            speakerView.setMaxLines(1);
            speakerView.setEllipsize(TextUtils.TruncateAt.END);
            expanded = false;
        }
    }

    /**
     * Called by syncRunnable every five seconds. isProgressValid is called only to refresh and
     * clamp playedSeconds, and its return value is ignored, so backward positions are still saved
     * locally. Nothing is saved when there is no course id or the position is 0. loadLearnStatus
     * later reads this value back and prefers it when it exceeds the server's.
     */
    private void updateStudyRecord() {

        isProgressValid();
        // 播放时间大于0时才保存本地记录
        if (!TextUtils.isEmpty(currentCourseId) && playedSeconds > 0) {
            StudyTimeStore.getInstance().saveStudyTime(playedSeconds, currentCourseId);
            StudyTimeStore.getInstance().saveStudyTime(playedSeconds, currentCourseId);
        }
    }
}
