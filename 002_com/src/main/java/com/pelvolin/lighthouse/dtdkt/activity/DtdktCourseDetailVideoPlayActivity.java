/*
 * Plays one course video from a day's course list, shows its details above a list of that day's
 * courses, and reports study progress to the server. onCreate reads the course id and date, and
 * requestVideoDetail loads the detail. That leads to requestVideoStatus, which merges local and
 * server progress and decides whether seeking is free, and to a one-time fetch of the whole list
 * used to step from course to course. Starting playback, tapping a list item and finishing a video
 * all go through the shared courseDetail, currentCourseIndex and currentPlayTime fields. Two
 * handler loops upload progress every ten seconds and cache it locally every five seconds. A
 * server reply saying study is running on another device stops playback and sends the user to the
 * main screen.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.app.Activity;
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
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktSubCourseListAdapter;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktStudyTimeMgr;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktLearnStatusReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSubCourseByIdReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSubCourseListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktVideoUpdateTimeReply;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zplayer.library.ZPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

public class DtdktCourseDetailVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.OnNetChangeListener {
    private ImageView                                   ivVideoCover, ivPlay;
    private TextView                                    tvTitle, tvBelongValue, tvReleaseValue, tvDurationValue, tvStudyHoursValue;
    private RelativeLayout                              rlPlayControl;
    /**
     * Detail of the course now shown or playing. It is loaded once by id, and later courses
     * overwrite its fields in place from courseAllData, so it must be non-null before any switch.
     */
    private DtdktSubCourseByIdReply.DataBean            courseDetail;
    /**
     * Total count reported by the paged list request, compared with the adapter's item count to
     * decide when paging stops.
     */
    private int                                         totalelements;
    /**
     * Items of the most recent page only; requestLearnStatus and the list display read them after
     * each page request.
     */
    private List<DtdktSubCourseListReply.DataBean>      courseData;
    /**
     * The whole day's list, fetched once with a large page size. The course order used for
     * automatic next-video playback and for locating a tapped item comes from here.
     */
    private List<DtdktSubCourseListReply.DataBean>      courseAllData     = new ArrayList<>();
    private ZRecyclerView                               zRecyclerView;
    private DtdktSubCourseListAdapter                   mRecyclerViewAdapter;
    private String                                      currentDate;
    /**
     * Seconds last accepted by the server for the current course. It is reset to 0 whenever a
     * course's status is requested, so the first upload for a course is never skipped.
     */
    private long                                        successPlayTime;// 最后一次成功往服务器传的时间
    /**
     * Playback position in seconds, not milliseconds; it is multiplied by 1000 wherever it is
     * handed to the player.
     */
    private long                                        currentPlayTime;// 当前视频的播放时间
    private boolean                                     isComplete;     // 是否播放完成
    private int                                         studyStatus;    //课程学习状态 1未学习 2已学习
    /**
     * Each request kind has its own slot, so onDestroy can cancel them at once, except the progress
     * upload in slot 4. A new request of the same kind overwrites its slot; slots 0 to 7 are used.
     */
    private String[]                                    requestTag        = new String[8];
    /**
     * Next page to request for the visible list. Refresh resets it to 0, and it only advances
     * after a page's status merge finds more items left.
     */
    private int                                         mPage             = 0;
    /**
     * Page size for the single full-list fetch, large enough to pull the whole day's list in one
     * request.
     */
    private int                                         mPageSize         = 10000;
    /**
     * Interval of the server upload loop: 10 000 ms.
     */
    private long                                        delayMilles       = 1000 * 10;
    /**
     * Set once the progress loops have been started, so that pressing play again does not post the
     * runnables a second time.
     */
    private boolean                                     isRecord;
    private ZAlert                                      zAlert;
    /**
     * When true, an upload reply that flags play elsewhere still stops the player but opens no
     * dialog. It is set on back press and in onDestroy, while the screen is going away.
     */
    private boolean                                     isFinish          = false;
    private String                                      courseId;
    /**
     * Position of courseId inside courseAllData. -1 means not located yet, and requestVideoStatus
     * uses it to choose between only showing details and starting playback at once.
     */
    private int                                         currentCourseIndex=-1;
    @Override public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    /**
     * Pausing also uploads the current position, so progress is saved whenever the screen leaves
     * the foreground.
     */
    @Override public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
            passLearnTimeToServer();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        if (player != null) {
            player.stop();
        }
    }

    @Override protected void onDestroy() {
        if (player != null) {
            player.onDestroy();
        }
        handler.removeCallbacks(runnable);
        handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
        // The last progress upload is left running so it still reaches the server; isFinish keeps
        // its reply from opening a dialog.
        isFinish = true;
        requestTag[4] = null;
        ZHttp.cancelRequest(requestTag);
        if (zAlert != null) {
            zAlert.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Both extras are required; without either one the screen closes before any request is made.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBundle != null) {
            courseId = mBundle.getString("courseId");
            currentDate = mBundle.getString("currentDate");
        }
        if (courseId == null || currentDate == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        // Registers this activity class with the picture-in-picture manager before loading the
        // course detail.
        dtPIPManager.setActClass(DtdktCourseDetailVideoPlayActivity.class);
        requestVideoDetail();
    }

    @Override protected int getContentViewId() {
        return R.layout.activity_dtdkt_sub_course_detail_video_play1;
    }

    /**
     * Finds the player and cover views, builds the list with its detail header, and wires the list
     * and player callbacks. The configured player is returned to the base class.
     */
    @Override protected ZPlayer initPlayer() {
        ivPlay = (ImageView) getView(R.id.iv_play);
        final ZPlayer player = (ZPlayer) getView(R.id.view_player);
        ivVideoCover = (ImageView) getView(R.id.iv_video_cover);
        rlPlayControl = (RelativeLayout) getView(R.id.rl_player_control);
        zRecyclerView = (ZRecyclerView) getView(R.id.recyclerview_recommend);
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dtdkt_sub_course_detail_list_header_view, null);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvBelongValue = (TextView) headerView.findViewById(R.id.tv_belong_value);
        tvReleaseValue = (TextView) headerView.findViewById(R.id.tv_release_value);
        tvDurationValue = (TextView) headerView.findViewById(R.id.tv_duration_value);
        tvStudyHoursValue = (TextView) headerView.findViewById(R.id.tv_study_hours_value);

        ivPlay.setOnClickListener(this);
        mRecyclerViewAdapter = new DtdktSubCourseListAdapter();
        zRecyclerView.setAdapter(mRecyclerViewAdapter);
        zRecyclerView.setIsLoadMoreEnabled(true);
        zRecyclerView.addHeaderView(headerView);
        // A tap resets the index so getNextCourseIndex searches for the tapped id, then copies
        // that item into courseDetail. After the status request, the index is 0 or more, so the
        // video starts without a press on play.
        mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DtdktSubCourseListReply.DataBean>() {
            @Override public void onItemClick(View covertView, int position, DtdktSubCourseListReply.DataBean data) {
                currentCourseIndex=-1;
                courseId = data.id;
                getNextCourseIndex();
                setNextVideoData();
                requestVideoStatus();
            }
        });

        // Refresh reloads page 0 and, while nothing is playing, reloads the detail as well. That
        // chain ends in initData, so the header and cover are redrawn.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override public void onRefresh() {
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
                if (!player.isPlaying()) {
                    requestVideoDetail();
                }

            }

            @Override public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        // Asks the list to refresh through its pull-refresh handling.
        zRecyclerView.refreshWithPull();

        // Keeps the player at a 670:400 width-to-height ratio; on a 1080-pixel-wide screen, 1080 *
        // 400 / 670 gives a height of 644.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;

        player.setNetChangeListener(true)/*开启监听网络变化的广播接收器 {@link #onWifi()} {@link #onMobile()} {@link #onDisConnect()} {@link #onNoAvailable()}*/
              .setShowTopControl(false)     /*是否显示顶部控制栏*/
              .setShowCenterfullTP(false)   /*设置是否显示视频模块的标题和电池条*/
              .setShowCenterControl(true)
              .setSupportGesture(false)
              .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                  @Override
                  public void onFullScreen(boolean isFullScreen) {
                      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                  }
              })
              .onComplete(new Runnable() {
                  @Override
                  public void run() {
                      // 视频播放完成回调
                      player.setProgressFreeScroll();
                      passLearnTimeToServer();
                      passTimeEnd();
                      switchNextVideo();

                  }
              }) .setScaleType("fitParent")
                .setOnNetChangeListener(this);

        return player;
    }

    /**
     * Locates the current course if needed, steps one forward and loads it. Once the index passes
     * the end of the list, setNextVideoData stops the player and requestVideoStatus returns early,
     * so playback ends after the last course.
     */
    private void switchNextVideo() {
        getNextCourseIndex();
        plusNextCourseIndex();
        setNextVideoData();
        requestVideoStatus();
    }

    /**
     * Searches courseAllData only while the index is negative. An index already set is kept, and
     * an id not found in the list leaves it at -1.
     */
    private void getNextCourseIndex() {
        try{
            if(courseAllData ==null)                return;
            int allSize = courseAllData.size();
            if(currentCourseIndex<0){
                for (int i = 0; i < allSize; i++) {
                    if(courseId.equals(courseAllData.get(i).id)){
                        currentCourseIndex=i;
                        return;
                    }
                }
            }
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * Advances without a bounds check; setNextVideoData and requestVideoStatus handle an index
     * equal to the list size.
     */
    private void plusNextCourseIndex() {
        if(courseAllData==null){
            player.stop();
            return;
        }
        currentCourseIndex++;
    }

    /**
     * Copies every field of the list item at currentCourseIndex into the existing courseDetail
     * object instead of loading a new detail. Any index outside the list stops the player.
     */
    private void setNextVideoData() {
        if(currentCourseIndex>=0&&courseAllData != null && currentCourseIndex <courseAllData.size() ) {
            courseId = courseAllData.get(currentCourseIndex).id;
            courseDetail.courseDesc = courseAllData.get(currentCourseIndex).courseDesc;
            courseDetail.id=courseAllData.get(currentCourseIndex).id;
            courseDetail.createUserId=courseAllData.get(currentCourseIndex).createUserId;
            courseDetail.createDatetime=courseAllData.get(currentCourseIndex).createDatetime;
            courseDetail.lastUpdateUserId=courseAllData.get(currentCourseIndex).lastUpdateUserId;
            courseDetail.lastUpdateDatetime=courseAllData.get(currentCourseIndex).lastUpdateDatetime;
            courseDetail.courseName=courseAllData.get(currentCourseIndex).courseName;
            courseDetail.courseDesc=courseAllData.get(currentCourseIndex).courseDesc;
            courseDetail.courseHours=courseAllData.get(currentCourseIndex).courseHours;
            courseDetail.screenshotPath=courseAllData.get(currentCourseIndex).screenshotPath;
            courseDetail.sdPath=courseAllData.get(currentCourseIndex).sdPath;
            courseDetail.eduCourseId=courseAllData.get(currentCourseIndex).eduCourseId;
            courseDetail.delFlag=courseAllData.get(currentCourseIndex).delFlag;
            courseDetail.publishMonth=courseAllData.get(currentCourseIndex).publishMonth;
            courseDetail.publishFlag=courseAllData.get(currentCourseIndex).publishFlag;
            courseDetail.publishTime=courseAllData.get(currentCourseIndex).publishTime;
            // The list item holds sort and duration as text. A value that is not a number makes
            // these parse calls throw NumberFormatException, and nothing here catches it.
            courseDetail.sort=Integer.parseInt(courseAllData.get(currentCourseIndex).sort);
            courseDetail.courseDuration=Double.parseDouble(courseAllData.get(currentCourseIndex).courseDuration);
            courseDetail.speaker=courseAllData.get(currentCourseIndex).speaker;
            courseDetail.studyGoal=courseAllData.get(currentCourseIndex).studyGoal;
        }else{
            player.stop();
        }
    }

    /**
     * Only the play button is handled. The video starts at the saved position, and the first press
     * also starts both progress loops and records a view count.
     */
    @Override public void onClick(View view) {
        if (view.getId() == R.id.iv_play) {//单击播放
            if (player == null || (courseDetail == null || courseDetail.sdPath == null)) {
                return;
            }
            courseDetail.sdPath = courseDetail.sdPath == null ? null : courseDetail.sdPath.replace(" ", "%20");
            if (courseDetail.sdPath.startsWith("http://") || courseDetail.sdPath.startsWith("https://")) {
                // The cast applies to currentPlayTime before the multiply, so 95 seconds becomes a
                // start offset of 95 000 ms.
                player.play(courseDetail.sdPath, (int) currentPlayTime * 1000);
            } else {
                player.play("http://media-host.example/dyjy/video/" + courseDetail.sdPath, (int) currentPlayTime * 1000);
            }
            rlPlayControl.setVisibility(View.GONE);
            if(!isRecord){
                passAddTimeCount();
                handler.postDelayed(runnable, delayMilles);
                handler_local_studyTime.postDelayed(runnable_local_studyTime, delay_local_studyTimes);
                isRecord=true;
            }

            // Marks the result as OK so the calling screen learns that playback was started.
            mActivity.setResult(Activity.RESULT_OK);
        }
    }

    /**
     * 课程详情
     */
    private void requestVideoDetail() {
        // The detail reply only fills courseDetail. The follow-up requests run in onFinished and
        // only when a detail is present, so a failed request leaves the screen without details.
        requestTag[0] = DtdktApiMgr.getSubCourseById(courseId, new ZResponse<DtdktSubCourseByIdReply>(DtdktSubCourseByIdReply.class) {
            @Override public void onSuccess(Response response, DtdktSubCourseByIdReply resObj) {
                try {
                    courseDetail = resObj.data;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(int code, String error) {

            }

            @Override public void onFinished() {
                super.onFinished();
                if (courseDetail != null) {
                    requestVideoStatus();
                    // Two-argument overload: fetches the full list once, with the large page size,
                    // into courseAllData.
                    requestCourseResources(mPageSize,1);
                }
            }
        });
    }

    /**
     * 请求视频状态
     */
    private void requestVideoStatus() {
        // Starts from the locally cached seconds and resets successPlayTime, then asks the server
        // for this course's status. The larger of the local and server times becomes the resume
        // point, and a finished course (status 2) may be seeked freely.
        if (courseDetail == null) {
            return;
        }
        Log.d("http",currentCourseIndex+"---------"+ courseAllData.size());
        //如果当前播放课程下标在列表数据的下标范围内则继续请求，否则停止
        if(currentCourseIndex>=courseAllData.size()){
            player.stop();
            return;
        }
        // The status is asked for courseDetail.id, while the local time is read by courseId; after
        // setNextVideoData both hold the same id.
        String[] courseIds = {courseDetail.id};
        // Seeking stays locked until the reply shows the course as finished.
        player.setProgressNotFreeScroll();
        currentPlayTime = DtdktStudyTimeMgr.getInstance().getLocalTimeByCourse(courseId);
        successPlayTime = 0;
        requestTag[1] = DtdktApiMgr.getCourseListHaveLearnedStatus(UserMgr.getHash(), currentDate, courseIds, new ZResponse<DtdktLearnStatusReply>(DtdktLearnStatusReply.class) {
            @Override public void onSuccess(Response response, DtdktLearnStatusReply resObj) {
                try {
                    if (resObj != null && resObj.data != null && resObj.data.size() > 0) {
                        studyStatus = resObj.data.get(0).studyStatus;
                        long studyTimes=resObj.data.get(0).studyTimes;
                        // 比较本地和服务器记录中的时间, 以时间较长的为准
                        currentPlayTime = currentPlayTime > studyTimes ?  currentPlayTime : studyTimes;
                    } else {
                        // An empty reply is treated as not yet studied.
                        studyStatus = 1;
                    }
                    if (studyStatus == 2) {
                        player.setProgressFreeScroll();
                    } else {
                        player.setProgressNotFreeScroll();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
            }

            // The index decides the next step. At -1 (first open, or a tapped id missing from the
            // list) only the details and play button are shown; otherwise the course is switched
            // to and played at once.
            @Override public void onFinished() {
                super.onFinished();
                if (currentCourseIndex < 0) {//第一次进行课件初始化
                    initData();
                } else {
                    playNextVideo();//播放下一个课件
                }
            }
        });
    }

    /**
     * Redraws the header for the new courseDetail and then starts it without waiting for the play
     * button.
     */
    private void playNextVideo() {
        initData();
        switchPlay();
    }

    /**
     * 初始化数据
     */
    private void initData() {//头部布局数据
        // Any exception, such as a missing field, is caught so that a failure in one header field
        // does not crash the screen.
        try {
            if (courseDetail != null) {
                if (studyStatus != 2) {//不是完成状态
                    player.setProgressNotFreeScroll();
                }
                rlPlayControl.setVisibility(View.VISIBLE);
                setToolbarTitle("" + courseDetail.courseName);
                tvTitle.setText("" + courseDetail.courseName);
                ImageLoaderUtils.displayImage(mActivity, DYJYUrlMgr.getFullImageUrl(courseDetail.screenshotPath), ivVideoCover);
                tvBelongValue.setText("" + courseDetail.courseName);
                // Reformats the publish time to the date part only, yyyy-MM-dd.
                Date reqTime = CalendarUtil.parse(courseDetail.publishTime, "yyyy-MM-dd");
                String reqTimeString = CalendarUtil.getDateTime(reqTime, "yyyy-MM-dd");
                tvReleaseValue.setText("" + reqTimeString);
                tvDurationValue.setText(courseDetail.courseDuration + "分钟");
                tvStudyHoursValue.setText(courseDetail.courseHours + "学时");

                DtPIPManager.getInstance().setDataPictureTP(courseDetail.courseName, courseDetail.courseDesc, 0, "123123", courseDetail.sdPath);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for automatic switches. With no video path, the play button is hidden and a placeholder
     * cover is shown. Otherwise the player switches source and seeks to the resume point.
     */
    private void switchPlay() {//播放详情中课件时调用
        String videoUrl = courseDetail.sdPath;
        if (player == null || TextUtils.isEmpty(videoUrl)) {
            ivPlay.setVisibility(View.INVISIBLE);
            ivVideoCover.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
        } else {
            ivPlay.setVisibility(View.VISIBLE);

            videoUrl = videoUrl == null ? null : videoUrl.replace(" ", "%20");
            if (videoUrl.startsWith("http://") || videoUrl.startsWith("https://")) {
                player.playSwitch(videoUrl);
                player.seekTo((int) currentPlayTime * 1000, false);
            } else {
                player.playSwitch("http://media-host.example/dyjy/video/" + videoUrl);
                player.seekTo((int) currentPlayTime * 1000, false);
            }
            rlPlayControl.setVisibility(View.GONE);
            passAddTimeCount();
            // The old callbacks are removed before posting again, so each loop has only one
            // pending run even after many switches.
            handler.removeCallbacks(runnable);
            handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
            handler.postDelayed(runnable, delayMilles);
            handler_local_studyTime.postDelayed(runnable_local_studyTime, delay_local_studyTimes);
            isRecord = true;
        }
    }

    /**
     * Loads one page of 20 for the visible list. type 0 is a refresh that replaces the items, and
     * type 1 appends them. Status flags are merged before any page is shown.
     */
    public void requestCourseResources(int type) {
        requestTag[2] = DtdktApiMgr.getSubCourseList(currentDate, mPage, 20, new ZResponse<DtdktSubCourseListReply>(DtdktSubCourseListReply.class) {
            @Override public void onSuccess(Response response, DtdktSubCourseListReply resObj) {
                if (resObj != null) {
                    // A null reply keeps courseData from the earlier page; onFinished still acts
                    // on it.
                    courseData = resObj.data;
                    totalelements = resObj.totalelements;
                }
            }

            @Override public void onError(int code, String error) {
                courseData = null;
                // A failed refresh clears the list, while a failed load-more keeps the items
                // already shown.
                setDataToRecyclerView(null, type == 0);
            }

            @Override public void onFinished() {
                super.onFinished();
                if (courseData != null && !courseData.isEmpty()) {
                    requestLearnStatus(courseData, type);
                }
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Returns at once once courseAllData has items, so the full list is fetched at most once per
     * screen. The parameter mPageSize hides the field of the same name.
     */
    public void requestCourseResources(int mPageSize,int isAll) {
        if(courseAllData!=null&&courseAllData.isEmpty()==false)  return;
        requestTag[7] = DtdktApiMgr.getSubCourseList(currentDate, mPage, mPageSize, new ZResponse<DtdktSubCourseListReply>(DtdktSubCourseListReply.class) {
            @Override public void onSuccess(Response response, DtdktSubCourseListReply resObj) {
                if (resObj != null && resObj.data != null) {
                    // A null reply keeps the existing list.
                    courseAllData = resObj.data;
                }
            }

            @Override public void onError(int code, String error) {

            }

            @Override public void onFinished() {
                super.onFinished();

            }
        });
    }

    /**
     * Sends every id on the page in one status request, then copies each returned status onto the
     * item with the same id. The cost is page size times reply size comparisons.
     */
    private void requestLearnStatus(final List<DtdktSubCourseListReply.DataBean> courseData, final int type) {
        int size = courseData.size();
        String[] courseIds = new String[size];
        for (int i = 0; i < size; i++) {
            courseIds[i] = courseData.get(i).id;
        }
        requestTag[3] = DtdktApiMgr.getCourseListHaveLearnedStatus(UserMgr.getHash(), currentDate, courseIds, new ZResponse<DtdktLearnStatusReply>(DtdktLearnStatusReply.class) {
            @Override public void onSuccess(Response response, DtdktLearnStatusReply resObj) {
                if (resObj != null && resObj.data != null && resObj.data.size() > 0) {
                    for (DtdktSubCourseListReply.DataBean courseBean : courseData) {
                        for (DtdktLearnStatusReply.DataBean studyStatusBean : resObj.data) {
                            if (courseBean.id.equals(studyStatusBean.courseId)) {
                                courseBean.studyStatus = studyStatusBean.studyStatus;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
            }

            // The page is shown even when the status request fails. Example: with 45 items in
            // total, pages of 20 and 20 raise mPage to 2; after the third page of 5 the count
            // reaches 45 and the list is marked as having no more.
            @Override public void onFinished() {
                super.onFinished();
                setDataToRecyclerView(courseData, type == 0);
                if (mRecyclerViewAdapter.getItemCount() >= totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }
        });
    }

    /**
     * 展示多条数据
     */
    public void setDataToRecyclerView(List<DtdktSubCourseListReply.DataBean> beans, boolean isClear) {
        // Creates the adapter on demand, in case this runs before initPlayer set one.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DtdktSubCourseListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(beans);
        } else {
            mRecyclerViewAdapter.addDatas(beans);
        }
    }

    /**
     * 向服务端传递播放时间
     */
    public void passLearnTimeToServer() {
        try {
            if (!getCurrentPlayTime()) {
                return;
            }
            final long time = currentPlayTime;
            final String uploadCourseId = courseId;

            // The duration is sent as whole minutes: courseDuration is cast to long, dropping any
            // fraction.
            requestTag[4] = DtdktApiMgr.recordLearnTime(courseId, time,(long) courseDetail.courseDuration, currentDate, "1",new ZResponse<DtdktVideoUpdateTimeReply>(DtdktVideoUpdateTimeReply.class) {
                @Override
                public void onSuccess(Response response, DtdktVideoUpdateTimeReply resObj) {
                    if (TextUtils.equals(uploadCourseId, courseId)) {
                        successPlayTime = time;
                    }
                    // playFlag "1" means the server reports study on another device; the player
                    // stops even while the screen is closing.
                    if (resObj.data != null && resObj.data.playFlag != null && "1".equals(resObj.data.playFlag)) {
                        if (player != null) player.stop();
                        if (isFinish) {
                            return;
                        }
                        try {
                            // Only one such dialog is kept: an open one is dismissed before a new
                            // one is built.
                            if(zAlert!=null&&zAlert.isShowing()){
                                zAlert.dismiss();
                            }
                            zAlert = ZAlert.instance(DtdktCourseDetailVideoPlayActivity.this);
                            // Confirming stops both loops, cancels every tagged request and goes
                            // to the main screen. The dialog cannot be cancelled, so this is the
                            // only way out.
                            zAlert.addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    handler.removeCallbacks(runnable);
                                    handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
                                    ZHttp.cancelRequest(requestTag);
                                    Intent intent = new Intent(mActivity, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return true;
                                }

                            }).setMessage("您的账号已在别的设备登录并进行课件学习，不能同时进行学习！").setIsCancelAble(false).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(int code, String error) {
                    // Upload errors are only shown as a toast; the loop keeps running and tries
                    // again on its next run.
                    ToastUtil.toastLong(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tells the server this course has ended at the captured time. On success the course's locally
     * cached time is removed, so a later replay does not resume from the old position.
     */
    private void passTimeEnd() {
        final long time = currentPlayTime;
        final String endCourseId = courseId;
        requestTag[5] = DtdktApiMgr.courseRecordEnd(courseId, time, "1", currentDate, new ZResponse<DtdktVideoUpdateTimeReply>(DtdktVideoUpdateTimeReply.class) {
            @Override
            public void onSuccess(Response response, DtdktVideoUpdateTimeReply resObj) {
                DtdktStudyTimeMgr.getInstance().removeLocalTimeByCourese(endCourseId);
                mActivity.setResult(Activity.RESULT_OK);
                // Same playFlag check as the periodic upload, with the same forced return to the
                // main screen.
                if (resObj.data != null && resObj.data.playFlag != null && "1".equals(resObj.data.playFlag)) {
                    ZAlert.instance(mActivity).setIsCancelAble(false).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            handler.removeCallbacks(runnable);
                            handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
                            ZHttp.cancelRequest(requestTag);
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            startActivity(intent);
                            finish();
                            return true;
                        }
                    }).setMessage("您的账号已在别的设备登录并进行课件学习，不能同时进行学习！").show();
                }
            }

            @Override
            public void onError(int code, String error) {
            }

        });
    }

    /**
     * Sets currentPlayTime from the player, in seconds, and caps it at the course length (minutes
     * times 60; 12.5 gives 750 s). It returns false, meaning skip the upload, when both times are
     * non-zero and the position has not passed successPlayTime. Example: last accepted 120, now
     * 120, so the upload is skipped; now 130, so it is sent.
     */
    private boolean getCurrentPlayTime() {
        currentPlayTime = player.getCurrentPosition() / 1000;
        long durationTime = (long) (courseDetail.courseDuration *60);
        if (isComplete || currentPlayTime > durationTime) {
            currentPlayTime = durationTime;
        }
        return !(currentPlayTime != 0 && successPlayTime != 0 && (currentPlayTime <= successPlayTime || currentPlayTime > durationTime + 60));
    }

    /**
     * Counts a view each time playback of a course starts; the reply is ignored. courseId must be
     * numeric, or Long.valueOf throws NumberFormatException.
     */
    public void passAddTimeCount() {
        requestTag[6] = DtdktApiMgr.addTimeCount(Long.valueOf(courseId), "1", new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanDtdkt resObj) {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * Interval of the local caching loop: 5000 ms, half the server interval.
     */
    private long delay_local_studyTimes = 1000 * 5;
    /**
     * 向服务网络传递数据runnable
     */
    private Handler     handler              = new Handler();
    /**
     * Each run uploads the position and schedules itself again. Only removeCallbacks stops the
     * loop.
     */
    private Runnable    runnable             = new Runnable() {
        @Override public void run() {
            passLearnTimeToServer();
            handler.postDelayed(runnable, delayMilles);
        }
    };

    /**
     * 向本地缓存学习时间 runnable
     */
    private Handler     handler_local_studyTime        = new Handler();
    /**
     * Each run caches the position on the device and schedules itself again, so a crash loses at
     * most about five seconds of progress.
     */
    private Runnable    runnable_local_studyTime       = new Runnable() {
        @Override
        public void run() {
            saveStudyToLocal();
            handler_local_studyTime.postDelayed(runnable_local_studyTime, delay_local_studyTimes);
        }
    };

    /**
     * After the network comes back, the player position is set to the further of the saved time
     * and the actual position.
     */
    @Override public void onWifi() {
        player.setPosition(compareCurrentPositionAndPlayTime());
    }

    @Override public void onMobile() {
        player.setPosition(compareCurrentPositionAndPlayTime());
    }

    @Override public void onDisConnect() {
    }

    @Override public void onNoAvailable() {
    }

    @Override protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }

    /**
     * isFinish is set before the upload, so a reply that flags play elsewhere cannot open a dialog
     * over a closing screen.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        isFinish = true;
        passLearnTimeToServer();
    }

    /**
     * Compares in milliseconds and returns seconds. Example: saved 90 s with the player at 85 000
     * ms gives 90; with the player at 100 000 ms it gives 100. A failure returns 0.
     */
    private int compareCurrentPositionAndPlayTime() {
        int position = 0;
        try {
            // 比较本地和视频播放进度, 以时间较长的为准
            position = currentPlayTime * 1000 > player.getCurrentPosition() ? (int) currentPlayTime : (int) player.getCurrentPosition() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * Refreshes currentPlayTime from the player and caches it under courseId; a zero position or
     * empty id is not stored.
     */
    private void saveStudyToLocal() {
        getCurrentPlayTime();
        if (!TextUtils.isEmpty(courseId) && currentPlayTime > 0) {
            DtdktStudyTimeMgr.getInstance().saveTimeToLocalByCourse(currentPlayTime, courseId);
        }
    }

}
