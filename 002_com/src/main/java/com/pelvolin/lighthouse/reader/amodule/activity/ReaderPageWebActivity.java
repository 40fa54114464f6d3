/*
 * Shows a link URL in a web view with a progress bar and auto zoom, reading the URL under the key
 * "data" from saved state first and from the launching intent otherwise.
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
        setToolbarLeftBtnCompoundDrawableLeft(R.drawable.icon_video_back);

        String url = null;
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("data");
        }
        if (url == null) {
            url = getIntent().getStringExtra("data");
        }
        // Without a URL from either source, the activity shows a message and closes, and no web
        // view is set up.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }
        ZWebView webView = getView(R.id.webView);
        webView.setSupportProgressBar();
        webView.setSupportAutoZoom();

        //去除漏洞包
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.loadUrl(url);


    }
}
