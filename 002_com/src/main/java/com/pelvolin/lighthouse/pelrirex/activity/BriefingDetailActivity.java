/*
 * Shows the details of one briefing, fetched by the "id" intent extra. initRes finds the views,
 * sets up the attachment list and WebView, and then starts the request. On success, the callback
 * fills in the title, receivers and time. It loads the HTML body into the WebView, shows or hides
 * the attachments and builds the read/unread popup. The popup field stays null until that callback
 * runs, so the two tap listeners do nothing before the data arrives. The request tag is kept in a
 * one-slot array so that onDestroy can cancel a request that is still pending.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileTxAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.BrifingDetailBean;
import com.pelvolin.lighthouse.pelrirex.widget.BriefingDetailPop;

import okhttp3.Response;

public class BriefingDetailActivity extends BaseActivity {
    private WebView webView;
    private RecyclerView zRecyclerView;
    private AppointFileTxAdapter adapter;
    private TextView tvNote;
    private TextView tvTitle, tvTime;
    private String id;
    private ImageView right;
    /**
     * Holds the read/unread summary popup. It is created only in the success callback when the
     * reply carries data, and both click listeners null-check it.
     */
    BriefingDetailPop mScreenPop;

    /**
     * This one-slot array receives the tag returned by Briefing_get, and onDestroy passes it to
     * ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_briefing_detail);
        setToolbarTitle("查看详情");
        // The id is passed to Briefing_get as is. It is null if the launching intent lacks the
        // "id" extra.
        id = getIntent().getStringExtra("id");
        initRes();
    }

    private void initRes() {
        tvTitle = getView(R.id.tv_title);
        tvTime = getView(R.id.tv_tiem);
        tvNote = getView(R.id.tv_note);
        right = getView(R.id.right);
        webView = getView(R.id.webView);
        zRecyclerView = getView(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        zRecyclerView.setLayoutManager(manager);
        adapter = new AppointFileTxAdapter(false, this);
        zRecyclerView.setAdapter(adapter);
        // The WebView is configured before the request is issued, so JavaScript and the custom
        // client are already in place when the response loads content.
        initWebView();
        getData();
        tvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the detail request has succeeded with data, mScreenPop is null and the tap
                // is ignored.
                if (mScreenPop != null) {
                    mScreenPop.showPopFormCENTER(getView(R.id.layout));
                }
            }
        });
        // The right icon opens the same popup as tapping the receiver line.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScreenPop != null) {
                    mScreenPop.showPopFormCENTER(getView(R.id.layout));
                }
            }
        });
    }

    public void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new ArticleWebViewClient());
    }

    /**
     * webView加载html,重置图片大小，调整不能撑爆屏幕
     */
    private void imgReset() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }

    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Every link is reloaded into this same WebView and true is returned, so navigation stays
         * inside the activity instead of going to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private void getData() {
        // The returned tag is stored for cancellation. Only onSuccess is overridden here, so
        // failures get ZResponse's default handling and leave the popup null.
        requestTag[0] = PELRIREXApiMgr.Briefing_get(id, new ZResponse<BrifingDetailBean>(BrifingDetailBean.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, BrifingDetailBean resObj) {
                // These defaults are used when a list is null or empty, so the popup still gets a
                // "(0)" label and an empty name string.
                String readnumber = "已读单位(0)";
                String unreadnumber = "未读单位(0)";
                String readname = "";
                String unreadname = "";
                BrifingDetailBean.DataBean data = resObj.data;
                if (data != null) {
                    tvTitle.setText(data.title);
                    tvNote.setText("接收单位：" + data.receiverNames);
                    tvTime.setText(data.releaseTime);
                    if (data.content != null) {
                        // An inline style is added to every opening img and video tag so that
                        // media is capped at the screen width with proportional height.
                        String h5Str =
                                data.content.replace("<img", "<img style=\"display:        ;max-width:100%; height:auto;\"").replace("<video", "<video style=\"display:        ;max-width:100%; height:auto;\"");
                        // A null base URL is passed, and the content is declared as UTF-8 HTML.
                        webView.loadDataWithBaseURL(null, h5Str, "text/html; charset=UTF-8", null, null);
                    }
                    // A null attachment list hides the list. An empty but non-null list leaves it
                    // visible with no rows.
                    if (data.appAttachments != null) {
                        zRecyclerView.setVisibility(View.VISIBLE);
                        adapter.setDatas(data.appAttachments);
                    } else {
                        zRecyclerView.setVisibility(View.GONE);
                    }
                    if (data.readList != null && data.readList.size() > 0) {
                        readnumber = "已读单位(" + data.readList.size() + ")";
                        // Team names are joined with commas and no leading separator. For example,
                        // teams A, B and C give "A,B,C", and the label count becomes 3.
                        for (int i = 0; i < data.readList.size(); i++) {
                            if (i == 0) {
                                readname = data.readList.get(i).teamName;
                            } else {
                                readname = readname + "," + data.readList.get(i).teamName;
                            }
                        }
                    }
                    if (data.unReadList != null && data.unReadList.size() > 0) {
                        unreadnumber = "未读单位(" + data.unReadList.size() + ")";
                        for (int i = 0; i < data.unReadList.size(); i++) {
                            if (i == 0) {
                                unreadname = data.unReadList.get(i).teamName;
                            } else {
                                unreadname = unreadname + "," + data.unReadList.get(i).teamName;
                            }
                        }
                    }
                    // The popup is rebuilt each time a successful reply with data arrives, using
                    // the labels and joined names computed above.
                    mScreenPop =  new BriefingDetailPop(BriefingDetailActivity.this,readnumber,readname,unreadnumber,unreadname);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Any pending detail request is cancelled before the activity is torn down, so its
        // callback does not touch views that are being destroyed.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
