/*
 * Hosts an exam web page in a bridge web view. initWebView reads title, url and examType from the
 * launch extras, falling back to a default title and address when they are empty. It registers the
 * getUserInfo and UpdateTitle handlers and then loads the page. getParamsJson builds a user
 * profile JSON from the session plus examType, so examType has to be read first. Page statistics
 * use the title on resume and pause, and onDestroy detaches and tears down the web view.
 */
package com.pelvolin.lighthouse.master.amodule.tyks;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.manager.UserSession;
import com.pelvolin.lighthouse.common.base.BaseToolBarActivity;
import com.pelvolin.lighthouse.statistics.agent.StatisticsAgent;
import com.pelvolin.lighthouse.statistics.page.PageStatistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试页面
 */
public class TYKSActivity extends BaseToolBarActivity {

	private BridgeWebView webView;

	/**
	 * The title is also the page statistics key in onResume and onPause, so initWebView must set
	 * it before the first resume.
	 */
	String title;
	private String url;
	@Override
	protected void onToolbarBackClick() {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tyks);


		initWebView();

	}

	private Handler handler = new Handler();
	private String examType = "";

	private void initWebView() {

		webView = (BridgeWebView) getView(R.id.webview);

		title = extras.getString("title");
		title = TextUtils.isEmpty(title) ? "考试" : title;
		url = extras.getString("url");
		url = TextUtils.isEmpty(url) ? "http://10.254.23.189:7810" : url;
		examType = extras.getString("examType");
		webView.setDefaultHandler(new DefaultHandler());
		webView.setWebChromeClient(new WebChromeClient());
		webView.registerHandler("getUserInfo", new GetUserInfoHandler(this));

		webView.registerHandler("UpdateTitle", new UpdateTitleHandler(this));

		webView.loadUrl(url);

		setToolbarTitle(title);
	}

	/**
	 * On a JSONException the stack trace is printed, and the finally block still returns whatever
	 * fields were added before the failure.
	 */
	final String getParamsJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", UserSession.getUserId());
			jsonObject.put("name", UserSession.getName());
			jsonObject.put("orgName", UserSession.getOrgName());
			jsonObject.put("orgId", UserSession.getOrgId());
			jsonObject.put("orgCode", UserSession.getOrgCode());
			jsonObject.put("avatar", UserSession.getAvatar());
			jsonObject.put("sourceClient", "android");
			jsonObject.put("publishMonth", "");
			// If the extra was absent, examType is null, and putting a null value leaves the key
			// out of the JSON.
			jsonObject.put("examType", examType);
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			return jsonObject.toString();
		}
	}

	/**
	 * Posts to a Handler bound to the main thread rather than acting directly, because JavaScript
	 * interface calls arrive on a background thread.
	 */
	@JavascriptInterface
	public void goBack() {
		handler.post(new GoBackRunnable(this));
	}

	@JavascriptInterface
	public void close() {
		activity.finish();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageStatistics.onPageStart(title);
	}

	@Override
	protected void onPause() {
		PageStatistics.onPageEnd(title);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Removes the view from its parent before stopping and destroying it, so it is no longer
		// attached when destroy runs.
		if (webView != null){
			ViewParent parent = webView.getParent();
			if (parent != null){
				((ViewGroup) parent).removeView(webView);
			}
		}

		if(webView != null) {
			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearHistory();
			webView.clearView();
			webView.removeAllViews();
			webView.destroy();
		}

		// Passes the resolved url, so when no url extra was given the fallback address is what
		// gets reported.
		StatisticsAgent.onPageDestroy(this, title, url);
		super.onDestroy();

	}
}
