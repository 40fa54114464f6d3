/*
 * Shows the HTML detail of a study item whose id comes in the start bundle, loaded by a POST to
 * the study details URL and rendered in the web view. When the current user name equals createby,
 * the toolbar offers an edit button that opens the push study screen in edit mode, and the HTML is
 * reloaded when that screen returns RESULT_OK. A missing id closes the screen before any view
 * setup or request.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyDetailHTMLReply;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 学习详情
 */

public class NewBrisanixStudyDetailsActivity extends BaseActivity {
    private ZWebView webview;
    private String   createby;
    private String   id;
    private String   title;
    private String   content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_details);
        setToolbarTitle("详情");

        createby = mBundle.getString("createby");
        id = mBundle.getString("id");
        title = mBundle.getString("title");
        content = mBundle.getString("content");
        // Returning after finish keeps initRes and requestNetData from running with a null id.
        if (id == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        // equals with a null createby returns false, so an item without a creator gets no edit
        // button.
        if (UserMgr.getUserName().equals(createby)) {
            setToolbarRightBtnText("编辑");
        } else {
            setToolbarRightBtnText(null);
        }

        initRes();
        requestNetData();
    }

    private void initRes() {
        webview = getView(R.id.webview);
        // Resources are fetched from the network rather than the cache, which matters when the
        // page is reloaded after an edit.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setSupportAutoZoom();
    }

    private void requestNetData() {
        Map<String, String> map = new HashMap<>();
        // The id is sent under the key experienceId.
        map.put("experienceId", id);
        HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_STUDY_DETAILS_HTML, map,
                new ZResponse<StudyDetailHTMLReply>(StudyDetailHTMLReply.class) {
                    @Override
                    public void onSuccess(Response response, StudyDetailHTMLReply resObj) {
                        String htmlData = resObj.data;
                        // The HTML string is rendered directly with a null base URL.
                        webview.loadDataWithBaseURL(null, htmlData, "text/html; charset=UTF-8", null, null);
                    }
                });
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        Intent intent = new Intent(this, NewBrisaNixPushStudyActivity.class);
        // Title and content come from the start bundle, not from the loaded HTML, so the editor
        // gets the values this screen was opened with even after an earlier edit.
        intent.putExtra("experienceId", id);

        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("edit", true);

        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // Only RESULT_OK reloads; a cancelled edit leaves the page as it is.
                if (resultCode == Activity.RESULT_OK) {
                    requestNetData();
                }
            }
        });

    }
}
