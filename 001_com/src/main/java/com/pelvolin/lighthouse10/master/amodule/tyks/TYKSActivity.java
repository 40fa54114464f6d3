/*
 * Hosts a web page in a bridge-enabled web view, and the page can ask for the signed-in user's
 * details as JSON or push a new toolbar title. The title and exam type come from the launch
 * bundle, and the page address falls back to the configured server address. The current title keys
 * the pause and resume page statistics. With the address, it also keys the visit reported in
 * onDestroy after the web view is torn down.
 */
package com.pelvolin.lighthouse10.master.amodule.tyks;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.base.BaseSecondLevelWebActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import bridge.BridgeCallback;
import bridge.BridgeHandler;
import bridge.DefaultBridgeHandler;
import app.analytics.AnalyticsReporter;
import app.launch.UserSession;
import app.util.PageStatistics;
import config.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class TYKSActivity extends BaseSecondLevelWebActivity {

    private BridgeWebView webView;
    private String title;//标题
    private String url;
    private Handler handler = new Handler();
    private String examType = "";

    private void initView() {
        webView = (BridgeWebView) getView(R.id.webview);

        title = mBundle.getString("title");
        title = TextUtils.isEmpty(title) ? "" : title;
        // url has no earlier assignment in this class, so here it takes ServerConfig.serverUrl.
        url = TextUtils.isEmpty(url) ? ServerConfig.serverUrl : url;

        // examType is null when the bundle lacks it, and org.json's put then removes the key, so
        // the page gets no examType field rather than an empty one.
        examType = mBundle.getString("examType");

        webView.setDefaultHandler(new DefaultBridgeHandler());
        webView.setWebChromeClient(new WebChromeClient());

        // The getUserInfo handler ignores the incoming data and answers with JSON built at call
        // time, so the reply reflects the session and examType as they are then.
        webView.k("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                callback.onCallBack(buildUserInfoJson());
            }
        });

        webView.k("UpdateTitle", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback callback) {
                // Whatever text the page sends replaces the title, and null or empty shows as a
                // blank title. The new value is also what later page statistics and the destroy
                // report use.
                title = data;
                title = TextUtils.isEmpty(title) ? "" : title;
                setToolbarTitle(title);
            }
        });

        webView.loadUrl(url);

        setToolbarTitle(title);
    }

    private String buildUserInfoJson() {
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("userId", UserSession.getUserId());
            userInfo.put("name", UserSession.getUserName());
            userInfo.put("orgName", UserSession.getOrgName());
            userInfo.put("orgId", UserSession.getOrgId());
            userInfo.put("orgCode", UserSession.getOrgCode());
            userInfo.put("avatar", UserSession.getAvatar());
            userInfo.put("sourceClient", "android");
            userInfo.put("publishMonth", "");//发布月份
            userInfo.put("examType", examType);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Because the return sits in finally, a JSONException is only logged, and the fields
            // put before it are still returned.
            return userInfo.toString();
        }
    }

    @JavascriptInterface
    public void close() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void goBack() {
        // Page script invokes JavascriptInterface methods on a background thread, so the back step
        // is posted to the handler. That handler was created with the activity on the main thread,
        // where the web view may be touched.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }


    @Override
    public void onBackPressed() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyks);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detaching from the parent, stopping loads and clearing state all happen before
            // destroy(), which has to come last because the view is unusable after it.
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
        PageStatistics.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(title);
    }
}
