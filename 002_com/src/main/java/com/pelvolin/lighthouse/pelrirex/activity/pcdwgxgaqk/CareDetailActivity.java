/*
 * Shows the detail of one care entry whose id comes from the "id" intent extra. initRes binds the
 * views, sets up a vertical attachment list and the WebView, then calls getData. On success,
 * getData fills the title, attachments, formatted audit time and HTML body. After each page in the
 * WebView finishes loading, ArticleWebViewClient runs imgReset to shrink images. The request tag
 * is kept so onDestroy can cancel the call if it is still pending.
 */
package com.pelvolin.lighthouse.pelrirex.activity.pcdwgxgaqk;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileTxAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;

import okhttp3.Response;

public class CareDetailActivity extends BaseActivity {
    private RecyclerView zRecyclerView;

    private TextView tvTitle;
    private String careId;
    /**
     * One slot that holds the tag returned by careDetail, in the array form that
     * ZHttp.cancelRequest takes.
     */
    private String[] requestTag = new String[1];

    private AppointFileTxAdapter adapter;

    private WebView webView;
    private TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_detail);
        setToolbarTitle("详情");
        // careId stays null if the extra is missing and is passed to careDetail as is.
        careId = getIntent().getStringExtra("id");

        initRes();
    }

    private void initRes() {
        tvTitle = getView(R.id.tv_title);
        tvTime = getView(R.id.tv_tiem);
        webView = getView(R.id.webView);
        zRecyclerView = getView(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        zRecyclerView.setLayoutManager(manager);
        adapter = new AppointFileTxAdapter(false, this);
        zRecyclerView.setAdapter(adapter);
        // The WebView gets its client before the request starts, so onPageFinished is already in
        // place when the response HTML is loaded.
        initWebView();
        getData();
    }

    public void initWebView() {
        // JavaScript must be on, or the javascript: URL sent by imgReset would not run.
        webView.getSettings().setJavaScriptEnabled(true);//设置JS可用
        webView.setVerticalScrollBarEnabled(false);//不显示WebView垂直滚动条
        webView.setWebViewClient(new ArticleWebViewClient());
    }

    /**
     * Sets max-width 100% and height auto on every img, so a 1200px-wide image in a 400px-wide
     * view is drawn 400px wide with its height scaled to keep the aspect ratio.
     */
    private void imgReset() {
        //处理图片大小
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }

    private void getData() {
        requestTag[0] = PELRIREXApiMgr.careDetail(careId, new ZResponse<EventApply>(EventApply.class, CareDetailActivity.this, "加载中...") {
            @Override
            public void onSuccess(Response response, EventApply resObj) {
                EventApply.DataBean data = resObj.data;
                tvTitle.setText(data.title);
                adapter.setDatas(resObj.data.appAttachments);
                // The pattern gives year-month-day hour:minute after the fixed label.
                tvTime.setText("发布时间：" + DateUtils.format(data.auditTime, "yyyy-MM-dd HH:mm"));
                // The body arrives as an HTML string, so it is loaded directly with no base URL,
                // and its UTF-8 charset is declared in the MIME type.
                webView.loadDataWithBaseURL(null, data.content, "text/html; charset=UTF-8", null, null);
            }
        });
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private class ArticleWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, including pages opened through links, so their images
            // are resized too.
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Opens the link inside this same WebView; returning true tells WebView the app has
            // handled the navigation itself.
            view.loadUrl(url);
            return true;
        }
    }
}
