/*
 * Shows one branch-mailbox message passed in from the list page and lets the user reply to it,
 * edit the reply or delete it. onCreate reads the list item, binds the views and requests the
 * message detail. When the detail arrives it is kept in tempResObj and shown, and only then does
 * the page ask whether the current user is the branch secretary; that answer, together with
 * mStatus, decides which controls are visible. Replying goes through a bottom input popup, and
 * deleting goes through a confirm dialog. A successful reply or delete returns RESULT_OK and
 * closes the page, which tells the list page to reload.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.app.Activity;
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

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.DeleteSecretaryReplyMessageReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.SecretaryMailAnswerReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.SecretaryMailDetailReply;
import com.pelvolin.lighthouse.newebranch.http.entity.SecretaryMailListReply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import okhttp3.Response;

/**
 * 功能:回复/查看留言
 */
public class NewBrisaNixReplyMessageActivity extends BaseActivity implements View.OnClickListener {
    // 参数
    //获取上个页面带过来的参数
    private SecretaryMailListReply.DataBean parcelableData;
    //回复留言状态，0表示未回复，显示回复留言布局，1表示已回复，显示已回复布局
    private String mStatus;
    /**
     * Set only by the detail callback. confirmSecretary is started from that same callback, so it
     * can read this without a null check. initPopup checks for null because the user can tap
     * before the detail has loaded.
     */
    private SecretaryMailDetailReply tempResObj;

    //网络访问使用
    private String[] requestTag = new String[4];

    //页面控件
    private TextView tvQuestionTitle;
    private TextView tvQuestionContent;
    //提问时间
    private TextView tvAskTime;
    //删除问题
    private TextView tvDeleteQuestion;

    private RelativeLayout rlContentLayout;
    private ImageView ivIcon;
    //回复时间
    private TextView tvAnswerTime;
    //编辑已回复内容
    private TextView tvEdit;
    //已回复内容
    private TextView tvAnswerContent;

    private LinearLayout llReplyMessage;

    //回复留言
    private EditText popupReplyContent;
    private PopupWindow popWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_replymessage);
        setToolbarTitle("支部信箱");
        // The list page puts the whole item under "data". This extra must be present, because the
        // next line reads its status straight away.
        parcelableData = getIntent().getParcelableExtra("data");
        mStatus = parcelableData.status;
        // The views must be bound before the detail request starts, because its callbacks write
        // into them.
        initRes();
        requestDataForDetail();
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled and the popup is closed before super.onDestroy, so no
        // callback or window outlives the page.
        ZHttp.cancelRequest(requestTag);
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        super.onDestroy();
    }

    private void initRes() {
        tvQuestionTitle = getView(R.id.tv_question_title);
        tvQuestionContent = getView(R.id.tv_question_content);
        tvAskTime = getView(R.id.tv_ask_time);
        tvDeleteQuestion = getView(R.id.tv_delete_question);
        rlContentLayout = getView(R.id.rl_content_layout);
        ivIcon = (ImageView) getView(R.id.iv_icon);
        tvAnswerTime = getView(R.id.tv_answer_time);
        tvEdit = getView(R.id.tv_edit);
        tvAnswerContent = getView(R.id.tv_answer_content);
        llReplyMessage = getView(R.id.ll_reply_message);

        tvDeleteQuestion.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        llReplyMessage.setOnClickListener(this);
    }

    private void requestDataForDetail() {
        requestTag[0] = NewBrisaNixApiMgr.getSecretaryMailDetail(parcelableData.mailId
                , new ZResponse<SecretaryMailDetailReply>(SecretaryMailDetailReply.class, mActivity) {
                    @Override
                    public void onSuccess(Response response, SecretaryMailDetailReply resObj) {
                        if (resObj != null) {
                            tempResObj = resObj;
                            if (resObj.blogTitle != null) {
                                tvQuestionTitle.setText(resObj.blogTitle.toString().trim());
                            }

                            if (resObj.blogContent != null) {
                                tvQuestionContent.setText(HtmlUtil.fromHtml(resObj.blogContent.toString().trim()));
                            }
                            // A createTime of 0 leaves the field blank instead of formatting it as
                            // a date. The answer time is treated the same way.
                            tvAskTime.setText(resObj.createTime == 0 ? "" : CalendarUtil.getDate(resObj.createTime));

                            // 回复信息
                            tvAnswerTime.setText(tempResObj.answerTime == 0 ? "" : CalendarUtil.getDate(tempResObj.answerTime));
                            if (tempResObj.answerContent != null) {
                                tvAnswerContent.setText(tempResObj.answerContent.toString().trim());
                            }
                            //回复人头像
                            ImageLoaderUtils.displayCircleImage(mActivity, resObj.answerAddr, ivIcon, R.drawable.icon_headview_def);

                            // This is chained here rather than started from onCreate, so that
                            // tempResObj is already set when the visibility rules read its answer
                            // and createBy fields.
                            confirmSecretary();
                        }
                    }
                });
    }

    /**
     * 判断本人是否本支部信息员
     */
    public void confirmSecretary() {
        requestTag[1] = NewBrisaNixApiMgr.confirmSecretary(new ZResponse<ConfirmSecretaryReply>(ConfirmSecretaryReply.class) {
            @Override
            public void onSuccess(Response call, ConfirmSecretaryReply resObj) {
                // Secretary: the delete control is always shown. An unanswered message ("0") shows
                // the reply bar and hides the answer panel; an answered one shows the answer panel
                // with its edit control.
                if (resObj.result) { //是
                    tvDeleteQuestion.setVisibility(View.VISIBLE);
                    if ("0".equals(mStatus)) {
                        llReplyMessage.setVisibility(View.VISIBLE);
                        rlContentLayout.setVisibility(View.GONE);
                    } else {
                        llReplyMessage.setVisibility(View.GONE);
                        rlContentLayout.setVisibility(View.VISIBLE);
                        tvAnswerTime.setText(tempResObj.answerTime == 0 ? "" : CalendarUtil.getDate(tempResObj.answerTime));
                        if (tempResObj.answerContent != null) {
                            tvAnswerContent.setText(tempResObj.answerContent.toString().trim());
                        }
                    }
                } else { // 否
                    // Not a secretary: there is no reply bar and no edit control. The answer panel
                    // and the delete control now depend on whether the message has been answered.
                    llReplyMessage.setVisibility(View.GONE);
                    rlContentLayout.setVisibility(View.VISIBLE);
                    tvEdit.setVisibility(View.GONE);
                    if ("0".equals(mStatus)) { // 删除问题,本人显示，其他人隐藏
                        // Only the person who asked can delete an unanswered message. The check
                        // compares the logged-in user name with createBy.
                        if (UserMgr.getUserName().equals(tempResObj.createBy)) {
                            tvDeleteQuestion.setVisibility(View.VISIBLE);
                        } else {
                            tvDeleteQuestion.setVisibility(View.GONE);
                        }
                        //如果还没回复，隐藏回复记录
                        rlContentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        // An answered message can't be deleted by a non-secretary. The answer
                        // panel is made visible again to undo the INVISIBLE state set in the other
                        // branch.
                        tvDeleteQuestion.setVisibility(View.GONE);
                        rlContentLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 回复
     */

    private void replyMessage() {

        // The raw text is sent without trimming; the send button has already rejected input that
        // is blank after trimming. The item's version is sent along with mailId.
        requestTag[2] = NewBrisaNixApiMgr.createSecretaryMailAnswer(
                popupReplyContent.getText().toString(), parcelableData.mailId, parcelableData.version,
                new ZResponse<SecretaryMailAnswerReply>(SecretaryMailAnswerReply.class, mActivity) {
                    @Override
                    public void onSuccess(Response response, SecretaryMailAnswerReply resObj) {
                        // On success the popup is closed and the page finishes with RESULT_OK. On
                        // failure only the server message is shown, and the popup stays open so
                        // the typed text is kept.
                        if (resObj.code) {
                            ToastUtil.toastShort("回复成功");
                            mStatus = "1";
                            popWindow.dismiss();
                            mActivity.setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.toastShort(resObj.msg);
                        }
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        // Error 204 is dropped here with no message. In deleteReplyMessage the
                        // same code is handled as a success.
                        if (errorNo != 204) {
                            super.onError(errorNo, strMsg);
                        }
                    }
                });
    }

    /**
     * 删除留言
     */
    public void deleteReplyMessage() {
        // Runs only from the confirm dialog. Any successful response closes the page with
        // RESULT_OK, without looking at the reply body.
        requestTag[3] = NewBrisaNixApiMgr.deleteSecretaryReplyMessage(parcelableData.mailId, parcelableData.version,

                new ZResponse<DeleteSecretaryReplyMessageReply>(DeleteSecretaryReplyMessageReply.class, mActivity) {
                    @Override
                    public void onSuccess(Response response, DeleteSecretaryReplyMessageReply resObj) {
                        mActivity.setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        if (errorNo != 204) {
                            super.onError(errorNo, strMsg);
                        } else {
                            mActivity.setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * Each call inflates a new popup and reassigns both popWindow and popupReplyContent;
     * replyMessage reads the text from the latest one. The popup is focusable so its EditText can
     * take the keyboard. ADJUST_RESIZE lets the keyboard push the popup up from the bottom of the
     * screen.
     */
    public void initPopup() {

        View view = getLayoutInflater().inflate(R.layout.view_input, null);
        popWindow = new PopupWindow(view
                , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(llReplyMessage, Gravity.BOTTOM, 0, 0);

        //添加控件
        TextView popupCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView popupSend = (TextView) view.findViewById(R.id.tv_send);
        popupReplyContent = (EditText) view.findViewById(R.id.et_reply);

        // When an answer already exists, the input is prefilled with it and the cursor is put at
        // the end, so the edit action starts from the current reply.
        if (tempResObj != null && tempResObj.answerContent != null) {
            popupReplyContent.setText(tempResObj.answerContent);
            popupReplyContent.setSelection(tempResObj.answerContent.length());
        }
        //取消
        popupCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        //回复
        popupSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Input that is blank after trimming does nothing: no request is sent and no
                // message is shown.
                if (!TextUtils.isEmpty(popupReplyContent.getText().toString().trim())) {
                    replyMessage();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_delete_question) { //删除提问
            ZConfirm.instance(mActivity)
                    .setMessage("确认删除本条留言吗？")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            deleteReplyMessage();
                            return true;
                        }
                    }).show();
        } else if (id == R.id.tv_edit) { // 编辑已回复内容
            // Edit and reply open the same popup. Which of them is reachable is decided by
            // confirmSecretary.
            initPopup();
        } else if (id == R.id.ll_reply_message) { //回复留言
            initPopup();
        }
    }
}
