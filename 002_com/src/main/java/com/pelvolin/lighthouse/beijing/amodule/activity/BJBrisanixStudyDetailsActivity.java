/*
 * Shows one study-experience entry as HTML fetched by its id, and lets its author edit it.
 * onCreate reads createby, id, title and content from mBundle, and leaves at once when id is
 * missing. The edit button appears only when the current user name equals createby. Tapping it
 * opens BJEBranchPushStudyActivity in edit mode, and a RESULT_OK return fetches the HTML again.
 * The single request tag is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.StudyDetailHTMLReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.webview.ZWebView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * @desc 学习心得
 */
public class BJBrisanixStudyDetailsActivity extends BaseActivity {
    private String   createby;
    private String   id;
    private String   title1;
    private String   content;
    private ZWebView webview;
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjstudy_details);
        setToolbarTitle("详情");

        createby = mBundle.getString("createby");
        id = mBundle.getString("id");
        title1 = mBundle.getString("title");
        content = mBundle.getString("content");

        // Returns before initRes and requestNetData, so no view setup or request happens without
        // an id.
        if (id == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        // A null createby compares unequal, so the edit button stays hidden.
        if (UserMgr.getUserName().equals(createby)) {
            setToolbarRightBtnText("编辑");
        } else {
            setToolbarRightBtnText(null);
        }

        initRes();
        requestNetData();
    }

    private void initRes() {
        webview = (ZWebView) getView(R.id.webview);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setSupportAutoZoom();
    }

    private void requestNetData() {
        Map<String, String> map = new HashMap<>();
        // The server expects the entry's id under the key "experienceId".
        map.put("experienceId", id);
        // The tag is stored so onDestroy can cancel a request still in flight.
        requestTag[0] = HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_STUDY_DETAILS_HTML, map, new ZResponse<StudyDetailHTMLReply>(StudyDetailHTMLReply.class) {
            @Override
            public void onSuccess(Response response, StudyDetailHTMLReply resObj) {
                // Any exception while reading or loading the HTML is dropped, and the page keeps
                // what it showed before.
                try {
                    String htmlData = resObj.data;
                    //这里不设置baseURL加载，也可以显示html内容
                    webview.loadDataWithBaseURL(null, htmlData, "text/html; charset=UTF-8", null, null);
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();

        // The edit screen receives the title and content passed in at launch, not the fetched
        // HTML, with edit set to true.
        Intent intent = new Intent(this, BJEBranchPushStudyActivity.class);
        intent.putExtra("experienceId", id);
        intent.putExtra("title", title1);
        intent.putExtra("content", content);
        intent.putExtra("edit", true);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {//从发表界面返回
                    requestNetData();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
