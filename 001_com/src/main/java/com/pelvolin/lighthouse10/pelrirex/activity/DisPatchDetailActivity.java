/*
 * Read-only view of a dispatch passed in the Intent as "data", with a "type" extra choosing which
 * party is shown. initView fills the title, body, formatted release time and attachment list
 * straight from that object, with no network call. The attachment section starts hidden and
 * appears only when the dispatch has at least one attachment.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appoint.ui.AppointFileAdapter;
import app.util.DateUtils;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.DispatchListReply;

import java.util.ArrayList;
import java.util.List;

public class DisPatchDetailActivity extends BaseActivity {
    private TextView titleView;
    private TextView departmentView;
    private TextView timeView;
    private TextView contentView;
    private TextView typeView;
    private RecyclerView fileRecycler;
    private AppointFileAdapter attachmentAdapter;
    private DispatchListReply.DatalistBean dispatch;
    private String type;

    private void initView() {
        titleView = getView(R.id.titleTextView);
        departmentView = getView(R.id.departmentTextView);
        timeView =  getView(R.id.timeTextView);
        contentView =  getView(R.id.contentTextView);
        typeView =  getView(R.id.tv_type);

        fileRecycler = getView(R.id.rcy_files);

        List<String> mlist = new ArrayList<>();
        mlist.add("");
        mlist.add("");
        mlist.add("");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        fileRecycler.setLayoutManager(manager);
        attachmentAdapter = new AppointFileAdapter(false,this);
        fileRecycler.setAdapter(attachmentAdapter);

        // Hidden by default so a missing dispatch or an empty attachment list shows no empty files
        // section.
        ViewGroup fileLayout = getView(R.id.filesLayout);
        fileLayout.setVisibility(View.GONE);

        dispatch = (DispatchListReply.DatalistBean) getIntent().getSerializableExtra("data");
        // Must be present whenever "data" is set, because it is dereferenced below without a null
        // check.
        type = getIntent().getStringExtra("type");

        if (dispatch != null) {
            titleView.setText(dispatch.title);
            contentView.setText(dispatch.content);
            // The release time is formatted only when it is neither null nor the literal text
            // "null"; otherwise the time view keeps its layout default.
            if (dispatch.releaseTime!=null && !"null".equals(dispatch.releaseTime) ){
                timeView.setText(DateUtils.formatDefaultDateTime(dispatch.releaseTime, "yyyy-MM-dd HH:mm"));
            }

            // For "send" the receiver is shown; any other type shows the sending team's name
            // instead.
            if (type.equals("send")){
                typeView.setText("");
                departmentView.setText(dispatch.receiverName);
            }else {
                typeView.setText("");
                departmentView.setText(dispatch.teamName);
            }

            // The adapter gets the list even when it is empty or null; only the visibility check
            // below decides whether the section appears.
            attachmentAdapter.setDatas(dispatch.appAttachments);

            if(dispatch.appAttachments!=null && dispatch.appAttachments.size()>0){
                fileLayout.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_detail);
        setToolbarTitle("工作推进情况详情");

        initView();
    }
}
