/*
 * Stand-in for the ZUILib library (com.zcolin.gui.webview.ZWebView), which no registry serves.
 * Written from the app's calls: a WebView with a JS bridge (registerHandler, setDefaultHandler,
 * callHandler, setSupportJsBridge), a loading progress bar, zoom, downloads and full-screen video
 * (setSupportVideoFullScreen, setCustomViewShowStateListener, hideCustomView).
 */
package com.zcolin.gui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with opt-in extras. The JS bridge gives the page a {@code window.WebViewJavascriptBridge}
 * object ({@code callHandler(name, data, callback)}, {@code registerHandler(name, fn)},
 * {@code send(data, callback)}, {@code init(fn)}) and fires {@code WebViewJavascriptBridgeReady}
 * on the document once it is there. Page calls go to the handler registered under their name, or
 * to the default handler; native {@link #callHandler} calls go to the page's handlers, and answers
 * travel back through the callbacks on both sides.
 */
@SuppressWarnings("deprecation")
public class ZWebView extends WebView {

    private static final String NATIVE_NAME = "ZWebViewJsBridge";
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1,defaultHandler=null;"
            + "function doSend(msg,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;msg.callbackId=id;}"
            + "window." + NATIVE_NAME + ".send(JSON.stringify(msg));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "send:function(data,cb){doSend({data:data},cb);},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,data,cb){doSend({handlerName:n,data:data},cb);},"
            + "_handleMessageFromNative:function(json){var m=typeof json==='string'?JSON.parse(json):json;"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var respond=function(){};if(m.callbackId){var cid=m.callbackId;respond=function(d){doSend({responseId:cid,responseData:d});};}"
            + "var h=(m.handlerName&&handlers[m.handlerName])||defaultHandler;if(h){h(m.data,respond);}}"
            + "};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');"
            + "ev.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(ev);"
            + "})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final List<JSONObject> startupMessages = new ArrayList<>();
    private BridgeHandler defaultHandler;
    private boolean isJsBridgeEnabled;
    private boolean isBridgeInjected;
    private long callbackUid;

    private WebViewClient userWebViewClient;
    private WebChromeClient userWebChromeClient;
    private ZVideoFullScreenWebChromeClient fullScreenClient;
    private ZVideoFullScreenWebChromeClient.CustomViewShowStateListener customViewShowStateListener;
    private ProgressBar progressBar;

    public ZWebView(Context context) {
        this(context, null);
    }

    public ZWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        super.setWebViewClient(new ProxyWebViewClient());
        super.setWebChromeClient(new ProxyWebChromeClient());
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only stores the client for ProxyWebViewClient to forward to. Unlike a plain WebView,
        // this client never becomes the view's own client, so getWebViewClient() gives back the
        // proxy. Only the callbacks the proxy overrides reach this client, and any others, such as
        // onReceivedHttpAuthRequest, keep WebViewClient's default behaviour.
        this.userWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Likewise only stored for ProxyWebChromeClient, so getWebChromeClient() gives back the
        // proxy, unlike a plain WebView. Callbacks the proxy does not override, such as
        // onCreateWindow or onJsBeforeUnload, never reach this client and keep WebChromeClient's
        // default behaviour.
        this.userWebChromeClient = client;
    }

    /** Turns the JS bridge on; registering a handler or calling the page turns it on as well. */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public ZWebView setSupportJsBridge() {
        if (!isJsBridgeEnabled) {
            isJsBridgeEnabled = true;
            addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        }
        return this;
    }

    /** Page calls named handlerName go to handler. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        setSupportJsBridge();
        if (handler == null) {
            handlers.remove(handlerName);
        } else {
            handlers.put(handlerName, handler);
        }
    }

    /** Page calls that name no registered handler go to handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        setSupportJsBridge();
        this.defaultHandler = handler;
    }

    /** Calls the page's handler handlerName with data; its answer comes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        setSupportJsBridge();
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "native_cb_" + (++callbackUid) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        queueMessage(message);
    }

    private void queueMessage(JSONObject message) {
        if (isBridgeInjected) {
            dispatchMessage(message);
        } else {
            startupMessages.add(message);
        }
    }

    private void dispatchMessage(final JSONObject message) {
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");";
        runOnMain(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private void injectBridge() {
        if (!isJsBridgeEnabled) {
            return;
        }
        evaluateJavascript(BRIDGE_JS, null);
        isBridgeInjected = true;
        List<JSONObject> pending = new ArrayList<>(startupMessages);
        startupMessages.clear();
        for (JSONObject message : pending) {
            dispatchMessage(message);
        }
    }

    /** A message the page sent: an answer to a native call, or a call of a native handler. */
    private void handleMessageFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null && responseId.length() > 0) {
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(valueOf(message, "responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        CallBackFunction responder = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null || callbackId.length() == 0) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                queueMessage(response);
            }
        };
        String handlerName = message.optString("handlerName", null);
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(valueOf(message, "data"), responder);
        }
    }

    private static String valueOf(JSONObject message, String key) {
        Object value = message.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Lets the page be zoomed by pinching and laid out at its own width. */
    public ZWebView setSupportAutoZoom() {
        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        return this;
    }

    /** Shows a thin bar along the top while a page loads. */
    public ZWebView setSupportProgressBar() {
        if (progressBar == null) {
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            addView(progressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
            progressBar.setVisibility(GONE);
        }
        return this;
    }

    /** Files the page links to are handed to an app that can download or open them. */
    public ZWebView setSupportDownLoad() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // no app on the device takes the file
                }
            }
        });
        return this;
    }

    /** Lets the page's videos play full screen over activity. */
    public ZWebView setSupportVideoFullScreen(Activity activity) {
        fullScreenClient = new ZVideoFullScreenWebChromeClient(activity);
        fullScreenClient.setCustomViewShowStateListener(customViewShowStateListener);
        return this;
    }

    /** Told when a video goes full screen and comes back. */
    public ZWebView setCustomViewShowStateListener(ZVideoFullScreenWebChromeClient.CustomViewShowStateListener listener) {
        this.customViewShowStateListener = listener;
        if (fullScreenClient != null) {
            fullScreenClient.setCustomViewShowStateListener(listener);
        }
        return this;
    }

    /** Ends full-screen video; false when none was playing full screen (so back can go on). */
    public boolean hideCustomView() {
        return fullScreenClient != null && fullScreenClient.hideCustomView();
    }

    private class NativeBridge {
        @JavascriptInterface
        public void send(final String json) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }

    /** Injects the bridge when a page ends loading and passes everything on to the app's client. */
    private class ProxyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return userWebViewClient != null && userWebViewClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return userWebViewClient != null && userWebViewClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            isBridgeInjected = false;
            if (userWebViewClient != null) {
                userWebViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            injectBridge();
            if (userWebViewClient != null) {
                userWebViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (userWebViewClient != null) {
                userWebViewClient.onLoadResource(view, url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return userWebViewClient != null ? userWebViewClient.shouldInterceptRequest(view, request) : null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (userWebViewClient != null) {
                userWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (userWebViewClient != null) {
                userWebViewClient.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (userWebViewClient != null) {
                userWebViewClient.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (userWebViewClient != null) {
                userWebViewClient.onReceivedSslError(view, handler, error);
            } else {
                handler.cancel();
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (userWebViewClient != null) {
                userWebViewClient.doUpdateVisitedHistory(view, url, isReload);
            }
        }
    }

    /** Drives the progress bar and full-screen video, and passes everything on to the app's client. */
    private class ProxyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
            if (userWebChromeClient != null) {
                userWebChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (userWebChromeClient != null) {
                userWebChromeClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (userWebChromeClient != null) {
                userWebChromeClient.onReceivedIcon(view, icon);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (fullScreenClient != null) {
                fullScreenClient.onShowCustomView(view, callback);
            } else if (userWebChromeClient != null) {
                userWebChromeClient.onShowCustomView(view, callback);
            } else {
                callback.onCustomViewHidden();
            }
        }

        @Override
        public void onHideCustomView() {
            if (fullScreenClient != null) {
                fullScreenClient.onHideCustomView();
            } else if (userWebChromeClient != null) {
                userWebChromeClient.onHideCustomView();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return userWebChromeClient != null && userWebChromeClient.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return userWebChromeClient != null && userWebChromeClient.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return userWebChromeClient != null && userWebChromeClient.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return userWebChromeClient != null && userWebChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (userWebChromeClient != null) {
                userWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (userWebChromeClient != null) {
                userWebChromeClient.onPermissionRequest(request);
            } else {
                super.onPermissionRequest(request);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return userWebChromeClient != null && userWebChromeClient.onConsoleMessage(consoleMessage);
        }
    }
}
