/*
 * Hosts the unified exam web page in a BridgeWebView. initView reads title, url and examType from
 * mBundle, falling back to "考试" and TYKS_MAIN_URL, registers the bridge handlers and only then
 * loads the page. The page can ask for the current user's details through getUserInfo and change
 * the toolbar title through UpdateTitle. Back steps through web history before closing, analytics
 * track the page between onResume and onPause, and onDestroy detaches and destroys the web view
 * before reporting the module's end.
 */
package com.pelvolin.lighthouse.master.amodule.tyks;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.common.base.BaseSecondLevelWebActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import org.json.JSONException;
import org.json.JSONObject;

//统一考试页面

public class TYKSActivity extends BaseSecondLevelWebActivity {

    private BridgeWebView webView;
    private String title;
    private String url;
    /**
     * Created while the activity is constructed on the main thread, so goBack can post navigation
     * back onto that thread.
     */
    private Handler handler=new Handler();
    /**
     * Replaced in initView by the bundle's value, which may be null.
     */
    private String examType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyks);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // title may change through UpdateTitle, so the start and end calls can report different
        // names.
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
            // The web view is removed from its parent first, then stopped, stripped of JavaScript,
            // cleared and destroyed.
            ViewParent parent = webView.getParent();
            if (parent!=null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Reports the latest title and url, after any UpdateTitle changes.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, title, url);
        super.onDestroy();
    }

    @JavascriptInterface
    public void goBack() {
        // JavaScript interface calls arrive off the main thread, so the back navigation is posted
        // through handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        // Closes the activity without stepping back through web history, unlike goBack.
        mActivity.finish();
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

    private void initView() {
        webView = getView(R.id.webview);
        title = mBundle.getString("title");
        // An empty or missing title falls back to "考试"; the same rule applies when the page sends
        // a new title.
        title = TextUtils.isEmpty(title) ? "考试" : title;
        url = mBundle.getString("url");
        // Example: with no "url" in the bundle, the page loaded is TYKS_MAIN_URL.
        url = TextUtils.isEmpty(url) ? HttpUrlTYKS.TYKS_MAIN_URL : url;
        examType = mBundle.getString("examType");
        // DefaultHandler receives bridge messages that name no registered handler.
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());

        webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Each call builds a fresh JSON snapshot from UserMgr, so the page sees the user's
                // current values.
                function.onCallBack(getJsonObject());
            }
        });

        webView.registerHandler("UpdateTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // No reply is sent back through function for this handler.
                title = data;
                title = TextUtils.isEmpty(title) ? "考试" : title;
                setToolbarTitle(title);
            }
        });
        // Handlers are registered before loading so they are in place when the page starts.
        webView.loadUrl(url);
        setToolbarTitle(title);
    }



    /**
     * Field names form the contract with the exam page; publishMonth is always an empty string,
     * and a null examType drops that key, because org.json removes a key when put with null.
     */
    private String getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserMgr.getHash());
            jsonObject.put("name", UserMgr.getUserName());
            jsonObject.put("orgName", UserMgr.getBranchName());
            jsonObject.put("orgId", UserMgr.getOrgId());
            jsonObject.put("orgCode", UserMgr.getOrgCode());
            jsonObject.put("avatar", UserMgr.getUserImage());
            jsonObject.put("sourceClient", "android");
            jsonObject.put("publishMonth", "");
            jsonObject.put("examType", examType);

        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Returning from finally means that even after a JSONException the page receives the
            // fields put before it.
            return jsonObject.toString();
        }

    }
}
