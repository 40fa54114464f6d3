/*
 * Displays one briefing fetched from the server by id: a title, release time, recipient names, an
 * HTML body shown in a WebView and a list of attachments. onCreate reads the id from the launching
 * Intent and calls initRes, which binds the views, sets up the list and the WebView, then starts
 * loadBriefing. When the request succeeds, its callback fills the views and builds a BriefingPopup
 * from the read and unread team lists. Until that popup exists, taps on the recipient text and the
 * right-hand icon do nothing. The request handle is kept so onDestroy can cancel a response that
 * is still pending.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appoint.dialog.BriefingPopup;

import app.appoint.ui.AppointFilePreviewAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.BrifingDetailBean;

import okhttp3.Response;

public class BriefingDetailActivity extends BaseActivity {
    private TextView titleView;
    private TextView timeView;
    private TextView noteView;
    private ImageView rightView;
    private AppointFilePreviewAdapter adapter;
    private WebView webView;
    private RecyclerView recyclerView;
    private String briefingId;
    /**
     * Holds the handle returned by the single briefing request, so onDestroy can hand it to
     * RequestHelper.cancelRequests.
     */
    private String[] requestTasks =  new String[1];
    /**
     * Stays null until a successful response arrives, so both click listeners check it before
     * showing it.
     */
    BriefingPopup popup;

    /**
     * Binds every view before any listener or callback touches it; order matters because
     * loadBriefing's callback writes to these fields.
     */
    private void initRes() {
        titleView = getView(R.id.tv_title);
        timeView = getView(R.id.tv_tiem);
        noteView = getView(R.id.tv_note);
        rightView = getView(R.id.right);
        webView = getView(R.id.webView);
        recyclerView = getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AppointFilePreviewAdapter(false,this);
        recyclerView.setAdapter(adapter);
        // The WebView is configured before the request starts, so the client and JavaScript
        // setting are already in place when loadBriefing's callback loads the HTML.
        setupWebView();
        loadBriefing();
        noteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against taps that arrive before the briefing has loaded, or after a
                // response that carried no data.
                if(popup!=null){
                    popup.showAt(getView(R.id.layout));
                }
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popup!=null){
                    popup.showAt(getView(R.id.layout));
                }
            }
        });

    }

    /**
     * 设置WebView属性
     */
    public void setupWebView() {
        // WebSettings也用于保存你想要创建的WebView的数据设置
        WebSettings webSettings = webView.getSettings();
        // 使能JavaScript脚本(网页中有一些比较复杂的效果,比如动画这种,没有JavaScript效果就无法显示,所以这个时候你用WebView呈现就需要打这个开关)
        webSettings.setJavaScriptEnabled(true);
        // 不显示webView滚动条
        webView.setVerticalScrollBarEnabled(false);
        // 设置WebViewClient，用于WebView属性监听,比如处理各种通知和请求
        webView.setWebViewClient(new DetailWebViewClient());

    }

    /**
     * 在当前WebView中打开页面内的链接
     */
    private class DetailWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //注意不要漏写这句话
            view.loadUrl(url);
            // Returning true tells the WebView the app has handled the navigation itself, so the
            // system does not also open the link elsewhere.
            return true;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_briefing_detail);
        setToolbarTitle("");

        // The id read here is the only input loadBriefing sends to the server.
        briefingId = getIntent().getStringExtra("");


        initRes();
    }


    @Override
    public void onDestroy() {
        // Cancels the briefing request if it is still in flight, so its callback does not write to
        // views of a destroyed Activity.
        RequestHelper.cancelRequests(requestTasks);
        super.onDestroy();
    }


    /**
     * Starts an asynchronous fetch; every view update and the popup creation happen later inside
     * onSuccess.
     */
    private void loadBriefing() {

        requestTasks[0] = PelrirexApiRequests.getBriefing(briefingId, new ZResponse<BrifingDetailBean>(BrifingDetailBean.class, this, "") {
            @Override
            public void onSuccess(Response response, BrifingDetailBean result) {

                BrifingDetailBean.DataBean bean = result.data;

                // A response with no data object leaves the screen empty and popup null.
                if (bean != null) {

                    titleView.setText(bean.title);
                    noteView.setText(""+bean.receiverNames);
                    timeView.setText(bean.releaseTime);
                    String result2="";
                    // The WebView is loaded only when content is present, so a null body leaves it
                    // blank.
                    if(bean.content!=null){
                        // Injects an inline style into each img and video tag that caps width at
                        // 100% and keeps height proportional, so wide media scales to the WebView
                        // instead of overflowing.
                        result2 = bean.content.replace("<img","<img style=\"display:        " +";" + "max-width:100%; height:auto;\"")
                                .replace("<video","<video style=\"display:        " +";" + "max-width:100%; height:auto;\"");
                        // A null base URL loads the HTML with no origin, so relative links in the
                        // body have nothing to resolve against.
                        webView.loadDataWithBaseURL(null, result2, "text/html; charset=UTF-8", null, null);
                    }

                    // The attachment list is shown only when the response includes an attachment
                    // list; a null list hides it.
                    if (bean.appAttachments != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setDatas(bean.appAttachments);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }

                    String readNums="";
                    String readNames="";

                    // readNums becomes the entry count as text, e.g. three read teams give "3";
                    // team names are appended in list order. A null or empty list leaves both
                    // strings empty.
                    if (bean.readList!=null && bean.readList.size()>0){
                        readNums=readNums+bean.readList.size()+"";
                        for (int i=0;i<bean.readList.size();i++){
                            if (i==0){
                                readNames=bean.readList.get(i).teamName;
                            }else {
                                readNames=readNames+""+bean.readList.get(i).teamName;
                            }
                        }
                    }

                    String unreadNums="";
                    String unreadNames="";

                    // Same build as the read list, applied to teams that have not read the
                    // briefing.
                    if (bean.unReadList!=null && bean.unReadList.size()>0){
                        unreadNums=unreadNums+bean.unReadList.size()+"";
                        for (int i=0;i<bean.unReadList.size();i++){
                            if (i==0){
                                unreadNames=bean.unReadList.get(i).teamName;
                            }else {
                                unreadNames=unreadNames+""+bean.unReadList.get(i).teamName;
                            }
                        }
                    }

                    // The popup is rebuilt from this response's counts and names; it is the first
                    // point at which taps on the recipient text or icon have an effect.
                    popup = new BriefingPopup(BriefingDetailActivity.this,readNums,readNames,unreadNums,unreadNames);

                }
            }
        });
    }


}
