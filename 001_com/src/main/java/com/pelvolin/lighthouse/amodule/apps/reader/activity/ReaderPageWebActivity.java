/*
 * Shows a resource as a web page in a ZWebView, taking the URL from the "data" extra or from saved
 * state, and closes with a toast when neither gives one.
 */
package com.pelvolin.lighthouse.amodule.apps.reader.activity;

import android.os.Bundle;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.base.ActivityConfig;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

/**
 * 书籍、期刊内容详情内嵌网页展示页面
 */

@ActivityConfig(enabled = false)
public class ReaderPageWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_progressbar_webview);
        setToolbarBackImage(R.drawable.icon_video_back);

        // Saved state is checked first and the launching intent second.
        String url = null;
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("data");
        }
        if (url == null) {
            url = getIntent().getStringExtra("data");
        }

        if (url == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
        } else {
            ZWebView zWebView = (ZWebView) getView(R.id.webView);
            // The a() and c() calls run before loadUrl.
            zWebView.a();
            zWebView.c();
            zWebView.loadUrl(url);
        }
    }
}
