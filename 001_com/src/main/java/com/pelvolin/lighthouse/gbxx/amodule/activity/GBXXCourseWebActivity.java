/*
 * Shows a course page in a web view and reports study time every 30 seconds. onCreate reads the
 * URL, title, flags and CourseDetailReply from the extras. When both the URL and the data are
 * present, it loads the page, starts progressRunnable and requests the course status. When
 * needLogin is set, the page goes through the login endpoint with the session token. Pages call
 * close and goBack through the "android" JavaScript object. onDestroy tears down the web view,
 * stops the runnable and cancels both pending requests.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.net.Uri;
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

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.CustomCallBack;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.core.util.KeyboardListener;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.module.http.HttpRequests;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

@ActivityParam(isShowToolBar = true)
public class GBXXCourseWebActivity extends BaseActivity {

    private String url;
    private String title;
    private boolean needLogin;
    private boolean keyboardListener;  //监听软键盘

    private ZWebView webView;

    CourseDetailReply courseDetail;
    /**
     * Starts from courseDetail.studyTimes in onCreate and grows 30 s after each upload, capped at
     * courseDuration*60 seconds, so the first upload sends studyTimes unchanged.
     */
    long studyTime;  //当前上报的学习时长(秒)
    /**
     * Slot 0 holds the upload request and slot 1 the status request; onDestroy cancels both.
     */
    private String[] requestTasks = new String[2];

    Handler handler = new Handler();
    /**
     * Time is counted by this timer and not by page activity, so it keeps growing while the
     * activity exists, until onDestroy removes the callback.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            requestStudyRecord();
            handler.postDelayed(this, 30000);
            studyTime = studyTime + 30;
            // With studyTimes 100 and a two-minute course, the first run uploads 100 and moves to
            // 130, which is clamped to 120. Every later upload sends 120.
            if (studyTime > courseDetail.courseDuration * 60) {
                studyTime = (long) (courseDetail.courseDuration * 60);
            }
        }
    };

    private View createContentView() {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) root.findViewById(R.id.webView);

        // In immersive mode, a view with the status bar's height is stacked above the page
        // content. It is also kept in titleBar.
        if (isImmerse()) {
            int statusHeight = ScreenUtil.getStatusBarHeight(this);
            titleBar = new TextView(context);
            titleBar.setBackgroundResource(R.color.colorPrimary);
            LinearLayout allLayout = new LinearLayout(context);
            allLayout.setOrientation(LinearLayout.VERTICAL);
            allLayout.addView(titleBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));
            allLayout.addView(root);
            return allLayout;
        }

        return root;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());

        url = extras.getString("url");
        title = extras.getString("title");
        needLogin = extras.getBoolean("isneedlogin");
        keyboardListener = extras.getBoolean("iskeyboardlistener");
        courseDetail = extras.getParcelable("data");

        // Missing data only finishes the activity. The web view from createContentView still
        // exists, so onDestroy tears it down.
        if (url == null || courseDetail == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            setToolbarTitle(title);
            studyTime = courseDetail.studyTimes;
            initWebView();

            if (keyboardListener)
                new KeyboardListener(this).listen();
            handler.post(progressRunnable);
            requestCourseStatus();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is detached from its parent and JavaScript is turned off before
            // destroy, so the page cannot call close or goBack during teardown.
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

        handler.removeCallbacks(progressRunnable);
        RequestCanceller.cancel(requestTasks);

        super.onDestroy();
    }

    View titleBar;

    public void initWebView() {//客户端和JS交互
        webView.c();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSavePassword(false);//禁止保存密码
        webView.a(context);
        // Exposes this activity's @JavascriptInterface methods, close and goBack, to page scripts
        // under the name "android".
        webView.addJavascriptInterface(this, "android");//android是交互对象

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setCustomViewShowStateListener(new WebCustomViewListener(this));

        if (needLogin) {
            Map<String, String> header = new HashMap<>();
            header.put("x-auth-token", UserSession.getToken());
            // The page URL is appended URL-encoded as web_url, and the session token is sent as the
            // x-auth-token header.
            webView.loadUrl("https://sso.portal.example/sso/login?web_url=" + Uri.encode(url), header);

        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * 开始请求学习状态
     */
    public void requestCourseStatus() {
        requestTasks[1] = HttpRequests.requestCourseStatus(courseDetail.courseId, courseDetail.studyStatus, courseDetail.versionCourse, courseDetail.versionStatistics, courseDetail.versionStudyRecord, courseDetail.versionUser,
                new CustomCallBack<CommonReplyState85>(CommonReplyState85.class) {
                    @Override
                    protected void onSuccess(CommonReplyState85 reply, String jsonString) {
                        courseDetail.studyStatus = reply.status;  //记录课程状态

                    }
                });


    }

    /**
     * 开始上传学习记录
     */
    public void requestStudyRecord() {
        // Sends studyTime as it is at call time. The reply is not used, and a failed upload is not
        // retried; the next run sends the newer value.
        requestTasks[0] = HttpRequests.uploadStudyRecord(courseDetail.courseId, studyTime, courseDetail.courseDuration, new CustomCallBack<CommonReplyState85>(CommonReplyState85.class) {
            @Override
            protected void onSuccess(CommonReplyState85 reply, String jsonString) {
            }
        });

    }

    @JavascriptInterface
    public void close() {
        context.finish();
    }

    @JavascriptInterface
    public void goBack() {
        // JavaScript interface calls arrive on a WebView background thread, so the back handling
        // is posted to the main-thread handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When webView.b() returns true nothing else happens. Otherwise the page history is walked
        // back first, and the activity closes only when there is no history left.
        if (!webView.b()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }


}
