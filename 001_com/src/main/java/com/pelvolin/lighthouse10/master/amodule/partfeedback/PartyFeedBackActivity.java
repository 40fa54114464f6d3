/*
 * Shows a feedback page from the app's bundled assets in a web view, passing the logged-in user's
 * name, a stored font-size factor and the API base URL as query parameters. onCreate inflates the
 * shared web-view layout, and initView then finds the view, removes three named JavaScript
 * interfaces and calls loadPage. Back presses, from the system or the toolbar's left button, step
 * back through the web history before leaving the screen.
 */
package com.pelvolin.lighthouse10.master.amodule.partfeedback;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.base.BaseSecondLevelWebActivity;
import com.pelvivel.libutils.data.MmkvUtils;
import com.zcolin.gui.webview.ZWebView;

import app.analytics.AnalyticsReporter;

import app.launch.UserSession;

import api.ApiUrls;

public class PartyFeedBackActivity extends BaseSecondLevelWebActivity {
    private ZWebView webView;

    private void initView() {
        webView = (ZWebView) getView(R.id.webView);
        webView.o();
        webView.n();
        // These interfaces are removed before loadPage runs, so the page that loads next cannot
        // reach objects registered under these names.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        loadPage();
    }

    public void loadPage() {
        // When no user is logged in, nothing is loaded and the web view stays empty.
        if (UserSession.isLoggedIn()) {
            String userName = UserSession.getUserName();
            // The factor is stored as a string under "fontSize" and defaults to "1.0". A stored
            // "1.2" puts size=1.2 in the URL, and a value that is not a number makes parseFloat
            // throw NumberFormatException.
            float dpi = Float.parseFloat(MmkvUtils.getInstance().get_common("fontSize", "1.0"));
            String url = "file:///android_asset/zzbapp/feedback.html?username=" + userName + "&size=" + dpi + "&baseUrl=" + ApiUrls.baseUrl;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Pages opened inside the web view are unwound one at a time, and the activity closes only
        // when there is no history left.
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

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }
}
