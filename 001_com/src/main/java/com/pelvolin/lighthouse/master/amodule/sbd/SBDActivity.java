/*
 * Hosts a web page in a SbdBridgeWebView and gives it named handlers (getUserInfo, invokeScanCode,
 * popWebView) bound to this activity. QR scanning takes this path: camera permission, then
 * CustomCaptureActivity, then onActivityResult, then postScanResult, which sends the text to the
 * page as postBackScanResult. Back navigation walks the web history before leaving the screen.
 * Page start, end and exit are reported to the statistics helpers, keyed by the page title.
 */
package com.pelvolin.lighthouse.master.amodule.sbd;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.business.helper.UserSession;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.statistics.agent.StatisticsAgent;
import com.pelvolin.lighthouse.statistics.page.PageStatistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 双报到
 */
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class SBDActivity extends BaseActivity {

	/**
	 * Created with the activity on the main thread, so runnables posted here run on the UI thread.
	 */
	private Handler handler = new Handler();
	private SbdBridgeWebView webView;
	private String pageUrl, pageTitle;
	/**
	 * Pairs the scanner launch in openScanner with the check in onActivityResult; the camera
	 * permission request uses the separate code 1.
	 */
	private int scanRequestCode = 1024;


	@Override
	protected void onToolbarBack() {
		onBackPressed();  //与返回键行为一致
	}

	/**
	 * javascript 代码调用 App 代码
	 */
	@JavascriptInterface
	public void close() {
		activity.finish();
	}

	@JavascriptInterface
	public void goBack() {
		// Methods marked @JavascriptInterface are called on a bridge thread, so back navigation is
		// posted to the UI-thread handler instead of running here.
		handler.post(new BackRunnable(this));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful scan for this request is forwarded; a cancelled scan sends nothing to
		// the page.
		if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
			String result = data.getStringExtra("SCAN_RESULT");
			postScanResult(result);
		}
	}

	@Override
	public void onBackPressed() {
		// Steps back through the page's own history first; the activity closes only when there is
		// no earlier page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tyks);
		initWebView();
	}

	@Override
	protected void onDestroy() {
		// The view is detached from its parent and its loading, script and history are stopped or
		// cleared before destroy() releases it.
		if (webView != null) {
			ViewParent _parent = webView.getParent();
			if (_parent != null) {
				((ViewGroup) _parent).removeView(webView);
			}
			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearHistory();
			webView.clearView();
			webView.removeAllViews();
			webView.destroy();
		}
		// Uses the title and URL resolved in initWebView, and runs before super.onDestroy.
		StatisticsAgent.onPageExit(SBDActivity.this, pageTitle, pageUrl);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		PageStatistics.onPageEnd(pageTitle);
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Code 1 is the camera request from requestCameraAndScan; only CAMERA was requested, so
		// only the first result is checked.
		if (requestCode == 1) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openScanner();
			} else {
				Toast.makeText(SBDActivity.this, "你拒绝了权限申请，无法打开相机扫码！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageStatistics.onPageStart(pageTitle);
	}

	/**
	 * 调用摄像头扫描二维码
	 */
	private void openScanner() {
		Intent intent = new Intent(SBDActivity.this, CustomCaptureActivity.class);
		startActivityForResult(intent, scanRequestCode);
	}

	/**
	 * 初始化消息字段
	 *
	 */
	private void initWebView() {
		webView = (SbdBridgeWebView) getView(R.id.webview);

		// Missing or empty extras fall back to a default title and URL.
		pageTitle = bundle.getString("title");
		pageUrl = bundle.getString("url");
		pageTitle = TextUtils.isEmpty(pageTitle) ? "双报到" : pageTitle;
		pageUrl = TextUtils.isEmpty(pageUrl) ? "https://checkin.portal.example/" : pageUrl;

		webView.setDefaultHandler(new b.c.a.a.i());

		// Each string is the name the page's script uses to reach the handler paired with it.
		webView.a("getUserInfo", new UserInfoHandler(this));

		webView.a("invokeScanCode", new ScanCodeHandler(this));

		webView.a("popWebView", new PopWebViewHandler(this));


		webView.setDefaultHandler(new DefaultBridgeHandler(this));

		// The page loads only after every handler is in place, so calls it makes on load already
		// have a handler.
		webView.loadUrl(pageUrl);
	}

	private void postScanResult(String result) {
		// The scanned text goes out under the name postBackScanResult, with a ScanResultCallback
		// bound to this activity.
		webView.a("postBackScanResult", result, new ScanResultCallback(this));
	}

	/**
	 * Without the camera permission, it asks for it with code 1, and scanning continues in
	 * onRequestPermissionsResult once granted; otherwise it opens the scanner at once.
	 */
	final void requestCameraAndScan() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
		} else {
			openScanner();
		}
	}

	/**
	 * Builds a JSON string from the session user's fields plus fixed sourceClient "android" and
	 * empty publishMonth and examType. Because the return sits in finally, a string is always
	 * returned; if a put throws, the trace is printed and the fields added so far are kept.
	 */
	final String buildUserInfoJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", UserSession.getUserId());
			json.put("name", UserSession.getName());
			json.put("orgName", UserSession.getOrgName());
			json.put("orgId", UserSession.getOrgId());
			json.put("orgCode", UserSession.getOrgCode());
			json.put("avatar", UserSession.getAvatar());
			json.put("sourceClient", "android");
			json.put("publishMonth", "");
			json.put("examType", "");
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			return json.toString();
		}
	}
}
