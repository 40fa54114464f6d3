/*
 * Shows one branch-mailbox message and its reply, and lets the user answer or delete it. It loads
 * the message detail by the mail id from the "data" extra. Only after the detail arrives does it
 * check the user's secretary status, which decides whether the delete button, the reply entry and
 * the answer block are shown. Replying goes through a bottom popup editor and deleting through a
 * confirm dialog. A successful answer or delete sets RESULT_OK and finishes. All in-flight
 * requests are cancelled in onDestroy through the shared requests array.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse10.beijing.http.entity.DeleteSecretaryReplyMessageReply;
import com.pelvolin.lighthouse10.beijing.http.entity.SecretaryMailAnswerReply;
import com.pelvolin.lighthouse10.beijing.http.entity.SecretaryMailDetailReply;
import com.pelvolin.lighthouse10.beijing.http.entity.SecretaryMailListReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;

import okhttp3.Response;

import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.http.response.ZResponse;

public class BJEBranchReplyMessageActivity extends BaseActivity implements View.OnClickListener {

    private TextView        questionTitle;   //问题标题
    private TextView        questionContent; //问题内容
    private TextView        askTime;         //提问时间
    private TextView        deleteButton;    //删除
    private RelativeLayout  contentLayout;
    private ImageView       icon;            //头像
    private TextView        answerTime;      //回复时间
    private TextView        editButton;      //编辑
    private TextView        answerContent;   //回复内容
    private LinearLayout    replyLayout;     //点击回复的layout
    private EditText        replyEditText;   //回复框
    private PopupWindow     popupWindow;
    /**
     * Request handles by slot: 0 detail, 1 secretary check, 2 answer, 3 delete. A repeated call
     * overwrites its slot, so onDestroy cancels only the latest request of each kind.
     */
    private String[]        requests = new String[4];
    private SecretaryMailListReply.DataBean mailData;
    /**
     * Starts as the status of the mail passed in, where "0" marks an unreplied message.
     * loadConfirmState compares it with "0" to choose which views to show.
     */
    private String status;
    /**
     * Stays null until the first non-null detail response. loadConfirmState and showInputPopup
     * both read it.
     */
    private SecretaryMailDetailReply detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_replymessage);
        setToolbarTitle("支部信箱");

        // The launching Intent must carry the mail under "data", as the list screen does when an
        // item is tapped. Its status is read on the very next line.
        mailData = getIntent().getParcelableExtra("data");
        status = mailData.status;
        // Views must be bound before loadDetail, because the detail callback writes straight into
        // them.
        initRes();

        loadDetail();

    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    private void loadDetail() {
        requests[0] = BrisaNixApi.getSecretaryMailDetail(mailData.mailId, new ZResponse<SecretaryMailDetailReply>(SecretaryMailDetailReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, SecretaryMailDetailReply reply) {
                // A null reply leaves the views as inflated and skips the secretary check
                // entirely.
                if (reply != null) {
                    detail = reply;

                    if (detail.blogTitle != null) {
                        questionTitle.setText(detail.blogTitle.toString().trim());
                    }
                    if (detail.blogContent != null) {
                        questionContent.setText(HtmlUtil.fromHtml(detail.blogContent.toString().trim()));
                    }

                    // A zero timestamp means no time was given, so it shows empty text instead of
                    // a formatted epoch date.
                    askTime.setText(reply.createTime == 0L ? "" : DateUtil.formatTime(reply.createTime));
                    answerTime.setText(detail.answerTime != 0L ? DateUtil.formatTime(detail.answerTime) : "");
                    if (detail.answerContent != null) {
                        answerContent.setText(detail.answerContent.toString().trim());
                    }
                    ImageLoaderUtils.displayImage(mActivity, reply.answerAddr, icon, R.drawable.icon_headview_def);

                    // The secretary check is chained here so that its callback can rely on detail
                    // being set, since it reads createBy, answerTime and answerContent.
                    loadConfirmState();
                }
            }
        });
    }

    private void initRes() {
        questionTitle = (TextView) getView(R.id.tv_question_title);
        questionContent = (TextView) getView(R.id.tv_question_content);
        askTime = (TextView) getView(R.id.tv_ask_time);
        deleteButton = (TextView) getView(R.id.tv_delete_question);
        contentLayout = (RelativeLayout) getView(R.id.rl_content_layout);

        icon = (ImageView) getView(R.id.iv_icon);
        answerTime = (TextView) getView(R.id.tv_answer_time);
        editButton = (TextView) getView(R.id.tv_edit);
        answerContent = (TextView) getView(R.id.tv_answer_content);
        replyLayout = (LinearLayout) getView(R.id.ll_reply_message);

        deleteButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
    }

    /**
     * Each call inflates a fresh editor popup and stores it in popupWindow. That field is the one
     * dismissed on cancel, after a successful send and in onDestroy.
     */
    public void showInputPopup() {
        View view = getLayoutInflater().inflate(R.layout.view_input, null);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // The popup is made focusable so its EditText can take the keyboard. A background drawable
        // is set as well, the usual pairing that lets touches outside and the back key dismiss a
        // PopupWindow.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Resize mode keeps the editor, shown at the bottom of the screen, above the soft
        // keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(replyLayout, Gravity.BOTTOM, 0, 0);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        TextView sendView = (TextView) view.findViewById(R.id.tv_send);
        replyEditText = (EditText) view.findViewById(R.id.et_reply);
        // Any existing answer is prefilled with the cursor placed after it. For example, a
        // 12-character answer gives selection 12, so editing continues at the end.
        if (detail.answerContent != null) {
            replyEditText.setText(detail.answerContent);
            replyEditText.setSelection(detail.answerContent.length());
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty or only whitespace is ignored. Otherwise the untrimmed text
                // is what sendReply submits.
                if (!TextUtils.isEmpty(replyEditText.getText().toString().trim())) {
                    sendReply();
                }
            }
        });
    }

    private void sendReply() {
        // Sends the answer along with the mail id and the version from the mail passed in, not
        // from the loaded detail.
        requests[2] = BrisaNixApi.answerSecretaryMail(replyEditText.getText().toString(), mailData.mailId, mailData.version, new ZResponse<SecretaryMailAnswerReply>(SecretaryMailAnswerReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, SecretaryMailAnswerReply reply) {
                // A false code keeps the popup open and shows the server message, so the user can
                // retry.
                if (reply.code) {
                    ToastUtil.toastShort("回复成功");
                    status = "1";
                    popupWindow.dismiss();
                    // RESULT_OK lets the list screen's result callback reload its list.
                    mActivity.setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtil.toastShort(reply.msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Code 204 skips the default ZResponse error handling, and every other code goes
                // through it.
                if (code != 204) super.onError(code, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_delete_question) {     //删除
            // Deleting happens only from the confirm dialog's submit callback, never directly from
            // the click.
            b_2.f(mActivity).i("确认删除本条留言吗？").e(new c_2.c_3() {
                @Override
                public boolean submit() {
                    deleteReply();
                    return true;
                }
            }).show();
        } else if (id == R.id.tv_edit) {  //回复
            showInputPopup();
        } else if (id == R.id.ll_reply_message) {  //回复
            showInputPopup();
        }
    }

    /**
     * Sets the view visibilities by whether the user is the branch secretary and by status. For
     * example, a secretary viewing status "0" sees the reply entry and no answer block. A
     * secretary viewing any other status sees the answer block, refilled from detail.
     */
    public void loadConfirmState() {
        requests[1] = BrisaNixApi.confirmSecretary(new ZResponse<ConfirmSecretaryReply>(ConfirmSecretaryReply.class) {
            @Override
            public void onSuccess(Response response, ConfirmSecretaryReply reply) {
                if (reply.result) {   //支部书记
                    deleteButton.setVisibility(View.VISIBLE);
                    if ("0".equals(status)) {//未回复
                        replyLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    } else {
                        replyLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        answerTime.setText(detail.answerTime == 0L ? "" : DateUtil.formatTime(detail.answerTime));
                        if (detail.answerContent != null) {
                            answerContent.setText(detail.answerContent.toString().trim());
                        }
                    }
                } else { //非支部书记
                    // Non-secretaries never get the reply entry or the edit button.
                    replyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                    if ("0".equals(status)) {  //未回复
                        // On an unreplied message, only the person who created it may delete it.
                        if (UserSession.getUserId().equals(detail.createBy)) {
                            deleteButton.setVisibility(View.VISIBLE);
                        } else {
                            deleteButton.setVisibility(View.GONE);
                        }
                        // INVISIBLE rather than GONE hides the empty answer block while keeping
                        // its space in the layout.
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        deleteButton.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    public void deleteReply() {
        // Any successful response sets RESULT_OK and finishes, whatever the reply body contains.
        requests[3] = BrisaNixApi.deleteSecretaryReply(mailData.mailId, mailData.version, new ZResponse<DeleteSecretaryReplyMessageReply>(DeleteSecretaryReplyMessageReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, DeleteSecretaryReplyMessageReply reply) {
                mActivity.setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                if (code != 204) super.onError(code, msg);
            }
        });
    }

}
