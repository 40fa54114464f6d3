/*
 * Shows one progress report by id and, for the sender while the report awaits review, lets them
 * pass or reject it with an opinion. initView loads the detail once, and bindData then fills the
 * text, attachments and status label and chooses which of the two areas to show. A check request
 * sends the id, the typed opinion and the pass status; on success the screen closes and posts
 * SUPERVISE_PROGRESS_SAVE on EventBus.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SuperviseProgressCheckApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SuperviseProgressDetailBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.b_2;

import app.appoint.ui.UploadFileAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Response;

/**
 * 进度汇报审核结果
 */

public class SuperviseProgressDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Attachments are shown through UploadFileAdapter, filled from the loaded detail.
     */
    private RecyclerView fileList;// 上传文件列表
    // 是否为发送人查看
    private boolean isSender;
    // 审核结果展示区
    private LinearLayout receiveCheckLayout;
    // 审核操作区（审核后隐藏）
    private RelativeLayout senderCheckLayout;
    // 进度
    private TextView progressText;
    // 输入内容
    private TextView contentText;
    // 审核意见
    private TextView opinionText;
    // 审核输入框
    private EditText opinionEdit;
    // 审核不通过
    private TextView noButton;
    // 审核通过
    private TextView okButton;
    /**
     * Holds the status label that bindData derives from passStatus.
     */
    private TextView statusText;
    /**
     * Taken from the "id" extra and used both to load the detail and to identify the report in the
     * check request.
     */
    private String superviseId;
    private SuperviseProgressDetailBean detail;// 数据详情
    private UploadFileAdapter attachmentAdapter;// 附件适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervise_progress_detail);
        setToolbarTitle("进度详情");
        isSender = getIntent().getBooleanExtra("isSender", false);
        superviseId = getIntent().getStringExtra("id");
        initView();
    }

    /**
     * 填充数据
     */
    private void bindData() {
        // Progress is shown as a percentage, for example 60 becomes "60%".
        progressText.setText(detail.data.progress + "%");
        contentText.setText(detail.data.content);
        attachmentAdapter.setDatas(detail.data.appAttachments);
        opinionText.setText(detail.data.opinion);
        // "0" reads as pending and "1" as passed; any other value, null included, falls to the
        // rejected label.
        if ("0".equals(detail.data.passStatus)) {
            statusText.setText("待审核");
        } else if ("1".equals(detail.data.passStatus)) {
            statusText.setText("审核通过");
        } else {
            statusText.setText("审核不通过");
        }
        // The review inputs appear only for a sender on a pending report, and every other case
        // shows the read-only result area.
        if (isSender) {
            if ("0".equals(detail.data.passStatus)) {
                receiveCheckLayout.setVisibility(View.GONE);
                senderCheckLayout.setVisibility(View.VISIBLE);
            } else {
                receiveCheckLayout.setVisibility(View.VISIBLE);
                senderCheckLayout.setVisibility(View.GONE);
            }
        } else {
            receiveCheckLayout.setVisibility(View.VISIBLE);
            senderCheckLayout.setVisibility(View.GONE);
        }

    }

    private void initView() {
        contentText = (TextView) getView(R.id.tv_content);
        fileList = (RecyclerView) getView(R.id.rcy_files);
        receiveCheckLayout = (LinearLayout) getView(R.id.receiveCheckView);
        senderCheckLayout = (RelativeLayout) getView(R.id.senderCheckView);
        opinionText = (TextView) getView(R.id.tv_check);
        opinionEdit = (EditText) getView(R.id.edt_approval_opinions);
        progressText = (TextView) getView(R.id.tv_progressBar);
        statusText = (TextView) getView(R.id.tv_verify);
        noButton = (TextView) getView(R.id.tv_no);
        noButton.setOnClickListener(this);
        okButton = (TextView) getView(R.id.tv_ok);
        okButton.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        fileList.setLayoutManager(linearLayoutManager);
        attachmentAdapter = new UploadFileAdapter(this);
        fileList.setAdapter(attachmentAdapter);
        // Loading starts only after the views and adapter exist, because bindData writes to them.
        loadDetail();
    }

    /**
     * Status is "1" for pass and "2" for reject; the opinion is sent as typed, even if it is
     * empty.
     */
    private void submitCheck(String status) {
        SuperviseProgressCheckApply apply = new SuperviseProgressCheckApply();
        apply.id = superviseId;
        apply.opinion = opinionEdit.getText().toString();
        apply.passStatus = status;
        // On success the screen closes and posts the same event that saving a report posts, so the
        // same listeners react.
        PelrirexApiRequests.checkSuperviseProgress(apply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response Call, BaseReplyBeanAppoint response) {
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.SUPERVISE_PROGRESS_SAVE));
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_no) {
            // Only the reject path asks for confirmation; pass submits at once.
            b_2.f(this).i("确定提交吗？").j("确定").e(new com.zcolin.gui.c_2.c_3() {
                @Override
                public boolean submit() {
                    submitCheck("2");
                    return true;
                }
            }).show();
        } else if (id == R.id.tv_ok) {
            submitCheck("1");
        }
    }

    private void loadDetail() {
        PelrirexApiRequests.getSuperviseProgressDetail(superviseId, new ZResponse<SuperviseProgressDetailBean>(SuperviseProgressDetailBean.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response call, SuperviseProgressDetailBean bean) {
                detail = bean;
                bindData();
            }

            // On failure nothing is bound, so the fields stay blank and the screen stays open.
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
