/*
 * Shows one video course: it loads the course detail, plays the video from a resume point, reports
 * watch progress at intervals, and lets the user like, collect, share, take the linked exam and
 * submit a five-part rating. onCreate checks login and role, then starts the detail, rating and
 * course-list requests; the detail reply fills courseData, and almost every later step reads it.
 * The resume point is the larger of a locally stored second count and the server's studyTimes. Two
 * handler loops then save the position locally every five seconds and upload it every ten.
 * pageIndex cycles through pages of the side course list.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse10.common.widget.MyRatingBar;
import com.pelvolin.lighthouse10.master.entity.UserInfo;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.ClassDetailBean;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetEvaluationBean;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexVideoUpdateTimeReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.RatingsApply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.TotalRatingsApply;
import com.zplayer.library.ZPlayer;

import app.launch.ShareHelper;
import app.launch.UserSession;

import lorlevex.adapter.AttachmentAdapter;
import lorlevex.adapter.ClassDetailAdapter;
import lorlevex.adapter.TeacherAdapter2;

import java.util.ArrayList;
import java.util.List;

import api3.LorlevexApiRequests;
import api3.StudyTimeStore;

import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import api.UrlUtils;
import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;
import pip.PipManager;
import pip2.CastPipController;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络课程-课程详情
 */
public class LorlevexCourseDetailActivity extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.p_2 {
    /**
     * Star values from the five rating bars, where zero means not yet chosen. Both the shown score
     * and the submitted score are the star value doubled and truncated, so 3.5 stars becomes 7分.
     */
    float                     classRating      = 0;
    private MyRatingBar       classRatingBar;
    float                     teacherRating    = 0;
    private MyRatingBar       teacherRatingBar;
    float                     solveRating      = 0;
    private MyRatingBar       solveRatingBar;
    float                     rewardRating     = 0;
    private MyRatingBar       rewardRatingBar;
    float                     efficiencyRating = 0;
    private MyRatingBar       efficiencyRatingBar;
    private TextView          classScoreView;
    private TextView          teacherScoreView;
    private TextView          solveScoreView;
    private TextView          rewardScoreView;
    private TextView          efficiencyScoreView;
    private TextView          totalCountView;   //评价总人数
    private TextView          totalScoreView;   //评价人数的平均分
    private LinearLayout      totalLayout; //评价人数和平均分布局
    private LinearLayout      listLayout;
    /**
     * courseAdapter drives the side course list (special, class or recommended), materialAdapter
     * the attachments and teacherAdapter the teacher entries. All three are built in createPlayer.
     */
    private ClassDetailAdapter courseAdapter;
    private AttachmentAdapter  materialAdapter;
    private TeacherAdapter2    teacherAdapter;
    /**
     * Detail of the course on screen, set only by the detail reply and null until it arrives. The
     * like, collect, share and play handlers return early while it is null; the exam handler shows
     * a toast instead.
     */
    private ClassDetailBean.DataBean courseData;
    public  String                   classId;
    public  String                   specialId; //专题id
    /**
     * Request ids kept so that onDestroy and the refusal dialog can cancel them together. Slots 0,
     * 4, 5, 6, 7 and 8 are used; slot 0 is shared by the detail and class-list loads, slot 8 by the
     * special and recommended lists, slot 4 holds the study-time upload and slot 6 the play record.
     */
    private String[] requestIds    = new String[10];
    /**
     * Period of the upload loop in milliseconds (10 000). The local-save loop uses trackInterval
     * instead.
     */
    private long     timerDelay    = 10 * 1000;
    /**
     * Starts false, so a submission made before loadRatings answers is refused. Only a rating
     * reply without a ratings list sets it true.
     */
    private boolean                 ratingAllowed; // 选择评论是否允许
    /**
     * Set in onBackPressed. Once it is true, a refusal reply to a study-time upload no longer
     * opens a prompt.
     */
    private boolean                 exitRequested = false;
    /**
     * Holds the last refusal prompt, so a later refusal can dismiss it before creating a new one.
     */
    private com.zcolin.gui.a_2      dialog;
    /**
     * Stays true until the player reports prepared or the user picks another video in the list.
     * While it is true, a detail reply only fills the page and does not call playVideo.
     */
    private boolean                 firstLoad     = true;
    /**
     * In seconds. It is seeded from the larger of the local and server saved times, then
     * overwritten with the player's current position each time isProgressValid runs.
     */
    private long                    playPosition; //播放位置
    /**
     * Second count last accepted by the server. isProgressValid rejects any non-zero position that
     * does not move past it.
     */
    private long                    savedPosition; //已保存的播放位置
    /**
     * Set by the completion callback so that isProgressValid reports the full course duration. It
     * is cleared when another video is picked from the list.
     */
    private boolean                 reachedEnd;
    private ImageView           playButton;
    private String          courseId;
    private RelativeLayout  playerControlLayout;
    Drawable   favoriteDrawable;
    Drawable   likeDrawable;
    private TextView        titleView;
    private TextView        introTitleView;
    private TextView        introView;
    private TextView        categoryView; //课程类别
    private TextView        subCategoryView; //课程子类别
    private TextView        teacherView;       //讲师
    private TextView        publishDateView;
    private TextView        createTimeKeyView; //创建时间文字
    private TextView        durationView;
    private TextView        creditHourView;  //课程课时
    private TextView        classTimeView;  //班级时间
    private TextView        examValueView;
    private ImageView       examIconView;
    private ImageView       submitIconView;  //评价提交
    private TextView        favoriteView;
    private TextView        shareView;
    private TextView        likeView;
    private ImageView       videoCoverView;
    private RecyclerView    courseListView;
    private RecyclerView    teacherListView;
    private RecyclerView    materialListView;
    private TextView        refreshView;
    private TextView        teacherTitleView;
    private TextView        teacherContentView;
    private TextView        noteView;
    private int     selectedIndex  = -1;
    /**
     * Next page to request for the side list. All three list loaders share it, and each of their
     * replies advances it.
     */
    private int     pageIndex      = 0;
    private Handler progressHandler = new Handler();
    /**
     * Upload loop: runs uploadProgress, then reposts itself. Once posted it repeats every
     * timerDelay until removeCallbacks stops it.
     */
    private Runnable progressTask  = new Runnable() {
        @Override
        public void run() {
            uploadProgress();
            progressHandler.postDelayed(progressTask, timerDelay);
        }
    };
    private String className;  //课程所属的班级名称
    /**
     * Copies of courseData's statuses, taken when the detail arrives. studyStatus 2 or
     * recordStatus 1 marks a finished course; the same test made on courseData itself skips
     * progress uploads, start reports and the completion request.
     */
    private int            studyStatus;
    private int            recordStatus;
    /**
     * Guards the play button so that the two loops are posted once, however often it is tapped.
     */
    private boolean        playStarted;   // 是否开始播放了,默认没开始播放
    private boolean        needRefresh;    // 是否需要刷新 true:需要刷新
    private Handler        trackHandler = new Handler();
    private final long trackInterval = 5000;
    /**
     * Local-save loop: every five seconds saveProgress writes the current second into
     * StudyTimeStore, so a later visit can resume even when uploads failed.
     */
    private Runnable       trackTask    = new Runnable() {
        @Override
        public void run() {
            saveProgress();
            trackHandler.postDelayed(trackTask, trackInterval);
        }
    };

    /**
     * Refreshes playPosition through isProgressValid and discards its verdict. The position is
     * stored only when a course id is known and the position is above zero, so a fresh start never
     * overwrites a stored point with 0.
     */
    private void saveProgress() {
        isProgressValid();
        if (!TextUtils.isEmpty(courseId) && playPosition > 0) {//本地保存播放位置
            StudyTimeStore.getInstance().saveStudyTime(playPosition, courseId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.x0();
        }
    }

    @Override
    public void onPause() {
        // Uploading here reports progress whenever the page leaves the foreground. uploadProgress
        // itself skips finished courses and positions that have not advanced.
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.u0();
            //暂停播放的时候,上报进度
            uploadProgress();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set before the final upload, so a refusal reply to that upload does not open
        // a prompt on a page that is leaving.
        exitRequested = true;
        //退出页面的时候 上报一次播放进度
        uploadProgress();
    }

    @Override
    protected void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.s0();
        }
        // Both loops are removed and the tracked requests cancelled before super.onDestroy, so no
        // scheduled task or tracked reply acts on the destroyed page.
        progressHandler.removeCallbacks(progressTask);
        trackHandler.removeCallbacks(trackTask);
        RequestHelper.cancel(requestIds);

        if (needRefresh) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new LorlevexCourseRefreshEvent());
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayer != null) {
            videoPlayer.Z0();
        }
    }

    /**
     * Builds the whole page, not only the player. It binds the views, wires three vertical lists
     * and the click and rating listeners, then configures the ZPlayer from the layout and returns
     * it.
     */
    @Override
    protected ZPlayer createPlayer() {
        teacherContentView = getView(R.id.tv_teachercontent);
        courseListView = getView(R.id.recycler_view);
        teacherListView = getView(R.id.teachercontent);
        materialListView = getView(R.id.material);
        refreshView = getView(R.id.tv_refresh);
        courseAdapter = new ClassDetailAdapter();
        teacherAdapter = new TeacherAdapter2();
        materialAdapter = new AttachmentAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        courseListView.setLayoutManager(layoutManager);
        courseListView.setAdapter(courseAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        teacherListView.setLayoutManager(layoutManager1);
        teacherListView.setAdapter(teacherAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        materialListView.setLayoutManager(layoutManager2);
        materialListView.setAdapter(materialAdapter);

        // Picking a VIDEO item reloads this same page for that course. firstLoad false makes the
        // coming detail reply call playVideo, and reachedEnd is cleared so the new course is not
        // reported as finished. playPosition is recomputed when the detail request finishes. Any
        // other non-empty type opens the image-text page with the item id, and an empty type is
        // ignored.
        courseAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<ClassDetailBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, ClassDetailBean.DataBean item) {
                if (TextUtils.isEmpty(item.resourceType)) return;
                if (item.resourceType.equals("VIDEO")) {
                    firstLoad = false;
                    selectedIndex = -1;
                    reachedEnd = false;
                    courseId = item.id;
                    loadCourseDetail();
                    loadRatings();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, LorlevexCourseDetailImageTextActivity.class);
                    intent.putExtra("courseId", item.id);
                    startActivity(intent);
                }
            }
        });

        playButton = getView(R.id.iv_play);
        ZPlayer videoView = getView(R.id.view_player);
        videoCoverView = getView(R.id.iv_video_cover);
        playerControlLayout = getView(R.id.rl_player_control);

        titleView = (TextView) findViewById(R.id.title);
        introTitleView = (TextView) findViewById(R.id.classshow);
        introView = (TextView) findViewById(R.id.classcontent);
        teacherTitleView = (TextView) findViewById(R.id.teachershow);
        teacherListView = (RecyclerView) findViewById(R.id.teachercontent);
        materialListView = (RecyclerView) findViewById(R.id.material);
        categoryView = (TextView) findViewById(R.id.tv_study_type_value);
        subCategoryView = (TextView) findViewById(R.id.tv_study_sub_value);
        examIconView = (ImageView) findViewById(R.id.exam);
        teacherView = (TextView) findViewById(R.id.tv_study_enterprise_value);
        createTimeKeyView = (TextView) findViewById(R.id.tv_cratetime_key);
        publishDateView = (TextView) findViewById(R.id.tv_cratetime_value);
        durationView = (TextView) findViewById(R.id.tv_classtime_value);
        creditHourView = (TextView) findViewById(R.id.tv_stduytime_value);
        classTimeView = (TextView) findViewById(R.id.tv_classt_value);
        submitIconView = (ImageView) findViewById(R.id.submit);
        favoriteView = (TextView) findViewById(R.id.Favorites);
        shareView = (TextView) findViewById(R.id.share);
        likeView = (TextView) findViewById(R.id.like);
        examValueView = (TextView) findViewById(R.id.tv_exam_value);

        classRatingBar = (MyRatingBar) findViewById(R.id.classbar);
        teacherRatingBar = (MyRatingBar) findViewById(R.id.teacherbar);
        solveRatingBar = (MyRatingBar) findViewById(R.id.solvebar);
        rewardRatingBar = (MyRatingBar) findViewById(R.id.rewardbar);
        efficiencyRatingBar = (MyRatingBar) findViewById(R.id.efficiencybar);

        classScoreView = (TextView) findViewById(R.id.tv_classbar);
        teacherScoreView = (TextView) findViewById(R.id.tv_teacherbar);
        solveScoreView = (TextView) findViewById(R.id.tv_solvebar);
        rewardScoreView = (TextView) findViewById(R.id.tv_rewardbar);
        efficiencyScoreView = (TextView) findViewById(R.id.tv_efficiencybar);

        totalCountView = (TextView) findViewById(R.id.tv_evaluate_total);
        totalScoreView = (TextView) findViewById(R.id.tv_total_score);
        totalLayout = (LinearLayout) findViewById(R.id.ll_total); //只有评价过之后,才显示

        getView(R.id.btn_lorlevex_help).setOnClickListener(this);

        hideHelpBtn(getView(R.id.btn_lorlevex_help));
        examIconView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        submitIconView.setOnClickListener(this);
        favoriteView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        // Each bar stores its star value and shows it doubled as an integer, so 2.5 stars shows
        // 5分.
        classRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float rating) {
                classRating = rating;
                classScoreView.setText((int) (classRating * 2) + "分");
            }
        });
        teacherRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float rating) {
                teacherRating = rating;
                teacherScoreView.setText((int) (teacherRating * 2) + "分");
            }
        });
        solveRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float rating) {
                solveRating = rating;
                solveScoreView.setText((int) (solveRating * 2) + "分");
            }
        });
        rewardRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float rating) {
                rewardRating = rating;
                rewardScoreView.setText((int) (rewardRating * 2) + "分");
            }
        });
        efficiencyRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float rating) {
                efficiencyRating = rating;
                efficiencyScoreView.setText((int) (efficiencyRating * 2) + "分");
            }
        });

        // Gives the player a 670:400 aspect. On a 1080-pixel-wide screen, integer division gives
        // 1080 * 400 / 670 = 644 pixels.
        videoView.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;

        // Stops and dismisses any picture-in-picture session before this page's player is
        // configured.
        PipManager.getInstance().stop();
        PipManager.getInstance().dismiss();
        videoView.G0(true).P0(false).O0(false).N0(true).Q0(false).H0(new ZPlayer.n_2() {
            @Override
            public void a(boolean switchToFullscreen) {
                // Clears FLAG_ALLOW_LOCK_WHILE_SCREEN_ON on every full-screen switch, whichever
                // direction it goes.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
            }
        }).r0(new Runnable() {
            @Override
            public void run() {
                videoView.K0();
                // reachedEnd is set before the upload so the upload reports the full duration;
                // getVideoUpdateTime then finalizes the course. If the course has an in-class test
                // (assessementType "0") with an id, the exam page opens with the same extras as
                // the exam button; otherwise a toast says there is none.
                reachedEnd = true;
                uploadProgress();
                getVideoUpdateTime();
                //播放结束后,有随堂测试则进入考试
                if ("0".equals(courseData.assessementType)) {
                    if (courseData != null && !TextUtils.isEmpty(courseData.assessementId)) {
                        Intent intent = new Intent(LorlevexCourseDetailActivity.this, LorlevexAnswerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "exam");
                        bundle.putString("ExamId", courseData.assessementId);
                        bundle.putString("courseId", courseData.id);
                        bundle.putString("examStatus", courseData.examStatus);
                        bundle.putInt("studyStatus", courseData.studyStatus);
                        bundle.putInt("recordStatus", courseData.recordStatus);
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.toastShort("无随堂测试");
                    }
                }
            }
        }).v0(new ZPlayer.q_2() {
            @Override
            public void onPrepared() {
                // Preparation ends the first-load state, so later detail reloads play
                // automatically, and sends the start-of-study report.
                firstLoad = false;
                reportStartStudy(); //视频开始播放上报
            }
        }).M0("fitParent").I0(this);
        return videoView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lorlevex_course_detail;
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Checks run in order: login, then the ROLE_NC_WEB role, then the "data" bundle. A failed
        // check toasts and finishes before list loading or registration. The detail and rating
        // requests start inside the bundle branch, so when there is no bundle courseId stays null
        // and the null check closes the page.
        super.onCreate(savedInstanceState);

        noteView = getView(R.id.tv_course_note);
        listLayout = getView(R.id.ll_kcsc);

        // 未登录时提示并关闭页面
        if (!UserSession.isLogin()) {
            ToastUtil.toastShort("请先登录...");
            finish();
            return;
        }
        // 判断有没有网络学院的权限，如果没有 提示无权限
        boolean contains = false;
        List<UserInfo.Role> roles = UserSession.getUserInfo().roles;
        // Scans every role. A match only sets the flag, so a duplicate role changes nothing.
        for (UserInfo.Role role : roles) {
            if (role.roleName.equals("ROLE_NC_WEB")) {
                contains = true;
            }
        }
        if (!contains) {
            ToastUtil.toastShort("没有权限");
            finish();
            return;
        }

        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            courseId = bundle.getString("courseId");
            className = bundle.getString("className");
            specialId = bundle.getString("speId");
            classId = bundle.getString("classId");

            loadCourseDetail();
            loadRatings();
        }

        if (courseId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        loadCourseList();
        activityManager.register(LorlevexCourseDetailActivity.class);
    }

    /**
     * Chooses the side list source in priority order: special id, then class id, then
     * recommendations for the current course. The first two set the heading to 课程列表 and the last
     * to 课程推荐. The refresh button calls this too, so each tap fetches the next page.
     */
    public void loadCourseList() {
        if (!TextUtils.isEmpty(specialId)) {
            noteView.setText("课程列表");
            loadSpecialCourses();
        } else if (!TextUtils.isEmpty(classId)) {
            noteView.setText("课程列表");
            loadClassCourses();
        } else {
            loadRecommendCourses();
            noteView.setText("课程推荐");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit) {
            submitRating();
        } else if (id == R.id.tv_refresh) {
            loadCourseList();
        } else if (id == R.id.like) {
            if (courseData == null) return;
            // Optimistic toggle: the request is sent without waiting, then the local flag, count
            // and icon flip. For example, 5 likes becomes 6 on like and back to 5 on unlike.
            // Unliking at a count of zero leaves the count and text unchanged.
            operateCourse("zan");
            if (courseData.isZan) {
                courseData.isZan = false;
                if (courseData.zanNum != 0) {
                    likeView.setText((courseData.zanNum - 1)+ "点赞");
                    courseData.zanNum -= 1;
                }
            } else {
                courseData.isZan = true;
                likeView.setText((courseData.zanNum + 1)+ "点赞");
                courseData.zanNum += 1;
            }
            if (courseData.isZan) {
                likeDrawable = getResources().getDrawable(R.drawable.netlike);
            } else {
                likeDrawable = getResources().getDrawable(R.drawable.netlike_n);
            }
            likeView.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
        } else if (id == R.id.Favorites) {
            if (courseData == null) return;
            // Same optimistic pattern for collecting. Only the icon changes, and the server reply
            // is ignored.
            operateCourse("collect");
            if (courseData.isCollected) {
                courseData.isCollected = false;
            } else {
                courseData.isCollected = true;
            }
            if (courseData.isCollected) {
                favoriteDrawable = getResources().getDrawable(R.drawable.netfavorites);
            } else {
                favoriteDrawable = getResources().getDrawable(R.drawable.netfavorites_n);
            }
            favoriteView.setCompoundDrawablesWithIntrinsicBounds(favoriteDrawable, null, null, null);
        } else if (id == R.id.share) {
            if (courseData == null) return;
            // Without a class name, the shared text is just the course name. The share link puts
            // courseId after SHARE_BASE.
            String shareContent = className != null ? "我正在示例网络学院学习" + className + ",邀请你一起来学习。" : courseData.name;
            ShareHelper.share(mActivity, shareContent, courseData.name, HttpUrlLorlevex.SHARE_BASE + "/content#/contentShare?id=" + courseId, "https://app.example/img/wx-icon.png");
        } else if (id == R.id.iv_play) {
            if (videoPlayer == null) return;
            if (courseData == null) return;
            if (courseData.resourcePath != null) {
                // Spaces in the path become %20, and a path without an http or https scheme gets a
                // fixed media base address in front. The start offset is playPosition converted to
                // milliseconds, so 95 seconds gives 95000.
                courseData.resourcePath = courseData.resourcePath != null ? courseData.resourcePath.replace(" ", "%20") : null;
                if (!courseData.resourcePath.startsWith("http://")
                        && !courseData.resourcePath.startsWith("https://")) {
                    videoPlayer.A0("http://media.example/video/" +
                            courseData.resourcePath, (int) playPosition * 1000);
                } else {
                    videoPlayer.A0(courseData.resourcePath, (int) playPosition * 1000);
                }
                playerControlLayout.setVisibility(View.GONE);
                // The loops are posted on the first tap only. Later taps pass the new offset to A0
                // without adding more loops.
                if (!playStarted) {
                    progressHandler.postDelayed(progressTask, timerDelay);
                    trackHandler.postDelayed(trackTask, trackInterval);
                    playStarted = true;

                }
                // Marks the activity result as RESULT_OK for the screen that started this page.
                mActivity.setResult(Activity.RESULT_OK);
                // The cast controller gets the category name for both text fields and the
                // space-encoded path, without the base address.
                CastPipController.getInstance().setMedia(
                        courseData.categoryName,
                        courseData.categoryName,
                        0.0,
                        "123123",
                        courseData.resourcePath);
            }
        } else if (id == R.id.exam) {
            // Opens the exam page with the assessment id, course id and status fields of
            // courseData under the "data" extra. The completion callback builds the same extras.
            if (courseData != null && !TextUtils.isEmpty(courseData.assessementId)) {
                Intent intent = new Intent(this, LorlevexAnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "exam");
                bundle.putString("ExamId", courseData.assessementId);
                bundle.putString("courseId", courseData.id);
                bundle.putString("examStatus", courseData.examStatus);
                bundle.putInt("studyStatus", courseData.studyStatus);
                bundle.putInt("recordStatus", courseData.recordStatus);
                intent.putExtra("data", bundle);
                startActivity(intent);
            } else {
                ToastUtil.toastShort("无随堂测试");
            }
        } else if (id == R.id.btn_lorlevex_help) {
            switchHelpBtn(getView(R.id.btn_lorlevex_help));
        }
    }

    @Override
    public void b() {
        // Passes getPlaybackSecond to the player's setPosition, so the player is never given a
        // point before the saved resume second. e() does the same; c() and d() are empty.
        videoPlayer.setPosition(getPlaybackSecond());

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
        videoPlayer.setPosition(getPlaybackSecond());
    }

    /**
     * Returns the larger of the saved resume second and the player's current second. With
     * playPosition 120, a player at 30 000 ms gives 120 and a player at 150 000 ms gives 150. Any
     * exception from the player leaves the result at 0.
     */
    private int getPlaybackSecond() {
        int seconds = 0;
        try {
            if (playPosition * 1000 > videoPlayer.getCurrentPosition()) {
                seconds = (int) playPosition;
            } else {
                seconds = videoPlayer.getCurrentPosition() / 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds;
    }


    private boolean isProgressValid() {
        // Sets playPosition from the player, converting milliseconds to whole seconds, and caps it
        // at the course length converted from minutes. courseDuration 12.5 gives 750 seconds, so
        // 760 becomes 750, and so does any position once reachedEnd is set. A position is rejected
        // only when both it and savedPosition are non-zero and it does not pass the saved one:
        // saved 300 rejects 300 and accepts 310.
        playPosition = videoPlayer.getCurrentPosition() / 1000;
        long duration = (long) (courseData.courseDuration * 60.0);
        if (reachedEnd || playPosition > duration) {//播放完成上报视频时长
            playPosition = duration;
        }
        // 已有上报记录时,进度没有前进或超出时长一分钟以上视为无效
        if (playPosition != 0 && savedPosition != 0
                && (playPosition <= savedPosition || playPosition > duration + 60)) {
            return false;
        }
        return true;
    }

    /**
     * Skips finished courses, then validates the position and sends the same second count twice:
     * as study time (slot 4) and as a play record (slot 6). Only the study-time reply is handled.
     * Success moves savedPosition to the sent value, so the next upload must go further; a failure
     * carrying plagFlag opens the refusal prompt.
     */
    public void uploadProgress() {
        if (courseData == null) return;
        if (courseData.studyStatus == 2 || courseData.recordStatus == 1) {//已完成状态返回 || 全部结束返回
            return;
        }
        try {
            if (isProgressValid()) {
                // The position is captured in a final local, so the reply records the value that
                // was sent rather than whatever playPosition holds by then.
                final long position = playPosition;
                float uploadPosition = position;
                requestIds[4] = LorlevexApiRequests.uploadStudyTime(courseId, uploadPosition, new DialogRequest() {
                    @Override
                    public void onSuccess(Response call, String response) {
                        LorlevexVideoUpdateTimeReply result = GsonUtil.stringToBean(response, LorlevexVideoUpdateTimeReply.class);

                        if (result.success) {
                            savedPosition = position;
                        } else {
                            // A failure without plagFlag is ignored. With plagFlag, Z0 is called
                            // on the player and, unless the user is leaving, any open prompt is
                            // replaced by one that cannot be cancelled and shows the server's
                            // message. Confirming it stops both loops, cancels all tracked
                            // requests and closes the page.
                            if (!TextUtils.isEmpty(result.plagFlag)) {
                                if (videoPlayer != null) {
                                    videoPlayer.Z0();
                                }
                                if (exitRequested) return;
                                try {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    dialog = com.zcolin.gui.a_2.e(LorlevexCourseDetailActivity.this);
                                    dialog.d(new com.zcolin.gui.c_2.c_3() {
                                        @Override
                                        public boolean submit() {
                                            progressHandler.removeCallbacks(progressTask);
                                            trackHandler.removeCallbacks(trackTask);
                                            RequestHelper.cancel(requestIds);
                                            finish();
                                            return true;
                                        }
                                    }).g(result.message).setIsCancelAble(false).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int error, Call call, Exception e) {

                    }
                });

                requestIds[6] = LorlevexApiRequests.uploadPlayRecord(courseId, uploadPosition, new DialogRequest() {
                    @Override
                    public void onSuccess(Response call, String response) {
                    }

                    @Override
                    public void onError(int error, Call call, Exception e) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent from the prepared callback and skipped for finished courses. It reads courseData
     * without a null check, so it relies on the detail having arrived before playback prepares.
     */
    public void reportStartStudy() {
        if (courseData.studyStatus == 2 || courseData.recordStatus == 1) {//已完成状态返回 || 全部结束返回
            return;
        }
        requestIds[7] = LorlevexApiRequests.startStudy(courseId, courseData.resourceType,
                new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
                    @Override
                    public void onError(int error, String message) {
                        // On error the server message is shown, and Z0 is called on the player.
                        ToastUtil.toastShort(message);
                        if (videoPlayer != null) {
                            videoPlayer.Z0();
                        }
                    }

                    @Override
                    public void onSuccess(Response call, BaseReplyBeanLorlevex response) {
                        // A successful start report makes onDestroy post a
                        // LorlevexCourseRefreshEvent so listening screens can reload.
                        needRefresh = true;
                    }
                });
    }

    //提交5项评分
    private void submitRating() {
        // Refuses when a rating already exists or any of the five bars is still zero. Scores are
        // sent as strings of the doubled star value in the fixed order rattingType0 to
        // rattingType4 (4.5 stars sends "9"), together with the user's id-card hash and courseId.
        // On success, submission is locked and loadRatings redraws the section in its read-only
        // state.
        if (!ratingAllowed) { //评价过,
            ToastUtil.toastLong("您已评价");
            return;
        }
        if (classRating == 0 || teacherRating == 0 || solveRating == 0 || rewardRating == 0 || efficiencyRating == 0) {
            ToastUtil.toastLong("请选择评价得分");
            return;
        }
        NetEvaluationBean bean = new NetEvaluationBean();
        NetEvaluationBean.RatingsBean rat1 = new NetEvaluationBean.RatingsBean();
        rat1.name = "rattingType0";
        rat1.score = (int) (classRating * 2) + "";
        NetEvaluationBean.RatingsBean rat2 = new NetEvaluationBean.RatingsBean();
        rat2.name = "rattingType1";
        rat2.score = (int) (teacherRating * 2) + "";
        NetEvaluationBean.RatingsBean rat3 = new NetEvaluationBean.RatingsBean();
        rat3.name = "rattingType2";
        rat3.score = (int) (solveRating * 2) + "";
        NetEvaluationBean.RatingsBean rat4 = new NetEvaluationBean.RatingsBean();
        rat4.name = "rattingType3";
        rat4.score = (int) (rewardRating * 2) + "";

        NetEvaluationBean.RatingsBean rat5 = new NetEvaluationBean.RatingsBean();
        rat5.name = "rattingType4";
        rat5.score = (int) (efficiencyRating * 2) + "";
        bean.ratings = new ArrayList<>();
        bean.ratings.add(rat1);
        bean.ratings.add(rat2);
        bean.ratings.add(rat3);
        bean.ratings.add(rat4);
        bean.ratings.add(rat5);

        bean.idCardHash = UserSession.getIdCardHash();
        bean.courseId = courseId;
        LorlevexApiRequests.submitEvaluation(bean, new ZResponse<ClassDetailBean>(ClassDetailBean.class) {
            @Override
            public void onSuccess(Response call, final ClassDetailBean response) {
                ratingAllowed = false;
                loadRatings();
                ToastUtil.toastShort(response.message);
            }

            @Override
            public void onError(int error, String message) {
                ToastUtil.toastShort(message);
            }
        });
    }

    //加载当前用户的评分
    private void loadRatings() {
        // A reply without a ratings list means the user has not rated yet: every score resets to
        // 0, the bars become clickable, the totals hide and submission is allowed. Otherwise
        // stored scores are halved back to stars (7 becomes 3.5), the bars lock and the totals
        // show "-" until loadTotalRatings fills them. The first four entries are read without a
        // size check; the fifth is applied only when present. An error leaves the section
        // unchanged.
        LorlevexApiRequests.getRatings(courseId, new ZResponse<RatingsApply>(RatingsApply.class) {
            @Override
            public void onSuccess(Response call, final RatingsApply response) {
                if (response == null || response.data == null || response.data.ratings == null) {
                    ratingAllowed = true;
                    classRatingBar.setStar(0);
                    teacherRatingBar.setStar(0);
                    solveRatingBar.setStar(0);
                    rewardRatingBar.setStar(0);
                    efficiencyRatingBar.setStar(0);
                    classScoreView.setText(0 + "分");
                    teacherScoreView.setText(0 + "分");
                    solveScoreView.setText(0 + "分");
                    rewardScoreView.setText(0 + "分");
                    efficiencyScoreView.setText(0 + "分");

                    totalLayout.setVisibility(View.GONE);
                    submitIconView.setImageResource(R.drawable.net_submit);

                    classRatingBar.setmClickable(true);
                    teacherRatingBar.setmClickable(true);
                    solveRatingBar.setmClickable(true);
                    rewardRatingBar.setmClickable(true);
                    efficiencyRatingBar.setmClickable(true);

                } else {
                    //评论过
                    ratingAllowed = false;
                    classRatingBar.setStar(response.data.ratings.get(0).score / 2f);
                    teacherRatingBar.setStar(response.data.ratings.get(1).score / 2f);
                    solveRatingBar.setStar(response.data.ratings.get(2).score / 2f);
                    rewardRatingBar.setStar(response.data.ratings.get(3).score / 2f);
                    if (response.data.ratings.size() >= 5) {
                        efficiencyRatingBar.setStar(response.data.ratings.get(4).score / 2f);
                    }

                    classScoreView.setText(response.data.ratings.get(0).score
                            + "分");
                    teacherScoreView.setText(response.data.ratings.get(1).score
                            + "分");
                    solveScoreView.setText(response.data.ratings.get(2).score
                            + "分");
                    rewardScoreView.setText(response.data.ratings.get(3).score
                            + "分");
                    if (response.data.ratings.size() >= 5) {
                        efficiencyScoreView.setText(response.data.ratings.get(4).score
                                + "分");
                    }

                    totalLayout.setVisibility(View.VISIBLE);
                    classRatingBar.setmClickable(false);
                    teacherRatingBar.setmClickable(false);
                    solveRatingBar.setmClickable(false);
                    rewardRatingBar.setmClickable(false);
                    efficiencyRatingBar.setmClickable(false);
                    totalCountView.setText("-");
                    totalScoreView.setText("-");
                    submitIconView.setImageResource(R.drawable.net_ypj);
                    loadTotalRatings();
                }
            }

            @Override
            public void onError(int error, String message) {
            }
        });
    }

    //获取评价人数和平均分
    private void loadTotalRatings() {
        // Shows the count and average exactly as the server sends them. A reply without data
        // leaves the "-" placeholders.
        LorlevexApiRequests.getTotalRatings(courseId, new ZResponse<TotalRatingsApply>(TotalRatingsApply.class) {
            @Override
            public void onSuccess(Response call, final TotalRatingsApply response) {
                if (response != null && response.data != null) {
                    totalCountView.setText(response.data.num);
                    totalScoreView.setText(response.data.average);
                }
            }

            @Override
            public void onError(int error, String message) {
            }
        });
    }

    /**
     * Requests four of the class's courses from page pageIndex. The reply advances pageIndex and
     * wraps after the last page, so with 3 total pages the sequence is 0, 1, 2, 0. The page's
     * items go to courseAdapter.setDatas.
     */
    public void loadClassCourses() {
        //刷新列表,到最后一页后从第一页重新开始
        requestIds[0] = LorlevexApiRequests.getClassCourses(classId, pageIndex, 4,
                new ZResponse<ClassDetailBean>(ClassDetailBean.class) {
                    @Override
                    public void onSuccess(Response call, ClassDetailBean response) {
                        if (pageIndex == response.totalpages - 1) {
                            pageIndex = 0;
                        } else {
                            pageIndex += 1;
                        }
                        courseAdapter.setDatas(response.datalist);
                    }

                    @Override
                    public void onError(int error, String message) {
                    }
                });
    }

    /**
     * Same four-item wrap-around paging as loadClassCourses, but for the special id.
     */
    public void loadSpecialCourses() {
        //刷新列表,到最后一页后从第一页重新开始
        requestIds[8] = LorlevexApiRequests.getSpecialCourses(specialId, pageIndex, 4,
                new ZResponse<ClassDetailBean>(ClassDetailBean.class) {
                    @Override
                    public void onSuccess(Response call, ClassDetailBean response) {
                        if (pageIndex == response.totalpages - 1) {
                            pageIndex = 0;
                        } else {
                            pageIndex += 1;
                        }
                        courseAdapter.setDatas(response.datalist);
                    }

                    @Override
                    public void onError(int error, String message) {
                    }
                });
    }

    /**
     * Recommendations for the current course, with the same wrap-around paging. No page size is
     * passed.
     */
    public void loadRecommendCourses() {
        //刷新列表,到最后一页后从第一页重新开始
        requestIds[8] = LorlevexApiRequests.getRecommendCourses(courseId, pageIndex, new ZResponse<ClassDetailBean>(ClassDetailBean.class) {
            @Override
            public void onSuccess(Response call, ClassDetailBean response) {
                if (pageIndex == response.totalpages - 1) {
                    pageIndex = 0;
                } else {
                    pageIndex += 1;
                }
                courseAdapter.setDatas(response.datalist);

            }

            @Override
            public void onError(int error, String message) {
            }
        });
    }

    //点赞和收藏 type(collect,zan)
    private void operateCourse(String type) {
        // Fire and forget: both reply handlers are empty, and the request id is not stored in
        // requestIds, so onDestroy does not cancel it.
        LorlevexApiRequests.courseOperate(courseId, type,
                new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
                    @Override
                    public void onSuccess(Response call, final BaseReplyBeanLorlevex response) {
                    }

                    @Override
                    public void onError(int error, String message) {
                    }
                });

    }

    private void loadCourseDetail() {
        //课程学习
        requestIds[0] = LorlevexApiRequests.getCourseDetail(courseId, new ZResponse<ClassDetailBean>(ClassDetailBean.class) {
            @Override
            public void onSuccess(Response call, ClassDetailBean response) {
                try {
                    courseData = response.data;
                    //设置适配器 数据
                    materialAdapter.setDatas(courseData.attachmentList);
                    if (materialAdapter.getItemCount() <= 0) {
                        listLayout.setVisibility(View.GONE);
                    } else {
                        listLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int error, String message) {
                ToastUtil.toastShort(message);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (courseData != null) {
                    videoPlayer.L0();
                    playPosition = StudyTimeStore.getInstance().getStudyTime(courseId);
                    Log.d("timerecord", "本地存储时间" + playPosition);
                    studyStatus = courseData.studyStatus;
                    recordStatus = courseData.recordStatus;
                    long apiPlayPosition = courseData.studyTimes; //后台保存时间
                    //本地与后台保存的时间取较大者
                    playPosition = playPosition > apiPlayPosition ? playPosition : apiPlayPosition;
                    if (studyStatus == 2 || recordStatus == 1) {//已完成状态返回 || 全部结束返回
                        videoPlayer.K0();
                    } else {
                        videoPlayer.L0();
                    }
                    // Fills the views from courseData. Playback starts automatically only on
                    // reloads, because firstLoad is still true for the first detail and the user
                    // taps play instead.
                    initPage();
                }
            }
        });
    }

    private void initPage() {
        initData();
        if (!firstLoad) {
            playVideo();
        }
    }

    /**
     * Called when playback completes and skipped for finished courses. On success both loops stop,
     * the locally stored time is cleared so a later visit resumes from the server value alone, and
     * the result becomes RESULT_OK. On error nothing is done, and the loops keep running.
     */
    private void getVideoUpdateTime() {
        if (courseData.studyStatus == 2 || courseData.recordStatus == 1) { //已完成状态返回 || 全部结束返回
            return;
        }
        requestIds[5] = LorlevexApiRequests.getVideoUpdateTime(courseId, new ZResponse<LorlevexVideoUpdateTimeReply>(LorlevexVideoUpdateTimeReply.class) {
            @Override
            public void onSuccess(Response call, final LorlevexVideoUpdateTimeReply response) {
                progressHandler.removeCallbacks(progressTask);
                trackHandler.removeCallbacks(trackTask);
                StudyTimeStore.getInstance().clearStudyTime(courseId);
                mActivity.setResult(Activity.RESULT_OK);
            }

            @Override
            public void onError(int error, String message) {
            }
        });
    }

    private void playVideo() {
        String videoUrl = courseData.resourcePath;
        // Applies the same path handling as the play button, then passes the millisecond offset to
        // E0 with false. Both loops are removed before they are reposted, so repeated reloads
        // never stack duplicate loops. Without a path, the play button is made invisible and a
        // placeholder cover is shown.
        if (videoPlayer != null && !TextUtils.isEmpty(videoUrl)) {//有视频的情况进行处理
            playButton.setVisibility(View.VISIBLE);
            videoUrl = videoUrl != null ? videoUrl.replace(" ", "%20") : null;
            if (!videoUrl.startsWith("http://")
                    && !videoUrl.startsWith("https://")) {
                videoPlayer.B0("http://media.example/video/" + videoUrl);
                videoPlayer.E0((int) playPosition * 1000, false);
            } else {
                videoPlayer.B0(videoUrl);
                videoPlayer.E0((int) playPosition * 1000, false);
            }
            playerControlLayout.setVisibility(View.GONE);
            progressHandler.removeCallbacks(progressTask);
            trackHandler.removeCallbacks(trackTask);
            progressHandler.postDelayed(progressTask, timerDelay);
            trackHandler.postDelayed(trackTask, trackInterval);
        } else {//没有视频的情况
            playButton.setVisibility(View.INVISIBLE);
            videoCoverView.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
        }
    }

    private void initData() {
        // The literal text "null" counts as missing throughout, and category, teacher and publish
        // date fall back to 暂无. The course name is also saved under the SPUtil key "calssname".
        // Any exception is caught, which can leave the views partly filled.
        try {
            if (courseData != null) {
                if (studyStatus != 2 && recordStatus != 1) {//未完成且未全部结束
                    videoPlayer.L0();
                }
                playerControlLayout.setVisibility(View.VISIBLE);
                setToolbarTitle(courseData.name + "");
                SPUtil.putString("calssname", courseData.name + "");
                ImageLoaderUtils.displayImage(mActivity, UrlUtils.getFullUrl(courseData.courseCover), videoCoverView);
                if (courseData != null) {
                    titleView.setText(courseData.name);
                    if (!TextUtils.isEmpty(courseData.introduction)&&!"null".equals(courseData.introduction)) {
                        introView.setText(courseData.introduction);
                        introTitleView.setVisibility(View.VISIBLE);
                        introView.setVisibility(View.VISIBLE);
                    } else {
                        introTitleView.setVisibility(View.GONE);
                        introView.setVisibility(View.GONE);
                    }

                    //讲师信息
                    if (courseData.listTeacherInfo != null && courseData.listTeacherInfo.size() > 0) {
                        teacherTitleView.setVisibility(View.VISIBLE);
                        teacherListView.setVisibility(View.VISIBLE);
                        teacherContentView.setVisibility(View.GONE);
                        teacherAdapter.setDatas(courseData.listTeacherInfo);
                    } else if (!TextUtils.isEmpty(courseData.teacherProfile)&&!"null".equals(courseData.teacherProfile)) {
                        teacherTitleView.setVisibility(View.VISIBLE);
                        teacherContentView.setVisibility(View.VISIBLE);
                        teacherListView.setVisibility(View.GONE);
                        teacherContentView.setText(courseData.teacherProfile);
                    }
                    if (!TextUtils.isEmpty(courseData.categoryName) && !"null".equals(courseData.categoryName)) {
                        categoryView.setText(courseData.categoryName);
                    } else {
                        categoryView.setText("暂无");
                    }

                    // A teacher value made only of whitespace also counts as missing.
                    if (!TextUtils.isEmpty(courseData.teacher) && !TextUtils.isEmpty(courseData.teacher.trim()) && !"null".equals(courseData.teacher.trim())) {
                        teacherView.setText(courseData.teacher);
                    } else {
                        teacherView.setText("暂无");
                    }
                    if (!TextUtils.isEmpty(courseData.publishDate) && !"null".equals(courseData.publishDate)) {
                        publishDateView.setText(courseData.publishDate);
                    } else {
                        publishDateView.setText("暂无");
                    }
                    // The duration is shown as the server's preformatted text, and credit hours
                    // get the 学时 suffix.
                    durationView.setText(courseData.showCourseDuration);
                    creditHourView.setText(courseData.creditHour + "学时");
                    if (!TextUtils.isEmpty(courseData.assessementType)) {
                        // An assessment type of "0" means the course has a test, so 是 is shown
                        // with the exam icon. Any other non-empty value shows 否 and hides the
                        // icon, and an empty value shows 暂无 without touching the icon.
                        if ("0".equals(courseData.assessementType)) {
                            examValueView.setText("是");
                            examIconView.setVisibility(View.VISIBLE);
                        } else {
                            examValueView.setText("否");
                            examIconView.setVisibility(View.GONE);
                        }
                    } else {
                        examValueView.setText("暂无");
                    }
                    if (courseData.isCollected) {
                        favoriteDrawable = getResources().getDrawable(R.drawable.netfavorites);
                    } else {
                        favoriteDrawable = getResources().getDrawable(R.drawable.netfavorites_n);
                    }
                    if (courseData.isZan) {
                        likeDrawable = getResources().getDrawable(R.drawable.netlike);
                    } else {
                        likeDrawable = getResources().getDrawable(R.drawable.netlike_n);
                    }
                    favoriteView.setCompoundDrawablesWithIntrinsicBounds(favoriteDrawable, null, null, null);
                    likeView.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
                    likeView.setText(courseData.zanNum + "点赞");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
