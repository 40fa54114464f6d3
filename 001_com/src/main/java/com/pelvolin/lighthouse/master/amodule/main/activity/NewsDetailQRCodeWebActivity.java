/*
 * Shows a web page passed in the launch extras full-screen, optionally through a single sign-on
 * login page, and reports page-view statistics. onCreate builds the view tree, reads url, title
 * and the two flags from the extras, then loadPage configures the web view and loads either the
 * plain URL or the login URL that wraps it. Page script can reach close and goBack through the
 * bridge registered as "android". The title read in onCreate is what onPause and onResume use to
 * close and open the statistics span.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.core.util.KeyboardListener;
import com.pelvolin.lighthouse.core.util.PageStatistics;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.module.user.UserSession;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

@ActivityParam(isAnalyzeAutoStart = false, isShowToolBar = false)
public class NewsDetailQRCodeWebActivity extends BaseActivity {
    /**
     * Assigned in createContentView and used by loadPage and onDestroy, so createContentView must
     * run before either.
     */
    private ZWebView webView;
    /**
     * Created on the thread that builds the activity, so goBack can hand work from the JavaScript
     * bridge thread back to the UI thread.
     */
    private Handler uiHandler = new Handler();
    private String url;
    private String title;
    private boolean needLogin;
    private boolean keyboardListenerEnabled;
    View headerView;

    /**
     * When immersive, stacks a status-bar-height coloured TextView above the inflated layout in a
     * vertical LinearLayout so page content starts below the status bar. Otherwise the inflated
     * layout is returned unchanged and headerView stays null.
     */
    private View createContentView() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) rootView.findViewById(R.id.webView);
        if (isImmerse()) {//开启沉浸式时，手动添加状态栏占位
            int statusBarHight = ScreenUtil.getStatusBarHeight(this);//获得状态栏高度

            headerView = new TextView(activity);
            headerView.setBackgroundResource(R.color.colorPrimary);

            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            ViewGroup.LayoutParams titleLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHight);
            linearLayout.addView(headerView, titleLayoutParams);

            linearLayout.addView(rootView);

            return linearLayout;
        } else {
            return rootView;
        }
    }

    public void loadPage() {
        webView.c();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.getSettings().setSavePassword(false);
        webView.a(activity);
        // Page script sees this activity's @JavascriptInterface methods, close and goBack, as
        // window.android.
        webView.addJavascriptInterface(this, "android");
        // Removes these bridge names from the web view so that "android" is the bridge this page
        // is left with.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setCustomViewShowStateListener(new WebViewStateListener(this));
        // The target URL goes through Uri.encode, which escapes its own ? and & so the whole URL
        // stays inside the single web_url parameter. The session token travels as an x-auth-token
        // header on this first request.
        if (needLogin) {//如果需要登录
            Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
            additionalHttpHeaders.put("x-auth-token", UserSession.getToken());
            webView.loadUrl("https://sso.dtdjzx.gov.cn/sso/login?web_url=" + Uri.encode(url), additionalHttpHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(createContentView());

        url = extras.getString("url");
        title = extras.getString("title");
        needLogin = extras.getBoolean("isneedlogin", false);
        keyboardListenerEnabled = extras.getBoolean("iskeyboardlistener", false);
        // createContentView has already assigned webView at this point, so onDestroy still finds a
        // view to detach after this early finish.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        loadPage();
        if (keyboardListenerEnabled) {
            KeyboardListener keyboardListener = new KeyboardListener(this);
            keyboardListener.attach();
        }
    }

    /**
     * Ends the activity directly, whereas goBack posts its work through uiHandler.
     */
    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    @JavascriptInterface
    public void goBack() {
        uiHandler.post(new GoBackTask(this));
    }

    /**
     * The back key finishes the activity outright instead of taking any in-page navigation step.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // onPageEnd runs before super.onPause and onPageStart after super.onResume, each with the
        // same title so the two calls pair up.
        PageStatistics.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(title);
    }

}
