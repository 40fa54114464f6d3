/*
 * Plays one sub-course video, shows its details above a list of related courses, and reports study
 * progress to the server. onCreate checks the passed courseId and currentDate, then starts with
 * requestCourseById. loadCourse walks courseList and copies the next entry into currentCourse
 * before learn status is fetched. refreshPlayer then shows the details and starts playback, which
 * arms two delayed tasks and sends a study-record request. Pause, back and destroy save the watch
 * position and cancel pending work, and each request keeps its cancel token in a fixed slot of
 * requestTokens so onDestroy can cancel them together.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity2;
import com.pelvolin.lighthouse.course.adapter.CourseListAdapter;
import com.pelvolin.lighthouse.course.biz.CourseApi;
import com.pelvolin.lighthouse.course.biz.LearnRecordManager;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktLearnStatusReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSubCourseByIdReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSubCourseListReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktVideoUpdateTimeReply;
import com.pelvolin.lighthouse.resource.util.ImageUrlHelper;
import com.pelvolin.lighthouse.user.biz.UserSession;
import com.zcolin.gui.a_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zplayer.library.ZPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 子课程视频播放页
 */

public class DtdktCourseDetailVideoPlayActivity extends BaseActivity2 implements View.OnClickListener, ZPlayer.e {

    /**
     * Lower bound used by checkProgressValid: when both values are nonzero, a position at or below
     * this one makes the progress invalid.
     */
    long startPosition;
    /**
     * Last known playback position in whole seconds; it is multiplied by 1000 before it reaches
     * the player and compared with getCurrentPosition divided by 1000.
     */
    long playPosition;
    /**
     * Set once playback has started, so onClick does not send a second study record or arm the
     * timers again.
     */
    private boolean started;
    /**
     * When set, checkProgressValid clamps the position to the full course length.
     */
    private boolean finished;
    private ImageView coverImage;
    String courseId;
    int sourceType;
    int selectedIndex;
    private String currentDate;
    private RelativeLayout controlLayout;
    private TextView titleText, belongText, releaseText, durationText, studyHoursText;
    List<DtdktSubCourseListReply.DataBean> subCourseList;
    List<DtdktSubCourseListReply.DataBean> courseList = new ArrayList<>();
    CourseListAdapter adapter;
    ZRecyclerView recommendRecycler;
    a_2 loadingDialog;
    private ImageView playButton;
    /**
     * One cancel token per request kind: 0 course by id, 1 learn status, 2 sub-course list, 3
     * status sync, 4 watch record, 5 time update, 6 study record, 7 recommended list; a new
     * request of the same kind overwrites its slot.
     */
    String[] requestTokens = new String[8];
    int pageNo = 0, pageSize = 10000;
    /**
     * Delay in milliseconds before hideTask runs; recomputed from the course duration whenever
     * playback starts.
     */
    long hideDelay = 30 * 1000;
    boolean backPressed = false;
    /**
     * Position of the playing course within courseList; stays -1 until findCurrentIndex locates
     * courseId.
     */
    int currentIndex = -1;
    /**
     * Separate handlers let hideTask and progressTask be cancelled and re-armed independently.
     */
    Handler handler = new Handler();
    Runnable hideTask = new SaveProgressTask(this);
    /**
     * progressTask runs this many milliseconds after playback starts.
     */
    private final long progressDelay = 5000;
    /**
     * Details of the playing course; requestRecord overwrites its fields in place from courseList,
     * so it must already exist before that is called.
     */
    DtdktSubCourseByIdReply.DataBean currentCourse;
    Handler progressHandler = new Handler();
    Runnable progressTask = new ProgressSyncTask(this);

    void showCourseInfo() {
        try {
            // Does nothing until currentCourse is loaded; any exception, such as an unparsable
            // publishTime, is printed and leaves the remaining views unchanged.
            if (currentCourse != null) {
                if (sourceType != 2) {
                    playerView.h();
                }
                controlLayout.setVisibility(View.VISIBLE);
                setToolbarTitle(currentCourse.courseName + "");
                titleText.setText(currentCourse.courseName + "");
                ImageLoaderUtils.displayImage(activity, ImageUrlHelper.getImageUrl(currentCourse.screenshotPath), coverImage);
                belongText.setText(currentCourse.courseName + "");
                // Parsing and then formatting with the same pattern keeps only the date part of
                // publishTime.
                String date = DateUtil.format(DateUtil.parse(currentCourse.publishTime, "yyyy-MM-dd"), "yyyy-MM-dd");
                releaseText.setText(date + "");
                durationText.setText(currentCourse.courseDuration + "分钟");
                studyHoursText.setText(currentCourse.courseHours + "学时");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void updateVideoTime() {
        // Reports the current playPosition for courseId; the token goes in slot 5.
        requestTokens[5] = CourseApi.updateVideoTime(courseId, playPosition, "1", currentDate, new UpdateTimeCallback2(this, DtdktVideoUpdateTimeReply.class));
    }

    void refreshPlayer() {
        showCourseInfo();
        playVideo();
    }

    /**
     * Steps to the next course; with no list it calls playerView.i() instead and leaves the index
     * alone.
     */
    private void advanceIndex() {
        if (courseList == null) {
            playerView.i();
            return;
        }
        currentIndex++;
    }

    /*****************************************************************************************
     ****************************************查询指定课程***************************************
     ****************************************************************************************/
    void requestCourseById() {
        requestTokens[0] = CourseApi.getCourseById(courseId, new CourseByIdCallback2(this, DtdktSubCourseByIdReply.class));
    }

    /*****************************************************************************************
     ****************************************请求学习记录***************************************
     ****************************************************************************************/
    void requestLearnStatus() {
        Log.d("http", currentIndex + "---------" + courseList.size());
        // An index past the end of the list means there is no next course, so no request is made.
        if (currentIndex >= courseList.size()) {
            playerView.i();
            return;
        }
        String[] courseIds = {currentCourse.id};
        playerView.h();
        // Resumes from the position saved locally for courseId, in seconds.
        playPosition = LearnRecordManager.getInstance().getPosition(courseId);
        requestTokens[1] = CourseApi.getLearnStatus(UserSession.getUserId(), currentDate, courseIds, new LearnStatusCallback2(this, DtdktLearnStatusReply.class));
    }

    void saveProgress() {
        // Called for its side effect of refreshing playPosition from the player; its validity
        // result is ignored here.
        checkProgressValid();
        // Only a positive position for a known course is stored locally, so a fresh start never
        // overwrites a saved position with zero.
        if (!TextUtils.isEmpty(courseId) && playPosition > 0)
            LearnRecordManager.getInstance().savePosition(playPosition, courseId);
    }

    void requestRecord() {
        // An out-of-range index or a missing list aborts before any field is copied.
        if (currentIndex < 0 || courseList == null || currentIndex >= courseList.size()) {
            playerView.i();
            return;
        }
        // From here courseId names the sub-course at currentIndex rather than the one passed in,
        // so later saves and requests apply to it.
        courseId = courseList.get(currentIndex).id;   //子课程id

        currentCourse.courseDesc = courseList.get(currentIndex).courseDesc;
        currentCourse.id = courseList.get(currentIndex).id;
        currentCourse.createUserId = courseList.get(currentIndex).createUserId;
        currentCourse.createDatetime = courseList.get(currentIndex).createDatetime;
        currentCourse.lastUpdateUserId = courseList.get(currentIndex).lastUpdateUserId;
        currentCourse.lastUpdateDatetime = courseList.get(currentIndex).lastUpdateDatetime;
        currentCourse.courseName = courseList.get(currentIndex).courseName;
        currentCourse.courseDesc = courseList.get(currentIndex).courseDesc;
        currentCourse.courseHours = courseList.get(currentIndex).courseHours;
        currentCourse.screenshotPath = courseList.get(currentIndex).screenshotPath;  //截屏路径
        currentCourse.sdPath = courseList.get(currentIndex).sdPath;  //视频播放路径
        currentCourse.eduCourseId = courseList.get(currentIndex).eduCourseId;
        currentCourse.delFlag = courseList.get(currentIndex).delFlag;
        currentCourse.publishMonth = courseList.get(currentIndex).publishMonth;
        currentCourse.publishFlag = courseList.get(currentIndex).publishFlag;
        currentCourse.publishTime = courseList.get(currentIndex).publishTime;
        // sort and courseDuration arrive as strings and are parsed; non-numeric text throws
        // NumberFormatException out of this method.
        currentCourse.sort = Integer.parseInt(courseList.get(currentIndex).sort);
        currentCourse.courseDuration = Double.parseDouble(courseList.get(currentIndex).courseDuration);  //播放时长
        currentCourse.speaker = courseList.get(currentIndex).speaker;
        currentCourse.studyGoal = courseList.get(currentIndex).studyGoal;
    }

    /**
     * Order matters: the index must be found before it is advanced, and currentCourse must be
     * refreshed before requestLearnStatus reads its id. Example: ids [A, B, C] with courseId B and
     * index -1 give index 1, then 2, so C is loaded. If courseId is not in the list, the index
     * goes from -1 to 0 and the first course is loaded.
     */
    void loadCourse() {
        findCurrentIndex();
        advanceIndex();
        requestRecord();
        requestLearnStatus();
    }

    private void playVideo() {
        String url = currentCourse.sdPath;
        // Without a player or a video path, the play button is hidden and a placeholder cover is
        // shown instead.
        if (playerView != null && !TextUtils.isEmpty(url)) {
            playButton.setVisibility(View.VISIBLE);
            // Spaces are percent-encoded so the path can be used in a URL.
            url = (url == null ? null : url.replace(" ", "%20"));
            // Absolute http or https addresses are used as given; anything else is treated as a
            // path under a fixed video host.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                playerView.b(url);
                // The saved position in seconds is multiplied by 1000, so 90 becomes 90000.
                playerView.a((int) playPosition * 1000, false);
            } else {
                playerView.b("http://video.portal.example/dyjy/video/" + url);
                playerView.a((int) playPosition * 1000, false);
            }
            // The duration in minutes is truncated before hideDelay is chosen: 4.7 becomes 4,
            // giving 4 × 30 s = 120000 ms. A value of 8 gives 3 minutes, 20 gives 5 minutes,
            // anything above 30 gives 10 minutes, and a negative value keeps the previous delay.
            long courseDuration = (long) currentCourse.courseDuration;
            if (courseDuration == 0) {
                hideDelay = 30 * 1000;
            } else if (courseDuration > 0 && courseDuration <= 5) {
                hideDelay = courseDuration * 30 * 1000;
            } else if (courseDuration > 5 && courseDuration <= 10) {
                hideDelay = 3 * 60 * 1000;
            } else if (courseDuration > 10 && courseDuration <= 30) {
                hideDelay = 5 * 60 * 1000;
            } else if (courseDuration > 30) {
                hideDelay = 10 * 60 * 1000;
            }
            controlLayout.setVisibility(View.GONE);
            requestRecord2();
            // Pending tasks are removed first so replaying a course does not leave two copies of
            // each task queued.
            handler.removeCallbacks(hideTask);
            progressHandler.removeCallbacks(progressTask);
            handler.postDelayed(hideTask, hideDelay);
            progressHandler.postDelayed(progressTask, progressDelay);
            started = true;
        } else {
            playButton.setVisibility(View.INVISIBLE);
            coverImage.setBackgroundResource(R.drawable.bg_dtdkt_placeholder);
        }
    }

    @Override
    public void onBackPressed() {
        // backPressed is set before the save, so the flag is already true while saveWatchRecord
        // runs; the toolbar back button reaches here too through onBackClick.
        super.onBackPressed();
        backPressed = true;
        saveWatchRecord();
    }

    @Override
    public void onClick(View v) {
        // Only the play button is handled, and only once the player exists.
        if (v.getId() == R.id.iv_play && playerView != null) {
            if (currentCourse != null && currentCourse.sdPath != null) {
                // The normalised path is written back to currentCourse, so later clicks reuse it.
                currentCourse.sdPath = (currentCourse.sdPath == null ? null : currentCourse.sdPath.replace(" ", "%20"));
                if (currentCourse.sdPath.startsWith("http://") || currentCourse.sdPath.startsWith("https://")) {
                    playerView.a(currentCourse.sdPath, (int) playPosition * 1000);
                } else {
                    playerView.a("http://video.portal.example/dyjy/video/" + currentCourse.sdPath, (int) playPosition * 1000);
                }
                // Same duration-to-delay mapping as in playVideo.
                long courseDuration = (long) currentCourse.courseDuration;
                if (courseDuration == 0) {
                    hideDelay = 30 * 1000;
                } else if (courseDuration > 0 && courseDuration <= 5) {
                    hideDelay = courseDuration * 30 * 1000;
                } else if (courseDuration > 5 && courseDuration <= 10) {
                    hideDelay = 3 * 60 * 1000;
                } else if (courseDuration > 10 && courseDuration <= 30) {
                    hideDelay = 5 * 60 * 1000;
                } else if (courseDuration > 30) {
                    hideDelay = 10 * 60 * 1000;
                }
                controlLayout.setVisibility(View.GONE);
                // The study record and timers start only on the first click; later clicks skip
                // this block.
                if (!started) {
                    requestRecord2();
                    handler.postDelayed(hideTask, hideDelay);
                    progressHandler.postDelayed(progressTask, progressDelay);
                    started = true;
                }
                // Marks the result as RESULT_OK for the activity that started this one.
                activity.setResult(Activity.RESULT_OK);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both courseId and currentDate are required; if either is missing the screen shows a
        // message and closes before any request is made.
        if (extras != null) {
            courseId = extras.getString("courseId");
            currentDate = extras.getString("currentDate");
        }
        if (courseId == null || currentDate == null) {
            ToastUtil.show("数据传递错误!");
            finish();
            return;
        }
        requestCourseById();
    }

    @Override
    protected void onDestroy() {
        // Releases the player, both timers, every pending request and then the dialog, all before
        // super.onDestroy.
        if (playerView != null)
            playerView.c();
        handler.removeCallbacks(hideTask);
        progressHandler.removeCallbacks(progressTask);
        RequestCanceller.cancel(requestTokens);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            // Pausing also saves the watch record, so the server receives the position when the
            // screen leaves the foreground.
            playerView.d();
            saveWatchRecord();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.e();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.i();
        }
    }

    /**
     * Returns the larger of the saved position and the player's position, in seconds. Example:
     * playPosition 120 with the player at 90000 ms gives 120; any exception gives 0.
     */
    private int currentSeconds() {
        int duration = 0;
        try {
            duration = ((playPosition * 1000) > playerView.getCurrentPosition()) ? (int) playPosition : (playerView.getCurrentPosition() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Reads the player position in seconds and caps it at the course length in seconds. Example:
     * courseDuration 12.5 gives maxSec 750; with startPosition 100, a position of 80 is invalid,
     * while a zero on either side counts as valid.
     */
    private boolean checkProgressValid() {
        playPosition = playerView.getCurrentPosition() / 1000;
        long maxSec = (long) (currentCourse.courseDuration * 60.0);//视频时长
        if (finished || playPosition > maxSec)
            playPosition = maxSec;
        return !((playPosition != 0 && startPosition != 0) && ((playPosition <= startPosition) || (playPosition > maxSec + 60)));
    }

    final void findCurrentIndex() {
        try {
            if (courseList == null) {
                return;
            }
            int count = courseList.size();
            // Searches only while the index is unset, so an index already found is kept; the first
            // matching id wins.
            if (currentIndex < 0) {
                for (int i = 0; i < count; i++) {
                    if (courseId.equals(courseList.get(i).id)) {
                        currentIndex = i;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    @Override
    protected ZPlayer initPlayer() {
        playButton = getView(R.id.iv_play);
        ZPlayer playerView = getView(R.id.view_player);
        coverImage = getView(R.id.iv_video_cover);
        controlLayout = getView(R.id.rl_player_control);
        recommendRecycler = getView(R.id.recyclerview_recommend);
        // The detail header is inflated without a parent and added to the recycler as a header, so
        // its text views are looked up on the header itself.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dtdkt_sub_course_detail_list_header_view, null);
        titleText = (TextView) headerView.findViewById(R.id.tv_title);
        belongText = (TextView) headerView.findViewById(R.id.tv_belong_value);
        releaseText = (TextView) headerView.findViewById(R.id.tv_release_value);
        durationText = (TextView) headerView.findViewById(R.id.tv_duration_value);
        studyHoursText = (TextView) headerView.findViewById(R.id.tv_study_hours_value);
        playButton.setOnClickListener(this);
        adapter = new CourseListAdapter();
        recommendRecycler.setAdapter(adapter);
        recommendRecycler.a(true);
        recommendRecycler.b(headerView);
        adapter.setOnItemClickListener(new CourseItemListener(this));
        recommendRecycler.a(new RecommendScrollListener(this, playerView));
        recommendRecycler.h();
        playerView.getLayoutParams().height = ScreenUtil.getScreenWidth(activity) * 400 / 670;
        // This activity is also registered on the player as the listener for the overridden
        // callbacks further down.
        playerView.b(true).d(false).c(true).e(false).
                a(new PlayerControlListener(this)).
                a(new PlayerEventListener(this, playerView)).c("fitParent").a(this);
        return playerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dtdkt_sub_course_detail_video_play;
    }

    public void requestRecord2() {
        // courseId must be numeric text, because Long.valueOf throws otherwise; the token goes in
        // slot 6.
        requestTokens[6] = CourseApi.addStudyRecord(Long.valueOf(courseId), "1", new RecordCallback(this, BaseReplyBeanDtdkt.class));
    }

    /**
     * Sends nothing when checkProgressValid rejects the position; the position sent is captured
     * and also given to the callback. Exceptions are printed and swallowed.
     */
    public void saveWatchRecord() {
        try {
            if (!checkProgressValid())
                return;
            long position = playPosition;
            // The duration is sent in whole minutes, truncated.
            long duration = (long) currentCourse.courseDuration;
            requestTokens[4] = CourseApi.saveWatchRecord(courseId, position, duration, currentDate, "1", new SaveWatchRecordCallback(this, DtdktVideoUpdateTimeReply.class, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    /**
     * Both callbacks pass currentSeconds to the player, so it receives the greater of the saved
     * and current positions.
     */
    @Override
    public void e() {
        playerView.setPosition(currentSeconds());
    }

    @Override
    public void f() {
        playerView.setPosition(currentSeconds());
    }

    public void loadSubCourses(int courseType) {
        // Requests 20 items at pageNo; courseType is only handed to the callback.
        requestTokens[2] = CourseApi.getSubCourseList(currentDate, pageNo, 20, new SubCourseListCallback(this, DtdktSubCourseListReply.class, courseType));
    }

    public void loadCourseList(int count, int page) {
        // Skips the request once the list has entries; count sets the page size.
        if (courseList != null && !courseList.isEmpty())
            return;
        requestTokens[7] = CourseApi.getSubCourseList(currentDate, pageNo, count, new RecommendCourseCallback(this, DtdktSubCourseListReply.class));
    }

    /**
     * Collects every id so one learn-status request covers the whole page; the list and target
     * position travel to the callback. An empty list sends an empty id array.
     */
    private void syncLearnStatus(List<DtdktSubCourseListReply.DataBean> dataList, int targetPosition) {
        int count = dataList.size();
        String[] courseIds = new String[count];
        for (int i = 0; i < count; i++) {
            courseIds[i] = dataList.get(i).id;
        }
        requestTokens[3] = CourseApi.getLearnStatus(UserSession.getUserId(), currentDate, courseIds, new SyncStatusCallback(this, DtdktLearnStatusReply.class, dataList, targetPosition));
    }

    /**
     * Creates the adapter if it is missing; clear replaces the items, otherwise they are appended.
     */
    public void showCourseList(List<DtdktSubCourseListReply.DataBean> dataList, boolean clear) {
        if (adapter == null) {
            adapter = new CourseListAdapter();
            recommendRecycler.setAdapter(adapter);
        }
        if (clear) {
            adapter.setData(dataList);
        } else {
            adapter.addData(dataList);
        }
    }
}
