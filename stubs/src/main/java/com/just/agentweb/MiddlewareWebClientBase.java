// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

/**
 * A link of the WebViewClient chain: override what to intercept, call super to pass the call on
 * to the next link (and finally to the app's WebViewClient).
 */
public class MiddlewareWebClientBase extends WebViewClientDelegate {
    private MiddlewareWebClientBase mMiddleWrareWebClientBase;

    public MiddlewareWebClientBase() {
    }

    public MiddlewareWebClientBase(android.webkit.WebViewClient client) {
        super(client);
    }

    /** Appends a link after this one; returns the appended link. */
    public final MiddlewareWebClientBase enq(MiddlewareWebClientBase next) {
        this.mMiddleWrareWebClientBase = next;
        return next;
    }

    public final MiddlewareWebClientBase next() {
        return mMiddleWrareWebClientBase;
    }
}
