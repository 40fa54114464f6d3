/*
 * Lets the user send a titled message to the branch mailbox. onClick checks that the trimmed title
 * and content are both non-empty, and only then does requestSecretaryMailAsk send them with a new
 * random UUID. A true reply code shows a toast, sets RESULT_OK and closes the screen; otherwise
 * the server's msg is shown. onDestroy cancels the pending request.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse10.beijing.http.entity.LeaveMessageReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import java.util.UUID;

import okhttp3.Response;

/**
 * 支部信箱
 */
public class BJEBranchLeaveMessageActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvCommit;
    private EditText etTitle;
    private EditText etContent;
    /**
     * Holds the single send request so onDestroy can cancel it.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        setToolbarTitle("支部信箱");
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
        // Content is passed before title, both re-read and trimmed; each call makes a new UUID, so
        // repeated taps send separate requests with different ids.
        requestTag[0] = BJEBranchApiMgr.createSecretaryMailAsk(etContent.getText().toString().trim(), etTitle.getText().toString().trim(), UUID.randomUUID().toString(), new ZResponse<LeaveMessageReply>(LeaveMessageReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, LeaveMessageReply resObj) {
                // code is a boolean in this reply; false keeps the screen open so the user can
                // retry.
                if (resObj.code) {
                    ToastUtil.toastShort("留言成功");
                    mActivity.setResult(RESULT_OK);
                    finish();
                }
                else {
                    ToastUtil.toastShort(resObj.msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            String strTitle = etTitle.getText().toString().trim();
            String strContent = etContent.getText().toString().trim();

            // Fields are trimmed first, so whitespace-only input counts as empty; the title is
            // checked before the content, so only one hint shows at a time.
            if (TextUtils.isEmpty(strTitle)) {
                ToastUtil.toastShort("输入您要留言的主题");
                return;
            }
            if (TextUtils.isEmpty(strContent)) {
                ToastUtil.toastShort("详细描述您的主题");
                return;
            }

            requestSecretaryMailAsk();
        }
    }
}
