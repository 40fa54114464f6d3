/*
 * Shows one class assignment. initViews reads the assignment id from the "Id" extra and finds the
 * title, tag, time and rich-text views. loadDetail then posts the id and hands the reply to
 * WorkDetailCallback, which is built with this activity. showDetail fills the views from
 * reply.data, and onDestroy cancels the single stored request handle.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassWorkDetailReply;
import com.pelvolin.lighthouse.statistics.agent.StatisticsAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 显示课堂作业详情
 */
public class DtdktClassWorkDetailByIdActivity extends BaseActivity {
    private TextView titleText;
    private TextView tagText;
    private TextView timeText;
    private RichTextView contentView;
    /**
     * Handle of the one detail request, passed to RequestCanceller.cancel in onDestroy.
     */
    private String requestTask;
    private String workId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_work_detail);
        initViews();
        loadDetail();
        StatisticsAgent.onPageStart("dtdkt");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onPageEnd(this, "灯塔大课堂-课程表", "dtdkt");
        RequestCanceller.cancel(requestTask);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initViews() {
        setTitleText("课堂作业");
        titleText = (TextView) findView(R.id.title);
        tagText = (TextView) findView(R.id.tag);
        timeText = (TextView) findView(R.id.time);
        contentView = (RichTextView) findView(R.id.content);
        // Must be read before loadDetail runs, because that method posts it as the "id" parameter.
        workId = getIntent().getStringExtra("Id");
    }

    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", workId);
        // Unlike the list screens, this is a form POST rather than postJson.
        requestTask = HttpHeaderUtil.post("http://course.example/assignment/findById", params, new WorkDetailCallback(this, DtdktClassWorkDetailReply.class));
    }

    /**
     * reply.data must be non-null. Each text field falls back to an empty string, because
     * TextUtils.isEmpty is true for both null and "".
     */
    public void showDetail(DtdktClassWorkDetailReply reply) {
        titleText.setText(TextUtils.isEmpty(reply.data.name) ? "" : reply.data.name);
        // The tag is fixed text and is not taken from the reply.
        tagText.setText("课堂作业");
        timeText.setText(TextUtils.isEmpty(reply.data.createDatetime) ? "" : reply.data.createDatetime);
        contentView.setRichText(TextUtils.isEmpty(reply.data.content) ? "" : reply.data.content);
    }
}
