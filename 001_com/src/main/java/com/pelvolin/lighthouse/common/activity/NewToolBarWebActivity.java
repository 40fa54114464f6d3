/*
 * Shows a web page under the app's toolbar, with a button row below it. onCreate sets the layout,
 * wires the button, reads url, isneedlogin, title and isshowclose from extras, finishes with a
 * toast when url is missing, decides whether the button row shows, then runs initWebView and
 * reports the start of browsing to UmengAnalyzeMrg. initWebView asks for location permission,
 * configures the web view, adds this activity as the JavaScript interface named android, loads the
 * page and then installs the nested WebViewClientImpl and WebChromeClientImpl. The nested classes
 * hold the activity to read url and title, call back or finish it; onDestroy reports the end of
 * browsing with the same title and url.
 */
package com.pelvolin.lighthouse.common.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.common.util.WebHandlerUtil;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseToolBarActivity;
import app.launch.UserSession;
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
    /**
     * Row around actionButton; onCreate shows or hides it depending on the title and url.
     */
    RelativeLayout buttonLayout;

    /**
     * Looks views up in the layout, so it must run after setContentView; onCreate calls it before
     * the url check so buttonLayout exists for the visibility choice.
     */
    private void initButtons() {
        actionButton = (TextView) findView(R.id.tv_button);
        buttonLayout = (RelativeLayout) findView(R.id.rl_button);
        actionButton.setOnClickListener(new ButtonClickListener(this));
    }

    public void initWebView() {
        // On API 23 and above, asks for coarse and fine location with request code 1 when coarse
        // is not yet granted; the request is asynchronous, so the page loads without waiting for
        // the answer.
        if (Build.VERSION.SDK_INT >= 23 &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //动态申请权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

        webView = (ZWebView) findView(R.id.webView);
        webView.setSupportProgressBar();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        //设置密码不保存
        webView.getSettings().setSavePassword(false);
        webView.setSupportVideoFullScreen(activity);

        // Exposes this activity's @JavascriptInterface methods, close and goBack, to page scripts
        // as the object android.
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
        // With login, the page goes through the SSO login address with the url encoded as web_url
        // and the session token in an x-auth-token header; without it, the url is loaded as given.
        if (needLogin) {//是否必须登陆
            Map<String, String> tokenMap = new HashMap<>();
            tokenMap.put("x-auth-token", UserSession.getToken());
            webView.loadUrl("https://sso.portal.example/sso/login?web_url=" + Uri.encode(url), tokenMap);
        } else {
            webView.loadUrl(url);
        }
        // Both clients are set after loadUrl is called.
        WebViewClientImpl webViewClient = new WebViewClientImpl(this);
        webView.setWebViewClient(webViewClient);
        WebChromeClientImpl webChromeClient = new WebChromeClientImpl(this);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Called by page scripts as android.close(); ends the screen without stepping back through the
     * page history.
     */
    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    /**
     * JavaScript interface methods run on a WebView background thread, while onBackPressed uses
     * the web view, which belongs to the UI thread; handler was created with the activity on the
     * UI thread, so the post moves the work there.
     */
    @JavascriptInterface
    public void goBack() {
        handler.post(new GoBackRunnable(this));
    }



    /**
     * Back first leaves a full-screen video, then steps back in the page history, and only when
     * neither applies leaves through the base class.
     */
    @Override
    public void onBackPressed() {
        if (!webView.hideCustomView()) {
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
        // The isshowclose extra sets the visibility of the whole toolbar, not of a single button.
        boolean isShowClose = extras.getBoolean("isshowclose");
        toolbar.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        // A missing url toasts and finishes before the button row, title, web view and browse
        // statistics are set up.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        // The two fixed titles always hide the button row; otherwise the row shows for any url
        // that does not contain the host string checked here, so an outside site gets the button
        // and a portal page does not.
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
        UmengAnalyzeMrg.analyzeModuleBrowseStart(url);
    }

    /**
     * Removes the web view from its parent, then destroys it; the end of browsing goes to
     * UmengAnalyzeMrg with the title and url read in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }

        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, title, url);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // AnalyzeUtil gets the same title at each pause and resume, so start and end are paired by
        // title.
        AnalyzeUtil.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyzeUtil.onPageStart(title);
    }
    /**
     * The button below the page (shown on pages of other sites): leaves the page and goes back to
     * the app, whether or not the toolbar is shown.
     */
    private static class ButtonClickListener implements View.OnClickListener {
        private final NewToolBarWebActivity activity;

        ButtonClickListener(NewToolBarWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Web links stay in the web view; other schemes (tel:, mailto:, app links) go to the app of
     * the device that handles them.
     */
    private static class WebViewClientImpl extends WebViewClient {
        private final NewToolBarWebActivity activity;

        WebViewClientImpl(NewToolBarWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            // Any other scheme goes to ACTION_VIEW; when no installed app takes it,
            // ActivityNotFoundException becomes a toast, and returning true keeps the web view
            // from loading it in both cases.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                ToastUtil.toastShort("无法打开该链接");
            }
            return true;
        }
    }

    /**
     * Lets a page on the host of the opened address use the location (asked for when the page
     * opened) and, when the screen was opened without a title, shows the page's own title.
     */
    private static class WebChromeClientImpl extends WebChromeClient {
        private final NewToolBarWebActivity activity;

        WebChromeClientImpl(NewToolBarWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is granted only when WebHandlerUtil.isHomeHost accepts the origin against
            // the opened url; the false retain argument means the choice is not remembered, so the
            // prompt comes back next time.
            callback.invoke(origin, WebHandlerUtil.isHomeHost(origin, activity.url), false);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title from the extras always wins; the page's title is shown only when the extra
            // was null or empty and the page's title is not empty.
            if (TextUtils.isEmpty(activity.title) && !TextUtils.isEmpty(title)) {
                activity.setToolbarTitle(title);
            }
        }
    }

    /**
     * The page asked to go back (goBack() from JavaScript, on the UI thread): one page back in the
     * history, the screen closes when there is none.
     */
    private static class GoBackRunnable implements Runnable {
        private final NewToolBarWebActivity activity;

        GoBackRunnable(NewToolBarWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Goes through the same steps as the back key, so a full-screen video is closed before
            // any history step.
            activity.onBackPressed();
        }
    }
}
