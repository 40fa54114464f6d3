/*
 * Shows a web page full screen, without the base toolbar. createContentView builds the view and
 * sets webView before the extras are read, and onCreate then starts the page load. The load uses
 * the direct url, or the SSO login address with an x-auth-token header. In immersive mode a
 * status-bar-high coloured strip sits above the page, and a listener on the ZWebView hides and
 * restores it. The activity is also the "android" JavaScript object, and it can start
 * KeyboardListenerHelper when the extras ask for it.
 */
package com.pelvolin.lighthouse.amodule.apps.common.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.UserManager;
import com.pelvolin.lighthouse.amodule.base.ActivityConfig;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.main.helper.KeyboardListenerHelper;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * App的通用web页面
 * <ul>
 * <li>参数</li>
 * url：要加载的url
 * isneedlogin：是否需要登录，需要时携带 x-auth-token 头经由SSO登录页跳转到url
 * title：标题
 * iskeyboardlistener：是否需要监听软键盘的弹出和收起
 * </ul>
 */
@ActivityConfig(showToolBar = false)
public class AppsCommonWebActivity extends BaseActivity {
    private Handler handler = new Handler();

    private ZWebView webView;
    private View    titleBarView;
    private boolean keyboardListener;
    private String  url;
    private boolean needLogin;
    private String  title;

    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    /**
     * Unlike the toolbar variant, webView is picked out here while the content view is built, so
     * it is set even when the url extra later turns out to be missing.
     */
    private View createContentView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) view.findViewById(R.id.webView);

        View contentView;

        // titleBarView stays null when not immersive, which is why both listener callbacks below
        // check it before touching it.
        if (isImmersive()) {// 沉浸式时在顶部加一个占位View
            int height = ScreenUtil.getStatusBarHeight(this);
            titleBarView = new TextView(activity);
            titleBarView.setBackgroundResource(R.color.colorPrimary);
            LinearLayout ll = new LinearLayout(activity);
            ll.setOrientation(LinearLayout.VERTICAL);
            // The strip is exactly the status bar height, so the page starts below the system bar
            // while the colour fills the space behind it.
            ll.addView(titleBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            ll.addView(view);
            contentView = ll;
        } else {
            contentView = view;
        }


        return contentView;
    }

    @JavascriptInterface
    public void goBack() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    public void loadWebPage() {
        // Each call repeats this setup on the same webView, so it is run only once, from onCreate.
        webView.c();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.a(activity);
        webView.addJavascriptInterface(this, "android");

        // One callback sets the status-bar strip GONE and the other makes it VISIBLE again; both
        // do nothing when there is no strip.
        webView.setCustomViewShowStateListener(new com.zcolin.gui.webview.b.a() {
            @Override
            public void a() {
                if (titleBarView != null)
                    titleBarView.setVisibility(View.GONE);
            }

            @Override
            public void b() {
                if (titleBarView != null)
                    titleBarView.setVisibility(View.VISIBLE);
            }
        });

        if (needLogin) {
            Map<String, String> additionalHttpHeaders = new HashMap<>();
            additionalHttpHeaders.put("x-auth-token", UserManager.getToken());
            webView.loadUrl("https://sso.portal.example/sso/login?web_url=" + Uri.encode(url), additionalHttpHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (!webView.e()) {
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
        // The view is built before the extras are checked, so onDestroy can use webView even after
        // the early finish for a missing url.
        setContentView(createContentView());
        url = extras.getString("url");
        title = extras.getString("title");
        needLogin = extras.getBoolean("isneedlogin");
        keyboardListener = extras.getBoolean("iskeyboardlistener");
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            loadWebPage();
            // The keyboard listener starts only when a url was given and the page load has been
            // started.
            if (keyboardListener) {
                KeyboardListenerHelper helper = new KeyboardListenerHelper(this);
                helper.startListening();
            }
        }
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
