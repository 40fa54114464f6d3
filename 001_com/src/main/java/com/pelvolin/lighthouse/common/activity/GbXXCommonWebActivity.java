/*
 * Shows a web page inside a ZWebView and links it to the signed-in user. onCreate inflates the
 * layout, reads the address, title, login flag, keyboard flag and page id from mBundle, and
 * finishes with a toast when no address was passed; otherwise it sets the toolbar title and runs
 * initWebView. initWebView configures storage, location and mixed content, installs a
 * JavaScriptInterface as android plus the jsbridge, sends appLogin, loads the page and registers
 * four bridge handlers served by the nested classes. Each nested class holds this activity to
 * reach its window, user data or finish. onPause and onResume report the title to PageStatistics,
 * and onDestroy tears the web view down.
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
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import app.util.KeyboardHeightObserver;
import app.util.PageStatistics;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import app.launch.ShareHelper;
import app.launch.UserSession;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient;
import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;
import com.zcolin.gui.webview.jsbridge.DefaultHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

@ActivityParam(isAnalyzeAutoStart = false)
public class GbXXCommonWebActivity extends BaseActivity {

    /**
     * Value of the id extra; the value SWGK changes both how the page is loaded and what back
     * does.
     */
    private String pageId;
    private String url;
    private String title;
    /**
     * When true, initWebView sends the session token as an x-auth-token header, except for the
     * SWGK page.
     */
    private boolean needLogin;
    /**
     * When true, onCreate attaches a KeyboardHeightObserver, after the web view is set up.
     */
    private boolean needKeyboardListener;
    /**
     * Set by createContentView, which onCreate runs before anything else, so initWebView,
     * onBackPressed and onDestroy find it set.
     */
    private ZWebView webView;
    private Handler handler = new Handler();
    View rootView;

    /**
     * Builds the JSON text returned to the page's getUserInfo call: nine values come from
     * UserSession, sourceClient is always android, and publishMonth and examType are sent as empty
     * strings. The return sits in the finally block, so after a JSONException the stack trace is
     * printed and the keys put before it are still returned.
     */
    final String getUserInfoJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserSession.getUserId());
            jsonObject.put("name", UserSession.getName());
            jsonObject.put("orgName", UserSession.getOrgName());
            jsonObject.put("orgId", UserSession.getOrgId());
            jsonObject.put("orgCode", UserSession.getOrgCode());
            jsonObject.put("avatar", UserSession.getAvatar());
            jsonObject.put("sourceClient", "android");
            jsonObject.put("phone", UserSession.getPhone());
            jsonObject.put("publishMonth", "");
            jsonObject.put("examType", "");
            jsonObject.put("latitude", UserSession.getLatitude());
            jsonObject.put("longitude", UserSession.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return jsonObject.toString();
        }
    }

    /**
     * Inflates the layout with no parent and keeps the ZWebView found in it; onCreate passes the
     * returned root to setContentView.
     */
    private View createContentView() {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) inflate.findViewById(R.id.webView);
        return inflate;
    }

    @SuppressWarnings("deprecation")
    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDatabaseEnabled(true);
        // Path of the app's private directory named database; it becomes the geolocation database
        // path two lines below.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dir);
        settings.setDomStorageEnabled(true);
        //设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);

        // setMixedContentMode exists from API 21 on; compatibility mode lets an HTTPS page load
        // some HTTP content.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置密码不保存
        webView.getSettings().setSavePassword(false);

        webView.setSupportVideoFullScreen(mActivity);
        // Removes three interface names that older system WebViews register on their own, so page
        // scripts reach Java only through the objects added below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //WebView默认的handler的javascript回调js
        webView.setDefaultHandler(new DefaultHandler());
        //javascript调用java的桥梁事件
        webView.addJavascriptInterface(new JavaScriptInterface(this), "android");
        //视频全屏监听
        webView.setCustomViewShowStateListener(new CustomViewStateListener(this));
        // Turns on the jsbridge; the appLogin call and the registerHandler calls below go through
        // it.
        webView.setSupportJsBridge();

        //调用app登陆
        String userUnit = String.format("{\"org_code\":\"%s\"}", UserSession.getOrgCode() + "");
        // Sends the org code to the page's appLogin handler as {"org_code":"..."}; a null code is
        // sent as the text null. AppLoginCallback ignores the answer.
        webView.callHandler("appLogin", userUnit, new AppLoginCallback(this));
        if (needLogin) {//是否需传token登陆
            Map<String, String> tokenMap = new HashMap<>();
            tokenMap.put("x-auth-token", UserSession.getToken());
            // The SWGK page is loaded directly even when login is asked for, so no token header
            // goes with it.
            if ("SWGK".equals(pageId)) {
                webView.loadUrl(url);
            } else {
                // Any other page goes through the SSO login address, with the page address
                // URL-encoded as the web_url parameter and the token in the request header.
                webView.loadUrl("https://sso.portal.example/sso/login?web_url=" + android.net.Uri.encode(url), tokenMap);
            }
        } else {
            webView.loadUrl(url);
        }


        //获取用户信息给h5使用
        webView.registerHandler("getUserInfo", new UserInfoCallback(this));
        // Answers with UserSession.getUserHash() and ignores the data sent by the page.
        webView.registerHandler("getUserHash", new UserHashCallback(this));
        //分享网络课堂
        webView.registerHandler("shareLorleVex", new ShareLorleVexCallback(this));
        //关闭当前界面
        webView.registerHandler("popWebView", new PopWebViewCallback(this));

    }

    /**
     * Finishes the screen; onBackPressed calls it for the SWGK page.
     */
    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    /**
     * Back first leaves a full-screen video, then steps back in the page history, and only when
     * neither applies leaves through the base class. For SWGK, close() is called first and the
     * same steps still run after it.
     */
    @Override
    public void onBackPressed() {
        if ("SWGK".equals(pageId)) {
            close();
        }
        if (!webView.hideCustomView()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        url = mBundle.getString("url");
        title = mBundle.getString("title");
        needLogin = mBundle.getBoolean("isneedlogin");
        needKeyboardListener = mBundle.getBoolean("iskeyboardlistener");
        pageId = mBundle.getString("id");
        // Without a url nothing is loaded: a toast is shown and the screen finishes before the
        // title, web view and keyboard observer are set up.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        setToolbarTitle(title);
        initWebView();
        if (needKeyboardListener) {
            new KeyboardHeightObserver(this).attach();
        }
    }

    /**
     * Removes the web view from its parent first, then stops loading, turns off JavaScript, clears
     * history, drawing and child views, and destroys it, all before the base class's onDestroy.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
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

    @Override
    protected void onPause() {
        // PageStatistics gets the same title at start and end, pairing each onResume with the
        // following onPause.
        PageStatistics.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(title);
    }

    /** Full-screen video: the status bar goes away while the page's video covers the screen. */
    static final class CustomViewStateListener implements ZVideoFullScreenWebChromeClient.CustomViewShowStateListener {
        private final GbXXCommonWebActivity activity;

        CustomViewStateListener(GbXXCommonWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void show() {
            // FLAG_FULLSCREEN hides the status bar; hide() clears the same flag when the video
            // leaves full screen.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        @Override
        public void hide() {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Answer of the page's appLogin handler; the page logs itself in, nothing comes back to use. */
    static final class AppLoginCallback implements CallBackFunction {
        private final GbXXCommonWebActivity activity;

        AppLoginCallback(GbXXCommonWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCallBack(String data) {
        }
    }

    /** getUserInfo: hands the page the signed-in user as JSON. */
    static final class UserInfoCallback implements BridgeHandler {
        private final GbXXCommonWebActivity activity;

        UserInfoCallback(GbXXCommonWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, CallBackFunction function) {
            // The page's data is ignored; the answer is the text built by getUserInfoJson.
            function.onCallBack(activity.getUserInfoJson());
        }
    }

    /** getUserHash: hands the page the user's hash. */
    static final class UserHashCallback implements BridgeHandler {
        private final GbXXCommonWebActivity activity;

        UserHashCallback(GbXXCommonWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, CallBackFunction function) {
            function.onCallBack(UserSession.getUserHash());
        }
    }

    /** shareLorleVex: counts the share on the server, then opens the share menu. */
    static final class ShareLorleVexCallback implements BridgeHandler {
        private final GbXXCommonWebActivity activity;

        ShareLorleVexCallback(GbXXCommonWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, CallBackFunction function) {
            // The share menu opens only after shareNumber succeeds; on error the message from the
            // response is toasted and nothing is shared. The page's data and callback go unused.
            LorlevexApiMgr.shareNumber(new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
                @Override
                public void onSuccess(Response response, BaseReplyBeanLorlevex reply) {
                    // The three text arguments are empty strings; only the fixed image address is
                    // filled in.
                    ShareHelper.shareWithoutQqAndQzone(activity.mActivity, "", "", "",
                            "https://cdn.example/images/2020/06/30/d6ac1131-fb9c-427c-831a-cda751990d4c.PNG");
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.toastShort(msg);
                }
            });
        }
    }

    /** popWebView: the page asks to close this screen. */
    static final class PopWebViewCallback implements BridgeHandler {
        private final GbXXCommonWebActivity activity;

        PopWebViewCallback(GbXXCommonWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, CallBackFunction function) {
            // Finishes the screen without answering the page's callback.
            activity.finish();
        }
    }
}
