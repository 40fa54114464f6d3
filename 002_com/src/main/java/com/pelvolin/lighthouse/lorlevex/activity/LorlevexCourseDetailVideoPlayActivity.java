/*
 * Shows one course video with a header of course facts and a paged list of related sub-courses,
 * and reports how far the user has watched. onCreate admits only logged-in users holding the
 * ROLE_NC_WEB role who arrive with a courseId. initPlayer wires the views and listeners. Loading
 * the course detail merges locally saved and server-side progress into currentPlayTime, then fills
 * the header and, after the first start, switches playback. While playing, two handler loops run:
 * one uploads progress every 10 s and one saves it locally every 5 s. Each request stores its tag
 * in requestTag so onDestroy can cancel them together.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSubCourseListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorleVexTimeMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.consts.LorlevexConst;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseInfoReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply.DataBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexVideoUpdateTimeReply;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zplayer.library.ZPlayer;

import java.util.List;

import okhttp3.Response;

public class LorlevexCourseDetailVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.OnNetChangeListener {

    private ImageView                   ivPlay;
    private TextView                    tvTeacher;
    private TextView                    tvTeacherDesc;
    private TextView                    tvTitle;
    private TextView                    tvBelongValue;
    private TextView                    tvReleaseValue;
    private TextView                    tvDurationValue;
    private TextView                    tvStudyHoursValue;
    private ImageView                   tvExam;
    /**
     * Request tags are stored by slot: 0 course detail, 2 list page, 4 progress upload, 5 course
     * end, 7 start record; onDestroy and the error dialog cancel the whole array.
     */
    private String[]                    requestTag                     = new String[8];
    private ZRecyclerView               zRecyclerView;
    /**
     * Zero-based page index for the sub-course list; it is reset to 0 on refresh and advanced only
     * after a page arrives that does not yet complete the list.
     */
    private int                         mPage                          = 0;
    private LorlevexSubCourseListAdapter mRecyclerViewAdapter;
    /**
     * Upload period of 10 000 ms, used both for the first post and for each repost by runnable.
     */
    private long                        delayMilles                    = 1000 * 10;
    private boolean                     isFinish                       = false;
    /**
     * Stays true until the player reports prepared or a list item is tapped; while true,
     * playNextVideo fills the header but does not start playback, so the first video waits for a
     * tap on iv_play.
     */
    private boolean                     isFirst                        = true;
    private int                         currentCourseIndex             = -1;
    /**
     * Watch position in seconds, shared by the resume seek, the server upload and the local save;
     * getCurrentPlayTime refreshes it from the player.
     */
    private long                        currentPlayTime;
    private ImageView                   ivVideoCover;
    private RelativeLayout              rlPlayControl;
    private String                      courseId;
    private String                      className;
    private boolean                     isComplete                     = false;
    /**
     * Seconds sent in the last successful upload; getCurrentPlayTime refuses to upload a time that
     * is not past it, and a list item click resets it to 0 so the new course starts fresh.
     */
    private long                        successPlayTime;
    private int                         totalelements;
    private DataBean courseDetail;
    private ZAlert zAlert;
    private Handler handler                                            = new Handler();
    /**
     * Uploads progress, then reposts itself, so it keeps running every delayMilles until one of
     * the removeCallbacks calls stops it.
     */
    private Runnable                    runnable                       = new Runnable() {
        @Override
        public void run() {
            passLearnTimeToServer();
            handler.postDelayed(this, delayMilles);
        }
    };
    private int studyStatus;
    private int recordStatus;
    private List<DataBean> mCourseData;
    /**
     * Guards the iv_play path so the two timer loops are posted only once from there; switchPlay
     * instead removes any pending posts before posting again.
     */
    private boolean isRecord;
    private final long delay_local_studyTimes                          = 1000*5;
    private Handler                     handler_local_studyTime        = new Handler();
    /**
     * Saves progress locally every 5 s on its own handler, so the next open can resume even if a
     * server upload was missed.
     */
    private Runnable                    runnable_local_studyTime       = new Runnable() {
        @Override
        public void run() {
            saveStudyToLocal();
            handler_local_studyTime.postDelayed(this, delay_local_studyTimes);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checks run in order: login, then role, then courseId, and each failure finishes the
        // activity and returns before dtPIPManager is set up.
        if (!UserMgr.isLogin()) {
            ToastUtil.toastShort("请先登录...");
            finish();
            return;
        }

        boolean hasAuthority = false;
        // Scans every role without stopping early; one matching roleName is enough to grant
        // access.
        for (UserInfo.Role role : UserMgr.getCurUserInfo().roles) {
            if (role.roleName.equals("ROLE_NC_WEB")) {
                hasAuthority = true;
            }
        }

        if (!hasAuthority) {
            ToastUtil.toastShort("没有权限");
            finish();
            return;
        }

        // courseId may come only from mBundle; a missing bundle or key leaves it null and ends the
        // activity at the next check.
        if (mBundle != null) {
            courseId = mBundle.getString("courseId");
            className = mBundle.getString("className");
        }

        if (courseId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        dtPIPManager.setActClass(LorlevexCourseDetailVideoPlayActivity.class);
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
            // Leaving the screen uploads the current position right away instead of waiting for
            // the next 10 s tick.
            passLearnTimeToServer();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.onDestroy();
        }
        // Timers are removed and requests cancelled before super.onDestroy so no callback touches
        // the views of a destroyed activity.
        handler.removeCallbacks(runnable);
        handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lorlevex_sub_course_detail_video_play;
    }

    @Override
    protected ZPlayer initPlayer() {
        // Binds the player area, builds the list header from its own layout and connects its click
        // targets to onClick, then configures the player; it returns the configured ZPlayer.
        ivPlay = (ImageView) getView(R.id.iv_play);
        ZPlayer player = (ZPlayer) getView(R.id.view_player);
        ivVideoCover = (ImageView) getView(R.id.iv_video_cover);
        rlPlayControl = (RelativeLayout) getView(R.id.rl_player_control);
        zRecyclerView = (ZRecyclerView) getView(R.id.recyclerview_recommend);
        // The header views live in this inflated layout rather than the activity layout, so they
        // are looked up on headerView.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.lorlevex_sub_course_detail_list_header_view, null);
        tvTeacher = (TextView) headerView.findViewById(R.id.tv_teacher);
        tvTeacherDesc = (TextView) headerView.findViewById(R.id.tv_teacher_note);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvBelongValue = (TextView) headerView.findViewById(R.id.tv_belong_value);
        tvReleaseValue = (TextView) headerView.findViewById(R.id.tv_release_value);
        tvDurationValue = (TextView) headerView.findViewById(R.id.tv_duration_value);
        tvStudyHoursValue = (TextView) headerView.findViewById(R.id.tv_study_hours_value);
        tvExam = (ImageView) headerView.findViewById(R.id.iv_exam);
        tvExam.setOnClickListener(this);

        ivPlay.setOnClickListener(this);
        tvTeacherDesc.setOnClickListener(this);
        tvBelongValue.setOnClickListener(this);

        mRecyclerViewAdapter = new LorlevexSubCourseListAdapter();
        zRecyclerView.setAdapter(mRecyclerViewAdapter);
        zRecyclerView.setIsLoadMoreEnabled(true);
        zRecyclerView.addHeaderView(headerView);

        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();



        // Tapping a sub-course makes it the current course: isFirst becomes false so the detail
        // load will switch playback at once, and successPlayTime goes back to 0 so the old
        // course's upload mark does not block the new one.
        mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DataBean>() {
            @Override
            public void onItemClick(View convertView, int position, DataBean t) {
                isFirst = false;
                currentCourseIndex = -1;
                successPlayTime = 0;
                courseId = t.id;
                requestVideoDetail();
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at page 0 and clears the no-more state before asking for
                // the first page with loadType 0, which replaces the list.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
                // The course detail is reloaded only when nothing is playing, so a pull refresh
                // does not interrupt a running video.
                if (!player.isPlaying()) {
                    requestVideoDetail();
                }

            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        // Starts an initial pull refresh; apart from list item clicks, nothing else here calls
        // requestVideoDetail, so the first detail load depends on the refresh listener above.
        zRecyclerView.refreshWithPull();

        // Sets the player to a 400:670 height-to-width ratio with integer division; a 1080 px wide
        // screen gives 1080 * 400 / 670 = 644 px.
        player.getLayoutParams().height = (ScreenUtil.getScreenWidth(mActivity) * 400) / 670;//设置view的高度
        player.setNetChangeListener(true).setShowTopControl(false).setShowCenterfullTP(false).setShowCenterControl(true)
                .setSupportGesture(false)//设置手势操作
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {//全屏全屏回调
                    @Override
                    public void onFullScreen(boolean isFullScreen) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                    }
                }).onComplete(new Runnable() {
            @Override
            public void run() {

                // On completion, seeking is unlocked, the final position is uploaded, and then the
                // end of the course is reported.
                player.setProgressFreeScroll();
                passLearnTimeToServer();
                passTimeEnd();

            }
        }).onPrepared(new ZPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

                // Once any video is prepared, later detail loads switch playback directly; the
                // server is told that playback started.
                isFirst = false;
                courseStartRecord();

            }
        }).setScaleType("fitParent")//视频展示模式
                .setOnNetChangeListener(this);
        return player;
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The share button only appears after a course detail loads, so courseDetail is normally
        // set here; the title uses tbtpName when it is set, otherwise the course name.
        String title = "";
        if (LorlevexConst.tbtpName != null) {
            title = "我正在灯塔-干部学习网参加" + LorlevexConst.tbtpName + ",邀请你一起来参加";
        } else {
            title = courseDetail.name;
        }

        String content = courseDetail.name;
        String imageUrl = "https://app.portal.example/r/cms/qilu/qilu/common/img/wx-icon.png";
        String shareUrl = HttpUrlLorlevex.SHARE_BASE + "/#/contentShare?id=" + courseId;
        ShareSocialMgr.showWechatAndMomentsShare(mActivity, title, content, shareUrl, imageUrl);
    }

    private void requestVideoDetail() {
        // The detail is stored in onSuccess, while all view and player work waits for onFinished,
        // which runs only after a non-null courseDetail exists.
        requestTag[0] = LorlevexApiMgr.getCourseInfo(courseId, new ZResponse<LorlevexCourseInfoReply>(LorlevexCourseInfoReply.class) {
            @Override
            public void onSuccess(Response call, LorlevexCourseInfoReply resObj) {
                try {
                    courseDetail = resObj.data;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFinished() {
                super.onFinished();
                if (courseDetail != null) {
                    setToolbarRightBtnText("分享");
                    // The exam button is shown only when the course has an assessementId, matching
                    // the check in onClick.
                    if (TextUtils.isEmpty(courseDetail.assessementId)) {
                        tvExam.setVisibility(View.GONE);
                    } else {
                        tvExam.setVisibility(View.VISIBLE);
                    }

                    player.setProgressNotFreeScroll();

                    // The local value is read first and then compared with the server's
                    // studyTimes; for example, a local 300 s and a server 240 s give
                    // currentPlayTime = 300.
                    currentPlayTime = LorleVexTimeMgr.getInstance().getLocalTimeByCourse(courseId);
                    Log.d("timerecord","本地存储时间"+currentPlayTime);
                    studyStatus = courseDetail.studyStatus;
                    recordStatus = courseDetail.recordStatus;
                    long serverTime = courseDetail.studyTimes;
                    // 取本地与服务器记录中较大的进度
                    currentPlayTime = currentPlayTime > serverTime ? currentPlayTime:serverTime;

                    // When studyStatus is 2 or recordStatus is 1, the user may seek freely;
                    // otherwise seeking is locked. The same condition also skips every upload and
                    // record call below.
                    if(studyStatus == 2 || recordStatus == 1){


                        player.setProgressFreeScroll();


                    }else{
                        player.setProgressNotFreeScroll();

                    }

                    playNextVideo();
                }

            }

            @Override
            public void onError(int errorCode, String error) {
                ToastUtil.toastShort(error);
            }
        });

    }

    /**
     * Always refreshes the header; playback switches only when isFirst is false, which means after
     * a list click or after an earlier video was prepared.
     */
    private void playNextVideo() {
        initData();
        if (!isFirst) {
            switchPlay();
        }
    }


    /**
     * Fills the header and cover from courseDetail and shows the play control overlay; any
     * exception while binding is printed and swallowed, so a bad field leaves the header partly
     * filled.
     */
    private void initData() {
        try {


            if (courseDetail != null) {
                // Re-applies the seek lock, since switching courses can leave the player unlocked
                // after an earlier completion.
                if(studyStatus != 2 && recordStatus != 1){
                    player.setProgressNotFreeScroll();

                }
                rlPlayControl.setVisibility(View.VISIBLE);
                setToolbarTitle(courseDetail.name + "");
                // The course name is also saved under the "calssname" key in SPUtil.
                SPUtil.putString("calssname", courseDetail.name + "");
                tvTitle.setText(courseDetail.name + "");
                ImageLoaderUtils.displayImage(mActivity, DYJYUrlMgr.getFullImageUrl(courseDetail.courseCover), ivVideoCover);
                tvTeacher.setText(courseDetail.teacher);
                tvTeacherDesc.setText(courseDetail.teacherProfile);
                tvTitle.setText(courseDetail.name);
                tvBelongValue.setText(courseDetail.introduction);
                tvReleaseValue.setText(courseDetail.publishDate);
                tvDurationValue.setText(courseDetail.courseDuration + "分钟");
                tvStudyHoursValue.setText(courseDetail.creditHour + "学时");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //播放下一段视频
    private void switchPlay() {
        // Playback needs a non-empty resourcePath; otherwise the play button is hidden and a
        // placeholder background is set on the cover.
        String url = courseDetail.resourcePath;
        if (player != null && !TextUtils.isEmpty(url)) {
            ivPlay.setVisibility(View.VISIBLE);
            url = url == null ? null : url.replace(" ", "%20");
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                player.playSwitch("http://video.portal.example/dyjy/video/" + url);
                // Resumes from the merged position: currentPlayTime is cast to int and then
                // scaled, so 125 s seeks to 125000 ms.
                player.seekTo((int) currentPlayTime * 1000, false);
            } else {
                player.playSwitch(url);
                player.seekTo((int) currentPlayTime * 1000, false);
            }
            rlPlayControl.setVisibility(View.GONE);

            // Any pending ticks are removed before posting again, so switching courses repeatedly
            // never leaves two upload or save loops running.
            handler.removeCallbacks(runnable);
            handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
            handler.postDelayed(runnable, delayMilles);
            handler_local_studyTime.postDelayed(runnable_local_studyTime,delay_local_studyTimes);
        } else {
            ivPlay.setVisibility(View.INVISIBLE);
            ivVideoCover.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
        }
    }

    /**
     * 加载课程列表，loadType 为 0 时刷新，否则加载更多
     */
    public void requestCourseResources(final int loadType) {

        // Requests up to 20 VIDEO items of the tbtpId group for page mPage; results are held in
        // mCourseData until onFinished decides whether to set or append them.
        requestTag[2] = LorlevexApiMgr.getSubCourseList(mPage, 20, LorlevexConst.tbtpId, "VIDEO", null, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response call, LorlevexSubCourseListReply resObj) {
                if (resObj != null) {

                    mCourseData = resObj.datalist;
                    totalelements = resObj.totalelements;

                }
            }

            @Override
            public void onError(int errorCode, String error) {
                // On error, a refresh clears the list because setDataToRecyclerView(null, true)
                // replaces the data, while a failed load-more only clears mCourseData.
                mCourseData = null;
                setDataToRecyclerView(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Paging example with totalelements 45: pages 0 and 1 bring the count to 40 and
                // advance mPage to 2; page 2 adds 5, the count reaches 45 and no-more is set. An
                // empty or null page changes neither mPage nor the no-more state.
                if(mCourseData!= null && !mCourseData.isEmpty()){
                    setDataToRecyclerView(mCourseData, loadType == 0);
                    if (mRecyclerViewAdapter.getItemCount() >= totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                    } else {
                        mPage++;
                    }
                }



                // The pull or load-more indicator is always closed, on success and on failure.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });


    }

    /**
     * Recreates the adapter if it is missing, then replaces the data on refresh or appends it on
     * load-more.
     */
    public void setDataToRecyclerView(List<DataBean> datas, boolean isRefresh) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new LorlevexSubCourseListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        if (isRefresh) {
            mRecyclerViewAdapter.setDatas(datas);
        } else {
            mRecyclerViewAdapter.addDatas(datas);
        }
    }

    /**
     * Uploads currentPlayTime only when a detail is loaded, the status allows recording, and
     * getCurrentPlayTime accepts the new value; time is frozen in a final local so successPlayTime
     * records exactly what was sent.
     */
    public void passLearnTimeToServer() {
        if(courseDetail != null){
            if(courseDetail.studyStatus == 2 || courseDetail.recordStatus == 1){
                return;
            }

            try {
                if(!getCurrentPlayTime()){
                    return;
                }
                final long time = currentPlayTime;
                requestTag[4] = LorlevexApiMgr.recordLearnTime(courseId, time, new ZResponse<LorlevexVideoUpdateTimeReply>(LorlevexVideoUpdateTimeReply.class) {
                    @Override
                    public void onSuccess(Response call, LorlevexVideoUpdateTimeReply resObj) {
                        successPlayTime = time;
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        // Any failed upload stops the player. After back was pressed (isFinish),
                        // it returns without a dialog; otherwise a non-cancelable alert appears,
                        // and confirming it stops both timers, cancels the requests and finishes
                        // the activity.
                        if (player != null) {
                            player.stop();
                        }
                        if (isFinish) {
                            return;
                        }
                        try {

                            zAlert = ZAlert.instance(LorlevexCourseDetailVideoPlayActivity.this);
                            if(zAlert!= null && zAlert.isShowing()){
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
                            }).setMessage(error).setIsCancelAble(false).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }else{
            return;
        }
    }
    /**
     * Reports that the course was watched to the end. On success it stops both loops, removes the
     * locally saved time for courseId so the next open starts from the server value, and sets
     * RESULT_OK.
     */
    private void passTimeEnd() {
        if (courseDetail.studyStatus == 2 || courseDetail.recordStatus == 1) {
            return;
        }


        requestTag[5] = LorlevexApiMgr.courseRecordEnd(courseId, new ZResponse<LorlevexVideoUpdateTimeReply>(LorlevexVideoUpdateTimeReply.class) {

            @Override
            public void onSuccess(Response call, LorlevexVideoUpdateTimeReply resObj) {

                handler.removeCallbacks(runnable);

                handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
                LorleVexTimeMgr.getInstance().removeLocalTimeByCourese(courseId);
                mActivity.setResult(RESULT_OK);
            }

            @Override
            public void onError(int errorCode, String error) {
                ToastUtil.toastShort(error);
            }
        });
    }

    /**
     * Converts the player position from milliseconds to seconds and, once past 0, overwrites currentPlayTime,
     * which is also the resume position. The value is capped at the course length (courseDuration
     * is in minutes, so 30 gives 1800 s). It returns true only when the time is 0, nothing has
     * been uploaded yet, or the time is past the last successful upload and within duration + 60
     * s. For example, if successPlayTime is 600 and the player is at 500 s, it returns false and
     * no upload happens.
     */
    private boolean getCurrentPlayTime() {
        long playerTime = player.getCurrentPosition() / 1000;
        if (playerTime > 0) {
            currentPlayTime = playerTime;
        }
        long duration = (long)(courseDetail.courseDuration*60.0F);
        if (isComplete || currentPlayTime > duration) {
            currentPlayTime = duration;
        }
        if (currentPlayTime == 0 || successPlayTime == 0 || (currentPlayTime > successPlayTime && currentPlayTime <= duration + 60)) {

        }else {
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        // Teacher profile and introduction are also shown in full in an alert, since the header
        // may show them only in part.
        switch (v.getId()) {
            case R.id.tv_teacher_note:
                if (courseDetail != null) {
                    ZAlert.instance(this).setMessage(courseDetail.teacherProfile).show();
                }
                break;
            case R.id.tv_belong_value:
                if (courseDetail != null) {
                    ZAlert.instance(this).setMessage(courseDetail.introduction).show();
                }
                break;
            case R.id.iv_play:
                // Starts playback from the cover with play(url, ms) instead of playSwitch, using
                // the same space encoding and base URL prefix as switchPlay; the encoded path is
                // written back into courseDetail.
                if (player == null || courseDetail == null || courseDetail.resourcePath == null) {
                    return;
                }
                courseDetail.resourcePath = courseDetail.resourcePath == null ? null : courseDetail.resourcePath.replace(" ", "%20");
                if (!courseDetail.resourcePath.startsWith("http://") && !courseDetail.resourcePath.startsWith("https://")) {
                   player.play("http://video.portal.example/dyjy/video/" + courseDetail.resourcePath, (int) currentPlayTime * 1000);
                } else {
                    player.play(courseDetail.resourcePath, (int) currentPlayTime * 1000);
                }

                rlPlayControl.setVisibility(View.GONE);
                if(!isRecord){
                    handler.postDelayed(runnable, delayMilles);
                    handler_local_studyTime.postDelayed(runnable_local_studyTime,delay_local_studyTimes);
                    isRecord = true;
                }
                // RESULT_OK is set as soon as playback starts, not only after the end is recorded
                // in passTimeEnd.
                mActivity.setResult(RESULT_OK);
                //悬浮框
                DtPIPManager.getInstance().setDataPictureTP(courseDetail.resourceContent, courseDetail.resourceContent, 0.0, "123123", courseDetail.resourcePath);
                break;
            case R.id.iv_exam:
                // Opens the answer screen in exam mode with the assessment id, packed as a Bundle
                // under the "data" extra.
                if(courseDetail!= null && !TextUtils.isEmpty(courseDetail.assessementId)){
                    Intent intent = new Intent(this, LorlevexAnswerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type","exam");
                    bundle.putString("ExamId",courseDetail.assessementId);
                    intent.putExtra("data",bundle);
                    startActivity(intent);
                }else{
                    ToastUtil.toastShort("无随堂测试");
                }

                break;
        }
    }

    /**
     * Tells the server that playback of this course began, with its resourceType; it is skipped
     * under the same status condition as uploads, and success is ignored.
     */
    public void courseStartRecord() {

        if (courseDetail.studyStatus == 2 || courseDetail.recordStatus == 1) {
            return;
        }
        requestTag[7] = LorlevexApiMgr.startPlayRecord(courseId, courseDetail.resourceType, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {

            @Override
            public void onSuccess(Response call, BaseReplyBeanLorlevex resObj) {

            }

            @Override
            public void onError(int errorCode, String error) {
                ToastUtil.toastShort(error);
            }
        });
    }

    @Override
    public void onWifi() {
        // After a network change the player is positioned at the larger of the saved and the live
        // position, in seconds.
        player.setPosition(compareCurrentPositionAndPlayTime());

    }

    @Override
    public void onMobile() {
        player.setPosition(compareCurrentPositionAndPlayTime());

    }

    @Override
    public void onDisConnect() {

    }

    @Override
    public void onNoAvailable() {

    }


    @Override
    protected void onToolBarLeftBtnClick() {

            onBackPressed();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // isFinish is set before the final upload so an upload error after leaving does not open
        // the blocking alert.
        isFinish = true;
        passLearnTimeToServer();

    }

    /**
     * Returns seconds, picking the larger of currentPlayTime and the player position: with
     * currentPlayTime 120 and the player at 90000 ms it returns 120; at 150000 ms it returns 150.
     * On an exception it returns 0.
     */
    private int compareCurrentPositionAndPlayTime() {
        int currentPosition = 0;
        try {
            if ((currentPlayTime * 1000) > player.getCurrentPosition()) {
                currentPosition = (int) currentPlayTime;
            } else {
                currentPosition = (int) (player.getCurrentPosition() / 1000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentPosition;
    }

    private void saveStudyToLocal(){
        // Called only to refresh currentPlayTime, which also caps it at the duration; its true or
        // false result is ignored, so local saves happen even when an upload would be refused.
        getCurrentPlayTime();
        if(!TextUtils.isEmpty(courseId)){
            // Only positive times are saved, so an unstarted video never overwrites an earlier
            // saved position with 0.
            if(currentPlayTime > 0){
                LorleVexTimeMgr.getInstance().saveTimeToLocalByCourse(currentPlayTime,courseId);
            }else{
                return;
            }
        }else{
            return;
        }
    }
}
