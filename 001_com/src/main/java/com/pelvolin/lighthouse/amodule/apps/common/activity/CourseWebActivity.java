/*
 * Shows a course page in a ZWebView; when isneedlogin is set, the page opens through a login
 * address with the user token as a header. Page script can call close and goBack on the object
 * registered as "android", and back presses step through web history before the screen closes.
 * When isRecordStudyTime is set, timeTicker reports study time every minute from onCreate on.
 * onDestroy detaches and destroys the web view, stops the ticker, cancels the pending report, then
 * sends one final report.
 */
package com.pelvolin.lighthouse.amodule.apps.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.HttpManager;
import com.pelvolin.frame.http.callback.ObjectCallback;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.CourseApi;
import com.pelvolin.lighthouse.common.UserSession;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.amodule.base.BaseToolbarActivity;
import com.pelvolin.lighthouse.amodule.apps.common.helper.KeyboardHelper;
import com.pelvolin.lighthouse.http.apps.common.CourseDetailReply;
import com.pelvolin.lighthouse.http.apps.dyjy.RecordLearnTimeReply;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 课程web播放界面
 */
@ActivityParam(isShowToolBar = false)
public class CourseWebActivity extends BaseToolbarActivity {
    private   ZWebView               webView;
    private   String                 pageUrl;
    private   String                 pageTitle;
    //是否需要登录
    private   boolean                needLogin;
    //是否需要在webview上监听键盘弹起
    private   boolean                keyboardListening;
    private   View                   statusBarView;
    private   CourseDetailReply      courseDetail;
    private   boolean                isRecordingStudyTime;//是否定时记录课程学习时间
    /**
     * Tag of the latest record request, overwritten on each report, so cancelRequest in onDestroy
     * affects only that latest request.
     */
    private   String[]               recordRequestTag = new String[1];
    private   Handler                handler          = new Handler();
    /**
     * Reports as soon as it is first posted, then every 60,000 ms until onDestroy removes it.
     */
    private   Runnable               timeTicker       = new Runnable() {
        @Override
        public void run() {
            recordStudyTime();
            handler.postDelayed(timeTicker, 60 * 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        pageUrl = extras.getString("url");
        pageTitle = extras.getString("title");
        needLogin = extras.getBoolean("isneedlogin");
        keyboardListening = extras.getBoolean("iskeyboardlistener");
        courseDetail = extras.getParcelable("data");
        isRecordingStudyTime = extras.getBoolean("isRecordStudyTime");
        // Only the url is required; a null url closes the screen without loading anything or
        // starting the ticker.
        if (pageUrl == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            loadWebPage();
            if (keyboardListening) {
                new KeyboardHelper(this).register();
            }
            if (isRecordingStudyTime) {
                handler.post(timeTicker);
            }
        }
    }

    //创建包含webview的内容视图,沉浸式时在顶部加状态栏占位
    private View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) contentView.findViewById(R.id.webView);
        // In immersive mode the layout is wrapped in a vertical LinearLayout whose first child is
        // a primary-coloured view exactly the status bar's height, so page content starts below
        // the bar; otherwise statusBarView stays null.
        if (isImmerse()) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            statusBarView = new TextView(context);
            statusBarView.setBackgroundResource(R.color.colorPrimary);
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            // -1 is MATCH_PARENT, so the spacer spans the full width.
            view.addView(statusBarView, new ViewGroup.LayoutParams(-1, statusBarHeight));
            view.addView(contentView);
            contentView = view;
        }
        return contentView;
    }

    public void loadWebPage() {
        webView.c();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.a(context);
        // Registers this activity under the name android, so page script can reach the
        // @JavascriptInterface methods close and goBack.
        webView.addJavascriptInterface(this, "android");
        // a() hides the status bar spacer and b() shows it again; the null checks cover the
        // non-immersive case, where no spacer exists.
        webView.setCustomViewShowStateListener(new com.zcolin.gui.webview.b.a() {
            @Override
            public void a() {
                if (statusBarView != null) { statusBarView.setVisibility(View.GONE); }
            }

            @Override
            public void b() {
                if (statusBarView != null) { statusBarView.setVisibility(View.VISIBLE); }
            }
        });

        if (needLogin) {
            // The token travels as the x-auth-token request header. The page URL is encoded with
            // Uri.encode so its own ? and = do not break the outer query; e.g. "a?b=1" becomes
            // "a%3Fb%3D1".
            HashMap<String, String> map = new HashMap<>();
            map.put("x-auth-token", UserSession.getToken());
            webView.loadUrl("https://sso.portal.example/sso/login?web_url=" + android.net.Uri.encode(pageUrl), map);
        } else {
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // When e() returns true the press ends here with nothing done. Otherwise web history is
        // walked back one page at a time, and the screen closes only when no history is left.
        if (!webView.e()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @JavascriptInterface
    public void close() {
        // Ends the screen directly from page script, without walking the web history.
        context.finish();
    }

    @JavascriptInterface
    public void goBack() {
        // JavaScript interface methods are called off the main thread, so back handling, which
        // touches the web view and the activity, is posted to handler, which was created on the
        // main thread with the activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent before destroy(), so it is no longer in the
        // view tree when it is torn down.
        ViewGroup parent = (ViewGroup) webView.getParent();
        parent.removeView(webView);
        webView.destroy();
        if (isRecordingStudyTime) {
            handler.removeCallbacks(timeTicker);
        }
        HttpManager.cancelRequest(recordRequestTag);
        // When recording, one last record is sent after the ticker is stopped and the pending request is
        // cancelled, so time up to closing is counted. This request is not cancelled.
        if (isRecordingStudyTime && courseDetail != null) {
            recordStudyTime();
        }
        super.onDestroy();
    }
    //记录课程学习时间
    public void recordStudyTime() {
        // Sends the course id, the current time in whole seconds and the course duration. Both
        // callbacks are empty, so results are ignored. courseDetail must be non-null here.
        recordRequestTag[0] = CourseApi.recordLearnTime(courseDetail.courseId, System.currentTimeMillis() / 1000,
                                          courseDetail.courseDuration,
                                          new ObjectCallback<RecordLearnTimeReply>(RecordLearnTimeReply.class) {
                                              @Override
                                              public void onError(int code, String msg) {

                                              }

                                              @Override
                                              public void onSuccess(Response response, RecordLearnTimeReply reply) {

                                              }
                                          });
    }
}
