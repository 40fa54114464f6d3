/*
 * Shows one class announcement. onCreate reads its id from mBundle under "classannounceId" and, if
 * the id is absent, toasts an error and finishes. Otherwise it finds the title and content views
 * and requests the detail, and the reply fills the title and the HTML-rendered body. The request
 * handle is kept in requests so that onDestroy can hand it to RequestHelper for cancellation.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassAnncounceDetailReply;

import okhttp3.Response;

import com.pelvolin.frame.util.ToastUtil;
import app.http.RequestHelper;
import api.StudyApi;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 通知公告
 */
public class DYJYClassAnnouncementDetailActivity extends BaseActivity {

    private String   announceId;
    private TextView titleText;
    private TextView contentText;

    private String[] requests = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_announcement_detail);
        setToolbarTitle("通知公告");
        announceId = mBundle.getString("classannounceId");
        // The return after finish keeps initRes and initData from running with a null id.
        if (announceId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        else {
            initRes();
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Receives the handle stored by loadDetail in slot 0.
        RequestHelper.cancelRequests(requests);
    }

    private void initRes() {
        contentText = getView(R.id.tv_content);
        titleText = getView(R.id.tv_title);
    }

    private void initData() {
        loadDetail();
    }

    private void loadDetail() {
        requests[0] = StudyApi.getClassAnnouncementDetail(announceId, new ZResponse<ClassAnncounceDetailReply>(ClassAnncounceDetailReply.class) {
            @Override
            public void onSuccess(Response response, ClassAnncounceDetailReply reply) {
                try {
                    // A null reply throws here, and the catch leaves both views unchanged.
                    titleText.setText(reply.announceName);
                    // Html.fromHtml turns the markup into styled text; a null description clears
                    // the content view.
                    contentText.setText(reply.announceDesc == null ? null : Html.fromHtml(reply.announceDesc));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
