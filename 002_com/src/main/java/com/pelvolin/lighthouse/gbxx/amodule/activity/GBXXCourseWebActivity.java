/*
 * Shows a web-based course page in a WebView and reports study time for it to the server while the
 * page is open. onCreate reads the URL, title, flags and course parcel, loads the page, sends the
 * add-count request, and starts a timer. Each tick reports playTime and then advances it by 30
 * seconds, up to the course length. The page can call goBack and close through the "android"
 * JavaScript bridge. Back presses leave full-screen video first, then page history, then the
 * activity.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.common.util.KeyBoardListener;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlWeb;
import com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 一般的webview，专门用于显示课程网页
 */
@ActivityParam(isShowToolBar = true)
public class GBXXCourseWebActivity extends BaseActivity {

    private boolean           isKeyboardListener;//加载网页的时候, 是否需要启动 键盘显示监听,默认为false不启动
    private ZWebView          webView;
    private String            url;
    private String            title;
    private boolean           isNeedLogin;//在请求时是否需要带上登录token
    private View              statusBarView;
    private CourseDetailReply courseDetail;
    /**
     * Seconds to report; it starts at the saved studyTimes and grows by 30 per tick without ever
     * exceeding courseDuration*60.
     */
    private long              playTime;
    private Handler           handler = new Handler();
    private String[]          requestTag = new String[2];
    /**
     * Each tick reports the current value before adding 30. For a 1-minute course starting at 0,
     * the reports run 0, 30, 60, 60, because 90 is cut back to 60.
     */
    private Runnable          runnable = new Runnable() {
        @Override
        public void run() {
            passLearnTimeToServer();
            handler.postDelayed(runnable, 30 * 1000);
            playTime = playTime + 30;
            if (playTime > courseDetail.courseDuration * 60) {
                playTime = (long) (courseDetail.courseDuration * 60);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built before the bundle is read, since initView depends only on isImmerse
        // and not on any bundle value.
        setContentView(initView());
        url = mBundle.getString("url");
        title = mBundle.getString("title");
        isNeedLogin = mBundle.getBoolean("isneedlogin");
        isKeyboardListener = mBundle.getBoolean("iskeyboardlistener");
        courseDetail = mBundle.getParcelable("data");
        // A missing URL or course parcel ends the page before the timer or any request starts.
        if (url == null || courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        setToolbarTitle(title);
        playTime = courseDetail.studyTimes;
        initWebView();
        if (isKeyboardListener) {
            new KeyBoardListener(this).init();
        }
        // The timer starts as soon as the page loads, without waiting for any playback, so time
        // counts from opening.
        handler.post(runnable);
        passAddTimeCount();//添加
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached and stopped, its JavaScript turned off, and only then destroyed,
        // before the timer and requests are cleared.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        handler.removeCallbacks(runnable);
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private View initView() {
        View webViewLay = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = webViewLay.findViewById(R.id.webView);

        View contentView;
        // In immersive mode, a strip in the primary color with the status-bar height sits above
        // the web layout; otherwise statusBarView stays null.
        if (isImmerse()) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            statusBarView = new TextView(mActivity);
            statusBarView.setBackgroundResource(R.color.colorPrimary);

            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            linearLayout.addView(webViewLay);
            contentView = linearLayout;
        } else {
            contentView = webViewLay;
        }
        return contentView;
    }

    public void initWebView() {
        webView.setSupportAutoZoom();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSavePassword(false);
        webView.setSupportVideoFullScreen(mActivity);
        // Exposes this activity to page scripts as "android", so only the @JavascriptInterface
        // methods goBack and close can be called from the page.
        webView.addJavascriptInterface(this, "android");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // The status-bar strip is hidden while a full-screen video view is shown and restored when
        // it closes.
        webView.setCustomViewShowStateListener(new ZVideoFullScreenWebChromeClient.CustomViewShowStateListener() {
            @Override
            public void show() {
                if (statusBarView != null) {
                    statusBarView.setVisibility(View.GONE);
                }
            }

            @Override
            public void hide() {
                if (statusBarView != null) {
                    statusBarView.setVisibility(View.VISIBLE);
                }
            }
        });

        // When login is required, url is encoded and appended to the web login base as web_url,
        // and the SSO token is sent as the x-auth-token header.
        if (isNeedLogin) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("x-auth-token", UserMgr.getSSOAccessTokenFromeFile());
            webView.loadUrl(HttpUrlWeb.BASE_WEB_LONGIN_URL + android.net.Uri.encode(url), extraHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    @JavascriptInterface
    public void goBack() {
        // JavaScript bridge calls arrive off the UI thread, so the back action is posted to the
        // main-thread handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video. Failing that, it goes back in page history, and
        // only with no history does it leave the activity.
        if (!webView.hideCustomView()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    public void passLearnTimeToServer() {

        // Sends playTime as it stands when the timer fires; the reply is ignored, so a failed
        // report is not retried.
        requestTag[0] = GBXXApiMgr.recordLearnTime(courseDetail.courseId //课件id
                , playTime//播放时间
                , courseDetail.courseDuration //课程时长
                , new ZResponse<CommonReplyState85>(CommonReplyState85.class) {
                    @Override
                    public void onSuccess(Response response, CommonReplyState85 resObj) {
                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                });
    }

    /*************************************************************************
     * 添加时间 计数 开始
     ************************************************************************/
    public void passAddTimeCount() {
        requestTag[1] = GBXXApiMgr.addTimeCount(courseDetail.courseId, //课件id
                courseDetail.studyStatus,//学习状态
                courseDetail.versionCourse,//课程视图版本code
                courseDetail.versionStatistics,   //课程统计版本code
                courseDetail.versionStudyRecord,//个人学时版本code
                courseDetail.versionUser,   //个人版本code
                new ZResponse<CommonReplyState85>(CommonReplyState85.class) {
                    @Override
                    public void onSuccess(Response response, CommonReplyState85 resObj) {
                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                });
    }

    /*************************************************************************
     * 添加时间 计数 结束
     ************************************************************************/

}
