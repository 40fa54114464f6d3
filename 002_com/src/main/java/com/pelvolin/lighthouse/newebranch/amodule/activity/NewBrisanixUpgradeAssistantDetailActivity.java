/*
 * Shows one announcement: it reads announcementId from the intent, requests its detail, and writes
 * the title into a text view and the HTML content into a web view. initView must run before
 * initData because the response callback writes into both views.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.UpgradeAssistantDetailApply;

import okhttp3.Response;

public class NewBrisanixUpgradeAssistantDetailActivity extends BaseActivity {

    private WebView  webView;
    private TextView titlename;

    private String announcementId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_upgrade_assistant_detail);
        setToolbarTitle("支部助手详情");
        initView();
        // The request starts right after the views are looked up, so the callback can use them.
        initData();
    }

    private void initData() {
        announcementId = getIntent().getStringExtra("announcementId");
        NewBrisaNixApiMgr.requestUpgradeAssistantDetail(announcementId, new ZResponse<UpgradeAssistantDetailApply>(UpgradeAssistantDetailApply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantDetailApply resObj) {
                // A null title shows as an empty title.
                titlename.setText(resObj.data.announcementTitle != null ? "" + resObj.data.announcementTitle : "");
                // Null or empty content loads an empty string, so the web view shows a blank page
                // instead of failing.
                webView.loadDataWithBaseURL(null, !TextUtils.isEmpty(resObj.data.announcementContent) ? resObj.data.announcementContent : "", "text/html", "UTF-8", null);
            }
        });
    }

    private void initView() {
        // Both views come from the layout set in onCreate, which must be set before this runs.
        titlename = (TextView) findViewById(R.id.titlename);
        webView = (WebView) findViewById(R.id.web_content);
    }
}
