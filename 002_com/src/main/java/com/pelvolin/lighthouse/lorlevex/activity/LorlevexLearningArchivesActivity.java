/*
 * Shows a learner's record for one class: hour totals, and whether the graduation, excellence and
 * exam conditions are met. onCreate reads classId and className from the intent, binds views in
 * initView and then loads the record with requestData, whose success fills the screen through
 * updateViewData. Rows and entries open related screens with classId passed as "tbtpId". When any
 * screen started for a result returns RESULT_OK, this screen closes as well. The toolbar button
 * shows a fixed notice dialog.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.DialogEx;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexArchivesReply;

import okhttp3.Response;

public class LorlevexLearningArchivesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Class id from the launching intent; sent with the archive request and forwarded to every
     * child screen.
     */
    private String classId;
    /**
     * Shown as the title text; it comes from the intent, not from the archive reply.
     */
    private String className;

    private TextView tv_classname;
    private TextView tv_all_score;
    private TextView tv_bx_score;
    private TextView tv_xx_score;
    private ImageView iv_isexam;
    private ImageView iv_isfinish;
    private ImageView iv_isgood;

    private TextView helpBtn;

    /**
     * Rows for graduation, excellence and exam status; each is hidden when the reply carries no
     * rule for it.
     */
    private RelativeLayout rl_over;
    private RelativeLayout rl_good;
    private RelativeLayout rl_exam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_archives);

        classId = getIntent().getStringExtra("classId");
        className = getIntent().getStringExtra("className");

        setToolbarTitle("参学档案");
        setToolbarRightBtnText(" 参学须知");
        getToolBarRightBtn().setTextSize(15);
        setToolbarRightBtnCompoundDrawableLeft(R.drawable.icon_lorlevex_xz);
        initView();
        requestData();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Not cancelable by back or outside touch; only the confirm button dismisses it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("网上专题班结束后，班级内将不再记录学时。学员可以在班级中，继续学习未完成的课程，学时计入个人年度学时。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        // Styled after show() because AlertDialog creates its buttons only when it is shown.
        DialogEx.INSTANCE.setAppCompatButtonColor(dialog);
    }

    private void initView() {
        tv_classname = getView(R.id.tv_classname);
        tv_all_score = getView(R.id.tv_all_score);
        tv_bx_score = getView(R.id.tv_bx_score);
        tv_xx_score = getView(R.id.tv_xx_score);
        iv_isgood = getView(R.id.iv_isgood);
        iv_isexam = getView(R.id.iv_isexam);
        iv_isfinish = getView(R.id.iv_isfinish);

        rl_over = getView(R.id.rl_over);
        rl_over.setOnClickListener(this);
        rl_good = getView(R.id.rl_good);
        rl_good.setOnClickListener(this);
        rl_exam = getView(R.id.rl_exam);
        rl_exam.setOnClickListener(this);

        getView(R.id.zkeyvalue_mycourse).setOnClickListener(this);
        getView(R.id.zkeyvalue_yx).setOnClickListener(this);
        getView(R.id.zkeyvalue_zs).setOnClickListener(this);

        helpBtn = getView(R.id.btn_lorlevex_help);
        helpBtn.setOnClickListener(this);

        // The help button starts in the state hideHelpBtn sets; each click on it goes to
        // switchHelpBtn.
        hideHelpBtn(helpBtn);
    }

    private void requestData() {
        LorlevexApiMgr.studyArchives(classId, new ZResponse<LorlevexArchivesReply>(LorlevexArchivesReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexArchivesReply resObj) {
                updateViewData(resObj);
            }

            @Override
            public void onError(int code, String error) {
                // The base error handling is not called; the server's message is toasted instead.
                ToastUtil.toastShort(error);
            }
        });
    }

    private void updateViewData(LorlevexArchivesReply resObj) {
        tv_classname.setText(className);
        // Appending "" yields a string whatever the field type, so setText never receives a bare
        // int, which it would treat as a resource id.
        tv_all_score.setText(resObj.data.totalHours + "");
        tv_bx_score.setText(resObj.data.comHours + "");
        tv_xx_score.setText(resObj.data.eleHours + "");

        // -1 in all three graduation thresholds means the class has no graduation rule, so the row
        // is hidden.
        if (resObj.data.finishComHours == -1 && resObj.data.finishEleHours == -1 && resObj.data.finishScore == -1) {
            rl_over.setVisibility(View.GONE);
        } else {
            rl_over.setVisibility(View.VISIBLE);
            // All three thresholds must be met. Example: comHours 10 vs 8 and eleHours 6 vs 5
            // pass, but score 55 vs 60 fails, so the "no" icon shows. A threshold of -1 is passed
            // by any value of at least -1.
            if (resObj.data.comHours >= resObj.data.finishComHours && resObj.data.eleHours >= resObj.data.finishEleHours && resObj.data.score >= resObj.data.finishScore) {
                iv_isfinish.setImageResource(R.drawable.icon_lorlevex_over_yes);
            } else {
                iv_isfinish.setImageResource(R.drawable.icon_lorlevex_over_no);
            }
        }

        // Same rule for the excellence row, using the good* thresholds.
        if (resObj.data.goodComHours == -1 && resObj.data.goodEleHours == -1 && resObj.data.goodScore == -1) {
            rl_good.setVisibility(View.GONE);
        } else {
            rl_good.setVisibility(View.VISIBLE);
            if (resObj.data.comHours >= resObj.data.goodComHours && resObj.data.eleHours >= resObj.data.goodEleHours && resObj.data.score >= resObj.data.goodScore) {
                iv_isgood.setImageResource(R.drawable.icon_lorlevex_good_yes);
            } else {
                iv_isgood.setImageResource(R.drawable.icon_lorlevex_good_no);
            }
        }

        //resObj.data.examStatus  1|显示
        //resObj.data.examResultStatus  1|已通过
        if ("1".equals(resObj.data.examStatus + "")) {
            rl_exam.setVisibility(View.VISIBLE);
            if ("1".equals(resObj.data.examResultStatus)) {
                iv_isexam.setImageResource(R.drawable.icon_lorlevex_exam_yes);
            } else {
                iv_isexam.setImageResource(R.drawable.icon_lorlevex_exam_no);
            }
        } else {
            rl_exam.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each screen started for a result uses request code 1000 and gets classId under "tbtpId".
        if (id == R.id.rl_over) {
            Intent Overintent = new Intent(this, LorlevexGraduationProActvity.class);
            Overintent.putExtra("tbtpId", classId);
            startActivityForResult(Overintent, 1000);
        } else if (id == R.id.rl_exam) {
            Intent intentExam = new Intent(this, LorlevexMyExamActivity.class);
            intentExam.putExtra("tbtpId", classId);
            startActivityForResult(intentExam, 1000);
        } else if (id == R.id.zkeyvalue_yx) {
            Intent intent_yx = new Intent(this, LorlevexExcellentActvity.class);
            intent_yx.putExtra("tbtpId", classId);
            startActivityForResult(intent_yx, 1000);
        } else if (id == R.id.zkeyvalue_zs) {
            Intent zkeyvalue_zs = new Intent(this, LorlevexMyCerActivity.class);
            zkeyvalue_zs.putExtra("tbtpId", classId);
            startActivityForResult(zkeyvalue_zs, 1000);
        } else if (id == R.id.zkeyvalue_mycourse) {
            // Started without a result and with the id under "classId", so returning from it never
            // closes this screen.
            ActivityUtil.startActivity(this, LorlevexNewMyClassActivity.class, "classId", classId);
        } else if (id == R.id.btn_lorlevex_help) {
            switchHelpBtn(helpBtn);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1000:
                // Any child started with 1000 that reports RESULT_OK closes this screen too; other
                // results keep it open.
                if (resultCode == RESULT_OK)
                    finish();
                break;
        }
    }

}
