/*
 * Shows a web page from the bundle's "url", optionally with a status-bar-height spacer above it.
 * onCreate builds the view, reads the extras, and closes when there is no URL; otherwise it loads
 * the page and can attach a keyboard height observer. When login is needed, the URL is treated as
 * a path under ApiConfig.BASE_URL and sent with the session token in an "x-auth-token" header. The
 * activity registers itself with the page as the "android" JavaScript object, through which the
 * page can call goBack or close. Back presses first go back through the web history, and onDestroy
 * detaches and tears down the web view.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ApiConfig;
import app.launch.UserSession;
import app.util.KeyboardHeightObserver;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.CourseDetailReply;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

@ActivityParam(isShowToolBar = false)
public class NewBrisaNixCourseWebActivity extends BaseActivity {
    private String pageUrl;
    private String pageTitle;
    private ZWebView webView;

    private boolean needLogin; //页面中的有要登陆状态

    /**
     * Status-bar spacer; it exists only in immersive mode, so every use checks it for null.
     */
    private View customView;

    /**
     * Created with the activity on the main thread, so posted tasks run there.
     */
    private Handler handler = new Handler();
    private CourseDetailReply courseDetail;
    /**
     * When set, a KeyboardHeightObserver is attached after loading starts.
     */
    private boolean keyboardListener;

    private View createContentView() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) contentView.findViewById(R.id.webView);
        // In immersive mode, wraps the content in a vertical layout whose top child is a
        // primary-colored spacer as tall as the status bar.
        if (isImmerse()) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            customView = new TextView(mActivity);
            customView.setBackgroundResource(R.color.colorPrimary);

            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            linearLayout.addView(contentView);
            contentView = linearLayout;
        }
        return contentView;
    }

    public void loadPageUrl() {
        webView.l();

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSavePassword(false);//不保存用户的密码
        webView.p(mActivity);

        // Page scripts reach goBack and close through the name "android"; interfaces registered
        // under the next three names are removed.
        webView.addJavascriptInterface(this, "android");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // The spacer is hidden while the web view shows its custom view and restored when that
        // view is hidden.
        webView.setCustomViewShowStateListener(new com.zcolin.gui.webview.a_2.a_3() {
            @Override
            public void show() {
                if (customView != null) {
                    customView.setVisibility(View.GONE);
                }
            }

            @Override
            public void hide() {
                if (customView != null) {
                    customView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Example: pageUrl "course/1" loads BASE_URL + "course/1" with the token header; without
        // login the URL must be absolute.
        if (needLogin) {
            Map<String, String> header = new HashMap<>();
            header.put("x-auth-token", UserSession.getToken());
            webView.loadUrl(ApiConfig.BASE_URL + pageUrl, header);
        } else {
            webView.loadUrl(pageUrl);
        }
    }

    /**
     * 网页js调用 goBack 时，在主线程执行返回
     */
    @JavascriptInterface
    public void goBack() {
        handler.post(new Runnable() {
            public void run() {
                NewBrisaNixCourseWebActivity.this.onBackPressed();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        // Unlike goBack, this finishes directly on the calling thread without posting through the
        // handler.
        mActivity.finish();
    }

    @Override
    public void onBackPressed() {
        // When j() returns true the press is consumed. Otherwise it goes back in page history if
        // it can, and leaves the activity only at the first page.
        if (!webView.j()) {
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
        // The view is built before the extras are read because loadPageUrl needs webView.
        setContentView(createContentView());
        pageUrl = mBundle.getString("url");
        pageTitle = mBundle.getString("title");
        needLogin = mBundle.getBoolean("isneedlogin");
        keyboardListener = mBundle.getBoolean("iskeyboardlistener");
        courseDetail = mBundle.getParcelable("data");

        // A missing URL closes the screen before anything is loaded or observed.
        if (pageUrl == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        loadPageUrl();
       if (keyboardListener){
           new KeyboardHeightObserver(this).attach();
       }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // 先从父布局移除，再销毁WebView
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            // Loading is stopped, JavaScript disabled and history cleared before destroy;
            // super.onDestroy runs last.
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
