/*
 * Shows one video course and tracks how far the user has watched it. After login and role checks,
 * onCreate reads the course ids and requests both the course detail and the user's rating. When
 * the detail arrives, the saved progress (the larger of the server value and the local cache)
 * becomes the resume point, and initData fills the views. switchPlay or the play button then
 * starts the video and two handler loops: one uploads progress every 10 s, the other caches it
 * locally every 5 s. Completion sends a final upload and an end record, and may open the in-class
 * exam. Courses with studyStatus 2 or recordStatus 1 skip all reporting and allow free seeking.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.common.widget.MyRatingBar;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexCoursesAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexFileAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSpecialCoursesAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexTeacherAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorleVexTimeMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.ClassDetailBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetEvaluationBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexVideoUpdateTimeReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.RatingsApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.TotalRatingsApply;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zplayer.library.ZPlayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles every button through onClick and reacts to network changes through the ZPlayer listener.
 * The player field it uses is inherited, so it can be null before initPlayer's view is in place or
 * after teardown; most lifecycle methods check it.
 */
public class LorlevexCourseDetailActivity extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.OnNetChangeListener
{
    private RecyclerView      rcyCourse, teachercontent, material;
    private LorlevexCoursesAdapter adapter;
    private LorlevexSpecialCoursesAdapter specialAdapter;
    private LorlevexTeacherAdapter teacheradapter;
    private LorlevexFileAdapter fileadapter;
    private ImageView         ivPlay, ivVideoCover;
    private ImageView         tvExam, submit;
    private RelativeLayout    rlPlayControl;
    /**
     * Only filter reads classId and speId; together with courseId they decide which related-course
     * list is loaded.
     */
    public String classId;
    public String speId;
    private String className;
    /**
     * Each rating is held in star units and shown or sent as twice the value, truncated: 3.5 stars
     * becomes 7分. A value of 0 means that bar has not been touched, and submitEvaluation refuses
     * to send while any of the five is 0.
     */
    float classcount = 0;
    float teachercount = 0;
    float solvecount = 0;
    float rewardcount = 0;
    float efficiencycount = 0;

    private TextView title, like, classcontent, classshow, Favorites, teachershow, tv_cratetime_key, tv_cratetime_value,
                     tv_classtime_value, tv_stduytime_value, tv_classt_value, tv_study_enterprise_value,
                     tv_study_type_value, tv_study_sub_value, share, tvRefresh;
    private TextView tv_exam_value;
    private TextView tvEvaluateTotal;
    private TextView tvTotalScore;
    private TextView tvCourseNote;
    /**
     * Request tags cancelled together in onDestroy. Slots 0, 4, 5, 6, 7 and 8 are used.
     */
    private String[] requestTag     = new String[10];
    /**
     * Period of the server upload loop in milliseconds; the local cache loop uses the shorter
     * delay_local_studyTimes.
     */
    private long     delayMilles    = 10 * 1000;
    /**
     * Set once the user backs out, so a failed upload answered after that point stops the player
     * without opening the blocking alert.
     */
    private boolean  isFinish       = false;
    /**
     * While true, a finished detail load only fills the views and does not start playback.
     * onPrepared clears it, and so does picking another video from the list, so the next detail
     * load plays at once.
     */
    private boolean  isFirst        = true;
    /**
     * Position in seconds. It serves as the resume point for seekTo and play and as the value sent
     * by each upload. getCurrentPlayTime overwrites it from the player.
     */
    private long     currentPlayTime;
    private int      currentCourseIndex = -1;
    /**
     * Last time in seconds that the server accepted; 0 until the first accepted upload.
     * getCurrentPlayTime compares against it so that only forward progress is sent.
     */
    private long      successPlayTime;
    /**
     * One page index shared by all three list requests. Each successful response advances it and
     * wraps it to 0 after the last page, so each refresh shows the next page.
     */
    private int  page = 0;
    private boolean isComplete;//播放完成
    private String courseId;
    /**
     * Null until the first detail response succeeds. Click handlers and passLearnTimeToServer
     * return early while it is null.
     */
    private ClassDetailBean.DataBean     courseDetail;
    private List<LorlevexSubCourseListReply.DataBean> courseData;
    private LinearLayout ll_kcsc, llTotal;
    private TextView tv_teachercontent;
    private ZAlert zAlert;
    /**
     * Makes the play button post the two loops only on its first press, so repeated presses do not
     * stack extra callbacks.
     */
    private boolean isRecord;
    /**
     * Created with the thread that constructs the activity, so runnable runs on that thread's
     * looper next to the UI code it touches.
     */
    private Handler handler   = new Handler();
    private final long delay_local_studyTimes=5000;
    private Handler handler_local_studyTime = new Handler();
    /**
     * Reposts itself after each upload, so it runs until removeCallbacks is called. That happens
     * in onDestroy, in a successful passTimeEnd, in the alert's submit, and before each restart in
     * switchPlay.
     */
    private Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            passLearnTimeToServer();
            handler.postDelayed(this, delayMilles);
        }
    };
    /**
     * Reposts itself every 5 s. It is only posted after courseDetail exists, which
     * getCurrentPlayTime needs.
     */
    private Runnable runnable_local_studyTime = new Runnable()
    {
        //5秒开始同步，同步到本地，不上传至服务端
        @Override
        public void run()
        {
            saveStudyToLocal();
            handler_local_studyTime.postDelayed(this, delay_local_studyTimes);
        }
    };
    private MyRatingBar      classbar, teacherbar, solvebar, rewardbar, efficiencybar;
    private TextView         tvClassBar, tvTeacherBar, tvSolveBar, tvRewardBar, tvEfficiencydBar;
    /**
     * Copied from the detail in onFinished. Value 2 for studyStatus or 1 for recordStatus allows
     * free seeking.
     */
    private int studyStatus, recordStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Views are looked up before the login check because onCreate needs them right after
        // super.onCreate.
        tvCourseNote = (TextView) getView(R.id.tv_course_note);

        ll_kcsc = (LinearLayout) getView(R.id.ll_kcsc);

        // Without a session the screen closes immediately and makes no request.
        if (!UserMgr.isLogin())
        {
            ToastUtil.toastShort("请先登录...");
            finish();
            return;
        }
        boolean authority = false;
        // The user passes if any role has this exact name. The loop has no break, so it checks
        // every role, but the result only depends on whether some role matches.
        for (UserInfo.Role role : UserMgr.getCurUserInfo().roles)
        {
            if (role.roleName.equals("ROLE_NC_WEB"))
            {
                authority = true;
            }
        }
        if (!authority)
        {
            ToastUtil.toastShort("没有权限");
            finish();
            return;
        }

        // The launching intent must carry a Bundle under "data". Its courseId is required, while
        // className, speId and classId are optional.
        Bundle extra = getIntent().getBundleExtra("data");
        if (extra != null)
        {
            courseId = extra.getString("courseId");
            className = extra.getString("className");
            speId = extra.getString("speId");
            classId = extra.getString("classId");
            // Detail and rating requests start here. They must run before filter, because the list
            // only adds related courses.
            requestVideoDetail();
            getCourseClass_get();
        }
        // Covers both a missing bundle and a bundle without courseId. Either way the screen closes
        // before any list is requested.
        if (courseId == null)
        {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        filter();
        // Registers this activity class with the inherited dtPIPManager.
        dtPIPManager.setActClass(LorlevexCourseDetailActivity.class);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (player != null)
        {
            player.onResume();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Progress is uploaded on pause so leaving the foreground does not lose the watched time.
        // The upload still goes through passLearnTimeToServer's guards.
        if (player != null)
        {
            player.onPause();
            //记录学习时间
            passLearnTimeToServer();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (player != null)
        {
            player.stop();
        }
    }

    @Override
    protected void onDestroy()
    {
        if (player != null)
        {
            player.onDestroy();
        }
        // Both loops are removed before super.onDestroy so no callback posted earlier touches
        // views or the player after teardown. Cancelling requestTag then drops pending responses.
        handler.removeCallbacks(runnable);
        handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
        ZHttp.cancelRequest(requestTag);
        // isRefresh becomes true only when courseStartRecord succeeded. Only then is a
        // LorlevexCourseRefreshEvent posted, so listening screens reload their course data.
        if (isRefresh)
        {
            EventBus.getDefault().post(new LorlevexCourseRefreshEvent());
        }
        super.onDestroy();
    }


    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_lorlevex_course_detail;
    }

    @Override
    protected ZPlayer initPlayer()
    {
        // Binds views, adapters and listeners here as well as building the player, so that
        // onCreate, which runs after it, can rely on these fields.
        tv_teachercontent=(TextView) getView(R.id.tv_teachercontent);
        rcyCourse = (RecyclerView) getView(R.id.recycler_view);
        teachercontent = (RecyclerView) getView(R.id.teachercontent);
        material = (RecyclerView) getView(R.id.material);
        tvRefresh = (TextView) getView(R.id.tv_refresh);

        adapter = new LorlevexCoursesAdapter();
        teacheradapter = new LorlevexTeacherAdapter();
        fileadapter = new LorlevexFileAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyCourse.setLayoutManager(manager);
        rcyCourse.setAdapter(adapter);

        LinearLayoutManager teachermanager = new LinearLayoutManager(this);
        teachermanager.setOrientation(LinearLayoutManager.VERTICAL);
        teachercontent.setLayoutManager(teachermanager);
        teachercontent.setAdapter(teacheradapter);
        LinearLayoutManager filermanager = new LinearLayoutManager(this);
        filermanager.setOrientation(LinearLayoutManager.VERTICAL);
        material.setLayoutManager(filermanager);
        material.setAdapter(fileadapter);

        // Items with an empty resourceType are ignored. VIDEO items replace the current course in
        // place, and any other type opens the image-text detail screen with the item id as
        // courseId.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassDetailBean.DataBean>()
        {
            @Override
            public void onItemClick(View covertView, int position, ClassDetailBean.DataBean data)
            {
                if (TextUtils.isEmpty(data.resourceType))
                {
                    return;
                }

                if (data.resourceType.equals("VIDEO"))
                {
                    // Resets the per-video progress state so the previous video's accepted time
                    // cannot block uploads for the new one. Clearing isFirst makes the new detail
                    // load start playback as soon as it finishes.
                    isFirst = false;
                    currentCourseIndex = -1;
                    isComplete = false;
                    successPlayTime = 0;
                    courseId = data.id;
                    requestVideoDetail();
                    getCourseClass_get();
                }
                else
                {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, LorlevexCourseDetailImageTextActivity.class);
                    intent.putExtra("courseId", data.id);
                    startActivity(intent);
                }
            }
        });

        ivPlay = (ImageView) getView(R.id.iv_play);
        final ZPlayer player = (ZPlayer) getView(R.id.view_player);
        ivVideoCover = (ImageView) getView(R.id.iv_video_cover);
        rlPlayControl = (RelativeLayout) getView(R.id.rl_player_control);
        title = findViewById(R.id.title);

        classshow = findViewById(R.id.classshow);
        classcontent = findViewById(R.id.classcontent);
        teachershow = findViewById(R.id.teachershow);
        teachercontent = findViewById(R.id.teachercontent);
        material = findViewById(R.id.material);
        tv_study_type_value = findViewById(R.id.tv_study_type_value);
        tv_study_sub_value = findViewById(R.id.tv_study_sub_value);
        tvExam = findViewById(R.id.exam);
        tv_study_enterprise_value = findViewById(R.id.tv_study_enterprise_value);
        tv_cratetime_key = findViewById(R.id.tv_cratetime_key);
        tv_cratetime_value = findViewById(R.id.tv_cratetime_value);
        tv_classtime_value = findViewById(R.id.tv_classtime_value);
        tv_stduytime_value = findViewById(R.id.tv_stduytime_value);
        tv_classt_value = findViewById(R.id.tv_classt_value);

        submit = findViewById(R.id.submit);
        Favorites = findViewById(R.id.Favorites);
        share = findViewById(R.id.share);
        like = findViewById(R.id.like);
        tv_exam_value = findViewById(R.id.tv_exam_value);
        classbar = findViewById(R.id.classbar);
        teacherbar = findViewById(R.id.teacherbar);
        solvebar = findViewById(R.id.solvebar);
        rewardbar = findViewById(R.id.rewardbar);
        efficiencybar = findViewById(R.id.efficiencybar);
        tvClassBar = findViewById(R.id.tv_classbar);
        tvTeacherBar = findViewById(R.id.tv_teacherbar);
        tvSolveBar = findViewById(R.id.tv_solvebar);
        tvRewardBar = findViewById(R.id.tv_rewardbar);
        tvEfficiencydBar = findViewById(R.id.tv_efficiencybar);
        tvEvaluateTotal = findViewById(R.id.tv_evaluate_total);
        tvTotalScore = findViewById(R.id.tv_total_score);
        llTotal = findViewById(R.id.ll_total);

        getView(R.id.btn_lorlevex_help).setOnClickListener(this);

        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));

        tvExam.setOnClickListener(this);

        ivPlay.setOnClickListener(this);
        submit.setOnClickListener(this);
        Favorites.setOnClickListener(this);
        share.setOnClickListener(this);
        like.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);

        // Each listener stores the star value and shows the doubled score. These values are only
        // sent when submit is pressed.
        classbar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener()
        {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float RatingCount)
            {
                classcount = RatingCount;
                tvClassBar.setText((int) (classcount * 2) + "分");
            }
        });

        teacherbar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener()
        {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float RatingCount)
            {
                teachercount = RatingCount;
                tvTeacherBar.setText((int) (teachercount * 2) + "分");
            }
        });

        solvebar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener()
        {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float RatingCount)
            {
                solvecount = RatingCount;
                tvSolveBar.setText((int) (solvecount * 2) + "分");
            }
        });

        rewardbar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener()
        {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float RatingCount)
            {
                rewardcount = RatingCount;
                tvRewardBar.setText((int) (rewardcount * 2) + "分");
            }
        });

        efficiencybar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener()
        {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float RatingCount)
            {
                efficiencycount = RatingCount;
                tvEfficiencydBar.setText((int) (efficiencycount * 2) + "分");
            }
        });


        // Keeps a 670:400 player box: a 1080 px wide screen gives 1080*400/670 = 644 px in integer
        // division.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;

        // Stops and resets the floating picture-in-picture window before this player is
        // configured.
        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();

        // Turns on network-change callbacks here so that onWifi and onMobile below receive them
        // through setOnNetChangeListener(this).
        player
            .setNetChangeListener(true)  //设置监听手机网络变化
            .setShowTopControl(false)   //关闭顶部工具栏
            .setShowCenterfullTP(false)//设置锁屏提示
            .setShowCenterControl(true) //设置中间操作提示(包括：无网络等)
            .setSupportGesture(false)   //设置不支持手势操作
            .setOnFullScreenListener(new ZPlayer.OnFullScreenListener(){
                @Override
                public void onFullScreen(boolean isFullScreen) {
                    LorlevexCourseDetailActivity.this.getWindow().clearFlags(1);
                }
            }).onComplete(new Runnable()
        {
            @Override
            public void run()
            { //播放完毕的监听
                // Playback finished, so seeking is unlocked. isComplete makes getCurrentPlayTime
                // report the full duration, so the final upload and the end record claim the whole
                // course.
                player.setProgressFreeScroll();
                isComplete = true;
                passLearnTimeToServer();
                passTimeEnd();

                // Assessment type "0" means an in-class test. The answer screen gets the same
                // bundle that the exam button builds in onClick.
                if ("0".equals(courseDetail.assessementType)) {
                    if (courseDetail != null && !TextUtils.isEmpty(courseDetail.assessementId)) {
                        Intent intent = new Intent(LorlevexCourseDetailActivity.this, LorlevexAnswerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "exam");
                        bundle.putString("ExamId", courseDetail.assessementId);
                        bundle.putString("courseId", courseDetail.id);
                        bundle.putString("examStatus", courseDetail.examStatus);
                        bundle.putInt("studyStatus", courseDetail.studyStatus);
                        bundle.putInt("recordStatus", courseDetail.recordStatus);
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.toastShort("无随堂测试");
                    }
                }


            }
        }).onPrepared(new ZPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared()
            {
                // The first prepared video clears isFirst and asks the server to start a play
                // record. courseStartRecord itself skips finished or recorded courses.
                isFirst = false;
                courseStartRecord();
            }
        }).setScaleType("fitParent")
            .setOnNetChangeListener(this);

        return player;
    }

    private void requestVideoDetail()
    {
        // The response replaces courseDetail and the attachment list. The attachment section is
        // hidden when the adapter ends up empty.
        requestTag[0] = LorlevexApiMgr.getCourseInfo(courseId, new ZResponse<ClassDetailBean>(ClassDetailBean.class)
        {
            @Override
            public void onSuccess(Response response, ClassDetailBean resObj)
            {
                try
                {
                    courseDetail = resObj.data;
                    fileadapter.setDatas(resObj.data.attachmentList);
                    if (fileadapter.getItemCount() <= 0) {
                        ll_kcsc.setVisibility(View.GONE);
                    } else {
                        ll_kcsc.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished()
            {
                // onFinished runs after success or error. It only continues when some detail is
                // held, and from there it sets up progress and may start playback.
                super.onFinished();
                if (courseDetail != null)
                {
                    player.setProgressNotFreeScroll();
                    // Seconds saved by saveStudyToLocal for this course; the call gives the value
                    // used when nothing is stored.
                    currentPlayTime = LorleVexTimeMgr.getInstance().getLocalTimeByCourse(courseId);

                    Log.d("timerecord","本地存储时间"+currentPlayTime);
                    studyStatus = courseDetail.studyStatus;
                    recordStatus = courseDetail.recordStatus;
                    long studyTimes = courseDetail.studyTimes;
                    //比较接口给的时间与本地缓存时间，用大的时间继续学习
                    currentPlayTime=currentPlayTime>studyTimes?currentPlayTime:studyTimes;

                    // Finished or already recorded courses may be scrubbed freely; otherwise the
                    // player runs in its not-free-scroll mode.
                    if (studyStatus == 2 || recordStatus == 1)
                    {
                        player.setProgressFreeScroll();
                    }
                    else
                    {
                        player.setProgressNotFreeScroll();
                    }

                    playNextVideo();
                }
            }

            @Override
            public void onError(int code, String error)
            {
                ToastUtil.toastShort(error);
            }
        });
    }

    private boolean isEvaluation;

    private void submitEvaluation()
    {
        // isEvaluation is true only after getCourseClass_get found no stored rating. Any other
        // state is treated as already rated.
        if (!isEvaluation)
        {
            ToastUtil.toastLong("您已评价");
            return;
        }
        if (classcount == 0 || teachercount == 0 || solvecount == 0 || rewardcount == 0 || efficiencycount == 0)
        {
            ToastUtil.toastLong("请选择评价得分");
            return;
        }
        // Ratings go out in a fixed order, rattingType0 through rattingType4. getCourseClass_get
        // reads them back by those same indexes 0–4.
        NetEvaluationBean apply = new NetEvaluationBean();
        NetEvaluationBean.RatingsBean classbean = new NetEvaluationBean.RatingsBean();
        classbean.name = "rattingType0";
        classbean.score = (int) (classcount * 2) + "";
        NetEvaluationBean.RatingsBean teacherbean = new NetEvaluationBean.RatingsBean();
        teacherbean.name = "rattingType1";
        teacherbean.score = (int) (teachercount * 2) + "";
        NetEvaluationBean.RatingsBean solvebean = new NetEvaluationBean.RatingsBean();
        solvebean.name = "rattingType2";
        solvebean.score = (int) (solvecount * 2) + "";
        NetEvaluationBean.RatingsBean rewardbean = new NetEvaluationBean.RatingsBean();
        rewardbean.name = "rattingType3";
        rewardbean.score = (int) (rewardcount * 2) + "";

        NetEvaluationBean.RatingsBean efficiencybean = new NetEvaluationBean.RatingsBean();
        efficiencybean.name = "rattingType4";
        efficiencybean.score = (int) (efficiencycount * 2) + "";

        apply.ratings = new ArrayList<>();
        apply.ratings.add(classbean);
        apply.ratings.add(teacherbean);
        apply.ratings.add(solvebean);
        apply.ratings.add(rewardbean);
        apply.ratings.add(efficiencybean);

        apply.idCardHash = UserMgr.getIdCardHash();
        apply.courseId = courseId;
        LorlevexApiMgr.getCourseEvaluation(apply, new ZResponse<ClassDetailBean>(ClassDetailBean.class)
        {
            @Override
            public void onSuccess(Response response, ClassDetailBean resObj)
            {
                // A successful submit re-reads the ratings, which shows the stored scores, locks
                // the bars and loads the totals.
                isEvaluation = false;
                getCourseClass_get();
                ToastUtil.toastShort(resObj.message);
            }

            @Override
            public void onError(int code, String error)
            {
                ToastUtil.toastShort(error);
            }
        });

    }

    private void toggleCollect(String type)
    {
        // type is "zan" or "collect". The response is ignored, because onClick has already flipped
        // the local flag and icon without waiting for it.
        LorlevexApiMgr.gettoggleCollect(courseId, type, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class)
        {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj)
            {
            }

            @Override
            public void onError(int code, String error)
            {
            }
        });
    }

    private void getCourseClass_get() {
        LorlevexApiMgr.getCourseClass_get(courseId, new ZResponse<RatingsApply>(RatingsApply.class)
        {
            @Override
            public void onSuccess(Response response, RatingsApply resObj)
            {
                // No stored rating means the user has not rated yet: every bar resets to 0 and
                // becomes clickable, the total row hides, and submit shows its active image.
                if (resObj == null || resObj.data == null || resObj.data.ratings == null){
                    //配置默认
                    isEvaluation = true;
                    classbar.setStar(0);
                    teacherbar.setStar(0);
                    solvebar.setStar(0);
                    rewardbar.setStar(0);
                    efficiencybar.setStar(0);
                    tvClassBar.setText("0"+"分");
                    tvTeacherBar.setText("0"+"分");
                    tvSolveBar.setText("0"+"分");
                    tvRewardBar.setText("0"+"分");
                    tvEfficiencydBar.setText("0"+"分");
                    llTotal.setVisibility(View.GONE);
                    submit.setImageResource(R.drawable.net_submit);
                    //设置评分可用
                    classbar.setmClickable(true);
                    teacherbar.setmClickable(true);
                    solvebar.setmClickable(true);
                    rewardbar.setmClickable(true);
                    efficiencybar.setmClickable(true);
                    return;

                }
                isEvaluation = false;

                // Server scores are on the doubled scale, so they are halved for stars: 7 becomes
                // 3.5 stars. Indexes 0–3 are read unconditionally; index 4 only when at least five
                // ratings came back.
                classbar.setStar((float) resObj.data.ratings.get(0).score/2);
                teacherbar.setStar((float) resObj.data.ratings.get(1).score/2);
                solvebar.setStar((float) resObj.data.ratings.get(2).score/2);
                rewardbar.setStar((float) resObj.data.ratings.get(3).score/2);
                if (resObj.data.ratings.size()>=5) {
                    efficiencybar.setStar((float) resObj.data.ratings.get(4).score/2);
                }

                tvClassBar.setText(resObj.data.ratings.get(0).score+"分");
                tvTeacherBar.setText(resObj.data.ratings.get(1).score+"分");
                tvSolveBar.setText(resObj.data.ratings.get(2).score+"分");
                tvRewardBar.setText(resObj.data.ratings.get(3).score+"分");
                if (resObj.data.ratings.size()>=5) {
                    tvEfficiencydBar.setText(resObj.data.ratings.get(4).score+"分");
                }
                llTotal.setVisibility(View.VISIBLE);
                submit.setImageResource(R.drawable.net_ypj);
                //设置评分不可用
                classbar.setmClickable(false);
                teacherbar.setmClickable(false);
                solvebar.setmClickable(false);
                rewardbar.setmClickable(false);
                efficiencybar.setmClickable(false);
                // Placeholders stay until getCourseTotal_get answers; if that request fails they
                // remain "-".
                tvEvaluateTotal.setText("-");
                tvTotalScore.setText("-");
                getCourseTotal_get();
            }

            @Override
            public void onError(int code, String error)
            {
            }
        });
    }

    private void getCourseTotal_get() {
        LorlevexApiMgr.getCourseTotal_get(courseId, new ZResponse<TotalRatingsApply>(TotalRatingsApply.class)
        {
            @Override
            public void onSuccess(Response response, TotalRatingsApply resObj)
            {
                // Count and average are shown as the strings the server sent; an empty reply
                // leaves the placeholders.
                if (resObj == null || resObj.data == null){
                    return;
                }

                tvEvaluateTotal.setText(resObj.data.num);
                tvTotalScore.setText(resObj.data.average);
            }

            @Override
            public void onError(int code, String error)
            {
            }
        });
    }

    //播放下一个视频
    private void playNextVideo()
    {

        // Views are always refreshed from the new detail. Playback is held back only on the very
        // first load, where the user starts it with the play button.
        initData();

        if (isFirst)
        {//第一次加载不播放
            return;
        }
        switchPlay();
    }

    //初始化数据
    private void initData() {

        try {
            if(null != courseDetail) {
                // Seeking is locked again for each new detail unless the course is finished or
                // recorded, since the player may still be in free mode from the last video.
                if (studyStatus != 2 && recordStatus != 1) {
                    player.setProgressNotFreeScroll();
                }
                rlPlayControl.setVisibility(View.VISIBLE);
                setToolbarTitle(courseDetail.name + "");
                // The course name is stored under the preference key "calssname" as spelled here.
                SPUtil.putString("calssname",""+courseDetail.name);
                ImageLoaderUtils.displayImage(mActivity, DYJYUrlMgr.getFullImageUrl(courseDetail.courseCover), ivVideoCover);
                if (courseDetail != null)
                {
                    title.setText(courseDetail.name);

                    // An empty value and the literal text "null" both count as missing here and in
                    // the similar checks below.
                    if (!TextUtils.isEmpty(courseDetail.introduction) && !"null".equals(courseDetail.introduction))
                    {
                        classcontent.setText(courseDetail.introduction);
                        classshow.setVisibility(View.VISIBLE);
                        classcontent.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        classshow.setVisibility(View.GONE);
                        classcontent.setVisibility(View.GONE);
                    }

                    // A teacher list wins over the plain profile text. If neither exists, the
                    // teacher views keep whatever visibility they had before.
                    if (courseDetail.listTeacherInfo != null && courseDetail.listTeacherInfo.size() > 0)
                    {
                        teachershow.setVisibility(View.VISIBLE);
                        teachercontent.setVisibility(View.VISIBLE);
                        tv_teachercontent.setVisibility(View.GONE);
                        teacheradapter.setDatas(courseDetail.listTeacherInfo);
                    }
                    else if (!TextUtils.isEmpty(courseDetail.teacherProfile) && !"null".equals(courseDetail.teacherProfile))
                    {
                        teachershow.setVisibility(View.VISIBLE);
                        tv_teachercontent.setVisibility(View.VISIBLE);
                        teachercontent.setVisibility(View.GONE);
                        tv_teachercontent.setText(courseDetail.teacherProfile);

                    }

                    if (!TextUtils.isEmpty(courseDetail.categoryName) && !"null".equals(courseDetail.categoryName))
                    {
                        tv_study_type_value.setText(courseDetail.categoryName);
                    }
                    else
                    {
                        tv_study_type_value.setText("暂无");
                    }
                    // A teacher value that is blank after trimming, or that trims to "null", shows
                    // the placeholder.
                    if (!TextUtils.isEmpty(courseDetail.teacher) && !TextUtils.isEmpty(courseDetail.teacher.trim()) && !"null".equals(courseDetail.teacher.trim()))
                    {
                        tv_study_enterprise_value.setText(courseDetail.teacher);
                    }
                    else
                    {
                        tv_study_enterprise_value.setText("暂无");
                    }
                    if (!TextUtils.isEmpty(courseDetail.publishDate) && !"null".equals(courseDetail.publishDate))
                    {
                        tv_cratetime_value.setText(courseDetail.publishDate);
                    }
                    else
                    {
                        tv_cratetime_value.setText("暂无");
                    }
                    tv_classtime_value.setText(courseDetail.showCourseDuration);
                    tv_stduytime_value.setText(courseDetail.creditHour + "学时");
                    // With no assessment type the exam button keeps its previous visibility; only
                    // the value text changes.
                    if (!TextUtils.isEmpty(courseDetail.assessementType))
                    {
                        //项目类型 ： 0  随堂考试
                        if ("0".equals(courseDetail.assessementType))
                        {
                            tv_exam_value.setText("是");
                            tvExam.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            tv_exam_value.setText("否");
                            tvExam.setVisibility(View.GONE);
                        }

                    }
                    else
                    {
                        tv_exam_value.setText("暂无");
                    }
                    // Icons follow the server flags here; after that, onClick flips the flags and
                    // swaps the icons locally.
                    if (courseDetail.isCollected)
                    {
                        collecteddrawable = getResources().getDrawable(R.drawable.netfavorites);
                    }
                    else
                    {
                        collecteddrawable = getResources().getDrawable(R.drawable.netfavorites_n);
                    }
                    if (courseDetail.isZan)
                    {
                        zandrawable = getResources().getDrawable(R.drawable.netlike);
                    }
                    else
                    {
                        zandrawable = getResources().getDrawable(R.drawable.netlike_n);
                    }
                    Favorites.setCompoundDrawablesWithIntrinsicBounds(collecteddrawable, null, null, null);
                    like.setCompoundDrawablesWithIntrinsicBounds(zandrawable, null, null, null);
                    like.setText(courseDetail.zanNum + "点赞");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    Drawable collecteddrawable,zandrawable;

    //切换播放视频
    private void switchPlay() {
        // Playback starts only for a non-empty resource path; otherwise the play button hides and
        // the placeholder cover shows.
        String sdPath = courseDetail.resourcePath;
        if (player != null && !TextUtils.isEmpty(sdPath))
        {
            ivPlay.setVisibility(View.VISIBLE);
            // Spaces are escaped as %20. Absolute http(s) paths play as they are, and any other
            // path is appended to the fixed video base.
            sdPath = sdPath == null ? null : sdPath.replace(" ", "%20");
            if (sdPath.startsWith("http://") || sdPath.startsWith("https://"))
            {
                player.playSwitch(sdPath);
                //学习时间单位为s
                player.seekTo((int) currentPlayTime * 1000, false);
            } else {
                player.playSwitch("http://video.example/dyjy/video/" + sdPath);
                player.seekTo((int) currentPlayTime * 1000, false);
            }
            rlPlayControl.setVisibility(View.GONE);

            // Any pending loops are removed before posting again, so switching videos never leaves
            // two upload or cache loops running.
            handler.removeCallbacks(runnable);
            handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
            handler.postDelayed(runnable, delayMilles);
            handler_local_studyTime.postDelayed(runnable_local_studyTime,delay_local_studyTimes);
        } else {
            ivPlay.setVisibility(View.INVISIBLE);
            ivVideoCover.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
        }
    }



    //传视频学习时间
    public void passLearnTimeToServer()
    {
        // Nothing is sent before the detail exists or for finished or recorded courses.
        // getCurrentPlayTime also refreshes currentPlayTime and skips progress that is not ahead
        // of the last accepted time.
        if (null == courseDetail) return;
        if (courseDetail.studyStatus == 2 || courseDetail.recordStatus == 1) return; // 禁止上传时间
        try
        {

            if (!getCurrentPlayTime()) return;

            // The sent value is captured so that a later success records exactly what the server
            // accepted, even if currentPlayTime has moved on since.
            final long time = currentPlayTime;
            requestTag[4] = LorlevexApiMgr.recordLearnTimeString(courseId, time, new ZStringResponse()
            {
                @Override
                public void onSuccess(Response response, String result)
                {
                    LorlevexVideoUpdateTimeReply reply = GsonUtil.stringToBean(result, LorlevexVideoUpdateTimeReply.class);
                    if (reply.success)
                    {
                        successPlayTime = time;
                    }
                    else
                    {
                        // A failed reply carrying a non-empty plagFlag stops the player. Unless
                        // the user is already leaving, it then shows a non-cancelable alert with
                        // the server message.
                        if (!TextUtils.isEmpty(reply.plagFlag))
                        {
                            if (player != null)
                            {
                                player.stop();
                            }
                            if (isFinish)
                            {
                                return;
                            }
                            try
                            {
                                // Any alert already showing is dismissed before the new one gets
                                // its listener and is shown.
                                zAlert = ZAlert.instance(LorlevexCourseDetailActivity.this);
                                if (zAlert != null && zAlert.isShowing())
                                {
                                    zAlert.dismiss();
                                }
                                zAlert.addSubmitListener(new ZDialog.ZDialogSubmitInterface()
                                {
                                    @Override
                                    public boolean submit()
                                    {
                                        // Confirming the alert stops both loops and all tagged
                                        // requests before finishing, so nothing reports after the
                                        // screen closes.
                                        handler.removeCallbacks(runnable);
                                        handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
                                        ZHttp.cancelRequest(requestTag);
                                        finish();
                                        return true;
                                    }
                                }).setMessage(reply.message).setIsCancelAble(false).show();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                }

                @Override
                public void onError(int code, Call call, Exception e)
                {

                }
            });
            
            // 向新接口上传视频进度
            requestTag[6] = LorlevexApiMgr.recordLearnTimeString2(courseId, time, new ZStringResponse() {
                @Override
                public void onSuccess(Response response, String result) {

                }

                @Override
                public void onError(int code, Call call, Exception e) {

                }
            });


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //学习完毕
    private void passTimeEnd()
    {

        // The end record is skipped under the same finished-or-recorded rule as the uploads.
        if (courseDetail.studyStatus == 2 || courseDetail.recordStatus == 1)
        {
            return; // 禁止上传时间
        }
        requestTag[5] = LorlevexApiMgr.courseRecordEnd(courseId, new ZResponse<LorlevexVideoUpdateTimeReply>(LorlevexVideoUpdateTimeReply.class)
        {
            @Override
            public void onSuccess(Response response, LorlevexVideoUpdateTimeReply resObj)
            {
                // After the server accepts the end, both loops stop and the local cache for this
                // course is deleted, so a later visit resumes from the server value. RESULT_OK
                // then tells the caller something changed.
                handler.removeCallbacks(runnable);
                handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
                //学完后，将该课程从本地删除
                LorleVexTimeMgr.getInstance().removeLocalTimeByCourese(courseId);

                mActivity.setResult(Activity.RESULT_OK);
            }

            @Override
            public void onError(int code, String error)
            {

            }
        });

    }

    //获取当前播放时间
    private boolean getCurrentPlayTime()
    {
        // The player position in milliseconds becomes whole seconds, and courseDuration times 60
        // gives the limit in seconds. After completion, or past the end, the time is clamped: for
        // a duration of 30, a position of 1805000 ms gives 1805, which is clamped to 1800.
        currentPlayTime = player.getCurrentPosition() / 1000;
        long durationTime = (long) (courseDetail.courseDuration*60.0);
        if (isComplete || currentPlayTime > durationTime){
            currentPlayTime = durationTime;
        }

        // The check only applies once both values are non-zero. Example: with successPlayTime 600,
        // a current 600 returns false, while 610 returns true as long as it is within duration
        // plus 60. currentPlayTime is updated even when false is returned, and saveStudyToLocal
        // relies on that.
        if (currentPlayTime != 0 && successPlayTime != 0)
        {
            //未超过上次成功上传的时间，或超出时长60秒以上时，不上传
            if (currentPlayTime > successPlayTime && currentPlayTime <= (durationTime+60))
            {
                
            }
            else
            {
                return false;
            }

        }

        return true;
    }

    /**
     * Set by a successful courseStartRecord and read in onDestroy to decide whether to post the
     * refresh event.
     */
    private boolean isRefresh = false;

    @Override
    public void onClick(View v)
    {
        int vId = v.getId();
        // Submit and refresh work without course detail. Every branch returns, so only one action
        // runs per click.
        if (vId ==R.id.submit) {
            submitEvaluation();
            return;
        } else if(vId ==R.id.tv_refresh) {
            // Refreshing requests the list again with the advanced page index, so each press shows
            // the next page.
            filter();
            return;
        }


        // The like count changes locally without waiting for the server. Removing a like from a
        // count of 0 clears the flag but leaves the count at 0. Example: 5 likes while liked
        // becomes 4 and unliked.
        if (vId == R.id.like){
            if (courseDetail == null) return;
            toggleCollect("zan");
            if (courseDetail.isZan)
            {
                courseDetail.isZan = false;
                if (courseDetail.zanNum!= 0)
                {
                    like.setText(courseDetail.zanNum - 1 + "点赞");
                    courseDetail.zanNum -= 1;
                }
            }
            else
            {
                courseDetail.isZan = true;
                like.setText(courseDetail.zanNum + 1 + "点赞");
                courseDetail.zanNum += 1;
            }
            if (courseDetail.isZan)
            {
                zandrawable = getResources().getDrawable(R.drawable.netlike);
            }
            else
            {
                zandrawable = getResources().getDrawable(R.drawable.netlike_n);
            }
            like.setCompoundDrawablesWithIntrinsicBounds(zandrawable, null, null, null);
            return;

        }

        if (vId ==R.id.Favorites) {
            if (courseDetail == null) return;
            // The collect flag flips locally right after the request is sent, and the icon follows
            // the new flag.
            toggleCollect("collect");
            if (courseDetail.isCollected)
            {
                courseDetail.isCollected = false;
            }
            else
            {
                courseDetail.isCollected = true;
            }
            if (courseDetail.isCollected)
            {
                collecteddrawable = getResources().getDrawable(R.drawable.netfavorites);
            }
            else
            {
                collecteddrawable = getResources().getDrawable(R.drawable.netfavorites_n);
            }
            Favorites.setCompoundDrawablesWithIntrinsicBounds(collecteddrawable, null, null, null);
            return;
        }

        if (vId ==R.id.share) {
            if (courseDetail == null) return;
            String shareTitle; // 分享标题
            // With a className from the launching bundle, the share title names that class;
            // without one, it falls back to the course name.
            if (className == null) {
                shareTitle = courseDetail.name;
            } else {
                shareTitle = "我正在灯塔-山东干部网络学院学习" + className+",邀请你一起来学习。";
            }

            // 分享出去的标题
            String showTitle = courseDetail.name;

            // The shared link points at the content share page for this courseId under
            // HttpUrlLorlevex.SHARE_BASE.
            String s = HttpUrlLorlevex.SHARE_BASE + "/content#/contentShare?id=" + courseId;
            ShareSocialMgr.showWechatAndMomentsShare(mActivity, shareTitle, showTitle, s, "https://app.example/r/cms/qilu/qilu/common/img/wx-icon.png");
            return;
        }



        if (vId ==R.id.iv_play)
        {
            if (player == null || courseDetail == null || courseDetail.resourcePath == null)
            {
                return;
            }

            // The same escaping and base-path rule as in switchPlay. Here the escaped path is
            // written back into courseDetail, so the picture-in-picture data below gets it too.
            courseDetail.resourcePath = (courseDetail.resourcePath == null) ? null : courseDetail.resourcePath.replace(" ", "%20");
            if (courseDetail.resourcePath.startsWith("http://") || courseDetail.resourcePath.startsWith("https://"))
            {
                // play starts at currentPlayTime in milliseconds, for example 120 s gives 120000.
                player.play(courseDetail.resourcePath, ((int) currentPlayTime) * 1000);
            }
            else
            {
                player.play("http://video.example/dyjy/video/" + courseDetail.resourcePath, ((int) currentPlayTime) * 1000);
            }
            rlPlayControl.setVisibility(View.GONE);

            // The loops are posted only on the first play press; switchPlay manages them on its
            // own path.
            if (!isRecord)
            {
                handler.postDelayed(runnable, delayMilles);
                handler_local_studyTime.postDelayed(runnable_local_studyTime,delay_local_studyTimes);
                isRecord = true;
            }

            // RESULT_OK tells the caller that playback was started from this screen.
            mActivity.setResult(Activity.RESULT_OK);
            DtPIPManager.getInstance().setDataPictureTP(
                    courseDetail.categoryName,
                    courseDetail.categoryName,
                    0.0,
                    "123123",
                    courseDetail.resourcePath);
            return;
        }
        if (vId ==R.id.exam)
        {
            // Opens the answer screen only when an assessment id exists; the bundle matches the
            // one used on completion.
            if (courseDetail != null && !TextUtils.isEmpty(courseDetail.assessementId)) {
                Intent intent = new Intent(this, LorlevexAnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "exam");
                bundle.putString("ExamId", courseDetail.assessementId);
                bundle.putString("courseId", courseDetail.id);
                bundle.putString("examStatus", courseDetail.examStatus);
                bundle.putInt("studyStatus", courseDetail.studyStatus);
                bundle.putInt("recordStatus", courseDetail.recordStatus);
                intent.putExtra("data", bundle);
                startActivity(intent);
            } else  {
                ToastUtil.toastShort("无随堂测试");
            }
            return;
        }
        if (vId ==R.id.btn_lorlevex_help)
        {
            switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
            return;
        }



    }

    //开始播放记录
    public void courseStartRecord() {
        // Finished or recorded courses get no start record, so isRefresh stays false for them.
        if (courseDetail.studyStatus == 2 || courseDetail.recordStatus == 1)
            return; // 禁止
        requestTag[7] = LorlevexApiMgr.startPlayRecord(courseId, courseDetail.resourceType, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
               isRefresh = true;
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.toastShort(error);
            }
        });

    }


    public void filter() {


        // speId takes priority over classId; only when both are empty are recommended courses for
        // courseId shown under a different heading.
        if (!TextUtils.isEmpty(speId))
        {
            tvCourseNote.setText("课程列表");
            requestSpecialCourseResources();
        }
         else if(!TextUtils.isEmpty(classId))
        {
            tvCourseNote.setText("课程列表");
            classCourse();
        }else{
            getCourses();
            tvCourseNote.setText("课程推荐");}
    }

    public void getCourses() {
        // The page value in use is sent first and advanced only on success. Example: with
        // totalpages 3 the index goes 0, 1, 2 and back to 0.
        requestTag[8] = LorlevexApiMgr.getCourseList(courseId, page, new ZResponse<ClassDetailBean>(ClassDetailBean.class) {
            @Override
            public void onSuccess(Response response, ClassDetailBean resObj) {

                if (page == resObj.totalpages-1) {
                    page = 0;
                } else {
                    page++;
                }
                adapter.setDatas(resObj.datalist);
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    public void requestSpecialCourseResources() {
        // Same paging rule as getCourses, for the special-course list keyed by speId.
        requestTag[8] = LorlevexApiMgr.specialCourseList(speId, page, 4, new ZResponse<ClassDetailBean>(ClassDetailBean.class) {
            @Override
            public void onSuccess(Response response, ClassDetailBean resObj) {
                if (page == resObj.totalpages-1) {
                    page = 0;
                } else {
                    page++;
                }
                adapter.setDatas(resObj.datalist);//设置数据
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }


    public void classCourse() {
        // Same paging rule, for the category list keyed by classId.
        requestTag[0] = LorlevexApiMgr.courseByCategory(classId, page, 4, new ZResponse<ClassDetailBean>(ClassDetailBean.class) {
            @Override
            public void onSuccess(Response response, ClassDetailBean resObj) {
                if (page == resObj.totalpages-1) {
                    page = 0;
                } else {
                    page++;
                }
                adapter.setDatas(resObj.datalist);//设置数据
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }


    @Override
    public void onWifi()
    {
        // Both network callbacks move the player to the later of the saved resume point and the
        // live position, so a connection change does not rewind.
        player.setPosition(compareCurrentPositionAndPlayTime());
    }

    @Override
    public void onMobile()
    {
        player.setPosition(compareCurrentPositionAndPlayTime());
    }

    @Override
    public void onDisConnect()
    {
    }

    @Override
    public void onNoAvailable()
    {
    }


    @Override
    protected void onToolBarLeftBtnClick()
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed()
    {
        // The upload runs after super.onBackPressed, with isFinish already set, so a plagiarism
        // reply only stops the player and shows no alert.
        super.onBackPressed();
        isFinish = true;
        passLearnTimeToServer();
    }

    private int compareCurrentPositionAndPlayTime()
    {
        int resultMinute = 0;
        try
        {
            long position = player.getCurrentPosition();

            // Returns seconds: with currentPlayTime 120 and a player at 90000 ms, 120000 > 90000
            // gives 120; otherwise the live position divided by 1000. Any exception leaves 0.
            resultMinute = currentPlayTime * 1000 > position ? (int) currentPlayTime : player.getCurrentPosition() / 1000;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return resultMinute;
    }
//保存学习时长到本地
    private void saveStudyToLocal()
    {
        // Called only for its side effect of refreshing currentPlayTime; the upload gate result is
        // ignored, because the local cache takes any positive time.
        getCurrentPlayTime();
        if (!TextUtils.isEmpty(courseId)){
            if (currentPlayTime>0) {
                LorleVexTimeMgr.getInstance().saveTimeToLocalByCourse(currentPlayTime,courseId);
            }
        }

    }
}
