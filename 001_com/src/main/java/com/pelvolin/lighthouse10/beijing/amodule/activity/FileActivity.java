/*
 * Shows an attachment by loading the HTML string passed under the bundle key data into a web view,
 * with no base URL and UTF-8 encoding.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

/**
 * 附件展示
 */
public class FileActivity extends BaseActivity {

	private ZWebView webView;

	private void initRes() {
		webView = getView(R.id.webView);
		String html = mBundle.getString("data");
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file);
		setToolbarTitle("附件");
		initRes();
	}

}
