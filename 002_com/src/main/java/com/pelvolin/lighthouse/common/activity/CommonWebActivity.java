/*
 * Hosts a full-screen web page whose url and title arrive in the activity bundle, and connects it
 * to native code through a JS bridge and a JavaScript interface named "android". onCreate builds
 * the view first, so the web view exists before the url is checked. initWebView then configures
 * settings, sends the org code to the page, loads the url and registers bridge handlers. A back
 * press first closes full-screen video, then walks the web history, then leaves the activity. The
 * status bar spacer made in initView is shared with the full-screen listener, which hides and
 * restores it.
 */
package com.pelvolin.lighthouse.common.activity;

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
import com.pelvolin.lighthouse.common.util.WebHandlerUtil;
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;
import com.zcolin.gui.webview.jsbridge.DefaultHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Automatic analytics start and the toolbar are turned off; page tracking is reported by hand in
 * onResume and onPause using the title.
 */
@ActivityParam(isAnalyzeAutoStart = false, isShowToolBar = false)
public class CommonWebActivity extends BaseActivity {

    /**
     * Both are read from mBundle in onCreate; url is also the reference that getUserInfo compares
     * the current page against.
     */
    private String     url, title;
    private boolean    isNeedLogin;
    /**
     * Set only when isImmerse() is true and null otherwise, which is why every use of it is
     * null-checked.
     */
    private View       statusBarView;
    private ZWebView   webView;
    private String     app_id;
    private boolean    isKeyboardListener;
    /**
     * Created when the activity is constructed, so posted runnables run on the UI thread's looper.
     */
    private Handler    handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before the bundle is read because initView is what assigns webView, so
        // onDestroy still has a web view to tear down even when a missing url ends the activity
        // early.
        setContentView(initView());

        url = mBundle.getString("url");
        title = mBundle.getString("title");
        // A missing url is treated as a caller error: the user sees a toast and initWebView is
        // skipped.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initWebView();

        if (isKeyboardListener) {//监听键盘
            new KeyBoardListener(this).init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyzeUtil.onPageStart(title);
    }

    @Override
    protected void onPause() {
        AnalyzeUtil.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is detached from its parent before destroy so the view hierarchy no
            // longer holds it.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            // Loading is stopped and JavaScript disabled before destroy so no page script keeps
            // running while the activity finishes.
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
        View webViewLay = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = webViewLay.findViewById(R.id.webView);

        View contentView;
        // Immersive mode draws under the status bar, so a primary-coloured view exactly the status
        // bar's height is stacked above the page to keep content below it.
        if (isImmerse()) {//沉浸式
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);

            statusBarView = new TextView(mActivity);
            statusBarView.setBackgroundResource(R.color.colorPrimary);

            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            linearLayout.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            linearLayout.addView(webViewLay);
            contentView = linearLayout;
        } else {
            contentView = webViewLay;
        }
        return contentView;
    }

    public void initWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        // Geolocation data is kept in the app-private "database" directory returned by getDir.
        final String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode only exists from Lollipop on; compatibility mode lets an https
            // page load some http resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setSupportAutoZoom();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSavePassword(false);

        webView.setSupportVideoFullScreen(mActivity);
        // Drops objects that some system WebView versions expose under these names, so pages see
        // only the interfaces added here.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setDefaultHandler(new DefaultHandler());
        webView.addJavascriptInterface(new JavaScriptInterface(this), "android");
        // While a video plays full screen the status bar spacer is hidden, and it is shown again
        // on exit; the null checks cover the non-immersive layout.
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

        //初使化 JSBridge
        webView.setSupportJsBridge();
        // Appending "" turns a null org code into the text "null"; for org code A01 the payload is
        // {"org_code":"A01"}.
        String orgCode = String.format("{\"org_code\":\"%s\"}", UserMgr.getOrgCode() + "");
        // Sent before loadUrl with an empty callback, so any reply from the page is ignored.
        webView.callHandler("appLogin", orgCode, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
        webView.loadUrl(url);

        //JSbridge 调原生方法
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // User details are returned only when WebHandlerUtil.isHomeHost accepts the
                // current url against the initial one; any other page gets an empty JSON object.
                function.onCallBack(WebHandlerUtil.isHomeHost(webView.getUrl(), url) ? getJsonObject() : "{}");
            }
        });
        webView.registerHandler("popWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Lets the page close the whole activity instead of navigating back.
                finish();
            }
        });
    }

    public void goBack(){
        // Posting to handler moves onBackPressed onto the UI thread, so goBack can be called from
        // other threads.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    /**
     * Callable from page script wherever this object is exposed; it finishes the activity directly
     * and skips back handling.
     */
    @JavascriptInterface
    public void close(){
        mActivity.finish();
    }

    @Override
    public void onBackPressed() {
        // For app id SWGK the activity is finished, but the checks below still run in the same
        // call.
        if ("SWGK".equals(app_id)) {
            close();
        }

        // hideCustomView reports whether a full-screen view was open; if one was, closing it uses
        // up this back press.
        if (!webView.hideCustomView()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    private String getJsonObject(){
        JSONObject jsonObject = new JSONObject();
        try{
            // In org.json, putting a null value removes the key, so a missing string field is
            // absent from the result rather than null.
            jsonObject.put("userId", UserMgr.getHash());
            jsonObject.put("name",UserMgr.getName());
            jsonObject.put("orgName",UserMgr.getBranchName());
            jsonObject.put("orgId",UserMgr.getOrgId());
            jsonObject.put("orgCode",UserMgr.getOrgCode());
            jsonObject.put("avatar", UserMgr.getUserImage());
            jsonObject.put("sourceClient","android");
            jsonObject.put("phone", UserMgr.getPhone());
            // These two keys are always sent as empty strings.
            jsonObject.put("publishMonth","");
            jsonObject.put("examType","");
            jsonObject.put("latitude", UserMgr.getLatitude());
            jsonObject.put("longitude",UserMgr.getLongitude());

        } catch (JSONException e){
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return jsonObject.toString(); 
    }
}
