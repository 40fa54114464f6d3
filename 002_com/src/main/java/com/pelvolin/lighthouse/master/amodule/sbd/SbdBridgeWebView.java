/*
 * A bridge WebView whose client handles tel: links by opening a dial intent instead of loading
 * them, and stops loading a page when its certificate check fails. Each constructor stores the
 * context and calls init. init installs the client from generateBridgeWebViewClient and a plain
 * WebChromeClient.
 */
package com.pelvolin.lighthouse.master.amodule.sbd;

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

public class SbdBridgeWebView extends BridgeWebView {
    /**
     * Used to start the dial intent. That only happens when it is an activity.
     */
    private Context mContext;

    public SbdBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SbdBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public SbdBridgeWebView(Context context) {
        super(context);
        mContext = context;
        init();
    }


    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        // Returns the custom client. init uses this method as well.
        return createSbdBridgeWebViewClient();
    }

    private BridgeWebViewClient createSbdBridgeWebViewClient() {
        SBDBridgeWebViewClient bridgeWebViewClient = new SBDBridgeWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links are always consumed. When the context is not an activity, nothing is
                // launched.
                if (url.startsWith("tel:")) {
                    if (mContext instanceof Activity || mContext instanceof AppCompatActivity) {
                        // Strips any query so only the number is dialled, for example
                        // "tel:123?a=1" becomes "tel:123".
                        if (url.contains("?")) {
                            url = url.substring(0, url.indexOf("?"));
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.startActivity(intent);
                    }
                    return true;
                }
                // Any other URL goes through the bridge client's normal handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        };
        return bridgeWebViewClient;
    }


    private void init() {
        setWebViewClient(generateBridgeWebViewClient());
        setWebChromeClient(new WebChromeClient());
    }


}
