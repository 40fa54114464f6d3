/*
 * Shows one web page in a bridge web view, with title, address and statistics key read from the
 * launch extras and fixed fallbacks. Browsing is counted as a module period from onCreate to
 * onDestroy and as page time between each resume and pause. Location requests from the page are
 * granted through the chrome client, and the page can close the activity through the popWebView
 * bridge handler. Back walks the web history before leaving.
 */
package com.pelvolin.lighthouse.master.amodule.dxjyjd;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.common.util.KeyBoardListener;
import com.pelvolin.lighthouse.master.amodule.dangqun.SbdBridgeWebView;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 党性教育基地 (party-spirit education bases): the web page of the bases, or of one base, in a
 * bridge web view. The page finds the bases near the user, so it may ask for the location.
 * Extras: url (HttpUrlDxjyjd.DXJYJD_MAIN_URL when missing), title, id (the key its browsing time
 * is counted under, the url when missing), isneedlogin (the first load carries the signed-in
 * user's token) and iskeyboardlistener (the page is resized above the soft keyboard).
 */
public class DangXingActivity extends BaseActivity {

    private SbdBridgeWebView webView;
    private String title;
    private String url;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dangqun);
        // A missing bundle is replaced by an empty one so the defaults below apply.
        Bundle extras = mBundle == null ? new Bundle() : mBundle;
        title = extras.getString("title");
        url = extras.getString("url");
        title = TextUtils.isEmpty(title) ? "党性教育基地" : title;
        url = TextUtils.isEmpty(url) ? HttpUrlDxjyjd.DXJYJD_MAIN_URL : url;
        // The statistics key is the id extra when present, otherwise the resolved url.
        key = TextUtils.isEmpty(extras.getString("id")) ? url : extras.getString("id");
        setToolbarTitle(title);
        initWebView(extras.getBoolean("isneedlogin", false));
        if (extras.getBoolean("iskeyboardlistener", false)) {
            new KeyBoardListener(this).init();
        }
        UmengAnalyzeMrg.analyzeModuleBrowse(this, title, key);
        // The period started here is closed in onDestroy under the same title and key.
        UmengAnalyzeMrg.analyzeModuleBrowseStart(key);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same title.
        AnalyzeUtil.onPageStart(title);
    }

    @Override
    protected void onPause() {
        AnalyzeUtil.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detached from its parent before destroy, as WebView requires, with loading and
        // JavaScript stopped first.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, title, key);
        super.onDestroy();
    }

    private void initWebView(boolean needLogin) {
        webView = getView(R.id.dangqun_webview);
        webView.setContext(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        // Geolocation data is kept in the app-private "database" directory.
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Removing these names keeps them from being reachable as JavaScript interfaces of the
        // page.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebChromeClient(new WebChromeClient() {
            // Passing false for retain grants this request without storing it, so later requests
            // reach this method again.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The nearby-bases list needs the position; the page's own origin gets it.
                callback.invoke(origin, true, false);
            }
        });
        // Bridge calls whose name has no registered handler go to the default handler.
        webView.setDefaultHandler(new DefaultHandler());
        webView.registerHandler("popWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Closes the activity; the data is ignored and nothing is sent back.
                finish();
            }
        });

        // Only this first request carries the x-auth-token header; pages opened from it do not.
        if (needLogin) {
            Map<String, String> headers = new HashMap<>();
            headers.put("x-auth-token", String.valueOf(UserMgr.getSSOAccessToken()));
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first and leaves the activity only when none is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        // The toolbar's left button acts as back.
        onBackPressed();
    }
}
