/*
 * Shows a web page in a fragment through AgentWeb and a JsBridge web view, and answers calls the
 * page's script makes through named bridge handlers. onCreateView reads the refresh flag and
 * inflates the layout. onViewCreated then wires the toolbar, builds the AgentWeb instance around a
 * refresh-capable web layout, tunes WebSettings, registers the bridge handlers and sets up
 * pull-to-refresh, and these steps must run in that order because later steps read fields the
 * earlier ones fill. The page URL comes from the fragment arguments, with a stored default as
 * fallback. Handlers read login state, stored user data, location and region, open other
 * activities and apps, and answer through each handler's BridgeCallback. Files picked for upload
 * in the page are compressed on a worker thread when they are images, and onDestroyView undoes the
 * registrations made during creation.
 */
package com.pelvivel.appcommon.web.fragment;

import bridge.BridgeCallback;
import bridge.BridgeHandler;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.pelvolin.qhdj.UrlManager;
import com.pelvolin.lighthouse.common.util.WebHandlerUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.ByPhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvivel.appcommon.base.LatLonBean1;
import com.pelvivel.appcommon.event.LoginSwitchEvent;
import com.pelvivel.appcommon.util.AmapLocationUtil;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.FileUtils;
import com.pelvivel.appcommon.util.MapUtil;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appcommon.web.AndroidInterface;
import com.pelvivel.appcommon.web.widgets.FsSmartRefreshWebLayout;
import com.pelvivel.appcommon.widget.captchadialog.widget.ShareDialog;
import com.pelvivel.biz2.bean.region.RegionBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.common.R;
import com.pelvivel.liblocations.LocListener;
import com.pelvivel.liblocations.LocUtil;
import com.pelvivel.liblocations.LocationBean;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.LocationUtils;
import com.pelvivel.libutils.data.MmkvUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.gson.Gson;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AbsAgentWebUIController;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.filechooser.FileCompressor;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.ApiUrls;
import app.util.AppActions;
import app.util.ViewUtils2;
import app.launch.AppLauncher;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.GsonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import top.zibin.luban.Luban;

import events.EventBusHelper;

import com.just.agentweb.geek.hois3.HiosHelperNew;

/**
 * Also serves as the upload file compressor: initView registers it with FileCompressor and
 * onDestroyView removes it, so compressFile is called only while the view exists.
 */
public class DywlxyWebFragment extends Fragment implements FileCompressor.FileCompressEngine {
    public static final String TAG = DywlxyWebFragment.class.getSimpleName();
    /**
     * Argument key read in initView; when it is true the toolbar is shown, otherwise (including
     * when the key is absent) the toolbar is hidden.
     */
    public static final String IS_SHOW_TOOLBAR = "isShowtoolbar";
    public static final String URL_KEY = "url_key";
    private FsSmartRefreshWebLayout mSmartRefreshWebLayout = null;
    /**
     * Shared Gson used only to log the permission arrays in mPermissionInterceptor; other spots
     * build their own Gson.
     */
    private Gson mGson = new Gson();
    /**
     * Registered with the local broadcast manager in initView and removed in onDestroyView; it
     * reloads the page when the login switch action arrives.
     */
    private MessageReceiver messageReceiver = new MessageReceiver();

    /**
     * Called while the AgentWeb builder arguments are evaluated in onViewCreated. It replaces
     * mBridgeWebView with the web view inside the new layout, and initRefreshLayout later relies
     * on mSmartRefreshWebLayout being set here.
     */
    @Nullable
    protected IWebLayout getWebLayout() {
        mSmartRefreshWebLayout = new FsSmartRefreshWebLayout(getActivity());
        mBridgeWebView = mSmartRefreshWebLayout.getWebView();
        return mSmartRefreshWebLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Toolbar wiring, broadcast registration and compressor registration all happen before the
        // web view is built.
        initView(view);
        // A fresh BridgeWebView for setWebView below. Builder arguments are evaluated left to
        // right, so getWebView() returns this view, then getWebLayout() reassigns mBridgeWebView
        // to the layout's view, and then getWebViewClient() binds its bridge client to that layout
        // view.
        mBridgeWebView = new BridgeWebView(getActivity());
        mAgentWebUIController = new com.just.agentweb.geek.common.UIController(getActivity());
        // The chain ends with go(getUrl()), so the first load starts here and getUrl needs the
        // arguments bundle to exist.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setAgentWebWebSettings(getSettings())//传递 IAgentWebSettings
                .setWebView(getWebView())
                .setWebLayout(getWebLayout())
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(new com.just.agentweb.geek.common.CommonWebChromeClient())
                .setPermissionInterceptor(mPermissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(mAgentWebUIController)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .useMiddlewareWebChrome(getMiddlewareWebChrome())
                .useMiddlewareWebClient(getMiddlewareWebClient())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()
                .ready()
                .go(getUrl());

       // These settings are applied after go() has already started the first load.
       WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        //设置User-Agent
        webSettings.setUserAgentString(webSettings.getUserAgentString().concat("dtphone").concat("app20"));
        //设置加载进来的页面自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        //关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        //禁止缩放
        webSettings.setSupportZoom(false);
        // AgentWeb's debug mode is switched on only for debuggable builds.
        if (AppUtils.isAppDebug()) {
            AgentWebConfig.debug();
        }
        // Handlers are registered after createAgentWeb, so mAgentWeb is non-null when
        // javainterface adds the 'android' JavaScript object.
        javainterface();
        // initRefreshLayout reads mSmartRefreshWebLayout, filled by getWebLayout during the
        // builder chain, and needRefresh, set earlier in onCreateView.
        initRefreshLayout();
        // Reads the web view back from AgentWeb's creator rather than from the field, and turns
        // off its overscroll effect.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    }

    /**
     * Wraps a JsBridge client around mBridgeWebView so bridge messages are handled inside
     * AgentWeb's client chain. The client is created when this method runs, which is after
     * getWebLayout has reassigned the field.
     */
    private WebViewClient getWebViewClient() {
        WebViewClient webViewClient = new WebViewClient() {
            // Captures mBridgeWebView at construction; later changes to the field do not rebind
            // this client.
            BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(mBridgeWebView);

            @Override
            public void onPageFinished(WebView view, String url) {
                // AgentWeb's own finish handling runs before the bridge gets its turn.
                super.onPageFinished(view, url);

                mBridgeWebViewClient.onPageFinished(view, url);//允许jsBridge执行回调
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, url))//拦截JsBridge请求。
                    return true;

                // URLs the bridge did not claim continue to AgentWeb's own handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same bridge interception for the request-based callback, with the request URL
                // compared as a string.
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, request.getUrl().toString()))
                    return true;
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        };
        return webViewClient;
    }

    /**
     * Returns the controller built in onViewCreated; it is null before onViewCreated runs.
     */
    protected @Nullable
    AbsAgentWebUIController getAgentWebUIController() {
        return this.mAgentWebUIController;
    }

    /**
     * Feeds setWebView in the builder; see the evaluation order in onViewCreated.
     */
    protected @Nullable
    WebView getWebView() {
        return mBridgeWebView;
    }


    /**
     * 设置 WebView 的一些扩展属性
     *
     * @return IAgentWebSettings
     */
    public IAgentWebSettings getSettings() {
        // The anonymous settings object keeps its own AgentWeb reference, filled by
        // bindAgentWebSupport. setDownloader reads it, so AgentWeb must bind before it installs
        // the downloader.
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                // Replaces the passed listener with a DefaultDownloadImpl whose request building
                // and enqueue steps are customized below.
                return super.setDownloader(webView, new DefaultDownloadImpl(DywlxyWebFragment.this.getActivity(), webView, mAgentWeb.getPermissionInterceptor()) {
                    @Override
                    protected ResourceRequest createResourceRequest(String url) {
                        // Each download reports progress quickly, shows an indicator, opens the
                        // file when done without checking an MD5, retries up to 5 times and uses a
                        // block time limit of 100000 ms (100 seconds).
                        return DownloadImpl.getInstance(DywlxyWebFragment.this.getContext())
                                .with(url)
                                .quickProgress()
                                .addHeader("", "")
                                .setEnableIndicator(true)
                                .autoOpenIgnoreMD5().setRetry(5).setBlockMaxTime(100000L);
                    }

                    @Override
                    protected void taskEnqueue(ResourceRequest task) {
                        // Each override only forwards to the adapter's default, so behavior
                        // matches an unmodified DownloadListenerAdapter.
                        task.enqueue(new DownloadListenerAdapter() {
                            @DownloadingListener.MainThread
                            @Override
                            public void onProgress(String url, long loaded, long length, long usedTime) {
                                super.onProgress(url, loaded, length, usedTime);
                            }

                            @Override
                            public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                                return super.onResult(throwable, path, url, extra);
                            }

                            @Override
                            public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                                super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                            }
                        });
                    }
                });
            }

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                // AgentWeb calls this with its instance; it is stored for the permission
                // interceptor lookup in setDownloader.
                this.mAgentWeb = agentWeb;
            }

        };
    }

    protected void loadErrorView() {
        // Posting runs the switch to the error page on the web view's thread after the current
        // work, whichever thread calls this.
        mBridgeWebView.post(new Runnable() {
            @Override
            public void run() {
                // Passes this custom code and message with the current page URL as the failing
                // URL, so the UI controller shows the main-frame error layout set in the builder.
                getAgentWebUIController().onMainFrameError(getWebView(), 10010, "发生错误", getWebView().getUrl());
            }
        });
    }

    /**
     * 设置指示器的颜色
     */
    protected @ColorInt
    int getIndicatorColor() {
        // Passed straight to useDefaultIndicator in onViewCreated; subclasses override this method
        // and getIndicatorHeight to change the indicator.
        return -1;
    }

    /**
     * 设置指示器的高度
     */

    protected int getIndicatorHeight() {
        return -1;
    }

    /**
     * Set from the 'isrefresh' argument in onCreateView (true when absent) and read by
     * initRefreshLayout.
     */
    protected boolean needRefresh = true;

    private AmapLocationUtil amapLocationUtil;
    protected AgentWeb mAgentWeb;
    private TextView mTitleTextView;
    private ImageView mBackImageView, mFinishImageView, mMoreImageView;
    private View mLineView;

    public static DywlxyWebFragment getInstance(Bundle bundle) {
        // A null bundle leaves the fragment without arguments, but onCreateView, initView and
        // getUrl all read them, so callers need to pass one.
        DywlxyWebFragment fragment = new DywlxyWebFragment();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public String getUrl() {
        // Reads 'url' from the arguments. When it is null or empty, the stored default under
        // UrlManager.default_url1key is used, or the built-in portal address if none is stored.
        // The same value serves as the home reference for getUserInfo and getToken.
        Bundle data = getArguments();
        String tabId = data.getString("tablayoutId");
        String result = data.getString("url");
        return TextUtils.isEmpty(result) ? SPUtils.getInstance().getString(UrlManager.default_url1key, "https://cms.portal.example") : result;
    }

    //获取主题主色
    public int getColorPrimary() {
        // Resolves colorPrimary through the activity theme, following references; data holds the
        // color int when the attribute resolves to a plain color.
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    private void initRefreshLayout() {
        // The cast requires FsSmartRefreshWebLayout.getLayout to return a SmartRefreshLayout.
        final SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) mSmartRefreshWebLayout.getLayout();
        if (needRefresh) {
            // Pull-to-refresh reloads the page and stops the spinner after a fixed 2000 ms,
            // whether or not the reload has finished.
            mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    mAgentWeb.getUrlLoader().reload();
                    mSmartRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }, 2000);
                }
            });
        } else {
            // With refresh off, the pull gesture is disabled entirely.
            mSmartRefreshLayout.setEnableRefresh(false);
        }
    }


    /**
     * 加载一个不存在的网址
     */
    private void loadErrorWebSite() {
        // Triggered by the error_website menu item; loading a host that should not resolve
        // exercises the main-frame error path.
        if (mAgentWeb != null) {
            mAgentWeb.getUrlLoader().loadUrl("http://www.unkownwebsiteblog.me");
        }
    }

    private void openBrowser(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl) || targetUrl.startsWith("file://")) {
            Toast.makeText(getContext(), targetUrl + " 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(targetUrl);
        intent.setData(uri);
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        startActivity(intent);
    }

    private void toCopy(Context context, String text) {
        // Puts the text on the primary clip as plain text with no label.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    private void toCleanWebCache() {
        // Clears AgentWeb's web cache and confirms with a toast; does nothing before AgentWeb
        // exists.
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
            Toast.makeText(getActivity(), "已清理缓存", Toast.LENGTH_SHORT).show();
        }

    }

    private void pageNavigator(int tag) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
        // back button and divider together.
        mBackImageView.setVisibility(tag);
        mLineView.setVisibility(tag);
    }

    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        // Assigns the field and returns it in one expression, so the builder and
        // mMiddleWareWebChrome hold the same instance.
        return this.mMiddleWareWebChrome = new com.just.agentweb.geek.client.MiddlewareChromeClient() {
        };
    }

    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        // Same single-expression assignment as the chrome middleware, so mMiddleWareWebClient is
        // the instance the builder installs.
        return this.mMiddleWareWebClient = new com.just.agentweb.geek.client.MiddlewareWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "MiddlewareWebClientBase#shouldOverrideUrlLoading url:" + url);
                // Returns true only when the middleware base already claims the URL; otherwise
                // loading continues down the chain.
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e(TAG, "MiddlewareWebClientBase#shouldOverrideUrlLoading request url:" + request.getUrl().toString());
                return super.shouldOverrideUrlLoading(view, request);
            }

            // This callback form and getErrorCode need API 23, which the annotation marks.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors reach the default handler, so subresource errors stop
                // here. A main-frame error with code -1, WebViewClient.ERROR_UNKNOWN, is also
                // ignored and not passed on.
                if (request.isForMainFrame()) {
                    if (error.getErrorCode() == -1)
                        return;
                    super.onReceivedError(view, request, error);
                }
            }
        };
    }

    /**
     * Logs each permission request and returns false, which lets AgentWeb continue with the
     * request instead of intercepting it.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            Log.i(TAG, "mUrl:" + url + "  permission:" + mGson.toJson(permissions) + " action:" + action);
            return false;
        }
    };

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.i(TAG, "onProgressChanged:" + newProgress + "  view:" + view);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles over 12 characters are cut to the first 12 plus '...', so a 20-character
            // title shows as 15 characters; shorter or empty titles are set unchanged.
            String titleStr = (mTitleTextView != null && !TextUtils.isEmpty(title) && title.length() > 12) ? (title.substring(0, 12).concat("...")) : title;
            mTitleTextView.setText(titleStr);
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {
        //记录每个页面开始加载的时间
        private HashMap<String, Long> timer = new HashMap<>();

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Elapsed time is logged only when onPageStarted recorded this exact URL: a start at
            // 1000 ms and a finish at 1350 ms logs 350. Entries stay in the map afterwards, and a
            // repeated URL overwrites its start time.
            if (timer.get(url) != null) {
                long overTime = System.currentTimeMillis();
                Long startTime = timer.get(url);
                Log.i(TAG, "  page mUrl:" + url + "  used time:" + (overTime - startTime));
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i(TAG, "mUrl:" + url + " onPageStarted  target:" + DywlxyWebFragment.this.getUrl());
            timer.put(url, System.currentTimeMillis());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler first means a page with a certificate error does not load;
            // the super call comes after.
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "view:" + new Gson().toJson(view.getHitTestResult()));
            Log.i(TAG, "mWebViewClient shouldOverrideUrlLoading:" + url);
            //拦截优酷唤起自身应用的 intent
            if (url.startsWith("intent://") && url.contains("com.youku.phone")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    };


    /**
     * Created on the first tap of the more button and reused after that.
     */
    private PopupMenu mPopupMenu;

    /**
     * Picks the largest binary unit the size reaches and prints one decimal in the default locale,
     * so the separator may be a comma: 512 gives 512.0B, 1536 gives 1.5KB, 3145728 gives 3.0MB. A
     * negative size returns a fixed message instead of a number.
     */
    private static String byte2FitMemorySize(final long byteNum) {
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%.1fB", (double) byteNum);
        } else if (byteNum < 1048576) {
            return String.format(Locale.getDefault(), "%.1fKB", (double) byteNum / 1024);
        } else if (byteNum < 1073741824) {
            return String.format(Locale.getDefault(), "%.1fMB", (double) byteNum / 1048576);
        } else {
            return String.format(Locale.getDefault(), "%.1fGB", (double) byteNum / 1073741824);
        }
    }

    /**
     * FileCompressor calls this with the files chosen for an upload, and the callback must get
     * exactly one value: the original uris or replacements. The 'system' tag, an empty selection
     * and unresolved paths each pass the originals straight back.
     */
    @Override
    public void compressFile(String tag, Uri[] uris, ValueCallback<Uri[]> uploadCompleteCallback) {

        Log.e(TAG, "compressFile type:" + tag);
        if ("system".equals(tag)) {
            uploadCompleteCallback.onReceiveValue(uris);
            return;
        }

        if (uris == null || uris.length == 0) {
            uploadCompleteCallback.onReceiveValue(uris);
            return;
        }


        // Converts each Uri to a file path; paths[i] must line up with uris[i], because non-images
        // below are returned by index.
        String[] paths = AgentWebUtils.uriToPath(getActivity(), uris);

        if (paths == null || paths.length == 0) {
            uploadCompleteCallback.onReceiveValue(uris);
            return;
        }

        // Compression runs on AsyncTask's shared thread pool because Luban reads and writes files;
        // each result is posted back to the UI thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {

            try {
                Uri[] zipUris = new Uri[paths.length];
                for (int i = 0; i < paths.length; i++) {
                    String path = paths[i];
                    String extension = FileUtils.getExtensionByFilePath(path);
                    // The type comes from the file extension alone, so a file with a misleading or
                    // missing extension is passed through uncompressed.
                    String mineType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    //图片才压缩，其他文件原样返回
                    if (!TextUtils.isEmpty(mineType) && mineType.startsWith("image")) {
                        File file = new File(path);
                        // Luban gets 100 as its ignoreBy threshold, writes output into AgentWeb's
                        // file directory and returns the output file synchronously from get(path).
                        File result = Luban.with(getActivity())
                                .ignoreBy(100)
                                .setTargetDir(AgentWebUtils.getAgentWebFilePath(getActivity()))//自定义压缩文件保存地址
                                .get(path);//传入要压缩的图片

                        Log.e(TAG, "原文件大小：" + byte2FitMemorySize(file.length()));
                        Log.e(TAG, "压缩后文件大小：" + byte2FitMemorySize(result.length()));
                        // The compressed file is turned into a Uri through AgentWebUtils and
                        // replaces the original at the same index.
                        zipUris[i] = AgentWebUtils.getUriFromFile(getActivity(), result);

                    } else {
                        zipUris[i] = uris[i];
                    }
                }
                AgentWebUtils.runInUiThread(() -> {
                    uploadCompleteCallback.onReceiveValue(zipUris);
                });

            } catch (IOException e) {
                e.printStackTrace();
                AgentWebUtils.runInUiThread(() -> {
                    uploadCompleteCallback.onReceiveValue(uris);
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initView(View view) {
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        // The filter matches only 'Login_Switch_Action', the same string MessageReceiver checks.
        intentFilter.addAction("Login_Switch_Action");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(messageReceiver, intentFilter);
        mBackImageView = (ImageView) view.findViewById(R.id.iv_back);
        mLineView = view.findViewById(R.id.view_line);
        mFinishImageView = (ImageView) view.findViewById(R.id.iv_finish);
        mTitleTextView = (TextView) view.findViewById(R.id.toolbar_title);
        mBackImageView.setOnClickListener(mOnClickListener);
        mFinishImageView.setOnClickListener(mOnClickListener);
        mMoreImageView = (ImageView) view.findViewById(R.id.iv_more);
        mMoreImageView.setOnClickListener(mOnClickListener);
        // Registers this fragment as the compress engine; onDestroyView unregisters it.
        FileCompressor.getInstance().registerFileCompressEngine(this);
        // getBoolean returns the false default when the key is missing, but getArguments itself
        // must be non-null.
        Boolean showTooleBar = getArguments().getBoolean(IS_SHOW_TOOLBAR, false);
        if (showTooleBar == true) {
            view.findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        }

        // The back and more buttons start visible; the finish button and divider start hidden.
        mBackImageView.setVisibility(View.VISIBLE);
        mMoreImageView.setVisibility(View.VISIBLE);
        mFinishImageView.setVisibility(View.GONE);
        mLineView.setVisibility(View.GONE);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back first asks AgentWeb to step back in page history and finishes the activity only
            // when there is nothing to go back to. Finish closes right away, and more opens the
            // popup menu.
            int i = v.getId();
            if (i != R.id.iv_back) {
                if (i != R.id.iv_finish) {
                    if (i == R.id.iv_more) {
                        showPoPup(v);
                    }
                } else {
                    getActivity().finish();
                }
            } else if (!mAgentWeb.back()) {//优先网页回退
                getActivity().finish();
            }

        }
    };

    private void showPoPup(View view) {
        // The menu is built once, anchored to the view from the first call, and later calls reuse
        // that anchor.
        if (mPopupMenu == null) {
            mPopupMenu = new PopupMenu(getActivity(), view);
            mPopupMenu.inflate(R.menu.toolbar_menu);
            mPopupMenu.setOnMenuItemClickListener(mOnMenuItemClickListener);
        }
        mPopupMenu.show();
    }

    private PopupMenu.OnMenuItemClickListener mOnMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Each known item returns true as handled, even when mAgentWeb is null and nothing
            // happens; unknown ids return false.
            int i = item.getItemId();
            if (i == R.id.refresh) {
                if (mAgentWeb != null) {
                    mAgentWeb.getUrlLoader().reload();
                }
                return true;
            } else if (i == R.id.copy) {
                if (mAgentWeb != null) {
                    toCopy(getContext(), mAgentWeb.getWebCreator().getWebView().getUrl());
                }
                return true;
            } else if (i == R.id.default_browser) {
                if (mAgentWeb != null) {
                    openBrowser(mAgentWeb.getWebCreator().getWebView().getUrl());
                }
                return true;
            } else if (i == R.id.default_clean) {
                toCleanWebCache();
                return true;
            } else if (i == R.id.error_website) {
                loadErrorWebSite();
                return true;

            } else {
                return false;
            }

        }
    };

    /**
     * After onViewCreated this refers to the view inside mSmartRefreshWebLayout, and javainterface
     * registers every handler on it.
     */
    protected BridgeWebView mBridgeWebView;

    private AbsAgentWebUIController mAgentWebUIController;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private MiddlewareWebClientBase mMiddleWareWebClient;

    /**
     * js回调。
     */
    public void javainterface() {
        // Each handler gets the page's data string and a callback; when a handler never calls the
        // callback, the page's request goes unanswered.
        mBridgeWebView.registerHandler("loadErrorView", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback bridgeCallback) {
                loadErrorView();
            }


        });
        mBridgeWebView.registerHandler("popWebView", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                getActivity().finish();
            }
        });


        mBridgeWebView.registerHandler("alert", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                // The page's text becomes the dialog body. The single confirm button goes back a
                // page when it can and otherwise finishes the activity. Back presses and outside
                // taps cannot dismiss the dialog, and any exception while building it is ignored.
                try {
                    //弹出dialog确认
                    new XPopup.Builder(requireActivity())
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .asConfirm("提示", s, "", "退出", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (mBridgeWebView.canGoBack()) {
                                        mBridgeWebView.goBack();
                                    } else {
                                        requireActivity().finish();
                                    }
                                }
                            }, null, true)
                            .show();
                } catch (Exception e) {

                }
            }
        });
        mBridgeWebView.registerHandler("back", new BridgeHandler() { //返回上级
            @Override
            public void handler(String data, BridgeCallback function) {
                getActivity().finish();

            }
        });


        //获取用户信息
        mBridgeWebView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                // User info is read from MMKV under 'userInfo'. A filled object is sent only when
                // it exists and WebHandlerUtil.isHomeHost accepts the current page against the
                // starting URL; otherwise the page gets '{}'. Key 'id' carries getUserId, 'userId'
                // carries getHash and 'avatar' carries getLogo, while publishMonth and examType
                // are always empty. A JSONException means no callback.
                FgrxxBean result = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                JSONObject jsonObject = new JSONObject();
                if (result != null && WebHandlerUtil.isHomeHost(mBridgeWebView.getUrl(), getUrl())) {
                    try {
                        jsonObject.put("id", result.getResult().getUserId());
                        jsonObject.put("userId", result.getResult().getHash());
                        jsonObject.put("idCardHash", result.getResult().getIdCardHash());
                        jsonObject.put("name", result.getResult().getName());
                        jsonObject.put("orgName", result.getResult().getOrgName());
                        jsonObject.put("orgId", result.getResult().getOrgId());
                        jsonObject.put("orgCode", result.getResult().getOrgCode());
                        jsonObject.put("avatar", result.getResult().getLogo());
                        jsonObject.put("sourceClient", "android");
                        jsonObject.put("phone", result.getResult().getTelephone());
                        jsonObject.put("publishMonth", "");
                        jsonObject.put("examType", "");
                        jsonObject.put("identity", result.getResult().getIdentity());
                        bridgeCallback.onCallBack(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    bridgeCallback.onCallBack(jsonObject.toString());
                }

            }
        });


        //跳转高德地图
        mBridgeWebView.registerHandler("jumpnavigation", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                //跳转到高德地图
                LatLonBean1 latLonBean = GsonUtil.stringToBean(s, LatLonBean1.class);
                // Longitude and latitude arrive as strings and go through Double.valueOf, so
                // non-numeric values throw NumberFormatException. Longitude becomes endx and
                // latitude becomes endy.
                openGaoDeMap(latLonBean.getLocationName(), Double.valueOf(latLonBean.getLongitude()), Double.valueOf(latLonBean.getLatitude()));

            }
        });

        //登录
        mBridgeWebView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                // The page gets 'true' only when the login helper runs this runnable.
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        bridgeCallback.onCallBack("true");
                    }
                });

            }
        });

        //是否登录
        mBridgeWebView.registerHandler("isLogin", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {

                // Concatenating the boolean with an empty string sends 'true' or 'false'.
                bridgeCallback.onCallBack(SlbLoginUtil.get().isUserLogin() + "");

            }
        });

        //拨打电话
        mBridgeWebView.registerHandler("makecall", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                // The page sends only the number; 'tel:' is prepended before HiosHelperNew
                // resolves it.
                HiosHelperNew.resolveAd(getActivity(), this, "tel:" + s);
            }
        });
        //请求用户经纬度
        mBridgeWebView.registerHandler("userLnglats", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                // With no SIM ready and GPS off, or with GPS off alone, the user is sent to GPS
                // settings and the page gets no answer. Only with GPS on is a location requested:
                // success sends 'longitude,latitude', for example '120.1,30.2', and failure shows
                // a toast without answering.
                if (!PhoneUtils.isSimCardReady() && !LocationUtils.isGpsEnabled()) {

                    LocationUtils.openGpsSettings();
                    return;
                }

                if (!LocationUtils.isGpsEnabled()) {

                    LocationUtils.openGpsSettings();

                } else {
                    LocUtil.getLocation(requireContext(), new LocListener() {
                        @Override
                        public void fail(int i) {
                            ToastUtils.showLong("定位失败");
                        }

                        @Override
                        public void success(LocationBean locationBean) {
                            bridgeCallback.onCallBack(locationBean.getLongitude() + "," + locationBean.getLatitude());
                        }
                    });

                }


            }
        });
        //获取当前区域
        mBridgeWebView.registerHandler("getCityInfo", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                try {
                    // The current region from AppModel is sent as JSON with both the
                    // regionName/regionCode keys and the adm/org keys; regionCode and admCode hold
                    // the same value. A null region or any exception sends nothing.
                    RegionBean.TreeBean treeBean = AppModel.Companion.getRegion();
                    if (treeBean != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("regionName", treeBean.admName);
                        jsonObject.put("regionCode", treeBean.admCode);
                        jsonObject.put("admId", treeBean.admId);
                        jsonObject.put("admCode", treeBean.admCode);
                        jsonObject.put("admName", treeBean.admName);
                        jsonObject.put("orgId", treeBean.orgId);
                        jsonObject.put("orgCode", treeBean.orgCode);
                        jsonObject.put("orgName", treeBean.orgName);
                        bridgeCallback.onCallBack(jsonObject.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //获取token
        mBridgeWebView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                // The stored token goes only to pages that pass the same home-host check as
                // getUserInfo; other pages get an empty string.
                bridgeCallback.onCallBack(WebHandlerUtil.isHomeHost(mBridgeWebView.getUrl(), getUrl()) ? SPUtils.getInstance().getString("token") : "");
            }
        });

        //startWeChatApp
        mBridgeWebView.registerHandler("startWeChatApp", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                try {
                    // Expects JSON with appId, originalId and path; a missing key throws
                    // JSONException, which is logged, and no request is sent.
                    JSONObject jsonObject = new JSONObject(s);
                    String appId = jsonObject.getString("appId");
                    String originalId = jsonObject.getString("originalId");
                    String path = jsonObject.getString("path");
                    // A new WeChat API object is created on each call for the given appId.
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = originalId; // 填小程序原始id
                    req.path = path;                  // 拉起小程序页面的路径
                    req.miniprogramType = 0;// 0 为正式版
                    api.sendReq(req);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //打开第三方应用
        mBridgeWebView.registerHandler("startThirdApp", new BridgeHandler() {
            @Override
            public void handler(String scheme, BridgeCallback bridgeCallback) {
                // Only strings starting with 'com' or 'cn' are treated as package names, and
                // anything else is silently ignored. A package that is not installed shows a toast
                // instead of launching.
                if (scheme.startsWith("com") || scheme.startsWith("cn")) {
                    if (!AppUtils.isAppInstalled(scheme)) {
                        ToastUtils.showLong("未安装此应用服务");
                        return;
                    }
                    AppUtils.launchApp(scheme);
                }

            }
        });

        mBridgeWebView.registerHandler("exitApp", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                //返回上级
                getActivity().onBackPressed();
                MyLogUtil.e("H5WebNomalFragment", "退出了");
            }


        });

        //popWebView
        mBridgeWebView.registerHandler("popWebView", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                //返回上级
                getActivity().onBackPressed();
                MyLogUtil.e("H5WebNomalFragment", "退出了");
            }
        });
        mBridgeWebView.registerHandler("back", new BridgeHandler() { //返回上级
            @Override
            public void handler(String data, BridgeCallback function) {
                getActivity().finish();

            }
        });

        mBridgeWebView.registerHandler("Back", new BridgeHandler() { //返回上级
            @Override
            public void handler(String data, BridgeCallback function) {
                getActivity().finish();
            }
        });


        mBridgeWebView.registerHandler("finish", new BridgeHandler() { //完成
            @Override
            public void handler(String data, BridgeCallback function) {
                getActivity().finish();
            }

        });

        //分享
        mBridgeWebView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                // Null or empty payloads are ignored; otherwise the raw string is passed to
                // ShareDialog inside an XPopup.
                if (s != null && !"".equals(s)) {
                    new XPopup.Builder(getContext())

                            .isDestroyOnDismiss(true)
                            .asCustom(new ShareDialog(getContext(), s))
                            .show();
                }
            }

        });

        BridgeHandler mPhotoView = new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                // Gson parses into a raw map, so numbers come back as Double:
                // {"urls":"a.jpg!!b.jpg","postion":1} gives 1.0, which toString and Double.valueOf
                // turn into index 1, and the urls split on '!!' into two images. A missing 'urls'
                // or 'postion' key throws.
                Map m = new Gson().fromJson(s, new HashMap<String, Object>().getClass());
                String url = (String) m.get("urls");
                List<String> imgs = Arrays.asList(url.split("!!"));
                NewsPhotoBean newsPhoto = new NewsPhotoBean();
                int pos = Double.valueOf(m.get("postion").toString()).intValue();
                newsPhoto.index = Double.valueOf(m.get("postion").toString()).intValue();
                newsPhoto.imgarray = new ArrayList<>();
                newsPhoto.imgarray.addAll(imgs);
                // The photo bean goes to ByPhotoDetailActivity under the 'data' extra.
                ActivityUtil.startActivity(getActivity(), ByPhotoDetailActivity.class, "data", newsPhoto);
            }
        };
        mBridgeWebView.registerHandler("showPhotos", mPhotoView);


        //下载
        mBridgeWebView.registerHandler("downloadFile", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                try {


                    String url = s;
                    // Accepts either a bare URL or JSON with a 'url' key, and a text check for the
                    // quoted key decides which. Any failure shows the download-failed toast.
                    if (s.contains("\"url\":")) {
                        JSONObject j = new JSONObject(s);
                        url = j.getString("url");

                    }

                    ViewUtils2.openUrl(getContext(), url);//文件格式{"url":   "https://.....jpg"}

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("下载失败");
                }
            }
        });


        mBridgeWebView.registerHandler("startLink", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {

                // Opens the given URL in a new web activity through StartUtil, with the two flags
                // passed as true and false.
                StartUtil.INSTANCE.startWebAct(getActivity(), s, true, false);

            }


        });
        mBridgeWebView.registerHandler("startTitleLink", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                // Same as startLink, but uses startWebAct1 with a single true flag.
                StartUtil.INSTANCE.startWebAct1(getActivity(), s, true);
            }


        });


        mBridgeWebView.registerHandler("openDkt", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                //跳转课堂页
                AppLauncher.openClassroomPage(getActivity());


            }

        });

        //通知打开图书馆
        mBridgeWebView.registerHandler("openSztsg", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Only posts the 'EVENT_DT_LIBRARY' event; subscribers to that event do the
                // opening.
                EventBusHelper.post("EVENT_DT_LIBRARY");

            }


        });

        mBridgeWebView.registerHandler("openOriginalActivity", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                // Each short code maps to an action string built from the app package name and an
                // activity path, started through AppActions; unknown codes do nothing. A null
                // payload throws in the switch.
                switch (s) {
                    case "kcb":
                        AppActions.startActivityByAction(getContext(),
                                AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassScheduleActivity");
                        break;
                    case "jlyd":
                        AppActions.startActivityByAction(getContext(),
                                AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktFriendCircleActivity");
                        break;
                    case "mnzc":
                        AppActions.startActivityByAction(getContext(),
                                AppUtils.getAppPackageName() + ".hs.act.dt.DtdktSimulationTestActivity");
                        break;
                    case "ktzy":
                        AppActions.startActivityByAction(getContext(),
                                AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassWorkListActivity");
                        break;
                    case "xstj":
                        // 'xstj' builds the intent itself so it can add 'Month' as the current
                        // month in yyyyMM form: four digits of year, then two of month.
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassHourStatisticsActivity");
                        intent.putExtra("Month", TimeUtils.date2String(new Date(), "yyyyMM"));
                        startActivity(intent);
                        break;
                    default:
                }
            }
        });

        mBridgeWebView.registerHandler("openNewWeb", new BridgeHandler() {
            @Override
            public void handler(String s, BridgeCallback bridgeCallback) {
                try {
                    // Both titleName and url must be present or JSONException skips the launch;
                    // only the URL goes to startWebAct1.
                    JSONObject j = new JSONObject(s);
                    String title = j.getString("titleName");
                    String url = j.getString("url");
                    StartUtil.INSTANCE.startWebAct1(getActivity(), url, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        // Exposes AndroidInterface to page script under the name 'android'; this needs mAgentWeb,
        // which onViewCreated builds before calling here.
        if (mAgentWeb != null) {
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity()));
        }
    }

    /**
     * 打开高德地图导航
     */
    private void openGaoDeMap(String address, Double endx, Double endy) {
        // Navigation starts only when MapUtil finds the map app by package name. The start point
        // is 0.0, 0.0 with no name, and endy (latitude) is passed before endx (longitude).
        if (MapUtil.isGdMapInstalled(getActivity(), "com.autonavi.minimap")) {
            MapUtil.openGaoDeNavi(getActivity(), 0.0, 0.0, null, endy, endx, address);
        } else {
            ToastUtils.showLong("尚未安装高德地图");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers with EventBus here and unregisters in onDestroyView; needRefresh must be read
        // before onViewCreated calls initRefreshLayout.
        EventBusHelper.register(this);
        needRefresh = getArguments().getBoolean("isrefresh", true);
        return inflater.inflate(R.layout.fragment_agentweb2, container, false);
    }

    @Override
    public void onDestroyView() {
        if (amapLocationUtil != null) {
            amapLocationUtil.destroyLocation();
        }
        // AgentWeb's web view lifecycle is destroyed before the other registrations are removed.
        mAgentWeb.getWebLifeCycle().onDestroy();
        EventBusHelper.unregister(this);
        FileCompressor.getInstance().unregisterFileCompressEngine(this);
        //销毁广播监听
        LocalBroadcastManagers.getInstance(requireContext()).unregisterReceiver(messageReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Resumes AgentWeb's web view before the fragment's own resume.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns true when AgentWeb stepped back in page history, so the host can consume the back
     * press; false means the host handles it.
     */
    public boolean onBackPressed() {
        return mAgentWeb.back();
    }

    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // Lets AgentWeb consume key events such as back; the return value tells the caller whether
        // it did.
        return mAgentWeb.handleKeyEvent(keyCode, event);
    }

    /**
     * 登录账号切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSwitch(LoginSwitchEvent event) {
        mBridgeWebView.getUrl().equals(ApiUrls.PAGE_URL);
    }

    //刷新页面
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Reloads the current page when the login switch broadcast arrives; any exception
                // during the reload is swallowed.
                if ("Login_Switch_Action".equals(intent.getAction())) {
                    mAgentWeb.getUrlLoader().reload();
                }
            } catch (Exception e) {
            }
        }
    }
}
