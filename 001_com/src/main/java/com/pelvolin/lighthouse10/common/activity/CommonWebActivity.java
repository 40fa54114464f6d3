/*
 * Hosts a full-screen web page in a ZWebView and gives it a small JavaScript bridge. onCreate
 * builds the content view, which may have a colored strip at the top the height of the status bar.
 * It then reads the page url and title from mBundle, configures the WebView, sends the org code to
 * the page and loads the url. The page can ask for the signed-in user's profile, which is returned
 * only while the current page matches the launch url, or ask the activity to close. Page
 * statistics start in onResume and end in onPause, and onDestroy detaches and destroys the
 * WebView.
 */
package com.pelvolin.lighthouse10.common.activity;

import android.content.Context;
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

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.util.WebHandlerUtil;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

import app.launch.UserSession;

import app.util.KeyboardHeightObserver;
import app.util.PageStatistics;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import hybrid.JsBridgeInterface;

import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.BridgeHandler;
import jsbridge.JsCallback;
import jsbridge.WebDefaultHandler;

@ActivityParam(isShowToolBar = false, isAnalyzeAutoStart = false)
public class CommonWebActivity extends BaseActivity {

    private ZWebView webView;
    private String url;
    private String pageTitle;

    private View statusBarView;
    private Handler handler;
    private String type;
    private boolean analyzeEnabled;

    public CommonWebActivity() {
        handler = new Handler();

    }

    /**
     * Gathers the signed-in user's details from UserSession into one JSON string for the page;
     * sourceClient is fixed to "android", and publishMonth and examType are always sent empty. The
     * return sits in finally, so a JSONException only prints its trace and the caller still gets
     * the object with the keys put so far.
     */
    private String buildUserInfoJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserSession.getUserId());
            json.put("name", UserSession.getRealName());
            json.put("orgName", UserSession.getOrgName());
            json.put("orgId", UserSession.getOrgId());
            json.put("orgCode", UserSession.getOrgCode());
            json.put("avatar", UserSession.getPhotoUrl());
            json.put("sourceClient", "android");
            json.put("phone", UserSession.getPhone());
            json.put("publishMonth", "");
            json.put("examType", "");
            json.put("latitude", UserSession.getLatitude());
            json.put("longitude", UserSession.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return json.toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to exist before setupWebView runs, because createContentView is
        // what assigns webView.
        this.setContentView(createContentView());

        url = mBundle.getString("url");//传递的url
        pageTitle = mBundle.getString("title");

        // Only a missing url ends the activity, and an empty string is still loaded. Returning
        // here keeps setupWebView from running with a null url.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        setupWebView();

        if (analyzeEnabled) {
            new KeyboardHeightObserver(this).attach();
        }
    }

    @Override
    protected void onPause() {
        // Pairs with onPageStart in onResume under the same title, so each period the page is
        // visible is reported as one page view.
        PageStatistics.onPageEnd(pageTitle);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(pageTitle);
    }


    /**
     * Inflates the WebView layout. When isImmerse() is true, the layout goes into a vertical
     * LinearLayout under a TextView that is as tall as the status bar and filled with the primary
     * color; otherwise the inflated view is returned as it is. Either way webView is assigned
     * here.
     */
    private View createContentView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = view.findViewById(R.id.webView);
        if (isImmerse()) {
            int statusHeight = ScreenUtil.getStatusBarHeight(this);
            // statusBarView stays null when the page is not immersive, which is why the
            // custom-view listener checks it before use.
            statusBarView = new TextView(mActivity);
            statusBarView.setBackgroundResource(R.color.colorPrimary);
            LinearLayout ll = new LinearLayout(mActivity);
            ll.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            ll.addView(statusBarView, params);
            ll.addView(view);
            return ll;
        }
        return view;
    }

    /**
     * Applies the WebView settings, removes three named JavaScript interfaces, and installs the
     * default bridge handler and the "android" interface. It then sends appLogin with the org
     * code, loads the url, and only after that adds the getUserInfo and popWebView handlers.
     */
    public void setupWebView() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setDatabaseEnabled(true);
        // The app-private "database" directory is reused as the geolocation database path.
        String appCachePath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用地理定位
        mWebSettings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        mWebSettings.setGeolocationDatabasePath(appCachePath);
        mWebSettings.setDomStorageEnabled(true);

        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBlockNetworkImage(false);
        //设置自适应屏幕，两者合用
        mWebSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setAllowFileAccess(true);

        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all of them.
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.l();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //禁用密码保存
        webView.getSettings().setSavePassword(false);
        webView.p(mActivity);

        // These three names are removed so that, of the named interfaces, only the ones added
        // below can be reached from page script.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        BridgeHandler defaultHandler = new WebDefaultHandler();
        webView.setDefaultHandler(defaultHandler);

        webView.addJavascriptInterface(new JsBridgeInterface(this), "android");

        // While a custom view is shown, the status-bar strip is set to GONE so the custom view
        // gets that space, and it becomes visible again on hide.
        webView.setCustomViewShowStateListener(new com.zcolin.gui.webview.a_2.a_3() {
            @Override
            public void hide() {
                if (statusBarView != null) {
                    statusBarView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void show() {
                if (statusBarView != null) {
                    statusBarView.setVisibility(View.GONE);
                }
            }
        });
        webView.n();
        // The org code is joined with "", so a null becomes the text "null" instead of throwing;
        // for org code "A01" the param is {"org_code":"A01"}.
        String param = String.format("{\"org_code\":\"%s\"}", UserSession.getOrgCode() + "");
        // The reply callback has an empty body, so whatever the page answers to appLogin is
        // ignored.
        webView.b("appLogin", param, new JsCallback() {
            @Override
            public void onCallBack(String varJson) {

            }
        });

        webView.loadUrl(url);

        webView.i("getUserInfo", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                // Profile JSON is sent only when WebHandlerUtil.isHomeHost accepts the current
                // page url against the launch url; otherwise the page receives the empty object
                // "{}".
                jsCallback.onCallBack(WebHandlerUtil.isHomeHost(webView.getUrl(), url) ? buildUserInfoJson() : "{}");
            }
        });
        webView.i("popWebView", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                // Lets the page end the activity, with the same result as the close method below.
                finish();
            }
        });
    }

    /**
     * Finishes the activity through mActivity. The annotation lets JavaScript call this method
     * when the object carrying it is added to a WebView as a JavaScript interface, and
     * onBackPressed also calls it directly.
     */
    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    /**
     * When webView.j() returns true, the press ends here. Otherwise back walks the WebView history
     * and leaves the activity only once canGoBack is false.
     */
    @Override
    public void onBackPressed() {
        if ("SWGK".equals(type)) {
            close();
        }
        if (webView.j()) return;

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {

        // The WebView is taken out of its parent first so the view tree no longer holds it.
        // Loading is then stopped, JavaScript turned off, and history and child views cleared
        // before destroy() releases it.
        if (webView != null) {
            ViewParent viewParent = webView.getParent();
            if (null != viewParent) {
                ((ViewGroup) viewParent).removeView(webView);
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

}
