/*
 * Loads one briefing by the id passed in the intent and shows its title, sender unit, release
 * time, HTML body and attachments. initRes binds the views, sets up the attachment list and the
 * WebView, then calls loadDetail. If the returned readStatus is "0", markAsRead reports the
 * briefing as read and sets result RESULT_OK, which the list screen answers by calling A. tasks
 * keeps both request handles so onDestroy can cancel them.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.qktb;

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
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.pelrirex.http.entity.BrifingDetailBean;

import pelrirex.api.PelrirexApiRequests;
import app.appoint.ui.AppointFilePreviewAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import app.util.DateUtils;

import okhttp3.Response;

public class BriefingOhterDetailActivity extends BaseActivity {

    private TextView titleView, timeView,noteView;
    private WebView contentView;
    private RecyclerView attachmentList;
    private AppointFilePreviewAdapter attachmentAdapter;

    /**
     * Briefing id from the "id" extra set by the list screen; used for both the detail request and
     * the mark-read request.
     */
    private String id;

    /**
     * Slot 0 holds the detail request and slot 1 the mark-read request; both are passed to
     * RequestHelper.cancelRequests in onDestroy.
     */
    private String[] tasks = new String[2];

    private void initRes() {
        titleView = (TextView) getView(R.id.tv_title);
        timeView = (TextView) getView(R.id.tv_tiem);
        noteView = (TextView) getView(R.id.tv_note);
        contentView = (WebView) getView(R.id.webView);
        attachmentList = (RecyclerView) getView(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(BriefingOhterDetailActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        attachmentList.setLayoutManager(layoutManager);
        attachmentAdapter = new AppointFilePreviewAdapter(false,this);
        attachmentList.setAdapter(attachmentAdapter);

        initWebView();

        // loadDetail must come after the view setup above, since its response handler writes into
        // these views and the adapter.
        loadDetail();
    }
    public void initWebView() {
        // 配置webview
        contentView.getSettings().setJavaScriptEnabled(true);

        contentView.setVerticalScrollBarEnabled(false);
        contentView.setWebViewClient(new DetailWebViewClient());
    }

    /**
     * 在当前WebView内打开链接
     */
    private class DetailWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only defers to the base class; unlike SituationDetailActivity, no image rescaling
            // runs after load.
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here tells WebView the navigation is handled,
            // so the link opens in this same view.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_briefing_other_detail);
        setToolbarTitle("查看详情");

        id = getIntent().getStringExtra("id");

        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(tasks);
        super.onDestroy();
    }

    private void loadDetail() {
        tasks[0] = PelrirexApiRequests.getOtherBriefingDetail(id,
                new ZResponse<BrifingDetailBean>(BrifingDetailBean.class, this, "加载中...") {
                    @Override
                    public void onSuccess(Response call, BrifingDetailBean result) {
                        BrifingDetailBean.DataBean bean = result.data;
                        // A null data block leaves the screen blank, and no mark-read request is
                        // sent.
                        if (bean != null) {
                            titleView.setText(bean.title);
                            noteView.setText("发出单位：" + bean.teamName);
                            // releaseTime is reformatted with the pattern yyyy-MM-dd HH:mm, so it
                            // is shown to the minute.
                            timeView.setText(DateUtils.formatDefaultDateTime(bean.releaseTime,"yyyy-MM-dd HH:mm"));
                            if (bean.content != null) {
                                String webData = bean.content;
                                // Inserts an inline style right after each tag name so images and
                                // videos fit the view width: "<img src=\"a.png\">" becomes "<img
                                // style=\"display:        ;max-width:100%; height:auto;\"
                                // src=\"a.png\">". Only lowercase tags are matched.
                                webData = webData.replace("<img", "<img style=\"display:" + "        " + ";max-width:100%; " +
                                        "height:auto;\"");
                                webData = webData.replace("<video", "<video style=\"display:" + "        " + ";max-width:100%;" + " height:auto;\"");
                                // Null base URL and null history URL; the HTML is loaded from the
                                // string, with UTF-8 declared in the MIME type.
                                contentView.loadDataWithBaseURL(null, webData, "text/html; charset=UTF-8", null, null);
                            }
                            // The attachment list is hidden only when the field is null; an empty
                            // but non-null list still leaves it visible.
                            if (bean.appAttachments != null) {
                                attachmentList.setVisibility(View.VISIBLE);
                                attachmentAdapter.setDatas(bean.appAttachments);
                            } else {
                                attachmentList.setVisibility(View.GONE);
                            }
                            // Only an explicit "0" triggers markAsRead; a null, empty or any other
                            // value skips it.
                            if(!TextUtils.isEmpty(bean.readStatus))
                                if(bean.readStatus.equals("0")){
                                    markAsRead();
                                }
                        }
                    }
                });
    }

    private void markAsRead() {

        tasks[1] = PelrirexApiRequests.markBriefingRead(id,
                new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
                    @Override
                    public void onSuccess(Response call, BaseReplyBeanMaster2 result) {
                        // -1 equals RESULT_OK, which makes BriefingOhterActivity.onActivityResult
                        // call A on its list; if this request fails, no result is set.
                        setResult(-1);
                    }
                });
    }
}
