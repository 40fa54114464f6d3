/*
 * Shows one secretary-mailbox message with its reply, and lets the user answer or delete it. The
 * screen needs a Parcelable under the "data" extra, and the mail id in it drives every request.
 * loadDetail fills the question and answer views, then calls loadConfirmState. That callback
 * decides, from whether the user is the secretary and from status, which of the reply entry,
 * answer area, edit and delete buttons appear. Answering goes through a bottom input popup and
 * sendReply. Deleting goes through a confirmation dialog and deleteReply, and both finish with
 * RESULT_OK so the list screen can react. Each request id is kept in requests and cancelled in
 * onDestroy.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.DeleteSecretaryReplyMessageReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.SecretaryMailAnswerReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.SecretaryMailDetailReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.SecretaryMailListReply;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;

import okhttp3.Response;

import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.launch.UserSession;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 支部信箱 - 书记信箱 - 留言回复
 */
public class NewBrisaNixReplyMessageActivity extends BaseActivity implements View.OnClickListener {

    private TextView                questionTitleView;   //  留言标题
    private TextView                questionContentView; //  留言内容
    private TextView                askTimeView;         //  留言时间
    private TextView                deleteButton;        //  删除按钮
    private RelativeLayout          contentLayout;       //  回复内容布局
    private ImageView               iconView;            //  回复人头像
    private TextView                answerTimeView;      //  回复时间
    private TextView                editButton;          //  编辑按钮
    private TextView                answerContentView;   //  回复内容

    private LinearLayout            replyLayout;         //  回复布局

    private EditText                replyEditText;

    private PopupWindow             inputPopup;

    /**
     * Mail status copied from the intent extra; loadConfirmState treats "0" as unanswered, and a
     * successful reply sets it to "1".
     */
    private String                  status;
    private SecretaryMailListReply.DataBean mailData;
    private SecretaryMailDetailReply        detail;

    /**
     * One slot per request kind: 0 detail, 1 confirm, 2 answer, 3 delete. A repeated request of
     * the same kind overwrites its slot, so onDestroy cancels only the latest id of each kind.
     */
    private String[] requests = new String[4];

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_delete_question) {            //  删除留言
            // The delete request is sent only from submit, so dismissing the dialog without
            // confirming leaves the message untouched.
            b_2.f(mActivity).i("确认删除本条留言吗？")
                    .e(new c_2.c_3() {
                        @Override
                        public boolean submit() {
                            deleteReply();
                            return true;
                        }
                    }).show();
        } else if (id == R.id.tv_edit) {                //  编辑答复内容
            showInputPopup();
        } else if (id == R.id.ll_reply_message) {       //  答复内容
            showInputPopup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_replymessage);

        setToolbarTitle("支部信箱");

        // Reads status straight from the extra, so callers must always supply "data";
        // NewBrisaNixSecretaryMailListActivity puts the clicked list bean there.
        mailData = getIntent().getParcelableExtra("data");
        status = mailData.status;

        // initRes must run first, because the detail callback writes into the views it looks up.
        initRes();
        loadDetail();
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed here because a PopupWindow still showing when its activity is
        // destroyed leaks its window.
        RequestHelper.cancelRequests(requests);
        if (inputPopup != null && inputPopup.isShowing()) {
            inputPopup.dismiss();
        }
        super.onDestroy();
    }

    private void initRes() {
        questionTitleView = (TextView) getView(R.id.tv_question_title);
        questionContentView = (TextView) getView(R.id.tv_question_content);
        askTimeView = (TextView) getView(R.id.tv_ask_time);
        deleteButton = (TextView) getView(R.id.tv_delete_question);
        contentLayout = (RelativeLayout) getView(R.id.rl_content_layout);
        iconView = (ImageView) getView(R.id.iv_icon);
        answerTimeView = (TextView) getView(R.id.tv_answer_time);
        editButton = (TextView) getView(R.id.tv_edit);
        answerContentView = (TextView) getView(R.id.tv_answer_content);
        replyLayout = (LinearLayout) getView(R.id.ll_reply_message);
        deleteButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
    }

    private void loadDetail() {
        requests[0] = BranchRequests.getSecretaryMailDetail(mailData.mailId, new ZResponse<SecretaryMailDetailReply>(
                SecretaryMailDetailReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, SecretaryMailDetailReply reply) {
                // A null reply leaves every view empty and skips loadConfirmState, so the
                // role-based visibility is never applied.
                if (reply != null) {
                    detail = reply;

                    if (reply.blogTitle != null) {
                        questionTitleView.setText(reply.blogTitle.toString().trim());
                    }
                    if (reply.blogContent != null) {
                        questionContentView.setText(HtmlUtil.fromHtml(reply.blogContent.toString().trim()));
                    }
                    // A createTime of 0 shows blank text instead of formatting the epoch start;
                    // answerTime below follows the same rule.
                    askTimeView.setText(reply.createTime == 0 ? "" : DateUtil.formatTime(reply.createTime));

                    answerTimeView.setText(detail.answerTime == 0 ? "" : DateUtil.formatTime(detail.answerTime));
                    if (detail.answerContent != null) {
                        answerContentView.setText(detail.answerContent.toString().trim());
                    }

                    ImageLoaderUtils.displayImage(mActivity, reply.answerAddr, iconView, R.drawable.icon_headview_def);

                    // Chained here rather than in onCreate so that detail is already set when
                    // loadConfirmState reads answerTime, answerContent and createBy.
                    loadConfirmState();
                }
            }
        });
    }

    public void showInputPopup() {
        // Each call inflates a fresh popup and overwrites both inputPopup and replyEditText;
        // sendReply reads whichever EditText was created last.
        View view = getLayoutInflater().inflate(R.layout.view_input, null);
        inputPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, false);
        // Focusable is needed for the EditText to receive keyboard input. The background drawable
        // is what lets a focusable PopupWindow close on an outside touch or Back on older Android
        // versions.
        inputPopup.setFocusable(true);
        inputPopup.setBackgroundDrawable(new BitmapDrawable());
        // ADJUST_RESIZE keeps the bottom-anchored popup above the soft keyboard instead of under
        // it.
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputPopup.showAtLocation(replyLayout, Gravity.BOTTOM, 0, 0);

        final TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);         //  取消按钮
        final TextView sendView = (TextView) view.findViewById(R.id.tv_send);             //  发送按钮
        replyEditText = (EditText) view.findViewById(R.id.et_reply);          //  回复输入框

        // Prefills the existing answer for editing and puts the cursor at its end; a 12-character
        // answer gives selection 12.
        if (detail != null && detail.answerContent != null) {
            replyEditText.setText(detail.answerContent);
            replyEditText.setSelection(detail.answerContent.length());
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
                // Blank or whitespace-only input sends nothing, but a non-blank entry is sent
                // untrimmed by sendReply.
                if (TextUtils.isEmpty(replyEditText.getText().toString().trim())) {
                    return;
                }
                sendReply();
            }
        });
    }

    public void loadConfirmState() {
        requests[1] = BranchRequests.confirmSecretary(new ZResponse<ConfirmSecretaryReply>(ConfirmSecretaryReply.class) {
            @Override
            public void onSuccess(Response response, ConfirmSecretaryReply reply) {
                // Visibility matrix. A secretary sees delete, plus the reply entry when status is
                // "0" or the answer area otherwise. Anyone else never sees the reply entry or the
                // edit button. If unanswered, delete appears only for the asker and the answer
                // area is hidden; if answered, the answer shows and delete is hidden.
                if (reply.result) { //  是书记
                    deleteButton.setVisibility(View.VISIBLE);
                    if ("0".equals(status)) {
                        replyLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    } else {
                        replyLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);

                        // Refills the answer fields from detail, the same values loadDetail
                        // already set.
                        answerTimeView.setText(detail.answerTime == 0 ? "" : DateUtil.formatTime(detail.answerTime));
                        if (detail.answerContent != null) {
                            answerContentView.setText(detail.answerContent.toString().trim());
                        }
                    }
                } else {                //  不是书记
                    replyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);

                    if ("0".equals(status)) {
                        //未回复，提问者可删除
                        if (UserSession.getUserId().equals(detail.createBy)) {
                            deleteButton.setVisibility(View.VISIBLE);
                        } else {//其他人不可删除
                            deleteButton.setVisibility(View.GONE);
                        }
                        // INVISIBLE rather than GONE keeps the empty answer area's space in the
                        // layout.
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        //已回复可查看回复内容
                        deleteButton.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //提交回复
    private void sendReply() {
        // mailData.version from the list item is sent along with the raw text and the mail id.
        requests[2] = BranchRequests.answerSecretaryMail(replyEditText.getText().toString(), mailData.mailId, mailData
                .version, new ZResponse<SecretaryMailAnswerReply>(SecretaryMailAnswerReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, SecretaryMailAnswerReply reply) {
                // reply.code is a success flag. On failure the server message is toasted and the
                // popup stays open with the text kept.
                if (reply.code) {
                    ToastUtil.toastShort("回复成功");
                    status = "1";
                    inputPopup.dismiss();
                    // RESULT_OK is what the list screen's result callback checks before reacting.
                    mActivity.setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.toastShort(reply.msg);
                }
            }

            @Override
            public void onError(int httpcode, String errorMessage) {
                // A 204 error is swallowed with no message. Other codes get the default ZResponse
                // handling, and the screen stays open.
                if (httpcode != 204) {
                    super.onError(httpcode, errorMessage);
                }
            }
        });
    }

    //删除留言
    public void deleteReply() {
        requests[3] = BranchRequests.deleteSecretaryMail(mailData.mailId, mailData.version, new ZResponse<DeleteSecretaryReplyMessageReply>
                (DeleteSecretaryReplyMessageReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, DeleteSecretaryReplyMessageReply reply) {
                // Any successful response finishes with RESULT_OK; the reply body is not
                // inspected.
                mActivity.setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int httpcode, String errorMessage) {
                if (httpcode != 204) {
                    super.onError(httpcode, errorMessage);
                }
            }
        });
    }
}
