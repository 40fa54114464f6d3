/*
 * Plays one course video, shows its details and a list of other courses, and reports study
 * progress to the server. onCreate reads the special id, course id and source flag from the
 * extras, and createPlayer wires the views, the paged list and the player callbacks.
 * loadCourseDetail fetches the course; showCourseDetail fills the header, stores courseDetail and
 * the resume second, then loads the list. The first tap on play starts playback, sends the study
 * status once and starts updateRunnable, which calls saveProgress every ten seconds until playback
 * ends or a server reply stops it. studySeconds, reportedSeconds and the request tags in
 * pendingCalls are shared by the timer, the completion callback and the network replies.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zallevio.adapter.SpecialDetailCourseAdapter;

import api.StudyApi;
import api.UrlUtils;

import com.pelvolin.frame.http.response.ZResponse;

import pip2.CastPipController;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.http.entity.RebuiltCommonReplyState85;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseVideoDetailReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.SpecialDetailCourseListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.VideoUpdateTimeReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.ZDialogProgress;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zplayer.library.ZPlayer;

import app.http.RequestHelper;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

import app.launch.ShareHelper;

import okhttp3.Response;

import pip.PipManager;

import share.ShareUrls;

import url.ApiUrls;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 类说明：视频详情
 */
public class DYJYCourseDetailVideoPlayActivity
        extends BaseVideoPlayActivity
        implements View.OnClickListener, ZPlayer.p_2 {

    private ZRecyclerView recyclerView;
    private SpecialDetailCourseAdapter adapter;
    private TextView titleView;
    private TextView descView;
    private TextView classView;
    private TextView specialView;
    private TextView addTimeView;
    private TextView lengthView;
    private TextView organizationView;
    private TextView formatView;
    private TextView examView;
    private TextView typeView;
    private TextView hoursView;
    private ImageView coverImage;
    private TextView collectButton;
    private RelativeLayout bottomLayout;

    private String specialId;
    private String courseId;
    /**
     * Pages are counted from 1; pageIndex only advances when a page arrives and items are still
     * missing, and onRefresh resets it to 1.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Second to resume from and to report. showCourseDetail sets it from the server's studyTimes,
     * and isPositionValid recomputes it from the player before each report.
     */
    private long studySeconds;
    /**
     * Last second the server accepted in saveProgress. It stays zero until the first successful
     * report, and while it is zero the advance check in isPositionValid is skipped.
     */
    private long reportedSeconds;
    /**
     * Null until a detail reply has been shown, so the share, play and collect handlers check it
     * before use.
     */
    private CourseVideoDetailReply courseDetail;
    /**
     * Request tags by slot: 0 progress, 1 end of playback, 2 course list, 3 study status. A new
     * request replaces the tag in its slot, and onDestroy cancels all four.
     */
    private String[] pendingCalls = new String[4];
    private long updateIntervalMillis = 10000L;
    private boolean started;
    /**
     * Set once the completion callback fires; from then on isPositionValid reports the full course
     * duration.
     */
    private boolean atEnd;
    private ZDialogProgress progressDialog = null;
    private ImageView playButton;
    private RelativeLayout playerControl;
    /**
     * Equals 1 when this screen was opened from the course list (onItemClick passes from=1); only
     * then does loadCourseDetail show the progress dialog.
     */
    private int fromSource = 0;

    /**
     * Returns the larger of the saved second and the player's position in seconds. Example:
     * studySeconds 120 and position 90000 ms give 120; position 150000 ms gives 150. Any exception
     * from the player yields 0.
     */
    private int currentSecond() {
        int second;
        try {
            second = studySeconds * 1000 > videoPlayer.getCurrentPosition() ?
                    (int) studySeconds :
                    (videoPlayer.getCurrentPosition() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            second = 0;
        }
        return second;
    }

    /**
     * 校验学习时间是否有效
     */
    private boolean isPositionValid() {
        // The position in milliseconds is truncated to whole seconds, so 95800 ms becomes 95.
        studySeconds = videoPlayer.getCurrentPosition() / 1000;
        // courseDuration holds minutes as a decimal string, so "12.5" gives 750 seconds. A missing
        // detail or an unparsable value throws, and saveProgress catches it.
        long courseTotalSecond = (long) (Double.parseDouble(courseDetail.courseDuration) * 60);
        // Past the end, or once playback finished, the reported second is clamped to the course
        // length.
        if (atEnd || studySeconds > courseTotalSecond) {
            studySeconds = courseTotalSecond;
        }
        // Once both values are nonzero, a report is refused unless the position has moved past the
        // last accepted second. Example: reportedSeconds 300 and studySeconds 300 gives false; 310
        // gives true.
        if (studySeconds != 0 &&
                reportedSeconds != 0 &&
                (studySeconds <= reportedSeconds || studySeconds > courseTotalSecond + 60)) {
            return false;
        }
        return true;
    }

    /**
     * Created while the activity is constructed, so updateRunnable runs on the main thread
     * alongside the view callbacks.
     */
    private Handler handler = new Handler();
    // Reports the study progress periodically while the video is playing
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Saves before rescheduling. The loop stops only when the callbacks are removed: in
            // onDestroy, in the playFlag dialogs, or after a successful end-of-playback reply.
            saveProgress();
            handler.postDelayed(updateRunnable, updateIntervalMillis);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dyjy_course_detail_video_play;
    }

    @Override
    protected ZPlayer createPlayer() {
        // Builds the rest of the screen before configuring the player: toolbar buttons, the
        // header, the paged list and the play cover.
        collectButton = getView(R.id.iv_collect);
        collectButton.setOnClickListener(this);
        bottomLayout = getView(R.id.ll_bottom);
        getView(R.id.iv_finish).setOnClickListener(this);
        getView(R.id.iv_share).setOnClickListener(this);

        // Inflated without a parent and then added to the list as a header, so the course fields
        // scroll with the recommendations.
        LinearLayout headView = (LinearLayout) LayoutInflater.from(mActivity)
                .inflate(R.layout.activity_dyjy_course_detail_list_head_view, null);
        titleView = headView.findViewById(R.id.course_title);
        descView = headView.findViewById(R.id.course_desc);
        classView = headView.findViewById(R.id.zkv_course_class);
        specialView = headView.findViewById(R.id.zkv_special_name);
        addTimeView = headView.findViewById(R.id.zkv_addtime);
        lengthView = headView.findViewById(R.id.zkv_course_time_length);
        organizationView = headView.findViewById(R.id.zkv_organization);
        formatView = headView.findViewById(R.id.zkv_course_format);
        examView = headView.findViewById(R.id.zkv_is_exam);
        typeView = headView.findViewById(R.id.zkv_course_type);
        hoursView = headView.findViewById(R.id.zkv_course_hours);

        adapter = new SpecialDetailCourseAdapter(false);

        // Any picture-in-picture player is hidden and released before this screen's player is set
        // up.
        PipManager.getInstance().hide();
        PipManager.getInstance().release();

        recyclerView = getView(R.id.recyclerview_recommend);
        recyclerView.setAdapter(adapter);
        recyclerView.J(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onLoadMore() {
                recyclerView.setNoMore(false);
                loadCourseList();
            }

            @Override
            public void onRefresh() {
                // When videoPlayer.o0() is false, the refresh restarts at page 1 by reloading the
                // detail, which reloads the list. Otherwise it only calls W().
                if (!videoPlayer.o0()) {
                    pageIndex = 1;
                    loadCourseDetail();
                } else {
                    recyclerView.W();
                }
                recyclerView.setNoMore(false);
            }
        });
        recyclerView.A();
        recyclerView.p(headView);
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<SpecialDetailCourseListReply.SpecialDetailCourse>() {
            @Override
            public void onItemClick(View view, int position, SpecialDetailCourseListReply.SpecialDetailCourse element) {
                saveProgress();
                if (videoPlayer != null) {
                    videoPlayer.Z0();
                }
                Intent intent = new Intent();
                intent.setClass(DYJYCourseDetailVideoPlayActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                intent.putExtra("specialId", specialId);
                intent.putExtra("courseId", String.valueOf(element.courseId));
                intent.putExtra("from", 1);
                startActivity(intent);
                finish();
            }
        });

        playButton = getView(R.id.iv_play);
        playButton.setOnClickListener(this);
        coverImage = getView(R.id.iv_video_cover);
        playerControl = (RelativeLayout) getView(R.id.rl_player_control);

        ZPlayer videoPlayer = getView(R.id.view_player);

        ViewGroup.LayoutParams lp = videoPlayer.getLayoutParams();
        // Keeps a 670:400 frame from the screen width; a 1080-pixel-wide screen gives 1080*400/670
        // = 644 pixels.
        lp.height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;

        videoPlayer.G0(false)
                .P0(false)
                .O0(false)
                .N0(true)
                .Q0(false)
                .H0(new ZPlayer.n_2() {
                    @Override
                    public void a(boolean isFullScreen) {
                        // Runs on every screen-mode change, whatever the isFullScreen value.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                    }
                })
                .r0(new Runnable() {
                    @Override
                    public void run() {
                        // Marking the end before saveProgress makes isPositionValid report the
                        // full duration. checkPlayPermission then sends that same second as the
                        // end-of-playback record.
                        atEnd = true;
                        if (videoPlayer != null) {
                            videoPlayer.K0();
                        }
                        saveProgress();
                        checkPlayPermission();
                    }
                })
                .M0("fitParent")
                .I0(this);

        return videoPlayer;
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveProgress();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; R.id.tv_play_share is also handled here but is not given this
        // listener in createPlayer.
        int i = v.getId();
        if (i == R.id.iv_finish) {
            onBackPressed();
        } else if (i == R.id.iv_collect) {
            toggleCollect();
        } else if (i == R.id.tv_play_share || i == R.id.iv_share) {
            // Uses the image host plus the screenshot path when one exists, otherwise a fixed icon
            // URL. Nothing is shared until the detail has loaded.
            String imgUrl = courseDetail != null && !TextUtils.isEmpty(courseDetail.screenshotPath) ? ShareUrls.imageHost + courseDetail.screenshotPath : "https://app.portal.example/r/cms/qilu/qilu/common/img/wx-icon.png";
            if (courseDetail != null) {
                ShareHelper.shareToAnyPlatform(mActivity, courseDetail.courseName, "", courseDetail.screenshotPath, imgUrl);
            }
        } else if (i == R.id.iv_play) {
            if (videoPlayer != null && courseDetail != null) {
                String sdPath = courseDetail.sdPath;
                if (sdPath != null) {
                    // Spaces are encoded as %20 and stored back into courseDetail, so later taps
                    // reuse the encoded path.
                    courseDetail.sdPath = sdPath == null ? null : sdPath.replace(" ", "%20");

                    // Absolute URLs are played as given; relative paths are appended to the video
                    // host. Playback starts at studySeconds in milliseconds, e.g. 95 seconds
                    // starts at 95000 ms.
                    if (courseDetail.sdPath.startsWith("http://") || courseDetail.sdPath.startsWith("https://")) {
                        videoPlayer.A0(courseDetail.sdPath, (int) studySeconds * 1000);
                    } else {
                        videoPlayer.A0("http://v.portal.example/dyjy/video/" + courseDetail.sdPath, (int) studySeconds * 1000);
                    }
                    videoPlayer.getDuration();
                    playerControl.setVisibility(View.GONE);
                    // Only the first play sends the study status and starts the timer. post runs
                    // the first saveProgress at once, and it sends nothing while the position is
                    // still zero.
                    if (!started) {
                        submitStudyStatus();
                        handler.post(updateRunnable);
                        started = true;
                    }
                    mActivity.setResult(Activity.RESULT_OK);
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("视频详情");

        // mBundle is supplied by the base activity. A missing course id makes the screen close
        // with a toast before any dialog is created.
        if (mBundle != null) {
            specialId = mBundle.getString("specialId");
            courseId = mBundle.getString("courseId");
            fromSource = mBundle.getInt("from", 0);
        }

        if (courseId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        progressDialog = new ZDialogProgress(this);
        progressDialog.setMessage("加载中...");

        ActivityRouter.finishActivity(DYJYCourseDetailVideoPlayActivity.class);
    }

    @Override
    protected void onDestroy() {
        // The player, the timer and every tracked request are stopped before the base class tears
        // down the activity.
        if (videoPlayer != null) {
            videoPlayer.s0();
        }
        handler.removeCallbacks(updateRunnable);
        RequestHelper.cancelRequests(pendingCalls);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        specialId = intent.getStringExtra("specialId");
        courseId = intent.getStringExtra("courseId");
        // All extras are re-read here, including from, and then the detail is reloaded.
        fromSource = intent.getIntExtra("from", 0);
        if (courseId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        loadCourseDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.u0();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.x0();
        }
    }

    public void toggleCollect() {
        if (courseDetail == null) {
            return;
        }
        // Sends operate 0 when the button is currently selected and 1 otherwise, using the
        // classification id as the target.
        int operate = collectButton.isSelected() ? 0 : 1;
        String url = ApiUrls.addColBookV2Url + "?id=" + courseDetail.classificationId + "&operate=" + operate;
        HttpHeaderUtil.get(url, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
            @Override
            public void onSuccess(Response call, ReaderCollectStateReply entity) {
                // The selection flips only on success. The result becomes RESULT_CANCELED when the
                // button ends up selected and RESULT_OK otherwise; failures leave both unchanged.
                collectButton.setSelected(!collectButton.isSelected());
                DYJYCourseDetailVideoPlayActivity.this.setResult(collectButton.isSelected() ? Activity.RESULT_CANCELED : Activity.RESULT_OK);
            }
        });
    }

    public void saveProgress() {
        try {
            // Nothing is sent when the position is refused or still zero. Any exception, for
            // example before the detail has loaded, is printed and swallowed.
            if (!isPositionValid() || studySeconds == 0) {
                return;
            }
            // Captured so that the reply stores exactly the second that was sent, even if
            // studySeconds has changed by the time it arrives.
            final long seconds = studySeconds;
            // The course id goes through a double parse, so "1024" becomes 1024. The duration is
            // truncated to whole minutes, so "12.5" is sent as 12.
            pendingCalls[0] = StudyApi.recordLearnProgress(
                    (long) Double.parseDouble(courseId),
                    seconds,
                    (long) Double.parseDouble(courseDetail.courseDuration), new ZResponse<VideoUpdateTimeReply>(VideoUpdateTimeReply.class) {
                        @Override
                        public void onSuccess(Response call, VideoUpdateTimeReply reply) {
                            reportedSeconds = seconds;
                            // playFlag "1" stops playback and the timer and shows a dialog that
                            // cannot be cancelled; confirming it cancels all requests and closes
                            // the screen.
                            if (!TextUtils.isEmpty(reply.playFlag) && "1".equals(reply.playFlag)) {
                                videoPlayer.Z0();
                                handler.removeCallbacks(updateRunnable);
                                com.zcolin.gui.a_2.e(DYJYCourseDetailVideoPlayActivity.this).d(new com.zcolin.gui.c_2.c_3() {
                                    @Override
                                    public boolean submit() {
                                        RequestHelper.cancelRequests(pendingCalls);
                                        finish();
                                        return true;
                                    }
                                }).g("您的账号已在别的设备登录并进行课件学习，不能同时进行学习！").setIsCancelAble(false).show();
                            }
                        }

                        // Errors are ignored and reportedSeconds is unchanged, so the next tick
                        // reports a newer position.
                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkPlayPermission() {
        // Called right after saveProgress in the completion callback, so studySeconds has already
        // been clamped to the course length.
        final long seconds = studySeconds;
        pendingCalls[1] = StudyApi.updateCourseTimeEnd(
                (long) Double.parseDouble(courseId),
                seconds,
                new ZResponse<VideoUpdateTimeReply>(VideoUpdateTimeReply.class) {
                    @Override
                    public void onSuccess(Response call, VideoUpdateTimeReply reply) {
                        // Any successful reply sets RESULT_OK, whatever its flags.
                        mActivity.setResult(Activity.RESULT_OK);
                        if (!TextUtils.isEmpty(reply.playFlag) && "1".equals(reply.playFlag)) {
                            com.zcolin.gui.a_2.e(mActivity)
                                    .setIsCancelAble(false)
                                    .d(new com.zcolin.gui.c_2.c_3() {
                                        @Override
                                        public boolean submit() {
                                            handler.removeCallbacks(updateRunnable);
                                            RequestHelper.cancelRequests(pendingCalls);
                                            finish();
                                            return true;
                                        }
                                    })
                                    .g("您的账号已在别的设备登录并进行课件学习，同时只能学习一门课程！")
                                    .show();
                        }
                        // The playFlag dialog and the message dialog are checked separately, so
                        // both can appear for one reply. Success stops the timer and cancels only
                        // the slot 1 tag.
                        if (reply.success) {
                            handler.removeCallbacks(updateRunnable);
                            RequestHelper.cancelRequests(pendingCalls[1]);
                        } else {
                            // A failed reply with no message changes nothing, and the timer keeps
                            // running.
                            String message = reply.message;
                            if (!TextUtils.isEmpty(message)) {
                                com.zcolin.gui.a_2.e(mActivity)
                                        .setIsCancelAble(false)
                                        .d(new com.zcolin.gui.c_2.c_3() {
                                            @Override
                                            public boolean submit() {
                                                handler.removeCallbacks(updateRunnable);
                                                RequestHelper.cancelRequests(pendingCalls);
                                                finish();
                                                return true;
                                            }
                                        })
                                        .g(message)
                                        .f("退出")
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Called only from the play handler after courseDetail is checked. Long.valueOf needs an
     * integer course id string, unlike the double parsing used elsewhere. Both replies are
     * ignored.
     */
    public void submitStudyStatus() {
        pendingCalls[3] = StudyApi.addTimeCount(Long.valueOf(courseId),
                courseDetail.studyStatus + "",
                courseDetail.versionCourse + "",
                courseDetail.versionStatistics + "",
                courseDetail.versionStudyRecord + "",
                courseDetail.versionUser + "",
                new ZResponse<RebuiltCommonReplyState85>(RebuiltCommonReplyState85.class) {
            @Override
            public void onSuccess(Response call, RebuiltCommonReplyState85 entity) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void loadCourseList() {
        // Without a special id from the extras, the course's own special id is used. This reads
        // courseDetail, so the list must not load before a detail has been shown.
        if (TextUtils.isEmpty(specialId)) {
            if (!TextUtils.isEmpty(courseDetail.specialId)) {
                specialId = courseDetail.specialId;
            }
        }
        pendingCalls[2] = StudyApi.getSpecialDetailCourseList(specialId, pageIndex, pageSize, new ZResponse<SpecialDetailCourseListReply>(SpecialDetailCourseListReply.class) {
            @Override
            public void onSuccess(Response call, SpecialDetailCourseListReply reply) {
                if (reply != null) {
                    // An empty or missing page leaves both the items and pageIndex unchanged.
                    if (reply.data != null && !reply.data.isEmpty()) {
                        // Page 1 replaces the items and later pages append. Example: count 23 with
                        // pages of 10 moves pageIndex to 2 and then 3; the third page brings 23
                        // items, so S is called and pageIndex stays 3.
                        if (pageIndex == 1) {
                            adapter.setDatas(reply.data);
                        } else {
                            adapter.addDatas(reply.data);
                        }
                        if (adapter.getItemCount() >= reply.count) {
                            recyclerView.S(true, 10, adapter.getDatas());
                        } else {
                            pageIndex++;
                        }
                    }
                }
                recyclerView.W();
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request clears the list, whatever page was being loaded.
                adapter.setDatas(null);
                recyclerView.W();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    @Override
    public void b() {
        // Sets the player position to currentSecond(), the larger of the saved second and the
        // current position.
        videoPlayer.setPosition(currentSecond());
    }

    /**
     * The player interface's remaining callbacks are left empty.
     */
    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }

    private void loadCourseDetail() {
        // The dialog is dismissed both after a successful reply and in onFinished, so it also
        // closes when the request fails.
        if (!progressDialog.isShowing() && fromSource == 1) {
            progressDialog.show();
        }
        StudyApi.getCourseVideoDetail(specialId, courseId, new ZResponse<CourseVideoDetailReply>(CourseVideoDetailReply.class) {
            @Override
            public void onSuccess(Response call, CourseVideoDetailReply result) {
                try {
                    // Exceptions from filling the views are printed and do not stop the dismiss.
                    showCourseDetail(result);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                progressDialog.dismiss();
            }
        });
    }

    private void showCourseDetail(CourseVideoDetailReply result) {
        if (result == null) {
            return;
        }
        try {
            // videoPlayer.L0() is called for every study status except 2.
            if (result.studyStatus != 2) {
                videoPlayer.L0();
            }
            // Stored before the views are filled, so a later failure in this method still leaves
            // courseDetail set while the remaining fields keep their old text.
            courseDetail = result;
            titleView.setText(result.courseName);
            descView.setText(result.courseDesc);
            classView.setText(TextUtils.isEmpty(result.classificationName) ? "暂无" : result.classificationName);
            specialView.setText(TextUtils.isEmpty(result.specialName) ? "暂无" : result.specialName);
            // Missing text fields show the placeholder 暂无. publishTime is parsed as a double and
            // truncated to a long before formatting.
            addTimeView.setText(TextUtils.isEmpty(result.publishTime) ? "暂无" : DateUtil.formatDate((long) Double.parseDouble(result.publishTime)));
            lengthView.setText(result.courseDuration);
            organizationView.setText((!TextUtils.isEmpty(result.maker) ? result.maker : "暂无"));
            formatView.setText("MP4");
            if ("1".equals(result.examFlag)) {
                examView.setText("是");
            } else {
                examView.setText("否");
            }
            // A flag of "1" shows the required label; any other value, including null, shows
            // elective. The exam flag works the same way.
            String typeStr = "1".equals(result.compulsoryFlag) ? "必修" : "选修";
            typeView.setText(typeStr);
            hoursView.setText(result.courseHours + "学时");
            // Playback resumes from the server's recorded second once play is tapped.
            studySeconds = result.studyTimes;
            playerControl.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(mActivity, UrlUtils.getFullUrl(result.screenshotPath), coverImage);
            loadCourseList();
            // The cast session receives the video path as the reply delivered it, before the play
            // handler encodes spaces.
            CastPipController.getInstance().setSession(result.courseName, result.courseDesc, 0.0, "123123", result.sdPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
