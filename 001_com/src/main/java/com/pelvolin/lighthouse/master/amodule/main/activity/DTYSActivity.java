/*
 * Shows a web page from a fixed URL in a ZWebView with JavaScript, DOM storage and autoplay media
 * on, and records page start and end with StatisticsAgent. initWebView configures the view and
 * removes three named JavaScript interfaces. It then installs chrome and page clients and
 * registers "share" and "back" handlers before loading the URL. Back steps through web history
 * first and leaves the activity only when there is none. onDestroy detaches and tears down the web
 * view, then ends the statistics page.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.core.stat.StatisticsAgent;
import com.zcolin.gui.webview.ZWebView;

@ActivityParam(isShowToolBar = false, isImmerse = false)
public class DTYSActivity extends BaseActivity {
    @Override
    protected void onDestroy() {
        // The view is detached from its parent first, then loading stops, scripts are turned off,
        // history and content are cleared, and the view is destroyed. The null check covers a view
        // that was never set.
        if (null != webView) {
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
        StatisticsAgent.onPageEnd(this, "灯塔有声", "dtys");
        super.onDestroy();
    }

    private Handler  handler  = new Handler();
    private ZWebView webView;
    private String   voiceUrl = "https://v.portal.example/voice/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtys);
        initWebView();
        StatisticsAgent.onPageStart("dtys");
    }

    public void initWebView() {
        webView = (ZWebView) getView(R.id.webView);
        webView.c();
        // LOAD_NO_CACHE sends every load to the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.a(mActivity);
        webView.e();
        // setMediaPlaybackRequiresUserGesture(false) lets audio start without a tap.
        if (Build.VERSION.SDK_INT >= 17) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new DTYSWebViewClient(this));

        webView.a("share", new DTYSShareHandler(this));
        webView.a("back", new DTYSBackHandler(this));
        webView.loadUrl(voiceUrl);
    }

    @Override
    public void onBackPressed() {
        // Goes back one web page while history exists; only an empty history closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
