package com.pelvolin.lighthouse.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.analytics.StatisticsAgent;
import com.pelvolin.lighthouse.app.utils.PageStatistics;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseToolBarActivity;
import com.pelvolin.lighthouse.core.user.UserSession;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

@ActivityParam(isAnalyzeAutoStart = false)
public class NewToolBarWebActivity extends BaseToolBarActivity {

    private String url;
    private String title;
    private boolean needLogin;
    private ZWebView webView;
    private TextView actionButton;
    private Handler handler = new Handler();
    RelativeLayout buttonLayout;

    private void initButtons() {
        actionButton = (TextView) findView(R.id.tv_button);
        buttonLayout = (RelativeLayout) findView(R.id.rl_button);
        actionButton.setOnClickListener(new ButtonClickListener(this));
    }

    public void initWebView() {
        if (Build.VERSION.SDK_INT >= 23 &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            //动态申请权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

        webView = (ZWebView) findView(R.id.webView);
        webView.c();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        //设置密码不保存
        webView.getSettings().setSavePassword(false);
        webView.a(activity);

        webView.addJavascriptInterface(this, "android");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用地理定位
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setGeolocationEnabled(true);
        if (needLogin) {//是否必须登陆
            Map<String, String> tokenMap = new HashMap<>();
            tokenMap.put("x-auth-token", UserSession.getToken());
            webView.loadUrl("https://sso.portal.example/sso/login?web_url=" + url, tokenMap);
        } else {
            webView.loadUrl(url);
        }
        WebViewClientImpl webViewClient = new WebViewClientImpl(this);
        webView.setWebViewClient(webViewClient);
        WebChromeClientImpl webChromeClient = new WebChromeClientImpl(this);
        webView.setWebChromeClient(webChromeClient);
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    @JavascriptInterface
    public void goBack() {
        handler.post(new GoBackRunnable(this));
    }



    @Override
    public void onBackPressed() {
        if (!webView.b()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_webview);
        initButtons();
        url = extras.getString("url");
        needLogin = extras.getBoolean("isneedlogin");
        title = extras.getString("title");
        boolean isShowClose = extras.getBoolean("isshowclose");
        toolbar.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        if ("组织关系转接".equals(title) || "发展党员".equals(title)) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            if (!url.contains("www.portal.example")) {
                buttonLayout.setVisibility(View.VISIBLE);
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
        }
        setToolbarTitle(title);
        initWebView();
        StatisticsAgent.onWebViewCreate(url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }

        StatisticsAgent.onWebViewDestroy(this, title, url);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        PageStatistics.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(title);
    }
}
