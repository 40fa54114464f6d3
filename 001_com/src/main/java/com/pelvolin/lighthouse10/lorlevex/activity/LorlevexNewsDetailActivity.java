/*
 * Opens a news-detail web screen that never loads a page. onCreate binds webView from the common
 * progress-bar web view layout and then calls init. init runs the base init, shows a "feature in
 * development" toast and finishes the activity right away.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.BaseWebActivity;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.zcolin.gui.webview.ZWebView;

import com.pelvolin.frame.util.ToastUtil;

@ActivityParam(isImmerse = false)
public class LorlevexNewsDetailActivity extends BaseWebActivity {

    @Override
    protected void init() {
        super.init();
        ToastUtil.toastShort("功能开发中...");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (ZWebView) findViewById(R.id.webView);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_progressbar_webview;
    }

    @Override
    protected int getDownloadCount() {
        return 0;
    }
}
