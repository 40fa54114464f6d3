package com.pelvolin.lighthouse.master.amodule.survey;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseToolBarActivity;
import com.pelvolin.lighthouse.statistics.agent.StatisticsAgent;
import com.zcolin.gui.webview.ZWebView;

/**
 * 在线调查
 */
public class SurveyActivity extends BaseToolBarActivity {


    /**
     * Registers the page with the statistics agent here; onDestroy closes it with the same "zxdc"
     * key, so both must change together.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);

        setToolbarTitle("在线调查");

        initWebView();

        StatisticsAgent.onPageCreate("zxdc");
    }

    @Override
    protected void onDestroy() {

        StatisticsAgent.onPageDestroy(this, "在线调查", "zxdc");

        super.onDestroy();
    }

    @Override
    protected void onToolbarBackClick() {
        onBackPressed();
    }


    private ZWebView webView;

    private void initWebView() {
        webView = (ZWebView) getView(R.id.webView);
        webView.f();
        webView.e();
        webView.c();

        loadSurveyUrl();
    }


    public void loadSurveyUrl() {
		String surveyUrl = "http://portal.example/member";
		// The remote address travels as the baseUrl query parameter of a page bundled in the app's
		// assets.
		String url = "file:///android_asset/zzbapp/online.html?&baseUrl=" + surveyUrl;
		webView.loadUrl(url);
	}

    @Override
    public void onBackPressed() {
        // Back walks the web view's own history first and leaves the screen only when no earlier
        // page remains.
        if (webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }

    }
}
