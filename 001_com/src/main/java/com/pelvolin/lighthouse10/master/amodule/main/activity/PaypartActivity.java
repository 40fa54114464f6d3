/*
 * Opens a payment page in a WebView below a toolbar titled 支付. onCreate initialises statistics,
 * configures the WebView, loads the string RsaEncryptor returns for the user's phone number, and
 * makes the left button finish the activity. Back key presses step through the page history before
 * leaving, and onDestroy takes the WebView apart.
 */
package com.pelvolin.lighthouse10.master.amodule.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import app.launch.UserSession;
import app.util.RsaEncryptor;
import app.util.StatisticsInitializer;

public class PaypartActivity extends BaseActivity {
    private WebView  webView;
    private TextView leftButton;
    private WebSettings          webSettings;

    /**
     * Turns on JavaScript and script-opened windows. A wide viewport with overview mode fits the
     * page to the screen width, pinch zoom works without on-screen buttons, and cached content is
     * used whenever present, even when expired, before going to the network.
     */
    private void configureWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payparty);
        StatisticsInitializer.initStatistics(this);

        leftButton = findViewById(R.id.toolbar_btn_left);
        setToolbarTitle("支付");
        webView = findViewById(R.id.webViewpay);
        webSettings = webView.getSettings();
        configureWebSettings(webSettings);
        // getUser is dereferenced directly, so this screen expects a logged-in session.
        String mobilePhone=UserSession.getUser().phone;
        String encrypt = RsaEncryptor.encrypt(mobilePhone);
        webView.loadUrl(encrypt);

      leftButton.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View view) {
              finish();
            }
      });



        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient(){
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
        // Blank content is loaded and the view is detached from its parent before it is destroyed.
        // The field is then nulled so nothing later holds the destroyed WebView.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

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
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history; only when it has none does
        // the key reach super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
