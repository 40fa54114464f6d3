/*
 * Native feedback form with a required content field and an optional contact field. A
 * ContentTextWatcher is attached to the content field. Pressing commit builds a FeedBackApply from
 * both fields, plus the user name when someone is logged in. It posts the body through
 * HttpHeaderUtil with a FeedBackCallback that also receives the activity and a progress text.
 */
package com.pelvolin.lighthouse.master.amodule.personal.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.module.data.UserSession;
import com.pelvolin.lighthouse.master.http.entity.FeedBackApply;
import com.pelvolin.lighthouse.master.http.entity.HttpCommonReply;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    TextView commitButton;
    private EditText contentEdit;
    private EditText contactEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        setToolbarTitle("意见反馈");

        contentEdit = findView(R.id.et_content);
        contactEdit = findView(R.id.et_contact);
        commitButton = findView(R.id.tv_commit);
        commitButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        // Only the commit button has this listener. Empty content shows a toast and sends nothing,
        // but whitespace-only content is sent.
        if (contentEdit.getText().length() == 0) {
            ToastUtil.show("内容不能为空");
        } else {
            FeedBackApply body = new FeedBackApply();
            body.content = contentEdit.getText().toString();
            // The user name is null when nobody is logged in.
            body.username = UserSession.isLogin() ? UserSession.getUserName() : null;
            // The contact is sent as an empty string when the field is left blank.
            body.contact = contactEdit.getText().toString();

            String url = "https://app.party-portal.example/app/addAppIdeas.jspx";
            HttpHeaderUtil.post(url, body, new FeedBackCallback(this, HttpCommonReply.class, activity, "正在提交……"));
        }
    }
}
