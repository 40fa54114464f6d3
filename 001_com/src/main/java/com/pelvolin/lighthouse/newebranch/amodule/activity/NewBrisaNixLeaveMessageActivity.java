/*
 * Lets the user write a titled message to the branch mailbox and send it. onClick checks the
 * trimmed title first and then the trimmed content, showing a toast for the first one that is
 * empty. Only when both have text does it call submitMessage. The request handle is kept so
 * onDestroy can cancel a send still in progress.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.newebranch.http.entity.LeaveMessageReply;

import java.util.UUID;

/**
 * 留言页面
 */
public class NewBrisaNixLeaveMessageActivity extends BaseActivity implements View.OnClickListener {
    private EditText titleEdit;
    private EditText contentEdit;
    private TextView commitButton;
    private String[] requestTasks = new String[1];

    private void initViews() {
        titleEdit = (EditText) getView(R.id.et_title);
        contentEdit = (EditText) getView(R.id.et_content);
        commitButton = (TextView) getView(R.id.tv_commit);

        commitButton.setOnClickListener(this);
    }

    public void submitMessage() {
        // Both fields are trimmed again here, so leading and trailing spaces are never sent.
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // Every send gets a fresh random UUID, so two clicks make two requests with different ids.
        String uuid = UUID.randomUUID().toString();
        requestTasks[0] = BrisaNixApi.leaveMessage(content, title, uuid, new LeaveMessageCallback(this, LeaveMessageReply.class, activity));

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_commit:
                // The title is checked before the content, so when both are blank only the title
                // toast appears.
                if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                    ToastUtil.toastShort("输入您要留言的主题");
                    return;
                }

                if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    ToastUtil.toastShort("详细描述您的主题");
                    return;
                }
                submitMessage();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        setToolbarTitle("支部信箱");
        initViews();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requestTasks);
        super.onDestroy();
    }
}
