/*
 * Shows a web page from the launch bundle's "url" in a ZWebView and connects that page to native
 * code. When login is needed, the page is loaded through HttpUrlWeb.BASE_WEB_LONGIN_URL with an
 * x-auth-token header. The bridge handlers "getUserInfo" and "Back", plus the "android" JavaScript
 * object, let the page read the user's JSON, close the screen or go back. A file-choose request
 * from the page stores its callback in uploadMessage or uploadMessageAboveL and opens an image
 * picker. onActivityResult later hands the picked URIs to whichever callback is held and clears
 * it.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.base.BaseSecondLevelWebActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.common.util.AndroidBug5497Workaround;
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlWeb;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;
import com.zcolin.gui.webview.jsbridge.DefaultHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ActivityParam(isAnalyzeAutoStart = false)
public class SurveyQuestionnaireWebActivity extends BaseSecondLevelWebActivity {
    private ZWebView webView;
    private String title;
    private String url;
    private boolean isNeedLogin;
    /**
     * Built when the activity is constructed on the main thread, so goBack can post work from the
     * JavaScript thread back to the main looper.
     */
    private Handler handler = new Handler();
    boolean inWrited = false;
    /**
     * Set by the single-URI openFileChooser overloads and held until onActivityResult answers it
     * with a URI or null.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Set by onShowFileChooser, which takes an array of URIs. Answered with null when the pick is
     * cancelled.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code for the image picker. onActivityResult only hands over a result under this
     * code.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 128;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        AndroidBug5497Workaround.assistActivity(this);

        // Missing boolean keys read as false, so by default no login header is sent and the close
        // button is hidden.
        url = mBundle.getString("url");
        isNeedLogin = mBundle.getBoolean("isneedlogin");
        title = mBundle.getString("title");
        boolean isShowClose = mBundle.getBoolean("isshowclose");
        closeButton.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        // With no url the activity finishes before initWebView runs, so webView stays null. That
        // is why onDestroy checks it.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        setToolbarTitle(title);

        initWebView();
        // Paired with analyzeModuleBrowseEnd in onDestroy, which also runs on the early-finish
        // path above.
        UmengAnalyzeMrg.analyzeModuleBrowseStart(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with AnalyzeUtil.onPageEnd in onPause, keyed by the same title.
        AnalyzeUtil.onPageStart(title);
    }

    @Override
    protected void onPause() {
        AnalyzeUtil.onPageEnd(this.title);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is taken out of its parent and its loading stopped before destroy(), so it
            // is torn down outside the view hierarchy.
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
        // Runs even when webView is null, and then url may be null too.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, title, url);
        super.onDestroy();
    }


    public void initWebView() {
        // The layout must hold a ZWebView with id webView, or this cast fails.
        webView = (ZWebView) getView(R.id.webView);
        webView.setSupportProgressBar();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false); //不保存密码
        webView.setSupportVideoFullScreen(this.mActivity); //支持网页全屏操作
        webView.setDefaultHandler(new DefaultHandler());
        webView.addJavascriptInterface(new JavaScriptInterface(this), "android");

        // Drops these named JavaScript objects in case the platform has put them on the page,
        // leaving "android" and the bridge as the page's ways into native code.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");


        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDisplayZoomControls(true);
        webView.setSupportJsBridge();
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only the site of the address this screen was opened with gets the user's data.
                String page = webView.getUrl();
                if (page == null || !TextUtils.equals(Uri.parse(page).getHost(), Uri.parse(url).getHost())) {
                    // When the host check fails the handler returns without calling function, so
                    // the page's callback never fires.
                    return;
                }
                function.onCallBack(SurveyQuestionnaireWebActivity.this.getJsonObject());
            }
        });
        // Ignores data and function. Any call from the page closes the screen.
        webView.registerHandler("Back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });

        // The target url is passed through Uri.encode before it is appended, so for example "/"
        // becomes "%2F" and "?" becomes "%3F", and it travels as one parameter of the login
        // address.
        if (isNeedLogin) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("x-auth-token", UserMgr.getSSOAccessTokenFromeFile());
            webView.loadUrl(HttpUrlWeb.BASE_WEB_LONGIN_URL + Uri.encode(url), extraHeaders);
        } else {
            webView.loadUrl(url);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            // These three openFileChooser overloads are not overrides. Older WebView releases call
            // them by name, and onShowFileChooser serves newer ones. Every path leads to
            // takePhoto.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                takePhoto();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                takePhoto();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                takePhoto();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true commits the activity to answering filePathCallback later, which
                // onActivityResult does on both a pick and a cancel.
                uploadMessageAboveL = filePathCallback;
                takePhoto();
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of going on.
                handler.cancel();
            }
        });
    }

    @JavascriptInterface
    public void goBack() {
        // @JavascriptInterface methods run on a WebView background thread, so the back action is
        // posted to the main thread, where onBackPressed may touch views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                SurveyQuestionnaireWebActivity.this.onBackPressed();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    @Override
    public void onBackPressed() {
        // When hideCustomView returns true, a full-screen view was just closed and the press ends
        // there. Otherwise the press walks back through web history, and only with no history does
        // it leave the activity.
        if (!webView.hideCustomView()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else super.onBackPressed();
        }
    }

    private void takePhoto() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no callback pending, results are ignored, including results for other request
        // codes.
        if ((uploadMessage == null) && (uploadMessageAboveL == null)) return;
        // On cancel or failure, each pending callback gets null and is cleared whatever the
        // request code, so the page is never left waiting.
        if (resultCode != Activity.RESULT_OK) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            return;
        }

        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE:
                // A null intent gives a null URI, which the single-URI callback still receives.
                Uri result = (data == null ? null : data.getData());
                // When both callbacks are set, the array callback wins and uploadMessage is left
                // pending.
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(data);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                break;
            default:
                break;
        }
    }

    public static boolean hasFile(String filename) {
        File f;
        try {
            f = new File(filename);
            boolean b = f.exists();
            // Gives the same value as exists(). Errors such as new File(null) throwing
            // NullPointerException make the method return false.
            return !(!b);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The caller must have checked that uploadMessageAboveL is non-null. A null intent sends null
     * to the callback.
     */
    private void onActivityResultAboveL(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                // For example, a clip with two items gives an array of two URIs, one per item in
                // order.
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // When the intent also carries a data string, that single URI replaces any array built
            // from the clip.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Returns the user's details as a JSON string for the "getUserInfo" bridge reply.
     */
    private String getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                // org.json's put with a null value removes the key, so any UserMgr field that is
                // null is left out of the object.
                jsonObject.put("userId", UserMgr.getHash());
                jsonObject.put("idCardHash", UserMgr.getIdCardHash());
                jsonObject.put("name", UserMgr.getName());
                jsonObject.put("orgName", UserMgr.getBranchName());
                jsonObject.put("orgId", UserMgr.getOrgId());
                jsonObject.put("orgCode", UserMgr.getOrgCode());
                jsonObject.put("avatar", UserMgr.getUserImage());
                jsonObject.put("sourceClient", "android");
                jsonObject.put("phone", UserMgr.getPhone());
                // publishMonth and examType are always sent as empty strings.
                jsonObject.put("publishMonth", "");
                jsonObject.put("examType", "");
                jsonObject.put("latitude", UserMgr.getLatitude());
                jsonObject.put("longitude", UserMgr.getLongitude());
            } catch (JSONException e) {
                // A JSONException skips the remaining fields, and the fields already put are still
                // returned, at least "{}".
                e.printStackTrace();
            }
        } catch (Throwable ignored) {

        }
        return jsonObject.toString();
    }
}
