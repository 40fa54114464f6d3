/*
 * Shows an online survey from a page bundled in the app's assets inside a web view, and hands that
 * page a server base address picked by a build flag. Back presses and the toolbar's left button
 * walk back through the web view's history before leaving the screen. Module-visit analytics are
 * cleared in onCreate and reported in onDestroy.
 */
package com.pelvolin.lighthouse10.master.amodule.survey;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.base.BaseSecondLevelWebActivity;
import com.zcolin.gui.webview.ZWebView;

import app.analytics.AnalyticsReporter;
import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * 在线调研
 */
public class SurveyActivity extends BaseSecondLevelWebActivity {
    private ZWebView webView;

    private void initView() {
        webView = (ZWebView) getView(R.id.webView);
        webView.o();
        webView.n();
        webView.l();
        loadSurveyPage();
    }

    public void loadSurveyPage() {
        String baseUrl = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://portal.example/member" : "http://staging.example/member";
        // The base address goes into the query unencoded after a leading '&', so the query string
        // starts with '?&baseUrl='.
        String url = "file:///android_asset/zzbapp/online.html?" +
                "&baseUrl=" + baseUrl;

        webView.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        setToolbarTitle("");

        ToastUtils.showLong("");

        finish();

        initView();

        AnalyticsReporter.clearModuleVisit("");
    }

    @Override
    protected void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "", "");
        super.onDestroy();
    }

}
