/*
 * Hosts a web page in a ZWebView with a JavaScript bridge that can return the user's profile or
 * hash, start a share, or close the activity. onCreate reads the url, the title, the "isneedlogin"
 * and "iskeyboardlistener" flags, and an id from mBundle, and finishes if the url is missing. It
 * then sets the toolbar title and configures the WebView. When login is needed, the url is treated
 * as a path on ApiConfig.BASE_URL and sent with the session token in an "x-auth-token" header,
 * except for id "SWGK", which loads the url as given. Statistics follow onResume and onPause, and
 * onDestroy tears the WebView down.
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

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.zcolin.gui.webview.ZWebView;

import app.launch.ShareHelper;
import app.launch.UserSession;

import app.util.KeyboardHeightObserver;
import app.util.PageStatistics;

import com.pelvolin.frame.util.ToastUtil;

import api3.LorlevexApiRequests;

import com.pelvolin.frame.http.response.ZResponse;

import config.ApiConfig;

import hybrid.JsBridgeInterface;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.BridgeHandler;
import jsbridge.JsCallback;
import jsbridge.WebDefaultHandler;

@ActivityParam(isAnalyzeAutoStart = false)
public class GbXXCommonWebActivity extends BaseActivity {

    private ZWebView webView;

    private View statusBarView;

    private Handler handler;
    private boolean keyboardListener;
    private boolean needLogin;// 是否需要登录
    private String id;
    private String url;
    private String pageTitle;

    public GbXXCommonWebActivity() {
        handler = new Handler();

    }

    /**
     * Builds the profile JSON from UserSession, with sourceClient fixed to "android" and
     * publishMonth and examType empty. Because the return is in finally, a JSONException still
     * yields the object holding the keys put before the failure.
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
        this.setContentView(createContentView());

        url = mBundle.getString("url");//传递的url
        pageTitle = mBundle.getString("title");
        // The two flags decide which load path setupWebView takes and whether a
        // KeyboardHeightObserver is attached after setup.
        needLogin = mBundle.getBoolean("isneedlogin");
        keyboardListener = mBundle.getBoolean("iskeyboardlistener");
        id = mBundle.getString("id");
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        setToolbarTitle(pageTitle);
        setupWebView();

        // Attached only after setupWebView has started the page load.
        if (keyboardListener) {
            new KeyboardHeightObserver(this).attach();
        }
    }

    @Override
    protected void onPause() {
        PageStatistics.onPageEnd(pageTitle);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(pageTitle);
    }


    private View createContentView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = view.findViewById(R.id.webView);
        return view;
    }

    public void setupWebView() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setDatabaseEnabled(true);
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

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //禁用密码保存
        webView.getSettings().setSavePassword(false);
        webView.p(mActivity);

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        BridgeHandler defaultHandler = new WebDefaultHandler();
        webView.setDefaultHandler(defaultHandler);

        webView.addJavascriptInterface(new JsBridgeInterface(this), "android");

        // statusBarView is never assigned in this class, so both callbacks find it null and change
        // nothing.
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
        // The org code is joined with "", so a null turns into "null"; for org code "A01" the
        // param is {"org_code":"A01"}. The page's reply is ignored because the callback is empty.
        String param = String.format("{\"org_code\":\"%s\"}", UserSession.getOrgCode() + "");
        webView.b("appLogin", param, new JsCallback() {
            @Override
            public void onCallBack(String varJson) {

            }
        });
        // Example: with needLogin true, id "NEWS" and url "/page", the request goes to
        // ApiConfig.BASE_URL + "/page" with x-auth-token set to the session token. With id "SWGK",
        // the header map is built but the bare url is loaded without it.
        if (needLogin) {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("x-auth-token", UserSession.getToken());
            if ("SWGK".equals(id)) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(ApiConfig.BASE_URL + url, extraHeaders);
            }
        } else {
            webView.loadUrl(url);
        }


		webView.i("getUserInfo", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                // Here the profile goes to any page, with no check of the current url.
                jsCallback.onCallBack(buildUserInfoJson());
            }
        });
		webView.i("getUserHash", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {

                // Replies with UserSession.getUserHash() as the raw string, not wrapped in JSON.
                jsCallback.onCallBack(UserSession.getUserHash());
            }
        });
        webView.i("shareLorleVex", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                // The share opens only after getShareInfo succeeds, but the reply bean's contents
                // are not read: title, text and link go in empty and the image link is fixed. On
                // failure the server message is shown as a short toast.
                LorlevexApiRequests.getShareInfo(new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanLorlevex baseReplyBean) {
                        ShareHelper.shareWithoutQqAndQzone(mActivity, "", "", "", "https://cdn.example/images/2020/06/30/d6ac1131-fb9c-427c-831a-cda751990d4c.PNG");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.toastShort(msg);
                    }
                });
            }
        });
        webView.i("popWebView", new BridgeHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                finish();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    /**
     * For id "SWGK", back closes the activity at once, whatever the page history. Otherwise, when
     * webView.j() returns true the press ends here; if not, history is walked before the base
     * handler runs.
     */
    @Override
    public void onBackPressed() {
        if ("SWGK".equals(id)) {
            close();
            return;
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

        // Detaches the view, then stops loading, turns off JavaScript, clears history and child
        // views, and destroys it.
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
