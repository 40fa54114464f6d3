/*
 * Opens a web page in a full-screen web view and adds a header token for pages that need login.
 * onCreate builds the layout through createContentView, reads the URL, flags and course record
 * from the bundle, then loadWebPage configures the view and loads the page. The activity registers
 * itself as the script object "android", so page scripts can call close and goBack; goBack is
 * posted to the main thread through the shared handler. onDestroy detaches and tears down the web
 * view before the base class runs.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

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

import app.launch.UserSession;
import app.util.KeyboardHeightObserver;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

import config.ApiConfig;

import java.util.HashMap;
import java.util.Map;

@ActivityParam(isShowToolBar = false)
public class BJEBranchCourseWebActivity extends BaseActivity {

    private String url;
    private String title;
    private CourseDetailReply courseDetail;
    private boolean needLogin;
    /**
     * When set, a keyboard height observer is attached after the page starts loading.
     */
    private boolean keyboardListener;
    private ZWebView webView;
    /**
     * Status-bar spacer that exists only in immersive mode; it stays null otherwise, which the
     * show/hide callbacks check.
     */
    private View customView;
    //Js 调用时切回主线程执行
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built before the bundle is read, so webView already exists when
        // loadWebPage uses it.
        setContentView(createContentView());
        url = mBundle.getString("url");
        title = mBundle.getString("title");
        needLogin = mBundle.getBoolean("isneedlogin");
        keyboardListener = mBundle.getBoolean("iskeyboardlistener");
        courseDetail = mBundle.getParcelable("data");

        // Only a missing URL aborts: the activity then shows a toast and closes.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            loadWebPage();
            if (keyboardListener) {
                new KeyboardHeightObserver(this).attach();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The web view is first removed from its parent. Loading is then stopped, scripting turned
        // off, history and content cleared, and the view destroyed, all before super.onDestroy.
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

    /**
     * 创建内容展示布局
     *
     * @return View
     */
    private View createContentView() {
        // In immersive mode a coloured spacer as tall as the status bar is stacked above the
        // inflated layout in a vertical LinearLayout, and that wrapper becomes the content view;
        // otherwise the layout is returned as inflated.
        int statusBarHeight = 0;
        if (isImmerse()) {
            statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        }
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) contentView.findViewById(R.id.webView);
        if (isImmerse()) {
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

    /**
     * 加载网页
     */
    public void loadWebPage() {
        webView.l();
        //默认缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //键盘输入密码，是否缓存密码
        webView.getSettings().setSavePassword(false);
        webView.p(mActivity);
        // Registers this activity under the name "android", so page script can call the two
        // @JavascriptInterface methods, e.g. android.goBack().
        webView.addJavascriptInterface(this, "android");
        // Removes any objects registered under these three names before the page loads.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // The spacer is made visible when the callback reports hide and gone when it reports show,
        // as the inline comments state.
        webView.setCustomViewShowStateListener(new com.zcolin.gui.webview.a_2.a_3() {
            //显示顶部状态栏
            @Override
            public void hide() {
                if (customView != null) {
                    customView.setVisibility(View.VISIBLE);
                }
            }

            //隐藏顶部状态栏
            @Override
            public void show() {
                if (customView != null) {
                    customView.setVisibility(View.GONE);
                }
            }
        });
        // With needLogin, the relative URL is prefixed with the API base URL and the session token
        // is sent in the x-auth-token header; otherwise url is loaded exactly as given.
        if (needLogin) {
            Map<String, String> map = new HashMap<>();
            map.put("x-auth-token", UserSession.getToken());
            webView.loadUrl(ApiConfig.BASE_URL + url, map);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // When webView.j() returns true, nothing else happens; otherwise the web history goes back
        // one page, and only at its start is the activity itself closed.
        if (!webView.j()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void goBack() {
        // Script interface calls arrive off the main thread, so the back action is posted to the
        // handler that was created with the activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }
}
