/*
 * Shows a learner's progress toward finishing the class whose id comes in the "tbtpId" intent
 * extra. onCreate sets up the toolbar and reads the id, initView binds the views and starts
 * loadArchives, and the request's success callback hands the reply to showArchives. showArchives
 * shows or hides the required-hours, elective-hours and exam sections from their targets, where a
 * target of -1 or below means that requirement does not apply. It then decides whether every
 * requirement that applies is met, and that result picks the state icon and goes to the
 * certificate fragment. The pending request's handle is kept in requestHolder so that onDestroy
 * can cancel it.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.fragment.NetCertificateFragment;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexArchivesReply;

import api3.LorlevexApiRequests;

import app.util.DialogHelper;

import app.util.NumberUtils2;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

import com.pelvolin.frame.util.ToastUtil;

public class LorlevexGraduationProActvity extends BaseActivity implements View.OnClickListener {
    /**
     * Class id from the launching intent (null if the extra is absent); it goes unchanged to both
     * the archives request and the certificate fragment.
     */
    private String tbtpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_graduationpro);
        setToolbarTitle("结业进度");
        // The right toolbar button set up here opens the notice dialog built in
        // onToolBarRightBtnClick.
        setToolbarRightBtnText(" 参学须知");
        getToolBarRightBtn().setTextSize(15);
        setToolbarRightBtnCompoundDrawableLeft(R.drawable.icon_lorlevex_xz);
        tbtpId = getIntent().getStringExtra("tbtpId");
        // initView must run after setContentView and after tbtpId is read, because it looks up
        // views and at once starts the request that uses tbtpId.
        initView();
    }

    private TextView douhaoView;
    private TextView electiveLabelOne, electiveLabelTwo;
    private TextView electiveTotalTime;
    private LinearLayout electiveLayout;
    private ProgressBar electiveProgress;
    private TextView electivePercent;
    private TextView electiveContent;
    private LinearLayout examScoreLayout;
    private TextView examText;
    private LinearLayout examLayout;
    private TextView requiredLabelOne, requiredLabelTwo;
    private TextView requiredTotalTime;
    private LinearLayout requiredLayout;
    private ProgressBar requiredProgress;
    private TextView requiredPercent;
    private TextView requiredContent;
    private TextView examScoreText;
    private ImageView stateImage;
    private NetCertificateFragment certFragment;

    private void initView() {
        TextView tvHelp = (TextView) getView(R.id.btn_lorlevex_help);
        // tvHelp can be captured by the anonymous listener because it is never reassigned.
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(tvHelp);
            }
        });
        hideHelpBtn(tvHelp);
        douhaoView = (TextView) getView(R.id.tv_douhao);
        electiveLabelOne = (TextView) getView(R.id.tv_xx1);
        electiveLabelTwo = (TextView) getView(R.id.tv_xx2);
        electiveTotalTime = (TextView) getView(R.id.tv_xtotalTime);
        electiveLayout = (LinearLayout) getView(R.id.ll_xx);
        electiveProgress = (ProgressBar) getView(R.id.pro_xuanxiu);
        electivePercent = (TextView) getView(R.id.tv_proxx);
        electiveContent = (TextView) getView(R.id.tv_xx_content);
        examScoreText = (TextView) getView(R.id.tv_exam_score);
        requiredLabelOne = (TextView) getView(R.id.tv_bx1);
        requiredLabelTwo = (TextView) getView(R.id.tv_bx2);
        requiredTotalTime = (TextView) getView(R.id.tv_bTotalTime);
        requiredLayout = (LinearLayout) getView(R.id.ll_bx);
        requiredProgress = (ProgressBar) getView(R.id.pro_bixiu);
        requiredPercent = (TextView) getView(R.id.tv_probx);
        requiredContent = (TextView) getView(R.id.tv_bx_content);
        stateImage = (ImageView) getView(R.id.iv_state);
        examScoreLayout = (LinearLayout) getView(R.id.llExamScore);
        examLayout = (LinearLayout) getView(R.id.ll_exam);
        examText = (TextView) getView(R.id.tv_exam);
        // showArchives calls this fragment unconditionally, so the layout must host a
        // NetCertificateFragment here; any other type makes this cast throw.
        certFragment = (NetCertificateFragment) getSupportFragmentManager().i0(R.id.tv_fragment);
        // Loading starts only after every view field is bound, because showArchives writes to all
        // of them from the success callback.
        loadArchives();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the handle stored by loadArchives to cancelRequests, tying the pending archives
        // request to this activity's lifetime.
        RequestHelper.cancelRequests(requestHolder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The dialog shows a fixed notice with one button that only dismisses it; DialogHelper
        // styling is applied after show().
        AlertDialog dialog = new AlertDialog.Builder(this)
                .b(false).f("网上专题班结束后，班级内将不再记录学时。学员可以在班级中，继续学习未完成的课程，学时计入个人年度学时。")
                .j("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        DialogHelper.INSTANCE.applyStyle(dialog);
    }


    /**
     * One-slot holder for the request handle; as a field initializer it already exists before
     * onCreate, so loadArchives can write to it even though it is declared further down.
     */
    private String[] requestHolder = new String[1];

    private void loadArchives() {
        // The handler is given the activity and a loading message. Success goes to showArchives;
        // on failure the server message is shown as a short toast and the views keep their layout
        // state.
        requestHolder[0] = LorlevexApiRequests.getLearningArchives(tbtpId, new ZResponse<LorlevexArchivesReply>(LorlevexArchivesReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexArchivesReply data) {
                showArchives(data);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastShort(msg);
            }
        });
    }

    private void showArchives(LorlevexArchivesReply archivesReply) {
        // Assumes the reply carries a non-null data object, since every value below is read from
        // it.
        LorlevexArchivesReply.DataBean data = archivesReply.data;

        // The separator view is shown only when both the required and elective targets are above
        // -1, meaning both hour sections are displayed.
        if (data.finishComHours <= -1 || data.finishEleHours <= -1) {
            douhaoView.setVisibility(View.GONE);
        } else {
            douhaoView.setVisibility(View.VISIBLE);
        }

        // Stays -1.0 when the elective target does not apply, so every ">= 100" check on it below
        // fails.
        double electiveProportion = -1.0;
        if (data.finishEleHours <= -1) {
            electiveLabelOne.setVisibility(View.GONE);
            electiveLabelTwo.setVisibility(View.GONE);
            electiveLayout.setVisibility(View.GONE);
        } else {
            electiveLabelOne.setVisibility(View.VISIBLE);
            electiveLabelTwo.setVisibility(View.VISIBLE);
            electiveLayout.setVisibility(View.VISIBLE);
            electiveTotalTime.setText(data.finishEleHours + "");
            // A target above -1 but not above 0 counts as already met: the bar and text show 100%
            // without any division.
            if (data.finishEleHours <= 0) {
                electiveProgress.setProgress(100);
                electivePercent.setText("100%");
                electiveProportion = 100;
            } else {
                // Percentage from the helper's quotient at scale 3; if it returns 0.3 for 12 of 40
                // hours, the value is 30.0 and the bar is set to 30.
                electiveProportion = 100.0 * NumberUtils2.divideWithScale(data.eleHours, data.finishEleHours, 3);

                // Caps extra hours at 100%: 50 of 40 hours would give 125.0, which is shown as
                // 100.
                if (electiveProportion > 100) {
                    electiveProportion = 100.0;
                }
                // The int cast truncates, so 66.7 sets the bar to 66 while the text shows the
                // formatted decimal.
                electiveProgress.setProgress((int) electiveProportion);
                electivePercent.setText(NumberUtils2.formatNumber(electiveProportion) + "%");
            }

            electiveContent.setText("已完成：" + data.eleHours + "学时（需完成：" + data.finishEleHours + "学时)");
        }

        // Same steps as the elective block, applied to required hours; stays -1.0 when that target
        // does not apply.
        double requiredProprotion = -1.0;
        if (data.finishComHours <= -1) {
            requiredLabelOne.setVisibility(View.GONE);
            requiredLabelTwo.setVisibility(View.GONE);
            requiredLayout.setVisibility(View.GONE);
        } else {
            requiredTotalTime.setText(data.finishComHours + "");
            if (data.finishComHours <= 0) {
                requiredProgress.setProgress(100);
                requiredPercent.setText("100%");
                requiredProprotion = 100;
            } else {
                requiredProprotion = 100.0 * NumberUtils2.divideWithScale(data.comHours, data.finishComHours, 3);

                if (requiredProprotion > 100) {
                    requiredProprotion = 100.0;
                }
                requiredProgress.setProgress((int) requiredProprotion);
                requiredPercent.setText(NumberUtils2.formatNumber(requiredProprotion) + "%");
            }

            requiredContent.setText("已完成：" + data.comHours + "学时（需完成：" + data.finishComHours + "学时)");
        }

        // The exam row is filled only when the exam target is 0 or more; otherwise these layouts
        // keep the visibility the layout file gives them.
        if (data.finishScore >= 0) {
            examScoreLayout.setVisibility(View.VISIBLE);
            examScoreText.setText(data.finishScore + "");
            examLayout.setVisibility(View.VISIBLE);
            examText.setText("结业考试:" + data.score + "分" + "(需达到" + data.finishScore + "分)");
        }

        boolean isComplete = false;

        // With an exam target, completion needs the score to reach it plus 100% in each hour
        // section that applies. Example: targets of 40 required and 20 elective hours and 60
        // points, met with 40 and 20 hours but 58 points, gives false.
        if (data.finishScore >= 0) {
            if (data.finishComHours >= 0 && data.finishEleHours >= 0 && data.finishScore >= 0) {
                if (requiredProprotion >= 100 && electiveProportion >= 100 && data.score >= data.finishScore) {
                    isComplete = true;
                } else {
                    isComplete = false;
                }
            } else if (data.finishComHours >= 0 && data.finishEleHours <= -1 && data.finishScore >= 0) {
                if (requiredProprotion >= 100 && data.score >= data.finishScore) {
                    isComplete = true;
                } else {
                    isComplete = false;
                }
            } else if (data.finishComHours <= -1 && data.finishEleHours >= 0 && data.finishScore >= 0) {
                if (electiveProportion >= 100 && data.score >= data.finishScore) {
                    isComplete = true;
                } else {
                    isComplete = false;
                }
            } else {
                if (data.score >= data.finishScore) {
                    isComplete = true;
                } else {
                    isComplete = false;
                }
            }
        } else {
            // Without an exam target, the final else is reached only when the required target is
            // -1 or below, so electives alone decide; if the elective target is also -1,
            // electiveProportion is still -1.0 and the result is false.
            if (data.finishComHours >= 0 && data.finishEleHours >= 0) {
                if (requiredProprotion >= 100 && electiveProportion >= 100) {
                    isComplete = true;
                } else {
                    isComplete = false;
                }
            } else if (data.finishComHours >= 0 && data.finishEleHours <= -1) {
                if (requiredProprotion >= 100) {
                    isComplete = true;
                } else {
                    isComplete = false;
                }
            } else {
                if (electiveProportion >= 100) {
                    isComplete = true;
                } else {
                    isComplete = false;
                }
            }
        }

        if (isComplete) {
            stateImage.setImageResource(R.drawable.icon_lorlevex_over_yes);
        } else {
            stateImage.setImageResource(R.drawable.icon_lorlevex_over_no);
        }
        // The fragment receives the data object, a constant 1, the completion flag as 1 or 0, the
        // class id and the certificate id.
        certFragment.refreshCertificateView(archivesReply.data, 1, isComplete ? 1 : 0, tbtpId, archivesReply.data.certId);
    }
}
