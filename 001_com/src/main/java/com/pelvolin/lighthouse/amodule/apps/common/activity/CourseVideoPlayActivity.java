/*
 * Plays one course video from a CourseDetailReply passed in the extras and shows its details below
 * the player. initPlayer wires the views and returns a ZPlayer sized from the screen width.
 * onCreate reads the extras and fills the views through bindCourseInfo. A tap on the play button
 * builds the video URL and starts playback. When the isRecordStudyTime extra is set, timeTicker
 * reports study time to CourseApi at once and then every minute, until onDestroy removes it and
 * cancels the request whose tag sits in recordRequestTag.
 */
package com.pelvolin.lighthouse.amodule.apps.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.HttpManager;
import com.pelvolin.frame.http.callback.ObjectCallback;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.CourseApi;
import com.pelvolin.lighthouse.common.UrlHelper;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.http.apps.common.CourseDetailReply;
import com.pelvolin.lighthouse.http.apps.dyjy.RecordLearnTimeReply;
import com.zcolin.gui.ZKeyValueView;
import com.zplayer.library.ZPlayer;

import okhttp3.Response;

/**
 * 课程视频播放
 */
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class CourseVideoPlayActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout   toolbarLayout; //工具栏
    /**
     * Made visible by bindCourseInfo and hidden when the play button is tapped.
     */
    private RelativeLayout   playerControls;
    private ZKeyValueView    addTimeView;
    private ZKeyValueView    formatView;
    private ZKeyValueView    orgView;
    private TextView         contentView;
    private ImageView        coverImage;
    private ImageView        playButton;
    private Handler              handler       = new Handler();
    /**
     * Single slot holding the tag of the latest record request; each recordStudyTime call
     * overwrites it, so onDestroy can cancel only that latest request.
     */
    private String[]             recordRequestTag  = new String[1];
    private CourseDetailReply    courseDetail;
    private boolean              isRecordingStudyTime;//是否定时记录课程学习时间
    /**
     * Runs recordStudyTime and reposts itself 60,000 ms later, so once posted it repeats every
     * minute; e.g. staying three and a half minutes sends reports at 0, 1, 2 and 3 minutes. It
     * stops only when onDestroy removes it from handler.
     */
    private Runnable             timeTicker    = new Runnable() {
        @Override
        public void run() {
            recordStudyTime();
            handler.postDelayed(timeTicker, 60 * 1000);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coursevideoplay;
    }


    @Override
    protected ZPlayer initPlayer() {
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);

        playButton = (ImageView) findView(R.id.iv_play);
        toolbarLayout = (RelativeLayout) findView(R.id.rl_toolbar);
        addTimeView = (ZKeyValueView) findView(R.id.zkv_addtime);
        formatView = (ZKeyValueView) findView(R.id.zkv_format);
        orgView = (ZKeyValueView) findView(R.id.zkv_org);
        contentView = (TextView) findView(R.id.tv_conten);

        playButton.setOnClickListener(this);
        coverImage = (ImageView) findView(R.id.iv_video_cover);
        playerControls = (RelativeLayout) findView(R.id.rl_player_control);
        ZPlayer videoPlayer = (ZPlayer) findView(R.id.view_player);
        // Height keeps a 670:400 ratio to the screen width; multiplying before dividing keeps
        // integer precision, e.g. width 1080 gives 432000 / 670 = 644 px.
        videoPlayer.getLayoutParams().height = ScreenUtil.getScreenWidth(com.pelvolin.frame.app.AppContext.appContext) * 400 / 670;
        videoPlayer.setNetChangeListener(true).setShowTopControl(false).setShowCenterControl(true).setSupportGesture(false)
                   .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                       @Override
                       public void onFullScreen(boolean isFullScreen) {
                           // Hiding the toolbar in full screen and restoring it afterwards keeps
                           // it from covering the enlarged player.
                           if (isFullScreen) {
                               toolbarLayout.setVisibility(View.GONE);
                           } else {
                               toolbarLayout.setVisibility(View.VISIBLE);
                           }
                       }
                   }).setScaleType("fillParent");
        return videoPlayer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // extras may be null when the screen opens without arguments; courseDetail then stays null
        // and the screen closes below.
        if (extras != null) {
            courseDetail = extras.getParcelable("data");
            isRecordingStudyTime = extras.getBoolean("isRecordStudyTime");
        }
        // A missing course closes the screen before anything reads courseDetail, since
        // bindCourseInfo and the ticker both dereference it.
        if (courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            // bindCourseInfo uses views assigned in initPlayer, so initPlayer must have run before
            // this call.
            bindCourseInfo();
            if (isRecordingStudyTime) {
                // post runs the first report right away rather than after a minute.
                handler.post(timeTicker);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (isRecordingStudyTime) {
            // The ticker is removed before the cancel, so no new report starts after the pending
            // one is cancelled.
            handler.removeCallbacks(timeTicker);
        }
        HttpManager.cancelRequest(recordRequestTag);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check makes these lifecycle calls do nothing when no player is set.
        if (videoPlayer != null) {
            videoPlayer.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onResume();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                onBackPressed();
                break;
            case R.id.iv_play:
                if (videoPlayer != null) {
                    // The escaped path is written back into courseDetail, so repeated taps find no
                    // spaces left; e.g. "intro part 1.mp4" becomes "intro%20part%201.mp4".
                    courseDetail.sdPath =
                            courseDetail.sdPath == null ? null : courseDetail.sdPath.replace(" ", "%20");
                    // The URL is the video base URL followed by the relative sdPath.
                    videoPlayer.play(UrlHelper.getVideoBaseUrl() + courseDetail.sdPath);
                    playerControls.setVisibility(View.GONE);

                }
                break;
            default:
                break;
        }
    }

    //绑定课程信息
    private void bindCourseInfo() {
        // The control overlay is shown first, so the screen opens with the cover and play control
        // visible.
        playerControls.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayImage(context, UrlHelper.getResourceUrl(courseDetail.screenshotPath), coverImage);
        addTimeView.setValueText(DateUtil.formatDate(courseDetail.createTime));
        // An empty or null format shows a fixed placeholder instead of a blank value.
        formatView.setValueText(TextUtils.isEmpty(courseDetail.format)?"未知":courseDetail.format);
        orgView.setValueText(courseDetail.maker);
        // The HTML description is reduced to plain text, then every whitespace run is removed,
        // including paragraph breaks; e.g. "<p>Hello world</p>" becomes "Helloworld". An empty or
        // null description clears the text.
        contentView.setText(TextUtils.isEmpty(courseDetail.courseDesc) ? null :
                            Html.fromHtml(courseDetail.courseDesc).toString().replaceAll("\\s*", ""));
    }
    //记录课程学习时间
    public void recordStudyTime() {
        // Sends the course id, the current time in whole seconds (12,345 ms gives 12) and the
        // course duration. Both callbacks are empty, so failures and replies are ignored. The
        // returned tag replaces the previous one in recordRequestTag. courseDetail must be
        // non-null here.
        recordRequestTag[0] = CourseApi.recordLearnTime(courseDetail.courseId, System.currentTimeMillis() / 1000,
                                          courseDetail.courseDuration,
                                          new ObjectCallback<RecordLearnTimeReply>(RecordLearnTimeReply.class) {
                                              @Override
                                              public void onError(int code, String msg) {

                                              }

                                              @Override
                                              public void onSuccess(Response response, RecordLearnTimeReply reply) {

                                              }
                                          });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
