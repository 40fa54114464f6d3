/*
 * Shows one assistant announcement: it reads "announcementId" from the launching intent, requests
 * the detail, then puts the title into a TextView and the HTML content into a WebView.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.UpgradeAssistantDetailApply;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import okhttp3.Response;

/**
 * @desc 支部助手公告详情
 */
public class BJBrisanixUpgradeAssistantDetailActivity extends BaseActivity {


    private WebView webView;
    private TextView titlename;
    private String   announcementId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_upgrade_assistant_detail);
        setToolbarTitle("支部助手详情");
        // initView must come first, because the response callback in initData writes to titlename
        // and webView.
        initView();
        initData();
    }

    /**
     * 请求网络数据
     */
    private void initData() {
        // 接收传来的id，请求接口
        announcementId = getIntent().getStringExtra("announcementId");
        // announcementId is null when the extra is missing, and it is sent as it is. On success,
        // null or empty content loads an empty HTML page.
        BJEBranchApiMgr.requestUpgradeAssistantDetail(announcementId, new ZResponse<UpgradeAssistantDetailApply>(UpgradeAssistantDetailApply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantDetailApply resObj) {
                // The concatenation makes a String; a null title shows as an empty title.
                titlename.setText(resObj.data.announcementTitle != null ? "" + resObj.data.announcementTitle : "");

                // 如果内容不为空，显示内容
                webView.loadDataWithBaseURL(null, !TextUtils.isEmpty(resObj.data.announcementContent) ? resObj.data.announcementContent : "", "text/html", "UTF-8", null);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        titlename = (TextView) findViewById(R.id.titlename);
        webView = (WebView) findViewById(R.id.web_content);
    }
}
