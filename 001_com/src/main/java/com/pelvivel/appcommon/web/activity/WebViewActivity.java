/*
 * setup configures the WebView, adds a client that drives the progress bar and the error toast and
 * a chrome client that may fill the title, and then either loads the page at once or waits until
 * login succeeds. The activity's resume and pause are passed on to the WebView. On destroy the
 * view is detached, stopped and destroyed, and the field is cleared; the null checks in the other
 * methods rely on that cleared field.
 */
package com.pelvivel.appcommon.web.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.common.R;
import com.pelvivel.libutils.SlbLoginUtil;

/**
 * Shows one web page (the user agreement, the privacy policy and other plain pages) under a title
 * bar. Extras: "title" (the bar's text; the page's own title when absent), "url" (the page) and
 * "isneedlogin" (when true the page opens only for a signed-in user; otherwise the login screen
 * comes first and the page loads after a successful login).
 */
public class WebViewActivity extends SlbBase {

    private WebView webView;
    private ProgressBar progressBar;
    private TextView tvTitle;
    /**
     * Kept in a field so onReceivedTitle can tell whether the caller supplied a title.
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.startpath_activity_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        tvTitle = findViewById(R.id.startpath_web_title);
        progressBar = findViewById(R.id.startpath_web_progress);
        webView = findViewById(R.id.startpath_web_view);
        findViewById(R.id.startpath_web_back).setOnClickListener(v -> onBackPressed());

        title = getIntent().getStringExtra("title");
        // The bar shows the extra right away; null becomes empty so the page's own title can
        // replace it later.
        tvTitle.setText(title == null ? "" : title);
        final String url = getIntent().getStringExtra("url");
        // A missing extra counts as false, so the page loads without a login check.
        boolean needLogin = getIntent().getBooleanExtra("isneedlogin", false);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links of the page stay in this screen.
                String scheme = request.getUrl().getScheme();
                // Returning false lets the WebView load http and https links itself; any other
                // scheme returns true, and nothing in this screen opens it.
                return !("http".equals(scheme) || "https".equals(scheme));
            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed images or scripts inside the page are ignored; only a failed main
                // document hides the bar and shows the toast.
                if (request.isForMainFrame()) {
                    progressBar.setVisibility(View.GONE);
                    ToastUtils.showShort(getString(R.string.startpath_web_load_failed));
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The caller's title wins; the page's own title fills an empty bar.
                if (TextUtils.isEmpty(title) && pageTitle != null && !pageTitle.startsWith("http")) {
                    // Titles that begin with "http" are addresses rather than names, so they are
                    // skipped.
                    tvTitle.setText(pageTitle);
                }
            }
        });

        // This check runs after both clients are set but before any load; an empty address closes
        // the screen with the failure toast.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(getString(R.string.startpath_web_load_failed));
            finish();
            return;
        }
        // When login is needed and the user is signed out, loading waits for the login callback;
        // the null check covers a screen that was destroyed while the login screen was open,
        // because onDestroy clears webView.
        if (needLogin && !SlbLoginUtil.get().isUserLogin()) {
            SlbLoginUtil.get().loginTowhere(this, () -> {
                if (webView != null) {
                    webView.loadUrl(url);
                }
            });
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history before it closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is taken out of its parent before it is destroyed, so the view tree
            // never holds a destroyed view; clearing the field afterwards makes the later
            // lifecycle calls and back presses skip it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
