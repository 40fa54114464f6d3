/*
 * Shows a learner's progress toward the outstanding-learner standard for one class. onCreate reads
 * the class id, and initView binds the views and fires requestData, whose success callback hands
 * the archive reply to updateViewData. updateViewData fills the elective-hours, required-hours and
 * exam sections, treating a requirement of -1 or less as absent. It then computes a pass flag from
 * whichever sections exist and passes it, with the class id, to the embedded certificate fragment.
 * The requestTag array is shared between requestData and onDestroy so that a pending request is
 * cancelled when the screen closes.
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

/**
 * 优秀学员活动
 */
public class LorlevexExcellentActvity extends BaseActivity implements View.OnClickListener {
    /**
     * Separator shown only when both the required-hours and the elective-hours requirements are
     * present.
     */
    private TextView tvDouhao;

    private TextView tvXxName;
    private TextView tvXxCompany;
    private TextView tvXTotalTime;
    private LinearLayout llXx;

    private TextView tvBxName;
    private TextView tvBxCompany;
    private TextView tvBTotalTime;
    private LinearLayout llBx;

    private LinearLayout llExamScore;
    private TextView tvExamScore;

    private LinearLayout llExam;
    private TextView tvExam;


    private ImageView ivState;

    private ProgressBar proXx;
    private ProgressBar proBx;
    private TextView tvProxx;
    private TextView tvProBx;
    private TextView tvXxContent;
    private TextView tvBxContent;
    /**
     * One-slot holder for the archive request's tag, so onDestroy can cancel that request through
     * ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];
    /**
     * Read from the "tbtpId" intent extra; it keys the archive request and is forwarded to the
     * certificate fragment.
     */
    private String classId;
    /**
     * Certificate fragment declared in the layout; updateViewData gives it the reply data and the
     * computed pass flag.
     */
    private NetCertificateFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_youxiu);
        setToolbarTitle("优秀学员进度");
        setToolbarRightBtnText(" 参学须知");
        getToolBarRightBtn().setTextSize(15);
        setToolbarRightBtnCompoundDrawableLeft(R.drawable.icon_lorlevex_xz);
        classId = getIntent().getStringExtra("tbtpId");
        initView();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Non-cancelable notice that closes only through its positive button.
        AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).setMessage("网上专题班结束后，班级内将不再记录学时。学员可以在班级中，继续学习未完成的课程，学时计入个人年度学时。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        dialog.show();
        // Styled after show(), because an AlertDialog creates its buttons only once it is shown.
        DialogEx.INSTANCE.setAppCompatButtonColor(dialog);

    }

    private void initView() {
        final TextView helpBtn = getView(R.id.btn_lorlevex_help);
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

        tvBxName = getView(R.id.tv_bx1);
        tvBxCompany = getView(R.id.tv_bx2);
        tvBTotalTime = getView(R.id.tv_bTotalTime);
        llBx = getView(R.id.ll_bx);
        proBx = getView(R.id.pro_bixiu);
        tvProBx = getView(R.id.tv_probx);
        tvBxContent = getView(R.id.tv_bx_content);

        tvExamScore = getView(R.id.tv_exam_score);
        llExam = getView(R.id.ll_exam);
        tvExam = getView(R.id.tv_exam);
        ivState = getView(R.id.iv_state);

        llExamScore = getView(R.id.llExamScore);
        fragment = (NetCertificateFragment) getSupportFragmentManager().findFragmentById(R.id.tv_fragment);


        // Runs last, after every view and the fragment are bound, because the success callback
        // writes into all of them.
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * For each hours section, a requirement of -1 or less hides the section, and 0 shows it at
     * 100%. Any other value gives completed hours over required hours as a percentage capped at
     * 100. Progress stays -1 for an absent section, which keeps it below the 100 that the pass
     * checks below demand.
     */
    private void updateViewData(LorlevexArchivesReply resObj) {
        LorlevexArchivesReply.DataBean data = resObj.data;
        if (data.goodComHours > -1 && data.goodEleHours > -1) {
            tvDouhao.setVisibility(View.VISIBLE);
        } else {
            tvDouhao.setVisibility(View.GONE);
        }
        double xxProgress = -1;
        double bxProgress = -1;
        if (data.goodEleHours <= -1) {
            tvXxName.setVisibility(View.GONE);
            tvXxCompany.setVisibility(View.GONE);
            llXx.setVisibility(View.GONE);
        } else {

            tvXxName.setVisibility(View.VISIBLE);
            tvXxCompany.setVisibility(View.VISIBLE);
            llXx.setVisibility(View.VISIBLE);
            tvXTotalTime.setText(data.goodEleHours + "");
            //有限定比较大小,大于100用100来显示
            if (data.goodEleHours <= 0) {
                xxProgress = 100;
                proXx.setProgress(100);
                tvProxx.setText("100%");
            } else {
                // Worked example: 12 completed of 10 required gives a quotient of 1.2, so 120,
                // which is clamped to 100; 5 of 10 gives 50.
                xxProgress = BigDecimalUtil.div(data.eleHours, data.goodEleHours, 3) * 100;
                if (xxProgress > 100) {
                    xxProgress = 100;
                }
                // The bar takes the value truncated to an int, while the label runs the same value
                // through BigDecimalUtil.format0 and adds a percent sign.
                proXx.setProgress((int) xxProgress);
                tvProxx.setText(BigDecimalUtil.format0(xxProgress) + "%");
            }
            tvXxContent.setText("已完成：" + data.eleHours + "学时（需完成：" + data.goodEleHours + "学时）");
        }

        if (data.goodComHours <= -1) {
            tvBxName.setVisibility(View.GONE);
            tvBxCompany.setVisibility(View.GONE);
            llBx.setVisibility(View.GONE);
        } else {
            // Same rules as the elective section: 0 required shows 100%, otherwise the
            // completed-over-required percentage is clamped to 100.
            tvBTotalTime.setText(data.goodComHours + "");
            if (data.goodComHours <= 0) {
                bxProgress = 100;
                proBx.setProgress(100);
                tvProBx.setText("100%");
            } else {
                // Example: 3 completed of 4 required gives 0.75, so the bar shows 75.
                bxProgress = BigDecimalUtil.div(data.comHours, data.goodComHours, 3) * 100;
                //有限定比较大小,大于100用100来显示
                if (bxProgress > 100) {
                    bxProgress = 100;
                }
                proBx.setProgress((int) bxProgress);
                tvProBx.setText(BigDecimalUtil.format0(bxProgress) + "%");
            }
            tvBxContent.setText("已完成：" + data.comHours + "学时（需完成：" + data.goodComHours + "学时）");
        }


        // The exam rows are filled only when a passing score of 0 or more is set; otherwise they
        // keep whatever state the layout gives them.
        if (data.goodScore >= 0) {
            llExamScore.setVisibility(View.VISIBLE);
            tvExamScore.setText(data.goodScore + "");
            llExam.setVisibility(View.VISIBLE);
            tvExam.setText("结业考试:" + data.score + "分(需达到" + data.goodScore + "分)");
        }
        //0未达标     1已达标
        int isRegistration;
        // With an exam, the score must reach goodScore, plus full progress in each hours section
        // that is present; the last branch judges the score alone.
        if (data.goodScore >= 0) {
            if (data.goodComHours >= 0 && data.goodEleHours >= 0 && data.goodScore >= 0) {//必修、选修、考试成绩，都有体现

                // Example: both bars at 100 but a score of 58 against a goodScore of 60 gives the
                // not-met icon and 0.
                if (bxProgress >= 100 && xxProgress >= 100 && data.score >= data.goodScore) {
                    isRegistration = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                } else {
                    isRegistration = 0;
                    if (data.score < data.goodScore) {
                        isRegistration = 0;
                    }
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                }
            } else if (data.goodComHours >= 0 && data.goodEleHours <= -1 && data.goodScore >= 0) {
                //必修和考试
                if (bxProgress >= 100 && data.score >= data.goodScore) {
                    isRegistration = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                } else {
                    isRegistration = 0;
                    if (data.score < data.goodScore) {
                        isRegistration = 0;
                    }
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                }
            } else if (data.goodComHours <= -1 && data.goodEleHours >= 0 && data.goodScore >= 0) {
                //选修和考试
                if (xxProgress >= 100 && data.score >= data.goodScore) {
                    isRegistration = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                } else {
                    isRegistration = 0;
                    if (data.score < data.goodScore) {
                        isRegistration = 0;
                    }
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                }
            } else {//考试
                if (data.score >= data.goodScore) {
                    isRegistration = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                } else {
                    isRegistration = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                }
            }
        } else {
            //没有考试，有必修和选修：两项进度都达到100才达标
            if (data.goodComHours >= 0 && data.goodEleHours >= 0) {
                if (bxProgress >= 100 && xxProgress >= 100) {
                    isRegistration = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                } else {
                    isRegistration = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                }
            } else if (data.goodComHours >= 0 && data.goodEleHours <= -1) {
                // Required hours only, no exam: a pass needs the required bar at 100.
                if (bxProgress >= 100) {
                    isRegistration = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                } else {
                    isRegistration = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                }
            } else {
                //没有考试，只看选修进度
                if (xxProgress >= 100) {
                    // This branch also catches the case with neither hours requirement; xxProgress
                    // is then still -1, so the result is not met.
                    isRegistration = 1;
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                } else {
                    isRegistration = 0;
                    ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                }
            }
        }
        // Fixed state value passed to the fragment together with the pass flag, the class id and
        // the certificate id from the reply.
        int state = 2;
        fragment.initUi(resObj.data, state, isRegistration, classId, resObj.data.goodCertId);
    }

    private void requestData() {
        // The ZResponse is built with this activity and a loading message; its returned tag is
        // kept for cancellation in onDestroy.
        requestTag[0] = LorlevexApiMgr.studyArchives(classId, new ZResponse<LorlevexArchivesReply>(LorlevexArchivesReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexArchivesReply resObj) {
                updateViewData(resObj);
            }

            @Override
            public void onError(int errorCode, String error) {
                // On failure only a toast appears; the views keep their layout state and the
                // fragment is not initialised.
                ToastUtil.toastShort(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requestTag);
    }
}
