/*
 * Hosts a bridge-enabled web page, taking its title and URL from the launch bundle and falling
 * back to defaults when either is empty. The page calls named native handlers: getUserInfo answers
 * with the user's profile as JSON, invokeScanCode starts a camera scan, and popWebView closes the
 * screen. A scan first checks camera permission, then runs CustomCaptureActivity for a result, and
 * the decoded text goes back to the page through its postBackScanResult handler. The back button
 * walks the web history before leaving. Page time is reported to analytics between onResume and
 * onPause, and browsing of the module ends in onDestroy.
 */
package com.pelvolin.lighthouse.master.amodule.sbd;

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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import org.json.JSONException;
import org.json.JSONObject;

@ActivityParam(isImmerse = false, isShowToolBar = false)
public class SBDActivity extends BaseActivity {

    private SbdBridgeWebView webView;
    /**
     * Built on the UI thread as a field initializer, so runnables posted to it run on the main
     * thread.
     */
    private Handler handler = new Handler();
    private String title;
    private String url;
    /**
     * Matches the scanner's result in onActivityResult. It is separate from the permission request
     * code 1.
     */
    private int REQUEST_CODE_SCAN = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyks);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // title has already been defaulted in initView, so this start and the end in onPause
        // report the same non-empty name.
        AnalyzeUtil.onPageStart(title);
    }

    @Override
    protected void onPause() {
        AnalyzeUtil.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is removed from its parent, stopped, and cleared before destroy, so it
            // is no longer attached or loading when it is released.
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
        // Closes the module browse tracking with the same title and url that were opened.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, title, url);
        super.onDestroy();
    }

    /**
     * 网页返回
     */
    @JavascriptInterface
    public void goBack() {
        // JavascriptInterface methods are called on a WebView background thread. Posting to the
        // main thread lets onBackPressed touch views safely.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    /**
     * 网页关闭
     */
    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    @Override
    public void onBackPressed() {
        // Web history comes first: after following two links in the page, two back presses move
        // back within the page before a third one leaves the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }

    private void initView() {
        webView = getView(R.id.webview);
        // Both extras are optional. Empty or missing ones are replaced by the defaults below.
        title = mBundle.getString("title");
        url = mBundle.getString("url");
        title = TextUtils.isEmpty(title) ? "双报到" : title;
        url = TextUtils.isEmpty(url) ? HttpUrlSBD.SBD_MAIN_URL : url;
        webView.setDefaultHandler(new DefaultHandler());
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // Replies right away with the profile JSON built by getJsonObject.
                callBackFunction.onCallBack(getJsonObject());
            }
        });
        webView.registerHandler("invokeScanCode", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // Sends no reply here. The scan result reaches the page later through
                // postBackScanResult.
                startScan();
            }
        });

        webView.registerHandler("popWebView", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                finish();
            }
        });


        // Replaces the default handler set earlier. Messages the page sends without a registered
        // name are passed straight to DefaultHandler's behaviour.
        webView.setDefaultHandler(new DefaultHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                super.handler(data, function);
            }
        });
        // Loaded after the handlers are registered, so they are in place when the page starts
        // calling them.
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code is forwarded. A cancelled scan sends
        // nothing to the page.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            String scanResultData = data.getStringExtra("SCAN_RESULT");
            sendScanResultToServer(scanResultData);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the request code passed in startScan.
            case 1:
                // An empty grantResults, which happens when the request is interrupted, is treated
                // as a denial and shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goScan();
                } else {
                    Toast.makeText(this, "你拒绝了权限申请，无法打开相机扫码！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    private void sendScanResultToServer(String scanResultData) {
        // The page's reply to the scan result is ignored.
        webView.callHandler("postBackScanResult", scanResultData, new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
            }
        });
    }

    private void startScan() {
        // Without camera permission, it asks for it and the scan continues from
        // onRequestPermissionsResult. Otherwise it scans straight away.
        if (ContextCompat.checkSelfPermission(SBDActivity.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SBDActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            goScan();
        }
    }

    private void goScan() {
        // 开始扫描
        Intent intent = new Intent(SBDActivity.this, CustomCaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    private String getJsonObject() {
        // Built from UserMgr, with sourceClient fixed to "android" and publishMonth and examType
        // sent as empty strings. JSONObject.put with a null value removes the key, so a missing
        // profile field is left out. If a put throws, the fields added so far are still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            try {
                jsonObject.put("userId", UserMgr.getHash());
                jsonObject.put("name", UserMgr.getName());
                jsonObject.put("orgName", UserMgr.getBranchName());
                jsonObject.put("orgId", UserMgr.getOrgId());
                jsonObject.put("orgCode", UserMgr.getOrgCode());
                jsonObject.put("avatar", UserMgr.getUserImage());
                jsonObject.put("sourceClient", "android");
                jsonObject.put("publishMonth", "");
                jsonObject.put("examType", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return jsonObject.toString();
    }

}
