/*
 * Shows a web page in a web view, with the URL and toolbar title read from the launching intent's
 * "url" and "title" extras. The back button and the toolbar's left button step back through the
 * page history before closing the screen.
 */
package com.pelvolin.lighthouse.amodule.common;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

public class DownLoadWebActivity extends BaseActivity {
    private ZWebView webView;
    private String   url;

    private void initViews() {
        webView = getView(R.id.webView);
        configureWebView();
        loadPage();
    }

    private void configureWebView() {
        webView.d();
    }

    @Override
    protected void onToolbarLeftBtnClick() {
        this.onBackPressed();
    }

    public void loadPage() {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The web view's history is used up before the activity handles back.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);

        setToolbarTitle(getIntent().getStringExtra("title"));
        // url must be read before initViews, because loadPage loads it straight away. If the extra
        // is missing, url is null.
        url = getIntent().getStringExtra("url");
        initViews();
    }
}
