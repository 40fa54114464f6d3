/*
 * Plays a course video, with the course details taken from the bundle's "data" parcelable; the
 * screen closes when that is missing. createPlayer binds every view field, closes any existing
 * picture-in-picture player, sizes and configures the player, and links screen lock to toolbar
 * visibility. initData fills the cover and the metadata rows from those views, so it needs
 * createPlayer to have bound them first. Tapping play starts playback, hides the cover overlay and
 * passes the course to CastPipController. The lifecycle callbacks forward to the player when one
 * is set.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import api.UrlUtils;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import pip.PipManager;
import pip2.CastPipController;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.CourseDetailReply;
import com.zcolin.gui.ZKeyValueView;
import com.zplayer.library.ZPlayer;

/**
 * 课程视频播放
 */
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class NewBrisaNixCourseVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener {
    private RelativeLayout toolbarLayout;
    private ImageView playButton;
    private ImageView coverImage;
    private RelativeLayout playerControl;
    private ZKeyValueView addTimeView;
    private ZKeyValueView formatView;
    private ZKeyValueView orgView;
    private TextView contentView;
    /**
     * Required; onCreate finishes the activity when it is absent.
     */
    private CourseDetailReply courseDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brisanix_coursevideoplay;
    }

    private void initData() {
        playerControl.setVisibility(View.VISIBLE);
        // The screenshot path is turned into a full URL before loading.
        ImageLoaderUtils.displayImage(mActivity, UrlUtils.getFullUrl(courseDetail.screenshotPath), coverImage);

        addTimeView.setValueText(DateUtil.formatDate(courseDetail.createTime));
        formatView.setValueText(TextUtils.isEmpty(courseDetail.format) ? "未知" : courseDetail.format);
        orgView.setValueText(courseDetail.maker);
        // Turns the description HTML into plain text and removes every whitespace character,
        // newlines included; an empty description clears the text.
        contentView.setText(TextUtils.isEmpty(courseDetail.courseDesc) ? null : Html.fromHtml(courseDetail.courseDesc).toString().replaceAll("\\s*", ""));
    }

    @Override
    protected com.zplayer.library.ZPlayer createPlayer() {
        // Fields bound here are read later by initData and onClick.
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);
        playButton = getView(R.id.iv_play);
        toolbarLayout = getView(R.id.rl_toolbar);
        addTimeView = getView(R.id.zkv_addtime);
        formatView = getView(R.id.zkv_format);
        orgView = getView(R.id.zkv_org);
        contentView = getView(R.id.tv_conten);
        playButton.setOnClickListener(this);
        coverImage = getView(R.id.iv_video_cover);
        playerControl = getView(R.id.rl_player_control);
        com.zplayer.library.ZPlayer videoPlayer = getView(R.id.view_player);
        // Hides and releases any picture-in-picture player before this one is set up.
        PipManager.getInstance().hide();
        PipManager.getInstance().release();
        // Integer height of screen width × 400/670; for a 1080 px wide screen, 432000/670
        // truncates to 644 px.
        videoPlayer.getLayoutParams().height = ScreenUtil.getScreenWidth(this) * 400 / 670;
        videoPlayer
                .G0(true)
                .P0(false)
                .O0(false)
                .N0(true)
                .Q0(false)
                .H0(new com.zplayer.library.ZPlayer.n_2() {
                    @Override
                    public void a(boolean isLockScreen) {
                        if (isLockScreen) {
                            toolbarLayout.setVisibility(View.GONE);
                        } else {
                            toolbarLayout.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .M0("fitParent");
        return videoPlayer;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.toolbar_btn_left) {
            onBackPressed();
        } else if (i == R.id.iv_play) {
            // Nothing happens on tap if no player is set.
            if (videoPlayer != null) {
                String videoUrl=courseDetail.sdPath;
                // Encodes the spaces in sdPath as %20 and stores the result back, so the cast
                // session gets the encoded path.
                courseDetail.sdPath=videoUrl==null?null:videoUrl.replace(" ","%20");
                videoPlayer.z0("https://live.polyv.cn/watch/2070186");
                // The overlay with the cover and play button is hidden once playback is requested.
                playerControl.setVisibility(View.GONE);
                CastPipController pipController = CastPipController.getInstance();
                pipController.setSession(courseDetail.courseName,courseDetail.courseDesc,0.0,"123123",courseDetail.sdPath);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBundle may be null, in which case courseDetail stays null and the screen closes.
        if (mBundle != null) {
            courseDetail = mBundle.getParcelable("data");
        }

        if (courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initData();
        setContentView(R.layout.activity_brisanix_coursevideoplay);
        activityHelper.setActivityClass(NewBrisaNixCourseVideoPlayActivity.class);
    }

    /**
     * The null checks here and in onPause/onResume guard against the player not being set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.s0();
        }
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
}
