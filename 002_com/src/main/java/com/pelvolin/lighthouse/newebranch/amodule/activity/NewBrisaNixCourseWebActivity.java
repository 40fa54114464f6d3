/*
 * Opens a course web page in a ZWebView, with an optional login step and a status-bar spacer when
 * the screen is immersive. onCreate builds the view first, then reads the url, title, login and
 * keyboard flags from the bundle, and closes the screen when url is missing. initWebView sets up
 * zoom, caching, full-screen video and a JavaScript bridge named "android", through which the page
 * can call goBack and close. The web view is shared by the back handling and the bridge. Back
 * first closes a full-screen video view, then steps back through the page history, and only then
 * leaves the screen; onDestroy tears the web view down.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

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
import com.pelvolin.lighthouse.common.util.KeyBoardListener;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlWeb;
import com.pelvolin.lighthouse.newebranch.http.entity.CourseDetailReply;
import com.zcolin.gui.webview.ZVideoFullScreenWebChromeClient;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 新E支部 课程网页界面
 */
@ActivityParam(isShowToolBar = false)
public class NewBrisaNixCourseWebActivity extends BaseActivity {
    private String  url;
    private String  title;
    private boolean isNeedLogin;          //访问h5加不加SSOToken
    private boolean isKeyboardListener;   //是否启用键盘监听

    private ZWebView webView;

    private CourseDetailReply courseDetail;
    private View              statusBarView;
    /**
     * Handler created on the main thread with the activity; goBack uses it to run back handling on
     * the UI thread.
     */
    private Handler           handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView runs before the bundle is read because it only needs isImmerse, and webView
        // must exist before initWebView is called.
        setContentView(initView());

        url = mBundle.getString("url");
        title = mBundle.getString("title");
        isNeedLogin = mBundle.getBoolean("isneedlogin", false);
        isKeyboardListener = mBundle.getBoolean("iskeyboardlistener", false);
        courseDetail = mBundle.getParcelable("data");
        // url is the only required extra; without it nothing can be loaded.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initWebView();

        // KeyBoardListener is attached only when the caller asks for it.
        if (isKeyboardListener) {
            new KeyBoardListener(this).init();
        }
    }

    @Override
    protected void onDestroy() {

        if (null != webView) {
            // The web view is detached from its parent before it is stopped, cleared and
            // destroyed; super.onDestroy runs last, after the web view is released.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false); // disable javascript
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }

    private View initView() {
        View webviewlay = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = webviewlay.findViewById(R.id.webView);

        View contentView;

        // In immersive mode, a TextView in the primary colour and at the status bar's height is
        // stacked above the page in a vertical LinearLayout; otherwise the inflated layout is used
        // as is and statusBarView stays null.
        if (isImmerse()) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);

            statusBarView = new TextView(mActivity);
            statusBarView.setBackgroundResource(R.color.colorPrimary);
            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(statusBarView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
            linearLayout.addView(webviewlay);
            contentView = linearLayout;
        } else {
            contentView = webviewlay;
        }


        return contentView;
    }

    public void initWebView() {

        webView.setSupportAutoZoom();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSavePassword(false);

        webView.setSupportVideoFullScreen(mActivity);

        // Registers this activity under "android", so the page's scripts can call the methods
        // marked @JavascriptInterface: goBack and close.
        webView.addJavascriptInterface(this, "android");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // While a full-screen custom view such as a web video is shown, the status-bar spacer is
        // hidden, and it is shown again when that view closes; without immersion statusBarView is
        // null and nothing changes.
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

        // With login, url is encoded and appended to the web login base URL as web_url, and the
        // SSO token is sent as the x-auth-token header. Otherwise url is loaded as given.
        if (isNeedLogin) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("x-auth-token", UserMgr.getSSOAccessTokenFromeFile());
            webView.loadUrl(HttpUrlWeb.BASE_WEB_LONGIN_URL + android.net.Uri.encode(url), extraHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    @JavascriptInterface
    public void goBack() {
        // Android calls JavaScript interface methods on a background thread, so the back handling,
        // which touches the web view, is posted to the main-thread handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        // Unlike goBack, close finishes the activity at once and skips the web history.
        mActivity.finish();
    }

    @Override
    public void onBackPressed() {
        // When hideCustomView returns true, a full-screen view has just been closed and that press
        // is used up; otherwise Back walks the web history and leaves the screen only when there
        // is no history left.
        if (!webView.hideCustomView()) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
            else {
                super.onBackPressed();
            }
        }
    }
}
