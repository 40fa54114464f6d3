/*
 * Shows the user's exam summary for one class and starts an exam from it. onCreate reads the class
 * id from the "tbtpId" extra, binds the views and loads the summary. updateViewData fills the
 * views and caches the reply data. The start button runs beforeExam, which uses that cached data
 * for a check request and opens the exam screen only if the check succeeds. A RESULT_OK result for
 * request code 1000 carrying "exit" = true reloads the summary, and the toolbar's right button
 * shows a notice dialog.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.DialogEx;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyExamReply;

import okhttp3.Response;

/**
 * 专题班我的考试
 */
public class LorlevexMyExamActivity extends BaseActivity implements View.OnClickListener {
    private String                  classId;
    private TextView                tv_score;
    private TextView                tv_can_num;
    private TextView                tv_yi_num;
    private ImageView               iv_isexam;
    private TextView                helpBtn;
    /**
     * Cached reply data, set only by updateViewData and null until the first successful load.
     * beforeExam reads examId and name from it.
     */
    private LorlevexMyExamReply.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_my_exam);
        setToolbarTitle("我的考试");
        setToolbarRightBtnText(" 参学须知");
        getToolBarRightBtn().setTextSize(15);
        setToolbarRightBtnCompoundDrawableLeft(R.drawable.icon_lorlevex_xz);
        // getStringExtra yields null when the extra is absent, and that null is passed unchanged
        // to both requests.
        classId = getIntent().getStringExtra("tbtpId");
        initView();
        // The views must be bound before any response arrives, because updateViewData writes
        // straight into the fields that initView assigns.
        requestData();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // With setCancelable(false), back and outside taps do not close the notice, so the user
        // can close it only with the single positive button.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("网上专题班结束后，班级内将不再记录学时。学员可以在班级中，继续学习未完成的课程，学时计入个人年度学时。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
        // Runs after show(), because an AppCompat AlertDialog creates its buttons only once it is
        // shown.
        DialogEx.INSTANCE.setAppCompatButtonColor(alertDialog);
    }

    private void initView() {
        getView(R.id.tv_start_exam).setOnClickListener(this);
        tv_score = (TextView) getView(R.id.tv_score);
        tv_can_num = (TextView) getView(R.id.tv_can_num);
        tv_yi_num = (TextView) getView(R.id.tv_yi_num);
        iv_isexam = getView(R.id.iv_isexam);
        helpBtn = (TextView) getView(R.id.btn_lorlevex_help);
        helpBtn.setOnClickListener(this);
        // The help button starts in the state hideHelpBtn sets, and onClick toggles it later
        // through switchHelpBtn.
        hideHelpBtn(helpBtn);
    }

    /**
     * 请求数据
     */
    private void requestData(){
        // No loading dialog is passed here. On error the message is toasted and the views keep
        // their previous values.
        LorlevexApiMgr.getMyExamInfo(classId,new ZResponse<LorlevexMyExamReply>(LorlevexMyExamReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexMyExamReply resObj) {
                updateViewData(resObj);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.toastShort(message);
            }
        });
    }

    /**
     * 更新页面
     * @param info
     */
    private void updateViewData(LorlevexMyExamReply info){
        dataBean = info.data;
        // Concatenating with "" hands setText a String, so a numeric field never reaches the
        // setText(int) overload, which would treat it as a string resource id.
        tv_score.setText("" + info.data.maxScore);
        tv_can_num.setText("" + info.data.maxNum);
        tv_yi_num.setText("" + info.data.num);
        // Only the exact string "1" picks the "yes" icon. Any other value, null included, picks
        // "no", and calling equals on the literal cannot throw on null.
        if ("1".equals(info.data.examStatus)) {
            iv_isexam.setImageResource(R.drawable.icon_lorlevex_exam_yes);
        } else {
            iv_isexam.setImageResource(R.drawable.icon_lorlevex_exam_no);
        }
    }

    /**
     * 考试前检查，通过后跳转考试页面
     */
    private void beforeExam(){
        // Before the first successful load there is no examId, so a tap on start does nothing.
        if (dataBean == null) {
            return;
        }
        // This request shows a "加载中..." loading dialog through the extra constructor arguments.
        // Its reply object is never read, so reaching onSuccess is the only gate.
        LorlevexApiMgr.beforeExam(classId, dataBean.examId, new ZResponse<LorlevexMyExamReply>(LorlevexMyExamReply.class,this,"加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexMyExamReply resObj) {
                // "jyks" and "exam" are passed to the exam screen as they stand.
                LorlevexSkip.skipLorlevexExam(LorlevexMyExamActivity.this, classId, dataBean.examId, dataBean.name, "jyks", "exam");
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.toastShort(message);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_lorlevex_help) {
            switchHelpBtn(helpBtn);
        } else if (id == R.id.tv_start_exam) {
            beforeExam();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes are ignored. A RESULT_OK result for code 1000 is expected to carry an
        // Intent, since getBooleanExtra is called on it directly.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    boolean exit = data.getBooleanExtra("exit", false);
                    if (exit) {
                        requestData();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
