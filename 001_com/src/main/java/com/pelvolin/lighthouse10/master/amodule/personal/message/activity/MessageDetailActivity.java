/*
 * Shows one message's subject, source, time and content. onCreate reads the optional "time" extra,
 * binds the views in initRes and then calls initData. initData sends the "infoId" and "infoType"
 * extras to ApiUrls.MESSAGE_DETAIL and fills the views from the reply. For one client id, it also
 * shows a link that opens a native app entry. onDestroy cancels the stored request.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse10.master.http.entity.MessageDetailApply;
import com.pelvolin.lighthouse10.master.http.entity.MessageDetailReply;

import app.http.RequestHelper;
import app.launch.AppLauncher;
import com.pelvolin.frame.http.response.ZResponse;
import paths.AccessPaths;
import api.ApiUrls;

import okhttp3.Response;

/**
 * 消息详情页面
 */
public class MessageDetailActivity extends BaseActivity {

    private TextView                  titleView;
    private TextView                  datetimeView;
    private TextView                  sourceView;
    private TextView                  contentView;
    private TextView                  seeDetailView;
    /**
     * Display time passed in by the caller; when non-empty, it is shown instead of the server's
     * createTime.
     */
    private String                    time;
    /**
     * One slot for the detail request, so onDestroy can cancel it.
     */
    private String[]                  requests = new String[1];

    private void initData() {
        Intent intent = getIntent();
        String infoId = intent.getStringExtra("infoId");
        String infoType = intent.getStringExtra("infoType");

        MessageDetailApply apply = new MessageDetailApply();
        apply.infoId = infoId;
        apply.infoType = infoType;

        requests[0] = HttpHeaderUtil.get(ApiUrls.MESSAGE_DETAIL, apply, new ZResponse<MessageDetailReply>(MessageDetailReply.class) {
            @Override
            public void onSuccess(Response call, MessageDetailReply replyBean) {
                // Sets RESULT_OK only when the detail loads, so a caller that started this screen
                // for a result can tell success from failure.
                mActivity.setResult(RESULT_OK);
                titleView.setText(replyBean.data.info.subject);
                sourceView.setText(replyBean.data.info.clientName);

                // Concatenating "" turns createTime into text whatever its type; a null createTime
                // shows as the text "null".
                datetimeView.setText(TextUtils.isEmpty(time) ? replyBean.data.info.createTime + "" : time);
                contentView.setText(replyBean.data.info.content);
                // Only messages whose clientId equals "party-branch-back-ui" get the see-detail
                // link, which opens app SDEZB as a native entry that needs login.
                if ("party-branch-back-ui".equals(replyBean.data.info.clientId)) {
                    seeDetailView.setVisibility(View.VISIBLE);
                    seeDetailView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppsItemEntity appsItemEntity = new AppsItemEntity();
                            appsItemEntity.appId = "SDEZB";
                            appsItemEntity.appType = "NATIVE";
                            appsItemEntity.accessPath = AccessPaths.PARTY_BRANCH_PATH;
                            appsItemEntity.needLogin = true;
                            AppLauncher.openAppEntry(MessageDetailActivity.this, appsItemEntity);
                        }
                    });
                } else {
                    // INVISIBLE rather than GONE keeps the link's space in the layout, so the rest
                    // of the page does not shift.
                    seeDetailView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }


        });
    }

    private void initRes() {
        titleView = getView(R.id.tv_title);
        datetimeView = getView(R.id.tv_datetime);
        sourceView = getView(R.id.tv_source);
        contentView = getView(R.id.tv_content);
        seeDetailView = getView(R.id.tv_see_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_detail);
        time = getIntent().getStringExtra("time");
        setToolbarTitle("消息");

        // initRes must run first because the reply callback writes to these views. time is read
        // above for the same reason.
        initRes();
        initData();

    }

    @Override
    protected void onDestroy() {
        // Cancels the pending detail request before the activity is torn down.
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

}
