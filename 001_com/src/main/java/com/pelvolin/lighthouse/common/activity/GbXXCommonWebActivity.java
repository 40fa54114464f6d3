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

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.utils.KeyboardListener;
import com.pelvolin.lighthouse.app.utils.PageStatistics;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.core.user.UserSession;
import com.pelvolin.lighthouse.master.amodule.dangqun.JsBridge;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ActivityParam(isAnalyzeAutoStart = false)
public class GbXXCommonWebActivity extends BaseActivity {

    private String pageId;
    private String url;
    private String title;
    private boolean needLogin;
    private boolean needKeyboardListener;
    private ZWebView webView;
    private Handler handler = new Handler();
    View rootView;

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

    private View createContentView() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) inflate.findViewById(R.id.webView);
        return inflate;
    }

    @SuppressWarnings("deprecation")
    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDatabaseEnabled(true);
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

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置密码不保存
        webView.getSettings().setSavePassword(false);

        webView.a(activity);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //WebView默认的handler的javascript回调js
        webView.setDefaultHandler(new com.zcolin.gui.webview.a.i());
        //javascript调用java的桥梁事件
        webView.addJavascriptInterface(new JsBridge(this), "android");
        //视频全屏监听
        webView.setCustomViewShowStateListener(new CustomViewStateListener(this));
        webView.e();

        //调用app登陆
        String userUnit = String.format("{\"org_code\":\"%s\"}", UserSession.getOrgCode() + "");
        webView.a("appLogin", userUnit, new AppLoginCallback(this));
        if (needLogin) {//是否需传token登陆
            Map<String, String> tokenMap = new HashMap<>();
            tokenMap.put("x-auth-token", UserSession.getToken());
            if ("SWGK".equals(pageId)) {
                webView.loadUrl(url);
            }
            webView.loadUrl("https://sso.portal.example/sso/login?web_url=" + url, tokenMap);
        } else {
            webView.loadUrl(url);
        }


        //获取用户信息给h5使用
        webView.a("getUserInfo", new UserInfoCallback(this));
        webView.a("getUserHash", new UserHashCallback(this));
        //分享网络课堂
        webView.a("shareLorleVex", new ShareLorleVexCallback(this));
        //关闭当前界面
        webView.a("popWebView", new PopWebViewCallback(this));

    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        if ("SWGK".equals(pageId)) {
            close();
        }
        if (!webView.b()) {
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
        url = extras.getString("url");
        title = extras.getString("title");
        needLogin = extras.getBoolean("isneedlogin");
        needKeyboardListener = extras.getBoolean("iskeyboardlistener");
        pageId = extras.getString("id");
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        setToolbarTitle(title);
        initWebView();
        if (needKeyboardListener) {
            new KeyboardListener(this).start();
        }
    }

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
        PageStatistics.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(title);
    }
}
