/*
 * Shows the HTML text passed in the launch bundle under "data" in a web view, on a screen titled
 * "附件". onCreate sets the layout and the title first, then initRes looks up the view and loads the
 * content into it.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

public class FileActivity extends BaseActivity {
    private ZWebView webView;

    private void initRes() {
        webView = (ZWebView) getView(R.id.webView);
        webView.loadDataWithBaseURL(null,mBundle.getString("data"), "text/html", "utf-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        setToolbarTitle("附件");
        initRes();
    }
}
