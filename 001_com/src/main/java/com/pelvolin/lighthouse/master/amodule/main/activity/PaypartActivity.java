/*
 * Shows a payment page in a WebView, loading a URL built from the phone value held by UserSession.
 * Settings are applied before the first load. The toolbar back button closes the screen, while the
 * hardware back key walks the page history first. onDestroy tears the WebView down so it is
 * released along with the activity.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.ActivityUtils;
import com.pelvolin.lighthouse.common.util.UrlUtils;
import com.pelvolin.lighthouse.master.data.UserSession;

public class PaypartActivity extends BaseActivity {
    private TextView backButton;
    private WebSettings webSettings;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payparty);
        ActivityUtils.setup(this);
        // The left toolbar button finishes the activity outright, skipping the page history that
        // the back key uses.
        this.backButton = (TextView) findViewById(R.id.toolbar_btn_left);
        setToolbarTitle("支付");
        this.webView = (WebView) findViewById(R.id.webViewpay);
        this.webSettings = this.webView.getSettings();
        // Settings are applied before loadUrl, so the first page already runs with JavaScript,
        // caching and zoom as configured.
        configureWebSettings(this.webSettings);
        this.webView.loadUrl(UrlUtils.getPayUrl(UserSession.getInstance().phone));
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaypartActivity.this.finish();
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            // Loading empty content first stops the current page before the view is released.
            this.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.webView.clearHistory();
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
            // Nulling the field makes the null check above skip the teardown on any later call.
            this.webView = null;
        }
        super.onDestroy();
    }

    private void configureWebSettings(WebSettings ws) {
        ws.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode lays pages out at their declared width and
        // zooms out to fit the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        ws.setDisplayZoomControls(false);
        // Cached content is used even when stale, and the network is used only on a cache miss.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        // This encoding is used for pages that declare no charset.
        ws.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists, and otherwise takes the default
        // action.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        // Returning true consumes the key, so the activity is not finished while history remains.
        return true;
    }
}
