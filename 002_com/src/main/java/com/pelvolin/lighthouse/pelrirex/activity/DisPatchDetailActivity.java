/*
 * Read-only detail view of a work-progress entry passed serialized in the "data" extra. The "type"
 * extra decides the department row. For "send" it shows the receivers; for any other value it
 * shows the reporting team. The attachment section starts hidden and is shown only when the entry
 * has at least one attachment.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchListReply;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作推进情况详情
 */

public class DisPatchDetailActivity extends BaseActivity {
    private TextView titleTextView;
    private TextView departmentTextView;
    private TextView timeTextView;
    private TextView contentTextView;
    private TextView tv_type;
    private DispatchListReply.DatalistBean datalistBean;
    private RecyclerView rcyFile;
    private AppointFileAdapter fileAdapter;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_detail);
        setToolbarTitle("工作推进情况详情");
        initView();
    }

    private void initView() {
        titleTextView = getView(R.id.titleTextView);
        departmentTextView = getView(R.id.departmentTextView);
        timeTextView = getView(R.id.timeTextView);
        contentTextView = getView(R.id.contentTextView);
        tv_type = getView(R.id.tv_type);

        rcyFile = getView(R.id.rcy_files);
        List<String> temp = new ArrayList<>();
        temp.add("");
        temp.add("");
        temp.add("");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(manager);
        fileAdapter = new AppointFileAdapter(false, this);
        rcyFile.setAdapter(fileAdapter);
        // The attachment section is hidden by default and shown later only for a non-empty
        // attachment list.
        ViewGroup layout = getView(R.id.filesLayout);
        layout.setVisibility(View.GONE);

        datalistBean = (DispatchListReply.DatalistBean) getIntent().getSerializableExtra("data");
        // Callers must pass a "type" extra whenever "data" is present, because it is dereferenced
        // below without a null check.
        type = getIntent().getStringExtra("type");
        if (datalistBean != null) {
            titleTextView.setText(datalistBean.title);
            contentTextView.setText(datalistBean.content);
            // The time is skipped when it is null or the literal string "null". Otherwise it is
            // formatted as year-month-day hour:minute.
            if (datalistBean.releaseTime != null && !"null".equals(datalistBean.releaseTime))
                timeTextView.setText(DateUtils.format(datalistBean.releaseTime, "yyyy-MM-dd HH:mm"));
            // Only the exact value "send" selects the receiver view; any other value shows the
            // reporting team.
            if (type.equals("send")) {
                tv_type.setText("接收单位");
                departmentTextView.setText(datalistBean.receiverName);
            } else {
                tv_type.setText("填报单位");
                departmentTextView.setText(datalistBean.teamName);
            }
            fileAdapter.setDatas(datalistBean.appAttachments);

            // A null or empty attachment list keeps the section hidden, even though the adapter
            // has already been given that list.
            if (datalistBean.appAttachments != null && datalistBean.appAttachments.size() > 0)
                layout.setVisibility(View.VISIBLE);

        }
    }
}
