/*
 * Shows one branch mailbox message with its reply and lets the user answer, edit the answer or
 * delete the message. onCreate takes the message from the "data" extra and loads its detail. An
 * answered message (status "3") shows the answer, while any other status triggers
 * confirmSecretary. The reply popup sends through submitAnswer, which updates the shown text and
 * status on success. Each request's key is kept in requestRefs so onDestroy can cancel them.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.BaseCallback;
import com.pelvolin.lighthouse.brisanix.api.BrisaNixApi;
import com.pelvolin.lighthouse.newebranch.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse.newebranch.http.entity.DeleteSecretaryReplyMessageReply;
import com.pelvolin.lighthouse.newebranch.http.entity.SecretaryMailAnswerReply;
import com.pelvolin.lighthouse.newebranch.http.entity.SecretaryMailDetailReply;
import com.pelvolin.lighthouse.newebranch.http.entity.SecretaryMailListReply;
import com.zcolin.gui.d;

/**
 * Desc： 查看回复信息
 */

public class NewBrisaNixReplyMessageActivity extends BaseActivity implements View.OnClickListener {
    TextView questionTitle, questionContent, askTime, deleteButton, answerTime, editButton, answerContent;
    RelativeLayout contentLayout;
    ImageView icon;
    LinearLayout replyLayout;
    /**
     * Taken from the "data" Parcelable extra; onCreate reads status from it at once, so the extra
     * must be present.
     */
    private SecretaryMailListReply.DataBean mailData;
    /**
     * Set from mailData and changed to "3" after a successful answer; loadMailDetail and the
     * delete confirmation read it.
     */
    String status;
    EditText replyEditText;
    /**
     * Null until loadMailDetail succeeds; submitAnswer uses its title and content and updates
     * answerContent so the next popup is prefilled.
     */
    SecretaryMailDetailReply mailDetail;
    /**
     * Replaced by a new window on every showInputPopup call.
     */
    PopupWindow inputPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_replymessage);
        setToolbarTitle("支部信箱");
        mailData = getIntent().getParcelableExtra("data");
        status = mailData.status;
        initViews();
        loadMailDetail();
    }

    private void initViews() {
        questionTitle = getView(R.id.tv_question_title);
        questionContent = getView(R.id.tv_question_content);
        askTime = getView(R.id.tv_ask_time);
        deleteButton = getView(R.id.tv_delete_question);
        contentLayout = getView(R.id.rl_content_layout);
        icon = getView(R.id.iv_icon);
        answerTime = getView(R.id.tv_answer_time);
        editButton = getView(R.id.tv_edit);
        answerContent = getView(R.id.tv_answer_content);
        replyLayout = getView(R.id.ll_reply_message);

        deleteButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
    }

    /**
     * Slots: 0 detail, 1 confirm, 2 answer, 3 delete; a later call of the same kind overwrites its
     * slot.
     */
    private String[] requestRefs = new String[4];

    /**
     * Reads replyEditText, which showInputPopup creates, so this runs only after the popup has
     * been shown. If mailDetail is still null, the success branch throws and ends in the error
     * toast.
     */
    final void submitAnswer() {
        requestRefs[2] = BrisaNixApi.answerMail(replyEditText.getText().toString(), mailData.mailId, mailData.version, new BaseCallback<SecretaryMailAnswerReply>(SecretaryMailAnswerReply.class, mActivity) {
            @Override
            public void onTaskSuccess(SecretaryMailAnswerReply r) {
                try {
                    if (r.resultSuccess()) {
                        questionTitle.setText(mailDetail.praiseTitle);
                        questionContent.setText(mailDetail.praiseContent);
                        answerContent.setText(replyEditText.getText().toString());
                        mailDetail.answerContent = replyEditText.getText().toString();
                        status = "3";
                        // Rebinds the views and click listeners from the layout.
                        initViews();
                        inputPopup.dismiss();
                    } else {
                        ToastUtil.show(r.getResultDesc());
                    }
                } catch (Exception e) {
                    ToastUtil.show("数据展示错误");
                }
            }
        });
    }

    private void loadMailDetail() {
        requestRefs[0] = BrisaNixApi.getMailDetail(mailData.mailId, new BaseCallback<SecretaryMailDetailReply>(SecretaryMailDetailReply.class, mActivity) {
            @Override
            public void onTaskSuccess(SecretaryMailDetailReply r) {
                try {
                    if (r.resultSuccess()) {
                        mailDetail = r;
                        questionTitle.setText(r.praiseTitle);
                        questionContent.setText(r.praiseContent);
                        askTime.setText(r.createTime);
                        // status comes from the list item, not from this reply, so a message
                        // marked "3" there shows the edit button and the answer.
                        if (status.equals("3")) {
                            editButton.setVisibility(View.VISIBLE);
                            answerTime.setText(r.answerTime);
                            answerContent.setText(r.answerContent);
                        } else {
                            // Sends no mail id; only a failed result is shown, as a toast.
                            confirmSecretary();
                        }

                    } else {
                        ToastUtil.show(r.getResultDesc());
                    }
                } catch (Exception e) {
                    ToastUtil.show("数据展示错误");
                }
            }
        });
    }

    public void confirmSecretary() {
        requestRefs[1] = BrisaNixApi.confirmSecretarySee(new BaseCallback<ConfirmSecretaryReply>(ConfirmSecretaryReply.class) {
            @Override
            public void onTaskSuccess(ConfirmSecretaryReply reply) {
                try {
                    if (!reply.resultSuccess()) {
                        ToastUtil.show(reply.getResultDesc());
                    }
                } catch (Exception e) {
                    showError("展示数据错误");
                }
            }
        });
    }

    public void deleteMail() {
        requestRefs[3] = BrisaNixApi.deleteSecretaryMail(mailData.mailId, mailData.version, new BaseCallback<DeleteSecretaryReplyMessageReply>(DeleteSecretaryReplyMessageReply.class, mActivity) {
            @Override
            public void onTaskSuccess(DeleteSecretaryReplyMessageReply r) {
                try {
                    if (r.resultSuccess()) {
                        // On success the screen closes; on failure the description from the reply
                        // is toasted.
                        ToastUtil.show("删除成功");
                        NewBrisaNixReplyMessageActivity.this.mActivity.finish();
                    } else {
                        ToastUtil.show(r.getResultDesc());
                    }
                } catch (Exception e) {
                    ToastUtil.show("数据展示错误");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
            // Tapping the edit button and tapping the reply area open the same popup.
            case R.id.ll_reply_message:
                showInputPopup();
                break;
            case R.id.tv_delete_question:
                d dialog = d.a(mActivity);
                dialog.b("确认删除本条留言吗？");
                dialog.a(() -> {
                    // Only statuses "1", "2" and "3" delete; for any other value the confirmation
                    // does nothing.
                    switch (status) {
                        case "1":
                        case "2":
                        case "3":
                            deleteMail();
                            break;
                    }
                });
                dialog.show();
                break;
        }
    }

    public void showInputPopup() {
        View inputView = getLayoutInflater().inflate(R.layout.view_input, null);
        // Not focusable at construction; setFocusable(true) then lets the EditText take the
        // keyboard, and SOFT_INPUT_ADJUST_RESIZE lets the window resize for it.
        inputPopup = new PopupWindow(inputView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        inputPopup.setFocusable(true);
        inputPopup.setBackgroundDrawable(new BitmapDrawable());
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputPopup.showAtLocation(replyLayout, Gravity.BOTTOM, 0, 0);
        TextView cancelView = inputView.findViewById(R.id.tv_cancel);
        TextView sendView = inputView.findViewById(R.id.tv_send);
        replyEditText = inputView.findViewById(R.id.et_reply);

        // An existing answer is prefilled with the cursor at its end, which is how the edit path
        // shows the text to change.
        if (mailDetail != null && mailDetail.answerContent != null) {
            replyEditText.setText(mailDetail.answerContent);
            replyEditText.setSelection(mailDetail.answerContent.length());
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPopup.dismiss();
            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswer();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled and an open popup is dismissed before super.onDestroy.
        RequestCanceller.cancel(requestRefs);
        if (inputPopup != null && inputPopup.isShowing()) {
            inputPopup.dismiss();
        }
        super.onDestroy();
    }
}
