/*
 * Shows a web page under the base toolbar, taking url and title from intent extras and enabling
 * the web view's download support before loading the url. Back presses and the toolbar's left
 * button both walk the web history and finish the activity once it is empty. onDestroy detaches,
 * stops and destroys the web view.
 */
package com.pelvolin.lighthouse.common.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.zcolin.gui.webview.ZWebView;

/**
 * Automatic analytics start is off; onResume and onPause report the page by its title.
 */
@ActivityParam(isAnalyzeAutoStart = false)
public class DownLoadWebActivity extends BaseActivity {

    private String url, title;
    private ZWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);

        // Read straight from the intent extras, and the title is also shown in the toolbar.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setToolbarTitle(title);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyzeUtil.onPageStart(title);
    }

    @Override
    protected void onPause() {
        AnalyzeUtil.onPageEnd(title);
        super.onPause();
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
            webView.clearView();
            webView.removeAllViews();

            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        // Routes the toolbar's back arrow through the same history-aware back handling as the
        // system back key.
        onBackPressed();
    }

    private void initView() {
        webView = getView(R.id.webView);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Configuration comes before loadUrl so the first page already loads with download support
        // set.
        initWebView();
        loadUrl();
    }

    private void initWebView() {
        webView.setSupportDownLoad();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no history left, the activity finishes directly and the base back handling is
            // not called.
            mActivity.finish();
        }
    }

    public void loadUrl() {
        webView.loadUrl(url);
    }
}
