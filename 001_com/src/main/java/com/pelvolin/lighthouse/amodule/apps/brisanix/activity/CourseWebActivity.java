/*
 * Hosts a course page in a ZWebView, loading the URL from the bundle either directly or, when
 * "isneedlogin" is set, through the single sign-on login address. In that case the page URL goes
 * in as a parameter and the user's token as an x-auth-token header. The activity registers itself
 * as the JavaScript object "android", so the page can call close and goBack. In immersive mode a
 * spacer as tall as the status bar sits above the web view and hides while a web video is full
 * screen. Back presses step back through the web history before leaving.
 */
package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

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

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.common.helper.KeyboardListener;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.UserUtil;
import com.pelvolin.lighthouse.http.apps.brisanix.CourseDetailReply;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程信息的h5界面
 */
@ActivityParam(isShowToolBar = false)
public class CourseWebActivity extends BaseActivity {

    private Handler  handler = new Handler();
    private String url;
    private String title;
    private ZWebView       webView;
    /**
     * Stays null when not immersive; the full-screen callbacks check for that.
     */
    private View titleBar;//沉浸式状态栏占位
    private boolean                keyboardListener;
    private boolean                needLogin;
    private CourseDetailReply courseDetail;


    /**
     * Returns the inflated layout alone, or, when immersive, wrapped in a vertical LinearLayout
     * below a spacer as tall as the status bar.
     */
    private View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) view.findViewById(R.id.webView);

        if (isImmerse()) {
            int height = ScreenUtil.getStatusBarHeight(this);
            titleBar = new TextView(activity);
            titleBar.setBackgroundResource(R.color.colorPrimary);

            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(titleBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            linearLayout.addView(view);
            return linearLayout;
        }
        return view;
    }


    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    @JavascriptInterface
    public void goBack() {
        // JavaScript interface calls do not arrive on the main thread, so the back action is
        // posted to a Handler created there with the activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }


    public void loadWebPage() {
        webView.c();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.a(activity);
        // Page scripts reach close and goBack through the object named "android".
        webView.addJavascriptInterface(this, "android");

        //全屏显示/取消时的监听
        webView.setCustomViewShowStateListener(new com.zcolin.gui.webview.b.a() {
            @Override
            public void a() {//全屏播放
                if (titleBar != null) {
                    titleBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void b() {//退出全屏播放
                if (titleBar != null) {
                    titleBar.setVisibility(View.VISIBLE);
                }
            }
        });
        if (needLogin) {
            Map<String, String> params = new HashMap<>();
            params.put("x-auth-token", UserUtil.getToken());
            // The target URL is encoded with Uri.encode so its own query characters stay inside
            // the web_url parameter.
            webView.loadUrl("https://sso.login-portal.example/sso/login?web_url=" + Uri.encode(url), params);//所有网页添加登录验证
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webView is assigned here, before loadWebPage uses it.
        setContentView(createView());
        url = bundle.getString("url");
        title = bundle.getString("title");
        needLogin = bundle.getBoolean("isneedlogin");
        keyboardListener = bundle.getBoolean("iskeyboardlistener");
        courseDetail = bundle.getParcelable("data");
        if (url == null) {
            ToastUtil.showToast("数据传递错误!");
            finish();
            return;
        }

        loadWebPage();
        // The keyboard listener is registered only when the caller sets "iskeyboardlistener".
        if (keyboardListener) {
            new KeyboardListener(this).register();
        }
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        // The web view is removed from its parent before destroy() is called on it.
        webView.destroy();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back is handled only when webView.e() returns false; otherwise the press is consumed
        // with no action. Web history is walked back first, and the activity leaves only when
        // there is none.
        if (!webView.e()) {
            if (webView.canGoBack()) {//覆写返回事件
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

}
