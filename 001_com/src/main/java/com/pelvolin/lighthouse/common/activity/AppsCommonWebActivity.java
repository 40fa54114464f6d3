/*
 * Hosts a full-screen web page without the app toolbar, adding a status-bar-height colored strip
 * above it when the activity is immersive. onCreate must build the content view first, because
 * that is where the webView field is assigned. It then reads the url, title, login flag,
 * keyboard-listener flag and page id from the bundle, and initWebView configures and loads the
 * page. Lambdas are handed to the web view under the names "appLogin", "getUserInfo" and
 * "popWebView"; they log, reply with the user's profile JSON, or close the activity. The page id
 * "SWGK" skips the SSO login when loading and closes the activity on back.
 */
package com.pelvolin.lighthouse.common.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.data.user.UserSession;
import com.pelvolin.lighthouse.master.amodule.dangqun.JsBridge;
import com.pelvolin.lighthouse.tools.helper.KeyboardListener;
import com.pelvolin.lighthouse.tools.helper.PageStatistics;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ActivityParam(isAnalyzeAutoStart = false, isShowToolBar = false)
public class AppsCommonWebActivity extends BaseActivity {
    private String         url, title,id;
    private boolean        needLogin;
    private ZWebView       webView;
    private Handler        handler = new Handler();
    View                   titleBarView;

	private boolean              keyboardListenerEnabled;

	/**
	 * Builds the profile JSON handed to pages: user, organization, avatar, phone and location
	 * fields from UserSession, a fixed sourceClient of "android", and two keys set to empty
	 * strings. With org.json, a getter that returns null removes its key instead of writing null.
	 */
	final String getUserInfoJson() {

        JSONObject j = new JSONObject();
        try {
            j.put("userId", UserSession.getUserId());
            j.put("name", UserSession.getName());
            j.put("orgName", UserSession.getOrgName());
            j.put("orgId", UserSession.getOrgId());
            j.put("orgCode", UserSession.getOrgCode());
            j.put("avatar", UserSession.getAvatar());
            j.put("sourceClient", "android");
            j.put("phone", UserSession.getPhone());

            j.put("publishMonth", "");
            j.put("examType", "");
            j.put("latitude", UserSession.getLatitude());
            j.put("longitude", UserSession.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // always hand back whatever was filled in, even after an error
            return j.toString();
        }
    }

    private View createContentView() {
        View root = LayoutInflater.from(mActivity).inflate(R.layout.activity_common_webview, null);
        webView = (ZWebView) root.findViewById(R.id.webView);

        // When immersive, a colored view as tall as the status bar is stacked above the inflated
        // layout, and that view is what the custom-view listener hides and shows.
        if (isImmerse()) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            titleBarView = new TextView(mActivity);
            titleBarView.setBackgroundResource(R.color.colorPrimary);
            LinearLayout llRoot = new LinearLayout(mActivity);
            llRoot.setOrientation(LinearLayout.VERTICAL);
            llRoot.addView(titleBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            llRoot.addView(root);
            return llRoot;
        }
        return root;
    }

    public void initWebView() {
		WebSettings webSettings=webView.getSettings();
		webSettings.setDatabaseEnabled(true);
		// Geolocation permissions are stored in the app-private "database" directory.
		final String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath(dir);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setAllowFileAccess(true);

		// Mixed-content mode only exists from API 21 on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.c();

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSavePassword(false);
        webView.a(mActivity);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setDefaultHandler(new com.zcolin.gui.webview.a.i());

        webView.addJavascriptInterface(new JsBridge(this), "android");

        // Entering a custom full-screen view hides the status strip, goes full screen when
        // immersive and forces landscape. Leaving it reverses this and always forces portrait,
        // whatever the orientation was before.
        webView.setCustomViewShowStateListener((isShow, callback, isLand) -> {
            if (isShow) {
                if (titleBarView != null) titleBarView.setVisibility(View.GONE);
                if (isImmerse()) getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                if (titleBarView != null) titleBarView.setVisibility(View.VISIBLE);
                if (isImmerse()) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        webView.e();
        // Example: org code "A01" gives {"org_code":"A01"}, while the "" + concatenation turns a
        // null code into the text null.
        String params = String.format("{\"org_code\":\"%s\"}", "" + UserSession.getOrgCode());
        webView.a("appLogin", params, (data, function) -> { Log.d("WebActivity", data); });
 		if (needLogin) {
			Map<String, String> headers = new HashMap<>();
			headers.put("x-auth-token", UserSession.getToken());
            // For the "SWGK" page the url is loaded directly, without the SSO login url and
            // without the token header.
            if ("SWGK".equals(id)){ webView.loadUrl(url);}
			else webView.loadUrl("https://sso.portal.example/sso/login?web_url=" + android.net.Uri.encode(url), headers);
		} else {
			webView.loadUrl(url);
		}

        webView.a("getUserInfo", (data, function) -> {
            Log.i("WebActivity", "getuser");
            // TextUtils.isEmpty treats null as empty, so a call with no data gets the profile JSON
            // and a call with any data gets an empty string.
            if (!TextUtils.isEmpty(data)) {
                function.onCallBack("");
            } else {
                function.onCallBack(getUserInfoJson());
            }
        });
        webView.a("popWebView", (data, function) -> finish());
    }


	@JavascriptInterface
	public void close() {
		mActivity.finish();
	}

    @Override
    public void onBackPressed() {
        // close() only finishes the activity, so the back handling below still runs in the same
        // call.
        if ("SWGK".equals(id)){ close();}
        // When webView.b() returns true the press goes no further; otherwise history is stepped
        // back before the default back action runs.
        if (!webView.b()) {
            if (webView.canGoBack()) webView.goBack();
            else super.onBackPressed();
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(createContentView());
        url = mBundle.getString("url");
        title = mBundle.getString("title");
        needLogin = mBundle.getBoolean("isneedlogin");
		keyboardListenerEnabled = mBundle.getBoolean("iskeyboardlistener");
		id  =mBundle.getString("id");
		// A missing url shows an error toast and finishes before initWebView, so nothing loads and
		// no keyboard listener is attached; the web view already exists, though, and is torn down
		// in onDestroy.
		if (url == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        initWebView();
		// Attached only when the bundle asks for it; a missing flag reads as false.
		if(keyboardListenerEnabled) new KeyboardListener(this).attach();
	}

    @Override
    protected void onPause() {
        // Page statistics are keyed by title and bracket the time the activity spends in the
        // foreground.
        PageStatistics.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistics.onPageStart(title);
    }

	@Override
	protected  void onDestroy() {
		if (webView != null) {
			ViewParent parent = webView.getParent();
			// Removed from its parent before destroy(), since a WebView is meant to be destroyed
			// only once it is detached.
			if (parent != null) ((ViewGroup) parent).removeView(webView);
			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearHistory();
			webView.clearView();
			webView.removeAllViews();
            webView.destroy();
		}
		super.onDestroy();
	}


}
