/*
 * A jsbridge BridgeWebView that keeps its constructing Context and installs its own WebViewClient
 * and a plain WebChromeClient. The client consumes "tel:" links: it cuts off any query and, when
 * the Context is an Activity, opens the number with ACTION_VIEW. Other URLs are passed to
 * AppBridgeWebViewClient. Any SSL error cancels the load.
 */
package com.pelvolin.lighthouse10.master.amodule.sbd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import web.AppBridgeWebViewClient;

public class SbdBridgeWebView extends BridgeWebView {

    /**
     * Context given at inflation; it is needed to start the dialer intent from the client.
     */
    private Context context;

    public SbdBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebView();
    }

    private void initWebView() {
        //设置WebViewClient
        setWebViewClient(generateBridgeWebViewClient());
        //设置WebChromeClient
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return createBridgeClient();
    }

    private BridgeWebViewClient createBridgeClient() {
        return new AppBridgeWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //处理拨打电话片段
                if (url.startsWith("tel:")) {
                    // Only an Activity context starts the intent; with any other context the link
                    // is still consumed and nothing opens.
                    if (context instanceof Activity || context instanceof AppCompatActivity) {
                        // Drops everything from the first "?", e.g. "tel:123?a=b" becomes
                        // "tel:123"; a link without "?" is used as is.
                        String phoneNum = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(phoneNum));
                        context.startActivity(intent);
                    }
                    // Returning true keeps the WebView from trying to load the tel: URL itself.
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the page from loading over a connection whose certificate
                // failed verification.
                handler.cancel();//证书验证失败时取消加载，不信任无效证书
            }
        };
    }

}
