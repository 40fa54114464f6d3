/*
 * Shows one party-history article chosen by the "id" extra: its title, team name, creation date
 * and HTML body in a web view. onCreate stores the id, and initRes then binds the views, sets up
 * the web view and calls loadDetail, so the request starts only after every view its callback
 * writes to exists. The request handle sits in a one-slot array that onDestroy cancels. A web
 * client rescales images after each page load and keeps tapped links inside the web view.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.partyhistory;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXDsxxListReply;

import app.appoint.ui.AppointFilePreviewAdapter;
import app.http.RequestHelper;
import app.util.DateUtils;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

import okhttp3.Response;

public class AppointPartyHistoryDetailActivity extends BaseActivity
{
    private TextView titleView, timeView, noteView;
    private RecyclerView filesList;
    private AppointFilePreviewAdapter adapter;
    private WebView webView;

    private String articleId;
    /**
     * Single slot for the handle returned by getPartyHistoryDetail; onDestroy passes the array to
     * cancelRequests.
     */
    private String[] requests = new String[1];


    private void initRes()
    {
        titleView = (TextView) getView(R.id.tv_title);
        timeView = (TextView) getView(R.id.tv_tiem);
        noteView = (TextView) getView(R.id.tv_note);
        webView = (WebView) getView(R.id.webView);
        filesList = (RecyclerView) getView(R.id.recycler_view);

        LinearLayoutManager filelayoutManager = new LinearLayoutManager(this);
        filelayoutManager.setOrientation(RecyclerView.VERTICAL);
        filesList.setLayoutManager(filelayoutManager);
        adapter = new AppointFilePreviewAdapter(false, this);
        filesList.setAdapter(adapter);


        // initWebView must run before loadDetail so the client is in place when the HTML arrives
        // and onPageFinished can rescale its images.
        initWebView();
        loadDetail();
    }


    public void initWebView()
    {
        // JavaScript is required for the image-scaling script that scaleImages injects through a
        // javascript: URL.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new ContentWebViewClient());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partyhistory_detail);
        setToolbarTitle("党史学习教育");
        articleId = getIntent().getStringExtra("id");

        initRes();
    }


    @Override
    public void onDestroy()
    {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }


    private void loadDetail()
    {
        requests[0] = PelrirexApiRequests.getPartyHistoryDetail(articleId,
            new ZResponse<PELRIREXDsxxListReply>(PELRIREXDsxxListReply.class, this, "加载中...")
            {
                @Override
                public void onSuccess(Response call, PELRIREXDsxxListReply reply)
                {
                    PELRIREXDsxxListReply.LearnBean bean = reply.data;
                    titleView.setText(bean.title);
                    noteView.setText(bean.teamName);
                    // Formatted with the pattern yyyy-MM-dd, so only the year, month and day are
                    // shown and the time of day is dropped.
                    timeView.setText(DateUtils.formatDefaultDateTime(bean.createDatetime, "yyyy-MM-dd"));
                    // The body is loaded as UTF-8 HTML with a null base URL; once loading
                    // completes, onPageFinished runs scaleImages.
                    webView.loadDataWithBaseURL(null, bean.content, "text/html; charset=UTF-8", null, null);
                }
            });
    }

    private void scaleImages()
    {
        // Sets max-width 100% and height auto on every img element, so large pictures fit the
        // view's width and keep their proportions.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++) "
            + "{var img = objs[i];  img.style.maxWidth = '100%'; img.style.height = 'auto'; }})()");
    }

    private class ContentWebViewClient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);

            scaleImages();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Returning true after loading the URL into the same view keeps link navigation on
            // this screen.
            view.loadUrl(url);
            return true;
        }
    }
}
