/*
 * Lets the user leave a message with a title and content. The commit button checks that both
 * fields hold non-blank text, then submitMessage sends them with a fresh random UUID. A reply
 * whose code is true sets RESULT_OK and closes the screen so the caller can react; otherwise the
 * reply's msg is toasted. The pending request is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.LeaveMessageReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import java.util.UUID;

import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

/**
 * 名称：智慧支部--->留言
 */

public class BJEBranchLeaveMessageActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (view.getId() == R.IdRes2.tv_commit) {
            // The title is checked before the content, so when both are blank only the title
            // prompt appears. trim makes whitespace-only input count as empty.
            if (!TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    submitMessage();
                } else {
                    ToastUtil.toastShort("详细描述您的主题");
                }
            } else {
                ToastUtil.toastShort("输入您要留言的主题");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        setToolbarTitle("");
        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    private EditText titleEdit, contentEdit;
    private TextView commitView;


    private void initRes() {
        titleEdit = getView(R.IdRes2.et_title);
        contentEdit = getView(R.IdRes2.et_content);
        commitView = getView(R.IdRes2.tv_commit);
        commitView.setOnClickListener(this);
    }

    /**
     * Each submit overwrites this single handle, so onDestroy cancels only the latest request.
     */
    private String[] requests = new String[1];

    public void submitMessage() {
        // Content is passed before title, and a new UUID is generated on every call, so repeated
        // taps send different ids. Unlike the honour screen, this ZResponse also receives
        // mActivity.
        requests[0] = BrisaNixApi.askSecretaryMail(contentEdit.getText().toString().trim(), titleEdit.getText().toString().trim(),
                UUID.randomUUID().toString(), new ZResponse<LeaveMessageReply>(LeaveMessageReply.class, mActivity) {
                    @Override
                    public void onSuccess(Response response, LeaveMessageReply reply) {
                        // On failure the screen stays open with the user's text intact, and only
                        // msg is shown.
                        if (reply.code) {
                            ToastUtil.toastShort("");
                            BJEBranchLeaveMessageActivity.this.mActivity.setResult(Activity.RESULT_OK);
                            BJEBranchLeaveMessageActivity.this.finish();
                        } else {
                            ToastUtil.toastShort(reply.msg);
                        }
                    }
                });
    }


}
