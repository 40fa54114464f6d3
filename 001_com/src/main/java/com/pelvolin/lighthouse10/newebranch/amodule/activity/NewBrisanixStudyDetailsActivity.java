/*
 * Shows the detail of one study-exchange entry. The id, creator, title and content come from the
 * launching bundle, and the screen closes if the id is missing. The edit button is shown only when
 * the current user id equals the creator. The id is posted to the detail endpoint and the returned
 * HTML is rendered in a web view. Editing opens the push-study screen in edit mode and reloads the
 * detail when it returns RESULT_OK.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyDetailHTMLReply;
import com.zcolin.gui.webview.ZWebView;

import api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import app.launch.UserSession;
import com.pelvolin.frame.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/***********************************************************************************************************************
 学习交流的详情
 **********************************************************************************************************************/

public class NewBrisanixStudyDetailsActivity extends BaseActivity {

    private ZWebView webView;
    private String   experienceId;  //由列表传入的数据
    /**
     * Compared with the current user id to decide whether the edit button shows.
     */
    private String   createBy;
    private String   title;         //由列表传入的数据
    private String   content;       //由列表传入的数据


    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("experienceId", experienceId);

        HttpHeaderUtil.postJson(ApiUrls.STUDYEXCHANGE_DETAIL, params, new ZResponse<StudyDetailHTMLReply>(StudyDetailHTMLReply.class) {
            @Override
            public void onSuccess(Response response, StudyDetailHTMLReply reply) {
                String html = reply.data;
                // A null base URL and null encoding are passed, and the charset is given inside
                // the MIME type string instead.
                webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", null, null);
            }
        });
    }

    private void initRes() {
        this.webView = getView(R.id.webview);

        // LOAD_NO_CACHE makes the web view skip its cache and load from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.l();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_details);
        setToolbarTitle("详情");

        createBy = mBundle.getString("createby");
        experienceId = mBundle.getString("id");
        title = mBundle.getString("title");
        content = mBundle.getString("content");
        // Only the id is checked; the creator, title and content extras may still be null.
        if (experienceId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        // 右上角编辑按钮 如果createby和uid一样 显示编辑 反之不显示
        if (UserSession.getUserId().equals(createBy)) {
            setToolbarRightBtnText("编辑");
        } else {
            setToolbarRightBtnText(null);
        }
        // initRes must run before loadDetail, because the success callback writes into webView.
        initRes();
        loadDetail();
    }

    /**
     * 跳转添加经验界面 编辑上次的数据
     */
    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();

        Intent intent = new Intent(this, NewBrisaNixPushStudyActivity.class);
        intent.putExtra("experienceId", experienceId);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("edit", true);//上传或修改的传递值

        // The detail is reloaded only on RESULT_OK. Any other result leaves the page as it was.
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    loadDetail();
                }
            }
        });
    }
}
