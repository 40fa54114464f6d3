/*
 * Lets the user send a message with a title and a body. A click on the submit view runs onClick,
 * which checks that the trimmed title and then the trimmed body are non-empty and only then calls
 * submitMessage. The reply either closes the activity with RESULT_OK or shows the server's
 * message. onDestroy cancels the stored request.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.LeaveMessageReply;

import java.util.UUID;

import okhttp3.Response;

import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 留言
 */
public class NewBrisaNixLeaveMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the latest submit request so onDestroy can cancel it.
     */
    private String[] requestHandles = new String[1];

    private EditText titleInput;
    private EditText contentInput;
    private TextView submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        setToolbarTitle("");
        initRes();

    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    private void initRes() {
        titleInput = getView(R.id.et_title);
        contentInput = getView(R.id.et_content);
        submitButton = getView(R.id.tv_commit);
        submitButton.setOnClickListener(this);
    }

    public void submitMessage() {
        String content = contentInput.getText().toString().trim();
        String title = titleInput.getText().toString().trim();
        // Content is passed before title, and each call makes a new random UUID, so two taps send
        // two separate ids.
        requestHandles[0] = BranchRequests.askSecretaryMail(content, title, UUID.randomUUID().toString(),
                new ZResponse<LeaveMessageReply>(LeaveMessageReply.class, mActivity) {
                    @Override
                    public void onSuccess(Response response, LeaveMessageReply t) {
                        // code is a boolean here: true shows a toast, sets RESULT_OK and finishes,
                        // while false shows t.msg and keeps the form open for another try.
                        if (t.code) {
                            ToastUtil.toastShort("");
                            mActivity.setResult(RESULT_OK);
                            finish();
                        } else
                            ToastUtil.toastShort(t.msg);
                    }
                });
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_commit) {
            // The title is checked before the body, so with both blank only the title prompt
            // shows.
            if (TextUtils.isEmpty(titleInput.getText().toString().trim())) {
                ToastUtil.toastShort("输入您要留言的主题");
            } else {
                if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
                    ToastUtil.toastShort("详细描述您的主题");
                } else {
                    submitMessage();
                }
            }
        }
    }
}
