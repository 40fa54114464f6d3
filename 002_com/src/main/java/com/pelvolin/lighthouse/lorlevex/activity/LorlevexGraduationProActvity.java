/*
 * Shows a learner's graduation progress for one class. On creation it reads the class id from the
 * intent, binds the views and requests study archives, and the reply drives updateViewData. That
 * method fills the elective and compulsory hour bars and the exam line, hiding each one whose
 * required value is -1 or below. It then decides pass or fail from the computed percentages and
 * the exam score. The locals top and bomTop carry the percentages from the bar code into the pass
 * check, and the result goes to the certificate fragment. The pending request's tag is kept so
 * onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.BigDecimalUtil;
import com.pelvolin.lighthouse.common.util.DialogEx;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.fragment.NetCertificateFragment;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexArchivesReply;

import okhttp3.Response;

public class LorlevexGraduationProActvity extends BaseActivity implements View.OnClickListener {

    /**
     * One-slot array holding the tag returned by studyArchives; onDestroy passes it to
     * ZHttp.cancelRequest so the pending request can be cancelled when the screen is torn down.
     */
    private String[] requestTag = new String[1];
    private TextView tvDouhao, tvXxName, tvXxCompany, tvXTotalTime, tvProxx, tvXxContent, tvExamScore;
    private LinearLayout llXx, llBx, llExam, llExamScore;
    private ProgressBar proXx, proBx;
    private TextView tvBxName, tvBxCompany, tvBTotalTime, tvProBx, tvBxContent, tvExam;
    private ImageView ivState;
    private NetCertificateFragment fragment;
    /**
     * Class id read from the "tbtpId" extra; it is sent with the archives request and handed on to
     * the fragment.
     */
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_graduationpro);
        setToolbarTitle("结业进度");
        setToolbarRightBtnText(" 参学须知");

        getToolBarRightBtn().setTextSize(15);
        setToolbarRightBtnCompoundDrawableLeft(R.drawable.icon_lorlevex_xz);

        classId = getIntent().getStringExtra("tbtpId");
        initView();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The dialog cannot be cancelled, so only the positive button closes it; DialogEx restyles
        // the buttons after show(), since AlertDialog creates its buttons during show.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("网上专题班结束后，班级内将不再记录学时。学员可以在班级中，继续学习未完成的课程，学时计入个人年度学时。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        DialogEx.INSTANCE.setAppCompatButtonColor(dialog);
    }

    private void initView() {
        TextView helpBtn = getView(R.id.btn_lorlevex_help);
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(helpBtn);

            }
        });
        hideHelpBtn(helpBtn);
        tvDouhao = getView(R.id.tv_douhao);
        tvXxName = getView(R.id.tv_xx1);
        tvXxCompany = getView(R.id.tv_xx2);
        tvXTotalTime = getView(R.id.tv_xtotalTime);
        llXx = getView(R.id.ll_xx);
        proXx = getView(R.id.pro_xuanxiu);
        tvProxx = getView(R.id.tv_proxx);
        tvXxContent = getView(R.id.tv_xx_content);

        tvExamScore = getView(R.id.tv_exam_score);

        tvBxName = getView(R.id.tv_bx1);
        tvBxCompany = getView(R.id.tv_bx2);
        tvBTotalTime = getView(R.id.tv_bTotalTime);
        llBx = getView(R.id.ll_bx);
        proBx = getView(R.id.pro_bixiu);
        tvProBx = getView(R.id.tv_probx);
        tvBxContent = getView(R.id.tv_bx_content);


        ivState = getView(R.id.iv_state);
        llExamScore = getView(R.id.llExamScore);

        llExam = getView(R.id.ll_exam);
        tvExam = getView(R.id.tv_exam);

        // The fragment is looked up before requestData runs, because updateViewData ends by
        // calling fragment.initUi and needs this field already set.
        fragment = (NetCertificateFragment) getSupportFragmentManager().findFragmentById(R
                .id.tv_fragment);

        requestData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void updateViewData(LorlevexArchivesReply resObj) {
        // Elective (top) and compulsory (bomTop) completion percentages. Each stays -1 when its
        // bar is hidden, so a hidden bar never counts as complete in the pass checks below.
        double top = -1;
        double bomTop = -1;
        LorlevexArchivesReply.DataBean data = resObj.data;
        // 选修和必修两个进度条都显示的时候显示逗号
        if (data.finishComHours <= -1.0 || data.finishEleHours <= -1.0) {
            tvDouhao.setVisibility(View.GONE);
        } else {
            tvDouhao.setVisibility(View.VISIBLE);
        }

        // 选修进度条
        if (data.finishEleHours <= -1.0) {
            // 不显示选修进度条
            tvXxName.setVisibility(View.GONE);
            tvXxCompany.setVisibility(View.GONE);
            llXx.setVisibility(View.GONE);
        } else {
            tvXxName.setVisibility(View.VISIBLE);
            tvXxCompany.setVisibility(View.VISIBLE);
            llXx.setVisibility(View.VISIBLE);

            tvXTotalTime.setText(data.finishEleHours + "");
            double pro = 0.0;
            // Any required value from above -1 up to 0 counts as already complete at 100 percent,
            // which also avoids dividing by zero.
            if (data.finishEleHours <= 0) {
                proXx.setProgress(100);
                tvProxx.setText(100 + "%");
                top = 100;
            } else {
                // Completed hours are divided by required hours, multiplied by 100 and capped at
                // 100. For example, 12 of 40 gives 0.3, so 30; 50 of 40 gives 125, which is
                // clamped to 100.
                pro = BigDecimalUtil.div(data.eleHours, data.finishEleHours, 3);
                pro = pro * 100;
                if (pro > 100) {
                    pro = 100;
                    top = 100;
                } else {
                    top = pro;
                }
                // The cast drops the fraction for the bar, so 99.9 becomes 99, while the text is
                // formatted from the unrounded value in top.
                proXx.setProgress((int) pro);
                tvProxx.setText(BigDecimalUtil.format0(top) + "%");
            }

            tvXxContent.setText("已完成：" + data.eleHours + "学时（需完成：" + data.finishEleHours + "学时)");
        }

        // 必修进度条
        if (data.finishComHours <= -1.0) {
            // 不显示必修进度条
            tvBxName.setVisibility(View.GONE);
            tvBxCompany.setVisibility(View.GONE);
            llBx.setVisibility(View.GONE);
        } else {
            tvBTotalTime.setText(data.finishComHours + "");
            double pro = 0.0;
            // Same zero-or-less rule as the elective bar, with the result kept in bomTop for the
            // pass check.
            if (data.finishComHours <= 0) {
                proBx.setProgress(100);
                tvProBx.setText("100%");
                bomTop = 100;
            } else {
                // Same ratio as the elective bar, using comHours over finishComHours; for example,
                // 30 of 20 gives 150, which is clamped to 100.
                pro = BigDecimalUtil.div(data.comHours, data.finishComHours, 3);
                pro = pro * 100;
                if (pro > 100) {
                    pro = 100;
                    bomTop = 100;
                } else {
                    bomTop = pro;
                }
                proBx.setProgress((int) pro);
                tvProBx.setText(BigDecimalUtil.format0(bomTop) + "%");
            }
            tvBxContent.setText("已完成：" + data.comHours + "学时（需完成：" + data.finishComHours + "学时)");
        }


        // 考试进度
        if (data.finishScore >= 0) {
            llExamScore.setVisibility(View.VISIBLE);
            tvExamScore.setText(data.finishScore + "");
            llExam.setVisibility(View.VISIBLE);
            tvExam.setText("结业考试:" + data.score + "分(需达到" + data.finishScore + "分)");
        }

        // 0  未合格；1合格
        int state = 0;
        if (data.finishScore >= 0) {
            // 考试存在的时候必须选修必修和考试进度都为100才可以结业
            if (data.finishComHours >= 0 && data.finishEleHours >= 0 && data.finishScore >= 0) {
                // Example: both bars at 100 and a score of 85 against 60 passes. A score of 55
                // fails through the next branch, and a full score with a bar below 100 fails
                // through the last.
                if (bomTop >= 100 && top >= 100 && data.score >= data.finishScore) {
                    state = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_yes);
                } else if (data.score < data.finishScore) {
                    // 未合格
                    state = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_no);
                } else {
                    // 未合格
                    state = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_no);
                }
            } else if (data.finishComHours >= 0 && data.finishEleHours <= -1 && data
                    .finishScore >= 0) {
                if (bomTop >= 100 && data.score >= data.finishScore) {
                    state = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_yes);
                } else if (data.score < data.finishScore) {
                    // 未合格
                    state = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_no);
                } else {
                    // 未合格
                    state = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_no);
                }
            } else if (data.finishComHours <= -1 && data.finishEleHours >= 0 && data
                    .finishScore >= 0) {
                if (top >= 100 && data.score >= data.finishScore) {
                    state = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_yes);
                } else if (data.score < data.finishScore) {
                    // 未合格
                    state = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_no);
                } else {
                    // 未合格
                    state = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_no);
                }
            } else {
                if (data.score >= data.finishScore) {
                    state = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_yes);
                } else {
                    // 未合格
                    state = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_no);
                }
            }
        } else {
            if (data.finishComHours >= 0 && data.finishEleHours >= 0) {
                if (bomTop >= 100 && top >= 100) {
                    state = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_yes);
                } else {
                    // 未合格
                    state = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_no);
                }
            } else if (data.finishComHours >= 0 && data.finishEleHours <= -1) {
                if (bomTop >= 100) {
                    state = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_yes);
                } else {
                    // 未合格
                    state = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_no);
                }
            } else {
                if (top >= 100) {
                    state = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_yes);
                } else {
                    // 未合格
                    state = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_over_no);
                }
            }
        }
        // The fragment receives the reply data, the state computed above, the class id and the
        // certificate id; it runs last, so state is final by then.
        fragment.initUi(resObj.data, 1, state, classId, resObj.data.certId);
    }

    private void requestData() {

        // ZResponse gets the activity and a loading text. Success feeds the reply to
        // updateViewData, while an error only toasts its message and leaves the views as laid out.
        requestTag[0] = LorlevexApiMgr.studyArchives(classId, new ZResponse<LorlevexArchivesReply>
                (LorlevexArchivesReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexArchivesReply resObj) {
                updateViewData(resObj);
            }

            @Override
            public void onError(int i, String s) {
                ToastUtil.toastShort(s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the archives request through the tag stored by requestData.
        ZHttp.cancelRequest(requestTag);
    }

}
