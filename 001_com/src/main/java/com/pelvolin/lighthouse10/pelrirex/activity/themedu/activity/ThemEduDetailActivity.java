/*
 * Shows one theme-education record found by the "id" extra: title, publish time, HTML body in a
 * web view and an attachment list. initRes binds the views and configures the list and web view
 * before sending the request. That way the web view client is set before the body arrives, and its
 * onPageFinished can inject the image-scaling script. The request handle is kept for cancellation
 * in onDestroy.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.themedu.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appoint.ui.AppointFilePreviewAdapter;
import app.http.RequestHelper;
import app.util.DateUtils;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import pelrirex.api.PelrirexApiRequests;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;

/**
 * 功能描述：主题教育详情  activity_themedu_detail
 */
public class ThemEduDetailActivity extends BaseActivity {

    private TextView                     titleText;
    private TextView                     timeText;
    private RecyclerView                 fileList;
    private AppointFilePreviewAdapter    adapter;
    private WebView                      webView;
    /**
     * Record id from the launching Intent, read in onCreate before initRes sends the request.
     */
    private String  id;
    /**
     * One-slot holder for the detail request handle, cancelled in onDestroy.
     */
    private String[] requestHandle = new String[1];

    private void initRes() {
        titleText = getView(R.id.tv_title);
        timeText = getView(R.id.tv_tiem);
        webView = getView(R.id.webView);
        fileList = getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        fileList.setLayoutManager(layoutManager);
        adapter = new AppointFilePreviewAdapter(false, this);
        fileList.setAdapter(adapter);
        // Set up before loadDetail so the client and JavaScript setting are in place when the body
        // is loaded.
        initWebView();
        loadDetail();
    }

    public void initWebView() {

        WebSettings setting = webView.getSettings();

        // JavaScript must stay on for injectImageScaleScript to have any effect.
        setting.setJavaScriptEnabled(true); //支持js

        webView.setVerticalScrollBarEnabled(false); //垂直滚动条不显示

        webView.setWebViewClient(new ThemEduDetailWebViewClient()); //在webview中打开链接

    }

    private class ThemEduDetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after the body loaded by loadDataWithBaseURL finishes, so its images get
            // scaled.
            injectImageScaleScript();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading in this same view keeps followed links inside this web
            // view.
            view.loadUrl(url);
            return true;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themedu_detail);
        setToolbarTitle("详情");
        id = getIntent().getStringExtra("id");
        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }

    private void loadDetail() {
        // This ZResponse takes the activity and a loading message; the handle goes to slot 0 for
        // onDestroy.
        requestHandle[0] = PelrirexApiRequests.getThemeEduRecord(id, new ZResponse<EventApply>(EventApply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, EventApply applyReply) {
                EventApply.DataBean data = applyReply.data;
                titleText.setText(data.title);
                adapter.setDatas(applyReply.data.appAttachments);
                // auditTime is shown as the publish time, formatted as yyyy-MM-dd HH:mm after the
                // 发布时间 prefix.
                timeText.setText("发布时间：" + DateUtils.formatDefaultDateTime(data.auditTime, "yyyy-MM-dd HH:mm"));
                // The body is loaded without an emptiness check.
                webView.loadDataWithBaseURL(null, data.content, "text/html; charset=UTF-8", null, null);
            }
        });
    }

    // 设置图片自动缩放的js脚本
    private void injectImageScaleScript() {
        // Caps each img at its container width with auto height, keeping the aspect ratio; it runs
        // as a javascript: URL against the loaded page.
        String js = "javascript:(function(){var objs = document.getElementsByTagName('img'); " + "for(var i=0;i<objs.length;i++) " + "{var img = objs[i];  " + "img.style.maxWidth = '100%'; img.style.height = 'auto'; " + "}" + "})()";
        webView.loadUrl(js);
    }
}
