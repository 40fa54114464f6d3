/*
 * Displays a course in a web view loaded from the "url" extra, optionally through a login redirect
 * that carries the user's token. It sends a study heartbeat for the CourseDetailReply from the
 * "data" extra every 60 seconds, from creation until destruction. Pages can call goBack and close
 * through the JavaScript object named "android". When the activity is immersive, a placeholder as
 * tall as the status bar sits above the web content, and the web view's fullscreen callbacks hide
 * or show it.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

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

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpCallback;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.common.helper.KeyboardListener;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.HttpApi;
import com.pelvolin.lighthouse.common.UserManager;
import com.pelvolin.lighthouse.http.apps.common.CommonStateReply;
import com.pelvolin.lighthouse.http.apps.dyjy.CourseDetailReply;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

@ActivityParam(isShowToolBar = false)
public class DYJYCourseWebActivity extends BaseActivity {

    private ZWebView webView;
    private String url, pageTitle;
    private boolean isneedlogin;

    /**
     * Holds only the newest heartbeat request, which is cancelled in onDestroy.
     */
    private String[] requestss = new String[1];
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sendHeartbeatReq();
            handler.postDelayed(runnable, 60 * 1000);
        }
    };

    public void sendHeartbeatReq() {
        requestss[0] = HttpApi.sendStudyHeartbeat(courseDetailReply.courseId, System.currentTimeMillis() / 1000, courseDetailReply.courseDuration, new HttpCallback<CommonStateReply>(CommonStateReply.class) {
            @Override
            public void onSuccess(Response response, CommonStateReply resp) {
            }

            @Override
            public void onError(int respCode, String message) {
            }
        });
    }

    private boolean iskeyboardlistener;
    private View customPlaceView;
    private CourseDetailReply courseDetailReply;

    /**
     * The inflated layout is wrapped in a vertical LinearLayout only when the activity is
     * immersive. The placeholder is as tall as the status bar, so the content starts below it.
     */
    private View createContentView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) view.findViewById(R.id.webView);
        if (isImmerse()) {
            final int statusHeight = ScreenUtil.getStatusBarHeight(this); // 获取状态栏高度
            customPlaceView = new TextView(mActivity);
            customPlaceView.setBackgroundResource(R.color.colorPrimary);

            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(customPlaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));
            linearLayout.addView(view);
            view = linearLayout;
        }
        return view;
    }

    public void setupWebView() {
        webView.c();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.a(mActivity);
        webView.addJavascriptInterface(this, "android");

        // 设置视频全屏播放监听
        webView.setCustomViewShowStateListener(new com.zcolin.gui.webview.b.a() {
            @Override
            public void a() {
                // One callback hides the placeholder and the other restores it; both do nothing
                // when the layout is not immersive and no placeholder exists.
                if (customPlaceView != null) {
                    customPlaceView.setVisibility(View.GONE);
                }
            }

            @Override
            public void b() {
                if (customPlaceView != null) {
                    customPlaceView.setVisibility(View.VISIBLE);
                }
            }
        });

        // With isneedlogin set, the target url is percent-encoded into the web_url parameter of
        // the login address and the token is sent in the x-auth-token header. Otherwise the url
        // loads unchanged.
        if (isneedlogin) { // 自动登录
            Map<String, String> headers = new HashMap<>();
            headers.put("x-auth-token", UserManager.getToken());
            String redirectUrl = "https://sso.portal.example/sso/login?web_url=" + Uri.encode(url);
            webView.loadUrl(redirectUrl, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    @JavascriptInterface
    public void goBack() {
        // JavaScript interface methods are called off the main thread, so the back press is posted
        // to the handler created with the activity.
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
        // When the web view's check returns true, the back press does nothing more. Otherwise the
        // web history is stepped back before the screen is left.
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
        setContentView(createContentView());

        url = mBundle.getString("url");
        pageTitle = mBundle.getString("title");
        isneedlogin = mBundle.getBoolean("isneedlogin");
        iskeyboardlistener = mBundle.getBoolean("iskeyboardlistener");
        courseDetailReply = mBundle.getParcelable("data"); // 课程详细信息需要传递

        // A missing url closes the screen before the web view is set up or the heartbeat starts.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        setupWebView();
        if (iskeyboardlistener) {
            // 注册键盘监听
            new KeyboardListener(this).register();
        }

        // The first heartbeat goes out at once, and then one every 60000 ms.
        handler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();

        // The loop is stopped and the pending request cancelled, and then one last heartbeat is
        // sent as the screen closes.
        handler.removeCallbacks(runnable);
        RequestCanceller.cancel(requestss);
        sendHeartbeatReq();
        super.onDestroy();
    }
}
