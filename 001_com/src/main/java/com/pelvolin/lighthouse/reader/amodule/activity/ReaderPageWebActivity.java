/*
 * Opens a single URL in a web view. The URL comes from saved state or else from the intent extra
 * "data", and without one the screen shows a toast and closes.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

@ActivityParam(isImmerse = false)
public class ReaderPageWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_progressbar_webview);
        setBackIcon(R.drawable.icon_video_back);
        String url = null;
        if (savedInstanceState != null)
            url = savedInstanceState.getString("data");
        if (url == null) {
            url = getIntent().getStringExtra("data");
        }
        if (url == null) {
            ToastUtil.toast("数据传递错误");
            finish();
            return;
        }
        ZWebView webView = (ZWebView) getView(R.id.webView);
        webView.f();
        webView.c();
        // These three named JavaScript interfaces are removed before loadUrl, so the loaded page
        // cannot reach them by those names.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.loadUrl(url);
    }
}
