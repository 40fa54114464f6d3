/*
 * Shows a course video or document page inside a ZWebView. onCreate builds the layout first, then
 * reads the url, title and flags from mBundle, and finishes with a toast if no url was passed.
 * initWebView sets up the view, registers this activity as the script object "android" and loads
 * the page, with or without the SSO header. Page script can call goBack, which is posted through
 * handler into onBackPressed, or close. Back leaves full-screen video first, then web history,
 * then the activity, and onDestroy detaches and tears down the web view.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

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
import com.pelvolin.lighthouse.beijing.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.KeyBoardListener;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlWeb;
import com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程播放、文档显示界面
 */
@ActivityParam(isShowToolBar = false)
public class BJEBranchCourseWebActivity extends BaseActivity {
    private ZWebView                   webView;
    private String                     url;
    private String                     title;
    private boolean                    isNeedLogin;
    private boolean                    isKeyboardListener;
    /**
     * Set only in the immersive layout; otherwise null, which the full-screen listener checks for.
     */
    private View                       statusBarView;
    private Handler                    handler = new Handler();
    private CourseDetailReply courseDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the bundle is read because the layout depends only on isImmerse(), not on
        // the passed values.
        setContentView(initView());

        url = mBundle.getString("url");
        title = mBundle.getString("title");
        isNeedLogin = mBundle.getBoolean("isneedlogin");
        isKeyboardListener = mBundle.getBoolean("iskeyboardlistener");
        courseDetail = mBundle.getParcelable("data");
        // Only url is required; missing boolean keys read as false, so login headers and the
        // keyboard listener are then skipped.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initWebView();

        if (isKeyboardListener) {
            new KeyBoardListener(this).init();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is detached from its parent before any teardown.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            // Loading stops and script is disabled before destroy(), which must be the last call
            // because the view cannot be used after it.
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
        webView = (ZWebView) webViewLay.findViewById(R.id.webView);

        View view;
        // Immersive mode puts a colorPrimary strip as tall as the status bar above the page, so
        // content starts below the status bar.
        if (isImmerse()) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            statusBarView = new TextView(mActivity);
            statusBarView.setBackgroundResource(R.color.colorPrimary);
            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            linearLayout.addView(webViewLay);
            view = linearLayout;
        }
        else {
            view = webViewLay;
        }
        return view;
    }




    /**
     * <p/>
     * 初始化webView
     */
    public void initWebView() {
        webView.setSupportAutoZoom();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSavePassword(false);
        webView.setSupportVideoFullScreen(mActivity);
        // Registering the activity exposes only its @JavascriptInterface methods, goBack and
        // close, to page script on API 17 and later.
        webView.addJavascriptInterface(this, "android");
        // These three names may be injected by the platform WebView, so they are removed after
        // "android" is added.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // While a full-screen video custom view is shown, the status bar strip is hidden so the
        // video fills the screen; hiding the video restores it.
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

        //加载页面
        if (isNeedLogin) {
            // Login pages append url, encoded, to BASE_WEB_LONGIN_URL as web_url and send the SSO
            // token in the x-auth-token header. Other pages load url exactly as passed.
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
        // Posted because bridge calls do not arrive on the thread that owns the views, and
        // onBackPressed touches the WebView.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        // Finishes directly, without going back through web history or closing full-screen video.
        mActivity.finish();
    }


    @Override
    public void onBackPressed() {
        // hideCustomView() returning true means a full-screen video was closed, and that press
        // goes no further.
        if (!webView.hideCustomView()) {//隐藏视频全屏
            if (webView.canGoBack()) {//回退网页
                webView.goBack();
            }
            else {
                super.onBackPressed();
            }
        }
    }
}
