/*
 * Loads one assistant announcement whose id comes from the intent extra "announcementId". The
 * reply's title goes into a text view and its HTML content into a web view.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.UpgradeAssistantDetailApply;

import com.pelvolin.frame.http.response.ZResponse;
import app.branch.http.BranchRequests;

import okhttp3.Response;

/***********************************************************************************************************************
 支部助手 详情
 **********************************************************************************************************************/

public class NewBrisanixUpgradeAssistantDetailActivity extends BaseActivity {
    private String announcementId ;

    private TextView titleView ;
    private WebView  contentView ;

    private void initData() {
        Intent intent = getIntent() ;
        // A missing extra leaves the id null, and it is passed to the request as it is.
        announcementId = intent.getStringExtra("announcementId") ;

        BranchRequests.getUpgradeAssistantDetail(announcementId, new ZResponse<UpgradeAssistantDetailApply>(UpgradeAssistantDetailApply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantDetailApply applyReply) {
                // The string concatenation turns the title into text; a null title would display
                // as "null".
                titleView.setText(""+applyReply.data.announcementTitle) ;
                // 这里传递了 html 数据  所以要加载到webview 中
                String contentHTML = TextUtils.isEmpty(applyReply.data.announcementContent) ? "": applyReply.data.announcementContent;
                // Here the encoding is passed separately rather than inside the MIME type.
                contentView.loadDataWithBaseURL(null, contentHTML, "text/html", "UTF-8", null);
            }
        });
    }


    private void initView() {
        titleView = (TextView)findViewById(R.id.titlename) ;
        contentView = (WebView)findViewById(R.id.web_content) ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newebranch_upgrade_assistant_detail);
        setToolbarTitle("支部助手详情");

        // initView must come first, because the request callback writes into titleView and
        // contentView.
        initView() ;
        initData() ;
    }
}
