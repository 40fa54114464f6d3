/*
 * Shows a feedback page bundled in the app's assets inside a web view, passing the logged-in
 * user's name, a device size value and a server address as query parameters. Back presses step
 * through the web view's history before they leave the screen.
 */
package com.pelvolin.lighthouse.amodule.apps.partfeedback;

import android.net.Uri;
import android.os.Bundle;

import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.base.BaseTitleActivity;
import com.pelvolin.lighthouse.app.App;
import com.pelvolin.lighthouse.helper.UserManager;
import com.zcolin.gui.webview.ZWebView;

public class PartyFeedBackActivity extends BaseTitleActivity {

    private ZWebView webView;

    private void initWebView() {
        webView = (ZWebView) getView(R.id.webView);
        webView.a();
        webView.b();
        loadFeedbackPage();
    }

    @Override
    protected void onBackOrCancel() {
        // The title-bar back button goes through the same history-first logic as the hardware back
        // key.
        onBackPressed();
    }

    public void loadFeedbackPage() {
        // With no logged-in user nothing is loaded, and the web view stays empty.
        if (UserManager.isLogin()) {
            String username = UserManager.getUser().username;
            String sizeParam = DeviceUtil.getSizeParam(App.instance);
            String baseUrl = "https://app.portal.example";

            StringBuilder sb = new StringBuilder("file:///android_asset/zzbapp/feedback.html");
            // Only the username is URI-encoded; size and baseUrl are appended as they are.
            sb.append("?").append("username=").append(Uri.encode(username));
            sb.append("&").append("size=").append(sizeParam);
            sb.append("&").append("baseUrl=").append(baseUrl);

            webView.loadUrl(sb.toString());
        }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        setTitle("意见反馈");
        initWebView();
    }
}
