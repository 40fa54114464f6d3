/*
 * Shows a web page under the base title bar. onCreate reads the launch extras, hides or shows the
 * close button, and hands off to loadWebPage. loadWebPage loads the url directly, or goes through
 * the SSO login address with the user token as a header. The activity registers itself as the
 * page's "android" JavaScript object, so the page can call close and goBack. Back presses step
 * through the web history before they leave the screen.
 */
package com.pelvolin.lighthouse.amodule.apps.common.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.UserManager;
import com.pelvolin.lighthouse.amodule.base.BaseTitleActivity;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * App的通用web页面（带标题栏）
 * <ul>
 * <li>参数</li>
 * url：要加载的url
 * isneedlogin：是否需要登录，需要时携带 x-auth-token 头经由SSO登录页跳转到url
 * title：标题
 * isshowclose：是否显示关闭按钮
 * </ul>
 */
public class AppsCommonToolBarActivity extends BaseTitleActivity {
    private Handler handler = new Handler();

    private ZWebView webView;

    private String  url;
    private boolean needLogin;

    /**
     * Called from page script through the "android" bridge, and finishes the hosting activity.
     */
    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    @JavascriptInterface
    public void goBack() {
        // Bridge calls do not arrive on the main thread, so the back handling is posted to this
        // Handler, which was created on the main thread along with the activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    public void loadWebPage() {
        webView = (ZWebView) findView(R.id.webView);
        webView.c();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.a(activity);
        // Exposes only the @JavascriptInterface methods of this activity to page script.
        webView.addJavascriptInterface(this, "android");

        if (needLogin) {
            Map<String, String> additionalHttpHeaders = new HashMap<>();
            // The token is sent only as a header on the login request, and Uri.encode keeps the
            // target url's own '?', '&' and '=' inside the single web_url parameter.
            additionalHttpHeaders.put("x-auth-token", UserManager.getToken());
            webView.loadUrl("https://sso.portal.example/sso/login?web_url=" + Uri.encode(url), additionalHttpHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The back press reaches the web history or the activity only when webView.e() returns
        // false; it goes back one page, or closes the screen when there is no page to go back to.
        if (!webView.e()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        url = extras.getString("url");
        needLogin = extras.getBoolean("isneedlogin");
        String title = extras.getString("title");
        boolean isShowClose = extras.getBoolean("isshowclose");
        closeView.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        // With no url the screen finishes before loadWebPage runs, so webView is never looked up
        // and stays null.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            setTitleText(title);
            loadWebPage();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the early finish in onCreate, when loadWebPage never set webView.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }


}
