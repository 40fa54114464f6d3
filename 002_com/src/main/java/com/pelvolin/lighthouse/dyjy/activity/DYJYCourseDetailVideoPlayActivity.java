/*
 * Plays one course video and reports learning progress to the server. The course and topic ids
 * arrive in the launch bundle or a new intent; requestVideoDetail fetches the detail, and initData
 * fills the header and stores it in videoDetail before getSpecialWithCourseList pages the related
 * courses. The first tap on play starts the player at the saved position, records the start with
 * passAddTimeCount, and begins a handler loop that calls passLearnTimeToServer every delayMilles.
 * On completion the time is clamped to the course length and passTimeEnd is also sent.
 * currentPlayTime and successPlayTime are shared by these steps, and requestTag keeps pending
 * request handles so they can be cancelled on exit.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.RebuiltCommonReplyState85;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYSpecialDetailCourseAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseVideoDetailReply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialDetailCourseListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.VideoUpdateTimeReply;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.reader.http.HttpUrlReader;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogProgress;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zplayer.library.ZPlayer;

import okhttp3.Response;

/**
 * 视频播放页面
 */
public class DYJYCourseDetailVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.OnNetChangeListener {
    /**
     * The course title, description and zkv_ fields are set up in initPlayer from an inflated
     * header view, not from the activity layout, so getView would not find them.
     */
    private TextView courseTitle;
    private TextView tvCourseDesc;
    private TextView tvCollect;
    private TextView zkv_course_class;
    private TextView zkv_special_name;
    private TextView zkv_addtime;
    private TextView zkv_course_time_length;
    private TextView zkv_organization;
    private TextView zkv_course_format;
    private TextView zkv_is_exam;
    private TextView zkv_course_type;
    private TextView zkv_course_hours;
    private RelativeLayout rlPlayControl;
    private RelativeLayout rlBottom;

    private ImageView ivVideoCover;
    private ImageView ivPlay;
    /**
     * pageSize and pageNo drive related-list paging: pageNo is 1 for a fresh load and only
     * advances after a page arrives while more items remain.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    private ZRecyclerView zRecyclerView; //相关推荐课程列表
    private DYJYSpecialDetailCourseAdapter dyjySpecialDetailCourseAdapter;

    /**
     * Set only in the completion callback; once true, getCurrentPlayTime reports the full course
     * length whatever the player position is.
     */
    private boolean isComplete;// 判断是否播放完成
    /**
     * 专题id
     */
    private String specialId;

    /**
     * 课程id
     */
    private String courseId;
    /**
     * Null until the detail request succeeds; uploads, sharing, collecting and playing all read it
     * and do nothing, or throw and catch, while it is null.
     */
    private CourseVideoDetailReply videoDetail;
    /**
     * Slot 0 holds the periodic learn-time request, 1 the completion report, 2 the related-course
     * page and 3 the start-of-study record; onDestroy and the forced-exit dialogs cancel them
     * together.
     */
    private String[] requestTag = new String[4];
    /**
     * Seconds, not milliseconds: it is filled from the saved study time, then refreshed from the
     * player position divided by 1000, and multiplied back by 1000 when starting playback.
     */
    private long currentPlayTime;//当前播放时间

    /**
     * The last time, in seconds, that the server accepted; a new upload is sent only once the
     * position has moved past it.
     */
    private long successPlayTime;// 记录接口返回成功的上一次的播放时间
    /**
     * Interval in milliseconds between learn-time uploads made by the runnable at the end of the
     * class.
     */
    private long delayMilles = 10000;
    private ZDialogProgress progress = null;
    private boolean isRecord;// 记录是否调用过添加课程的上传记录接口，如果以前没有调用过则调用
    /**
     * 1 when opened from a related-course tap, which is the only case where requestVideoDetail
     * shows the loading dialog.
     */
    private int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("视频详情");
        if (mBundle != null) {
            specialId = mBundle.getString("specialId");
            courseId = mBundle.getString("courseId");
            from = mBundle.getInt("from", 0);
        }
        // Without a course id no request can be built, so the page closes; returning here also
        // skips creating the progress dialog.
        if (courseId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        progress = new ZDialogProgress(this);
        progress.setMessage("加载中...");
        // Tells the shared picture-in-picture manager which activity to reopen for this playback.
        dtPIPManager.setActClass(DYJYCourseDetailVideoPlayActivity.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        specialId = intent.getStringExtra("specialId");
        courseId = intent.getStringExtra("courseId");
        // from is read again from a new intent; it controls the progress dialog for pages opened
        // from the related list.
        from = intent.getIntExtra("from", 0);
        if (courseId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        // Reloads the detail for the new ids; the header and related list are refilled by initData
        // on success.
        requestVideoDetail();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.onDestroy();
        }
        // Stops the periodic upload loop before teardown; without this the runnable would keep
        // reposting itself after the activity is gone.
        handler.removeCallbacks(runnable);
        ZHttp.cancelRequest(requestTag);//取消网络请求
        super.onDestroy();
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
        }
    }

    public void passLearnTimeToServer() {
        try {
            // getCurrentPlayTime updates currentPlayTime as a side effect and returns false when
            // the position has not moved past the last accepted time, so repeated ticks at the
            // same spot send nothing.
            if (getCurrentPlayTime()) {
                final long time = currentPlayTime;
                // A position of zero seconds, such as before playback has started, is never
                // uploaded.
                if (time == 0) {
                    return;
                }
                // Ids and the course length are parsed through Double and cast, so "12.5" minutes
                // is sent as 12; any parse error or a null videoDetail is caught below and only
                // printed, leaving the runnable loop running.
                requestTag[0] = DYJYApiMgr.recordLearnTime(
                        (long) Double.parseDouble(courseId),
                        time,
                        (long) Double.parseDouble(videoDetail.courseDuration),
                        new ZResponse<VideoUpdateTimeReply>(VideoUpdateTimeReply.class) {
                            @Override
                            public void onSuccess(Response response, VideoUpdateTimeReply resObj) {
                                // Recorded before the flag check so the next tick compares against
                                // this accepted value, using the captured time rather than the
                                // field, which may have changed meanwhile.
                                successPlayTime = time;
                                // 登陆手机被异地登陆，强制退出
                                if (resObj.playFlag != null && "1".equals(resObj.playFlag)) {
                                    player.stop();
                                    handler.removeCallbacks(runnable);
                                    ZAlert.instance(DYJYCourseDetailVideoPlayActivity.this)
                                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                                @Override
                                                public boolean submit() {
                                                    ZHttp.cancelRequest(requestTag);
                                                    DYJYCourseDetailVideoPlayActivity.this.finish();
                                                    return true;
                                                }
                                            })
                                            .setMessage("您的账号已在别的设备登录并进行课件学习，不能同时进行学习！")
                                            .setIsCancelAble(false)
                                            .show();
                                }
                            }

                            @Override
                            public void onError(int code, String error) {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 课程学习完成上传接口
     */
    private void passTimeEnd() {
        // Uses the value left by the last getCurrentPlayTime call; the completion callback calls
        // passLearnTimeToServer first, so this is already clamped to the full course length.
        final long time = currentPlayTime;
        requestTag[1] = DYJYApiMgr.passTimeEnd((long) Double.parseDouble(courseId),
                time, new ZResponse<VideoUpdateTimeReply>(VideoUpdateTimeReply.class) {
                    @Override
                    public void onSuccess(Response response, VideoUpdateTimeReply resObj) {
                        // The caller gets RESULT_OK as soon as the server answers, whether or not
                        // it accepted the completion.
                        DYJYCourseDetailVideoPlayActivity.this.mActivity.setResult(RESULT_OK);
                        // 登陆手机被异地登陆，强制退出
                        if (resObj != null && resObj.playFlag != null && "1".equals(resObj.playFlag)) {
                            ZAlert.instance(DYJYCourseDetailVideoPlayActivity.this.mActivity)
                                    .setIsCancelAble(false)
                                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                        @Override
                                        public boolean submit() {
                                            handler.removeCallbacks(runnable);
                                            ZHttp.cancelRequest(requestTag);
                                            DYJYCourseDetailVideoPlayActivity.this.finish();
                                            return true;
                                        }
                                    })
                                    .setMessage("您的账号已在别的设备登录并进行课件学习，同时只能学习一门课程！")
                                    .show();
                        }
                        if (resObj != null) {
                            // On success the periodic uploads end, since the course is recorded as
                            // finished; on failure a non-empty server message is shown in a
                            // blocking dialog whose button closes the page.
                            if (resObj.success) {
                                handler.removeCallbacks(runnable);
                                ZHttp.cancelRequest(requestTag[1]);
                            } else {
                                String message = resObj.message;
                                if (!TextUtils.isEmpty(message)) {
                                    ZAlert.instance(DYJYCourseDetailVideoPlayActivity.this.mActivity)
                                            .setIsCancelAble(false)
                                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                                @Override
                                                public boolean submit() {
                                                    handler.removeCallbacks(runnable);
                                                    ZHttp.cancelRequest(requestTag);
                                                    DYJYCourseDetailVideoPlayActivity.this.finish();
                                                    return true;
                                                }
                                            })
                                            .setMessage(message)
                                            .setBtnText("退出")
                                            .show();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                });

    }

    /**
     * Turns the player position into seconds and decides whether an upload is worthwhile.
     * courseDuration is treated as minutes: "12.5" gives 750 seconds, and a completed or overrun
     * position is set to 750. With successPlayTime 120, a position of 120 returns false and one of
     * 130 returns true; when either value is zero it always returns true.
     */
    private boolean getCurrentPlayTime() {
        currentPlayTime = player.getCurrentPosition() / 1000;
        /**
         * 以后台的时长为准
         */
        long durationTime = (long) (Double.parseDouble(videoDetail.courseDuration) * 60);

        if (isComplete || currentPlayTime > durationTime) {
            currentPlayTime = durationTime;
        }

        if (currentPlayTime != 0 && successPlayTime != 0) {
            if (currentPlayTime <= successPlayTime || currentPlayTime > 60 + durationTime) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dyjy_course_detail_video_play;
    }

    @Override
    protected ZPlayer initPlayer() {
        // The collect button's selected state doubles as the current collected state read by
        // operateCollect.
        tvCollect = (TextView) getView(R.id.iv_collect);
        tvCollect.setOnClickListener(this);
        rlBottom = (RelativeLayout) getView(R.id.ll_bottom);
        getView(R.id.iv_finish).setOnClickListener(this);
        getView(R.id.iv_share).setOnClickListener(this);

        LinearLayout headerView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.activity_dyjy_course_detail_list_head_view, null);
        courseTitle = (TextView) headerView.findViewById(R.id.course_title);
        tvCourseDesc = (TextView) headerView.findViewById(R.id.course_desc);
        zkv_course_class = (TextView) headerView.findViewById(R.id.zkv_course_class);
        zkv_special_name = (TextView) headerView.findViewById(R.id.zkv_special_name);
        zkv_addtime = (TextView) headerView.findViewById(R.id.zkv_addtime);
        zkv_course_time_length = (TextView) headerView.findViewById(R.id.zkv_course_time_length);
        zkv_organization = (TextView) headerView.findViewById(R.id.zkv_organization);
        zkv_course_format = (TextView) headerView.findViewById(R.id.zkv_course_format);
        zkv_is_exam = (TextView) headerView.findViewById(R.id.zkv_is_exam);
        zkv_course_type = (TextView) headerView.findViewById(R.id.zkv_course_type);
        zkv_course_hours = (TextView) headerView.findViewById(R.id.zkv_course_hours);

        dyjySpecialDetailCourseAdapter = new DYJYSpecialDetailCourseAdapter(false);

        // Closes any floating window left by an earlier playback and clears its state before this
        // page's player is set up.
        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();
        zRecyclerView = (ZRecyclerView) getView(R.id.recyclerview_recommend);
        //设置适配器
        zRecyclerView.setAdapter(dyjySpecialDetailCourseAdapter);
        zRecyclerView.setIsLoadMoreEnabled(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull refresh reloads the detail only while the video is idle, so an
                // in-progress playback is not disturbed; otherwise it just ends the refresh
                // indicator.
                if (!player.isPlaying()) {
                    DYJYCourseDetailVideoPlayActivity.this.pageNo = 1;
                    requestVideoDetail();
                } else {
                    zRecyclerView.setPullLoadMoreCompleted();
                }
                zRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                zRecyclerView.setNoMore(false);
                getSpecialWithCourseList();
            }
        });
        zRecyclerView.refreshWithPull();
        zRecyclerView.addHeaderView(headerView);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SpecialDetailCourseListReply.SpecialDetailCourse>() {
            @Override
            public void onItemClick(View covertView, int position, SpecialDetailCourseListReply.SpecialDetailCourse data) {
                // The current position is reported before stopping, then this page relaunches
                // itself for the chosen course with from set to 1 and finishes, so only one player
                // page remains.
                passLearnTimeToServer();
                if (player != null) {
                    player.stop();
                }
                Intent intent = new Intent();
                intent.setClass(DYJYCourseDetailVideoPlayActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                intent.putExtra("specialId", specialId);
                intent.putExtra("courseId", String.valueOf(data.courseId));
                intent.putExtra("from", 1);
                startActivity(intent);
                finish();
            }
        });
        ivPlay = (ImageView) getView(R.id.iv_play);
        ivPlay.setOnClickListener(this);
        ivVideoCover = (ImageView) getView(R.id.iv_video_cover);
        rlPlayControl = (RelativeLayout) getView(R.id.rl_player_control);
        // This local shadows the inherited player field; the completion runnable below captures
        // this local, while the refresh listener created above uses the field.
        ZPlayer player = (ZPlayer) getView(R.id.view_player);
        // Keeps a 670:400 frame on the screen width with integer division, so a 1080-pixel-wide
        // screen gives 1080 * 400 / 670 = 644 pixels high.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;
        player.setNetChangeListener(false)
                .setShowTopControl(false)
                .setShowCenterfullTP(false)
                .setShowCenterControl(true)
                .setSupportGesture(false)//设置手势无效
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                    @Override
                    public void onFullScreen(boolean screen) {
                        // Each switch in or out of full screen clears this window flag.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                    }
                })
                .onComplete(new Runnable() {
                    @Override
                    public void run() {
                        //完成时调用
                        isComplete = true;
                        if (player != null) {
                            player.setProgressFreeScroll();
                        }
                        passLearnTimeToServer();
                        passTimeEnd();
                    }
                })
                .setScaleType("fitParent")
                .setOnNetChangeListener(this);
        return player;
    }

    private void requestVideoDetail() {
        // The dialog is only shown for pages opened from the related list, and is dismissed both
        // after handling the result and in onFinished, so it closes on success and failure alike.
        if (!progress.isShowing() && from == 1) {
            progress.show();
        }
        DYJYApiMgr.getCourseVideoDetail(specialId, courseId, new ZResponse<CourseVideoDetailReply>(CourseVideoDetailReply.class) {
            @Override
            public void onSuccess(Response response, CourseVideoDetailReply resObj) {
                try {
                    initData(resObj);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progress.dismiss();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                progress.dismiss();
            }
        });
    }

    private void initData(CourseVideoDetailReply videoDetail) {
        if (videoDetail != null) {
            try {

                // A study status other than 2 locks seeking, so an unfinished course cannot be
                // skipped ahead.
                if (videoDetail.studyStatus != 2) {//该课程，未完成
                    player.setProgressNotFreeScroll();
                }
                // Stored before the fields are filled because getSpecialWithCourseList, called
                // later, reads videoDetail.specialId.
                this.videoDetail = videoDetail;
                courseTitle.setText(videoDetail.courseName);
                tvCourseDesc.setText(videoDetail.courseDesc);
                zkv_course_class.setText(TextUtils.isEmpty(videoDetail.classificationName) ? "暂无" : videoDetail.classificationName);
                zkv_special_name.setText(TextUtils.isEmpty(videoDetail.specialName) ? "暂无" : videoDetail.specialName);
                // publishTime is parsed as a number; a non-numeric value throws, the catch below
                // prints it, and every later step is skipped, including the saved play time and
                // the related-list load.
                zkv_addtime.setText(TextUtils.isEmpty(videoDetail.publishTime) ? "暂无" : CalendarUtil.getDate((long) Double.parseDouble(videoDetail.publishTime)));
                zkv_course_time_length.setText(videoDetail.courseDuration);
                zkv_organization.setText(!TextUtils.isEmpty(videoDetail.maker) ? videoDetail.maker : "暂无");
                zkv_course_format.setText("MP4");
                if ("1".equals(videoDetail.examFlag)) {
                    zkv_is_exam.setText("是");
                } else {
                    zkv_is_exam.setText("否");
                }
                if ("1".equals(videoDetail.compulsoryFlag)) {
                    zkv_course_type.setText("必修");
                } else {
                    zkv_course_type.setText("选修");
                }
                zkv_course_hours.setText(videoDetail.courseHours + "学时");
                // The server's saved study time, in seconds, becomes the start position for the
                // next play tap and the lower bound used by compareCurrentPositionAndPlayTime.
                currentPlayTime = videoDetail.studyTimes;
                rlPlayControl.setVisibility(View.VISIBLE);

                ImageLoaderUtils.displayImage(mActivity, DYJYUrlMgr.getFullImageUrl(videoDetail.screenshotPath), ivVideoCover);

                getSpecialWithCourseList();
                DtPIPManager.getInstance().setDataPictureTP(videoDetail.courseName, videoDetail.courseDesc, 0.0,
                        "123123", videoDetail.sdPath);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getSpecialWithCourseList() {
        // When the page was opened without a topic id, the one from the loaded detail is used
        // instead.
        if (TextUtils.isEmpty(specialId) && !TextUtils.isEmpty(videoDetail.specialId)) {
            specialId = videoDetail.specialId;
        }
        requestTag[2] = DYJYApiMgr.getSpecialWithCourseList(specialId, pageNo, pageSize, new ZResponse<SpecialDetailCourseListReply>(SpecialDetailCourseListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialDetailCourseListReply resObj) {
                // An empty or null page changes nothing, so the current list stays; page 1
                // replaces the items and later pages append.
                if (resObj != null && resObj.data != null && !resObj.data.isEmpty()) {
                    if (pageNo == 1) {
                        dyjySpecialDetailCourseAdapter.setDatas(resObj.data);
                    } else {
                        dyjySpecialDetailCourseAdapter.addDatas(resObj.data);
                    }
                    // Paging stops once the adapter holds the server's total: with count 25 and
                    // pageSize 10, pages 1 and 2 move pageNo to 3, and page 3 brings 25 items and
                    // marks no more.
                    if (dyjySpecialDetailCourseAdapter.getItemCount() >= resObj.count) {
                        zRecyclerView.setNoMore(true, 10, dyjySpecialDetailCourseAdapter.getDatas());
                    } else {
                        pageNo++;
                    }
                }
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                // A failed request empties the list rather than keeping stale items.
                dyjySpecialDetailCourseAdapter.setDatas(null);
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void operateCollect() {
        if (videoDetail != null) {
            // Operation 1 is sent when the button is not selected and 0 when it is; the button
            // flips only after the server responds.
            int operate = tvCollect.isSelected() ? 0 : 1;
            String url = HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2 + "?id=" + videoDetail.classificationId + "&operate=" + operate;
            HttpHeaderUtil.get(url, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                @Override
                public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                    tvCollect.setSelected(!tvCollect.isSelected());
                    // After the flip, a selected button gives RESULT_CANCELED and an unselected
                    // one RESULT_OK.
                    DYJYCourseDetailVideoPlayActivity.this.setResult(tvCollect.isSelected() ? RESULT_CANCELED : RESULT_OK);
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_finish) {
            this.onBackPressed();
        } else if (id == R.id.iv_collect) {
            operateCollect();
        } else if (id == R.id.iv_share || id == R.id.tv_play_share) {
            // A full image URL is built from the screenshot path when there is one, or a fixed
            // default icon is used; nothing is shared until the detail has loaded.
            String imgUrl = "";
            if (videoDetail != null && !TextUtils.isEmpty(videoDetail.screenshotPath)) {
                imgUrl = HttpUrlMaster.BASE_IMG_URL + videoDetail.screenshotPath;
            } else {
                imgUrl = "https://app.example/r/cms/qilu/qilu/common/img/wx-icon.png";
            }
            if (videoDetail != null) {
                ShareSocialMgr.showShare(mActivity, videoDetail.courseName, "", videoDetail.screenshotPath, imgUrl);
            }
        } else if (id == R.id.iv_play) {
            if (player != null) {
                if (videoDetail == null || videoDetail.sdPath == null) {
                    return;
                }
                // Spaces in the path are encoded as %20 so the string can be used as a URL.
                videoDetail.sdPath = videoDetail.sdPath == null ? null : videoDetail.sdPath.replace(" ", "%20");
                // Paths without an http or https scheme are relative and get the video host
                // prefix; both branches start at the saved position, e.g. 95 seconds becomes 95000
                // milliseconds.
                if (!videoDetail.sdPath.startsWith("http://") &&
                        !videoDetail.sdPath.startsWith("https://")) {
                    player.play("http://video.example/dyjy/video/" + videoDetail.sdPath, (int) currentPlayTime * 1000);
                } else {
                    player.play(videoDetail.sdPath, (int) currentPlayTime * 1000);
                }
                player.getDuration();
                rlPlayControl.setVisibility(View.GONE);
                // isRecord makes the start-of-study record and the upload loop happen on the first
                // play only; later plays after a stop just restart the player.
                if (!isRecord) {
                    passAddTimeCount();// 只有第一次点击播放的时候调用
                    // post runs the runnable at once, which uploads and then reposts itself every
                    // delayMilles.
                    handler.post(runnable);// 立即上传一次，之后每10秒上传一次
                    isRecord = true;
                }
                // Any play marks the result as OK for the caller.
                mActivity.setResult(RESULT_OK);
            }
        }
    }


    public void passAddTimeCount() {
        // The id goes through Double here too, as elsewhere, so "12.0" is accepted.
        requestTag[3] = DYJYApiMgr.addTimeCount(
                (long) Double.parseDouble(courseId),
                videoDetail.studyStatus + "",
                videoDetail.versionCourse + "",
                videoDetail.versionStatistics + "",
                videoDetail.versionStudyRecord + "",
                videoDetail.versionUser + "",
                new ZResponse<RebuiltCommonReplyState85>(RebuiltCommonReplyState85.class) {
                    @Override
                    public void onSuccess(Response response, RebuiltCommonReplyState85 resObj) {

                    }

                    @Override
                    public void onError(int code, String error) {

                    }

                });

    }

    @Override
    public void onWifi() {

    }

    @Override
    public void onMobile() {
        // On switching to mobile data the player is moved to the later of the saved and current
        // positions.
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
        // The final position is reported after the default back handling has started finishing the
        // page.
        passLearnTimeToServer();
    }

    /**
     * 比较后台保存的播放时间，与当前播放时间
     */
    private int compareCurrentPositionAndPlayTime() {
        int position = 0;
        try {
            // Returns whole seconds: the saved time is compared in milliseconds with the player
            // position, so with 300 saved and the player at 120000 ms it returns 300. An exception
            // returns 0.
            position = currentPlayTime * 1000 > player.getCurrentPosition() ? (int) currentPlayTime : player.getCurrentPosition() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * Created while the activity is constructed, so it posts to that thread's looper and the
     * upload loop runs there.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            passLearnTimeToServer();
            // Reposts itself after each upload; only removeCallbacks in onDestroy, the completion
            // report or the forced-exit dialogs stops the loop.
            handler.postDelayed(this, delayMilles);
        }
    };

}
