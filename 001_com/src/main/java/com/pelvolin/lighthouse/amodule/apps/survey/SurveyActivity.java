/*
 * Loads a bundled HTML survey page into a web view, but only while a user is logged in; otherwise
 * nothing is loaded. The username, display size and a base URL are passed as query parameters. The
 * back button and the toolbar's left button both step back through the web view's history before
 * leaving the screen.
 */
package com.pelvolin.lighthouse.amodule.apps.survey;

import android.net.Uri;
import android.os.Bundle;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.UserManager;
import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.lighthouse.app.App;
import com.zcolin.gui.webview.ZWebView;

public class SurveyActivity extends BaseFrameActivity {
    private ZWebView webView;

    private void initWebView() {
        webView = getView(R.id.webView);
        webView.a();
        webView.b();
        loadSurveyPage();
    }

    @Override
    protected void onToolbarLeftBtnClick() {
        this.onBackPressed();
    }

    public void loadSurveyPage() {
        if (UserManager.isLogin()) {
            String userName = UserManager.getUser().username;
            // Uri.encode escapes the username, so spaces or characters such as & cannot break the
            // query string.
            String path = "file:///android_asset/zzbapp/online.html?username=" + Uri.encode(userName) + "&size=" + DisplayUtil.getDisplaySize(App.context) + "&baseUrl=https://app.party-portal.example";
            webView.loadUrl(path);
        }
    }

    @Override
    public void onBackPressed() {
        // The web view's own history is used up before the activity handles back.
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
        setToolbarTitle("在线调查");
        initWebView();
    }
}
