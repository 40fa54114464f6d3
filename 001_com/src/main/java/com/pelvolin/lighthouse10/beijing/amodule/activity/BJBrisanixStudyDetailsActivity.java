/*
 * Shows one study entry's HTML body in a web view, fetched by posting its id, and lets the entry's
 * creator open an editor for it. The id, title, content and creator come from the launch bundle,
 * and without an id the screen closes at once. An OK result from the editor reloads the HTML, and
 * onDestroy cancels the pending load by its tag.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.StudyDetailHTMLReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.zcolin.gui.webview.ZWebView;

import app.http.RequestHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 学习园地详情
 */
public class BJBrisanixStudyDetailsActivity extends BaseActivity {

    private ZWebView webView;      // WebView

    private String experienceId;//研讨内容id

    private String title;
    private String content;
    private String creator;

    /**
     * Single slot for the tag of the latest detail request; a reload overwrites it, so onDestroy
     * cancels only the most recent one.
     */
    private String[]     requestTags = new String[1];

    private void loadDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("experienceId", experienceId);

        // The id is sent in a JSON body built from params, and the reply's data field is taken as
        // a whole HTML document.
        requestTags[0] = HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_STUDY_DETAILS_HTML, params, new ZResponse<StudyDetailHTMLReply>(StudyDetailHTMLReply.class) {
            @Override
            public void onSuccess(Response response, StudyDetailHTMLReply body) {
                try {
                    String htmlContent =  body.data;
                    // A null base URL loads the HTML as about:blank, so relative links and images
                    // in it do not resolve against any site.
                    webView.loadDataWithBaseURL(null, htmlContent, "text/html; charset=UTF-8", null, null);

                } catch (Exception e) {
                }
            }
        });
    }

    private void initRes() {
        webView = getView(R.id.webview);
        // LOAD_NO_CACHE makes the web view fetch any resources the HTML references from the
        // network instead of from its cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.l();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjstudy_details);
        setToolbarTitle("详情");
        creator = mBundle.getString("createby");
        experienceId = mBundle.getString("id");
        title = mBundle.getString("title");
        content = mBundle.getString("content");
        // The other extras may be null; only a missing id stops the screen.
        if (experienceId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        // Compares the logged-in user id with the creator extra; a null creator simply hides the
        // button.
        if (UserSession.getUserId().equals(creator)) {
            setToolbarRightBtnText("编辑");
        }else {
            setToolbarRightBtnText(null);
        }
        initRes();
        loadDetails();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }


    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The editor receives the title and content from the launch bundle, not from the loaded
        // HTML, plus edit set to true.
        Intent intent = new Intent(this, BJEBranchPushStudyActivity.class);
        intent.putExtra("experienceId", experienceId);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("edit", true);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // Only an OK result reloads the HTML; the title and content fields keep their
                // launch values.
                if (resultCode == RESULT_OK) {
                    loadDetails();
                }
            }
        });
    }
}
