/*
 * Shows one work item read-only. It fetches the detail for the "id" extra with workDetail, then
 * fills the title, the formatted creation time, the attachment list and the HTML body. The body
 * renders in a WebView whose client injects script to scale images to the view width after each
 * page finishes. The client also keeps followed links in the same WebView.
 */
package com.pelvolin.lighthouse.pelrirex.activity.wwqzbss;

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

//详情
public class WorkDetailActivity extends BaseActivity{

    private TextView          tvTitle, tvTime;
    private WebView           webView;
    private RecyclerView      zRecyclerView;
    private AppointFileTxAdapter adapter;
    private String[]          requestTag = new String[1];
    private String            id_2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);
        setToolbarTitle("详情");

        // The id must be read before initRes, which ends by calling getData and that uses it.
        id_2 = getIntent().getStringExtra("id");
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

        // The WebView client is set before getData, so it is in place when the body is loaded and
        // onPageFinished fires.
        initWebView();
        getData();
    }

    public void initWebView() {
        //设置支持javaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new ArticleWebViewClient());
    }


    private void imgReset() {
        // Runs script on the loaded page that gives every img a max width of 100% and auto height.
        // Wide images then shrink to the WebView width and keep their aspect ratio. This depends
        // on JavaScript being enabled in initWebView.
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

        requestTag[0] = PELRIREXApiMgr.workDetail(id_2, new ZResponse<EventApply>(EventApply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, EventApply resObj) {
                EventApply.DataBean data = resObj.data;
                tvTitle.setText(data.title);
                adapter.setDatas(resObj.data.appAttachments);
                // The creation time follows a fixed label and uses the pattern yyyy-MM-dd HH:mm.
                tvTime.setText("创建时间：" + DateUtils.format(data.createDatetime,"yyyy-MM-dd HH:mm"));
                // The body is loaded as UTF-8 HTML with no base or history URL; when it finishes
                // loading, onPageFinished triggers imgReset.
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
            // This runs after every finished load, including pages reached through links, so
            // images are resized on each page.
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true marks the navigation as handled by the app,
            // so it stays in this view.
            view.loadUrl(url);
            return true;
        }
    }
}
