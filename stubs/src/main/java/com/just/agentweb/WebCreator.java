// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

/** Gives the WebView that AgentWeb shows and the frame around it. */
public interface WebCreator {
    WebView getWebView();

    FrameLayout getWebParentLayout();
}
