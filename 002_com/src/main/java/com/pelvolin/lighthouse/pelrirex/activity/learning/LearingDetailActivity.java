/*
 * Shows one learning item fetched by the id passed in the launching intent: its title, last update
 * time, HTML body in a web view, and a list of attachments. onCreate binds the views, configures
 * the web view and then requests the record, and the success callback fills every view at once.
 * After each page finishes loading, the web view client injects a script that shrinks images to
 * the view width. The request tag is stored so that onDestroy can cancel a call that is still in
 * flight.
 */
package com.pelvolin.lighthouse.pelrirex.activity.learning;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileTxAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXLearlingBean;
import com.zcolin.gui.webview.ZWebView;

import okhttp3.Response;

/**
 * 详情
 */
public class LearingDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvTime;
    private ZWebView tvContent;
    private RecyclerView recyclerView;
    private AppointFileTxAdapter adapter;
    private String id;
    /**
     * Holds the tag returned by the API call; onDestroy passes the whole array to
     * ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];
    private View viewTop;
    private View viewBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learing_detail);
        setToolbarTitle("详情");
        // The id extra is the only key sent to the server; a missing extra leaves it null.
        id = getIntent().getStringExtra("id");
        // Order matters: views must be bound before initWebView configures tvContent and before
        // the response callback writes to the views and the adapter.
        initView();
        initWebView();
        getData();
    }

    protected void initView() {
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTime = (TextView) getView(R.id.tv_time);
        tvContent = (ZWebView) getView(R.id.tv_content);
        recyclerView = (RecyclerView) getView(R.id.rcy_files);
        viewTop = ((View) getView(R.id.ll_top));
        viewBottom = ((View) getView(R.id.ll_bottom));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The attachment adapter starts empty and is filled by getData.
        adapter = new AppointFileTxAdapter(false, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private class ArticleWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load, including the HTML pushed by loadDataWithBaseURL, so
            // images are resized whenever the content changes.
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links tapped in the body open inside this same web view; returning true tells
            // WebView the URL was handled here.
            view.loadUrl(url);
            return true;
        }
    }

    public void initWebView() {
        // JavaScript must be on for the image-resizing script in imgReset to run.
        tvContent.getSettings().setJavaScriptEnabled(true);
        tvContent.setVerticalScrollBarEnabled(false);
        tvContent.setWebViewClient(new ArticleWebViewClient());
    }

    /**
     * pc网页中图片大小不再webview中需要用js让图片自适应
     */

    private void imgReset() {

        // Sets max-width 100% and height auto on every img element, so a picture wider than the
        // view scales down to its width and keeps its aspect ratio.
        tvContent.loadUrl("javascript:(function(){" +

                "var objs = document.getElementsByTagName('img'); " +

                "for(var i=0;i<objs.length;i++) " +

                "{" +

                "var img = objs[i];  " +

                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +

                "}" +

                "})()");

    }

    public void getData() {
        requestTag[0] = PELRIREXApiMgr.learingInfo(id, new ZResponse<PELRIREXLearlingBean>(PELRIREXLearlingBean.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXLearlingBean resObj) {
                // resObj.data holds the single record; the bean's list fields are not read here.
                PELRIREXLearlingBean.DatalistBean datalistBean = resObj.data;
                tvTitle.setText(datalistBean.title);
                tvTime.setText(datalistBean.lastUpdateDatetime);
                if (!TextUtils.isEmpty(datalistBean.content)) {
                    // Empty or null content skips the load, so the web view stays blank. The HTML
                    // is loaded with a null base URL.
                    tvContent.loadDataWithBaseURL(null, datalistBean.content, "text/html; charset=UTF-8", null, null);
                }
                // Attachments go to the adapter as received.
                adapter.setDatas(datalistBean.appAttachments);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels by the stored tag so a late response does not write into the views of a
        // destroyed activity.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

}
