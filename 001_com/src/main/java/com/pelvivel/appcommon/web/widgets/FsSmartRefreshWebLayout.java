package com.pelvivel.appcommon.web.widgets;

import android.app.Activity;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.IWebLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The web layout of the web fragments: a pull-to-refresh SmartRefreshLayout (classic header, no
 * load-more) around a BridgeWebView, so a page can be reloaded by pulling it down and can talk to
 * the app through the JS bridge. AgentWeb places {@link #getLayout()} in its parent and drives
 * {@link #getWebView()}; the fragment sets the refresh listener on the layout.
 */
public class FsSmartRefreshWebLayout implements IWebLayout<BridgeWebView, SmartRefreshLayout> {

    private final SmartRefreshLayout mSmartRefreshLayout;
    private final BridgeWebView mWebView;

    public FsSmartRefreshWebLayout(Activity activity) {
        mSmartRefreshLayout = new SmartRefreshLayout(activity);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mSmartRefreshLayout.setEnableLoadMore(false);
        mWebView = new BridgeWebView(activity);
        mSmartRefreshLayout.addView(mWebView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public SmartRefreshLayout getLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    public BridgeWebView getWebView() {
        return mWebView;
    }
}
