/*
 * Shows one announcement's title and content. onCreate sets the layout, finds the title text view
 * and the web view, and then requests the announcement whose id arrived in the "announcementId"
 * extra. The callback is given this activity and the reply type to parse into.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.newebranch.http.entity.UpgradeAssistantDetailApply;

public class NewBrisanixUpgradeAssistantDetailActivity extends BaseActivity {
    TextView titleView;
    WebView contentView;
    private String announcementId;


    private void loadDetail() {
        // A missing extra gives null here, and that null is passed on to the request unchanged.
        announcementId = getIntent().getStringExtra("announcementId");
        BrisaNixApi.getAnnouncementDetail(announcementId, new UpgradeAssistantDetailCallback(this, UpgradeAssistantDetailApply.class));
    }


    private void initViews() {
        titleView = (TextView) findViewById(R.id.titlename);
        contentView = (WebView) findViewById(R.id.web_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_upgrade_assistant_detail);
        setTitleText("支部助手详情");
        initViews();
        loadDetail();
    }
}
