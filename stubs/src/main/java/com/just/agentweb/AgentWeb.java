// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.just.agentweb.filechooser.FileCompressor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A WebView set up in a given parent: AgentWeb.with(host).setAgentWebParent(parent, params)
 * .useDefaultIndicator(..).set...().createAgentWeb().ready().go(url). It installs the settings,
 * the middleware client chains ending in the app's clients, a progress bar, the error view,
 * JavaScript objects and the page's permission, dialog and file-chooser requests.
 */
public final class AgentWeb {
    /** STRICT_CHECK: a JavaScript object must expose @JavascriptInterface methods. */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity mActivity;
    private final WebView mWebView;
    private final FrameLayout mWebParent;
    private final IAgentWebSettings mAgentWebSettings;
    private final AbsAgentWebUIController mUIController;
    private final PermissionInterceptor mPermissionInterceptor;
    private final SecurityType mSecurityType;
    private final ProgressBar mIndicator;
    private final IUrlLoader mUrlLoader;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private final WebLifeCycle mWebLifeCycle;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(androidx.fragment.app.Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    private AgentWeb(CommonBuilder b) {
        mActivity = b.activity;
        mSecurityType = b.securityType;
        mPermissionInterceptor = b.permissionInterceptor;
        View content;
        if (b.webLayout != null) {
            // The layout's own web view is the one on screen, so it loads the page.
            mWebView = b.webLayout.getWebView();
            content = b.webLayout.getLayout();
        } else {
            mWebView = b.webView != null ? b.webView : new WebView(mActivity);
            content = mWebView;
        }
        mWebParent = new FrameLayout(mActivity);
        detach(content);
        mWebParent.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.indicator) {
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            mIndicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            int heightPx = b.indicatorHeightDp > 0 ? dp(b.indicatorHeightDp) : dp(3);
            mWebParent.addView(mIndicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, heightPx, Gravity.TOP));
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator = null;
        }
        if (b.index >= 0) {
            b.parent.addView(mWebParent, b.index, b.layoutParams);
        } else {
            b.parent.addView(mWebParent, b.layoutParams);
        }

        mAgentWebSettings = b.agentWebSettings != null ? b.agentWebSettings : AgentWebSettingsImpl.getInstance();
        // The settings know their AgentWeb before they set up the view and its listeners
        // (a settings' downloader reads the AgentWeb's permission interceptor).
        if (mAgentWebSettings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) mAgentWebSettings).bindAgentWeb(this);
        }
        mAgentWebSettings.toSetting(mWebView);
        mUIController = b.uiController != null ? b.uiController : new AbsAgentWebUIController() { };
        mUIController.bindSupport(mActivity, mWebParent, b.errorLayout, b.reloadViewId);

        android.webkit.WebViewClient client = new DefaultWebClient(mActivity, b.webViewClient, b.openOtherPageWays, mUIController);
        for (int i = b.middlewareClients.size() - 1; i >= 0; i--) {
            MiddlewareWebClientBase link = b.middlewareClients.get(i);
            link.setDelegate(client);
            client = link;
        }
        android.webkit.WebChromeClient chrome = new DefaultChromeClient(b.webChromeClient);
        for (int i = b.middlewareChromes.size() - 1; i >= 0; i--) {
            MiddlewareWebChromeBase link = b.middlewareChromes.get(i);
            link.setDelegate(chrome);
            chrome = link;
        }
        WebListenerManager listeners = mAgentWebSettings instanceof WebListenerManager
                ? (WebListenerManager) mAgentWebSettings : null;
        if (listeners != null) {
            listeners.setWebViewClient(mWebView, client);
            listeners.setWebChromeClient(mWebView, chrome);
            listeners.setDownloader(mWebView, this::openDownload);
        } else {
            mWebView.setWebViewClient(client);
            mWebView.setWebChromeClient(chrome);
            mWebView.setDownloadListener(this::openDownload);
        }

        mUrlLoader = new UrlLoader(mWebView);
        mJsInterfaceHolder = new JsHolder();
        mWebLifeCycle = new LifeCycle();
        mJsInterfaceHolder.addJavaObjects(b.javaObjects);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mActivity.getResources().getDisplayMetrics());
    }

    /** Downloads without an app listener are handed to the system (a browser or download app). */
    private void openDownload(String url, String userAgent, String contentDisposition, String mimetype, long length) {
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            mUIController.onShowMessage("没有可以下载的应用", "download");
        }
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return mWebView;
            }

            @Override
            public FrameLayout getWebParentLayout() {
                return mWebParent;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public IUrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return mPermissionInterceptor;
    }

    public AbsAgentWebUIController getAgentWebUIController() {
        return mUIController;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /** Steps back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        // Only the page history is consulted in this stub; AgentWeb's back handling first lets an
        // event interceptor (such as a full-screen video) consume the press before going back in
        // history.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public AgentWeb clearWebCache() {
        mWebView.clearCache(true);
        AgentWebConfig.clearDiskCache(mActivity);
        return this;
    }

    public void destroy() {
        mWebLifeCycle.onDestroy();
    }

    private final class UrlLoader implements IUrlLoader {
        private final WebView webView;

        UrlLoader(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void loadUrl(String url) {
            AgentWebUtils.runInUiThread(() -> webView.loadUrl(url));
        }

        @Override
        public void loadUrl(String url, Map<String, String> headers) {
            AgentWebUtils.runInUiThread(() -> webView.loadUrl(url, headers));
        }

        @Override
        public void reload() {
            AgentWebUtils.runInUiThread(webView::reload);
        }

        @Override
        public void loadData(String data, String mimeType, String encoding) {
            AgentWebUtils.runInUiThread(() -> webView.loadData(data, mimeType, encoding));
        }

        @Override
        public void stopLoading() {
            AgentWebUtils.runInUiThread(webView::stopLoading);
        }

        @Override
        public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            AgentWebUtils.runInUiThread(() -> webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl));
        }

        @Override
        public void postUrl(String url, byte[] params) {
            AgentWebUtils.runInUiThread(() -> webView.postUrl(url, params));
        }
    }

    private final class JsHolder implements JsInterfaceHolder {
        @Override
        public JsInterfaceHolder addJavaObjects(Map<String, Object> maps) {
            if (maps != null) {
                for (Map.Entry<String, Object> e : maps.entrySet()) {
                    addJavaObject(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        @android.annotation.SuppressLint("JavascriptInterface")
        @Override
        public JsInterfaceHolder addJavaObject(String name, Object o) {
            if (mSecurityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(o)) {
                throw new IllegalArgumentException(o.getClass().getName()
                        + " must have at least one method annotated with @JavascriptInterface");
            }
            mWebView.addJavascriptInterface(o, name);
            return this;
        }

        private boolean hasJavascriptInterface(Object o) {
            for (Method method : o.getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
            return false;
        }
    }

    private final class LifeCycle implements WebLifeCycle {
        @Override
        public void onResume() {
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        @Override
        public void onPause() {
            mWebView.onPause();
            mWebView.pauseTimers();
        }

        @Override
        public void onDestroy() {
            mWebView.stopLoading();
            detach(mWebParent);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    /** The last chrome link: progress bar, dialogs, permission requests and the file chooser. */
    private final class DefaultChromeClient extends MiddlewareWebChromeBase {
        DefaultChromeClient(android.webkit.WebChromeClient client) {
            super(client);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator != null) {
                mIndicator.setProgress(newProgress);
                mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (getDelegate() != null && getDelegate().onJsAlert(view, url, message, result)) {
                return true;
            }
            mUIController.onJsAlert(view, url, message);
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (getDelegate() != null && getDelegate().onJsConfirm(view, url, message, result)) {
                return true;
            }
            mUIController.onJsConfirm(view, url, message, result);
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (getDelegate() != null && getDelegate().onJsPrompt(view, url, message, defaultValue, result)) {
                return true;
            }
            mUIController.onJsPrompt(view, url, message, defaultValue, result);
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            boolean refused = mPermissionInterceptor != null
                    && mPermissionInterceptor.intercept(mWebView.getUrl(), permissions, "location");
            if (refused) {
                mUIController.onPermissionsDeny(permissions, "location", "location");
            }
            // This stub grants location as soon as the interceptor does not refuse, without
            // checking or requesting the Android runtime location permissions, which AgentWeb
            // checks and requests before answering the page.
            callback.invoke(origin, !refused, false);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            String[] resources = request.getResources();
            boolean refused = mPermissionInterceptor != null
                    && mPermissionInterceptor.intercept(mWebView.getUrl(), resources, "permission");
            if (refused) {
                request.deny();
            } else {
                request.grant(resources);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
            if (getDelegate() != null && getDelegate().onShowFileChooser(webView, filePathCallback, params)) {
                return true;
            }
            Intent intent;
            try {
                intent = params.createIntent();
            } catch (RuntimeException e) {
                intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            }
            if (params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            String[] accept = params.getAcceptTypes();
            String type = accept != null && accept.length > 0 ? accept[0] : "*/*";
            FileChooserFragment.choose(mActivity, intent, uris -> {
                if (uris == null) {
                    filePathCallback.onReceiveValue(null);
                } else {
                    FileCompressor.getInstance().fileCompress(type, uris, filePathCallback::onReceiveValue);
                }
            });
            return true;
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, -1, layoutParams));
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, index, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.indicator = true;
            return builder;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            builder.indicator = true;
            builder.indicatorColor = color;
            return builder;
        }

        /** height in dp; -1 keeps the default of 3dp. */
        public CommonBuilder useDefaultIndicator(int color, int height) {
            builder.indicator = true;
            builder.indicatorColor = color;
            builder.indicatorHeightDp = height;
            return builder;
        }

        public CommonBuilder closeIndicator() {
            builder.indicator = false;
            return builder;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final int index;
        final ViewGroup.LayoutParams layoutParams;
        boolean indicator;
        int indicatorColor = Color.parseColor("#1aad19");
        int indicatorHeightDp = -1;
        IAgentWebSettings agentWebSettings;
        WebView webView;
        IWebLayout webLayout;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;
        PermissionInterceptor permissionInterceptor;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        AbsAgentWebUIController uiController;
        int errorLayout = -1;
        int reloadViewId = -1;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        final List<MiddlewareWebClientBase> middlewareClients = new ArrayList<>();
        final List<MiddlewareWebChromeBase> middlewareChromes = new ArrayList<>();
        final Map<String, Object> javaObjects = new java.util.LinkedHashMap<>();

        CommonBuilder(Activity activity, ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings agentWebSettings) {
            this.agentWebSettings = agentWebSettings;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public CommonBuilder setAgentWebUIController(AbsAgentWebUIController uiController) {
            this.uiController = uiController;
            return this;
        }

        /** Layout shown when the page fails to load; a tap on clickViewId (-1: anywhere) reloads. */
        public CommonBuilder setMainFrameErrorView(int errorLayout, int clickViewId) {
            this.errorLayout = errorLayout;
            this.reloadViewId = clickViewId;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            if (middleware != null) {
                middlewareChromes.add(middleware);
            }
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            if (middleware != null) {
                middlewareClients.add(middleware);
            }
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /** Links no app handles are dropped (the page stays). */
        public CommonBuilder interceptUnkownUrl() {
            // Empty in this stub: nothing is stored or passed to DefaultWebClient, whereas
            // AgentWeb's builder records the choice so its web client intercepts URLs that no
            // installed app can handle.
            return this;
        }

        public CommonBuilder addJavascriptInterface(String name, Object o) {
            javaObjects.put(name, o);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            ready = true;
            return this;
        }

        public AgentWeb go(String url) {
            if (!ready) {
                ready();
            }
            if (url != null && !url.isEmpty()) {
                agentWeb.getUrlLoader().loadUrl(url);
            }
            return agentWeb;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}
