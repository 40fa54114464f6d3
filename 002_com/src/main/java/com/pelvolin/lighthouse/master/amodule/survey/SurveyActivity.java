/*
 * Shows the online survey page, a bundled HTML asset opened in the web view with a server base URL
 * passed as a query parameter. The build's release flag picks which of two servers that parameter
 * names. The toolbar back button and system back step back through web history before closing the
 * activity. Module browsing is reported to analytics under "zxdc" from onCreate until onDestroy.
 */
package com.pelvolin.lighthouse.master.amodule.survey;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseSecondLevelWebActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.zcolin.gui.webview.ZWebView;

public class SurveyActivity extends BaseSecondLevelWebActivity {

    private ZWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so getView can find R.id.webView.
        setContentView(R.layout.activity_common_webview);
        setToolbarTitle("在线调查");
        initView();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("zxdc");
    }

    @Override
    protected void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "在线调查", "zxdc");
        super.onDestroy();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }

    private void initView() {
        webView = getView(R.id.webView);
        webView.setSupportProgressBar();
        webView.setSupportJsBridge();
        webView.setSupportAutoZoom();
        loadUrl();
    }

    public void loadUrl() {

        String SURVEY_URL;
        // The chosen server is appended unencoded as the page's baseUrl parameter.
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) {
            SURVEY_URL = "https://app-api.portal.example/member";
        } else {
            SURVEY_URL = "http://api.vendor.example/member";
        }
        webView.loadUrl("file:///android_asset/zzbapp/online.html?&baseUrl=" + SURVEY_URL);
    }

    @Override
    public void onBackPressed() {
        // Web history is unwound one page at a time; only when none is left does back close the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
