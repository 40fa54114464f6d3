/*
 * Shows one study-experience entry in a web view and lets its author open it for editing. onCreate
 * reads the id, author, title and content from params and closes with a toast when the id is
 * missing. It shows the edit label only when the logged-in user's id equals the author, then
 * prepares the web view and posts the id to fetch the detail. The edit action passes the same id,
 * title and content to the publishing screen with the edit flag and waits for its result.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.user.session.UserSession;
import com.pelvolin.lighthouse.newebranch.http.entity.StudyDetailHTMLReply;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 学习心得详情
 */

public class NewBrisanixStudyDetailsActivity extends BaseActivity {
    ZWebView webView;

    private String createBy;
    private String experienceId;
    private String title;
    private String content;

    private void initWebView() {
        webView = findView(R.id.webview);
        // 2 is WebSettings.LOAD_NO_CACHE, so the page is always loaded from the network, never
        // from the cache.
        webView.getSettings().setCacheMode(2);
        webView.c();

    }

    final void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("experienceId", experienceId);
        HttpHeaderUtil.postJson("https://brisanix-api.example/native/app/experience/detail", params, new StudyDetailCallback(this, StudyDetailHTMLReply.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_details);
        setTitleText("详情");
        createBy = params.getString("createby");
        experienceId = params.getString("id");
        title = params.getString("title");
        content = params.getString("content");
        // Returning here skips view setup and the request, since there is no id to post.
        if (experienceId == null) {
            ToastUtil.showToast("数据传递错误!");
            finish();
            return;
        }
        // only the author may edit the entry
        if (UserSession.getUserId().equals(createBy))
            setRightText("编辑");
        else
            setRightText(null);

        // The web view is prepared first so the webView field is assigned before the request
        // starts.
        initWebView();
        loadDetail();
    }

    @Override
    protected void onEditClick() {
        super.onEditClick();
        Intent intent = new Intent(this, NewBrisaNixPushStudyActivity.class);
        intent.putExtra("experienceId", experienceId);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("edit", true);
        startActivityWithCallback(intent, new StudyEditResultCallback(this));
    }
}
