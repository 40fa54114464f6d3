/*
 * Plays one course video, tracks how far the learner has got, and lists the other courses of the
 * same date under the player. onCreate reads courseId and date, loadCourseDetail fetches the
 * course, and getLearnStatusAndPlayNext then merges the server's progress with the locally saved
 * seconds before the views are filled or playback starts. Once playback starts, two
 * self-rescheduling Handler loops run: one sends the position to the server every 10 seconds and
 * the other saves it locally every 5 seconds. After a video ends, the next entry of courseList is
 * copied into the shared course object and played. Every pending request handle is kept in
 * requests, so onDestroy and the other-device dialog can cancel them all together.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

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

import androidx.annotation.Nullable;

import api.UrlUtils;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktLearnStatusReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktSubCourseByIdReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktSubCourseListReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktVideoUpdateTimeReply;
import com.pelvolin.lighthouse10.master.amodule.main.activity.MainActivity;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zplayer.library.ZPlayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.launch.UserSession;
import app.study.adapter.SubCourseListAdapter;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import dtdkt.api.DtdktApi;
import dtdkt.api.StudyTimeStore;
import pip2.CastPipController;

/**
 * 党课播放页：学习进度。
 */
public class DtdktCourseDetailVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.p_2 {
    /**
     * Period of the local-save loop in heartbeatRunnable, in milliseconds, which is half the
     * server-report period in intervalMs.
     */
    private final long heartbeatMs = 5000; // 5秒
    private String date;
    private String courseId;
    private DtdktSubCourseByIdReply.DataBean course;
    private int learnStatus;
    private long playPosition;
    private long lastReportedPosition;
    private boolean started;
    /**
     * Each request kind has its own slot: 0 course detail, 1 status of the current course, 2
     * recommend page, 3 statuses for that page, 4 progress report, 5 end-of-learning record, 6
     * start count, 7 full course list. A new request of the same kind overwrites the older handle.
     */
    private String[] requests = new String[8];
    private SubCourseListAdapter adapter;
    private RelativeLayout controlLayout;
    private ImageView coverImage;
    private ImageView playButton;
    private TextView titleView;
    private TextView belongView;
    private TextView releaseView;
    private TextView durationView;
    private TextView studyHoursView;
    private ZRecyclerView recommendList;
    /**
     * Most recent page returned by loadMoreCourses; its onFinished passes it to
     * getCourseLearnStatus.
     */
    private List<DtdktSubCourseListReply.DataBean> lastPageData;
    /**
     * Total course count reported by the server, compared with the adapter's item count to tell
     * whether more pages remain.
     */
    private int totalElements;
    /**
     * Full list used to move to the next course; loadCourseList replaces it with reply.data, which
     * may be null.
     */
    private List<DtdktSubCourseListReply.DataBean> courseList = new ArrayList<>();
    /**
     * Page of the recommend list; refresh resets it to 0 and getCourseLearnStatus increments it
     * after each page that does not complete the list.
     */
    private int pageIndex = 0;
    /**
     * Passed by loadCourseDetail as the size argument of subCourseList, so one request fetches the
     * whole list.
     */
    private int pageSize = 10000;
    //间隔多少毫秒请求一次当前播放的
    private long intervalMs = 10 * 1000;
    //是否是点击回退按钮时退出界面
    private boolean exiting = false;
    //账号在别的设备学习时的提示框
    private com.zcolin.gui.a_2 progressDialog;
    /**
     * 定时上报播放进度
     */
    private Handler handler = new Handler();
    /**
     * Reschedules itself after each report, so it keeps running until removeCallbacks is called;
     * playVideo removes it before posting so that only one loop is pending.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            reportPlayProgress();
            DtdktCourseDetailVideoPlayActivity.this.handler.postDelayed(this, intervalMs);
        }
    };

    /**
     * Same self-rescheduling pattern as runnable, but it only saves the position locally through
     * reportPlayTime.
     */
    private Handler heartbeatHandler = new Handler();
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            reportPlayTime();
            DtdktCourseDetailVideoPlayActivity.this.heartbeatHandler.postDelayed(this, heartbeatMs);
        }
    };
    /**
     * When true, refreshPlayPosition pins the position to the course length whatever the player
     * reports.
     */
    private boolean limitPlayback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dtdkt_sub_course_detail_video_play1;
    }

    /**
     * 计算播放时间
     */
    private int getMaxLearnedTime() {
        int position = 0;
        try {
            position = (int) (playPosition * 1000 > videoPlayer.getCurrentPosition() ? playPosition : videoPlayer.getCurrentPosition() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * 获取播放器当前时间，并检查是否需要上报进度
     */
    private boolean refreshPlayPosition() {
        playPosition = videoPlayer.getCurrentPosition() / 1000;
        long durationSeconds = (long) (course.courseDuration * 60);
        // 超出课程时长时按课程时长计
        if (limitPlayback || playPosition > durationSeconds) {
            playPosition = durationSeconds;
        }
        // A report is skipped only when both values are non-zero and the position has not moved
        // past the last acknowledged one. Because getLearnStatusAndPlayNext resets
        // lastReportedPosition to 0, the first report for each course always passes.
        if (playPosition != 0 && lastReportedPosition != 0 && (playPosition <= lastReportedPosition || playPosition > durationSeconds + 60)) {
            return false;
        }
        return true;
    }

    /**
     * -1 means the current course has not yet been located in courseList.
     */
    private int currentIndex = -1;

    /**
     * 查找当前视频的index
     */
    private void initCurrentIndex() {
        try {
            if (courseList == null) { // 列表还没有加载，直接退出
                return;
            }
            int totalsize = courseList.size();
            if (currentIndex < 0) {
                for (int i = 0; i < totalsize; i++) {
                    if (courseId.equals(courseList.get(i).id)) {
                        currentIndex = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        try {
            if (course != null) { // 如果拿不到课程数据，不往下进行
                if (learnStatus != 2) {
                    videoPlayer.L0();
                }
                controlLayout.setVisibility(View.VISIBLE);
                setToolbarTitle(course.courseName + "");
                titleView.setText(course.courseName + "");
                ImageLoaderUtils.displayImage(mActivity, UrlUtils.getUrl(course.screenshotPath), coverImage);
                belongView.setText(course.courseName + "");
                // This local date shadows the field date, which keeps the request date sent with
                // every API call.
                String date = DateUtil.format(DateUtil.parse(course.publishTime, "yyyy-MM-dd"), "yyyy-MM-dd");
                releaseView.setText(date + "");

                durationView.setText(course.courseDuration + "");
                studyHoursView.setText(course.courseHours + "");

                CastPipController.getInstance().setSession(course.courseName, course.courseDesc, 0.0, "123123", course.sdPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步播放器播放时间到服务器
     */
    private void syncVideoPlayTime() {
        final String endCourseId = courseId;
        requests[5] = DtdktApi.recordLearnTimeEnd(courseId, playPosition, "1", date, new ZResponse<DtdktVideoUpdateTimeReply>(DtdktVideoUpdateTimeReply.class) {
            @Override
            public void onSuccess(Response response, DtdktVideoUpdateTimeReply reply) {
                StudyTimeStore.getInstance().removeStudyTime(endCourseId);
                mActivity.setResult(Activity.RESULT_OK);
                if (reply.data != null && reply.data.playFlag != null && "1".equals(reply.data.playFlag)) { // 账号已在别的设备学习时提示并退出
                    com.zcolin.gui.a_2.e(mActivity).setIsCancelAble(false).d(new com.zcolin.gui.c_2.c_3() {
                        @Override
                        public boolean submit() {
                            handler.removeCallbacks(runnable);
                            heartbeatHandler.removeCallbacks(heartbeatRunnable);
                            RequestHelper.cancelRequests(requests);
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            startActivity(intent);
                            finish();
                            return true;
                        }
                    }).g("您的账号已在别的设备登录并进行课件学习，不能同时进行学习！").show();
                }
            }

            @Override
            public void onError(int errno, String error) {

            }
        });
    }

    /**
     * 准备播放下一条视频
     */
    private void prepareNextVideo() {
        initData();
        playVideo();
    }

    /**
     * Only steps the index; setDoNext and getLearnStatusAndPlayNext check whether it is still
     * inside the list.
     */
    private void moveToNextVideo() {
        if (courseList == null) {
            videoPlayer.Z0();
        } else {
            currentIndex++;
        }
    }

    /**
     * 获取列表中各课程的学习状态，然后展示列表
     */
    private void getCourseLearnStatus(List<DtdktSubCourseListReply.DataBean> tempList, int loadType) {
        int length = tempList.size();
        String[] ids = new String[length];
        for (int i = 0; i < length; i++) {
            ids[i] = tempList.get(i).id;
        }

        requests[3] = DtdktApi.courseListHaveLearnedStatus(UserSession.getUserId(), date, ids, new ZResponse<DtdktLearnStatusReply>(DtdktLearnStatusReply.class) {
            @Override
            public void onFinished() {
                super.onFinished();
                // loadType 0 replaces the adapter data; any other value appends.
                showCourses(tempList, loadType == 0);
                if (adapter.getItemCount() >= totalElements && adapter.getItemCount() != 0) {
                    recommendList.S(true, 20, adapter.getDatas());
                } else {
                    pageIndex += 1;
                }
            }

            @Override
            public void onSuccess(Response response, DtdktLearnStatusReply reply) {
                if (reply != null && reply.data != null && reply.data.size() > 0) {
                    // Matches by id in a nested loop; an item with no matching status keeps its
                    // own studyStatus.
                    for (DtdktSubCourseListReply.DataBean item : tempList) {
                        for (DtdktLearnStatusReply.DataBean item1 : reply.data) {
                            if (item.id.equals(item1.courseId)) {
                                item.studyStatus = item1.studyStatus;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int errno, String error) {

            }
        });
    }

    /**
     * When currentIndex has run past the end of courseList, no status is fetched. Otherwise it
     * starts from the locally saved seconds, resets lastReportedPosition for the new course and
     * asks the server for its status. The larger of the local and server positions wins: local 200
     * and server 150 gives 200. In onFinished, an index of -1 (first open, or a course not found
     * in the list) only fills the views; any other index also starts playback.
     */
    private void getLearnStatusAndPlayNext() {
        Log.d("http", currentIndex + "---------" + courseList.size());
        if (currentIndex >= courseList.size()) {
            videoPlayer.Z0();
        } else {
            String[] ids = new String[1];
            ids[0] = course.id;
            videoPlayer.L0();
            playPosition = StudyTimeStore.getInstance().getStudyTime(courseId);
            lastReportedPosition = 0;
            requests[1] = DtdktApi.courseListHaveLearnedStatus(UserSession.getUserId(), date, ids, new ZResponse<DtdktLearnStatusReply>(DtdktLearnStatusReply.class) {
                @Override
                public void onFinished() {
                    super.onFinished();
                    if (currentIndex < 0) {
                        initData();
                    } else {
                        prepareNextVideo();
                    }
                }

                @Override
                public void onSuccess(Response response, DtdktLearnStatusReply reply) {
                    try {
                        if (reply != null && reply.data != null && reply.data.size() > 0) {
                            learnStatus = reply.data.get(0).studyStatus;
                            long service_playPosition = reply.data.get(0).studyTimes;
                            playPosition = playPosition > service_playPosition ? playPosition : service_playPosition;
                        } else { // 没有学习记录
                            // No record on the server is treated as status 1.
                            learnStatus = 1;
                        }
                        if (learnStatus == 2) {
                            videoPlayer.K0();
                        } else {
                            videoPlayer.L0();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errno, String error) {

                }
            });
        }
    }

    /**
     * 记录当前播放的进度
     */
    private void reportPlayTime() {
        refreshPlayPosition();
        // 本地保存播放时间
        if (!TextUtils.isEmpty(courseId) && playPosition > 0) {
            StudyTimeStore.getInstance().saveStudyTime(playPosition, courseId);
        }
    }

    /**
     * Order matters: locate the current course, step to the next index, copy that course into
     * course and courseId, then fetch its status and play it.
     */
    private void switchNextVideo() {
        initCurrentIndex();
        moveToNextVideo();
        setDoNext();
        getLearnStatusAndPlayNext();
    }

    /**
     * 设置播放下一个课程的内容
     */
    private void setDoNext() {
        if (currentIndex >= 0 && courseList != null && currentIndex < courseList.size()) {
            courseId = courseList.get(currentIndex).id;
            course.courseDesc = courseList.get(currentIndex).courseDesc;
            course.id = courseList.get(currentIndex).id;
            course.createUserId = courseList.get(currentIndex).createUserId;
            course.createDatetime = courseList.get(currentIndex).createDatetime;
            course.lastUpdateUserId = courseList.get(currentIndex).lastUpdateUserId;
            course.lastUpdateDatetime = courseList.get(currentIndex).lastUpdateDatetime;
            course.courseName = courseList.get(currentIndex).courseName;
            course.courseDesc = courseList.get(currentIndex).courseDesc;
            course.courseHours = courseList.get(currentIndex).courseHours;
            course.screenshotPath = courseList.get(currentIndex).screenshotPath;
            course.sdPath = courseList.get(currentIndex).sdPath;
            course.eduCourseId = courseList.get(currentIndex).eduCourseId;
            course.delFlag = courseList.get(currentIndex).delFlag;
            course.publishMonth = courseList.get(currentIndex).publishMonth;
            course.publishFlag = courseList.get(currentIndex).publishFlag;
            course.publishTime = courseList.get(currentIndex).publishTime;
            course.sort = Integer.parseInt(courseList.get(currentIndex).sort);
            course.courseDuration = Double.parseDouble(courseList.get(currentIndex).courseDuration);
            course.speaker = courseList.get(currentIndex).speaker;
            course.studyGoal = courseList.get(currentIndex).studyGoal;

        } else {
            videoPlayer.Z0();
        }
    }

    /**
     * 播放当前视频
     */
    private void playVideo() {
        String url = course.sdPath;
        if (videoPlayer == null || TextUtils.isEmpty(url)) {
            playButton.setVisibility(View.INVISIBLE);
            coverImage.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
            return;
        }

        playButton.setVisibility(View.VISIBLE);
        if (url != null) {
            url = url.replace(" ", "%20");
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            videoPlayer.B0(url);
            videoPlayer.E0((int) playPosition * 1000, false);
        } else {
            videoPlayer.B0("" + url);
            videoPlayer.E0((int) playPosition * 1000, false);
        }
        controlLayout.setVisibility(View.GONE);
        markVideoStarted();
        handler.removeCallbacks(runnable);
        heartbeatHandler.removeCallbacks(heartbeatRunnable);
        handler.postDelayed(runnable, intervalMs);
        heartbeatHandler.postDelayed(heartbeatRunnable, heartbeatMs);
    }

    @Override
    protected ZPlayer createPlayer() {
        playButton = getView(R.id.iv_play);
        final ZPlayer player = getView(R.id.view_player);
        coverImage = getView(R.id.iv_video_cover);
        controlLayout = getView(R.id.rl_player_control);
        recommendList = getView(R.id.recyclerview_recommend);
        LinearLayout dtdktSubCourseDetailListHeaderView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dtdkt_sub_course_detail_list_header_view, null);
        titleView = dtdktSubCourseDetailListHeaderView.findViewById(R.id.tv_title);
        belongView = dtdktSubCourseDetailListHeaderView.findViewById(R.id.tv_belong_value);
        releaseView = dtdktSubCourseDetailListHeaderView.findViewById(R.id.tv_release_value);
        durationView = dtdktSubCourseDetailListHeaderView.findViewById(R.id.tv_duration_value);
        studyHoursView = dtdktSubCourseDetailListHeaderView.findViewById(R.id.tv_study_hours_value);
        playButton.setOnClickListener(this);

        adapter = new SubCourseListAdapter();
        recommendList.setAdapter(adapter);
        recommendList.J(true);
        recommendList.p(dtdktSubCourseDetailListHeaderView);
        adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<DtdktSubCourseListReply.DataBean>() {
            @Override
            public void onItemClick(View view, int position, DtdktSubCourseListReply.DataBean item) {
                // Resetting the index to -1 makes initCurrentIndex search again for the clicked
                // id.
                currentIndex = -1;
                courseId = item.id;
                initCurrentIndex();
                setDoNext();
                getLearnStatusAndPlayNext();
            }
        });
        recommendList.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh reloads page 0 of the recommend list and, depending on the player
                // check below, the course detail.
                pageIndex = 0;
                recommendList.setNoMore(false);
                loadMoreCourses(0);
                //重新访问数据
                if (!player.o0()) {
                    loadCourseDetail();
                }
            }

            @Override
            public void onLoadMore() {
                loadMoreCourses(1);
            }
        });
        recommendList.A();
        //设置播放器高宽
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        // Keeps a 670:400 frame: a 1080-pixel-wide screen gives 1080 * 400 / 670 = 644 pixels.
        player.getLayoutParams().height = screenWidth * 400 / 670;
        player.G0(true).P0(false).O0(false).N0(true)
                .Q0(false).H0(new ZPlayer.n_2() {
            @Override
            public void a(boolean isFullScreen) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
            }
        }).r0(new Runnable() {
            @Override
            public void run() {
                // Reports progress, records the end of learning and then moves to the next course,
                // in that order; syncVideoPlayTime reads courseId before switchNextVideo changes
                // it.
                player.K0();
                reportPlayProgress();
                syncVideoPlayTime();
                switchNextVideo();
            }
        }).M0("fitParent").I0(this);

        return player;
    }

    /**
     * 报告播放进度，并检查账号是否在别的设备学习
     */
    public void reportPlayProgress() {
        try {
            if (!refreshPlayPosition()) {
                return;
            }
            long position = playPosition;
            String reportedCourseId = courseId;
            requests[4] = DtdktApi.recordProgress(courseId, position, (long) course.courseDuration, date, "1", new ZResponse<DtdktVideoUpdateTimeReply>(DtdktVideoUpdateTimeReply.class) {
                @Override
                public void onSuccess(Response response, DtdktVideoUpdateTimeReply reply) {
                    if (TextUtils.equals(reportedCourseId, courseId)) {
                        lastReportedPosition = position;
                    }
                    if (reply.data != null && reply.data.playFlag != null && "1".equals(reply.data.playFlag)) {
                        if (videoPlayer != null)
                            videoPlayer.Z0();
                        if (exiting) {
                            return;
                        }
                        try {
                            progressDialog = com.zcolin.gui.a_2.e(mActivity);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            progressDialog
                                    .d(new com.zcolin.gui.c_2.c_3() {
                                        @Override
                                        public boolean submit() {
                                            handler.removeCallbacks(runnable);
                                            heartbeatHandler.removeCallbacks(heartbeatRunnable);
                                            RequestHelper.cancelRequests(requests);
                                            Intent intent = new Intent(mActivity, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                            return true;
                                        }
                                    }).g("您的账号已在别的设备登录并进行课件学习，不能同时进行学习！").setIsCancelAble(false).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onError(int errno, String error) {
                    ToastUtil.toastLong(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载当前分类的所有课程
     */
    public void loadCourseList(int type, final int loadType) {
        if (courseList != null && !courseList.isEmpty()) {
            return;
        }
        requests[7] = DtdktApi.subCourseList(date, pageIndex, type, new ZResponse<DtdktSubCourseListReply>(DtdktSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktSubCourseListReply reply) {
                if (reply != null) {
                    courseList = reply.data;
                }
            }

            @Override
            public void onError(int errno, String error) {

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

    /**
     * exiting is set after super so the report sent on the way out does not open the other-device
     * dialog.
     */
    @Override //重写该方法处理触屏返回键
    public void onBackPressed() {
        super.onBackPressed();
        exiting = true;
        reportPlayProgress();
    }

    /**
     * The encoded URL is written back into course.sdPath, so later calls see the encoded form.
     * started keeps later clicks from posting the loops and the start count again.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            if (videoPlayer != null && course != null && course.sdPath != null) {
                String url = course.sdPath;
                if (url != null) {
                    url = url.replace(" ", "%20");
                }
                course.sdPath = url;

                if (course.sdPath.startsWith("http://") || course.sdPath.startsWith("https://")) {
                    videoPlayer.A0(course.sdPath, (int) playPosition * 1000);
                } else {
                    videoPlayer.A0("" + course.sdPath, (int) playPosition * 1000);
                }
                controlLayout.setVisibility(View.GONE);
                if (!started) {
                    markVideoStarted();
                    handler.postDelayed(runnable, intervalMs);
                    heartbeatHandler.postDelayed(heartbeatRunnable, heartbeatMs);
                    started = true;
                }
                mActivity.setResult(Activity.RESULT_OK);
            }
        }
    }

    /**
     * Both the courseId and currentDate extras are required; without either one the page closes
     * before any request is sent.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBundle != null) {
            courseId = mBundle.getString("courseId");
            date = mBundle.getString("currentDate");
        }

        if (courseId == null || date == null) {
            ToastUtil.toastShort("");
            finish();
            return;
        }
        ActivityRouter.finishActivity(DtdktCourseDetailVideoPlayActivity.class);
        loadCourseDetail();
    }

    /**
     * Stops both loops and cancels every request slot before the base class tears down, so neither
     * loop fires after the page is gone.
     */
    @Override
    protected void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.s0();
        }
        handler.removeCallbacks(runnable);
        heartbeatHandler.removeCallbacks(heartbeatRunnable);
        RequestHelper.cancelRequests(requests);
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Sends the current position whenever the page loses focus, as long as a player exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.u0();
            reportPlayProgress();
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
    protected void onStop() {
        super.onStop();
        if (videoPlayer != null) {
            videoPlayer.Z0();
        }
    }

    /**
     * 展示推荐课程列表
     *
     * @param isRefresh true刷新，false加载更多
     */
    public void showCourses(List<DtdktSubCourseListReply.DataBean> list, boolean isRefresh) {
        if (adapter == null) {
            adapter = new SubCourseListAdapter();
            recommendList.setAdapter(adapter);
        }

        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    /**
     * onFinished runs after success or error, but it continues only when course is set: it fetches
     * the learn status and then the full course list. A failed reload keeps any earlier course.
     */
    private void loadCourseDetail() {
        requests[0] = DtdktApi.findSubCourseById(courseId, new ZResponse<DtdktSubCourseByIdReply>(DtdktSubCourseByIdReply.class) {
            @Override
            public void onSuccess(Response response, DtdktSubCourseByIdReply reply) {
                try {
                    course = reply.data;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errno, String error) {

            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (course != null) {
                    getLearnStatusAndPlayNext();
                    loadCourseList(pageSize, 1);
                }
            }
        });
    }

    /**
     * Long.valueOf throws NumberFormatException for a non-numeric courseId; the reply is ignored
     * either way.
     */
    public void markVideoStarted() {
        requests[6] = DtdktApi.addTimeCount(Long.valueOf(courseId), "", new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanDtdkt reply) {
            }

            @Override
            public void onError(int errno, String error) {
            }
        });
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();

    }

    /**
     * 加载推荐课程列表
     *
     * @param loadType 0刷新，1加载更多
     */
    public void loadMoreCourses(final int loadType) {
        requests[2] = DtdktApi.subCourseList(date, pageIndex, 20, new ZResponse<DtdktSubCourseListReply>(DtdktSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktSubCourseListReply reply) {
                if (reply != null) {
                    lastPageData = reply.data;
                    totalElements = reply.totalelements;
                }
            }

            @Override
            public void onError(int errno, String error) {
                showCourses(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (lastPageData != null && !lastPageData.isEmpty()) {
                    getCourseLearnStatus(lastPageData, loadType);
                }
                recommendList.W();
            }
        });
    }

    /**
     * Moves the player's position to the furthest point reached, in seconds, as computed by
     * getMaxLearnedTime.
     */
    @Override
    public void b() {
        videoPlayer.setPosition(getMaxLearnedTime());
    }

    @Override
    public void e() {
        videoPlayer.setPosition(getMaxLearnedTime());
    }

    @Override
    public void d() {
    }

    @Override
    public void c() {
    }
}
