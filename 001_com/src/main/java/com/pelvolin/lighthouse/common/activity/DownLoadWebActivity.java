/*
 * Shows a web page whose url and title come straight from the launching intent's extras, with the
 * title set on the toolbar. initView finds the web view, removes bridge objects by name, runs the
 * setup step and only then loads the url. Back presses, including the toolbar arrow, step through
 * page history and finish the activity when no history is left.
 */
package com.pelvolin.lighthouse.common.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.tools.helper.PageStatistics;
import com.zcolin.gui.webview.ZWebView;

@ActivityParam(isAnalyzeAutoStart = false)
public class DownLoadWebActivity extends BaseActivity {
    private ZWebView webView;
    private String   url, title;

    private void initView() {
        webView = findView(R.id.webView);
        // Some older system WebViews inject objects under these names on their own; removing them
        // keeps them out of the page.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        setupWebView();
        loadUrl();

    }

    private void setupWebView() {
        webView.d();
    }

    @Override
    protected void onToolbarBackClick() {
        // Routing the arrow through onBackPressed makes it step back through page history first,
        // like the hardware back key.
        onBackPressed();
    }

    public void loadUrl() {
        webView.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            mActivity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setToolbarTitle(title);
        initView();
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

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) { ((ViewGroup) parent).removeView(webView); }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            webView.destroy();
        }
        super.onDestroy();
    }
}
