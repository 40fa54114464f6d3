/*
 * Shows one team situation report, fetched by the intent's id, with its title, release time, HTML
 * body in a ZWebView and an attachment list. initRes binds the views, configures the WebView and
 * the attachment list, then calls loadDetail, whose response fills them. After each page load, the
 * WebView client injects a script that scales images to the view width. onDestroy cancels the
 * pending request and tears down the WebView.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.situation;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXSituationReply;
import com.zcolin.gui.webview.ZWebView;

import pelrirex.api.PelrirexApiRequests;
import app.appoint.ui.AppointFilePreviewAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;

import okhttp3.Response;

public class SituationDetailActivity extends BaseActivity {

    private String id;
    private TextView titleView, timeView;
    private ZWebView contentView;
    private RecyclerView attachmentList;
    private AppointFilePreviewAdapter attachmentAdapter;

    /**
     * Single slot for the detail request handle, cancelled in onDestroy.
     */
    private String[] tasks = new String[1];

    private void initRes() {
        // Must be set before loadDetail runs at the end of this method.
        id = getIntent().getStringExtra("id");

        titleView = (TextView) getView(R.id.tv_title);
        timeView = (TextView) getView(R.id.tv_time);
        contentView = (ZWebView) getView(R.id.webView);
        attachmentList = (RecyclerView) getView(R.id.rcy_files);

        // initWebView runs before loadDetail so the client is installed before any content loads.
        initWebView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(SituationDetailActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        attachmentList.setLayoutManager(layoutManager);
        attachmentAdapter = new AppointFilePreviewAdapter(false,this);
        attachmentList.setAdapter(attachmentAdapter);

        loadDetail();
    }

    public void initWebView() {
        // 配置webview
        contentView.getSettings().setJavaScriptEnabled(true);

        contentView.setVerticalScrollBarEnabled(false);
        contentView.setWebViewClient(new SituationWebViewClient());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_situation_detail);
        setToolbarTitle("工作队情况交流");

        initRes();
    }

    @Override
    public void onDestroy() {

        RequestHelper.cancelRequests(tasks);
        // Null only if onDestroy runs before initRes has assigned it.
        if (contentView != null) {
            ViewParent parent = contentView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(contentView);
            }
            // Stops loading, turns off JavaScript and clears history and content, then calls
            // destroy() last, since the view cannot be used after that.
            contentView.stopLoading();
            contentView.getSettings().setJavaScriptEnabled(false);
            contentView.clearHistory();
            contentView.clearView();
            contentView.removeAllViews();
            contentView.destroy();
        }
        super.onDestroy();
    }


    /**
     * 在当前WebView内打开链接，页面加载完成后缩放图片
     */
    private class SituationWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including pages reached through links, so their
            // images are scaled too.
            injectImageScaling();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private void injectImageScaling() {
        // Runs a javascript: URL in the loaded page that sets max-width 100% and height auto on
        // every img element, so wide images shrink to the WebView width and keep their aspect
        // ratio. This needs JavaScript enabled, as set in initWebView.
        contentView.loadUrl(
                "javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++) " +
                        "{var img = objs[i];  " +
                        "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                        "}" +
                        "})()");
    }

    public void loadDetail() {
        tasks[0] = PelrirexApiRequests.getSituationDetail(id, new ZResponse<PELRIREXSituationReply>(PELRIREXSituationReply.class) {

            @Override
            public void onSuccess(Response call, PELRIREXSituationReply result) {
                PELRIREXSituationReply.SituationBean bean = result.data;
                // A response without data leaves the views unchanged.
                if (bean == null) {
                    return;
                }

                titleView.setText(bean.title);
                // releaseTime is shown exactly as received, unlike the briefing detail screen,
                // which reformats it.
                timeView.setText(bean.releaseTime);

                contentView.loadDataWithBaseURL(null, bean.content, "text/html; charset=UTF-8",
                        null, null);

                // Attachments are passed as received, with no visibility change when the list is
                // null or empty.
                attachmentAdapter.setDatas(bean.appAttachments);
            }
        });
    }
}
