/*
 * onViewCreated builds the page in a fixed order: it finds the toolbar views, wraps a new
 * BridgeWebView in AgentWeb with a client that passes events to the JsBridge client, and registers
 * the bridge handlers last. getUrl is read again at each page start and in the origin check, so
 * the first address is the reference for both the back arrow and access to the token. The
 * fragment's resume, pause and destroy-view callbacks drive AgentWeb's web lifecycle, so they
 * depend on onViewCreated having set mAgentWeb.
 */
package com.pelvivel.appcommon.web.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.geek.common.UIController;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.common.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The book-city (书城) web page hosted by ShuChengH5WebAct: loads the "url" argument in an AgentWeb
 * view whose WebView is a JsBridge BridgeWebView, shows the title bar when "isShowtoolbar" is set,
 * and opens the links the page asks for ("startLink" / "startTitleLink") in another book-city page.
 * Back first walks the web history; only when there is none does the host activity close.
 */
public class ShuchengAgentWebFragment extends Fragment {
    public static final String TAG = ShuchengAgentWebFragment.class.getSimpleName();
    /**
     * The same key string as CommonAgentWebFragment's.
     */
    public static final String IS_SHOW_TOOLBAR = "isShowtoolbar";

    /**
     * Set in onViewCreated; onResume, onPause, onDestroyView and the back arrow use it without a
     * null check, and onBackPressed checks for null.
     */
    protected AgentWeb mAgentWeb;
    /**
     * The WebView given to AgentWeb; the bridge handlers are registered on it, and its current
     * address is checked before the token is handed out.
     */
    protected BridgeWebView mBridgeWebView;
    private TextView mTitleTextView;
    private View mBackImageView;
    private View mLineView;

    /**
     * The page address; an empty or missing "url" falls back to the portal home page.
     */
    public String getUrl() {
        Bundle bundle = getArguments();
        String url = bundle == null ? null : bundle.getString("url");
        // A null argument bundle and a missing or empty key both reach the fallback; the result is
        // worked out again on every call, so it always equals the address loaded in onViewCreated.
        if (TextUtils.isEmpty(url)) {
            url = "https://cms.portal.example";
        }
        return url;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agentweb_shucheng, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or no flag, the bar stays hidden.
        boolean showToolbar = getArguments() != null && getArguments().getBoolean(IS_SHOW_TOOLBAR, false);
        view.findViewById(R.id.toolbar).setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        mTitleTextView = view.findViewById(R.id.toolbar_title);
        mBackImageView = view.findViewById(R.id.iv_back);
        mLineView = view.findViewById(R.id.view_line);
        // The back arrow first steps back in the web history and closes the screen only when there
        // is no earlier page.
        mBackImageView.setOnClickListener(v -> {
            if (!mAgentWeb.back()) {
                requireActivity().finish();
            }
        });
        view.findViewById(R.id.iv_finish).setOnClickListener(v -> requireActivity().finish());
        // The arrow and divider start hidden; onPageStarted shows them once the page leaves the
        // first address.
        pageNavigator(View.GONE);

        // The bridge view must exist before getWebViewClient runs, because the client's
        // BridgeWebViewClient is built around it when the client is created.
        mBridgeWebView = new BridgeWebView(requireActivity());
        // The chain ends with go(getUrl()), so the settings below are applied after the first load
        // has already been requested.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((FrameLayout) view.findViewById(R.id.web_container), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(0xFFE50D02, 2)
                .setWebView(mBridgeWebView)
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(new UIController(requireActivity()))
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Turns off the overscroll effect at the page edges.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Handlers are registered only after the bridge view has been attached to AgentWeb.
        javainterface();
    }

    /**
     * The JsBridge client: bridge messages ("yy://" addresses) are handled by the bridge, all other
     * loads go on as usual. The back arrow shows once the page has left the first address.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            private final BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(mBridgeWebView);

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // For example, starting at the first address hides the arrow, following a link to
                // any other address shows it, and going back to the first address hides it again.
                pageNavigator(TextUtils.equals(url, getUrl()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Passes the finish event on to the bridge client as well, so the bridge can work
                // in the loaded page.
                mBridgeWebViewClient.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading url:" + url);
                // The bridge client claims its own messages first by returning true; anything else
                // is left to AgentWeb's client, so ordinary links still go through AgentWeb.
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, url) || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // This overload receives a request object; its address is turned into a string
                // because the bridge client takes a string.
                String url = request.getUrl().toString();
                Log.i(TAG, "shouldOverrideUrlLoading request url:" + url);
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, url) || super.shouldOverrideUrlLoading(view, request);
            }
        };
    }

    /**
     * Shows the page title in the title bar, cut to 12 characters.
     */
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A missing title view or an empty title leaves the bar unchanged.
            if (mTitleTextView == null || TextUtils.isEmpty(title)) {
                return;
            }
            // For example, a 20-character title shows its first 12 characters followed by "...",
            // while a title of 12 characters or fewer is shown whole.
            mTitleTextView.setText(title.length() > 12 ? title.substring(0, 12).concat("...") : title);
        }
    };

    private void pageNavigator(int visibility) {
        if (mBackImageView != null) {
            mBackImageView.setVisibility(visibility);
        }
        if (mLineView != null) {
            mLineView.setVisibility(visibility);
        }
    }

    private boolean isSameOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri home = Uri.parse(getUrl());
        return page.getHost() != null
                && TextUtils.equals(page.getScheme(), home.getScheme())
                && TextUtils.equals(page.getHost(), home.getHost())
                && page.getPort() == home.getPort();
    }

    /**
     * The calls the book-city pages make through the bridge.
     */
    protected void javainterface() {
        // The page always gets a reply: the stored "token" when the WebView's current address has
        // the first page's origin, otherwise an empty string.
        mBridgeWebView.registerHandler("getToken", (data, function) ->
                function.onCallBack(isSameOrigin(mBridgeWebView.getUrl()) ? SPUtils.getInstance().getString("token") : ""));
        //启动第三方app
        mBridgeWebView.registerHandler("startThirdApp", (data, function) -> {
            // Only data that starts with "com" or "cn" is acted on; any other data is dropped with
            // no reply.
            if (data != null && (data.startsWith("com") || data.startsWith("cn"))) {
                // A package that is not installed gets a long toast instead of a launch.
                if (!AppUtils.isAppInstalled(data)) {
                    ToastUtils.showLong("未安装此应用服务");
                    return;
                }
                AppUtils.launchApp(data);
            }
        });
        // These three go through the activity's own back handling rather than closing it outright
        // as "finish" does.
        mBridgeWebView.registerHandler("exitApp", (data, function) -> requireActivity().onBackPressed());
        mBridgeWebView.registerHandler("popWebView", (data, function) -> requireActivity().onBackPressed());
        mBridgeWebView.registerHandler("Back", (data, function) -> requireActivity().onBackPressed());
        mBridgeWebView.registerHandler("finish", (data, function) -> requireActivity().finish());
        //跳转打开新页面（无标题栏 / 带标题栏）
        mBridgeWebView.registerHandler("startLink", (data, function) -> {
            if (data != null && !"".equals(data)) {
                // Null or empty data opens nothing.
                StartUtil.INSTANCE.startWebActShuCheng(requireActivity(), data, true, false);
            }
        });
        mBridgeWebView.registerHandler("startTitleLink", (data, function) -> {
            if (data != null && !"".equals(data)) {
                StartUtil.INSTANCE.startWebActShuCheng(requireActivity(), data, true, true);
            }
        });
        mBridgeWebView.registerHandler("openNewWeb", (data, function) -> {
            try {
                // The data must be a JSON object with a "url" string; a parse failure or a missing
                // key is caught and only printed. Unlike the two link handlers, this one opens the
                // page through startWebAct.
                JSONObject jsonObject = new JSONObject(data);
                StartUtil.INSTANCE.startWebAct(requireActivity(), jsonObject.getString("url"), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The web content is destroyed together with the view, so a fragment kept on the back
        // stack builds a new AgentWeb when its view is created again.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    /**
     * Back goes one page back in the web history; false when there is none, so the host closes.
     */
    public boolean onBackPressed() {
        // Because of the null check, a host can call this before the view exists; it then returns
        // false and the host closes.
        return mAgentWeb != null && mAgentWeb.back();
    }
}
