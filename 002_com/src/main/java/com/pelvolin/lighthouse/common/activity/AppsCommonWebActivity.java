/*
 * Opens a URL passed in the launch bundle in a ZWebView, optionally through a login redirect.
 * onCreate builds the view with initView, reads url, title, flags and id from mBundle, and only
 * then configures and loads the web view in initWebView. With no url it shows a toast and
 * finishes. initWebView enables storage and geolocation, attaches the "android" JavaScript object
 * and the JS bridge, and registers getUserInfo and popWebView so page scripts can read the user's
 * profile JSON or close the screen. A back press leaves a full-screen video first, then walks the
 * web history, then closes the activity.
 */
package com.pelvolin.lighthouse.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.common.util.KeyBoardListener;
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlWeb;
import com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;
import com.zcolin.gui.webview.jsbridge.DefaultHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的通过webView打开指定的url
 */
@ActivityParam(isAnalyzeAutoStart = false, isShowToolBar = false)
public class AppsCommonWebActivity extends BaseActivity {

    /**
     * Assigned in initView during onCreate and torn down in onDestroy, which checks for null
     * before touching it.
     */
    private ZWebView webView;
    private String url;
    private String title;
    /**
     * Read from the bundle key "id". The value "SWGK" loads the raw URL without the login
     * redirect, and it makes a back press call close().
     */
    private String app_id;
    private boolean isKeyboardListener;
    private boolean isNeedLogin;
    private Handler handler = new Handler();
    /**
     * Set only when isImmerse() is true, so every use, including the video full-screen listener,
     * checks it for null.
     */
    private View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built before the bundle is read, so initView cannot depend on url or any of
        // the flags.
        setContentView(initView());
        url = mBundle.getString("url");
        title = mBundle.getString("title");
        isNeedLogin = mBundle.getBoolean("isneedlogin");
        isKeyboardListener = mBundle.getBoolean("iskeyboardlistener"); // 让软键盘弹出的时候 不要挡住屏幕
        app_id = mBundle.getString("id");
        // A missing url counts as a bad launch: a toast, then finish, and the web view is never
        // configured or loaded.
        if (url != null) {
            initWebView();
            if (isKeyboardListener) {
                new KeyBoardListener(this).init();
            }

        } else {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面计时统计
        AnalyzeUtil.onPageStart(title);
    }

    @Override
    protected void onPause() {
        // 页面计时统计结束
        AnalyzeUtil.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent first, then stopped, has JavaScript disabled, is
        // cleared and finally destroyed, so destroy runs on a view no longer in the hierarchy.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    private View initView() {
        // Inflated with a null parent, so the XML root's layout params are not applied. The
        // immersive branch below may wrap it.
        View webViewLay = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) webViewLay.findViewById(R.id.webView);

        //支持沉浸式
        View contentView = webViewLay;
        if (isImmerse()) {
            // A strip as tall as the status bar sits above the web layout in a vertical
            // LinearLayout. For example, with a 72 px status bar the strip is 72 px tall and
            // MATCH_PARENT wide.
            int height = ScreenUtil.getStatusBarHeight(this);
            statusBarView = new TextView(mActivity);
            statusBarView.setBackgroundResource(R.color.colorPrimary);

            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            linearLayout.addView(statusBarView, params);
            linearLayout.addView(webViewLay);
            contentView = linearLayout;
        }
        return contentView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        //解决webView无法使用geolocation的问题
        WebSettings webSettings = webView.getSettings();
        //启用数据库
        webSettings.setDatabaseEnabled(true);
        // getDir returns the app-private "database" directory, creating it if absent. Its path
        // becomes the geolocation database path.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(dir);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);

        // 不需要放大webview
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件
        // setMixedContentMode exists only from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setSupportAutoZoom();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不保存密码
        webView.getSettings().setSavePassword(false);
        // 视频全屏接口
        webView.setSupportVideoFullScreen(mActivity);

        // Removes these three names from the page's script scope. The only object added afterwards
        // is "android".
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setDefaultHandler(new DefaultHandler());

        // Page scripts reach a JavaScriptInterface built with this activity as the global android.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "android");

        // While a video is full screen, the immersive status strip is hidden. It is restored when
        // the video leaves full screen.
        webView.setCustomViewShowStateListener(new ZVideoFullScreenWebChromeClient.CustomViewShowStateListener() {
            @Override
            public void show() {
                if (statusBarView != null) {
                    statusBarView.setVisibility(View.GONE);
                }
            }

            @Override
            public void hide() {
                if (statusBarView != null) {
                    statusBarView.setVisibility(View.VISIBLE);
                }
            }
        });

        // 设置jsBridge
        webView.setSupportJsBridge();
        // Builds {"org_code":"<code>"} and sends it to the page's appLogin handler before the URL
        // loads. The reply is ignored. The "" + prefix turns a null org code into the text null.
        String s = String.format("{\"org_code\":\"%s\"}", "" + UserMgr.getOrgCode());
        webView.callHandler("appLogin", s, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

        // When login is needed, the target URL is percent-encoded and appended to
        // BASE_WEB_LONGIN_URL, and the SSO token is sent as x-auth-token. For example, a?b=1
        // becomes BASE_WEB_LONGIN_URL + a%3Fb%3D1.
        if (isNeedLogin) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("x-auth-token", UserMgr.getSSOAccessTokenFromeFile());
            if ("SWGK".equals(app_id)) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(HttpUrlWeb.BASE_WEB_LONGIN_URL + android.net.Uri.encode(url), extraHeaders);
            }
        } else {
            webView.loadUrl(url);
        }

        // Answers the page with the profile JSON built by getJsonObject.
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(getJsonObject());
            }
        });

        // Lets the page close this screen. The callback function is never answered.
        webView.registerHandler("popWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }

    /**
     * 在主线程中执行返回操作
     */
    public void goBack() {
        // handler is created in a field initializer, so it is bound to the thread that built the
        // activity. Posting to it runs onBackPressed there even when goBack is called from another
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    /**
     * (供js调用)关闭页面
     */
    @JavascriptInterface
    public void close() {
        // Marked for JavaScript access. It finishes the activity through mActivity.
        mActivity.finish();
    }

    @Override
    public void onBackPressed() {
        if ("SWGK".equals(app_id)) {//事务公开
            close();
        }

        // Going by its use here, hideCustomView returns true when it closed a full-screen video,
        // and then that is all the press does. Otherwise the press goes back in web history, or
        // falls through to the default back behaviour.
        if (!webView.hideCustomView()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Builds the profile from UserMgr. publishMonth and examType are always empty strings, and
     * sourceClient is always android. Any failure, whether a JSONException or anything else,
     * returns the keys added so far, at worst {}.
     */
    private String getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                jsonObject.put("userId", UserMgr.getHash());
                jsonObject.put("name", UserMgr.getName());
                jsonObject.put("orgName", UserMgr.getBranchName());
                jsonObject.put("orgId", UserMgr.getOrgId());
                jsonObject.put("orgCode", UserMgr.getOrgCode());
                jsonObject.put("avatar", UserMgr.getUserImage());
                jsonObject.put("sourceClient", "android");
                jsonObject.put("phone", UserMgr.getPhone());
                jsonObject.put("publishMonth", "");
                jsonObject.put("examType", "");
                jsonObject.put("latitude", UserMgr.getLatitude());
                jsonObject.put("longitude", UserMgr.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {

        }
        return jsonObject.toString();
    }
}
