/*
 * Loads one assistant announcement by the announcementId extra and shows its title in a text view
 * and its HTML content in a web view. initView must run before initData, because the reply handler
 * writes into the views it looks up.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.UpgradeAssistantDetailApply;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import app.brisanix.api.BrisaNixApi;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

/**
 * 支部助手详情
 */
public class BJBrisanixUpgradeAssistantDetailActivity extends BaseActivity {
    private TextView titleView;

    private WebView  contentView;

    private String   announcementId;

    private void initData() {
        Intent intent = getIntent();
        announcementId = intent.getStringExtra("announcementId");
        BrisaNixApi.getUpgradeAssistantDetail(announcementId, new ZResponse<UpgradeAssistantDetailApply>(UpgradeAssistantDetailApply.class) {

            @Override
            public void onSuccess(Response response, UpgradeAssistantDetailApply body) {
                // String concatenation makes a null title show as the word null.
                titleView.setText(""+body.data.announcementTitle);
                // Null or empty content loads an empty page instead, with UTF-8 as the encoding
                // and no base URL.
                contentView.loadDataWithBaseURL(null, !TextUtils.isEmpty(body.data.announcementContent)?body.data.announcementContent:"", "text/html", "UTF-8", null);
            }

        });


    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.titlename);
        contentView = (WebView) findViewById(R.id.web_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_upgrade_assistant_detail);
        setToolbarTitle("支部助手详情");
        initView();
        initData();
    }
}
