/*
 * Shows one web page under the standard toolbar, titled from the intent's "title" extra, and loads
 * the "url" extra into a ZWebView. onCreate sets the layout, then initView finds the WebView,
 * removes three named JavaScript interfaces, calls m() on it and loads the page, in that order.
 * Back and the toolbar's left button walk the page history before the activity finishes, and
 * onDestroy detaches and destroys the WebView.
 */
package com.pelvolin.lighthouse10.common.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

import app.util.PageStatistics;

@ActivityParam(isAnalyzeAutoStart = false)
public class DownLoadWebActivity extends BaseActivity {
    private ZWebView webView;
    private String pageTitle, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);

        // Both values come straight from the intent extras, and no missing-url check comes before
        // loadPage.
        pageTitle = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");//传递的url
        setToolbarTitle(pageTitle);
        initView();

    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }

    private void initView() {
        webView = getView(R.id.webView);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // The settings step runs before loadPage so that the first load already uses it.
        setupWebSettings();
        loadPage();
    }

    @Override
    protected void onPause() {
        PageStatistics.onPageEnd(pageTitle);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(pageTitle);
    }

    private void setupWebSettings() {
        webView.m();
    }

    public void loadPage() {
        webView.loadUrl(url);
    }

    /**
     * Once the history is empty, this finishes through mActivity instead of calling the base
     * onBackPressed.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            mActivity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the view first, then stops loading, turns off JavaScript, clears history and
        // views, and destroys it.
        if (webView != null) {
            ViewParent viewParent = webView.getParent();
            if (null != viewParent) {
                ((ViewGroup) viewParent).removeView(webView);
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


}
