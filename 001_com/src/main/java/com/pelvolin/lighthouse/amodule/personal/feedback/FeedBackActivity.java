/*
 * Collects feedback text and an optional contact, then posts them, with the username when logged
 * in, through MasterApi. A text watcher recolors the submit button as the content field fills or
 * empties. The click handler rejects empty content before sending, and a successful reply shows a
 * toast and closes the screen.
 */
package com.pelvolin.lighthouse.amodule.personal.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.ParamEncoder;
import com.pelvolin.lighthouse.http.master.MasterApi;
import com.pelvolin.lighthouse.http.master.entity.FeedBackApply;
import com.pelvolin.lighthouse.http.master.entity.HttpCommonReply;
import com.pelvolin.lighthouse.manager.UserManager;

import okhttp3.Response;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentEdit;
    private EditText contactEdit;
    private TextView submitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setToolbarTitle("意见反馈");

        contentEdit = (EditText) getView(R.id.et_content);
        contactEdit = (EditText) getView(R.id.et_contact);
        submitView = (TextView) getView(R.id.tv_commit);
        submitView.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the background changes; the button stays clickable either way, which is why
                // onClick repeats the empty check.
                if (s.length() > 0) {
                    submitView.setBackgroundResource(R.drawable.btn_primary_selector);
                } else {
                    submitView.setBackgroundResource(R.drawable.btn_gray_selector);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Empty content shows a toast and sends nothing; whitespace-only text has a nonzero length
        // and passes.
        if (contentEdit.getText().length() == 0) {
            ToastUtil.toastShort("内容不能为空");
        } else {
            FeedBackApply feedbackApply = new FeedBackApply();
            feedbackApply.content = ParamEncoder.encode(contentEdit.getText().toString());
            // Anonymous users send a null username; the contact is encoded and sent even when left
            // empty.
            feedbackApply.username = UserManager.isLogin() ? ParamEncoder.encode(UserManager.getUser().username) : null;
            feedbackApply.contact = ParamEncoder.encode(contactEdit.getText().toString());

            // The callback is built with the class to parse the reply into, the activity and a
            // submitting message; only the success path is overridden here.
            MasterApi.post("https://app.portal.example/app/addAppIdeas.jspx", feedbackApply, new HttpResponseCallback<HttpCommonReply>(HttpCommonReply.class, activity, "正在提交……") {
                @Override
                public void onSuccess(Response response, HttpCommonReply greportDate) {
                    ToastUtil.toastShort("反馈成功");
                    // Closing happens only after the success toast, so a request that does not
                    // succeed leaves the typed text on screen.
                    FeedBackActivity.this.activity.finish();
                }
            });
        }
    }

}
