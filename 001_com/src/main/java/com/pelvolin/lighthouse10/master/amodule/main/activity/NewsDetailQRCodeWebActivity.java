/*
 * Shows a web page in a full-screen WebView, optionally with a login token and keyboard-height
 * tracking. onCreate builds the view first, then reads url, title and two flags from mBundle; a
 * missing url ends the activity before anything loads. In immersive mode a status-bar placeholder
 * sits above the page and is hidden while the web view shows a custom view. Page scripts can call
 * close and goBack through the object registered as android, and onPause and onResume log page
 * exit and entry by title.
 */
package com.pelvolin.lighthouse10.master.amodule.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

import config.ApiConfig;
import app.launch.UserSession;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import app.util.KeyboardHeightObserver;
import app.util.PageStatistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页页面，可选携带登录token加载及开启软键盘监听
 */

@ActivityParam(isAnalyzeAutoStart = false, isShowToolBar = false)
public class NewsDetailQRCodeWebActivity extends BaseActivity {

    private ZWebView webView;
    private String   url;
    private boolean  needLogin;
    private String   title;
    private boolean keyboardListener;
    private View     customView;
    /**
     * Created along with the activity on the main thread, so work posted from the JavaScript
     * bridge runs there.
     */
    private Handler  handler = new Handler();


    /**
     * When isImmerse is true, wraps the inflated layout in a vertical LinearLayout whose first
     * child is a bar as tall as the status bar. customView keeps that bar so the listener in
     * initWebView can toggle it.
     */
    private View createContentView() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = contentView.findViewById(R.id.webView);
        if (isImmerse()) {// 初始化沉浸式
            int    statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            TextView view            = new TextView(mActivity);
            customView = view;
            view.setBackgroundResource(R.color.colorPrimary);
            // 顶部加一个状态栏高度的占位view
            LinearLayout ll = new LinearLayout(mActivity);
            ll.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight);
            ll.addView(view, params);
            ll.addView(contentView);

            return ll;
        }

        return contentView;
    }

    public void initWebView() {
        webView.l();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        webView.getSettings().setSavePassword(false);
        webView.p(mActivity);
        // Exposes this activity's @JavascriptInterface methods, close and goBack, to page scripts
        // as the object android.
        webView.addJavascriptInterface(this, "android");
        // 移除系统注入的JS接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // Showing a custom view hides the status-bar placeholder, and hiding the custom view shows
        // it again; without immersion customView is null and nothing changes.
        webView.setCustomViewShowStateListener(new com.zcolin.gui.webview.a_2.a_3() {
            @Override
            public void hide() {
                if (customView != null) {
                    customView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void show() {
                if (customView != null) {
                    customView.setVisibility(View.GONE);
                }
            }
        });

        // With needLogin, url is treated as a path joined to ApiConfig.baseUrl, and the session
        // token goes in the x-auth-token header; for example, url news/1 loads baseUrl + news/1.
        // Otherwise url is loaded as given.
        if (needLogin) {
            String         phpCode = UserSession.getToken();
            Map<String, String> map     = new HashMap<>();
            map.put("x-auth-token", phpCode);
            webView.loadUrl(ApiConfig.baseUrl + url, map);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is set before the bundle is read, so webView exists for onDestroy even when a
        // missing url finishes the activity.
        setContentView(createContentView());

        url = mBundle.getString("url");
        title = mBundle.getString("title");
        needLogin = mBundle.getBoolean("isneedlogin");
        keyboardListener = mBundle.getBoolean("iskeyboardlistener");
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initWebView();

        if (keyboardListener) {
            new KeyboardHeightObserver(this).attach();
        }
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        PageStatistics.recordPageExit(title);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.recordPageEnter(title);
    }

    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void goBack() {
        // Bridge methods are called on a WebView background thread, so the back press is posted to
        // the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes at once instead of stepping back through the page history.
        finish();
    }
}
