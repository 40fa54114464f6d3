/*
 * Shows a web-based course in a ZWebView and tracks study time with a local counter instead of a
 * playback position. onCreate reads the url, title, login and keyboard flags and the course detail
 * from the bundle, loads the page, then posts progressTask and sends a start-of-study request.
 * progressTask reports studySeconds, reschedules itself for 30 seconds later and adds 30, capped
 * at the course length. Page script can call close and goBack through the object exposed as
 * "android"; onDestroy tears down the web view, stops the timer and cancels both tracked requests.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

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

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseDetailReply;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.webview.a_2;

import app.launch.UserSession;

import java.util.HashMap;
import java.util.Map;

import app.util.KeyboardHeightObserver;

import okhttp3.Response;

import api4.GbxxApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import config.ApiConfig;

@ActivityParam(isShowToolBar = true)
public class GBXXCourseWebActivity extends BaseActivity {

    /**
     * Created only when isImmerse() is true and null otherwise, which is why the custom-view
     * listener checks it.
     */
    private View                 statusBarView;

    /** 课程详情信息 */
    private CourseDetailReply    courseDetail;

    private String               url;
    private String               title;
    /**
     * When true the url is a path appended to ApiConfig.baseUrl and the session token goes out in
     * the x-auth-token header.
     */
    private boolean              needLogin;
    private boolean              listenKeyboard;
    private ZWebView             webView;
    /** 学习定时 */
    private long                 studySeconds;      // 学习进度
    /**
     * Slot 0 holds the latest progress request, slot 1 the start-of-study request; onDestroy
     * cancels both.
     */
    private String[]             requestHandles = new String[2];
    private Handler              handler        = new Handler();
    /**
     * Reports before adding 30, so each report lags the counter by one tick. Example: studyTimes 0
     * and courseDuration 1.5 give a cap of 90, and the reports send 0, 30, 60, 90, 90 and so on.
     */
    private Runnable             progressTask   = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        reportStudyProgress();
                                                        handler.postDelayed(progressTask, 30 * 1000);
                                                        studySeconds += 30;
                                                        if (studySeconds > courseDetail.courseDuration * 60.0) {
                                                            studySeconds = (long) (courseDetail.courseDuration * 60.0);
                                                        }
                                                    }
                                                };

    @Override
    public void onBackPressed() {
        // When webView.j() returns true nothing more happens; otherwise back steps through page
        // history and leaves the activity only when none is left.
        if (!webView.j()) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
            else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        url = mBundle.getString("url");
        title = mBundle.getString("title");
        needLogin = mBundle.getBoolean("isneedlogin");
        listenKeyboard = mBundle.getBoolean("iskeyboardlistener");
        courseDetail = mBundle.getParcelable("data");

        // A missing url or course detail ends the activity before the timer starts, since
        // progressTask dereferences courseDetail.
        if (url == null || courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        setToolbarTitle(title);
        // The counter resumes from the study seconds stored for this course.
        studySeconds = courseDetail.studyTimes;
        loadWebPage();

        // 键盘添加监听
        if (listenKeyboard) new KeyboardHeightObserver(this).start();

        // Posted at once, so the first report sends studyTimes unchanged.
        handler.post(progressTask);
        startStudyRecord();
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent and stopped before destroy is called on it.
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
        handler.removeCallbacks(progressTask);
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    public void loadWebPage() {
        webView.l();
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSavePassword(false);
        webView.p(mActivity);
        webView.addJavascriptInterface(this, "android");

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // The status-bar strip is hidden while the listener's show has run and restored on hide.
        webView.setCustomViewShowStateListener(new a_2.a_3() {
            @Override
            public void hide() {
                if (statusBarView != null) {
                    statusBarView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void show() {
                if (statusBarView != null) {
                    statusBarView.setVisibility(View.GONE);
                }
            }
        });
        if (needLogin) {
            Map<String, String> map = new HashMap<>();
            map.put("x-auth-token", UserSession.getToken());
            webView.loadUrl(ApiConfig.baseUrl + url, map);
        }
        else {
            webView.loadUrl(url);
        }

    }

    /**
     * When immersive, stacks a primary-coloured strip of status-bar height above the inflated
     * layout in a vertical LinearLayout; webView is bound in both cases.
     */
    private View createContentView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = view.findViewById(R.id.webView);
        if (isImmerse()) {
            int statusHeight = ScreenUtil.getStatusBarHeight(this);
            statusBarView = new TextView(mActivity);
            statusBarView.setBackgroundResource(R.color.colorPrimary);

            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            linearLayout.addView(statusBarView, params);
            linearLayout.addView(view);
            view = linearLayout;
        }
        return view;
    }

    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void goBack() {
        // onBackPressed touches the WebView, so it is posted to the handler, which was created on
        // the main thread with the activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    // 开始一个学习记录
    public void startStudyRecord() {
        // Both callbacks are empty; the handle in slot 1 is kept only so onDestroy can cancel it.
        requestHandles[1] = GbxxApi.addTimeCount(courseDetail.courseId, courseDetail.studyStatus, courseDetail.versionCourse,
            courseDetail.versionStatistics,
            courseDetail.versionStudyRecord,
            courseDetail.versionUser, new ZResponse<CommonReplyState85>(CommonReplyState85.class) {
                @Override
                public void onError(int errCode, String err) {

                }

                @Override
                public void onSuccess(Response response, CommonReplyState85 data) {

                }
            });
    }

    // 每 30 秒记录一次学习进度
    public void reportStudyProgress() {
        // No validity check here: each tick sends the current counter and ignores the result.
        long seconds = studySeconds;

        requestHandles[0] = GbxxApi.recordLearnTime(courseDetail.courseId, seconds, courseDetail.courseDuration, new ZResponse<CommonReplyState85>(CommonReplyState85.class) {
            @Override
            public void onError(int errCode, String err) {

            }

            @Override
            public void onSuccess(Response response, CommonReplyState85 data) {

            }
        });
    }
}
