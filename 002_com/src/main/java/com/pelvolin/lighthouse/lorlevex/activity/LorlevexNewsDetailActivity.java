/*
 * Shows one content item in a web view by loading a bundled HTML page. The page receives the
 * server base URL, the contentId, the client name and the app version as query parameters. A
 * missing or empty contentId shows a toast and closes the screen.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvolin.frame.util.AppUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.BaseWebActivity;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.zcolin.gui.webview.ZWebView;

@ActivityParam(isImmerse = false)
public class LorlevexNewsDetailActivity extends BaseWebActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webView is looked up here before init runs, because init loads the page into it.
        webView = (ZWebView) findViewById(R.id.webView);
        init();
    }

    @Override
    protected void init() {
        super.init();
        String contentId = getIntent().getStringExtra("contentId");

        // Both null and empty contentId values end the screen before any URL is built.
        if (TextUtils.isEmpty(contentId)) {
            ToastUtil.toastShort("数据传递错误");
            finish();
            return;
        }

        String baseUrl = "";
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) {
            baseUrl = HttpUrlLorlevex.BASE_LORLEVEX_URL;
        } else {
            baseUrl = HttpUrlLorlevex.BASE_LORLEVEX_URL;
        }

        // The base URL is followed by a slash in the query, so a base of host/api gives
        // baseUrl=host/api/ followed by the contentId, the fixed value android and the version
        // name.
        webView.loadUrl(String.format("file:///android_asset/zzbapp/title-detial-video-gbwlxy.html?baseUrl=%s/&contentId=%s&sourceClient=%s&version=%s", baseUrl,
                contentId, "android", AppUtil.getVersionName(this)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_progressbar_webview;
    }

    @Override
    protected int getRequestSize() {
        return 0;
    }
}
