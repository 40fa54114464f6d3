/*
 * Shows one care record whose id arrives in the "id" intent extra. initRes binds the views,
 * attaches the attachment adapter, configures the WebView and then requests the record. When the
 * response arrives, the title, attachment list, formatted time and HTML body are filled in. Once
 * the WebView finishes rendering that body, an injected script shrinks images to the page width.
 * The pending request handle is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.pcdwgxgaqk;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appoint.ui.AppointFilePreviewAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import app.util.DateUtils;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.EventApply;

import okhttp3.Response;

/**
 * 派出单位关心关爱详情
 */
public class CareDetailActivity extends BaseActivity {
    private String id;
    private TextView tvTitle, tvTime;
    private AppointFilePreviewAdapter adapter;
    private WebView webView;
    private RecyclerView recyclerView;
    /**
     * Slot 0 holds the detail request handle so onDestroy can cancel it if the screen closes
     * before the response arrives.
     */
    private String[] requests = new String[1];

    private class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {  //页面加载完成
            super.onPageFinished(view, url);
            // Runs after each page load so the images in the loaded HTML already exist in the DOM
            // when the resize script runs.
            scaleImages();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Tapped links load in this same WebView, and returning true tells the WebView that
            // the navigation has been handled here.
            view.loadUrl(url);
            return true;
        }
    }
    private void initRes() {
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTime = (TextView) getView(R.id.tv_tiem);
        webView = (WebView) getView(R.id.webView);

        recyclerView = (RecyclerView) getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AppointFilePreviewAdapter(false, CareDetailActivity.this);
        recyclerView.setAdapter(adapter);

        // setupWebView runs before loadDetail so that JavaScript and the WebClient are in place
        // before loadDataWithBaseURL supplies any content.
        setupWebView();
        loadDetail();
    }

    public void setupWebView() {
        WebSettings settings = webView.getSettings();
        // Required for the javascript: URL that scaleImages injects after each page load.
        settings.setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebClient());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_detail);
        setToolbarTitle("详情");
        id = getIntent().getStringExtra("id");
        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    private void loadDetail() {
        requests[0] = PelrirexApiRequests.getCareRecord(id, new ZResponse<EventApply>(EventApply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, EventApply eventApply) {
                EventApply.DataBean data = eventApply.data;
                tvTitle.setText(data.title);
                adapter.setDatas(eventApply.data.appAttachments);
                // auditTime is shown as the publish time after the "发布时间：" prefix, formatted as
                // yyyy-MM-dd HH:mm.
                tvTime.setText("发布时间：" + DateUtils.formatDefaultDateTime(data.auditTime, "yyyy-MM-dd HH:mm"));
                // The body is an HTML string, not a URL, so it is loaded with a null base URL and
                // an explicit UTF-8 charset so that Chinese text decodes correctly.
                webView.loadDataWithBaseURL(null, data.content, "text/html; charset=UTF-8", null, null);
            }
        });
    }

    private void scaleImages() {
        // Gives every img a max width of 100% and an automatic height. Wide images shrink to the
        // view width and keep their aspect ratio, while narrower images stay at their own size.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var img = objs[i]; " +
                " img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }
}
