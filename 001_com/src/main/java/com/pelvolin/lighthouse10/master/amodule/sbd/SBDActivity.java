/*
 * Hosts an H5 page in SbdBridgeWebView and answers the page's bridge calls. The title and url come
 * from mBundle, with defaults when they are missing. The page can request user info (returned as
 * JSON built from UserSession), ask for a scan, or close the screen. A scan first checks the
 * camera permission, then launches CustomCaptureActivity for a result. The scanned text comes back
 * through onActivityResult and is pushed to the page as "postBackScanResult". Back navigates the
 * web history first. Resume and pause report page statistics by title, and onDestroy tears down
 * the WebView and reports the visit.
 */
package com.pelvolin.lighthouse10.master.amodule.sbd;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import app.analytics.AnalyticsReporter;
import app.launch.UserSession;
import app.util.PageStatistics;

import bridge.BridgeCallback;
import bridge.BridgeHandler;
import bridge.DefaultBridgeHandler;
import web.DefaultConfig;

import org.json.JSONException;
import org.json.JSONObject;

@ActivityParam(isImmerse = false, isShowToolBar = false)
public class SBDActivity extends BaseActivity {

    /**
     * Request code for the capture activity; it differs from the permission request code 1 used in
     * startScan, so the two callbacks are told apart.
     */
    private int scanRequestCode = 1024;

    /**
     * Built when the activity is constructed, so it posts to the main thread; goBack uses it to
     * leave the JavaScript thread before touching the WebView.
     */
    private Handler handler = new Handler();

    private SbdBridgeWebView webView;
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyks);
        initView();
    }

    private void initView() {
        webView = (SbdBridgeWebView) getView(R.id.webview);
        // Empty or missing extras fall back to defaults, e.g. no url loads
        // DefaultConfig.defaultUrl and the title becomes the fixed module name used for
        // statistics.
        title = mBundle.getString("title");
        url = mBundle.getString("url");
        title = TextUtils.isEmpty(title) ? "双报到" : title;
        url = TextUtils.isEmpty(url) ? DefaultConfig.defaultUrl : url;
        webView.setDefaultHandler(new DefaultBridgeHandler());
        // Replies through the callback with the JSON string built by getUserInfo(); the incoming
        // message is ignored.
        webView.k("getUserInfo", new BridgeHandler() {//获取用户信息
            @Override
            public void handler(String message, BridgeCallback callback) {
                callback.onCallBack(getUserInfo());
            }
        });

        // Nothing is sent through this callback; the result reaches the page later through
        // postScanResult.
        webView.k("invokeScanCode", new BridgeHandler() {//调用扫码
            @Override
            public void handler(String data, BridgeCallback callback) {
                //启动扫码
                startScan();
            }
        });

        // Finishing here runs the WebView teardown and the visit report in onDestroy.
        webView.k("popWebView", new BridgeHandler() {//关闭界面指令
            @Override
            public void handler(String data, BridgeCallback callback) {
                finish();
            }
        });

        webView.setDefaultHandler(new DefaultBridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                super.handler(data, callback);
            }
        });
        // All handlers are registered before the page is loaded.
        webView.loadUrl(url);
    }

    // 返回用户信息
    private String getUserInfo() {
        // sourceClient is fixed to "android", and publishMonth and examType are always empty
        // strings; because the return is in finally, a JSONException still yields whatever fields
        // were added before it.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId",  UserSession.getUserId());
            obj.put("name",  UserSession.getUserName());
            obj.put("orgName",  UserSession.getOrgName());
            obj.put("orgId",  UserSession.getOrgId());
            obj.put("orgCode",  UserSession.getOrgCode());
            obj.put("avatar",  UserSession.getAvatar());
            obj.put("sourceClient", "android");
            obj.put("publishMonth", "");
            obj.put("examType", "");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return obj.toString();
        }
    }

    //启动扫码
    private void startScan() {
        // Without camera permission it asks with request code 1 and continues in
        // onRequestPermissionsResult; with permission it opens the scanner at once.
        if (ContextCompat.checkSelfPermission(SBDActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SBDActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            startCapture();
        }
    }

    private void startCapture() {
        // No isShowPhoto extra is set, so the capture screen does not wire its photo-picker
        // button.
        Intent intent = new Intent(this, CustomCaptureActivity.class);
        startActivityForResult(intent, scanRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array, as when the request is interrupted, is treated as a denial
        // and shows the toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();// 权限申请成功
            } else {
                Toast.makeText(SBDActivity.this, "你拒绝了权限申请，无法打开相机扫码！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this activity's scan code is forwarded; a cancelled scan sends
        // nothing to the page.
        if (requestCode == this.scanRequestCode && resultCode == Activity.RESULT_OK) {
            //扫码成功 拿到结果 通过桥接 调用h5中写好的处理方法 传入扫码结果值
            String value = data.getStringExtra("SCAN_RESULT");
            postScanResult(value);
        }
    }

    private void postScanResult(String value) {
        // Sends the scanned text to the page handler "postBackScanResult"; the page's reply is not
        // used.
        webView.b("postBackScanResult", value, new BridgeCallback() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when no history
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        // The toolbar's left button follows the same history-first back path.
        onBackPressed();
    }

    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void goBack() {
        // onBackPressed touches the WebView, which must be used on its own thread, so the call is
        // posted to the main-thread handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent, stopped, stripped of JavaScript and history, and
        // only then destroyed.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Reports the visit with the title and url resolved in initView, after the WebView
        // teardown.
        AnalyticsReporter.reportModuleVisitById(this, title, url);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Paired with pageEnter in onResume, both keyed by the same title, so each visible period
        // is recorded.
        PageStatistics.pageExit(title);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.pageEnter(title);
    }

}
