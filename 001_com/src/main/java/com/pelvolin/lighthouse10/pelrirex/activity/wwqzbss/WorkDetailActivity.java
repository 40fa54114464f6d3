/*
 * Shows the detail of one item whose id arrives as the "id" intent extra. onCreate reads that id,
 * then initRes binds the views, attaches the attachment list adapter, configures the web view and
 * starts the detail request. On success the callback fills the title, the formatted creation time,
 * the attachment list and the HTML body. The request handle is kept in a field so onDestroy can
 * cancel the request.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.wwqzbss;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.EventApply;

import app.appoint.ui.AppointFilePreviewAdapter;
import app.http.RequestHelper;
import app.util.DateUtils;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

import okhttp3.Response;

/**
 * Description: 详情
 */
public class WorkDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private AppointFilePreviewAdapter adapter;
    private TextView titleView;
    private TextView timeView;
    private WebView webView;
    private String workId;
    /**
     * One-element array so loadDetail can store the handle returned by getEventDetail and
     * onDestroy can later pass the same array to cancelRequests.
     */
    private String[] requestHandle = new String[1];

    private void initRes() {
        titleView = (TextView) getView(R.id.tv_title);
        timeView = (TextView) getView(R.id.tv_tiem);
        webView = (WebView) getView(R.id.webView);
        recyclerView = (RecyclerView) getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AppointFilePreviewAdapter(false,this);
        recyclerView.setAdapter(adapter);
        setupWebView();
        // Must stay last: the success callback writes to titleView, timeView, adapter and webView,
        // so all of them must already be assigned.
        loadDetail();
    }

    public void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new DetailWebViewClient());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);
        setToolbarTitle("详情");
        // If the extra is missing this is null, and it is passed unchanged to getEventDetail.
        workId = getIntent().getStringExtra("id");
        initRes();
    }

    @Override
    public void onDestroy() {
        // Cancels through the handle stored by loadDetail before the base class tears the activity
        // down.
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }


    private class DetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps link navigation inside
            // this WebView instead of handing the URL to another app.
            view.loadUrl(url);
            return true;// 加这个就不用外部浏览器打开网页了
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including the body set by loadDataWithBaseURL, so
            // the image script sees the inserted img elements.
            scaleImages();
        }
    }

    private void loadDetail() {
        requestHandle[0] = PelrirexApiRequests.getEventDetail(workId, new ZResponse<EventApply>(EventApply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, EventApply result) {
                EventApply.DataBean data = result.data;

                titleView.setText(data.title);
                adapter.setDatas(result.data.appAttachments);
                timeView.setText("创建时间："+DateUtils.formatDefaultDateTime(data.createDatetime, "yyyy-MM-dd HH:mm"));
                // With a null base URL, WebView uses "about:blank" as the base, so relative links
                // in the content do not resolve to any server.
                webView.loadDataWithBaseURL(null, data.content, "text/html; charset=UTF-8", null, null);
            }
        });
    }

    /**
     * Runs an inline javascript: URL that gives every img max-width 100% and auto height. Wide
     * images then shrink to the view width and keep their aspect ratio. This only works because
     * setupWebView enables JavaScript.
     */
    private void scaleImages() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }
}
