/*
 * Web view used by the check-in screen. Each of the three constructors stores the context and then
 * calls initWebView. initWebView installs the client returned by the overridden b(), a
 * BridgeWebViewClient built around this view, together with a plain WebChromeClient.
 */
package com.pelvolin.lighthouse.master.amodule.sbd;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;

public class SbdBridgeWebView extends b.c.a.a.f {
	Context context;

	public SbdBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initWebView();
	}

	public SbdBridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWebView();
	}


	@Override
	protected b.c.a.a.g b() {
		return createBridgeClient();
	}


	private b.c.a.a.g createBridgeClient() {
		return new BridgeWebViewClient(this, this);
	}

	/**
	 * Runs last in every constructor, after super, so the clients are set whichever constructor
	 * layout inflation uses.
	 */
	private void initWebView() {
		setWebViewClient(b());
		setWebChromeClient(new WebChromeClient());
	}

	public SbdBridgeWebView(Context context) {
		super(context);
		this.context = context;
		initWebView();
	}
}
