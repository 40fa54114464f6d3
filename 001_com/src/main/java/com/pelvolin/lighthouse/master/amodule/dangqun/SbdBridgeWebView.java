/*
 * A web view that, whichever of its three constructors runs, stores the given context and installs
 * as its client the object returned by b(). Here b() is overridden to build a BridgeWebViewClient
 * around this view. setContext can replace the stored context later without touching the client.
 */
package com.pelvolin.lighthouse.master.amodule.dangqun;

import android.content.Context;
import android.util.AttributeSet;

public class SbdBridgeWebView extends b.c.a.a.f {

    Context mContext;

    public SbdBridgeWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initWebView();
    }

    public SbdBridgeWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        mContext = context;
        initWebView();
    }

    public SbdBridgeWebView(Context context) {
        super(context);
        mContext = context;
        initWebView();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    private void initWebView() {
        setWebViewClient(b());
    }

    @Override
    protected b.c.a.a.g b() {
        return (createBridgeClient());
    }

    private b.c.a.a.g createBridgeClient() {
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(this, this);
        return (bridgeWebViewClient);
    }
}
