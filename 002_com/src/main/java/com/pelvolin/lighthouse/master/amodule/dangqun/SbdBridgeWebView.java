/*
 * A BridgeWebView whose client adds two rules on top of SBDBridgeWebViewClient. tel: links open
 * outside the page, and a page with a certificate error stops loading. Each constructor stores the
 * context and then calls init, which installs the client. setContext can replace the context
 * later, and the tel: handling reads mContext at the moment a link is clicked.
 */
package com.pelvolin.lighthouse.master.amodule.dangqun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.pelvolin.lighthouse.master.amodule.sbd.SBDBridgeWebViewClient;

public class SbdBridgeWebView extends BridgeWebView {
    private Context mContext;

    public SbdBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public SbdBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // init calls this after the super constructor has returned, so the custom client replaces
        // the one BridgeWebView sets up.
        return generateBridgeWebViewClient2();
    }

    private BridgeWebViewClient generateBridgeWebViewClient2() {
        BridgeWebViewClient client = new SBDBridgeWebViewClient(this) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Strips any query, so "tel:123?x=1" becomes "tel:123". Every tel: URL returns
                // true, which stops the WebView from loading it, even when mContext is not an
                // activity and nothing is started.
                if (url.startsWith("tel:")) {
                    if (mContext instanceof Activity || mContext instanceof AppCompatActivity) {// 启动：打开拨号界面 (需要自动拨号的话, 需要添加 android.permission.CALL_PHONE 权限到Manifest)
                        if (url.contains("?")) {
                            url = url.substring(0, url.indexOf("?"));
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.startActivity(intent);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * 证书校验失败时停止加载
             */
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling ends the load; proceed is never called, so an invalid certificate
                // always blocks the page.
                sslErrorHandler.cancel();
            }

        };
        return client;
    }

    private void init() {
        // Runs in every constructor, after mContext is assigned.
        BridgeWebViewClient bridgeWebViewClient = generateBridgeWebViewClient();
        setWebViewClient(bridgeWebViewClient);
    }

    /**
     * 设置上下文，打电话时会用到
     */
    public void setContext(Context ctx){
        // Takes effect from the next tel: link, because the client reads this field at click time.
        mContext = ctx;
    }
}
