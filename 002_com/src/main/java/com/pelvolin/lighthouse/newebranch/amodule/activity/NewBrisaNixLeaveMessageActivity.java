/*
 * Lets the user send a titled message to the branch mailbox. A click on the commit button checks
 * that the title and the content are both non-empty after trimming. Only then does it call
 * requestSecretaryMailAsk, which sends both texts with a fresh random UUID. On success the
 * activity returns RESULT_OK and closes; otherwise it shows the server's message and stays open.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.LeaveMessageReply;

import java.util.UUID;

import okhttp3.Response;

/**
 * <p>
 * 支部留言
 * </p>
 */
public class NewBrisaNixLeaveMessageActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvCommit;
    private EditText etTitle;
    private EditText etContent;
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        this.setToolbarTitle("支部信箱");
        initRes();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        etTitle = (EditText) getView(R.id.et_title);
        etContent = (EditText) getView(R.id.et_content);
        tvCommit = (TextView) getView(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
    }

    public void requestSecretaryMailAsk() {
        // Content is passed before title, both trimmed, and a new random UUID is made for every
        // send, so each tap carries a different identifier.
        requestTag[0] = NewBrisaNixApiMgr.createSecretaryMailAsk(etContent.getText().toString().trim(),
                etTitle.getText().toString().trim(), UUID.randomUUID().toString(), new ZResponse<LeaveMessageReply>(LeaveMessageReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, LeaveMessageReply resObj) {
                // In this reply, code is a boolean success flag; on failure the server's msg is
                // shown and the user's input is kept.
                if (resObj.code) {
                    ToastUtil.toastShort("留言成功");
                    mActivity.setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.toastShort(resObj.msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // The title is checked first, so when both fields are blank only the title prompt
                // appears; text made only of spaces counts as empty because of trim.
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    ToastUtil.toastShort("输入您要留言的主题");
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.toastShort("详细描述您的主题");
                    return;
                }

                // 发送请求
                requestSecretaryMailAsk();
                break;

            default:
                break;
        }
    }
}
