/*
 * Collects feedback text and an optional contact string and posts them to the feedback endpoint. A
 * text watcher switches the submit button's background between the primary and gray selectors as
 * the content gains or loses text. onClick checks again that the content is not empty, builds a
 * FeedBackApply with the current user name, or null when logged out, and posts it. On success the
 * activity finishes.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.http.entity.FeedBackApply;
import com.pelvolin.lighthouse10.master.http.entity.HttpCommonReply;

import app.launch.UserSession;

import api.ApiUrls;

import okhttp3.Response;

import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    private EditText contentEdit;
    private EditText contactEdit;
    private TextView commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        setToolbarTitle("");
        contentEdit = (EditText) getView(R.id.et_content);
        contactEdit = (EditText) getView(R.id.et_contact);

        commitButton = (TextView) getView(R.id.tv_commit);
        commitButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the background changes here; the button stays clickable while the content
                // is empty, so onClick has to check the content itself.
                if (s.length() > 0) {
                    commitButton.setBackgroundResource(R.drawable.btn_primary_selector);
                } else {
                    commitButton.setBackgroundResource(R.drawable.btn_gray_selector);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the content is required; an empty contact field is sent as an empty string.
        if (contentEdit.getText().length() == 0) {
            ToastUtil.toastShort("内容不能为空");
            return;
        }
        final FeedBackApply commit = new FeedBackApply();
        commit.content = contentEdit.getText().toString();
        // A logged-out user still submits, with a null username.
        commit.username = UserSession.isLoggedIn() ? UserSession.getUserName() : null;
        commit.contact = contactEdit.getText().toString();

        // The response handler is given the activity and a progress message. Only onSuccess is
        // overridden, and it closes the screen.
        HttpHeaderUtil.post(ApiUrls.feedBackUrl, commit, new ZResponse<HttpCommonReply>(HttpCommonReply.class, mActivity, "正在提交……") {
            @Override
            public void onSuccess(Response call, HttpCommonReply httpReply) {
                ToastUtil.toastShort("");
                FeedBackActivity.this.mActivity.finish();
            }
        });
    }
}
