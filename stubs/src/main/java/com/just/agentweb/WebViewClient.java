// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

/** The app's WebViewClient, called after the middleware clients. */
public class WebViewClient extends android.webkit.WebViewClient {
}
