/*
 * Hosts a web page inside a fragment through AgentWeb, using a jsbridge BridgeWebView, and gives
 * that page access to native phone features. onViewCreated builds the AgentWeb instance around
 * mBridgeWebView and loads the address from getUrl(). It then calls initView to bind the toolbar
 * and register this fragment as the file-compress engine, and javainterface to register the named
 * bridge handlers the page calls. getWebViewClient forwards page-finish and URL-override events to
 * a BridgeWebViewClient, so bridge messages from the page reach those handlers. The lifecycle
 * callbacks forward to AgentWeb's web lifecycle, clear the web cache on pause, and stop location
 * and unregister the compress engine when the view is destroyed.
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
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.ByPhotoDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.common.util.WebHandlerUtil;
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
import com.google.gson.Gson;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.filechooser.FileCompressor;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.launch.AppLauncher;
import app.launch.ShareHelper;
import app.launch.UserSession;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.just.agentweb.geek.client.MiddlewareChromeClient;
import com.just.agentweb.geek.client.MiddlewareWebViewClient;

import com.lxj.xpopup.XPopup;

import app.util.AppActions;
import app.util.ImageSaver;
import app.util.ViewUtils2;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.GsonUtil;

import api.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import com.just.agentweb.geek.hois3.HiosHelperNew;

import top.zibin.luban.Luban;

import com.just.agentweb.geek.common.CommonWebChromeClient;
import com.just.agentweb.geek.common.UIController;

public class DyjjAgentWebFragment extends Fragment implements FileCompressor.FileCompressEngine {

    /**
     * Log tag shared by every log call in this fragment and its anonymous clients, so all of their
     * output can be filtered under one name.
     */
    public static final String TAG = DyjjAgentWebFragment.class.getSimpleName();
    /**
     * Argument key that onViewCreated reads to decide whether the toolbar is shown. The bridge
     * handlers also use it as an intent extra when they open the second web activity with or
     * without a toolbar.
     */
    public static final String IS_SHOW_TOOLBAR = "isShowtoolbar";
    public static final String URL_KEY = "url_key";
    /**
     * Created in onViewCreated. onResume, onBackPressed, onFragmentKeyDown and onDestroyView
     * dereference it without a null check, so they must only run after the view has been created.
     */
    protected AgentWeb mAgentWeb;

    /**
     * Only logs the URL, the requested permissions as JSON and the action. Returning false means
     * the request is not intercepted here, so AgentWeb goes on with its own permission handling.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            Log.i(TAG, "mUrl:" + url + "  permission:" + mGson.toJson(permissions) + " action:" + action);
            return false;
        }
    };


    /**
     * Chrome client that logs load progress and shows a shortened page title in the toolbar title
     * view.
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.i(TAG, "onProgressChanged:" + newProgress + "  view:" + view);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            String displayTitle = "";
            // Titles longer than 12 characters are cut and given an ellipsis. For example, a
            // 20-character title becomes its first 12 characters plus "...", which is 15
            // characters in all. A title of 12 characters or fewer, or an empty one, is shown
            // unchanged.
            if (mTitleTextView != null && !TextUtils.isEmpty(title) && title.length() > 12) {
                displayTitle = title.substring(0, 12);
                displayTitle = displayTitle.concat("...");
            } else {
                displayTitle = title;
            }
            mTitleTextView.setText(displayTitle);
        }
    };
    protected BridgeWebView mBridgeWebView;
    private PopupMenu mPopupMenu;
    private Gson mGson = new Gson();
    private ImageView mBackImageView;
    private ImageView mFinishImageView;
    private View mLineView;
    private TextView mTitleTextView;
    private ImageView mMoreImageView;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private MiddlewareWebClientBase mMiddleWareWebClient;

    protected WebViewClient mWebViewClient = new WebViewClient() {

        // Maps each URL to the moment its load started. onPageStarted writes the entry and
        // onPageFinished reads it to log how long the page took. Loading the same URL again
        // overwrites the earlier start time.
        private HashMap<String, Long> timer = new HashMap<>();

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only URLs that passed through onPageStarted have a start time. For example, a page
            // started at 1000 ms and finished at 1850 ms logs a used time of 850.
            if (timer.get(url) != null) {
                long overTime = System.currentTimeMillis();
                Long startTime = timer.get(url);
                Log.i(TAG, "  page mUrl:" + url + "  used time:" + (overTime - startTime));
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i(TAG, "mUrl:" + url + " onPageStarted  target:" + getUrl());
            timer.put(url, System.currentTimeMillis());
            // The back button and divider stay hidden while the home address from getUrl() is
            // loading. Any other address shows them, so the user can step back through the
            // history.
            if (url.equals(getUrl())) {
                pageNavigator(View.GONE);

            } else {
                pageNavigator(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The certificate error is refused through the handler before the superclass is
            // called, so a page with an SSL error is not loaded.
            handler.cancel();// Android默认的处理方式
            super.onReceivedSslError(view, handler, error);
        }

        @RequiresApi(api = 21)
        @Override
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
            // Intent URLs that contain the package name checked here are consumed by returning
            // true, so the WebView neither loads them nor passes them on. Every other URL follows
            // the superclass decision.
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
     * 设置返回按钮和分隔线的可见性
     */
    private void pageNavigator(int visibility) {
        // The back button and the divider always share one visibility. onPageStarted switches it,
        // and initView hides both at start.
        mBackImageView.setVisibility(visibility);
        mLineView.setVisibility(visibility);
    }


    /**
     * A null bundle leaves the fragment without arguments. getUrl then falls back to its default
     * address, and onViewCreated keeps the toolbar hidden.
     */
    public static DyjjAgentWebFragment getInstance(Bundle bundle) {
        DyjjAgentWebFragment mAgentWebFragment = new DyjjAgentWebFragment();
        if (bundle != null) {
            mAgentWebFragment.setArguments(bundle);
        }
        return mAgentWebFragment;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Routes toolbar clicks by view id. Clicks on ids not listed here are ignored.
            int i = v.getId();
            if (i == R.id.iv_back) {
                // back() returns false when the web history has nothing left to go back to. Only
                // then is the whole activity finished.
                if (!mAgentWeb.back()) {
                    getActivity().finish();
                }


            } else if (i == R.id.iv_finish) {
                getActivity().finish();

            } else if (i == R.id.iv_more) {
                showPoPup(v);

            }
        }
    };


    @Override
    public void compressFile(String type, final Uri[] uris, final ValueCallback<Uri[]> callback) {
        Log.e(TAG, "compressFile type:" + type);
        if ("system".equals(type)) {
            callback.onReceiveValue(uris);
            return;
        }

        if (uris == null || uris.length == 0) {
            callback.onReceiveValue(uris);
            return;
        }
        String[] filePaths = AgentWebUtils.uriToPath(getActivity(), uris);
        if (filePaths == null || filePaths.length == 0) {
            callback.onReceiveValue(uris);
            return;
        }

        // Compression reads and writes files, so it runs on the AsyncTask thread pool. The result
        // is posted back with runInUiThread, because the callback belongs to the WebView.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                // Each slot i holds either the compressed Uri for filePaths[i] or the original
                // uris[i], so the order of the chooser's selection is kept.
                Uri[] compressed_uris = new Uri[filePaths.length];
                for (int i = 0; i < filePaths.length; i++) {
                    String filePath = filePaths[i];

                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getExtensionByFilePath(filePath));
                    // Only files whose extension maps to an image MIME type are compressed. For
                    // example, "a.jpg" maps to "image/jpeg" and is compressed, while "b.pdf" maps
                    // to "application/pdf" and keeps its original Uri. An unknown extension gives
                    // an empty type, which is also passed through.
                    if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("image")) {
                        File file = new File(filePath);

                        // Luban's ignoreBy(100) leaves files under 100 KB uncompressed. The output
                        // goes to AgentWeb's own file directory, and that file is then turned into
                        // a Uri for the page.
                        File file1 = Luban.with(getActivity()).ignoreBy(100).setTargetDir(AgentWebUtils.getAgentWebFilePath(getActivity())).get(filePath);
                        Log.e(TAG, "原文件大小：" + byte2FitMemorySize(file.length()));
                        Log.e(TAG, "压缩后文件大小：" + byte2FitMemorySize(file1.length()));
                        Uri uri = AgentWebUtils.getUriFromFile(getActivity(), file1);
                        compressed_uris[i] = uri;
                    } else {
                        compressed_uris[i] = uris[i];
                    }
                }

                AgentWebUtils.runInUiThread(() -> callback.onReceiveValue(compressed_uris));

            } catch (IOException e) {
                e.printStackTrace();
                // If compression fails with an IOException, the page still receives the original,
                // uncompressed Uris.
                AgentWebUtils.runInUiThread(() -> callback.onReceiveValue(uris));
            }
        });

    }

    /**
     * Returns true for the five menu ids it handles. Any other id returns false, so the item is
     * reported as not consumed.
     */
    private PopupMenu.OnMenuItemClickListener mOnMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();
            //刷新
            if (id == R.id.refresh) {
                if (mAgentWeb != null) {
                    mAgentWeb.getUrlLoader().reload();
                }

            }
            //拷贝
            else if (id == R.id.copy) {
                if (mAgentWeb != null) {
                    toCopy(getContext(), mAgentWeb.getWebCreator().getWebView().getUrl());
                }
            }
            //默认浏览其
            else if (id == R.id.default_browser) {
                if (mAgentWeb != null) {
                    openBrowser(mAgentWeb.getWebCreator().getWebView().getUrl());
                }
            }
            //清空缓存
            else if (id == R.id.default_clean) {
                toCleanWebCache();
            }
            //出现错误
            else if (id == R.id.error_website) {
                loadErrorWebSite();
            } else {
                return false;
            }
            return true;
        }
    };

    /**
     * Loads a fixed address into the current web view. It is reached from the error item in the
     * overflow menu and does nothing before AgentWeb exists.
     */
    private void loadErrorWebSite() {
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
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(targetUrl);
        intent.setData(content_url);
        startActivity(intent);
    }

    private void toCopy(Context context, String text) {
        // Replaces the primary clipboard clip with plain text that has no label. The menu uses it
        // to copy the current page URL.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, text);
        cmb.setPrimaryClip(mClipData);
    }


    /**
     * Must run after the layout has been inflated, because it looks up the toolbar views by id.
     * The compress-engine registration here is paired with the unregister call in onDestroyView.
     */
    protected void initView(final View view) {
        mBackImageView = (ImageView) view.findViewById(R.id.iv_back);
        mLineView = (View) view.findViewById(R.id.view_line);
        mFinishImageView = (ImageView) view.findViewById(R.id.iv_finish);
        mTitleTextView = (TextView) view.findViewById(R.id.toolbar_title);
        mBackImageView.setOnClickListener(mOnClickListener);
        mFinishImageView.setOnClickListener(mOnClickListener);
        mMoreImageView = (ImageView) view.findViewById(R.id.iv_more);
        mMoreImageView.setOnClickListener(mOnClickListener);
        //一开始不显示返回按钮
        pageNavigator(View.GONE);
        FileCompressor.getInstance().registerFileCompressEngine(this);
    }
    public String getUrl() {
        // Missing arguments are replaced by an empty Bundle, so the lookups below cannot hit a
        // null bundle.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.getString("tablayoutId");
        String pthoto = arguments.getString("urldyjj");
        // The address comes from the "urldyjj" argument and falls back to a fixed home address
        // when that argument is absent or empty. The same value serves as the "home" reference for
        // onPageStarted and for the isHomeHost checks in getUserInfo and getToken.
        pthoto = TextUtils.isEmpty(pthoto) ? "https://cms.dtdjzx.gov.cn/":pthoto;
        return pthoto;
    }

    /**
     * Explanation popup created by popwshow and dismissed by the permission callbacks of
     * startzhendiLink and startLink. It is null until popwshow first runs.
     */
    private BasePopupView popupViews = null;

    /**
     * Registers every native handler the page can call by name through the bridge, and at the end
     * exposes AndroidInterface to page scripts as the object "android". It needs mBridgeWebView to
     * exist, so onViewCreated calls it only after building AgentWeb.
     */
    public void javainterface() {

        mBridgeWebView.registerHandler("loadErrorView", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
            }
        });

        mBridgeWebView.registerHandler("saveImg", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // The page sends the image as base64 text. Null or empty data is ignored, and the
                // success toast is shown only after ImageSaver has been called.
                if (data != null && !("").equals(data)) {
                    ImageSaver.saveBase64Image(BaseApp.get(), data);
                    ToastUtils.showLong("图片保存成功");
                }
            }
        });

        //打开地图页面
        mBridgeWebView.registerHandler("startdtzy", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // The map URL starts with fixed default coordinates, title and area code at zoom
                // 12. If a stored "Location" has a non-empty longitude, it is rebuilt from that
                // location's coordinates, area name and adcode at zoom 13. The t parameter is the
                // current time in milliseconds, so no two generated URLs are the same.
                LocationBean locationBeans = MmkvUtils.getInstance().get_common_json("Location", LocationBean.class);
                String url = ApiUrls.MAP_URL + "lng=117.11400007864789&lat=36.65163870613015&zoom=12&" + "title=" + "济南市" + "&t=" + System.currentTimeMillis() + "&type=android&adcode=" + "370102";
                if (null != locationBeans && null != locationBeans.getLongitude() && !"".equals(locationBeans.getLongitude())) {
                    url = ApiUrls.MAP_URL + "lng=" + locationBeans.getLongitude() + "&lat=" + locationBeans.getLatitude() + "&zoom=13&" + "title=" + locationBeans.getAreaInterestName() + "&t=" + System.currentTimeMillis() + "&type=android&adcode=" + locationBeans.getAdCode();
                }
                StartUtil.INSTANCE.startWebAct(requireActivity(), url, true, false);
            }
        });

        //分享图片 给h5调用
        mBridgeWebView.registerHandler("shareImg", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // The base64 image is saved first, and the value returned by the saver is passed
                // to the share helper along with empty title, text and link fields.
                if (data != null && !("").equals(data)) {
                    String suiguid = ImageSaver.saveBase64Image(BaseApp.get(), data);
                    ShareHelper.shareWithoutQqAndQzone(BaseApp.get(), "", "", "", suiguid);
                }
            }
        });


        //关闭输入法
        mBridgeWebView.registerHandler("hideSoftKeyboard", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Hiding the keyboard needs the window token of the focused view, so nothing
                // happens when no view has focus.
                if (getActivity().getCurrentFocus() != null) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        });

        //获取用户登录信息给h5
        mBridgeWebView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // The stored profile is sent only when isHomeHost accepts the current page URL
                // against the home address from getUrl(). Otherwise the page receives "{}". Note
                // how the keys map: "id" carries the user id, "userId" carries the hash and
                // "avatar" carries the logo. publishMonth and examType are always empty strings.
                FgrxxBean mFgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                JSONObject obj = new JSONObject();
                if (null != mFgrxxBean && WebHandlerUtil.isHomeHost(mBridgeWebView.getUrl(), getUrl())) {
                    try {
                        obj.put("id", mFgrxxBean.getResult().getUserId());
                        obj.put("userId", mFgrxxBean.getResult().getHash());
                        obj.put("idCardHash", mFgrxxBean.getResult().getIdCardHash());
                        obj.put("name", mFgrxxBean.getResult().getName());
                        obj.put("orgName", mFgrxxBean.getResult().getOrgName());
                        obj.put("orgId", mFgrxxBean.getResult().getOrgId());
                        obj.put("orgCode", mFgrxxBean.getResult().getOrgCode());
                        obj.put("avatar", mFgrxxBean.getResult().getLogo());
                        obj.put("sourceClient", "android");
                        obj.put("phone", mFgrxxBean.getResult().getTelephone());
                        obj.put("publishMonth", "");
                        obj.put("examType", "");
                        obj.put("identity", mFgrxxBean.getResult().getIdentity());
                        function.onCallBack(obj.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    function.onCallBack("{}");
                }
            }
        });


        //跳转高德地图导航
        mBridgeWebView.registerHandler("jumpnavigation", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // The data is JSON parsed into LatLonBean1. Its longitude and latitude are strings
                // turned into Doubles here, and they are passed to openGaoDeMap in the order
                // longitude, latitude.
                LatLonBean1 locationBeans = GsonUtil.stringToBean(data, LatLonBean1.class);
                if (locationBeans != null && !"".equals(locationBeans)) {
                    openGaoDeMap(locationBeans.getLocationName(), Double.valueOf(locationBeans.getLongitude()), Double.valueOf(locationBeans.getLatitude()));
                }
            }
        });

        //拨打电话
        mBridgeWebView.registerHandler("makecall", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Null data, the literal text "null" and empty data all count as no number and
                // produce a toast. Anything else is prefixed with "tel:", so "12345" becomes
                // "tel:12345", and the result is handed to HiosHelperNew.
                if (data != null && !"null".equals(data) && !"".equals(data)) {
                    HiosHelperNew.resolveAd(getActivity(), this, "tel:" + data);
                } else {
                    ToastUtils.showLong("电话未找到，请联系管理员");
                }
            }
        });


        //获取用户位置信息给h5
        mBridgeWebView.registerHandler("userLnglats", new BridgeHandler() {

            @Override
            public void handler(String data, BridgeCallback function) {
                // When GPS is off, the GPS settings screen opens, whether or not a SIM card is
                // ready. Only with GPS on is a location fetched. Success answers
                // "longitude,latitude,address", while failure shows a toast and sends no answer to
                // the page.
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

        //获取用户位置信息给h5
        mBridgeWebView.registerHandler("userLnglats1", new BridgeHandler() {

            @Override
            public void handler(String data, BridgeCallback function) {
                // Each call creates a new location helper and stores it in the field, replacing
                // any earlier one, so that onDestroyView can stop the latest one.
                amapLocationUtil = new AmapLocationUtil(requireContext(), false);
                amapLocationUtil.initLocation();
                amapLocationUtil.startLocation();
                amapLocationUtil.setOnCallBackListener(new AmapLocationUtil.onCallBackListener() {
                    @Override
                    public void onCallBack(double latitude, double longitude, @Nullable AMapLocation amapLocation, boolean is_success, @Nullable String msg) {
                        locationBeans mLocationBeans = new locationBeans();
                        LocationBean locationBeans = MmkvUtils.getInstance().get_common_json("Location", LocationBean.class);
                        String lo = "";
                        String la = "";
                        // A fix counts only if latitude or longitude is above zero. A (0,0) or
                        // null result leaves both coordinates as empty strings. The area name and
                        // adcode always come from the stored "Location" when one exists, and the
                        // zoom is fixed at "14".
                        if (amapLocation != null && (amapLocation.getLatitude() > 0 || amapLocation.getLongitude() > 0)) {
                            lo = String.valueOf(amapLocation.getLongitude());
                            la = String.valueOf(amapLocation.getLatitude());
                        }
                        mLocationBeans.setLongitude(lo);
                        mLocationBeans.setLatitude(la);
                        mLocationBeans.setZoom("14");
                        mLocationBeans.setTitle(amapLocation != null ? amapLocation.getAoiName() : "");
                        if (locationBeans != null) {
                            mLocationBeans.setAreaInterestName(locationBeans.getAreaInterestName());
                            mLocationBeans.setAdcode(locationBeans.getAdCode());
                        }
                        String s = new Gson().toJson(mLocationBeans);
                        function.onCallBack(s);
                    }

                });
            }
        });

        //获取城市信息
        mBridgeWebView.registerHandler("getCityInfo", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                try {
                    // The current region from AppModel is serialized with its name and code under
                    // two keys each. When no region is set, or anything throws while building the
                    // JSON, the fixed default JSON is sent instead, so the page always receives an
                    // answer.
                    RegionBean.TreeBean region = AppModel.Companion.getRegion();
                    if (region != null) {
                        JSONObject obj = new JSONObject();
                        obj.put("regionName", region.admName);
                        obj.put("regionCode", region.admCode);
                        obj.put("admId", region.admId);
                        obj.put("admCode", region.admCode);
                        obj.put("admName", region.admName);
                        obj.put("orgId", region.orgId);
                        obj.put("orgCode", region.orgCode);
                        obj.put("orgName", region.orgName);
                        function.onCallBack(obj.toString());
                    } else {
                        function.onCallBack("{\"regionName\":\"济南市\",\"regionCode\":\"000002000008000001\",\"admId\":\"8d3a3fa7-3ae4-4dbe-abb6-5b282bd0db65\",\"admCode\":\"000002000008000001\",\"admName\":\"济南市\",\"orgId\":\"6cbe66a6-5b15-11e7-aa8a-0050569a68e4\",\"orgCode\":\"000002000008000001\",\"orgName\":\"中国共产党济南市委员会\"}");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    function.onCallBack("{\"regionName\":\"济南市\",\"regionCode\":\"000002000008000001\",\"admId\":\"8d3a3fa7-3ae4-4dbe-abb6-5b282bd0db65\",\"admCode\":\"000002000008000001\",\"admName\":\"济南市\",\"orgId\":\"6cbe66a6-5b15-11e7-aa8a-0050569a68e4\",\"orgCode\":\"000002000008000001\",\"orgName\":\"中国共产党济南市委员会\"}");

                }
            }
        });


        //获取Token
        mBridgeWebView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // The saved token is handed out only when the current page passes the same
                // isHomeHost check as getUserInfo. Other pages get an empty string.
                function.onCallBack(WebHandlerUtil.isHomeHost(mBridgeWebView.getUrl(), getUrl()) ? SPUtils.getInstance().getString("token") : "");
            }
        });

        //打开微信小程序
        mBridgeWebView.registerHandler("startWeChatApp", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                try {
                    // appId, originalId and path are all required. If any key is missing,
                    // getString throws, the error is printed and nothing is launched. The release
                    // build of the mini program is requested.
                    JSONObject object = new JSONObject(data);
                    String appId = object.getString("appId");
                    String originalId = object.getString("originalId");
                    String path = object.getString("path");
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = originalId; // 填小程序原始id
                    req.path = path;
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //按包名打开第三方应用
        mBridgeWebView.registerHandler("startThirdApp", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Only package names that start with "com" or "cn" are looked at, and any other
                // data is ignored silently. An installed package is launched, and a missing one
                // shows a toast.
                if (data.startsWith("com")|| data.startsWith("cn")) {
                    boolean appInstalled = AppUtils.isAppInstalled(data);
                    if (appInstalled) {
                        AppUtils.launchApp(data);

                    } else {
                        ToastUtils.showLong("未安装此应用服务");
                    }

                }
            }
        });

        //退出app
        mBridgeWebView.registerHandler("exitApp", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // exitApp, popWebView, back and Back all route through the activity's back
                // handling, so whatever the host does on back applies to them.
                getActivity().onBackPressed();
                MyLogUtil.e("H5WebNomalFragment", "退出了");
            }
        });

        //退出webview
        mBridgeWebView.registerHandler("popWebView", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                getActivity().onBackPressed();
                MyLogUtil.e("H5WebNomalFragment", "退出了");
            }
        });

        //退出webview
        mBridgeWebView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                getActivity().onBackPressed();
            }
        });

        //退出webview
        mBridgeWebView.registerHandler("Back", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                getActivity().onBackPressed();
            }
        });

        //退出webview
        mBridgeWebView.registerHandler("finish", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Unlike the back-style handlers above, this ends the host activity directly and
                // skips back handling.
                getActivity().finish();
            }
        });

        //分享
        mBridgeWebView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // The raw bridge data is passed to ShareDialog unparsed. The popup is destroyed
                // when it is dismissed, so each call builds a new one.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .asCustom(new ShareDialog(getContext(), data))
                        .show();
            }
        });


        //多图片预览
        mBridgeWebView.registerHandler("showPhotos", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Gson parses the JSON into a map whose numbers become Doubles, so "postion" goes
                // through Double before intValue. For example,
                // {"urls":"a.jpg!!b.jpg","postion":1.0} gives the list [a.jpg, b.jpg] and start
                // index 1.
                Map<String, Object> urlslist = new Gson().fromJson(data, new HashMap<String, Object>().getClass());
                String urls = (String) urlslist.get("urls");
                List<String> urlss = Arrays.asList(urls.split("!!"));
                NewsPhotoBean mNewsPhotoBean = new NewsPhotoBean();
                int postion = Double.valueOf(urlslist.get("postion").toString()).intValue();
                mNewsPhotoBean.index = postion;
                mNewsPhotoBean.imgarray = new ArrayList<>();
                mNewsPhotoBean.imgarray.addAll(urlss);
                ActivityUtil.startActivity(getActivity(), ByPhotoDetailActivity.class, "data", mNewsPhotoBean);
            }
        });

        //下载文件
        mBridgeWebView.registerHandler("downloadFile", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                try {
                    // When the data contains a "url" key, it is parsed as JSON and that field is
                    // opened. Otherwise the whole string is treated as the URL. Errors are only
                    // printed.
                    if (data.contains("\"url\":")) {
                        JSONObject jsonObject = new JSONObject(data);
                        String url = jsonObject.getString("url");
                        ViewUtils2.openUrl(getContext(), url);
                    } else {
                        ViewUtils2.openUrl(getContext(), data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //登录后打开报告页面
        mBridgeWebView.registerHandler("startlddybdLink", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // The Runnable runs through SlbLoginUtil's login flow and opens the report page
                // built from the session's name and idCardHash with head=1.
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        StartUtil.INSTANCE.startWebAct(requireActivity(), "https://app-h5.dtdjzx.gov.cn/dtapp/FlowReportHome?" + "name=" + UserSession.getName() + "&head=1" + "&idCardHash=" + UserSession.getIdCardHash(), true);
                    }
                });
            }
        });

        //打开h5地图
        mBridgeWebView.registerHandler("startLinkH5Map", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                if (null != data && !"".equals(data)) {
                    // Routing depends on substrings of the address. If any of the three listed
                    // fragments is present, H5WebAct2 opens without the toolbar extra. If none is
                    // present, the one listed host goes to startWebActServer1, and every other
                    // address goes to H5WebAct2 with the toolbar shown.
                    if (!data.contains("https://dqfwzx.dtdjzx.gov.cn") && !data.contains("advisoryDetail") &&!data.contains("https://bzyfk.dtdjzx.gov.cn")) {
                        if (data.contains("https://khcp.dtdjzx.gov.cn")) {
                            StartUtil.INSTANCE.startWebActServer1(getActivity(), data, true, false);

                        } else {
                            // An implicit intent whose action is this app's package name plus a
                            // fixed suffix, so it resolves to the activity that declares that
                            // action.
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");                                                                               //启动H5WebAct
                            intent.putExtra("url", data);                                                                                               //传入网址
                            intent.putExtra(IS_SHOW_TOOLBAR, true);                                                                            //是否显示状态栏
                            startActivity(intent);

                        }


                    } else {
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");                                                                               //启动H5WebAct
                        intent.putExtra("url", data);                                                                                               //传入网址
                        startActivity(intent);
                    }
                }
            }
        });

        //申请定位权限后打开链接
        mBridgeWebView.registerHandler("startzhendiLink", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                if (null != data && !"".equals(data)) {
                    // The explanation popup appears before the system permission dialog. It cannot
                    // be closed by back or an outside tap, so it stays until one of the callbacks
                    // below dismisses it.
                    popwshow();
                    XXPermissions.with(getActivity())
                            .permission(Manifest.permission.POST_NOTIFICATIONS)
                            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(List<String> permissions, boolean never_ask_tip) {
                                    ToastUtils.showLong("请开启定位相关权限");
                                    popupViews.dismiss();

                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean all_granted) {
                                    // The page opens only when every requested permission was
                                    // granted. A partial grant neither opens the link nor
                                    // dismisses the popup.
                                    if (all_granted) {
                                        popupViews.dismiss();
                                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");                                                                               //启动H5WebAct
                                        intent.putExtra("url", data);                                                                                               //传入网址
                                        intent.putExtra(IS_SHOW_TOOLBAR, true);                                                                            //是否显示状态栏
                                        startActivity(intent);

                                    }

                                }
                            });

                }
            }
        });
        //申请定位权限后打开链接，不显示标题栏
        mBridgeWebView.registerHandler("startLink", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                if (null != data && !"".equals(data)) {
                    // Same permission flow as startzhendiLink.
                    popwshow();
                    XXPermissions.with(getActivity())
                            .permission(Manifest.permission.POST_NOTIFICATIONS)
                            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(List<String> permissions, boolean never_ask_tip) {
                                    ToastUtils.showLong("请开启定位相关权限");
                                    popupViews.dismiss();

                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean all_granted) {
                                    if (all_granted) {
                                        popupViews.dismiss();
                                        // Routing matches startLinkH5Map, except that the default
                                        // branch passes false for the toolbar extra.
                                        if (!data.contains("https://dqfwzx.dtdjzx.gov.cn") && !data.contains("advisoryDetail") &&!data.contains("https://bzyfk.dtdjzx.gov.cn")) {
                                            if (data.contains("https://khcp.dtdjzx.gov.cn")) {
                                                StartUtil.INSTANCE.startWebActServer1(getActivity(), data, true, false);

                                            } else {
                                                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");                                                                               //启动H5WebAct
                                                intent.putExtra("url", data);                                                                                               //传入网址
                                                intent.putExtra(IS_SHOW_TOOLBAR, false);                                                                            //是否显示状态栏
                                                startActivity(intent);

                                            }


                                        } else {
                                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2");                                                                               //启动H5WebAct
                                            intent.putExtra("url", data);                                                                                               //传入网址
                                            startActivity(intent);
                                        }

                                    }

                                }
                            });

                }
            }
        });

        //打开带标题栏的网页
        mBridgeWebView.registerHandler("startTitleLink", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                // Opens the given address through startWebActServer1 with both flags set to true.
                // The data is not checked here.
                StartUtil.INSTANCE.startWebActServer1(getActivity(), data, true, true);

            }
        });


        //打开党课
        mBridgeWebView.registerHandler("openDkt", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                AppLauncher.openClassroomPage(getActivity());
            }
        });

        //打开掌上图书馆
        mBridgeWebView.registerHandler("openSztsg", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                AppActions.openLibraryApp(getActivity());
            }
        });


        //新开网页
        mBridgeWebView.registerHandler("openNewWeb", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback function) {
                try {
                    JSONObject object = new JSONObject(data);
                    // The value of "titleName" is not used, but getString throws when the key is
                    // missing. Data without "titleName" is therefore rejected and nothing opens.
                    object.getString("titleName");
                    String url = object.getString("url");
                    StartUtil.INSTANCE.startWebAct(getActivity(), url, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Page scripts reach AndroidInterface under the name "android". This is skipped when
        // AgentWeb has not been built.
        if (null != mAgentWeb) {
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity()));

        }

    }

    public void popwshow() {
        //位置
        PermissionsPop beseInfoPopupView = new PermissionsPop(getActivity(), "位置权限使用说明", "根据你的位置使用导航功能，允许后，你可以随时通过手机系统设置对授权进行管理。");
        popupViews = new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .animationDuration(100)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(beseInfoPopupView).show();


    }

    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        // Hook that subclasses may override. The chrome middleware is kept in a field as well as
        // returned to the AgentWeb builder.
        return mMiddleWareWebChrome = new MiddlewareChromeClient() {

        };
    }

    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        return mMiddleWareWebClient = new MiddlewareWebViewClient() {
            @Override
            @RequiresApi(api = 23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors reach the superclass, and an error code of -1
                // (WebViewClient.ERROR_UNKNOWN) is dropped as well. Sub-resource failures
                // therefore never bring up the main-frame error page.
                if (request.isForMainFrame()) {
                    if (error.getErrorCode() != -1) {
                        super.onReceivedError(view, request, error);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "MiddlewareWebClientBase#shouldOverrideUrlLoading url:" + url);
                // Logs the URL and returns exactly the superclass decision.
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
        };
    }

    @ColorInt
    protected int getIndicatorColor() {
        return Color.WHITE;
    }

    protected int getIndicatorHeight() {
        return -1;
    }


    /**
     * Resolves the theme's colorPrimary and returns its raw data, which overwrites the initial -1.
     * It needs the fragment to be attached to an activity.
     */
    public int getColorPrimary() {
        int colorPrimary = -1;
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        colorPrimary = typedValue.data;
        return colorPrimary;
    }


    public IAgentWebSettings getSettings() {
        // Settings that replace AgentWeb's default downloader. The inner mAgentWeb field is filled
        // by bindAgentWebSupport, and setDownloader reads its permission interceptor, so the bind
        // call has to happen first.
        return new AbsAgentWebSettings() {

            private AgentWeb mAgentWeb;

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                return super.setDownloader(webView,
                        new DefaultDownloadImpl(getActivity(),
                                webView,
                                mAgentWeb.getPermissionInterceptor()) {

                            @Override
                            protected ResourceRequest createResourceRequest(String url) {

                                // Each download shows the quick progress indicator, opens
                                // automatically when done without an MD5 check, retries up to 5
                                // times and sets a block time limit of 100000 ms.
                                return DownloadImpl.getInstance(getContext())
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
                                // The listener methods only delegate to the adapter, so download
                                // behavior is the library's default. They are the place to add
                                // progress or result handling.
                                request.enqueue(new DownloadListenerAdapter() {
                                    @Override
                                    @DownloadingListener.MainThread
                                    public void onProgress(String url, long loaded, long length, long usedMillis) {
                                        super.onProgress(url, loaded, length, usedMillis);
                                    }


                                    @Override
                                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                                        return super.onResult(throwable, path, url, extra);
                                    }

                                    @Override
                                    public void onStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength, Extra extra) {
                                        super.onStart(url, userAgent, contentDisposition, mimeType, contentLength, extra);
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

    @Nullable
    protected WebView getWebView() {
        // Hands the bridge-enabled view to the AgentWeb builder. It is null until onViewCreated
        // creates it.
        return mBridgeWebView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root of this layout is later cast to LinearLayout in onViewCreated, so it has to
        // stay a LinearLayout.
        return inflater.inflate(R.layout.fragment_agentweb_fuwu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar shows only when the IS_SHOW_TOOLBAR argument is true. Missing arguments hide
        // it.
        boolean IS_SHOW_TOOLBARs = getArguments() != null && getArguments().getBoolean(IS_SHOW_TOOLBAR, false);
        if (IS_SHOW_TOOLBARs) {
            view.findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        }
        // The BridgeWebView has to exist before the builder runs, because getWebView and
        // getWebViewClient both reference it.
        mBridgeWebView = new BridgeWebView(getActivity());
        // Builds AgentWeb with strict security checks, a custom error page, the middleware
        // clients, and an ask-first dialog before handing a link to another app. go() starts
        // loading the address from getUrl().
        mAgentWeb =
                AgentWeb.with(this)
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
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                        .createAgentWeb()
                        .ready()
                        .go(getUrl());
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        // Wide viewport plus overview mode lets pages with a viewport meta tag fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Turns on AgentWeb's debug mode only in debuggable builds.
        if (AppUtils.isAppDebug()) {
            com.just.agentweb.AgentWebConfig.debug();
        }
        // initView and javainterface run only after AgentWeb exists. The bridge handlers and the
        // "android" object need mBridgeWebView and mAgentWeb in place.
        initView(view);
        javainterface();
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    }


    private WebViewClient getWebViewClient() {
        // Wraps the default client so the jsbridge client sees every URL first. It consumes the
        // bridge's own message URLs and injects its script when a page finishes, and any URL it
        // does not consume falls through to normal handling.
        return new WebViewClient() {
            com.github.lzyzsd.jsbridge.BridgeWebViewClient mBridgeWebViewClient = new com.github.lzyzsd.jsbridge.BridgeWebViewClient(mBridgeWebView);

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBridgeWebViewClient.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        };
    }

    @Override
    public void onResume() {
        // Resumes the web view's timers and rendering through AgentWeb before the fragment's own
        // resume.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // The web cache is cleared on every pause, so returning to the page reloads resources from
        // the network.
        toCleanWebCache();
        super.onPause();

    }


    /**
     * For the host activity to call with key events. It returns true when AgentWeb consumed the
     * key, for example by stepping back in the web history.
     */
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        return mAgentWeb.handleKeyEvent(keyCode, event);

    }

    @Override
    public void onDestroyView() {
        // 停止定位
        if (amapLocationUtil != null) {
            amapLocationUtil.destroyLocation();
        }
        mAgentWeb.getWebLifeCycle().onDestroy();
        // Undoes the registration made in initView, so FileCompressor no longer calls into a
        // fragment whose view is gone.
        FileCompressor.getInstance().unregisterFileCompressEngine(this);
        super.onDestroyView();
    }

    private void showPoPup(View v) {
        // The menu is built once and stays anchored to the view from the first click.
        if (mPopupMenu == null) {
            mPopupMenu = new PopupMenu(getActivity(), v);
            mPopupMenu.inflate(R.menu.toolbar_menu);
            mPopupMenu.setOnMenuItemClickListener(mOnMenuItemClickListener);
        }
        mPopupMenu.show();
    }


    private void toCleanWebCache() {
        if (mAgentWeb != null) {
            // Does nothing before AgentWeb has been created.
            mAgentWeb.clearWebCache();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean onBackPressed() {
        // Returns true when the web view went back one page, and false when the history is empty,
        // leaving the host to close.
        return mAgentWeb.back();
    }

    private static String byte2FitMemorySize(final long byteNum) {
        // Scales by powers of 1024 to one decimal in the default locale. For example, 1536 gives
        // "1.5KB" and 3000000 gives "2.9MB". Negative input returns a warning string instead of a
        // size.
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

    private void openGaoDeMap(String name, Double longitude, Double latitude) {
        // Navigation is attempted only when the package checked here is installed; otherwise a
        // toast is shown. Latitude is passed before longitude, which is the reverse of this
        // method's parameter order.
        if (MapUtil.isGdMapInstalled(getActivity(), "com.autonavi.minimap")) {
            //高德地图
            MapUtil.openGaoDeNavi(getActivity(), 0, 0, null, latitude, longitude, name);
        } else {
            ToastUtils.showLong("尚未安装高德地图");
        }
    }

    /**
     * Set by the userLnglats1 handler and stopped in onDestroyView.
     */
    private AmapLocationUtil amapLocationUtil;


}
