// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

/** The app's WebChromeClient, called after the middleware chrome clients. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
