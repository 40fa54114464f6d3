/*
 * Lets the user write feedback with optional contact text and posts it to the feedback endpoint,
 * closing the screen once the server reports success. The text watcher only recolours the commit
 * button; the empty-content check that actually blocks sending is in onClick.
 */
package com.pelvolin.lighthouse.master.amodule.personal.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.FeedBackApply;
import com.pelvolin.lighthouse10.master.http.entity.HttpCommonReply;

import okhttp3.Response;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvCommit;
    private EditText etContent;
    private EditText etContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setToolbarTitle("意见反馈");
        etContent = getView(R.id.et_content);
        etContact = getView(R.id.et_contact);
        tvCommit = getView(R.id.tv_commit);
        tvCommit.setOnClickListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the primary style whenever there is at least one character, and the gray
                // style when the field is emptied.
                if (s.length() > 0) {
                    tvCommit.setBackgroundResource(R.drawable.btn_primary_selector);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.btn_gray_selector);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (etContent.getText().length() == 0) {
            ToastUtil.toastShort("内容不能为空");
        } else {
            FeedBackApply apply = new FeedBackApply();
            apply.content = etContent.getText().toString();
            // The user name is sent only for a logged-in user; otherwise the field is null.
            apply.username = UserMgr.isLogin() ? UserMgr.getUserName() : null;
            apply.contact = etContact.getText().toString();
            HttpHeaderUtil.post(HttpUrlMaster.FEEDBACK, apply, new ZResponse<HttpCommonReply>(HttpCommonReply.class, mActivity, "正在提交……") {
                @Override
                public void onSuccess(Response response, HttpCommonReply resObj) {
                    ToastUtil.toastShort("反馈成功");
                    // This code finishes the screen only on success, so after an error the typed
                    // text stays for another attempt.
                    mActivity.finish();
                }
            });
        }
    }
}
