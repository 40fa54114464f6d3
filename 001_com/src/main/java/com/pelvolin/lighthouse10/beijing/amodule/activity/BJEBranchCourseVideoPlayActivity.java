/*
 * Shows one course's details and plays its video in an embedded player. onCreate reads a parcelled
 * course record from the bundle, then initData fills the cover image and info rows from it; the
 * views it touches are looked up in createPlayer, so that lookup must already have run. Tapping
 * the play button builds the video URL, starts playback, hides the cover overlay and registers a
 * cast session. The lifecycle overrides forward pause, resume and destroy to the player.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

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

import pip2.CastPipController;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.zcolin.gui.ZKeyValueView;
import com.zplayer.library.ZPlayer;

import pip.PipManager;

@ActivityParam(isShowToolBar = false, isImmerse = false)
public class BJEBranchCourseVideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener {

    /**
     * Course record passed in under the "data" key; every display and playback step reads from it,
     * and onClick also rewrites its sdPath.
     */
    private CourseDetailReply courseDetail;
    private ImageView coverView;
    private RelativeLayout playerControlLayout;
    private RelativeLayout toolbarLayout;
    private ZKeyValueView addTimeView;
    private ZKeyValueView formatView;
    private ZKeyValueView orgView;
    private TextView contentView;
    private ImageView playButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brisanix_coursevideoplay;
    }

    @Override
    protected ZPlayer createPlayer() {
        // Views are looked up here rather than in onCreate and kept in fields that initData and
        // onClick use later.
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);
        playButton = (ImageView) getView(R.id.iv_play);
        toolbarLayout = (RelativeLayout) getView(R.id.rl_toolbar);
        addTimeView = (ZKeyValueView) getView(R.id.zkv_addtime);
        formatView = (ZKeyValueView) getView(R.id.zkv_format);
        orgView = (ZKeyValueView) getView(R.id.zkv_org);
        contentView = (TextView) getView(R.id.tv_conten);
        playButton.setOnClickListener(this);
        coverView = (ImageView) getView(R.id.iv_video_cover);
        playerControlLayout = (RelativeLayout) getView(R.id.rl_player_control);
        ZPlayer player = (ZPlayer) getView(R.id.view_player);
        // Any floating picture-in-picture player is hidden and released before this page's player
        // is configured.
        PipManager.getInstance().hide();
        PipManager.getInstance().release();
        int width = ScreenUtil.getScreenWidth(Utils.getApp());
        // Player height is scaled from screen width at a 400:670 ratio using integer division; for
        // a 1080 px wide screen, 400 * 1080 / 670 = 644 px.
        player.getLayoutParams().height = 400 * width / 670;
        player.G0(true)
                .P0(false)
                .O0(false)
                .N0(true)
                .Q0(false)
                .H0(new ZPlayer.n_2() {
                    @Override
                    public void a(boolean isFullScreen) {
                        // Full screen removes the custom toolbar from the layout, and leaving full
                        // screen shows it again.
                        if (isFullScreen) {
                            toolbarLayout.setVisibility(View.GONE);
                        } else {
                            toolbarLayout.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .M0("fitParent");
        return player;
    }

    private void initData() {
        // The overlay holding the cover and play button stays visible until playback is requested.
        playerControlLayout.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayImage(mActivity, UrlUtils.getImageUrl(courseDetail.screenshotPath), coverView);

        addTimeView.setValueText(DateUtil.formatDate(courseDetail.createTime));
        // An empty or null format shows the placeholder text instead of a blank value.
        formatView.setValueText(TextUtils.isEmpty(courseDetail.format) ? "未知" : courseDetail.format);
        orgView.setValueText(courseDetail.maker);
        // The HTML description is turned into plain text and then every whitespace character is
        // stripped, so "<p>a b</p>" becomes "ab"; an empty description clears the text.
        contentView.setText(TextUtils.isEmpty(courseDetail.courseDesc) ? null
                : Html.fromHtml(courseDetail.courseDesc).toString().replaceAll("\\s*", ""));

    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBundle != null) {
            courseDetail = mBundle.getParcelable("data");
        }
        // A missing bundle and a missing parcel both end here: a toast is shown and the activity
        // closes without filling the views.
        if (courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            initData();
            pageTracker.track(BJEBranchCourseVideoPlayActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.toolbar_btn_left) {
            this.onBackPressed();

        } else if (i == R.id.iv_play) {
            if (videoPlayer != null) {
                // Spaces in the path are encoded before the URL is built, e.g. "a b.mp4" becomes
                // "a%20b.mp4"; the encoded value is written back, and a second tap finds no
                // spaces, so the path does not change again.
                courseDetail.sdPath = courseDetail.sdPath == null ? null : courseDetail.sdPath.replace(" ", "%20");
                videoPlayer.z0(UrlUtils.getVideoUrl(courseDetail.sdPath));

                // The cover overlay is hidden once playback is requested, and nothing in this
                // class shows it again.
                playerControlLayout.setVisibility(View.GONE);
                CastPipController.getInstance().setSession(courseDetail.courseName, courseDetail.courseDesc, 0.0, "123123"
                        , courseDetail.sdPath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle override forwards to the player only when the base-class player field is
        // non-null.
        if (videoPlayer != null) {
            videoPlayer.s0();//回收资源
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
