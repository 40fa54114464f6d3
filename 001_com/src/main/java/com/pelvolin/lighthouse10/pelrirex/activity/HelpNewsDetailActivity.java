/*
 * Shows one help-dynamics item that arrives as a serialized DatalistBean in the intent extra
 * "data". Its title, type label and release time go into text views, its HTML content into a
 * ZWebView, and its attachments into a vertical list. The web settings are applied before the
 * content is loaded, and the content goes through wrapHtml first.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpDynamicReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;
import com.zcolin.gui.webview.ZWebView;

import app.appoint.ui.AppointFilePreviewAdapter;

import java.util.List;

public class HelpNewsDetailActivity extends BaseActivity {

    private RecyclerView attachmentList;
    private AppointFilePreviewAdapter attachmentAdapter;

    /**
     * Enables JavaScript, file access and pinch zoom without on-screen zoom buttons, fits wide
     * pages to the view width, and loads from the cache when a copy exists, else from the network.
     */
    private void configWebSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_news_detail);
        setToolbarTitle("第一书记帮扶动态");

        // The extra is a precondition: if it is missing, dataBean is null and the first field
        // access throws NullPointerException.
        PELRIREXHelpDynamicReply.DatalistBean dataBean = (PELRIREXHelpDynamicReply.DatalistBean) getIntent().getSerializableExtra("data");
        ZWebView webView = (ZWebView) getView(R.id.rich_text);
        TextView tvTitle = (TextView) getView(R.id.tv_title);
        TextView tvName = (TextView) getView(R.id.tv_username);
        TextView tvTime = (TextView) getView(R.id.tv_time);
        tvTitle.setText(dataBean.title);
        tvName.setText(dataBean.type_dict);
        // Null and empty release times both end up as a blank time field.
        if (TextUtils.isEmpty(dataBean.releaseTime)) {
            tvTime.setText("");
        } else {
            tvTime.setText(dataBean.releaseTime);
        }
        configWebSettings(webView.getSettings());
        // With a null base URL the page loads as about:blank, so relative URLs inside the content
        // have no server to resolve against.
        webView.loadDataWithBaseURL(null, wrapHtml(dataBean.content), "text/html", "utf-8", null);
        attachmentList = (RecyclerView) getView(R.id.rcy_files);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attachmentList.setLayoutManager(linearLayoutManager);
        attachmentAdapter = new AppointFilePreviewAdapter(false, this);
        attachmentList.setAdapter(attachmentAdapter);
        List<PELRIREXUploadPicBean> files = dataBean.appAttachments;
        // A null attachment list leaves the adapter without data, so the file list stays empty.
        if (files!=null) {
            attachmentAdapter.setDatas(files);
        }
    }

    /** Wraps an HTML fragment in a page that scales images and tables to the screen width. */
    public static String wrapHtml(String html) {
        // The fragment is inserted unescaped, so its markup becomes part of the body; a null
        // fragment is inserted as the text "null".
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "<style>table{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head><body>"
                + html
                + "</body></html>";
    }
}
