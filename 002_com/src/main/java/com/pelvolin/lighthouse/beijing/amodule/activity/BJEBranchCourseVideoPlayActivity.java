/*
 * Shows a course's cover, date, format, maker and description, and plays its video on demand. The
 * course detail arrives as a parcel under "data"; without it the page shows a toast and finishes.
 * initPlayer looks up the views and configures the ZPlayer it returns, and initData fills those
 * views from the course, so it relies on initPlayer having run. Tapping play encodes the video
 * path, starts the player, hides the cover overlay and passes the course to DtPIPManager; resume,
 * pause and destroy are forwarded to the player.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.zcolin.gui.ZKeyValueView;
import com.zplayer.library.ZPlayer;

/**
 * 课程播放界面
 */
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class BJEBranchCourseVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener {
    private ZKeyValueView zkvAddtime;
    private ZKeyValueView zkvFormat;
    private ZKeyValueView zkvOrg;
    private TextView      tvConten;
    private RelativeLayout rlPlayControl;
    private ImageView      ivVideoCover;
    private ImageView      ivPlay;
    private RelativeLayout rlToolbar;
    private CourseDetailReply courseDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBundle != null) {
            courseDetail = mBundle.getParcelable("data");
        }
        if (courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initData();
        dtPIPManager.setActClass(BJEBranchCourseVideoPlayActivity.class);
        setContentView(R.layout.activity_brisanix_coursevideoplay);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to the base class's player when one exists.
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
        if (player != null) {
            player.onDestroy();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brisanix_coursevideoplay;
    }

    @Override
    protected ZPlayer initPlayer() {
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
        ZPlayer zPlayer = getView(R.id.view_player);
        // Closes any floating window and resets PIPManager before this page's player is
        // configured.
        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();
        // The player's height is screen width × 400 / 670, multiplied first to keep integer
        // precision; for example, a 1080 px wide screen gives 432000 / 670 = 644 px.
        zPlayer.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 400 / 670;
        zPlayer.setNetChangeListener(true).setShowTopControl(false)
               .setShowCenterfullTP(false)
               .setShowCenterControl(true).setSupportGesture(false)
               .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                   @Override
                   public void onFullScreen(boolean b) {
                       // The custom toolbar is hidden while the player is full screen and shown
                       // again on exit.
                       if (b) {
                           rlToolbar.setVisibility(View.GONE);
                       } else {
                           rlToolbar.setVisibility(View.VISIBLE);
                       }
                   }
               })
               .setScaleType("fitParent");
        return zPlayer;
    }

    private void initData() {
        rlPlayControl.setVisibility(View.VISIBLE);
        // The cover image and the play overlay stay visible until play is tapped.
        ImageLoaderUtils.displayImage(mActivity, DYJYUrlMgr.getFullImageUrl(courseDetail.screenshotPath),ivVideoCover);
        zkvAddtime.setValueText(CalendarUtil.getDate(courseDetail.createTime));
        zkvFormat.setValueText(TextUtils.isEmpty(courseDetail.format) ? "未知" : courseDetail.format);
        zkvOrg.setValueText(courseDetail.maker);
        // Html.fromHtml drops the markup and the regex removes all whitespace, line breaks
        // included; an empty description leaves the text blank.
        tvConten.setText(TextUtils.isEmpty(courseDetail.courseDesc) ? null : Html.fromHtml(courseDetail.courseDesc).toString().replaceAll("\\s*", ""));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_btn_left:
                onBackPressed();
                break;
            case R.id.iv_play:
                if (player != null) {
                    // Spaces become %20 before the URL is built. The result is written back to
                    // courseDetail, and a repeated tap finds no spaces left, so the path stays the
                    // same; a null path stays null.
                    courseDetail.sdPath = courseDetail.sdPath == null ? null : courseDetail.sdPath.replace(" ", "%20");
                    player.play(DYJYUrlMgr.getVideoDetail(courseDetail.sdPath));
                    // Hides the cover and play button once playback starts.
                    rlPlayControl.setVisibility(View.GONE);

                    // Hands the course title, description and encoded path to DtPIPManager.
                    DtPIPManager.getInstance().setDataPictureTP(
                            courseDetail.courseName, courseDetail.courseDesc,
                            0.0, "123123", courseDetail.sdPath);
                }
                break;
        }

    }
}
