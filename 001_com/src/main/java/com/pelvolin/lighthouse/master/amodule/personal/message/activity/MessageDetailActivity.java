/*
 * Opens one message. onCreate keeps the time extra and assigns the TextView fields, then sends a
 * GET with the infoId and infoType extras wrapped in a MessageDetailApply, handing the reply to
 * MessageDetailCallback as MessageDetailReply. The returned request handle is kept so onDestroy
 * can cancel it.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.http.entity.MessageDetailApply;
import com.pelvolin.lighthouse.master.http.entity.MessageDetailReply;

public class MessageDetailActivity extends BaseActivity {

    TextView titleView;
    TextView datetimeView;
    TextView sourceView;
    TextView contentView;
    TextView seeDetailView;
    String   time;

    /**
     * One slot holding the handle returned by HttpHeaderUtil.get, which is passed to
     * RequestCanceller.cancelRequest when the screen is destroyed.
     */
    private String[] requestCall = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        Intent intent = getIntent();
        time = intent.getStringExtra("time");

        setToolbarTitle("消息");

        // bindViews runs before loadDetail, so every view field is assigned before the request is
        // sent.
        bindViews();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        // Passes the stored handle to RequestCanceller before the base class runs its own
        // onDestroy.
        RequestCanceller.cancelRequest(requestCall);
        super.onDestroy();
    }

    private void loadDetail() {
        Intent intent = getIntent();
        String infoId = intent.getStringExtra("infoId");
        String infoType = intent.getStringExtra("infoType");

        MessageDetailApply apply = new MessageDetailApply();
        apply.infoId = infoId;
        apply.infoType = infoType;

        requestCall[0] = HttpHeaderUtil
                .get("https://app.portal.example/member/dtapp/getMyImsDetail", apply, new MessageDetailCallback(this, MessageDetailReply.class));
    }

    private void bindViews() {
        titleView = getView(R.id.tv_title);
        datetimeView = getView(R.id.tv_datetime);
        sourceView = getView(R.id.tv_source);
        contentView = getView(R.id.tv_content);
        seeDetailView = getView(R.id.tv_see_detail);
    }
}
