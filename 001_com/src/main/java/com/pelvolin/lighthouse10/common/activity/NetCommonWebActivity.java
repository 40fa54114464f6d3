/*
 * Shows a web page on top of BaseSecondLevelWebActivity, with an optional close button, a bridge
 * handler that hands the page the user hash, and image picking for file inputs. onCreate reads the
 * url, the title and the "isneedlogin" and "isshowclose" flags from mBundle, and finishes if the
 * url is missing. It then has initWebView configure and load the page, and calls
 * AnalyticsReporter.clearModuleVisit with the url. A file input goes through onShowFileChooser to
 * a system image chooser, and onActivityResult hands the picked Uris back to the WebView's
 * callback. onDestroy tears down the WebView, then reports the module visit with the title and
 * url.
 */
package com.pelvolin.lighthouse10.common.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.base.BaseSecondLevelWebActivity;
import com.zcolin.gui.webview.ZWebView;

import app.analytics.AnalyticsReporter;
import app.launch.UserSession;

import app.util.PageStatistics;

import com.pelvolin.frame.util.ToastUtil;

import hybrid.ApiConfig;

import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;

import java.util.HashMap;
import java.util.Map;

import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;
import com.zcolin.gui.webview.jsbridge.DefaultHandler;

@ActivityParam(isAnalyzeAutoStart = false)
public class NetCommonWebActivity extends BaseSecondLevelWebActivity {

    private ZWebView webView;

    private Handler handler;
    private String url;
    private boolean needLogin;// 是否需要登录
    private String pageTitle;
    boolean initialized = false;

    public NetCommonWebActivity() {
        handler = new Handler();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common_webview);

        url = mBundle.getString("url");//传递的url
        needLogin = mBundle.getBoolean("isneedlogin");
        pageTitle = mBundle.getString("title");
        boolean isShowClose = mBundle.getBoolean("isshowclose");
        // closeButton is not declared in this class; it is shown only when "isshowclose" is true.
        if (isShowClose) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // The close button's visibility is set before this check, so it is applied even when the
        // activity is about to finish.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        setToolbarTitle(pageTitle);
        initWebView();

        AnalyticsReporter.clearModuleVisit(url);
    }


    /**
     * Runs in a fixed order: bridge support and settings first, then the default handler and the
     * JavaScript interfaces, then the load. Only after the load are the chrome client and the
     * getUserInfo handler set.
     */
    public void initWebView() {
        webView = getView(R.id.webView);
        webView.setSupportJsBridge();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        //禁用密码保存
        webView.getSettings().setSavePassword(false);
        webView.setSupportVideoFullScreen(mActivity);

        BridgeHandler defaultHandler = new DefaultHandler();
        webView.setDefaultHandler(defaultHandler);

        webView.addJavascriptInterface(new JavaScriptInterface(this), "android");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDisplayZoomControls(true);

        // With login, the url is a path on hybrid ApiConfig.BASE_URL and is sent with the token
        // header. Without login, "android=1" is appended with the right separator: "page" becomes
        // "page?android=1" and "page?a=2" becomes "page?a=2&android=1".
        if (needLogin) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("x-auth-token", UserSession.getToken());
            webView.loadUrl(ApiConfig.BASE_URL + url, extraHeaders);
        } else {
            webView.loadUrl(url + (url.contains("?") ? "&" : "?") + "android=1");
        }

        // Returning true tells the WebView that the chooser is handled and that filePathsCallback
        // will later receive a value. Storing the callback in a field is what lets
        // onActivityResult answer it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                filePathsCallback = filePathCallback;
                launchImageChooser();
                return true;
            }

        });
        // This getUserInfo handler replies with the user hash from UserSession, not with profile
        // JSON.
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {

                jsCallback.onCallBack(UserSession.getUserHash());
            }
        });
    }

    @Override
    protected void onPause() {
        PageStatistics.onPageEnd(pageTitle);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(pageTitle);
    }

    /**
     * Back handling is left entirely to BaseSecondLevelWebActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    @Override
    protected void onDestroy() {

        // Detaches the view, then stops loading, turns off JavaScript, clears it and destroys it.
        // The analytics report afterwards uses the title and url read in onCreate.
        if (webView != null) {
            ViewParent viewParent = webView.getParent();
            if (null != viewParent) {
                ((ViewGroup) viewParent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        //统计网络活动使用
        AnalyticsReporter.reportModuleVisitById(this, pageTitle, url);
        super.onDestroy();
    }


    /**
     * The single-Uri callback, answered with intent.getData() when no array callback is pending.
     */
    private ValueCallback<Uri> filePathCallback;

    /**
     * The array callback stored by onShowFileChooser. It is cleared after each onReceiveValue so
     * that a later chooser starts fresh.
     */
    private ValueCallback<Uri[]> filePathsCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result that arrives with no pending callback is ignored.
        if (this.filePathCallback == null && this.filePathsCallback == null) {
            return;
        }
        // A canceled or failed pick answers every pending callback with null, which the WebView
        // takes as no file chosen. The callbacks are then cleared.
        if (resultCode != RESULT_OK) {
            if (this.filePathsCallback != null) {
                this.filePathsCallback.onReceiveValue(null);
                this.filePathsCallback = null;
            }
            if (this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue(null);
                this.filePathCallback = null;
            }
            return;
        }
        switch (requestCode) {
            // 128 is the request code 0x80 passed in launchImageChooser.
            case 128:
                Uri oriUri = intent != null ? intent.getData() : null;
                if (this.filePathsCallback != null) {
                    handleChooseResult(intent);
                } else if (this.filePathCallback != null) {
                    filePathCallback.onReceiveValue(oriUri);
                    filePathCallback = null;
                }
                break;
        }
    }

    @TargetApi(21)
    private void handleChooseResult(Intent intent) {
        Uri[] result = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    result[i] = uri;
                }
            }
            if (dataString != null) {
                result = new Uri[]{Uri.parse(dataString)};
            }
        }

        this.filePathsCallback.onReceiveValue(result);
        filePathsCallback = null;
    }

    /**
     * Opens a system chooser for openable image content with request code 0x80, which is 128, the
     * case matched in onActivityResult.
     */
    private void launchImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 0x80);
    }
}
