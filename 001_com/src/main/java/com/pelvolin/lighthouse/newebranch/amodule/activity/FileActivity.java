/*
 * Shows an attachment given as an HTML string under the "data" key, rendered in a web view under
 * the title "附件".
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

/**
 * 文件
 */

public class FileActivity extends BaseActivity {
    private ZWebView webView;

    private void initWebView() {
        webView = findView(R.id.webView);
        String data = mBundle.getString("data");
        // With a null base URL, relative links in the markup have nothing to resolve against; the
        // string is read as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        setTitle("附件");
        initWebView();

    }
}
