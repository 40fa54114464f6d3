/*
 * Shows one study article chosen by the "id" extra of the launching intent: its title, last update
 * time, HTML body in a web view and a list of attachments. onCreate reads the id and then builds
 * the views and configures the web view before loadDetail sends the request, because the success
 * callback writes into those views and the adapter. The request handle is kept in a one-slot array
 * so onDestroy can cancel it. After each page load, the web client runs a script that fits images
 * to the page width.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.learning;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXLearlingBean;
import com.zcolin.gui.webview.ZWebView;

import app.appoint.ui.AppointFilePreviewAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

import okhttp3.Response;

public class LearingDetailActivity extends BaseActivity implements View.OnClickListener
{
    private TextView titleView, timeView;
    private ZWebView contentWebView;
    private RecyclerView filesList;
    private AppointFilePreviewAdapter adapter;
    private View topLayout, bottomLayout;

    /**
     * Single slot for the handle returned by getStudyInfo; RequestHelper.cancelRequests is given
     * the whole array.
     */
    private String[] requests = new String[1];
    private String articleId;


    protected void initView()
    {
        titleView = (TextView) getView(R.id.tv_title);
        timeView = (TextView) getView(R.id.tv_time);
        contentWebView = (ZWebView) getView(R.id.tv_content);
        filesList = (RecyclerView) getView(R.id.rcy_files);
        topLayout = getView(R.id.ll_top);
        bottomLayout = getView(R.id.ll_bottom);

        LinearLayoutManager filelayoutManager = new LinearLayoutManager(this);
        filelayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filesList.setLayoutManager(filelayoutManager);
        // Created here, before loadDetail runs, so the success callback can hand it the attachment
        // list.
        adapter = new AppointFilePreviewAdapter(false, this);
        filesList.setAdapter(adapter);
    }


    public void initWebView()
    {
        // JavaScript must be enabled or the javascript: URL loaded by scaleImages would not run.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.setWebViewClient(new ContentWebViewClient());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learing_detail);
        setToolbarTitle("详情");
        // If the intent carries no "id" extra, articleId is null and that null is passed on to
        // getStudyInfo.
        articleId = getIntent().getStringExtra("id");

        // Order matters: initView and initWebView assign the fields and the web client that
        // loadDetail's callback relies on.
        initView();
        initWebView();
        loadDetail();
    }


    @Override
    public void onDestroy()
    {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

        }
    }


    private void scaleImages()
    {
        // The script walks every img element and sets max-width 100% and height auto, so wide
        // images shrink to the web view's width and keep their aspect ratio.
        contentWebView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++) "
            + "{var img = objs[i];  img.style.maxWidth = '100%'; img.style.height = 'auto'; }})()");
    }


    /**
     * Rescales images once a page has finished loading and keeps link navigation inside this web
     * view.
     */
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
            // Returning true tells the WebView the app handled the URL; loading it into the same
            // view keeps tapped links on this screen instead of passing them to another app.
            view.loadUrl(url);
            return true;
        }
    }


    public void loadDetail()
    {
        requests[0] = PelrirexApiRequests.getStudyInfo(articleId, new ZResponse<PELRIREXLearlingBean>(PELRIREXLearlingBean.class, this, "加载中...")
        {
            @Override
            public void onSuccess(Response call, PELRIREXLearlingBean reply)
            {
                PELRIREXLearlingBean.DatalistBean bean = reply.data;
                titleView.setText(bean.title);
                timeView.setText(bean.lastUpdateDatetime);
                // An empty or null body skips loading, so the web view stays blank while the
                // title, time and attachments are still filled in.
                if (!TextUtils.isEmpty(bean.content))
                {
                    // The HTML string is loaded as UTF-8 with a null base URL; when it finishes,
                    // onPageFinished triggers scaleImages.
                    contentWebView.loadDataWithBaseURL(null, bean.content, "text/html; charset=UTF-8", null, null);
                }
                adapter.setDatas(bean.appAttachments);
            }


            @Override
            public void onFinished()
            {
                super.onFinished();
            }
        });
    }
}
