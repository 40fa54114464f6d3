/*
 * Shows a web page in a ZWebView, taking the URL under "data" from saved instance state or else
 * from the launch intent, and closing with a toast when neither holds one.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

import com.pelvolin.frame.util.ToastUtil;

/**
 * 网页形式展示数据
 */
@ActivityParam(isImmerse = false)
public class ReaderPageWebActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_progressbar_webview);
        setToolbarLeftBtnCompoundDrawableLeft(R.drawable.icon_video_back);

        String url = null;
        // Saved state is checked first, and the launch intent is read only when it has no URL.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("data");
        }
        if (url == null) {
            url = getIntent().getStringExtra("data");
        }
        if (url == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }
        ZWebView webView = getView(R.id.webView);
        webView.o();
        webView.l();
        // 移除系统默认注入的 JS 接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // The accessibility interfaces are removed as well as the search-box bridge before the
        // page is loaded.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.loadUrl(url);
    }

}
