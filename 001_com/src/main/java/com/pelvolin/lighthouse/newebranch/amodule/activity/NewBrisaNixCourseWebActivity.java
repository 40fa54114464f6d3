/*
 * Shows a course page in an embedded web view, with an optional spacer above it as tall as the
 * status bar. onCreate builds and sets the content view first, then reads the url, title, login
 * flag, keyboard flag and course data from the extras. It finishes early when no url was passed,
 * and only otherwise runs initWebView, which needs the webView field that createContentView
 * filled. Scripts in the loaded page can call close and goBack through the object exposed as
 * "android". The back key walks the page history before leaving, and onDestroy detaches the view
 * and tears it down.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.net.Uri;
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
import com.pelvolin.lighthouse.core.util.KeyboardListener;
import com.pelvolin.lighthouse.data.session.UserSession;
import com.pelvolin.lighthouse.newebranch.http.entity.CourseDetailReply;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

@ActivityParam(isShowToolBar = false)
public class NewBrisaNixCourseWebActivity extends BaseActivity {
    View statusBar;
    private String url;
    private String title;
    private CourseDetailReply courseDetail;
    private boolean needLogin;
    private boolean keyboardListener;
    /**
     * Created with the activity, so it posts to the thread that runs onCreate; goBack uses it to
     * leave the JavaScript bridge thread.
     */
    private Handler handler = new Handler();
    private ZWebView webView;

    /**
     * Inflates the shared web view layout and keeps its web view in the field. In immersive mode
     * it stacks a colored view exactly one status bar tall above the content in a vertical
     * LinearLayout, so the page starts below the status bar.
     */
    private View createContentView() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) contentView.findViewById(R.id.webView);
        if (isImmersive()) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);

            ViewGroup.LayoutParams statusBarLp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight
            );

            statusBar = new TextView(activity);
            statusBar.setBackgroundResource(R.color.colorPrimary);

            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(statusBar, statusBarLp);
            root.addView(contentView);

            contentView = root;
        }
        return contentView;
    }

    public void initWebView() {
        webView.c();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSavePassword(false);
        webView.a(activity);

        // Exposes this activity to page script; only the methods marked @JavascriptInterface,
        // close and goBack, can be called from there.
        webView.addJavascriptInterface(this, "android");
        // Removes the names "searchBoxJavaBridge_", "accessibility" and "accessibilityTraversal"
        // in case the platform registered them, leaving "android" as the only bridge this code
        // adds.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setCustomViewShowStateListener(new CustomViewStateListener(this));

        // When login is needed, the target url is percent-encoded with Uri.encode and passed as
        // the web_url query parameter of a login address, and the session token goes in the
        // x-auth-token header; otherwise the url is loaded as is.
        if (needLogin) {
            Map<String, String> header = new HashMap<String, String>();
            header.put("x-auth-token", UserSession.getToken());
            //API 地址登录验证
            webView.loadUrl("https://sso.portal.example/sso/login?web_url=" + Uri.encode(url), header);
        } else {
            webView.loadUrl(url);
        }
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    /**
     * Page script calls this on a bridge thread, not the main thread, so the navigation is posted
     * to the handler.
     */
    @JavascriptInterface
    public void goBack() {
        handler.post(new GoBackRunnable(this));
    }


    @Override
    public void onBackPressed() {
        // When b() returns true the press ends here and nothing else happens; otherwise the web
        // history is walked back one step, and the activity closes only when there is no history
        // left.
        if (!webView.b()) {
            if (webView.canGoBack())
                webView.goBack();
            else
                super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());

        // All values come from the extras bundle set up by BaseActivity; missing booleans read as
        // false, and a missing url reads as null.
        url = extras.getString("url");
        title = extras.getString("title");
        needLogin = extras.getBoolean("isneedlogin");
        keyboardListener = extras.getBoolean("iskeyboardlistener");
        courseDetail = extras.getParcelable("data");

        // The view is already built and set at this point, but with no url nothing is loaded and
        // the keyboard listener is never started.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initWebView();
        if (keyboardListener) {
            new KeyboardListener(this).start();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its parent, stopped, stripped of JavaScript and history, and
        // only then destroyed; super.onDestroy runs last.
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
}
