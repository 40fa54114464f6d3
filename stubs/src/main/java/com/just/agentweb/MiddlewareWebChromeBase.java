// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

/**
 * A link of the WebChromeClient chain: override what to intercept, call super to pass the call on
 * to the next link (and finally to the app's WebChromeClient).
 */
public class MiddlewareWebChromeBase extends WebChromeClientDelegate {
    private MiddlewareWebChromeBase mMiddlewareWebChromeBase;

    public MiddlewareWebChromeBase() {
    }

    public MiddlewareWebChromeBase(android.webkit.WebChromeClient client) {
        super(client);
    }

    /** Appends a link after this one; returns the appended link. */
    public final MiddlewareWebChromeBase enq(MiddlewareWebChromeBase next) {
        this.mMiddlewareWebChromeBase = next;
        return next;
    }

    public final MiddlewareWebChromeBase next() {
        return mMiddlewareWebChromeBase;
    }
}
