/*
 * Hosts one web page in a bridge web view, taking its title, address and statistics key from the
 * launch extras with fixed fallbacks. Browsing is reported twice: a module period opened in
 * onCreate and closed in onDestroy under the same title and key, and page time between each resume
 * and pause. The page reaches the activity through named bridge handlers, and its file inputs go
 * through pickPicture, whose pending callback waits in picEvent until onActivityResult answers it.
 * Back and the toolbar's left button walk the web history before leaving.
 */
package com.pelvolin.lighthouse.master.amodule.dangqun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.common.util.KeyBoardListener;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 党群服务中心 (also the 帮助与反馈 page): a web page in a bridge web view.
 * Extras: url (HttpUrlDQ.DQ_MAIN_URL when missing), title, id (the key its browsing time is
 * counted under, the url when missing), isneedlogin (the first load carries the signed-in user's
 * token) and iskeyboardlistener (the page is resized above the soft keyboard).
 * The page reaches the app through the bridge handlers getUserInfo and popWebView; its file inputs
 * pick a picture.
 */
public class DangQunActivity extends BaseActivity {

    /**
     * Identifies the picker's result in onActivityResult; other request codes pass through
     * untouched.
     */
    private static final int REQUEST_CODE_PICK_PIC = 2048;

    private SbdBridgeWebView webView;
    private String title;
    private String url;
    private String key;
    /**
     * Holds the page's file-input callback between pickPicture and onActivityResult; null when no
     * pick is waiting.
     */
    private DangQunPicEvent picEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dangqun);
        // With no launch bundle an empty one is used, so every lookup below returns null or false
        // and the defaults take over.
        Bundle extras = mBundle == null ? new Bundle() : mBundle;
        title = extras.getString("title");
        url = extras.getString("url");
        title = TextUtils.isEmpty(title) ? "党群服务中心" : title;
        url = TextUtils.isEmpty(url) ? HttpUrlDQ.DQ_MAIN_URL : url;
        key = TextUtils.isEmpty(extras.getString("id")) ? url : extras.getString("id");
        setToolbarTitle(title);
        initWebView(extras.getBoolean("isneedlogin", false));
        if (extras.getBoolean("iskeyboardlistener", false)) {
            new KeyBoardListener(this).init();
        }
        UmengAnalyzeMrg.analyzeModuleBrowse(this, title, key);
        UmengAnalyzeMrg.analyzeModuleBrowseStart(key);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyzeUtil.onPageStart(title);
    }

    @Override
    protected void onPause() {
        AnalyzeUtil.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is taken out of its parent before destroy, as WebView requires, and loading
        // and JavaScript are stopped first so the page no longer runs during teardown.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        // Closes the browse period opened in onCreate, with the same title and key.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, title, key);
        super.onDestroy();
    }

    private void initWebView(boolean needLogin) {
        webView = getView(R.id.dangqun_webview);
        webView.setContext(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Removing these names keeps them from being reachable as JavaScript interfaces of the
        // page.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                pickPicture(filePathCallback);
                // Returning true commits the activity to answering filePathCallback, which
                // pickPicture or onActivityResult does with the picked Uri or null.
                return true;
            }
        });
        // Bridge calls whose name has no registered handler fall to the default handler.
        webView.setDefaultHandler(new DefaultHandler());
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with the signed-in user's profile as a JSON string.
                function.onCallBack(getJsonObject());
            }
        });
        webView.registerHandler("popWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Closes the activity; the data is ignored and nothing is sent back.
                finish();
            }
        });

        // The token header goes only with this first load; links followed inside the page do not
        // carry it.
        if (needLogin) {
            Map<String, String> headers = new HashMap<>();
            headers.put("x-auth-token", String.valueOf(UserMgr.getSSOAccessToken()));
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * A file input of the page: opens the picture picker; the pick goes back to the page in
     * onActivityResult. A pick still open is answered with nothing first.
     */
    private void pickPicture(ValueCallback<Uri[]> callback) {
        if (picEvent != null && picEvent.uri != null) {
            picEvent.uri.onReceiveValue(null);
        }
        picEvent = new DangQunPicEvent();
        picEvent.uri = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        try {
            // Goes through a chooser so any app that returns an openable image can serve the pick.
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_PICK_PIC);
        } catch (Exception e) {
            // When no app can take the intent, the page is answered with null at once so its file
            // input is released, and the pending state is dropped.
            picEvent.uri.onReceiveValue(null);
            picEvent = null;
            ToastUtil.toastShort("无法打开相册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no waiting pick, for example one already answered, is ignored.
        if (requestCode == REQUEST_CODE_PICK_PIC && picEvent != null) {
            Uri[] result = null;
            // A cancelled pick or one without data hands null to the page, which WebView takes as
            // no file chosen.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
            if (picEvent.uri != null) {
                picEvent.uri.onReceiveValue(result);
            }
            // Cleared so the next file input starts from an empty state.
            picEvent = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history and leaves the activity only when none is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }

    /**
     * Builds the reply for getUserInfo from UserMgr with sourceClient fixed to "android"; if a put
     * fails, the fields added before it are still returned.
     */
    private String getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserMgr.getHash());
            jsonObject.put("name", UserMgr.getName());
            jsonObject.put("orgName", UserMgr.getBranchName());
            jsonObject.put("orgId", UserMgr.getOrgId());
            jsonObject.put("orgCode", UserMgr.getOrgCode());
            jsonObject.put("avatar", UserMgr.getUserImage());
            jsonObject.put("phone", UserMgr.getPhone());
            jsonObject.put("sourceClient", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
