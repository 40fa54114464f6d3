/*
 * Hosts a web page under the app toolbar. onCreate reads the url, title, login flag and
 * close-button flag from the launch bundle, and initWebView then loads the page once. When login
 * is needed, the page is opened through the SSO login endpoint, with the stored access token as a
 * header and the real url passed encoded as web_url. Pages reach native code through the "android"
 * JavaScript object and the "getUserInfo" bridge handler. Image uploads finish in
 * onActivityResult, which passes chooser results back through whichever upload callback is pending
 * and then clears it.
 */
package com.pelvolin.lighthouse.common.activity;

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
import android.webkit.WebSettings;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse10.common.base.BaseSecondLevelWebActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import com.pelvolin.lighthouse.common.util.AnalyzeUtil;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

@ActivityParam(isAnalyzeAutoStart = false)
public class AppsCommonToolBarWebActivity extends BaseSecondLevelWebActivity {
	private String         url, title;
	private boolean        needLogin;
	private ZWebView       webView;
	private Handler        handler = new Handler();
	private ValueCallback<Uri>   uploadMessage;
	/**
	 * Pending file-upload callbacks: uploadMessage takes a single Uri and uploadMessageAboveL
	 * takes an array. Each is set to null once its value has been delivered.
	 */
	ValueCallback<Uri[]> uploadMessageAboveL;
	/**
	 * Set by the first goBack() call from the page; the second call clears it and performs the
	 * back step.
	 */
	boolean pendingReturn=false;

	final void openImageChooser()
	{
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		// onActivityResult matches request code 128 to route the picked image to the pending
		// upload callback.
		startActivityForResult(Intent.createChooser(i, "Image Chooser"), 128);
	}

    @TargetApi(21)
    private void handleImageResult(Intent data) {
		Uri[] results = null;
		if (data != null) {
			String dataString = data.getDataString();
			ClipData clipData = data.getClipData();
			if (clipData != null) {
				results = new Uri[clipData.getItemCount()];
				for (int i = 0; i < clipData.getItemCount(); i++) {
					ClipData.Item item = clipData.getItemAt(i);
					results[i] = item.getUri();
				}
			}
			// A data string replaces any clip-data list, so a result carrying three clip items
			// plus a data string delivers one Uri; with neither, null is delivered.
			if (dataString != null)
				results = new Uri[]{Uri.parse(dataString)};
		}
		uploadMessageAboveL.onReceiveValue(results);
		// Cleared so the same callback is not fed a second result.
		uploadMessageAboveL = null;
	}

	public void initWebView() {
		webView = findView(R.id.webView);
		webView.setSupportAutoZoom();
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSavePassword(false);
		webView.setSupportVideoFullScreen(mActivity);
		webView.setDefaultHandler(new com.zcolin.gui.webview.jsbridge.DefaultHandler());
		webView.addJavascriptInterface(new JavaScriptInterface(this), "android");
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");

		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setDisplayZoomControls(true);


		if (needLogin) {
			Map<String, String> headers = new HashMap<>();
			headers.put("x-auth-token", UserMgr.getSSOAccessTokenFromeFile());
			webView.loadUrl("https://sso.portal.example/sso/login?web_url="+Uri.encode(url), headers);
		} else {
			webView.loadUrl(url);
		}
		webView.setWebChromeClient(new ToolBarWebChromeClient(this));

		webView.registerHandler("getUserInfo", new ToolBarUserInfoHandler(this));

	}

	@JavascriptInterface
	public void close() {
		mActivity.finish();
	}

	@JavascriptInterface
	public void goBack() {
		// Posted to the main thread because JavaScript interface methods are called off the UI
		// thread; the page must call this twice to go back once.
		handler.post(new Runnable(){
			@Override
			public void run(){
				if(pendingReturn){
					pendingReturn=false;
					onBackPressed();
				} else {
					pendingReturn=true;
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results that arrive while no upload is waiting are ignored.
		if (uploadMessage == null && uploadMessageAboveL == null) return;
		// Any non-OK result, whatever its request code, answers both pending callbacks with null
		// so the page is not left waiting.
		if (resultCode != RESULT_OK) {
			if (uploadMessageAboveL != null) {
				uploadMessageAboveL.onReceiveValue(null);
				uploadMessageAboveL = null;
			}
			if (uploadMessage != null) {
				uploadMessage.onReceiveValue(null);
				uploadMessage = null;
			}
		} else if (requestCode == 128) {
			Uri result = intent == null ? null : intent.getData();
			if (uploadMessageAboveL != null) {
				handleImageResult(intent);
			} else if (uploadMessage != null) {
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// A shown full-screen custom view is closed first and consumes the press; otherwise page
		// history is stepped back before the activity handles back itself.
		if (!webView.hideCustomView()) {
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
		boolean isshowclose= mBundle.getBoolean("isshowclose");

		// A missing isshowclose extra reads as false, which hides the button.
		closeButton.setVisibility(isshowclose?View.VISIBLE:View.GONE);

		// Without a url nothing is loaded: the activity shows an error toast and finishes before
		// the web view is set up.
		if (url == null) {
			ToastUtil.toastShort("数据传递错误!");
			finish();
			return;
		}
		setToolbarTitle(title);

        initWebView();
        UmengAnalyzeMrg.analyzeModuleBrowseStart(url);
    }

    @Override
    protected void onPause() {
		AnalyzeUtil.onPageEnd(title);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
		AnalyzeUtil.onPageStart(title);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is taken out of the layout before destroy(), because a WebView is meant to
            // be destroyed only after removal from the view hierarchy.
            ViewParent parent = webView.getParent();
            if (parent != null) ((ViewGroup) parent).removeView(webView);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
		// Closes the module-browse record that onCreate started for the same url.
		UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, title,url);
        super.onDestroy();
    }
}
