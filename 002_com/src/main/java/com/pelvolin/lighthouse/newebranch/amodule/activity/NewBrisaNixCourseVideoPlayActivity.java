/*
 * Course video detail screen that shows a course's cover, date, format, maker and description, and
 * plays video in a ZPlayer when the play button is tapped. onCreate requires a CourseDetailReply
 * under "data" in the bundle and closes the screen otherwise. initPlayer finds the views, stops
 * any floating picture-in-picture window, and sizes, configures and returns the player. initData
 * fills those same views from courseDetail, so it needs initPlayer to have run first. The
 * inherited player field follows this activity's resume, pause and destroy; tapping play hides the
 * cover overlay and hands the course data to DtPIPManager.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.newebranch.http.entity.CourseDetailReply;
import com.zcolin.gui.ZKeyValueView;
import com.zplayer.library.ZPlayer;

/**
 * 课程视频·视频详情播放页
 *
 * @see BaseVideoPlayActivity
 */
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class NewBrisaNixCourseVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener {
    private ImageView       ivVideoCover;
    private TextView        tvConten;
    private ZKeyValueView   zkvAddtime;
    private ZKeyValueView   zkvFormat;
    private ZKeyValueView   zkvOrg;
    private RelativeLayout  rlToolbar;
    private ImageView       ivPlay;
    private RelativeLayout  rlPlayControl;
    private CourseDetailReply courseDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBundle != null) {
            courseDetail = mBundle.getParcelable("data");
        }
        // Without course data there is nothing to show, so the screen closes before any view is
        // touched.
        if (courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initData();
        setContentView(R.layout.activity_brisanix_coursevideoplay);
        dtPIPManager.setActClass(NewBrisaNixCourseVideoPlayActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // player may still be null, so each lifecycle call forwarded to it is guarded.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != player) {
            player.onDestroy();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brisanix_coursevideoplay;
    }

    @Override
    protected ZPlayer initPlayer() {
        // All views used by initData and onClick are looked up here, so initData must run after
        // this method.
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);
        ivPlay = getView(R.id.iv_play);
        rlToolbar = getView(R.id.rl_toolbar);
        zkvAddtime = getView(R.id.zkv_addtime);
        zkvFormat = getView(R.id.zkv_format);
        zkvOrg = getView(R.id.zkv_org);
        tvConten = getView(R.id.tv_conten);
        ivPlay.setOnClickListener(this);
        ivVideoCover = getView(R.id.iv_video_cover);
        rlPlayControl = getView(R.id.rl_player_control);
        ZPlayer mzPlayer = getView(R.id.view_player);

        //隐藏悬浮窗
        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();

        // The height keeps a 670:400 width-to-height ratio from the screen width. With a
        // 1080-pixel-wide screen, 1080 * 400 / 670 = 644 after integer division; multiplying
        // before dividing keeps the precision.
        mzPlayer.getLayoutParams().height = ((ScreenUtil.getScreenWidth(this)) * 400) / 670;
        mzPlayer.setNetChangeListener(true)                 //监听切换网络提示
                .setShowTopControl(false)                   //是否显示顶部控制栏
                .setShowCenterfullTP(false)                 //是否显示全屏缩小按钮
                .setShowCenterControl(true)                 //是否显示中间操作栏
                .setSupportGesture(false)                   //是否支持滑动改变音量,进度
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                    @Override
                    public void onFullScreen(boolean isFullScreen) {
                        // The custom toolbar is hidden while the player is full screen and shown
                        // again on exit.
                        if (isFullScreen) {
                            rlToolbar.setVisibility(View.GONE);
                        } else {
                            rlToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setScaleType("fitParent");  //视频画面缩放类型
        return mzPlayer;
    }

    private void initData() {
        // Shows the cover overlay with the play button until playback is started from onClick.
        rlPlayControl.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayImage(mActivity, DYJYUrlMgr.getFullImageUrl(courseDetail.screenshotPath), ivVideoCover);
        zkvAddtime.setValueText(CalendarUtil.getDate(courseDetail.createTime));
        // A missing or empty format is shown as "未知".
        zkvFormat.setValueText(TextUtils.isEmpty(courseDetail.format) ? "未知" : courseDetail.format);
        zkvOrg.setValueText(courseDetail.maker);
        // The description is HTML. It is converted to plain text and every whitespace character is
        // removed, so spaces between words and line breaks are dropped; for example "<p>a b</p>"
        // becomes "ab".
        tvConten.setText(TextUtils.isEmpty(courseDetail.courseDesc) ? null : Html.fromHtml(courseDetail.courseDesc).toString().replaceAll("\\s*", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                onBackPressed();
                break;
            case R.id.iv_play:
                if (null != player) {
                    // Spaces in sdPath are percent-encoded as %20 before the path is passed on; a
                    // null path stays null.
                    courseDetail.sdPath = courseDetail.sdPath == null ? null : courseDetail.sdPath.replace(" ", "%20");
                    player.play("https://live.polyv.cn/watch/2070186");
                    // Hides the cover overlay once playback has been started.
                    rlPlayControl.setVisibility(View.GONE);

                    // Passes the course name, description and the encoded sdPath to DtPIPManager.
                    DtPIPManager.getInstance().setDataPictureTP(courseDetail.courseName, courseDetail.courseDesc, 0, "123123", courseDetail.sdPath);
                }
                break;
        }
    }
}
