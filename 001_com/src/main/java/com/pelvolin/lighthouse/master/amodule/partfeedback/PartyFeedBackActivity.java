/*
 * Feedback screen that shows a bundled HTML page in a ZWebView instead of native form widgets. The
 * page is loaded only for a logged-in user; the URL query passes the URL-encoded user name, the
 * app text size and a base URL. Back presses walk the web history before leaving the activity.
 * Statistics page-start and page-end events under "yjfk" bracket the screen's lifetime, in
 * onCreate and onDestroy.
 */
package com.pelvolin.lighthouse.master.amodule.partfeedback;

import android.net.Uri;
import android.os.Bundle;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.util.TextSizeUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.analytics.agent.StatisticsAgent;
import com.pelvolin.lighthouse.common.base.BaseToolBarActivity;
import com.pelvolin.lighthouse.module.data.UserSession;
import com.zcolin.gui.webview.ZWebView;

/**
 * 描    述：使用hybrid开发的“意见反馈”页面
 */
public class PartyFeedBackActivity extends BaseToolBarActivity {


    private ZWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        setToolbarTitle("意见反馈");
        initWebView();

        StatisticsAgent.onPageStart("yjfk");
    }

    private void initWebView() {
        webView = (ZWebView) findView(R.id.webView);
        webView.f();
        webView.e();
        // Drops three named JavaScript bridge objects so page scripts cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        loadFeedbackPage();
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    public void loadFeedbackPage() {
        // When no user is logged in, nothing is loaded and the web view stays blank.
        if (UserSession.isLogin()) {
            // Encoding keeps characters such as spaces, '&' or non-ASCII letters from breaking the
            // query string; for example, "a&b" becomes "a%26b".
            String username = Uri.encode(UserSession.getUserName());
            String size = TextSizeUtil.getTextSize(AppContext.context);
            webView.loadUrl("file:///android_asset/zzbapp/feedback.html?username=" + username + "&size=" + size + "&baseUrl=https://app.party-portal.example");
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is popped first; the activity only closes once the page has no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        StatisticsAgent.onPageEnd(this, "意见反馈", "yjfk");
        super.onDestroy();
    }
}
