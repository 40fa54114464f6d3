/*
 * Shows one branch mailbox message with its answer and lets the user reply, edit the reply or
 * delete the message. onCreate takes the list item passed as the "data" extra, and
 * requestDataForDetail loads and displays the message. Once tempResObj is set, confirmSecretary
 * asks the server whether this user may answer and toggles the reply, answer and delete views from
 * that result and mStatus. Reply and edit both open the same input popup, which sends through
 * replyMessage, while deletion goes through a confirm dialog. Each request's tag is kept in
 * requestTag so onDestroy can cancel the ones still pending.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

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
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse.beijing.http.entity.DeleteSecretaryReplyMessageReply;
import com.pelvolin.lighthouse.beijing.http.entity.SecretaryMailAnswerReply;
import com.pelvolin.lighthouse.beijing.http.entity.SecretaryMailDetailReply;
import com.pelvolin.lighthouse.beijing.http.entity.SecretaryMailListReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import okhttp3.Response;

//支部信箱回复消息详情
public class BJEBranchReplyMessageActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Slots: 0 detail, 1 permission check, 2 reply, 3 delete; a repeated request overwrites its
     * slot.
     */
    private String[] requestTag = new String[4];
    private TextView tvQuestionTitle;
    private TextView tvQuestionContent;
    private TextView tvAskTime;
    private TextView tvDeleteQuestion;
    private RelativeLayout rlContentLayout;
    private ImageView ivIcon;
    private TextView tvAnswerTime;
    private TextView tvEdit;
    private TextView tvAnswerContent;
    private LinearLayout llReplyMessage;
    private PopupWindow popWindow;
    private EditText popupReplyContent;
    private SecretaryMailListReply.DataBean parcelableData;
    /**
     * Set only after the detail request succeeds; confirmSecretary and initPopup read it, so both
     * depend on that request having returned.
     */
    private SecretaryMailDetailReply tempResObj;
    /**
     * Copied from the list item; "0" means not yet answered, and it becomes "1" after a successful
     * reply.
     */
    private String mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_replymessage);
        setToolbarTitle("支部信箱");

        // The caller must pass a Parcelable under "data"; if it is missing, parcelableData is null
        // and reading status throws at once.
        parcelableData = getIntent().getParcelableExtra("data");
        mStatus = parcelableData.status;

        initRes();
        requestDataForDetail();
    }

    @Override
    public void onDestroy() {
        // Cancels every tagged request, then dismisses a showing popup so its window is not left
        // behind the destroyed activity.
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
        ivIcon = getView(R.id.iv_icon);
        tvAnswerTime = getView(R.id.tv_answer_time);
        tvEdit = getView(R.id.tv_edit);
        tvAnswerContent = getView(R.id.tv_answer_content);
        llReplyMessage = getView(R.id.ll_reply_message);

        tvDeleteQuestion.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        llReplyMessage.setOnClickListener(this);
    }

    /**
     * 支部信箱详情
     */
    private void requestDataForDetail() {
        requestTag[0] = BJEBranchApiMgr.getSecretaryMailDetail(parcelableData.mailId, new ZResponse<SecretaryMailDetailReply>(SecretaryMailDetailReply.class, mActivity) {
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
                    // A timestamp of 0 is shown as an empty field rather than as a formatted date.
                    tvAskTime.setText(resObj.createTime == 0 ? "" : CalendarUtil.getDate(resObj.createTime));
                    tvAnswerTime.setText(tempResObj.answerTime == 0 ? "" : CalendarUtil.getDate(tempResObj.answerTime));
                    if (tempResObj.answerContent != null) {
                        tvAnswerContent.setText(tempResObj.answerContent.toString().trim());
                    }
                    ImageLoaderUtils.displayCircleImage(mActivity, resObj.answerAddr, ivIcon, R.drawable.icon_headview_def);
                    //请求接口来判断回复权限
                    confirmSecretary();
                }
            }
        });
    }

    /**
     * 判断回复的权限
     */
    public void confirmSecretary() {
        requestTag[1] = BJEBranchApiMgr.confirmSecretary(new ZResponse<ConfirmSecretaryReply>(ConfirmSecretaryReply.class) {
            @Override
            public void onSuccess(Response response, ConfirmSecretaryReply resObj) {

                // Result true always shows the delete button, and mStatus decides between the
                // reply entry for an unanswered message and the answer block.
                if (resObj.result) {
                    tvDeleteQuestion.setVisibility(View.VISIBLE);
                    if ("0".equals(mStatus)) {
                        //未回复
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

                } else {
                    // Result false hides both reply and edit. For an unanswered message the empty
                    // answer block is made INVISIBLE, so it keeps its space; an answered message
                    // can be read but not deleted.
                    llReplyMessage.setVisibility(View.GONE);
                    rlContentLayout.setVisibility(View.VISIBLE);
                    tvEdit.setVisibility(View.GONE);
                    //只能查看删除登录和发布者相同的留言
                    if ("0".equals(mStatus)) {
                        if (UserMgr.getUserName().equals(tempResObj.createBy)) {
                            tvDeleteQuestion.setVisibility(View.VISIBLE);
                        } else {
                            tvDeleteQuestion.setVisibility(View.GONE);
                        }
                        rlContentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        tvDeleteQuestion.setVisibility(View.GONE);
                        rlContentLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 回复支部留言
     */
    private void replyMessage() {
        // Sends the raw popup text, not the trimmed copy checked before the call, together with
        // the mail's id and version from the list item.
        requestTag[2] = BJEBranchApiMgr.createSecretaryMailAnswer(popupReplyContent.getText().toString(), parcelableData.mailId, parcelableData.version, new ZResponse<SecretaryMailAnswerReply>(SecretaryMailAnswerReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, SecretaryMailAnswerReply resObj) {
                // A false code keeps the popup open and shows the server message, so the user can
                // try again.
                if (resObj.code) {
                    ToastUtil.toastShort("回复成功");
                    mStatus = "1";
                    popWindow.dismiss();
                    mActivity.setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.toastShort(resObj.msg);
                }
            }

            @Override
            public void onError(int code, String error) {
                // A 204 reply is kept silent; the popup stays open and the screen does not close.
                if (code != 204) {
                    super.onError(code, error);
                }
            }
        });
    }

    /**
     * 删除回复消息
     */
    public void deleteReplyMessage() {
        requestTag[3] = BJEBranchApiMgr.deleteSecretaryReplyMessage(parcelableData.mailId, parcelableData.version, new ZResponse<DeleteSecretaryReplyMessageReply>(DeleteSecretaryReplyMessageReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, DeleteSecretaryReplyMessageReply resObj) {
                mActivity.setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String error) {
                // Unlike a reply, a 204 on delete counts as success: the caller gets RESULT_OK and
                // the screen closes.
                if (code != 204) {
                    super.onError(code, error);
                } else {
                    mActivity.setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Builds a new popup on every call and shows it at the bottom of the window. It is focusable
     * so the EditText can take input, and ADJUST_RESIZE resizes it for the keyboard instead of
     * letting the keyboard cover it.
     */
    public void initPopup() {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.view_input, null);
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(llReplyMessage, Gravity.BOTTOM, 0, 0);
        TextView popupCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView popupSend = (TextView) contentView.findViewById(R.id.tv_send);
        popupReplyContent = (EditText) contentView.findViewById(R.id.et_reply);

        //编辑的时候才存进去
        if (tempResObj.answerContent != null) {
            popupReplyContent.setText(tempResObj.answerContent);
            popupReplyContent.setSelection(tempResObj.answerContent.length());//设置光标在尾部
        }

        popupCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        popupSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored without any message.
                if (!TextUtils.isEmpty(popupReplyContent.getText().toString().trim())) {
                    replyMessage();
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_delete_question) {
            // Deletion needs confirmation; only a submit listener is attached.
            ZConfirm.instance(mActivity).setMessage("确认删除本条留言吗？").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    deleteReplyMessage();
                    return true;
                }
            }).show();

        } else if (i == R.id.tv_edit) {
            //编辑
            initPopup();
        } else if (i == R.id.ll_reply_message) {
            // Reply and edit share the same popup; the only difference is the prefill from
            // answerContent when an answer exists.
            initPopup();
        }
    }
}
