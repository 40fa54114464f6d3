/*
 * Shows the user's exam summary for one class, identified by the "tbtpId" intent extra, and starts
 * the exam from it. onCreate reads the id, binds the views, then calls loadExamInfo. loadExamInfo
 * fetches the summary, and showExamInfo writes it into the score, attempt-count and status views
 * and keeps it in examData. startExam depends on that stored data: it runs a pre-exam request and,
 * only if that succeeds, opens the answering screen. A result for request code 1000 carrying
 * exit=true reloads the summary.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyExamReply;

import api3.LorlevexApiRequests;
import api3.LorlevexNavigator;
import app.util.DialogHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

/**
 * 我的测试
 */

public class LorlevexMyExamActivity extends BaseActivity implements View.OnClickListener {
    private TextView scoreText;
    private TextView canNumText;
    private TextView yiNumText;
    private ImageView examStatusImage;
    private TextView helpButton;

    /**
     * Read once in onCreate and sent with both requests; it is null if the launching intent has no
     * "tbtpId" extra.
     */
    private String tbtpId;
    /**
     * Stays null until the first successful loadExamInfo, so startExam cannot proceed before the
     * summary has arrived.
     */
    private LorlevexMyExamReply.DataBean examData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_my_exam);
        setToolbarTitle("我的考试");
        setToolbarRightBtnText(" 参学须知");
        getToolBarRightBtn().setTextSize(15);
        setToolbarRightBtnCompoundDrawableLeft(R.drawable.icon_lorlevex_xz);

        tbtpId = getIntent().getStringExtra("tbtpId");

        // initView must run before loadExamInfo because the response callback writes into the view
        // fields that initView assigns.
        initView();
        loadExamInfo();
    }

    private void initView() {

        getView(R.id.tv_start_exam).setOnClickListener(this);
        scoreText = (TextView) getView(R.id.tv_score);
        canNumText = (TextView) getView(R.id.tv_can_num);
        yiNumText = (TextView) getView(R.id.tv_yi_num);
        examStatusImage = (ImageView) getView(R.id.iv_isexam);

        helpButton = (TextView) getView(R.id.btn_lorlevex_help);
        helpButton.setOnClickListener(this);
        hideHelpBtn(helpButton);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The dialog's only button just dismisses it; the text explains that class hours stop
        // counting once the special class ends.
        AlertDialog alert = new AlertDialog.Builder(this).b(false).f("网上专题班结束后，班级内将不再记录学时。学员可以在班级中，继续学习未完成的课程，学时计入个人年度学时。")
                .j("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alert.show();
        DialogHelper.INSTANCE.styleDialog(alert);
    }

    private void loadExamInfo() {
        // Unlike startExam, this request is given no activity or loading text; on error the
        // message is toasted and the views keep their previous values.
        LorlevexApiRequests.getMyExamInfo(tbtpId, new ZResponse<LorlevexMyExamReply>(LorlevexMyExamReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexMyExamReply lorlevexMyExamReply) {
                showExamInfo(lorlevexMyExamReply);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastShort(msg);
            }
        });
    }

    private void showExamInfo(LorlevexMyExamReply mLorlevexMyExamReply) {
        // Concatenating with "" turns each field into its text form, so a maxScore of 85 shows
        // "85" and a null field would show "null".
        examData = mLorlevexMyExamReply.data;
        scoreText.setText(mLorlevexMyExamReply.data.maxScore + "");
        canNumText.setText(mLorlevexMyExamReply.data.maxNum + "");
        yiNumText.setText(mLorlevexMyExamReply.data.num + "");

        // Only the exact string "1" selects the "exam done" icon; every other value, including
        // null, shows the other icon.
        if ("1".equals(mLorlevexMyExamReply.data.examStatus)) {
            examStatusImage.setImageResource(R.drawable.icon_lorlevex_exam_yes);
        } else {
            examStatusImage.setImageResource(R.drawable.icon_lorlevex_exam_no);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1000 is handled, and only a true "exit" extra triggers the
        // reload; a missing extra defaults to false.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            boolean exit = data.getBooleanExtra("exit", false);

            if (exit) {
                loadExamInfo();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_exam:
                startExam();
                break;
            case R.id.btn_lorlevex_help:
                switchHelpBtn(helpButton);
                break;
        }
    }

    private void startExam() {
        // A tap before the summary has loaded, or after the load failed, does nothing.
        if (examData == null) {
            return;
        }
        // The reply body is not used; success of this pre-exam check alone allows navigation, and
        // a failure only shows the server message.
        LorlevexApiRequests.getBeforeExamInfo(tbtpId, examData.examId, new ZResponse<LorlevexMyExamReply>(LorlevexMyExamReply.class, LorlevexMyExamActivity.this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexMyExamReply lorlevexMyExamReply) {
                // The exam id and name come from the stored examData; "jyks" and "exam" are fixed
                // arguments passed on to the navigator.
                LorlevexNavigator.startAnswer(LorlevexMyExamActivity.this, tbtpId, examData.examId, examData.name, "jyks", "exam");
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastShort(msg);
            }
        });

    }
}
