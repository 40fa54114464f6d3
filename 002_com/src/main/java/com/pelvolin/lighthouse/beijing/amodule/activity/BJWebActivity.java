package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

/**
 * Shows an H5 app unpacked on the device (AppsItemMgr opens its index.html as a file:// url).
 * Extras: "title", "url", and "isShowToolBar", whether the native toolbar stands above the page
 * (the page draws its own title bar otherwise).
 */
public class BJWebActivity extends BaseActivity {
    private ZWebView webView;
    private String   url;
    private String   title;
    private Handler  handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar is decided before the base class builds the window.
        isShowtoolbar(getIntent().getBooleanExtra("isShowToolBar", true));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        webView = (ZWebView) findViewById(R.id.webView);

        url = mBundle == null ? null : mBundle.getString("url");
        title = mBundle == null ? null : mBundle.getString("title");
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        setToolbarTitle(title);
        initWebView();
    }

    private void initWebView() {
        webView.setSupportAutoZoom();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The page and its scripts, styles and images are files of the unpacked package.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setSupportVideoFullScreen(mActivity);
        // The page's own title bar calls android.goBack() / android.close().
        webView.addJavascriptInterface(this, "android");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public void goBack() {
        // Bridge calls arrive off the main thread; going back touches the WebView.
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
        if (webView != null && !webView.hideCustomView()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else if (webView == null) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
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
        super.onDestroy();
    }
}
