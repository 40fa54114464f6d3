/*
 * Loads one class assignment by the id in the "Id" extra and shows its name, a fixed tag, its
 * creation time and its rich-text content. onCreate runs initView before loadDetail because
 * initView both binds the views and reads id, which loadDetail sends. The success callback passes
 * the reply to showDetail. onDestroy reports the visit and hands the request handle to
 * RequestHelper.cancelRequests.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassWorkDetailReply;

import java.util.HashMap;
import java.util.Map;

import app.http.RequestHelper;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

/**
 * 灯塔大课堂 => 课堂作业详情
 */
public class DtdktClassWorkDetailByIdActivity extends BaseActivity {
    private TextView titleView;
    private TextView tagView;
    private TextView timeView;
    private RichTextView contentView;

    private String id;
    /**
     * Handle returned by the POST in loadDetail, kept so onDestroy can pass it to cancelRequests.
     */
    private String requestHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_work_detail);

        initView();

        loadDetail();

        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    private void loadDetail() {
        Map<String, String> map = new HashMap<>();
        // A missing "Id" extra leaves id null, and HashMap stores that null value as is.
        map.put("id", id);
        // Only the success path fills the views; on an error showDetail is never called and the
        // fields stay unfilled.
        requestHandle = HttpHeaderUtil.post(HttpUrlDtdkt.FIND_ASSIGNMENT_DETAIL_BY_ID, map,
                new ZResponse<DtdktClassWorkDetailReply>(DtdktClassWorkDetailReply.class) {
                    @Override
                    public void onSuccess(Response call, DtdktClassWorkDetailReply classSubjectReply) {
                        showDetail(classSubjectReply);
                    }
                    @Override
                    public void onError(int errorId, String errorMsg) {
                        super.onError(errorId, errorMsg);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }


    private void initView() {
        setToolbarTitle("课堂作业");

        titleView = (TextView) getView(R.id.title);
        tagView = (TextView) getView(R.id.tag);
        timeView = (TextView) getView(R.id.time);
        contentView = (RichTextView) getView(R.id.content);

        // Must run before loadDetail, which reads id when it builds the request.
        id = getIntent().getStringExtra("Id");
    }

    /**
     * Null or empty name, time and content are shown as empty strings. If detail.data is null,
     * nothing is shown.
     */
    public void showDetail(DtdktClassWorkDetailReply detail) {
        if (detail.data == null) {
            return;
        }
        titleView.setText(TextUtils.isEmpty(detail.data.name) ? "" : detail.data.name);
        // The tag is the same fixed label for every reply.
        tagView.setText("课堂作业");
        timeView.setText(TextUtils.isEmpty(detail.data.createDatetime) ? "" : detail.data.createDatetime);
        contentView.setRichText(TextUtils.isEmpty(detail.data.content) ? "" : detail.data.content);
    }

    @Override
    public void onDestroy() {
        // Reports under the same module key that onCreate cleared.
        AnalyticsReporter.reportModuleVisitById(this,"灯塔大课堂-课程表","dtdkt");
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
