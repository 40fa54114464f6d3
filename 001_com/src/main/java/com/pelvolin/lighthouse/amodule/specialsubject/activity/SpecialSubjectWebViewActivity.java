/*
 * Shows the page from the "url" extra in a zoomable web view, and back steps through the page
 * history before leaving.
 */
package com.pelvolin.lighthouse.amodule.specialsubject.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

public class SpecialSubjectWebViewActivity extends BaseActivity {

    private ZWebView webView;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        url = getIntent().getStringExtra("url");
        // With no url the screen stays open but no view is set up, so webView stays null, which
        // onBackPressed checks.
        if(TextUtils.isEmpty(url)){
            ToastUtil.toastShort("数据传递错误");
        }else{
            setToolbarTitle("党员教育平台");
            initViews();
        }
    }

    private void initViews() {
        webView = getView(R.id.webView);
        initWebSettings();
        loadPage();
    }

    private void initWebSettings() {
        WebSettings webSet = webView.getSettings();
        webSet.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSet.setLoadWithOverviewMode(true);
        webSet.setBuiltInZoomControls(true);//显示放大缩小
        webSet.setSupportZoom(true);//可以缩放
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }

    public void loadPage() {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history before leaving; the toolbar's left button takes the
        // same path through onToolBarLeftBtnClick.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();//返回上一页面
        } else {
            super.onBackPressed();
        }
    }
}
