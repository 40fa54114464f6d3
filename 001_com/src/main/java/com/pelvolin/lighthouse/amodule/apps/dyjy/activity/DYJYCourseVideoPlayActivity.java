/*
 * Plays a video course that is passed in as a parcelable CourseDetailReply under the "data" extra.
 * It fills the info panel from that object and closes if the object is missing. The first tap on
 * the play button starts playback, submits a study record once, and begins a heartbeat every 60
 * seconds through the shared Handler. onDestroy stops the heartbeat and cancels both requests held
 * in requestss. Player lifecycle calls are forwarded to zPlayer from onPause, onResume and
 * onDestroy.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpCallback;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.amodule.base.BasePlayerActivity;
import com.pelvolin.lighthouse.common.HttpApi;
import com.pelvolin.lighthouse.common.UrlUtil;
import com.pelvolin.lighthouse.http.apps.common.CommonStateReply;
import com.pelvolin.lighthouse.http.apps.dyjy.CourseDetailReply;
import com.zcolin.gui.ZKeyValueView;
import com.zplayer.library.ZPlayer;

import okhttp3.Response;

/**
 * 功能: 视频课程播放页面
 */
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class DYJYCourseVideoPlayActivity extends BasePlayerActivity implements View.OnClickListener {
    /**
     * Slot 0 holds the latest heartbeat request and slot 1 the study record request; both are
     * cancelled in onDestroy.
     */
    private String[] requestss = new String[2];

    private ImageView iv_play, iv_video_cover;
    private RelativeLayout rl_player_control, rl_toolbar;
    private ZKeyValueView zkv_addtime, zkv_format, zkv_org;
    private TextView tv_conten;

    private CourseDetailReply courseDetailReply;

    private void setdata() {
        rl_player_control.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayImage(mActivity, UrlUtil.getFullUrl(courseDetailReply.screenshotPath), iv_video_cover);
        zkv_addtime.setValueText(DateUtil.formatDate(courseDetailReply.createTime));
        // An empty or null format is shown as 未知.
        zkv_format.setValueText(TextUtils.isEmpty(courseDetailReply.format) ? "未知" : courseDetailReply.format);
        zkv_org.setValueText(courseDetailReply.maker);
        String courseDescStr = null;
        if (!TextUtils.isEmpty(courseDetailReply.courseDesc)) {
            // The HTML description is reduced to plain text and all whitespace is removed, so
            // "<p>Part one</p>" becomes "Partone". An empty description leaves the text null.
            courseDescStr = Html.fromHtml(courseDetailReply.courseDesc).toString().replaceAll("\\s*", "");
        }
        tv_conten.setText(courseDescStr);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coursevideoplay;
    }

    @Override
    protected ZPlayer initPlayer() {
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);
        iv_play = getView(R.id.iv_play);
        rl_toolbar = getView(R.id.rl_toolbar);
        zkv_addtime = getView(R.id.zkv_addtime);
        zkv_format = getView(R.id.zkv_format);
        zkv_org = getView(R.id.zkv_org);
        tv_conten = getView(R.id.tv_conten);

        iv_play.setOnClickListener(this);
        iv_video_cover = getView(R.id.iv_video_cover);
        rl_player_control = getView(R.id.rl_player_control);

        ZPlayer p = (ZPlayer) findViewById(R.id.view_player);
        // The player height is fixed at a 400:670 ratio of the screen width. On a screen 1080
        // pixels wide, 1080 * 400 / 670 gives 644 with integer division.
        p.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContext.APP_CONTEXT) * 400 / 670;

        p.setNetChangeListener(true)
                .setShowTopControl(false)
                .setShowCenterControl(true)
                .setSupportGesture(false)
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                    @Override
                    public void onFullScreen(boolean isFullscreen) {
                        // The custom toolbar is hidden while the player is fullscreen and shown
                        // again afterwards.
                        if (isFullscreen) {
                            rl_toolbar.setVisibility(View.GONE);
                        } else {
                            rl_toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setScaleType("fillParent");
        return p;
    }

    /**
     * Set on the first play so the study record and the heartbeat start only once for each screen
     * instance.
     */
    private boolean isStartStaudy;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sendHeartbeatReq();
            // The runnable posts itself again every 60000 ms, so it keeps running until
            // removeCallbacks in onDestroy.
            handler.postDelayed(runnable, 60 * 1000);
        }
    };

    public void sendHeartbeatReq() {
        // The timestamp is sent in whole seconds, and replies and errors are ignored. Each call
        // overwrites slot 0, so only the newest heartbeat can be cancelled.
        requestss[0] = HttpApi.sendStudyHeartbeat(courseDetailReply.courseId, System.currentTimeMillis() / 1000, courseDetailReply.courseDuration, new HttpCallback<CommonStateReply>(CommonStateReply.class) {
            @Override
            public void onSuccess(Response response, CommonStateReply resp) {
            }

            @Override
            public void onError(int respCode, String message) {
            }
        });
    }

    public void submitStudyRecordReq() {
        requestss[1] = HttpApi.submitStudyRecord(courseDetailReply.courseId, courseDetailReply.studyStatus, courseDetailReply.versionCourse,
                courseDetailReply.versionStatistics, courseDetailReply.versionStudyRecord, courseDetailReply.versionUser,
                new HttpCallback<CommonStateReply>(CommonStateReply.class) {
            @Override
            public void onSuccess(Response response, CommonStateReply resp) {
            }

            @Override
            public void onError(int respCode, String message) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                if (zPlayer != null) {
                    if (courseDetailReply.sdPath != null) {
                        // Spaces in the path are encoded as %20 and stored back, so "a b.mp4"
                        // becomes "a%20b.mp4". A second tap finds no spaces left, so nothing is
                        // encoded twice.
                        courseDetailReply.sdPath = courseDetailReply.sdPath.replace(" ", "%20");
                    }

                    zPlayer.play(UrlUtil.getVideoBaseUrl() + courseDetailReply.sdPath);// 绑定视频路径并播放视频
                    rl_player_control.setVisibility(View.GONE);

                    // 判断是否开始学习视频并发送学习提交请求
                    if (!isStartStaudy) {
                        submitStudyRecordReq();// 先提交进入学习记录
                        handler.post(runnable);// 开始发送完成学习请求
                        isStartStaudy = true;
                    }
                }
                break;
            case R.id.toolbar_btn_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBundle != null) {
            courseDetailReply = mBundle.getParcelable("data"); // 课程详细信息需要传递
        }
        // Without the course data nothing else on the screen can work, so the screen closes before
        // setdata runs.
        if (courseDetailReply == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        setdata();
    }

    @Override
    protected void onDestroy() {
        // The callback is removed first, so the heartbeat cannot post itself again after the
        // requests are cancelled.
        handler.removeCallbacks(runnable);
        RequestCanceller.cancel(requestss);
        if (zPlayer != null) {
            zPlayer.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (zPlayer != null) {
            zPlayer.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (zPlayer != null) {
            zPlayer.onResume();
        }
    }
}
