/*
 * Loads and shows one message's detail. onCreate keeps the optional "time" extra, binds the views
 * in initRes and then calls initData, which sends a GET with the "infoId" and "infoType" extras in
 * a MessageDetailApply. initData keeps the returned request tag in requestTag, and onDestroy hands
 * that tag to ZHttp.cancelRequest. On success the callback fills the four text views and reports
 * RESULT_OK. For one client id it also shows a link that opens a native app entry. initRes must
 * run before initData because the callback writes into the views it binds.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.consts.AppsItemPathConfig;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.MessageDetailApply;
import com.pelvolin.lighthouse10.master.http.entity.MessageDetailReply;

import okhttp3.Response;

public class MessageDetailActivity extends BaseActivity {
    private TextView           tvTitle;
    private TextView           tvDatetime;
    private TextView           tvSource;
    private TextView           tvContent;

    private TextView           tvSeeDetail;
    /**
     * Optional display time passed by the caller; when null or empty, the server's createTime is
     * shown instead.
     */
    private String             time;
    /**
     * One-slot holder for the tag that initData receives from HttpHeaderUtil.get, read later by
     * onDestroy.
     */
    private String[]           requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        time = getIntent().getStringExtra("time");
        setToolbarTitle("消息");
        // Views must be bound first, since the response callback in initData dereferences them.
        initRes();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Passes the tag recorded in initData, before the activity's own teardown in
        // super.onDestroy.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        tvTitle = getView(R.id.tv_title);
        tvDatetime = getView(R.id.tv_datetime);
        tvSource = getView(R.id.tv_source);
        tvContent = getView(R.id.tv_content);
        tvSeeDetail = getView(R.id.tv_see_detail);
    }

    private void initData() {
        Intent intent = getIntent();
        String infoId = intent.getStringExtra("infoId");
        String infoType = intent.getStringExtra("infoType");
        MessageDetailApply apply = new MessageDetailApply();
        apply.infoId = infoId;
        apply.infoType = infoType;
        // The returned value is the tag onDestroy uses; it is written synchronously here, before
        // any response arrives.
        requestTag[0] = HttpHeaderUtil
                .get(HttpUrlMaster.MESSAGE_DETAIL, apply, new ZResponse<MessageDetailReply>(MessageDetailReply.class) {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }

                    @Override
                    public void onSuccess(Response response, MessageDetailReply resObj) {
                        // RESULT_OK is set only after a successful load; if the request fails, the
                        // launching screen gets no result from this code.
                        mActivity.setResult(RESULT_OK);
                        tvTitle.setText(resObj.data.info.subject);
                        tvSource.setText(resObj.data.info.clientName);
                        // With a caller-supplied time, that text is shown as given; with a null or
                        // empty extra, "" + createTime turns the server value into text whatever
                        // its type, and a null String would display as "null".
                        tvDatetime.setText(TextUtils.isEmpty(time) ? "" + resObj.data.info.createTime : time);
                        tvContent.setText(resObj.data.info.content);
                        // Only this exact client id gets the detail link; the equals call on the
                        // literal means a null clientId falls to the else branch.
                        if ("party-branch-back-ui".equals(resObj.data.info.clientId)) {
                            tvSeeDetail.setVisibility(View.VISIBLE);
                            tvSeeDetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Builds a native, login-required app entry with a fixed id
                                    // and AppsItemPathConfig.SDEZB as its path, then lets
                                    // AppsItemMgr open it from this activity.
                                    AppsItemEntity entity = new AppsItemEntity();
                                    entity.appId = "SDEZB";
                                    entity.appType = "NATIVE";
                                    entity.accessPath = AppsItemPathConfig.SDEZB;
                                    entity.needLogin = true;
                                    AppsItemMgr.onItemClick(MessageDetailActivity.this, entity);
                                }
                            });
                        }
                        else {
                            // INVISIBLE rather than GONE keeps the link's space, so the layout
                            // does not shift between message types.
                            tvSeeDetail.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Errors only go to the base handler; the views keep their layout defaults
                        // and no result is set.
                        super.onError(code, error);
                    }
                });
    }
}
