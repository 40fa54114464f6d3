/*
 * Plays one course video in a ZPlayer, then advances through a course list while reporting study
 * progress to a server and caching it locally. requestCourseInfo loads courseDetail, then
 * requestVideoStatus fetches the learned status and sets the resume point to the larger of the
 * locally saved seconds and the server's studyTimes. On first load it only fills the info views;
 * later calls auto-play the next course. While playing, two self-reposting Handler loops run: one
 * uploads the position every delayMilles, the other saves it locally every five seconds. A server
 * playFlag of "1" stops playback and shows a non-cancelable alert that returns to MainActivity.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.app.Activity;
import android.content.Intent;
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

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorleVexTimeMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseInfoReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexLearnStatusReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexVideoUpdateTimeReply;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zplayer.library.ZPlayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class LorlevexVideoInfoFragment extends BaseFragment implements View.OnClickListener, ZPlayer.OnNetChangeListener {

    private ZPlayer        player;
    private ImageView      ivPlay;
    private RelativeLayout rlPlayControl;
    private ImageView      ivVideoCover;
    private LinearLayout   llLayout;
    private TextView       tvUpdateTime;
    private ImageView      ivLike;
    private TextView       tvLike;
    private ImageView      ivShare;
    private TextView       tvBroadcastTimes;
    private TextView       tvTitle;
    private TextView       tvBelongValue;
    private TextView       tvReleaseValue;
    private TextView       tvDurationValue;
    private TextView       tvStudyHoursValue;

    /**
     * Slots hold tags of in-flight requests (0 info, 1 status, 4 time record, 5 end, 6 count), so
     * the whole array can be passed to ZHttp.cancelRequest before leaving.
     */
    private String[]                                      requestTag          = new String[12];
    /**
     * Status 2 means the course was already learned and unlocks free seeking; an empty status
     * reply sets 1.
     */
    private int                                           studyStatus;
    /**
     * Course currently shown and played; setNextVideoData replaces it with an entry of
     * courseAllData.
     */
    private LorlevexSubCourseListReply.DataBean           courseDetail;
    private String                                        courseId;
    /**
     * Position in seconds, used both as the resume point and as the value uploaded or saved.
     */
    private long                                          currentPlayTime;
    /**
     * When true, a playFlag of "1" in passLearnTimeToServer still stops the player but shows no
     * alert.
     */
    private boolean                                       isFinish            = false;
    private List<LorlevexSubCourseListReply.DataBean>     courseData;
    private List<LorlevexSubCourseListReply.DataBean>     courseAllData       = new ArrayList<>();
    private String                                        sdPath;
    private double                                        courseDuration;
    /**
     * -1 means the current course has not been located in courseAllData yet; requestVideoStatus
     * uses a negative value to pick initData over playNextVideo.
     */
    private int                                           currentCourseIndex  = -1;
    private ZAlert                                        zAlert;
    /**
     * Set on the first play-button tap so the view count and both loops start only once from
     * there.
     */
    private boolean                                       isRecord;
    /**
     * True only during onComplete, so getCurrentPlayTime reports the full course duration for the
     * final upload.
     */
    private boolean                                       isComplete;
    /**
     * Last position in seconds the server accepted for the current course; 0 means nothing
     * uploaded yet.
     */
    private long                                          successPlayTime;
    /**
     * Upload interval in milliseconds, recomputed from the course duration whenever playback
     * starts.
     */
    private long                                          delayMilles         = 30000;
    private Handler                                       handler             = new Handler();
    /**
     * Reposts itself after each upload, so it runs until removeCallbacks is called.
     */
    private Runnable                                      runnable            = new Runnable() {
        @Override
        public void run() {
            passLearnTimeToServer();
            handler.postDelayed(this, delayMilles);
        }
    };
    private final long                                    delay_local_studyTimes = 5 * 1000;
    private Handler                                       handler_local_studyTime = new Handler();
    /**
     * Same self-reposting pattern, saving the position locally every five seconds.
     */
    private Runnable                                      runnable_local_studyTime = new Runnable() {
        @Override
        public void run() {
            saveStudyToLocal();
            handler_local_studyTime.postDelayed(this, delay_local_studyTimes);
        }
    };

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_lorlevex_video_info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        // Both runnables repost themselves; without removing them they would keep firing after the
        // fragment is gone.
        handler.removeCallbacks(runnable);
        handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
        super.onDestroy();
    }

    private void initView() {
        player = getView(R.id.view_player);
        ivPlay = getView(R.id.iv_play);
        rlPlayControl = getView(R.id.rl_player_control);
        ivVideoCover = getView(R.id.iv_video_cover);
        llLayout = getView(R.id.ll_layout);
        tvUpdateTime = getView(R.id.tv_update_time);
        ivLike = getView(R.id.iv_like);
        tvLike = getView(R.id.tv_like);
        ivShare = getView(R.id.iv_share);
        tvBroadcastTimes = getView(R.id.tv_broadcast_times);
        tvTitle = getView(R.id.tv_title);
        tvBelongValue = getView(R.id.tv_belong_value);
        tvReleaseValue = getView(R.id.tv_release_value);
        tvDurationValue = getView(R.id.tv_duration_value);
        tvStudyHoursValue = getView(R.id.tv_study_hours_value);

        // Closes any floating player window and resets the PIP manager before this player is
        // configured.
        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();

        // Keeps a 670:400 aspect ratio; with a 1080 px wide screen, 1080 * 400 / 670 gives 644 px
        // by integer division.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;
        player
                .setNetChangeListener(true)//自动检测网络变化
                .setShowTopControl(false)//设置是否显示顶部控制栏
                .setShowCenterfullTP(false)
                .setShowCenterControl(true)//设置是否显示中间控制栏
                .setSupportGesture(false)//设置是否是支持滑动手势，比如滑动改变音量，亮度，播放位置
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                    @Override
                    public void onFullScreen(boolean fullScreen) {
                        // Runs on every full-screen toggle and clears the flag whichever way
                        // fullScreen goes.
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                    }
                })
                .onComplete(new Runnable() {
                    @Override
                    public void run() {
                        // isComplete is set before the upload so the clamped full duration is
                        // sent, and cleared before switching so the next course's uploads are not
                        // clamped.
                        isComplete = true;
                        player.setProgressFreeScroll();
                        passLearnTimeToServer();
                        passTimeEnd();//记录学习结束
                        isComplete = false;
                        switchNextVideo();
                    }
                })
                .setScaleType("fitParent")//设置视频的图片尺寸
                .setOnNetChangeListener(this);
    }

    /**
     * 请求网课基本信息
     *
     * @param courseId
     */
    public void requestCourseInfo(String courseId) {
        // Stored first because requestVideoStatus looks up the locally saved time by this id.
        this.courseId = courseId;
        requestTag[0] = LorlevexApiMgr.getCourseInfo(courseId, new ZResponse<LorlevexCourseInfoReply>(LorlevexCourseInfoReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexCourseInfoReply resObj) {
                try {
                    // If resObj is null the exception is caught and courseDetail keeps its
                    // previous value.
                    courseDetail = resObj.data;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after success or failure, so the chain continues whenever
                // courseDetail is non-null.
                if (courseDetail != null) requestVideoStatus();
            }
        });
    }

    /**
     * 网课是否学完过
     */
    private void requestVideoStatus() {
        Log.d("http", (currentCourseIndex + "---------" + courseAllData.size()));
        // Past the end of the list playback stops; with index -1 and an empty list, -1 >= 0 is
        // false, so the first course still proceeds.
        if (currentCourseIndex >= courseAllData.size()) {
            player.stop();
            return;
        }
        String[] courseIds = {courseDetail.id};
        // Seeking stays locked until the server says the course was learned.
        player.setProgressNotFreeScroll();
        currentPlayTime = LorleVexTimeMgr.getInstance().getLocalTimeByCourse(courseId);
        requestTag[1] = LorlevexApiMgr.getCourseListHaveLearnedStatus(UserMgr.getHash(), "", courseIds, new ZResponse<LorlevexLearnStatusReply>(LorlevexLearnStatusReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexLearnStatusReply resObj) {
                try {
                    if (resObj == null || resObj.data == null || resObj.data.size() <= 0) {
                        studyStatus = 1;
                    } else {
                        studyStatus = resObj.data.get(0).studyStatus;
                        long timesLearning = resObj.data.get(0).studyTimes;
                        // The larger of local and server time wins; for example local 120 s and
                        // server 90 s resume at 120 s.
                        currentPlayTime = currentPlayTime > timesLearning ? currentPlayTime : timesLearning;
                    }
                    if (studyStatus == 2) {
                        player.setProgressFreeScroll();
                    } else {
                        player.setProgressNotFreeScroll();
                    }
                } catch (Exception c) {
                    c.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // On first load only the info is shown and playback waits for the play button;
                // afterwards the next course plays automatically.
                if (currentCourseIndex < 0) {
                    initData();
                } else {
                    playNextVideo();
                }
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            if (courseDetail != null) {
                if (studyStatus != 2) {
                    player.setProgressNotFreeScroll();
                }
                // Shows the play control so the user can tap iv_play to start.
                rlPlayControl.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).setToolbarTitle(courseDetail.name + "");
                tvTitle.setText(courseDetail.name + "");
                ImageLoaderUtils.displayImage(mActivity, DYJYUrlMgr.getFullImageUrl(courseDetail.courseCover), ivVideoCover);
                tvTitle.setText(courseDetail.name);
                tvBelongValue.setText(courseDetail.introduction);
                tvReleaseValue.setText(courseDetail.createDatetime);
                // courseDuration is in minutes, as the label and the conversion in
                // getCurrentPlayTime both use it.
                tvDurationValue.setText(courseDetail.courseDuration + "分钟");
                tvStudyHoursValue.setText(courseDetail.creditHour + "学时");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放下一个视频
     */
    private void playNextVideo() {
        // Refreshes the views for the new courseDetail before switching the stream.
        initData();
        switchPlay();
    }

    private void switchNextVideo() {
        // Order matters: locate the index (only while it is -1), step it, load that course, then
        // request its status, which stops the player if the index is past the end. With 3 courses
        // and index 2, the index becomes 3, setNextVideoData stops the player and
        // requestVideoStatus returns at 3 >= 3.
        getNextCourseIndex();//获取下一个课程
        plusNextCourseIndex();
        setNextVideoData();
        requestVideoStatus();//请求下一个网课状态
    }

    /**
     * 获取下一个课程，记录课程集合索引
     */
    private void getNextCourseIndex() {
        try {
            if (courseAllData == null) return;
            int allSize = courseAllData.size();
            // The search runs only while the index is negative; if the id is not found the index
            // stays -1 and plusNextCourseIndex makes it 0, so auto-play starts at the first entry.
            if (currentCourseIndex < 0) {
                for (int i = 0; i < allSize; i++) {
                    if (courseId.equals(courseAllData.get(i).id)) {
                        currentCourseIndex = i;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void plusNextCourseIndex() {
        if (courseAllData == null) {
            player.stop();
            return;
        }
        currentCourseIndex++;
    }

    /**
     * 将自动播放的网课的id等数据设置
     */
    private void setNextVideoData() {
        // Out of range the player stops and courseId and courseDetail keep the finished course.
        if (currentCourseIndex < 0 || courseAllData == null || currentCourseIndex >= courseAllData.size()) {
            player.stop();
            return;
        }
        courseId = courseAllData.get(currentCourseIndex).id;
        courseDetail = courseAllData.get(currentCourseIndex);
        // Reset so the new course's first upload is not rejected by the previous course's
        // position.
        successPlayTime = 0;
    }

    /**
     * 切换视频查询
     */
    private void switchPlay() {
        // Local variable that shadows the sdPath field.
        String sdPath = courseDetail.resourcePath;
        if (player == null || TextUtils.isEmpty(sdPath)) {
            ivPlay.setVisibility(View.INVISIBLE);
            ivVideoCover.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
            return;
        }
        ivPlay.setVisibility(View.VISIBLE);
        // Spaces are percent-encoded so the path can be used as a URL.
        sdPath = sdPath == null ? null : sdPath.replace(" ", "%20");
        // Absolute http or https paths play as they are; any other path is appended to a fixed
        // media base URL.
        if (sdPath.startsWith("http://") || sdPath.startsWith("https://")) {
            player.playSwitch(sdPath);
            // currentPlayTime is in seconds and seekTo takes milliseconds, so 95 s becomes 95000.
            player.seekTo(((int) currentPlayTime) * 1000, false);
        } else {
            player.playSwitch("http://media.example/dyjy/video/" + sdPath);
            player.seekTo(((int) currentPlayTime) * 1000, false);
        }

        // The duration is truncated to whole minutes: 0 gives 30 s; 1 to 5 minutes give 30 s per
        // minute (4 gives 120000 ms, 5.5 truncates to 5 and gives 150000 ms); 6 to 10 give 3
        // minutes; 11 to 30 give 5 minutes; above 30 gives 10 minutes; a negative value keeps the
        // previous interval.
        long videoDuration = (long) courseDetail.courseDuration;//网课时长
        if (videoDuration == 0)
            delayMilles = 30 * 1000;
        else if (videoDuration > 0 && videoDuration <= 5)
            delayMilles = 30 * 1000 * videoDuration;//half minutes
        else if (videoDuration > 5 && videoDuration <= 10)
            delayMilles = 180 * 1000;//3 minutes
        else if (videoDuration > 10 && videoDuration <= 30)
            delayMilles = 300 * 1000;//5 minutes
        else if (videoDuration > 30)
            delayMilles = 600 * 1000;//10 minutes
        rlPlayControl.setVisibility(View.GONE);

        // Each switch counts a view and restarts both loops; removing first keeps a second copy of
        // each runnable from being queued.
        passAddTimeCount();
        handler.removeCallbacks(runnable);
        handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
        handler.postDelayed(runnable, delayMilles);
        handler_local_studyTime.postDelayed(runnable_local_studyTime, delay_local_studyTimes);
    }

    /**
     * 增加计数
     */
    public void passAddTimeCount() {
        // courseId must be numeric, since Long.valueOf throws NumberFormatException otherwise; the
        // reply is ignored.
        requestTag[6] = LorlevexApiMgr.addTimeCount(Long.valueOf(courseId), "1", new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * 将学习的时间上传到服务器
     */
    public void passLearnTimeToServer() {
        try {
            // getCurrentPlayTime refreshes currentPlayTime and returns false for a repeated or
            // out-of-range position, which is then not uploaded.
            if (getCurrentPlayTime() == false) {//获取当前播放进度，并与服务器的进度做比较，只能上传准确的记录
                return;
            }
            // Captured so the callback can tell whether the course changed while the request was
            // in flight.
            final long time = currentPlayTime;//当前网络状态下，学习的时间
            final String id = courseId;
            requestTag[4] = LorlevexApiMgr.recordLearnTime(courseId, courseDetail.courseDuration, new ZResponse<LorlevexVideoUpdateTimeReply>(LorlevexVideoUpdateTimeReply.class) {
                @Override
                public void onSuccess(Response response, LorlevexVideoUpdateTimeReply resObj) {
                    // successPlayTime advances only if the same course is still playing.
                    if (TextUtils.equals(id, courseId)) successPlayTime = time;//记录最后一次播放所上传到时间
                    if (resObj.data != null && resObj.data.playFlag != null) {
                        // A playFlag of "1" means the account is studying on another device, so
                        // playback stops and the user must confirm the alert.
                        if ("1".equals(resObj.data.playFlag)) {
                            if (player != null) player.stop();
                            if (isFinish) return;
                            try {
                                zAlert = ZAlert.instance(getActivity());
                                if (zAlert != null && zAlert.isShowing()) zAlert.dismiss();
                                zAlert.addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                    @Override
                                    public boolean submit() {
                                        // Stops both loops and cancels pending requests before
                                        // opening MainActivity and finishing, so nothing keeps
                                        // running for the finished activity.
                                        handler.removeCallbacks(runnable);
                                        handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
                                        ZHttp.cancelRequest(requestTag);
                                        Intent intent = new Intent(mActivity, MainActivity.class);
                                        startActivity(intent);
                                        getActivity().finish();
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
     * 更新当前播放时间
     *
     * @return 是否应该上传服务器
     */
    private boolean getCurrentPlayTime() {
        // getCurrentPosition is in milliseconds; dividing by 1000 gives whole seconds.
        currentPlayTime = player.getCurrentPosition() / 1000;//当前播放位置与播放时间应该是一致到
        // Minutes to seconds, so 12.5 minutes gives 750 s.
        long durationTime = (long) (courseDetail.courseDuration * 60f);//转为秒
        // On completion, or if the player reports more than the listed duration, the position is
        // clamped to that duration.
        if (isComplete || currentPlayTime > durationTime) {//播放完成或者播放时间大于视频显示时间，设置为最大值
            currentPlayTime = durationTime;
        }

        // An upload is refused only when both values are non-zero and the position has not moved
        // past the last accepted one or exceeds the duration by over a minute; with
        // successPlayTime 300, a position of 300 is refused and 330 is allowed. The first upload
        // of a course, with successPlayTime 0, is never refused.
        if (currentPlayTime != 0 && successPlayTime != 0 && (currentPlayTime <= successPlayTime || currentPlayTime > durationTime + 60)) {//相同时间上传过了或者如果超了视频时长1分钟，应不上传
            return false;
        }

        return true;
    }

    /**
     * 将学习的时间保存在本地
     */
    private void saveStudyToLocal() {
        // Called only to refresh currentPlayTime; the upload decision it returns does not matter
        // here.
        getCurrentPlayTime();
        // A zero position or missing id is not saved, so an unstarted course keeps any earlier
        // cached time.
        if (!TextUtils.isEmpty(courseId) && currentPlayTime > 0) {
            LorleVexTimeMgr.getInstance().saveTimeToLocalByCourse(currentPlayTime, courseId);
        }
    }

    /**
     * 上报学习结束，并判断是否在其他设备登录
     */
    private void passTimeEnd() {

        final long time = currentPlayTime;//当前网络状态下，学习的时间
        final String id = courseId;
        // switchNextVideo runs right after this call, so by the time the reply arrives courseId
        // already names the next course; the captured id makes sure the finished course's cache is
        // cleared.
        requestTag[5] = LorlevexApiMgr.courseRecordEnd(courseId, new ZResponse<LorlevexVideoUpdateTimeReply>(LorlevexVideoUpdateTimeReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexVideoUpdateTimeReply resObj) {
                LorleVexTimeMgr.getInstance().removeLocalTimeByCourese(id);
                // Marks the result OK so the calling activity knows study progress was recorded.
                mActivity.setResult(Activity.RESULT_OK);
                if (resObj.data != null && resObj.data.playFlag != null) {
                    if ("1".equals(resObj.data.playFlag)) {
                        ZAlert.instance(mActivity).setIsCancelAble(false).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                handler.removeCallbacks(runnable);
                                handler_local_studyTime.removeCallbacks(runnable_local_studyTime);
                                ZHttp.cancelRequest(requestTag);
                                Intent intent = new Intent(mActivity, MainActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                                return true;
                            }
                        }).setMessage("您的账号已在别的设备登录并进行课件学习，不能同时进行学习！").show();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // No player, course or resource path means nothing can be played.
                if (player == null || courseDetail == null || courseDetail.resourcePath == null) return;
                // The encoded path is written back into courseDetail, so later taps reuse it.
                courseDetail.resourcePath = courseDetail.resourcePath == null ? null : courseDetail.resourcePath.replace(" ", "%20");
                if (courseDetail.resourcePath.startsWith("http://") || courseDetail.resourcePath.startsWith("https://")) {
                    // Playback starts at the resume point, converted from seconds to milliseconds.
                    player.play(courseDetail.resourcePath, ((int) currentPlayTime) * 1000);
                } else {
                    player.play("http://media.example/dyjy/video/" + courseDetail.resourcePath, ((int) currentPlayTime) * 1000);
                }

                long videoDuration = (long) courseDetail.courseDuration;//网课时长
                if (videoDuration == 0)
                    delayMilles = 30 * 1000;
                else if (videoDuration > 0 && videoDuration <= 5)
                    delayMilles = 30 * 1000 * videoDuration;//half minutes
                else if (videoDuration > 5 && videoDuration <= 10)
                    delayMilles = 180 * 1000;//3 minutes
                else if (videoDuration > 10 && videoDuration <= 30)
                    delayMilles = 300 * 1000;//5 minutes
                else if (videoDuration > 30)
                    delayMilles = 600 * 1000;//10 minutes
                rlPlayControl.setVisibility(View.GONE);

                // Only the first tap counts a view and starts the loops; later taps just restart
                // the stream.
                if (!isRecord) {
                    passAddTimeCount();
                    handler.postDelayed(runnable, delayMilles);
                    handler_local_studyTime.postDelayed(runnable_local_studyTime, delay_local_studyTimes);
                    isRecord = true;
                }
                mActivity.setResult(Activity.RESULT_OK);//上课记录时
                break;
        }
    }

    @Override
    public void onWifi() {
        // After a network change playback resumes at the larger of the saved and current
        // positions.
        player.setPosition(compareCurrentPositionAndPlayTime());
    }

    @Override
    public void onMobile() {
        // Same resume rule as for Wi-Fi.
        player.setPosition(compareCurrentPositionAndPlayTime());
    }

    @Override
    public void onDisConnect() {

    }

    @Override
    public void onNoAvailable() {

    }

    /**
     * 比较currentPlayTime和currentPosition的大小，取大的用于播放
     */
    private int compareCurrentPositionAndPlayTime() {
        int position = 0;
        try {
            // Compares in milliseconds but returns seconds; with currentPlayTime 100 and a
            // position of 95000 ms, 100000 > 95000, so 100 is returned. If the player throws, 0 is
            // returned.
            position = (currentPlayTime * 1000) > player.getCurrentPosition() ? ((int) currentPlayTime) : (player.getCurrentPosition() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }
}
