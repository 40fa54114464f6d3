/*
 * Hosts the audiobook listening page in a web view and lets the page share content and go back
 * through named bridge handlers. onCreate appends the resourceId extra to the base address as a
 * list route. initWebView then sets up the settings, link handling and bridge before loading that
 * address. Back navigation steps through the web history first and only then closes the activity.
 * onDestroy detaches and tears down the web view before the activity itself is destroyed.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

import org.json.JSONException;
import org.json.JSONObject;

import app.launch.ShareHelper;

import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;

/**
 * 听书首页
 *
 */
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class TingshuActivity extends BaseActivity{
    private String url = "http://www.library-portal.example/";
    private String resourceId;
    private ZWebView webView;
    private Handler handler = new Handler();

    public void initWebView() {
        webView = (ZWebView) getView(R.id.webView);
        webView.setSupportAutoZoom();
        // Pages are always fetched from the network, and scripts and DOM storage are enabled for
        // the page's own code.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);// 不阻止加载网络图片
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setSupportVideoFullScreen(mActivity);
        webView.setSupportJsBridge();

        //音频播放自动播放
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                // The share payload is JSON whose cont, img_url and url strings become the title,
                // image and link; the description is passed empty.
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String title = jsonObject.getString("cont");
                        String img_url = jsonObject.getString("img_url");
                        String url = jsonObject.getString("url");
                        ShareHelper.shareToAnyPlatform(mActivity, title, "", url, img_url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction jsCallback) {
                // The page's back action takes the same path as the hardware back key.
                onBackPressed();
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // While the web view has history, back steps through its pages; the activity closes only
        // from the first page.
        if (webView.canGoBack()) { // 表示按返回键
            webView.goBack(); // 后退
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtys);
        resourceId = getIntent().getStringExtra("resourceId");
        // A missing resourceId extra is concatenated as the text null.
        url = url + "digital-library/#/list?resourceId=" + resourceId;
        initWebView();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is detached from its parent before teardown, and destroy comes last, after
            // loading stops and the history and child views are cleared.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
