/*
 * Shows the feedback page from a bundled HTML asset in a web view, passing the logged-in user's
 * name, the stored font scale and the server base URL as query parameters. onCreate sets the
 * layout and title, and initView then sets up the web view and loads the page. The analytics start
 * and end calls in onCreate and onDestroy bracket the screen's lifetime. Back presses from the
 * system or the toolbar first step back through the web view's history before the screen closes.
 */
package com.pelvolin.lighthouse.master.amodule.partfeedback;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.common.base.BaseSecondLevelWebActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvivel.libutils.data.MmkvUtils;
import com.zcolin.gui.webview.ZWebView;

public class PartyFeedBackActivity extends BaseSecondLevelWebActivity {

    private ZWebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        setToolbarTitle("意见反馈");
        initView();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("yjfk");
    }

    @Override
    protected void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "意见反馈", "yjfk");
        super.onDestroy();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }

    private void initView() {
        webView = (ZWebView) getView(R.id.webView);
        webView.setSupportProgressBar();
        webView.setSupportJsBridge();
        initWebView();
        loadUrl();
    }

    private void initWebView() {
        // Drops any Java objects registered under these three names so script in the loaded page
        // cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {  //回退H5界面
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void loadUrl() {
        // When no user is logged in, nothing is loaded and the web view stays empty.
        if (UserMgr.isLogin()) {
            String username = UserMgr.getUserName();
            // The stored value is a string that defaults to "1.0", and a non-numeric value would
            // make parseFloat throw NumberFormatException. For example, a stored "1.2" gives
            // size=1.2 in the URL, while the user name is passed through Uri.encode so "a b"
            // becomes a%20b.
            float fontSize = Float.parseFloat(MmkvUtils.getInstance().get_common("fontSize", "1.0"));
            webView.loadUrl("file:///android_asset/zzbapp/feedback.html?username=" + android.net.Uri.encode(username)
                    + "&size=" + fontSize + "&baseUrl=" + HttpUrlMaster.BASE_URL);
        }
    }
}
