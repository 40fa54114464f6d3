/*
 * Plays one course video. The course detail comes from the bundle key "data", initPlayer looks up
 * the player and its surrounding views, and bindData fills in the cover, date, format, maker and
 * description. Playback starts only when the play button is tapped: the URL is built from the
 * video base URL and the detail's sdPath, and the control layout is hidden. The toolbar hides
 * while the player is full screen, and pause, resume and destroy are passed on to the inherited
 * player field.
 */
package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.amodule.base.BasePlayerActivity;
import com.pelvolin.lighthouse.common.UrlUtil;
import com.pelvolin.lighthouse.http.apps.brisanix.CourseDetailReply;
import com.zcolin.gui.ZKeyValueView;
import com.zplayer.library.ZPlayer;

/**
 * 课程视频播放界面
 */
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class CourseVideoPlayActivity extends BasePlayerActivity implements View.OnClickListener {
    private ImageView playButton;

    private TextView   contentText;
    private ImageView  coverImage;
    private RelativeLayout controlLayout;
    private RelativeLayout toolbarLayout;
    private ZKeyValueView  addTimeView;
    private ZKeyValueView  formatView;
    private ZKeyValueView  orgView;
    /**
     * Read once in onCreate; the activity finishes if it is missing, so the other methods assume
     * it is non-null.
     */
    private CourseDetailReply courseDetail;


    /**
     * Uses views looked up in initPlayer, so it must run after those lookups; onCreate calls it
     * only once courseDetail is known to be non-null.
     */
    private void bindData() {
        // Makes the control layout visible; the play handler hides it again.
        controlLayout.setVisibility(View.VISIBLE);

        ImageLoaderUtils.displayImage(activity, UrlUtil.getImageUrl(courseDetail.screenshotPath), coverImage);
        addTimeView.setValueText(DateUtil.formatDate(courseDetail.createTime));
        // An empty or null format shows "未知" instead.
        formatView.setValueText(TextUtils.isEmpty(courseDetail.format) ? "未知" : courseDetail.format);
        orgView.setValueText(courseDetail.maker);
        // The description is parsed as HTML for its plain text, then every whitespace run is
        // removed, including spaces between words, so "<p>a b</p>" becomes "ab"; an empty
        // description clears the text.
        contentText.setText(TextUtils.isEmpty(courseDetail.courseDesc) ? null : Html.fromHtml(courseDetail
                .courseDesc).toString().replaceAll("\\s*", ""));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coursevideoplay;
    }

    @Override
    protected ZPlayer initPlayer() {
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);
        playButton = getView(R.id.iv_play);
        toolbarLayout = getView(R.id.rl_toolbar);
        addTimeView = getView(R.id.zkv_addtime);
        formatView = getView(R.id.zkv_format);
        orgView = getView(R.id.zkv_org);

        contentText = getView(R.id.tv_conten);
        playButton.setOnClickListener(this);
        coverImage = getView(R.id.iv_video_cover);
        controlLayout = getView(R.id.rl_player_control);

        ZPlayer player = getView(R.id.view_player);
        // Height keeps a 670:400 ratio to the screen width with integer division; a 1080-pixel
        // width gives 1080 * 400 / 670 = 644.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(com.pelvolin.frame.app.AppContext.instance) * 400 / 670;

        player.setNetChangeListener(true)
                .setShowTopControl(false)
                .setShowCenterControl(true)
                .setSupportGesture(false)
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {

                    @Override
                    public void onFullScreen(boolean isfull) {
                        if (isfull) {      //全屏
                            toolbarLayout.setVisibility(View.GONE);
                        } else {          //半屏
                            toolbarLayout.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setScaleType("fillParent");
        return player;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                onBackPressed();
                break;

            case R.id.iv_play:
                // Nothing happens if the inherited player is null.
                if (player != null) {
                    // Spaces in the path are percent-encoded before it is joined to the base URL;
                    // the encoded path is written back into courseDetail, so a second tap finds no
                    // spaces left.
                    courseDetail.sdPath = courseDetail.sdPath == null ? null : courseDetail.sdPath.replace(" ", "%20");
                    player.play(UrlUtil.getVideoBaseUrl() + courseDetail.sdPath);
                    controlLayout.setVisibility(View.GONE);

                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (bundle != null) {
            courseDetail = bundle.getParcelable("data");
        }
        if (courseDetail == null) {
            ToastUtil.showToast("数据传递错误!");
            finish();
            return;
        }

        bindData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // super.onDestroy runs first, and only then is the player released.
        if (player != null) {
            player.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity生命周期中执行
        if (player != null) {
            player.onPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //在activity生命周期中执行
        if (player != null) {
            player.onResume();
        }
    }
}
