/*
 * Shows one study-training record. createPlayer binds the views and configures the video player,
 * onCreate sets up the web view, and then the record is requested by the "id" extra. On success
 * the reply fills the title, time, HTML body and attachment list. It then either hides the player
 * area or keeps the video URL for the play button and registers it with CastPipController. The
 * HTML body is rendered in a web view whose client injects an image-scaling script after each page
 * finishes, and the pending request handle is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.study;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appoint.ui.AppointFilePreviewAdapter;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pip2.CastPipController;
import okhttp3.Response;
import pip.PipManager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXStudyReply;
import com.zcolin.gui.webview.ZWebView;
import com.zplayer.library.ZPlayer;

import app.http.RequestHelper;
import pelrirex.api.PelrirexApiRequests;

public class StudyDetailActivity extends BaseVideoPlayActivity implements View.OnClickListener {
    private TextView             titleText;
    private TextView             timeText;
    private ZWebView contentWebView;
    private ImageView      playButton;
    private ImageView      picImage;
    private RecyclerView   fileList;
    private AppointFilePreviewAdapter adapter;

    /**
     * Record id from the launching Intent's "id" extra, sent as the only key of the detail
     * request.
     */
    private String studyId;

    private View          topLayout; // 整个UI上方的区域
    private View          bottomLayout;// 整个UI下方的区域
    private FrameLayout   playerContainer;
    /**
     * Stays null until a reply with a non-empty videoUrl arrives; onClick passes whatever this
     * holds on to the player.
     */
    private String        videoUrl;//视频url实际地址
    /**
     * One-slot holder for the handle returned by the detail request, so onDestroy can pass it to
     * RequestHelper for cancelling.
     */
    private String[]      requestHandle = new String[1];

    /**
     * Binds every view of the layout, not only the player, so the other methods rely on this
     * having run first; videoPlayer is the inherited field that is returned.
     */
    @Override
    protected ZPlayer createPlayer() {
        titleText = getView(R.id.tv_title);
        timeText = getView(R.id.tv_time);
        contentWebView = getView(R.id.tv_content);
        playButton = getView(R.id.iv_play);
        picImage = getView(R.id.iv_pic);
        videoPlayer = getView(R.id.player);
        fileList = getView(R.id.rcy_files);
        topLayout = getView(R.id.ll_top);
        bottomLayout = getView(R.id.ll_bottom);
        playerContainer = getView(R.id.fr_player);

        playButton.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        fileList.setLayoutManager(layoutManager);
        adapter = new AppointFilePreviewAdapter(false, this);
        fileList.setAdapter(adapter);
        // Any existing picture-in-picture window is hidden and released before this screen sets up
        // its own player.
        PipManager.getInstance().hide();
        PipManager.getInstance().release();

        int screenWidth = ScreenUtil.getScreenWidth(this);
        // Sizes the player to a 670:400 width-to-height ratio with integer division, e.g. a 1080
        // px wide screen gives 1080 * 400 / 670 = 644 px.
        int videoHeight = screenWidth * 400 / 670;
        videoPlayer.getLayoutParams().height = videoHeight;


        videoPlayer.G0(false)
                .P0(false)
                .O0(false)
                .N0(true)
                .Q0(false)
                .H0(new ZPlayer.n_2() {
                    @Override
                    public void a(boolean isFullscreen) {
                        // Cleared on every fullscreen toggle, in either direction.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                        // The player container sits in a RelativeLayout; its side margins switch
                        // between 0 in fullscreen and 15 px otherwise.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                        if (isFullscreen) { //进入全屏模式
                            // Hiding the top and bottom areas and dropping the margins lets the
                            // container take the whole window.
                            topLayout.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.GONE);
                            params.setMargins(0, 0, 0, 0);
                        } else { //退出全屏模式
                            topLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            params.setMargins(15, 0, 15, 0);
                        }
                    }
                }).r0(new Runnable() {
            @Override
            public void run() {
            }
        })
                .M0("fitParent");
        return videoPlayer;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            // Hides the play icon and the cover image before calling z0 with videoUrl.
            playButton.setVisibility(View.GONE);
            picImage.setVisibility(View.GONE);
            videoPlayer.z0(videoUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("学习培训");
        // Read before loadStudyDetail, which sends it as the record id.
        studyId = getIntent().getStringExtra("id");
        // contentWebView is assigned in createPlayer, so this call relies on that having already
        // run.
        initWebView();
        loadStudyDetail();
        ActivityRouter.register(StudyDetailActivity.class);
    }

    @Override
    public void onDestroy() {
        // Cancels the request whose handle loadStudyDetail stored, before the base class tears
        // down.
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }


    public void initWebView() {
        WebSettings setting = contentWebView.getSettings();

        // JavaScript must stay enabled for injectImageScaleScript to have any effect.
        setting.setJavaScriptEnabled(true); //支持js

        contentWebView.setVerticalScrollBarEnabled(false); //垂直滚动条不显示

        contentWebView.setWebViewClient(new StudyDetailWebViewClient()); //在webview中打开链接

    }

    // 设置图片自动缩放的js脚本
    private void injectImageScaleScript() {
        // Caps each img at the width of its container and sets height to auto so it keeps its
        // aspect ratio; it runs through loadUrl as a javascript: URL against the current page.
        String js = "javascript:(function(){var objs = document.getElementsByTagName('img'); " + "for(var i=0;i<objs.length;i++) " + "{var img = objs[i];  " + "img.style.maxWidth = '100%'; img.style.height = 'auto'; " + "}" + "})()";
        contentWebView.loadUrl(js);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_detail;
    }

    private class StudyDetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            injectImageScaleScript();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


    public void loadStudyDetail() {
        // The handle is stored for onDestroy; this ZResponse constructor also takes the activity
        // and a loading message.
        requestHandle[0] = PelrirexApiRequests.getStudyDetail(studyId, new ZResponse<PELRIREXStudyReply>(PELRIREXStudyReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXStudyReply bean) {
                PELRIREXStudyReply.StudyBean data = bean.data;
                titleText.setText(data.title);
                timeText.setText(data.lastUpdateDatetime);
                // An empty body leaves the web view as it was.
                if (!TextUtils.isEmpty(data.content)) {
                    contentWebView.loadDataWithBaseURL(null, data.content, "text/html; charset=UTF-8", null, null);
                }
                // With no video the whole player container is hidden; otherwise the URL is kept
                // for onClick.
                if (TextUtils.isEmpty(data.videoUrl)) {
                    playerContainer.setVisibility(View.GONE);
                } else {
                    videoUrl = data.videoUrl;
                    // The video URL itself is passed to the image loader as the cover source, with
                    // bg_placeholder as the placeholder.
                    ImageLoaderUtils.displayImage(mActivity, videoUrl, picImage, R.drawable.bg_placeholder);

                    // Registers the title, HTML body and video URL with the shared
                    // CastPipController instance.
                    CastPipController.getInstance().setSession(data.title, data.content,
                            0.0, "123123", data.videoUrl);
                }
                // Attachments go to the preview list in both the video and no-video case.
                adapter.setDatas(data.appAttachments);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }
}
