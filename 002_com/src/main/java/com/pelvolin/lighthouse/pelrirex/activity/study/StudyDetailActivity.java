/*
 * Shows one study or training item, fetched by the id passed in the intent: its title, update
 * time, an HTML body rendered in a WebView, an optional video and a list of attachments.
 * initPlayer, the base video activity's hook, looks up every view and configures the ZPlayer.
 * onCreate then prepares the WebView and starts requestResources, whose success callback fills the
 * views. The video stays behind a play button and cover image until tapped, and the stored request
 * tag lets onDestroy cancel a request still pending.
 */
package com.pelvolin.lighthouse.pelrirex.activity.study;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileTxAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXStudyReply;
import com.zcolin.gui.webview.ZWebView;
import com.zplayer.library.ZPlayer;

import okhttp3.Response;

public class StudyDetailActivity extends BaseVideoPlayActivity implements View.OnClickListener {

    /**
     * One slot holding the tag of the latest request so onDestroy can cancel it; each new request
     * overwrites the previous tag.
     */
    private String[]         requestTag = new String[1];
    private ImageView        ivPlay;
    private TextView         tvTitle;
    private ImageView        ivPic;
    private ZWebView tvContent;
    private String           studyId;
    /**
     * Set only when the reply carries a non-empty video URL; read when the play button is tapped.
     */
    private String           videoUrl;
    private RecyclerView     recyclerView;
    private AppointFileTxAdapter adapter;
    private TextView         tvTime;
    private View             viewTop;
    private View             viewBottom;
    private FrameLayout      frPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("学习培训");
        // The id extra selects which item requestResources fetches; if it is absent, null is
        // passed on to the request.
        studyId = getIntent().getStringExtra("id");
        // tvContent is assigned in initPlayer, so that view lookup must already have happened when
        // initWebView runs.
        initWebView();
        requestResources();
        dtPIPManager.setActClass(StudyDetailActivity.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_study_detail;
    }

    /**
     * Looks up all views of the layout, wires the play button and attachment list, then sizes and
     * configures the player and returns it to the base class.
     */
    @Override
    protected ZPlayer initPlayer() {
        tvTitle = getView(R.id.tv_title);
        tvTime = getView(R.id.tv_time);
        tvContent = getView(R.id.tv_content);
        ivPlay = getView(R.id.iv_play);
        ivPic = getView(R.id.iv_pic);
        player = getView(R.id.player);
        recyclerView = getView(R.id.rcy_files);
        viewTop = getView(R.id.ll_top);
        viewBottom = getView(R.id.ll_bottom);
        frPlayer = getView(R.id.fr_player);

        ivPlay.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new AppointFileTxAdapter(false, this);
        recyclerView.setAdapter(adapter);

        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();


        // Keeps the player at a 670:400 ratio of the screen width; the multiply runs first in
        // integer math, so a 1080-pixel-wide screen gives 1080*400/670 = 644 pixels.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(this) * 400 / 670;
        // Turns off the top bar, gestures and the centre fullscreen control while keeping the
        // centre controls; the fullscreen listener reshapes the surrounding layout.
        player.setNetChangeListener(false).setShowTopControl(false).setShowCenterfullTP(false).setShowCenterControl(true)
              .setSupportGesture(false).setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
            @Override
            public void onFullScreen(boolean isFullScreen) {
                // The flag is cleared on every switch, both entering and leaving full screen.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frPlayer.getLayoutParams();
                // Full screen hides the header and footer blocks and drops the side margins so the
                // player container spans the width; leaving restores them with 15-pixel side
                // margins.
                if (isFullScreen) {
                    viewTop.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    layoutParams.setMargins(0, 0, 0, 0);
                }
                else {
                    viewTop.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(15, 0, 15, 0);
                }
            }
        }).onComplete(new Runnable() {
            @Override
            public void run() {

            }
        }).setScaleType("fitParent");
        return player;
    }

    @Override
    public void onClick(View v) {
        // Hides the button and cover image and plays the URL kept by the last successful detail
        // reply; before that reply videoUrl is still null.
        if (v.getId() == R.id.iv_play) {
            ivPlay.setVisibility(View.GONE);
            ivPic.setVisibility(View.GONE);
            player.play(videoUrl);
        }
    }

    /**
     * Enables JavaScript, which the script injected by imgReset needs, and installs the client
     * that calls imgReset after each page load.
     */
    public void initWebView() {
        tvContent.getSettings().setJavaScriptEnabled(true);
        tvContent.setVerticalScrollBarEnabled(false);
        tvContent.setWebViewClient(new ArticleWebViewClient());
    }

    // 改变webview 图片大小
    private void imgReset() {
        // Runs a script over every img element, capping its width at 100% and letting height
        // follow, so wide pictures in the HTML fit the WebView width without side scrolling.
        tvContent.loadUrl(
                "javascript:(function(){" + "var objs = document.getElementsByTagName('img'); " + "for(var i=0;i<objs.length;i++) " + "{"
                        + "var img = objs[i]; " + " img.style.maxWidth = '100%'; img.style.height = 'auto'; " + "}" + "})()");
    }

    /**
     * Fetches the detail for studyId while showing a loading message, then fills the views; an
     * empty content leaves the WebView unloaded and an empty video URL hides the player container.
     */
    public void requestResources() {
        requestTag[0] = PELRIREXApiMgr.getStudyDetail(studyId, new ZResponse<PELRIREXStudyReply>(PELRIREXStudyReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXStudyReply resObj) {
                PELRIREXStudyReply.StudyBean data = resObj.data;
                tvTitle.setText(data.title);
                tvTime.setText(data.lastUpdateDatetime);
                if (!TextUtils.isEmpty(data.content)) {
                    // The HTML string is loaded with no base URL, so the markup itself is what
                    // renders; imgReset then runs from onPageFinished.
                    tvContent.loadDataWithBaseURL(null, data.content, "text/html; charset=UTF-8", null, null);
                }

                // With no video URL the whole player container is hidden; otherwise the URL is
                // kept for the play tap and also used as the cover image source.
                if (TextUtils.isEmpty(data.videoUrl)) {
                    frPlayer.setVisibility(View.GONE);
                }
                else {
                    videoUrl = data.videoUrl;
                    ImageLoaderUtils.displayImage(mActivity, videoUrl, ivPic, R.drawable.bg_placeholder);

                    // Hands the title, content and video URL to the DtPIPManager singleton, only
                    // for items that have a video.
                    DtPIPManager.getInstance().setDataPictureTP(data.title, data.content, 0, "123123", data.videoUrl);
                }
                // The attachment list is filled whether or not the item has a video.
                adapter.setDatas(data.appAttachments);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the tracked detail request before the activity is torn down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Keeps every navigation inside this WebView and resizes images once each page finishes
     * loading.
     */
    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // html加载完成之后，调整图片大小
            super.onPageFinished(view, url);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the clicked link in this same WebView and returns true, so the system does not
            // hand the URL to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
