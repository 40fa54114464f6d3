/*
 * Shows one party-history learning record: its title, team name, creation date and HTML body.
 * onCreate reads the id extra, and initRes binds the views, sets up the attachment list and web
 * view, and then requests the record. The success callback fills the text views and loads the
 * body. When a page finishes loading, a script scales its images to the view width, and onDestroy
 * cancels the request by its stored tag.
 */
package com.pelvolin.lighthouse.pelrirex.activity.partyhistory;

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
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXDsxxListReply;

import okhttp3.Response;

/**
 * 指定党组织生活-党史学习教育
 */
public class AppointPartyHistoryDetailActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvNote;
    private WebView webView;
    private RecyclerView zRecyclerView;
    private String id;
    private AppointFileTxAdapter adapter;
    /**
     * Single slot for the detail request's tag, cancelled in onDestroy.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partyhistory_detail);
        setToolbarTitle("党史学习教育");
        // The id extra is the only key sent to partyHisDetail; without it the request carries
        // null.
        id = getIntent().getStringExtra("id");
        initRes();
    }

    private void initRes() {
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTime = ((TextView) getView(R.id.tv_tiem));
        tvNote = ((TextView) getView(R.id.tv_note));
        webView = (WebView) getView(R.id.webView);
        zRecyclerView = (RecyclerView) getView(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AppointFileTxAdapter(false, this);
        zRecyclerView.setAdapter(adapter);

        // The web view client is set before getData, so it is in place when the body HTML finishes
        // loading.
        initWebView();
        getData();
    }

    public void initWebView() {
        // JavaScript is needed for the script that imgReset injects.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new ArticleWebViewClient());
    }

    private void imgReset() {
        // Caps each img at 100% of the view width with auto height, so oversized images scale down
        // and keep their ratio.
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
        requestTag[0] = PELRIREXApiMgr.partyHisDetail(id, new ZResponse<PELRIREXDsxxListReply>(PELRIREXDsxxListReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXDsxxListReply resObj) {
                PELRIREXDsxxListReply.LearnBean learnBean = resObj.data;
                tvTitle.setText(learnBean.title);
                tvNote.setText(learnBean.teamName);
                // Only the date part of createDatetime is shown, in yyyy-MM-dd form.
                tvTime.setText(DateUtils.format(learnBean.createDatetime, "yyyy-MM-dd"));
                // The content is loaded as given with a null base URL, and onPageFinished then
                // runs the image script.
                webView.loadDataWithBaseURL(null, learnBean.content, "text/html; charset=UTF-8", null, null);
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
            // Runs after each load, so images in new content are resized too.
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps link navigation inside this web view; true means the URL was handled here.
            view.loadUrl(url);
            return true;
        }
    }
}
