package com.pelvolin.lighthouse.pelrirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointNoticeDetailAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.entity.NoticeReadEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeDetailReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Response;

/**
 * One notice of the assistance module, opened from the notice lists and the main page's marquee
 * with the extras "id", "teamId" and "ismy": title, sending team, release time, the HTML body and
 * the attachments (each can be previewed or downloaded). A received notice that is still unread
 * (readStatus 1) is marked read on the server, and a NoticeReadEvent tells the lists to show it as
 * read. A notice the user sent (ismy) shows how many receiving teams have read it instead.
 */
public class AppointNoticeDetailActivity extends BaseActivity {

    private String id;
    private String teamId;
    private boolean isMy;

    private TextView tvTitle;
    private TextView tvTeamName;
    private TextView tvTime;
    private TextView tvReadState;
    private WebView webView;
    private AppointNoticeDetailAdapter fileAdapter;

    private String[] requestTag = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_notice_detail);
        setToolbarTitle("通知详情");
        id = getIntent().getStringExtra("id");
        teamId = getIntent().getStringExtra("teamId");
        isMy = getIntent().getBooleanExtra("ismy", false);
        initRes();
        getData();
    }

    private void initRes() {
        tvTitle = getView(R.id.tv_title);
        tvTeamName = getView(R.id.tv_team_name);
        tvTime = getView(R.id.tv_time);
        tvReadState = getView(R.id.tv_read_state);
        webView = getView(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        RecyclerView recyclerView = getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        fileAdapter = new AppointNoticeDetailAdapter(this);
        recyclerView.setAdapter(fileAdapter);
    }

    private void getData() {
        requestTag[0] = PELRIREXApiMgr.noticeDetail(id, new ZResponse<PELRIREXNoticeDetailReply>(PELRIREXNoticeDetailReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXNoticeDetailReply resObj) {
                if (resObj == null || resObj.data == null) {
                    return;
                }
                showNotice(resObj.data);
                if (!isMy && resObj.data.readStatus == 1) {
                    markRead();
                }
            }
        });
    }

    private void showNotice(PELRIREXNoticeListBean.DatalistBean data) {
        tvTitle.setText(data.title);
        tvTeamName.setText(TextUtils.isEmpty(data.teamName) ? "" : "发布单位：" + data.teamName);
        tvTime.setText(data.releaseTime == null ? "" : data.releaseTime);
        if (isMy) {
            tvReadState.setVisibility(View.VISIBLE);
            tvReadState.setText("已读：" + data.readCount + "/" + data.teamCount);
        } else {
            tvReadState.setVisibility(View.GONE);
        }
        if (data.content != null) {
            // Images and videos are kept inside the screen width.
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    + "<style>img,video{max-width:100%;height:auto;}</style></head><body>"
                    + data.content + "</body></html>";
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        fileAdapter.setDatas(data.appAttachments);
    }

    /** Marks the notice read for the user's team and tells the lists. */
    private void markRead() {
        requestTag[1] = PELRIREXApiMgr.noticeRead(id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                EventBus.getDefault().post(new NoticeReadEvent(id, teamId));
            }
        });
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
