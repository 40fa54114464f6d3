/*
 * Shows one briefing, identified by the "id" intent extra. It fetches the detail with a loading
 * dialog, then fills in the title, issuing unit and formatted release time. The HTML body is
 * rendered in a WebView with width-limiting styles injected into img and video tags, and
 * attachments are listed in a RecyclerView. When readStatus is "0", it also sends a read
 * confirmation and, on success, sets RESULT_OK so the calling list refreshes. The request tags are
 * stored in two slots and cancelled together in onDestroy.
 */
package com.pelvolin.lighthouse.pelrirex.activity.qktb;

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
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileTxAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.BrifingDetailBean;

import okhttp3.Response;

public class BriefingOhterDetailActivity extends BaseActivity {

    /**
     * Briefing id from the launching intent, used for both the detail request and the read
     * confirmation.
     */
    private String               id_2;
    private TextView             tvTitle;
    private TextView             tvTime;
    private TextView             tvNote;
    private AppointFileTxAdapter adapter;
    private RecyclerView         zRecyclerView;
    private WebView              webView;

    /**
     * Slot 0 holds the detail request and slot 1 holds the read confirmation request.
     */
    private String[] requestTag = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_briefing_other_detail);

        setToolbarTitle("查看详情");

        id_2 = getIntent().getStringExtra("id");
        initRes();
    }

    private void initRes() {
        tvTitle = ((TextView) getView(R.id.tv_title));
        tvTime = ((TextView) getView(R.id.tv_tiem));
        tvNote = ((TextView) getView(R.id.tv_note));
        webView = ((WebView) getView(R.id.webView));
        zRecyclerView = ((RecyclerView) getView(R.id.recycler_view));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        zRecyclerView.setLayoutManager(manager);
        adapter = new AppointFileTxAdapter(false, this);
        zRecyclerView.setAdapter(adapter);
        initWebView();
        getData();
    }


    public void initWebView() {
        // JavaScript is enabled so that pages can run scripts and javascript: URLs such as the one
        // in imgReset can execute.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new ArticleWebViewClient());
    }

    private void imgReset() {
        // Injects a script that gives every img element a max width of 100% and automatic height,
        // so images scale to the view width.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) {var img = objs[i];  img.style.maxWidth = '100%'; img.style.height = 'auto'; }})()");
    }

    private void getData() {
        requestTag[0] = PELRIREXApiMgr.briefingOhterDetail(id_2, new ZResponse<BrifingDetailBean>(BrifingDetailBean.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, BrifingDetailBean resObj) {
                if (resObj.data != null) {
                    BrifingDetailBean.DataBean data = resObj.data;
                    tvTitle.setText(data.title);
                    tvNote.setText("发出单位：" + data.teamName);
                    // Renders the release time with the pattern year-month-day hour:minute.
                    tvTime.setText(DateUtils.format(data.releaseTime, "yyyy-MM-dd HH:mm"));
                    if (data.content != null) {
                        // Plain text replacement that adds a style attribute to every "<img" and
                        // "<video" occurrence, so each scales down to the view width while keeping
                        // its aspect ratio.
                        String body = data.content.replace("<img", "<img style=\"display:        ;max-width:100%; height:auto;\"");
                        body = body.replace("<video", "<video style=\"display:        ;max-width:100%; height:auto;\"");
                        // Loaded as an in-memory HTML string with no base URL.
                        webView.loadDataWithBaseURL(null, body, "text/html; charset=UTF-8", null, null);
                    }
                    // Only a null attachment list hides the list; an empty non-null list keeps it
                    // visible.
                    if (data.appAttachments != null) {
                        zRecyclerView.setVisibility(View.VISIBLE);
                        adapter.setDatas(data.appAttachments);
                    } else {
                        zRecyclerView.setVisibility(View.GONE);
                    }

                    // Only the exact value "0" triggers the read confirmation; an empty, null or
                    // other status skips it.
                    if (!TextUtils.isEmpty(data.readStatus) && data.readStatus.equals("0")) {
                        read();
                    }
                }

            }
        });
    }


    /**
     * 确认阅读
     */
    private void read() {

        requestTag[1] = PELRIREXApiMgr.briefing_Read(id_2, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                // Signals BriefingOhterActivity, which reloads its list on RESULT_OK.
                setResult(RESULT_OK);
            }
        });

    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Intercepts link navigation so every link opens inside this WebView rather than another app.
     */
    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the URL in the same view and returns true to mark the navigation as handled
            // here.
            view.loadUrl(url);
            return true;
        }


    }
}
