/*
 * Loads a page named by the launching bundle into a ZWebView under a toolbar and links that page
 * to the app. onCreate reads url, isneedlogin, title and isshowclose, then initWebView sets up the
 * view, registers named JS handlers and loads the page. A file request from the page goes from
 * onShowFileChooser, which stores filePathCallback, to a chooser started with code 128. It then
 * reaches onActivityResult and handleFileChooserResult, which answer and clear the callback. Page
 * timing is reported around resume and pause, and a visit report is sent in onDestroy.
 */
package com.pelvolin.lighthouse10.common.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.base.BaseSecondLevelWebActivity;
import com.zcolin.gui.webview.ZWebView;

import app.analytics.AnalyticsReporter;
import api.ApiConfig;
import hybrid.WebJsBridge;
import app.launch.UserSession;
import app.util.PageStatistics;
import util2.LogoutEvent;
import com.pelvolin.frame.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

@ActivityParam(isAnalyzeAutoStart = false)
public class AppsCommonToolBarWebActivity extends BaseSecondLevelWebActivity {

    private ZWebView webView;
    private String url;
    private String title;

    private boolean needLogin;

    private Handler handler = new Handler();
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Each pending callback is set to null after it is answered, so a later activity result can't
     * reach an already-answered callback.
     */
    private ValueCallback<Uri[]> filePathCallback;

    boolean isClosed = false;

    /**
     * Turns the chooser result into the URI array the page asked for, and is only called while
     * filePathCallback is set. Example: three images picked with no data string give a
     * three-element array, and no intent gives null, which WebView treats as a cancelled choice.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(Intent data) {
        Uri[] results = null;
        String dataString = null;
        if (data != null) {
            dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {
                // 多选的图片会使用 clipData 来存放uri数组，所以要先处理。
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            // Checked after clipData, so an intent that carries both replaces the multi-select
            // array with its single URI.
            if (dataString != null) {
                // 没有多选的情况
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallback.onReceiveValue(results);
        // Cleared so the answered callback is never called twice and the next chooser can store a
        // fresh one.
        filePathCallback = null;
    }

    // 打开图片选择器，这里不处理相机拍照
    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Request code 128 is the value onActivityResult matches to route the result back to the
        // page.
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 128);
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    public void initWebView() {
        webView = (ZWebView) getView(R.id.webView);
        webView.o();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.p(mActivity);
        webView.setDefaultHandler(new wx.d_2());
        // Exposes WebJsBridge to page script as the object named android, then drops these three
        // names in case the system WebView registered them, so script sees only the bridges added
        // here.
        webView.addJavascriptInterface(new WebJsBridge(this), "android");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置缩放
        webView.getSettings().setDisplayZoomControls(true);
        webView.n();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                AppsCommonToolBarWebActivity.this.filePathCallback = filePathCallback;
                openImageChooser();
                // Returning true keeps the callback in this activity, which must later answer it
                // exactly once.
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        // The getUserInfo and getToken entries answer through jsCallback with current UserSession
        // values; popWebView and back below only finish the activity and send no reply.
        webView.i("getUserInfo", new wx.a_2() {
            @Override
            public void a(String data, wx.c_2 jsCallback) {
                jsCallback.onCallBack(UserSession.getUserInfo());
            }
        });

        webView.i("getToken", new wx.a_2() {
            @Override
            public void a(String data, wx.c_2 jsCallback) {
                jsCallback.onCallBack(UserSession.getToken());
            }
        });

        webView.i("popWebView", new wx.a_2() {
            @Override
            public void a(String data, wx.c_2 jsCallback) {
                finish();
            }
        });
        /*返回处理*/
        webView.i("back", new wx.a_2() {
            @Override
            public void a(String s, wx.c_2 jsCallback) {
                finish();
            }
        });
        webView.i("logoutsso", new wx.a_2() {
            @Override
            public void a(String s, wx.c_2 jsCallback) {
                // Only posts LogoutEvent on the default EventBus and does not finish this screen
                // itself.
                org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
            }
        });

        // With login required, url is a path appended as-is to ApiConfig.BASE_URL, and the session
        // token goes in an x-auth-token header on that load; otherwise url is loaded unchanged
        // with no header.
        if (needLogin) {
            Map<String, String> tokenMap = new HashMap<>();
            tokenMap.put("x-auth-token", UserSession.getToken());
            webView.loadUrl(ApiConfig.BASE_URL + url, tokenMap);
        } else {
            webView.loadUrl(url);
        }
    }

    // 选择文件后回调的方法 onActivityResult()
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // super runs first for every result; the steps below run only while a callback is pending.
        if (fileUploadCallback == null && filePathCallback == null) {
            return;
        }
        // A non-OK result for any request code answers each pending callback with null, so the
        // page stops waiting for a file.
        if (resultCode != Activity.RESULT_OK) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
            }
            return;
        }

        // An OK result with another request code leaves pending callbacks untouched.
        if (requestCode == 128) {//本activity的图片选择
            Uri data = null;
            if (intent != null) {
                data = intent.getData();
            }

            // The array callback wins when both are set; the single-URI one gets intent.getData().
            if (filePathCallback != null) {
                handleFileChooserResult(intent);
            } else if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(data);
                fileUploadCallback = null;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // When webView.j() returns true the press does nothing more; otherwise page history is
        // walked back before the activity itself closes.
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
        setContentView(R.layout.activity_common_webview);
        url = mBundle.getString("url");
        needLogin = mBundle.getBoolean("isneedlogin");
        title = mBundle.getString("title");
        // The close button is set before the url check, and a missing url finishes the activity
        // before initWebView runs, which leaves webView null for onDestroy's check.
        boolean isCanClose = mBundle.getBoolean("isshowclose");
        closeButton.setVisibility(isCanClose ? View.VISIBLE : View.GONE);
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        setToolbarTitle(title);
        initWebView();
        AnalyticsReporter.clearModuleVisit(url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detached from its parent first, because WebView.destroy expects the view to be out
            // of the view hierarchy.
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
        AnalyticsReporter.reportModuleVisitById(this, title, url);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Page end is recorded before super.onPause and page start after super.onResume, both
        // keyed by the bundle's title.
        PageStatistics.onPageEnd(title);
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(title);

    }

    /****** 供js调用 ******/
    @JavascriptInterface
    public void goBack() {
        // JavaScript interface calls arrive off the main thread, so the back handling is posted to
        // handler, which was created with the activity, to touch the WebView on that thread.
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
}
