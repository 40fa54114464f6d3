/*
 * Plays a course video on a page that also shows its cover, format, creation time, maker and
 * description. createPlayer, overridden from BaseActivity2, also binds every view that showCourse
 * uses, so showCourse in onCreate relies on those views already being set. Playback starts only
 * when the play button is tapped. The pause, resume and destroy callbacks are passed on to the
 * player.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity2;
import com.pelvolin.lighthouse.newebranch.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.resource.url.ImageUrlHelper;
import com.zcolin.gui.ZKeyValueView;
import com.zplayer.library.ZPlayer;

/**
 * 课程视频播放
 */
@ActivityParam(isImmerse = false,isShowToolBar = false)
public class NewBrisaNixCourseVideoPlayActivity extends BaseActivity2 implements View.OnClickListener {

    private ImageView coverView;
    private ZKeyValueView formatView;
    private ZKeyValueView addTimeView;
    private ZKeyValueView orgView;
    private TextView contentView;
    private RelativeLayout controlLayout;
    private ImageView playButton;
    /**
     * Passed in under the "data" key; onCreate closes the screen if it is missing.
     */
    private CourseDetailReply course;

    RelativeLayout toolbarLayout;

    private void showCourse() {
        controlLayout.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayImage(activity, ImageUrlHelper.toImageUrl(course.screenshotPath), coverView);
        addTimeView.setValueText(DateUtil.formatDate(course.createTime));
        formatView.setValueText(TextUtils.isEmpty(course.format) ? "未知" : course.format);
        orgView.setValueText(course.maker);
        // The HTML description is turned into plain text, and then all whitespace, line breaks
        // included, is removed; an empty description leaves the text unset.
        contentView.setText(TextUtils.isEmpty(course.courseDesc) ? null : Html.fromHtml(course.courseDesc).toString().replaceAll("\\s*", ""));
    }

    @Override
    protected ZPlayer createPlayer() {
        // The layout's own back button is wired here because the activity is declared without the
        // base toolbar.
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);
        playButton = findView(R.id.iv_play);
        toolbarLayout = findView(R.id.rl_toolbar);

        addTimeView = findView(R.id.zkv_addtime);
        formatView = findView(R.id.zkv_format);
        orgView = findView(R.id.zkv_org);
        contentView = findView(R.id.tv_conten);

        playButton.setOnClickListener(this);
        coverView = findView(R.id.iv_video_cover);
        controlLayout = findView(R.id.rl_player_control);

        ZPlayer player = findView(R.id.view_player);
        // Keeps a 670 to 400 ratio: a screen 1080 pixels wide gives a height of 644, since integer
        // division drops the fraction.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContext.context) * 400 / 670;
        player.b(true).d(false).c(true).e(false).a(new PlayerListener(this)).c("fitParent");

        return player;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                if (player != null) {
                    // Spaces in the path become %20 before it is made into a URL; the result is
                    // written back, and a second tap finds no spaces left, so the path is not
                    // encoded twice.
                    course.sdPath = course.sdPath == null ? null : course.sdPath.replace(" ", "%20");
                    player.a(ImageUrlHelper.toVideoUrl(course.sdPath));
                    // Hides the control layer that showCourse made visible.
                    controlLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.toolbar_btn_left:
                this.onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // arguments may be null, in which case course stays null and the screen closes.
        if (arguments != null) {
            course = (CourseDetailReply) arguments.getParcelable("data");
        }
        if (course == null) {
            ToastUtil.show("数据传递错误!");
            finish();
            return;
        }

        showCourse();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after the base class has handled its own destroy.
        if (player != null)
            player.c();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null)
            player.d();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null)
            player.e();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brisanix_coursevideoplay;
    }
}
