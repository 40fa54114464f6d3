/*
 * Shows one URL in a ZWebView, taking url, title and two flags from the activity bundle. onCreate
 * builds the layout, optionally under a strip the height of the status bar, and stops early when
 * no url is given. initWebView configures the view, exposes goBack and close to page scripts under
 * the name android, and loads the page, through a login URL with a token header when required.
 * Resume and pause report the title as page start and page end, and onDestroy detaches and
 * destroys the web view.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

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
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.common.util.KeyBoardListener;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlWeb;
import com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码webview详情页
 */
@ActivityParam(isAnalyzeAutoStart = false, isShowToolBar = false)
public class NewsDetailQRCodeWebActivity extends BaseActivity {
    /**
     * Created with the activity on the main thread; script callbacks post to it to reach the UI
     * thread.
     */
    private Handler  handler = new Handler();
    private ZWebView webView;
    private String   url;
    private String   title;
    /**
     * Set only in immersive mode; the full-screen listener checks for null before using it.
     */
    private View     statusBarView;
    private boolean  isNeedLogin;
    private boolean  isKeyboardListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built before the bundle is read; initView depends on isImmerse, not on
        // these values.
        setContentView(initView());
        url = mBundle.getString("url");
        title = mBundle.getString("title");
        isNeedLogin = mBundle.getBoolean("isneedlogin");
        isKeyboardListener = mBundle.getBoolean("iskeyboardlistener");   //是否监听键盘

        // Without a url the activity shows a toast and closes before any web setup or keyboard
        // listener is attached.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initWebView();    //初始化webview

        if (isKeyboardListener) {    //判断是否监听键盘
            new KeyBoardListener(this).init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start and end calls are paired on title, so each visible period is timed under the
        // same page name.
        AnalyzeUtil.onPageStart(title);
    }

    @Override
    protected void onPause() {
        AnalyzeUtil.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        // The view is removed from its parent first, so a destroyed view is not left in the
        // hierarchy.
        webView.destroy();
        super.onDestroy();
    }

    private View initView() {
        View contentView;
        View topBarlay = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = topBarlay.findViewById(R.id.webView);

        // In immersive mode a primary-colored view of status bar height is stacked above the web
        // layout in a vertical LinearLayout, so page content starts below the status bar.
        if (isImmerse()) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            statusBarView = new TextView(mActivity);
            statusBarView.setBackgroundResource(R.color.colorPrimary);

            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            linearLayout.addView(topBarlay);

            contentView = linearLayout;
        }
        else {
            contentView = topBarlay;
        }
        return contentView;
    }

    public void initWebView() {
        webView.setSupportAutoZoom();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置是否让应用内的浏览器保存密码，false不保存
        webView.getSettings().setSavePassword(false);

        //支持内嵌视频播放器、全屏播放
        webView.setSupportVideoFullScreen(mActivity);
        // Page scripts reach goBack and close through the object named android.
        webView.addJavascriptInterface(this, "android");

        // Removes these three bridge names from the web view.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setCustomViewShowStateListener(new ZVideoFullScreenWebChromeClient.CustomViewShowStateListener() {
            @Override
            public void show() {
                // The strip is hidden while a video plays full screen and shown again when it
                // exits.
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

        if (isNeedLogin) {
            // Example: url a?b=1 is encoded to a%3Fb%3D1 and appended to the login base URL, while
            // the stored SSO token travels in the x-auth-token header.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("x-auth-token", UserMgr.getSSOAccessTokenFromeFile());
            webView.loadUrl(HttpUrlWeb.BASE_WEB_LONGIN_URL + android.net.Uri.encode(url), extraHeaders);
        }
        else {
            webView.loadUrl(url);
        }
    }

    @JavascriptInterface
    public void goBack() {
        // Bridge methods are called off the UI thread, so back handling is posted to the
        // main-thread handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity instead of stepping through web history.
        finish();
    }
}
