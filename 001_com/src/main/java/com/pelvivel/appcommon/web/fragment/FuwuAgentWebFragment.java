/*
 * Shows a web page inside a fragment using AgentWeb with a JsBridge-capable WebView, and lets page
 * scripts call native features through named bridge handlers. onViewCreated creates
 * mBridgeWebView, builds the AgentWeb instance around it with the bridge-aware client, middleware
 * clients, download settings and permission interceptor, then loads the start URL from the
 * arguments. After that, initView wires the toolbar and javainterface registers the handlers.
 * Handlers reply through BridgeCallback with JSON or plain strings, or they start activities,
 * popups and location lookups. Lifecycle callbacks forward to AgentWeb, clear the web cache on
 * pause and release the location client when the view is destroyed. The fragment also acts as the
 * file chooser's compression engine and shrinks picked images on a background thread.
 */
package com.pelvivel.appcommon.web.fragment;

import bridge.BridgeCallback;
import bridge.BridgeHandler;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import android.view.inputmethod.InputMethodManager;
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

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.ByPhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvivel.appcommon.base.LatLonBean1;
import com.pelvivel.appcommon.pop.PermissionsPop;
import com.pelvivel.appcommon.util.AmapLocationUtil;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.FileUtils;
import com.pelvivel.appcommon.util.MapUtil;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appcommon.web.AndroidInterface;
import com.pelvivel.appcommon.web.locationBeans;
import com.pelvivel.appcommon.widget.captchadialog.widget.ShareDialog;
import com.pelvivel.biz2.bean.region.RegionBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.common.R;
import com.pelvivel.liblocations.LocListener;
import com.pelvivel.liblocations.LocUtil;
import com.pelvivel.liblocations.LocationBean;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.LocationUtils;
import com.pelvivel.libutils.data.MmkvUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.filechooser.FileCompressor;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.IAgentWebSettings;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.launch.AppLauncher;
import app.launch.ShareHelper;
import app.launch.UserSession;

import com.just.agentweb.geek.client.MiddlewareChromeClient;
import com.just.agentweb.geek.client.MiddlewareWebViewClient;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.lxj.xpopup.XPopup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util.AppActions;
import app.util.ImageSaver;
import app.util.ViewUtils2;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.just.agentweb.geek.hois3.HiosHelperNew;

import com.just.agentweb.geek.common.UIController;
import com.just.agentweb.geek.common.CommonWebChromeClient;

/**
 * Needs a non-null arguments Bundle, because getUrl and onViewCreated call getArguments() without
 * checking for null.
 */
public class FuwuAgentWebFragment extends Fragment implements FileCompressor.FileCompressEngine {

    public static final String URL_KEY = "url_key";
    /**
     * The same literal "isShowtoolbar" is read in onViewCreated to show or hide the toolbar, and
     * it is put into intents for pages opened through startLink and startLinkH5Map.
     */
    public static final String IS_SHOW_TOOLBAR = "isShowtoolbar";
    public static final String TAG = FuwuAgentWebFragment.class.getSimpleName();
    /**
     * Toolbar views are looked up in initView and are null before it runs; pageNavigator
     * dereferences mBackImageView and mLineView, so it must not be called earlier.
     */
    private ImageView mBackImageView;
    private View mLineView;
    private ImageView mFinishImageView;
    private TextView mTitleTextView;
    private ImageView mMoreImageView;
    /**
     * Assigned in onViewCreated; onResume, onDestroyView, onFragmentKeyDown and onBackPressed use
     * it without a null check, so they rely on the view having been created.
     */
    protected AgentWeb mAgentWeb;
    private PopupMenu mPopupMenu;
    /**
     * Used by the permission interceptor to log the requested permission array as JSON.
     */
    private Gson mGson = new Gson();
    /**
     * Each holds the most recent instance built by its getter, which replaces the previous one on
     * every call.
     */
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private MiddlewareWebClientBase mMiddleWareWebClient;
    /**
     * Created in onViewCreated before the AgentWeb builder runs; getWebView hands this instance to
     * AgentWeb, and every bridge handler is registered on it.
     */
    protected BridgeWebView mBridgeWebView;


    /**
     * When extras is null no arguments are set, and the fragment then fails later in getUrl or
     * onViewCreated, which both read getArguments().
     */
    public static FuwuAgentWebFragment getInstance(Bundle extras) {
        FuwuAgentWebFragment fragment = new FuwuAgentWebFragment();
        if (extras != null) fragment.setArguments(extras);
        return fragment;
    }

    /**
     * 带 JsBridge 处理的 WebViewClient
     */
    private WebViewClient getWebViewClient() {
        // The anonymous client sends each URL and page-finished event to a BridgeWebViewClient
        // first, so bridge messages are consumed before AgentWeb's default handling sees them.
        return new WebViewClient() {
            // Built when getWebViewClient is called, so mBridgeWebView must already exist;
            // onViewCreated assigns it before the builder chain calls this method.
            BridgeWebViewClient mBridgeWebViewClient = new BridgeWebViewClient(mBridgeWebView);

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // AgentWeb's handling runs first, then the bridge gets its page-finished callback
                // for the same URL.
                mBridgeWebViewClient.onPageFinished(view, url);
            }

            //API 21 以下会走此方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //true 表示已由 JsBridge 拦截处理
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, url) || super.shouldOverrideUrlLoading(view, url);
            }


            //API 21 及以上会走此方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same rule as the String overload; the request's Uri is turned into a string
                // because the bridge client only takes String URLs.
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, request.getUrl().toString()) || super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        };
    }

    /**
     * Returns -1, which is passed as the colour to useDefaultIndicator; subclasses can override it
     * to change the progress bar.
     */
    @ColorInt
    protected int getIndicatorColor() {
        return -0x1;
    }

    /**
     * Returns -1, passed as the indicator height to useDefaultIndicator alongside
     * getIndicatorColor.
     */
    protected int getIndicatorHeight() {
        return -0x1;
    }

    /**
     * Builds a new middleware client on each call and stores it in mMiddleWareWebClient;
     * onViewCreated passes the result to useMiddlewareWebClient.
     */
    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        mMiddleWareWebClient = new MiddlewareWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG,"MiddlewareWebClientBase#shouldOverrideUrlLoading url:" + url);
                // Logs the URL, then returns exactly what the superclass decided.
                return super.shouldOverrideUrlLoading(view, url) ? true : false;
            }

            // getErrorCode on WebResourceError needs API 23, which this annotation marks.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError rerror) {
                // Only main-frame errors with a code other than -1 (WebViewClient.ERROR_UNKNOWN)
                // are passed on; subresource failures and unknown errors are dropped here, so they
                // never reach AgentWeb's error page.
                if (request.isForMainFrame() && rerror.getErrorCode() != -1) {
                    super.onReceivedError(view, request, rerror);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e(TAG,"MiddlewareWebClientBase#shouldOverrideUrlLoading request url:" + request.getUrl().toString());
                return super.shouldOverrideUrlLoading(view, request);
            }
        };

        return mMiddleWareWebClient;
    }

    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        // Empty subclass, so the chrome middleware keeps MiddlewareChromeClient's default
        // behaviour.
        mMiddleWareWebChrome = new MiddlewareChromeClient() {


        };
        return mMiddleWareWebChrome;
    }

    /**
     * Returns false for every URL and permission set, so AgentWeb never blocks a permission
     * request because of this interceptor; it only logs the URL, the permissions as JSON and the
     * action.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            Log.i(TAG,"mUrl:" + url + "  permission:" + mGson.toJson(permissions) + " action:" + action);
            return false;
        }
    };

    /**
     * Truncates long titles for the toolbar: a 15-character title becomes its first 12 characters
     * plus "...", and titles of 12 characters or fewer are shown unchanged.
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.i(TAG,"onProgressChanged:" + newProgress + "  view:" + view);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            String newTitle = title;
            if (mTitleTextView != null && !TextUtils.isEmpty(title)) {
                if (title.length() > 12) {
                    newTitle = title.substring(0, 12).concat("...");
                }
            }
            mTitleTextView.setText(newTitle);
        }
    };

    /**
     * Times each page load and toggles the toolbar navigator: the start time for each URL is kept
     * in timer, and the finish callback logs the elapsed milliseconds.
     */
    protected WebViewClient mWebViewClient = new WebViewClient() {

        // Keyed by URL, so loading the same URL again overwrites its start time, and entries are
        // never removed.
        private HashMap<String, Long> timer = new HashMap<>();

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i(TAG,"mUrl:" + url + " onPageStarted  target:" + FuwuAgentWebFragment.this.getUrl());
            timer.put(url, System.currentTimeMillis());
            // The back icon and divider are hidden while the fragment's own start URL loads and
            // shown for any other URL, so back navigation is offered only after leaving the start
            // page.
            if (url.equals(FuwuAgentWebFragment.this.getUrl())) {
                pageNavigator(View.GONE);
            } else {
                pageNavigator(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skips URLs whose start was never recorded; this also avoids unboxing a null Long in
            // the subtraction.
            if (timer.get(url) != null) {
                long overTime = System.currentTimeMillis();
                Long startTime = timer.get(url);
                Log.i(TAG,"  page mUrl:" + url + "  used time:" + (overTime - startTime));
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On any certificate error the load is cancelled before the superclass callback runs.
            handler.cancel();// 证书出错时取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "view:" + new Gson().toJson(view.getHitTestResult()));
            Log.i(TAG, "mWebViewClient shouldOverrideUrlLoading:" + url);
            // 拦截优酷的 intent 跳转
            if (url.startsWith("intent://") && url.contains("com.youku.phone")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    };

    /**
     * Returns the bridge view so that AgentWeb hosts it instead of creating its own WebView; it is
     * null until onViewCreated assigns it.
     */
    @Nullable
    protected WebView getWebView() {
        return mBridgeWebView;
    }


    /**
     * Replaces only the downloader in AgentWeb's settings; bindAgentWebSupport stores the AgentWeb
     * instance that setDownloader later uses for its permission interceptor, so the binding must
     * happen first.
     */
    public IAgentWebSettings getSettings() {

        return new com.just.agentweb.AbsAgentWebSettings() {
            // Shadows the fragment's own mAgentWeb; only bindAgentWebSupport writes it.
            private AgentWeb mAgentWeb;

            @Override
            public WebListenerManager setDownloader(final WebView webView, final DownloadListener downloadListener) {
                return super.setDownloader(webView,
                        new com.just.agentweb.DefaultDownloadImpl(FuwuAgentWebFragment.this.getActivity(), webView, mAgentWeb.getPermissionInterceptor()) {
                            @Override
                            protected ResourceRequest createResourceRequest(String url) {
                                // Each download uses quick progress, a visible indicator,
                                // auto-open without an MD5 check, up to 5 retries and a block time
                                // limit of 100000.
                                return com.download.library.DownloadImpl.getInstance(FuwuAgentWebFragment.this.getContext())
                                        .with(url)
                                        .quickProgress()
                                        .addHeader("", "")
                                        .setEnableIndicator(true)
                                        .autoOpenIgnoreMD5()
                                        .setRetry(5)
                                        .setBlockMaxTime(100000L);
                            }

                            @Override
                            protected void taskEnqueue(ResourceRequest request) {
                                // The listener overrides only call their super methods, so
                                // progress, start and result behave as DownloadListenerAdapter
                                // defines.
                                request.enqueue(new com.download.library.DownloadListenerAdapter() {
                                    @Override
                                    @DownloadingListener.MainThread
                                    public void onProgress(String url, long downloaded, long length, long usedTime) {
                                        super.onProgress(url, downloaded, length, usedTime);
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
                this.mAgentWeb = agentWeb;
            }
        };
    }

    /**
     * Returns the "url" argument, or a fixed portal address when that argument is null or empty.
     * Besides the initial load, onPageStarted uses it to decide navigator visibility and getToken
     * uses its host as the reference host.
     */
    public String getUrl() {
        Bundle bundle = getArguments();
        String tablayoutId=bundle.getString("tablayoutId");

        String url = bundle.getString("url");
        if (TextUtils.isEmpty(url)) {
            url ="https://cms.portal.example";

        }
        return url;
    }

    /**
     * Resolves the theme's colorPrimary with reference resolution on and returns its raw data;
     * this needs an attached activity.
     */
    public int getColorPrimary() {
        TypedValue mTypedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.colorPrimary, mTypedValue, true);
        return mTypedValue.data;
    }

    /**
     * Runs after AgentWeb has been built. The layout must contain all these ids, because the click
     * listeners are set without null checks.
     */
    protected void initView(View view) {
        mBackImageView = (ImageView) view.findViewById(R.id.iv_back);
        mLineView = view.findViewById(R.id.view_line);
        mFinishImageView = (ImageView) view.findViewById(R.id.iv_finish);
        mTitleTextView = (TextView) view.findViewById(R.id.toolbar_title);
        mBackImageView.setOnClickListener(mOnClickListener);
        mFinishImageView.setOnClickListener(mOnClickListener);
        mMoreImageView = (ImageView) view.findViewById(R.id.iv_more);
        mMoreImageView.setOnClickListener(mOnClickListener);
        // Starts with the navigator hidden, which matches the start-URL case in onPageStarted.
        pageNavigator(View.GONE);
        // Registers this fragment for FileCompressor; onDestroyView unregisters it, so the pair
        // follows the view's lifetime.
        FileCompressor.getInstance().registerFileCompressEngine(this);
    }



    /**
     * Registers each named bridge handler on mBridgeWebView. Names are case-sensitive, which is
     * why "back" and "Back" are registered separately. A handler gets the page's raw data string
     * and a callback, and many never call the callback.
     */
    public void javainterface() {

        // Accepts calls under this name but does nothing and never replies.
        mBridgeWebView.registerHandler("loadErrorView", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {


            }
        });
        mBridgeWebView.registerHandler("saveImg", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Treats the data as a base64 image, saves it through ImageSaver with the
                // application context, then shows a success toast; null or empty data is ignored.
                if (data != null && !"".equals(data)) {
                    ImageSaver.saveBase64Image(BaseApp.get(), data);
                    ToastUtils.showLong("图片保存成功");
                }
            }
        });

        mBridgeWebView.registerHandler("shareImg", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                if (data != null && !"".equals(data)) {
                    // Saves the image first, then passes the saved path to ShareHelper with empty
                    // title, text and link fields.
                    String path = ImageSaver.saveBase64Image(BaseApp.get(), data);
                    ShareHelper.shareWithoutQqAndQzone(BaseApp.get(), "", "", "", path);
                }

            }

        });
        mBridgeWebView.registerHandler("hideSoftKeyboard", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Acts only when some view has focus, because its window token is needed to hide
                // the keyboard.
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        mBridgeWebView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Reads the cached "userInfo" JSON as FgrxxBean. Keys do not always match the
                // getters: id comes from getUserId, userId from getHash, avatar from getLogo and
                // phone from getTelephone. publishMonth and examType are always empty strings. A
                // JSONException sends no reply, and a missing cache entry replies "{}".
                FgrxxBean userBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                if(userBean!=null){

                    JSONObject result = new JSONObject();
                    try {
                        result.put("id", userBean.getResult().getUserId());
                        result.put("userId", userBean.getResult().getHash());
                        result.put("idCardHash", userBean.getResult().getIdCardHash());
                        result.put("name", userBean.getResult().getName());
                        result.put("orgName", userBean.getResult().getOrgName());
                        result.put("orgId", userBean.getResult().getOrgId());
                        result.put("orgCode", userBean.getResult().getOrgCode());
                        result.put("avatar", userBean.getResult().getLogo());
                        result.put("sourceClient", "android");
                        result.put("phone", userBean.getResult().getTelephone());
                        result.put("publishMonth",  "");
                        result.put("examType", "");
                        result.put("identity", userBean.getResult().getIdentity());
                        function.onCallBack(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else{
                    function.onCallBack("{}");
                }

            }
        });

        //高德导航
        mBridgeWebView.registerHandler("jumpnavigation", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Data is parsed as LatLonBean1; longitude and latitude go through Double.valueOf,
                // so they must be numeric strings.
                LatLonBean1 bean = GsonUtil.stringToBean(data, LatLonBean1.class);
                if (bean != null && !"".equals(bean)) {
                    openGaoDeMap(bean.getLocationName(), Double.valueOf(bean.getLongitude()), Double.valueOf(bean.getLatitude()));
                }
            }
        });
        //拨打电话
        mBridgeWebView.registerHandler("makecall", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Rejects null, the literal string "null" and empty data; otherwise the number is
                // sent as a "tel:" URI to HiosHelperNew.resolveAd.
                if (data != null && !"null".equals(data) && !"".equals(data)) {
                    HiosHelperNew.resolveAd(getActivity(), this, "tel:" + data);
                } else {
                    ToastUtils.showLong("电话未找到，请联系管理员");
                }
            }
        });
        //用户定位
        mBridgeWebView.registerHandler("userLnglats", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Both of the first two branches open GPS settings whenever GPS is off, so a
                // location lookup happens only when GPS is enabled. Success replies
                // "longitude,latitude,address", for example "120.1,30.2,Some Road"; failure only
                // shows a toast and sends no reply.
                if (!PhoneUtils.isSimCardReady() && !LocationUtils.isGpsEnabled()) {
                    LocationUtils.openGpsSettings();
                } else if (!LocationUtils.isGpsEnabled()) {
                    LocationUtils.openGpsSettings();
                } else {
                    LocUtil.getLocation(requireContext(), new LocListener() {
                        @Override
                        public void fail(int code) {
                            ToastUtils.showLong("定位失败");
                        }

                        @Override
                        public void success(LocationBean locationBean) {
                            function.onCallBack(locationBean.getLongitude() + "," + locationBean.getLatitude() + "," + locationBean.getAddress());
                        }
                    });
                }

            }


        });
        mBridgeWebView.registerHandler("userLnglats1", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {

                // Destroys any earlier location client first, so only one AmapLocationUtil is
                // active; the field is also released in onDestroyView.
                if (amapLocationUtil != null) {
                    amapLocationUtil.destroyLocation();
                }
                amapLocationUtil = new AmapLocationUtil(requireContext(), false);
                amapLocationUtil.initLocation();
                amapLocationUtil.startLocation();
                // The reply is JSON with longitude, latitude, a fixed zoom of "14" and the AOI
                // name as title, built from the AMapLocation passed to the callback.
                amapLocationUtil.setOnCallBackListener(new AmapLocationUtil.onCallBackListener() {
                    @Override
                    public void onCallBack(double latitude, double longitude, @Nullable AMapLocation mAmapLocation, boolean isInner, @Nullable String address) {
                        locationBeans locationBeans = new locationBeans();
                        locationBeans.setLongitude(String.valueOf(mAmapLocation.getLongitude()));
                        locationBeans.setLatitude(String.valueOf(mAmapLocation.getLatitude()));
                        locationBeans.setZoom("14");
                        locationBeans.setTitle(mAmapLocation.getAoiName());
                        String s = new Gson().toJson(locationBeans);
                        function.onCallBack(s);
                    }
                });
            }


        });
        mBridgeWebView.registerHandler("getCityInfo", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                try {
                    // regionCode and admCode both come from admCode. If there is no stored region,
                    // or anything throws while building the JSON, the same fixed default region
                    // JSON string is sent, so the page always gets a reply.
                    RegionBean.TreeBean region = AppModel.Companion.getRegion();
                    if (region != null) {
                        JSONObject result = new JSONObject();
                        result.put("regionName", region.admName);
                        result.put("regionCode", region.admCode);
                        result.put("admId", region.admId);
                        result.put("admCode", region.admCode);
                        result.put("admName", region.admName);
                        result.put("orgId", region.orgId);//组织Id
                        result.put("orgCode", region.orgCode);// 组织code
                        result.put("orgName",region.orgName);
                        function.onCallBack(result.toString());
                    } else {
                        //这里默认写个济南市测试的数据
                        function.onCallBack("{\"regionName\":\"济南市\",\"regionCode\":\"000002000008000001\",\"admId\":\"8d3a3fa7-3ae4-4dbe-abb6-5b282bd0db65\",\"admCode\":\"000002000008000001\",\"admName\":\"济南市\",\"orgId\":\"6cbe66a6-5b15-11e7-aa8a-0050569a68e4\",\"orgCode\":\"000002000008000001\",\"orgName\":\"中国共产党济南市委员会\"}");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    function.onCallBack("{\"regionName\":\"济南市\",\"regionCode\":\"000002000008000001\",\"admId\":\"8d3a3fa7-3ae4-4dbe-abb6-5b282bd0db65\",\"admCode\":\"000002000008000001\",\"admName\":\"济南市\",\"orgId\":\"6cbe66a6-5b15-11e7-aa8a-0050569a68e4\",\"orgCode\":\"000002000008000001\",\"orgName\":\"中国共产党济南市委员会\"}");
                }

            }
        });


        mBridgeWebView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                String pageHost = Uri.parse(String.valueOf(mBridgeWebView.getUrl())).getHost();
                String trustedHost = Uri.parse(getUrl()).getHost();
                if (pageHost == null || !pageHost.equals(trustedHost)) {
                    function.onCallBack("");
                    return;
                }
                function.onCallBack(SPUtils.getInstance().getString("token"));
            }
        });


        /**
         * 微信
         */
        mBridgeWebView.registerHandler("startWeChatApp", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                try {
                    // Expects JSON with appId, originalId and path; a missing key throws
                    // JSONException, which is logged, and no request is sent. No reply is made in
                    // either case.
                    JSONObject object = new JSONObject(data);
                    String appId = object.getString("appId"); // 填应用AppId
                    String originalId = object.getString("originalId"); // 填小程序原始id
                    String path = object.getString("path");    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = originalId;// 填小程序原始id

                    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.path = path;
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                    api.sendReq(req);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mBridgeWebView.registerHandler("startThirdApp", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {

                // Data is treated as a package name, and only names starting with "com" or "cn"
                // are handled; anything else is ignored silently. If the app is not installed, a
                // toast whose text depends on the package is shown; otherwise the app is launched.
                if (data.startsWith("com") || data.startsWith("cn")) {
                    if (!AppUtils.isAppInstalled(data)) {
                        if (data.equals("com.MobileTicket")) {
                            ToastUtils.showLong("未安装12306应用程序");//弹框提醒
                        } else if (data.equals("com.hanweb.android.sdzwfw.activity")) {
                            ToastUtils.showLong("未安装爱山东应用程序");//弹框提醒
                        } else {
                            ToastUtils.showLong("未安装此应用服务");//弹框提醒
                        }

                        return;
                    } else {
                        AppUtils.launchApp(data);
                    }
                }
            }
        });
        mBridgeWebView.registerHandler("exitApp", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // exitApp, popWebView, back and Back all go through the activity's back handling;
                // the first two also log.
                getActivity().onBackPressed();//返回键处理
                MyLogUtil.e("H5WebNomalFragment", "退出了");
            }
        });
        mBridgeWebView.registerHandler("popWebView", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                getActivity().onBackPressed();//返回键处理
                MyLogUtil.e("H5WebNomalFragment", "退出了");
            }
        });
        mBridgeWebView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                getActivity().onBackPressed();//返回键处理
            }
        });
        mBridgeWebView.registerHandler("Back", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                getActivity().onBackPressed();//返回键处理
            }
        });

        mBridgeWebView.registerHandler("finish", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Finishes the activity directly and skips back handling and web history.
                getActivity().finish();
            }
        });

        mBridgeWebView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {

                // Passes the raw data string to ShareDialog; the popup is destroyed when
                // dismissed.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .asCustom(new ShareDialog(getContext(), data)).show();

            }
        });
        mBridgeWebView.registerHandler("showPhotos", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Gson reads numbers in an untyped map as Double, hence the toString and Double
                // round trip. For example, {"urls":"a.jpg!!b.jpg","postion":1} gives imgarray
                // [a.jpg, b.jpg] and index 1. The key is spelled "postion", and the URLs are
                // separated by "!!".
                Map obj = new Gson().fromJson(data, new HashMap<String, String>().getClass());
                String urls = (String) obj.get("urls");
                List<String> imgarray = Arrays.asList(urls.split("!!"));
                NewsPhotoBean bean = new NewsPhotoBean();
                Double postion = Double.valueOf(obj.get("postion").toString());
                bean.index = postion.intValue();

                bean.imgarray = new ArrayList<>();
                bean.imgarray.addAll(imgarray);

                ActivityUtil.startActivity(getActivity(), ByPhotoDetailActivity.class, "data", bean);

            }
        });

        mBridgeWebView.registerHandler("downloadFile", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                try {
                    String url = data;

                    // Accepts either a bare URL or JSON with a "url" field, told apart by a
                    // substring check; any exception is swallowed, so the page gets no error and
                    // no reply.
                    if (data.contains("\"url\":")) {
                        JSONObject jsonObject = new JSONObject(data);
                        url = jsonObject.getString("url");
                    }

                    ViewUtils2.openUrl(getContext(), url);
                } catch (Exception e) {

                }


            }
        });

        mBridgeWebView.registerHandler("startlddybdLink", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {

                // The destination page opens only through SlbLoginUtil.loginTowhere's runnable,
                // with the user name and idCardHash from UserSession added as query parameters.
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        StartUtil.INSTANCE.startWebAct(requireActivity(), "https://app-h5.portal.example/app/FlowReportHome?name=" + UserSession.getUserName() + "&head=1&idCardHash=" + UserSession.getIdCardHash(), true);
                    }
                });

            }
        });
        mBridgeWebView.registerHandler("startLinkH5Map", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {

                if (data != null && !"".equals(data)) {

                    // Routing where the first match wins: URLs containing the service or feedback
                    // host or "advisoryDetail" open H5WebAct2 through an action string built from
                    // the package name, without the toolbar flag. The review host goes to
                    // startWebActServer1. Everything else opens H5WebAct2 with IS_SHOW_TOOLBAR set
                    // to true.
                    if (data.contains("https://service.portal.example") || data.contains("advisoryDetail") || data.contains("https://feedback.portal.example")) {
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");
                        intent.putExtra("url", data);
                        startActivity(intent);

                        return;
                    }
                    if (data.contains("https://review.portal.example")) {
                        StartUtil.INSTANCE.startWebActServer1(getActivity(), data, true, false);

                        return;
                    }

                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");
                    intent.putExtra("url", data);
                    intent.putExtra(IS_SHOW_TOOLBAR, true);//这是是否展示头部的标记
                    startActivity(intent);

                }
            }
        });
        mBridgeWebView.registerHandler("startLink", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                if (data != null && !"".equals(data)) {
                    // Shows the location explanation popup first, then requests notification and
                    // both location permissions. The routing, the same as in startLinkH5Map, runs
                    // only when every requested permission is granted.
                    popwshow();

                    XXPermissions.with(getActivity())
                            .permission(Manifest.permission.POST_NOTIFICATIONS)
                            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)//粗略的定位权限
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        // popupViews is the field that popwshow just assigned, so
                                        // this dismisses the explanation popup shown for this
                                        // request.
                                        popupViews.dismiss();
                                        if (data.contains("https://service.portal.example") || data.contains("advisoryDetail") || data.contains("https://feedback.portal.example")) {
                                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");
                                            intent.putExtra("url", data);
                                            startActivity(intent);

                                            return;
                                        }
                                        if (data.contains("https://review.portal.example")) {
                                            StartUtil.INSTANCE.startWebActServer1(getActivity(), data, true, false);

                                            return;
                                        }

                                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");
                                        intent.putExtra("url", data);
                                        intent.putExtra(IS_SHOW_TOOLBAR, true);//这是是否展示头部的标记
                                        startActivity(intent);

                                    }


                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // On denial the user is told to enable location permissions
                                    // and the explanation popup is closed.
                                    ToastUtils.showLong("请开启定位相关权限");
                                    popupViews.dismiss();
                                }
                            });

                }
            }
        });

        mBridgeWebView.registerHandler("startTitleLink", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {

                // Unlike the startLink routes that use startWebActServer1 with true, false, this
                // one passes true, true.
                StartUtil.INSTANCE.startWebActServer1(getActivity(), data, true, true);

            }
        });
        mBridgeWebView.registerHandler("openDkt", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                AppLauncher.openClassroomPage(getActivity());
            }
        });
        mBridgeWebView.registerHandler("openSztsg", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                AppActions.openLibraryApp(getActivity());
            }
        });
        mBridgeWebView.registerHandler("openNewWeb", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                try {
                    // Both titleName and url must be present, since getString throws otherwise,
                    // but only url is passed to startWebAct.
                    JSONObject jsonObject = new JSONObject(data);
                    String titleName = jsonObject.getString("titleName");
                    String url = jsonObject.getString("url");

                    //内部链接新开webview
                    StartUtil.INSTANCE.startWebAct(getActivity(), url, true);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Also exposes AndroidInterface to scripts under the name "android" through AgentWeb's JS
        // interface holder. Because onViewCreated calls javainterface after building mAgentWeb,
        // the guard passes there.
        if (mAgentWeb != null) {
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity()));
        }

    }

    /*浏览器打开H5链接
     */
    private void openBrowser(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl) || targetUrl.startsWith("file://")) {
            Toast.makeText(getContext(), targetUrl + " 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(targetUrl);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Holds the explanation popup from popwshow so that the permission callbacks in startLink can
     * dismiss it.
     */
    private BasePopupView popupViews = null;
    /**
     * The single live location client started by userLnglats1; it is replaced on each call and
     * destroyed in onDestroyView.
     */
    private AmapLocationUtil amapLocationUtil;

    /**
     * The popup cannot be closed by back or by an outside touch, so only the startLink permission
     * callbacks dismiss it; it is shown 100 offset down with a dimmed background.
     */
    public void popwshow() {
        PermissionsPop pop = new PermissionsPop(getActivity(), "位置权限使用说明", "根据你的位置使用导航功能，允许后，你可以随时通过手机系统设置对授权进行管理。");
        popupViews = new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .offsetY(100)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(pop)
                .show();
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a LinearLayout, because onViewCreated casts this view to
        // LinearLayout when attaching AgentWeb.
        View view = inflater.inflate(R.layout.fragment_agentweb_fuwu, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the same key as IS_SHOW_TOOLBAR; when it is absent or false, the toolbar is
        // hidden.
        if (getArguments().getBoolean("isShowtoolbar", false)) {
            view.findViewById(R.id.toolbar).setVisibility(android.view.View.VISIBLE);
        } else {
            view.findViewById(R.id.toolbar).setVisibility(android.view.View.GONE);
        }

        // Must come before the builder, because getWebView and getWebViewClient both read
        // mBridgeWebView while the chain is evaluated.
        mBridgeWebView = new BridgeWebView(getActivity());
        // Uses strict security checks and asks the user before opening other apps, shows
        // agentweb_error_page for main-frame errors, and loads getUrl() at the end of the chain.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setAgentWebWebSettings(getSettings())
                .setWebView(getWebView())
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(new CommonWebChromeClient())
                .setPermissionInterceptor(mPermissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(new UIController(getActivity()))
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .useMiddlewareWebChrome(getMiddlewareWebChrome())
                .useMiddlewareWebClient(getMiddlewareWebClient())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
        // The wide viewport plus overview mode makes pages lay out at their declared width and
        // zoom out to fit the screen.
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Turns on AgentWeb's debug mode for the whole process.
        com.just.agentweb.AgentWebConfig.debug();
        // initView comes before javainterface; both need the WebView and AgentWeb that were just
        // created.
        initView(view);

        javainterface();

        // Disables overscroll effects on the hosted WebView.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);


    }

    @Override
    public void onResume() {
        // AgentWeb resumes the WebView before the fragment's own resume runs.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    /**
     * Lets the host activity route key events here; it returns true when AgentWeb consumed the
     * event.
     */
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        return mAgentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onPause() {
        // Clears the web cache every time the fragment pauses, so reopened pages reload their
        // resources.
        toCleanWebCache();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops any running location client before AgentWeb tears down the WebView.
        if (amapLocationUtil != null) {
            amapLocationUtil.destroyLocation();
        }

        mAgentWeb.getWebLifeCycle().onDestroy();
        // Pairs with the registration in initView.
        FileCompressor.getInstance().unregisterFileCompressEngine(this);
        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returns true when AgentWeb moved back in the page history or otherwise consumed back; false
     * tells the host to do its own back handling.
     */
    public boolean onBackPressed() {
        if (mAgentWeb.back()) {
            return true;
        }

        return false;

    }


    /**
     * Back goes one step back in web history and finishes the activity when there is none; finish
     * closes the activity at once; more opens the overflow menu anchored to the clicked view.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                if (!mAgentWeb.back())
                    getActivity().finish();
            } else if (id == R.id.iv_finish) {
                getActivity().finish();
            } else if (id == R.id.iv_more) {
                showPoPup(v);
            }
        }
    };

    /**
     * Handles refresh, copy URL, open in browser, clear cache and the error-site item; ids not
     * matched return false so other handlers can take them.
     */
    private PopupMenu.OnMenuItemClickListener mOnMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

            if (item.getItemId() == R.id.refresh) {
                if (mAgentWeb != null)
                    mAgentWeb.getUrlLoader().reload();
                return true;
            } else if (item.getItemId() == R.id.copy) {
                if (mAgentWeb != null)
                    toCopy(getContext(), mAgentWeb.getWebCreator().getWebView().getUrl());
                return true;
            } else if (item.getItemId() == R.id.default_browser) {

                if (mAgentWeb != null)
                    openBrowser(mAgentWeb.getWebCreator().getWebView().getUrl());

                return true;
            } else if (item.getItemId() == R.id.default_clean) {
                toCleanWebCache();
                return true;
            } else if (item.getItemId() == R.id.error_website) {
                loadErrorWebSite();
                return true;
            }
            return false;
        }
    };

    /**
     * Loads a fixed address through AgentWeb's URL loader; nothing happens if AgentWeb is not
     * built.
     */
    private void loadErrorWebSite() {
        if (mAgentWeb != null) {
            mAgentWeb.getUrlLoader().loadUrl("http://www.unkownwebsiteblog.me");
        }
    }

    private void toCleanWebCache() {
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
        }
    }


    /**
     * Copies the text as a plain-text clip with a null label.
     */
    private void toCopy(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
    }


    /**
     * Checks that the map app's package is installed. It then passes zero start coordinates and no
     * start name to openGaoDeNavi, followed by the destination latitude, longitude and name; note
     * that the parameter order is the reverse of this method's own parameters.
     */
    private void openGaoDeMap(String locationName, Double longitude, Double latitude) {
        if (MapUtil.isGdMapInstalled(getActivity(), "com.autonavi.minimap")) {
            MapUtil.openGaoDeNavi(getActivity(), 0.0, 0.0, null, latitude, longitude, locationName);

        } else {
            ToastUtils.showLong("尚未安装高德地图");
        }

    }

    /**
     * Shows or hides the back icon and the divider together; tag is a View visibility constant.
     */
    private void pageNavigator(int tag) {
        mBackImageView.setVisibility(tag);
        mLineView.setVisibility(tag);
    }

    /**
     * The menu is built once, anchored to the first view passed in, and reused on later clicks.
     */
    private void showPoPup(View view) {
        if (mPopupMenu == null) {
            mPopupMenu = new PopupMenu(getActivity(), view);
            mPopupMenu.inflate(R.menu.toolbar_menu);
            mPopupMenu.setOnMenuItemClickListener(mOnMenuItemClickListener);
        }
        mPopupMenu.show();
    }

    /**
     * Uses powers of 1024 with one decimal place: 1536 gives "1.5KB", 1048576 gives "1.0MB" and
     * 500 gives "500.0B". A negative input returns a message instead of a size. The decimal
     * separator follows the default locale.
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
     * Files picked with the "system" tag are passed through unchanged. Otherwise, null or empty
     * input, or paths that cannot be resolved, also pass through; the rest are processed on the
     * AsyncTask pool. Each return path and the IOException path call uploadFile once, which the
     * file chooser waits for.
     */
    @Override
    public void compressFile(String tag, Uri[] uris, final ValueCallback<Uri[]> uploadFile) {

        Log.e(TAG,"compressFile type:" + tag);

        if ("system".equals(tag)) {
            uploadFile.onReceiveValue(uris);
        } else {
            if (uris == null || uris.length == 0) {
                uploadFile.onReceiveValue(uris);
                return;
            }
            // Converts the content Uris into file paths so that Luban can read them; the loop
            // below assumes each path lines up by index with uris.
            String[] filePath = com.just.agentweb.AgentWebUtils.uriToPath(getActivity(), uris);
            if (filePath == null || filePath.length == 0) {
                uploadFile.onReceiveValue(uris);
                return;
            }

            final String[] finalFilePath = filePath;
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // One slot per path; each slot is filled with either a compressed Uri or
                        // the original Uri at the same index.
                        Uri[] compressedUris = new Uri[finalFilePath.length];
                        for (int i = 0; i < finalFilePath.length; i++) {
                            String path = finalFilePath[i];
                            String extensionByFilePath = FileUtils.getExtensionByFilePath(path);
                            // The MIME type comes from the file extension: for example "jpg" gives
                            // "image/jpeg" and is compressed, while "pdf" gives "application/pdf"
                            // and keeps the original Uri. An unknown extension also keeps the
                            // original Uri.
                            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionByFilePath);

                            if (!TextUtils.isEmpty(mimeTypeFromExtension)) {
                                if (mimeTypeFromExtension.startsWith("image")) {//以image开头的资源压缩
                                    File oldFile = new File(path);
                                    // Luban writes the compressed copy into AgentWeb's file
                                    // directory; files below the ignoreBy(100) threshold are left
                                    // as they are.
                                    File newFile = top.zibin.luban.Luban.with(getActivity()).ignoreBy(100).setTargetDir(
                                            com.just.agentweb.AgentWebUtils.getAgentWebFilePath(getActivity())
                                    ).get(path);
                                    Log.e(TAG,"原文件大小：" + byte2FitMemorySize(oldFile.length()));
                                    Log.e(TAG,"压缩后文件大小：" + byte2FitMemorySize(newFile.length()));
                                    // The new file is turned back into a Uri through AgentWebUtils
                                    // so that the WebView can upload it.
                                    compressedUris[i] = com.just.agentweb.AgentWebUtils.getUriFromFile(getActivity(), newFile);
                                } else {
                                    compressedUris[i] = uris[i];
                                }
                            } else {
                                compressedUris[i] = uris[i];
                            }
                        }
                        // The result is delivered on the UI thread, because the callback goes back
                        // into the WebView.
                        com.just.agentweb.AgentWebUtils.runInUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadFile.onReceiveValue(compressedUris);
                                    }
                                }
                        );
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On an IOException the original, uncompressed Uris are sent, so the
                        // upload still goes ahead.
                        com.just.agentweb.AgentWebUtils.runInUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadFile.onReceiveValue(uris);
                                    }
                                }
                        );
                    }
                }
            });
        }
    }
}
