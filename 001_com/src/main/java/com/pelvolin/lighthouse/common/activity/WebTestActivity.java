/*
 * Test screen with a plain WebView: onCreate builds an address from a fixed identity string with
 * WebUrlHelper.buildUrl, logs it, loads it and sets the clients. onKeyDown sends the back key to
 * the page history while there is one, and onDestroy blanks, detaches and destroys the view.
 */
package com.pelvolin.lighthouse.common.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.utils.WebUrlHelper;

public class WebTestActivity extends AppCompatActivity {
    WebView webView;
    WebSettings webSettings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webtest);
        webView = (WebView) findViewById(R.id.webView);
        webSettings = webView.getSettings();
        // The fixed identity string is the only input to WebUrlHelper.buildUrl; the resulting
        // address also goes to the debug log under the tag sss.
        String identity = "000000199001010000";
        String url= WebUrlHelper.buildUrl(identity);

        Log.d("sss",url);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebTestClientA(this));
        webView.setWebChromeClient(new WebTestChromeClient(this));
        webView.setWebViewClient(new WebTestClientB(this));
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading an empty document first replaces the current page before the view is
            // detached, stopped, cleared and destroyed.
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
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; otherwise the default key handling
        // runs and the screen closes as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
