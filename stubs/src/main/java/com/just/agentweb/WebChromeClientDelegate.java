// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/** A WebChromeClient that passes every call on to the next client in the chain. */
public class WebChromeClientDelegate extends android.webkit.WebChromeClient {
    /**
     * Only the callbacks overridden below reach mDelegate in this stub; others, such as
     * onCreateWindow, onCloseWindow and onJsBeforeUnload, run the platform WebChromeClient
     * defaults, whereas AgentWeb's delegate forwards those to the next client as well.
     */
    private android.webkit.WebChromeClient mDelegate;

    public WebChromeClientDelegate() {
    }

    public WebChromeClientDelegate(android.webkit.WebChromeClient delegate) {
        this.mDelegate = delegate;
    }

    public android.webkit.WebChromeClient getDelegate() {
        return mDelegate;
    }

    void setDelegate(android.webkit.WebChromeClient delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mDelegate != null) {
            mDelegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mDelegate != null) {
            mDelegate.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (mDelegate != null) {
            mDelegate.onReceivedIcon(view, icon);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return mDelegate != null ? mDelegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return mDelegate != null ? mDelegate.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return mDelegate != null ? mDelegate.onJsPrompt(view, url, message, defaultValue, result)
                : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (mDelegate != null) {
            mDelegate.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (mDelegate != null) {
            mDelegate.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return mDelegate != null ? mDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mDelegate != null) {
            mDelegate.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mDelegate != null) {
            mDelegate.onHideCustomView();
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return mDelegate != null ? mDelegate.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }
}
