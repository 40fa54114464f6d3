/*
 * Loads the learner's archive for the tbtpId extra and decides, for two certificates, whether
 * their requirements are met, passing each result to a NetCertificateFragment from the layout.
 * bindJieyeCert checks the finish* thresholds and sends certId as type 1, and bindYouxiuCert
 * applies the same rules to the good* thresholds and sends goodCertId as type 2. Every threshold
 * follows one convention: -1 or below means the requirement does not apply, a value above -1 up to
 * 0 counts as already met, and a positive value is compared with what was earned. The toolbar
 * button opens a fixed notice dialog.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.fragment.NetCertificateFragment;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexArchivesReply;

import app.util.DialogHelper;
import app.util.NumberUtils2;

import com.pelvolin.frame.http.response.ZResponse;

import api3.LorlevexApiRequests;

import okhttp3.Response;

import app.http.RequestHelper;

import com.pelvolin.frame.util.ToastUtil;

/**
 * 网络学院-我的证书
 */

public class LorlevexMyCerActivity extends BaseActivity {

    private NetCertificateFragment jieyeFragment;
    private NetCertificateFragment youxiuFragment;
    private String[]               requestHandle = new String[1];
    /**
     * Read from the tbtpId extra, sent with the archive request and handed to both fragments.
     */
    public  String                 tbtpId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_mycer);
        setToolbarTitle("我的证书");
        setToolbarRightBtnText(" 参学须知");
        getToolBarRightBtn().setTextSize(15);
        setToolbarRightBtnCompoundDrawableLeft(R.drawable.icon_lorlevex_xz);
        // Must be set before loadArchives, which sends it with the request.
        tbtpId = getIntent().getStringExtra("tbtpId");

        TextView helpButton = (TextView) getView(R.id.btn_lorlevex_help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchHelpBtn(helpButton);
            }
        });
        hideHelpBtn(helpButton);
        loadArchives();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the archive request stored by loadArchives.
        RequestHelper.cancelRequests(requestHandle);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Builds a fixed notice with a single 确定 button whose listener only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .b(false)
                .f("网上专题班结束后，班级内将不再记录学时。学员可以在班级中，继续学习未完成的课程，学时计入个人年度学时。")
                .j("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();

        dialog.show();
        DialogHelper.instance.show(dialog);

    }

    private void bindJieyeCert(LorlevexArchivesReply bean) {
        // Looked up by id from the activity layout each time the certificate is bound, not created
        // here.
        jieyeFragment = (NetCertificateFragment) getSupportFragmentManager().findFragmentById(R.id.frag_jieye);

        // A percent of -1 marks an absent hour requirement for the checks further down.
        double eleHoursFinishPercent = -1;
        double comHoursFinishPercent = -1;
        // Three cases: a threshold of -1 or less gives -1, any value above -1 up to 0 gives 100
        // because nothing is required, and a positive threshold gives the earned share.
        if (bean.data.finishEleHours <= -1) {
            eleHoursFinishPercent = -1;
        } else if (bean.data.finishEleHours <= 0) {
            eleHoursFinishPercent = 100D;
        } else {
            // Example: eleHours 12 divided by finishEleHours 16 gives 0.75, so 75; eleHours 20
            // would give 125, which the next line caps at 100.
            eleHoursFinishPercent = NumberUtils2.divideWithScale(bean.data.eleHours, bean.data.finishEleHours, 3) * 100;
            eleHoursFinishPercent = eleHoursFinishPercent > 100 ? 100 : eleHoursFinishPercent;
        }

        if (bean.data.finishComHours <= -1) {
            comHoursFinishPercent = -1;
        } else if (bean.data.finishComHours <= 0) {
            comHoursFinishPercent = 100D;
        } else {
            comHoursFinishPercent = NumberUtils2.divideWithScale(bean.data.comHours, bean.data.finishComHours, 3) * 100;
            comHoursFinishPercent = comHoursFinishPercent > 100 ? 100 : comHoursFinishPercent;
        }

        // The chain enforces the score only when finishScore is 0 or more, and each hour share
        // only when its threshold is 0 or more. With every threshold at -1 it reaches the final
        // else, where eleHoursFinishPercent is -1, so the certificate is not marked finished.
        boolean isFinish = false;
        if (bean.data.finishScore >= 0 && bean.data.finishComHours >= 0 && bean.data.finishEleHours >= 0) {
            // Every requirement that applies must hold: compulsory at 100, elective at 75 and a
            // score above finishScore still gives false.
            isFinish = comHoursFinishPercent >= 100 && eleHoursFinishPercent >= 100 && bean.data.score >= bean.data.finishScore;
        } else if (bean.data.finishScore >= 0 && bean.data.finishComHours >= 0 && bean.data.finishEleHours <= -1) {
            isFinish = comHoursFinishPercent >= 100 && bean.data.score >= bean.data.finishScore;
        } else if (bean.data.finishScore >= 0 && bean.data.finishComHours <= -1 && bean.data.finishEleHours >= 0) {
            isFinish = eleHoursFinishPercent >= 100 && bean.data.score >= bean.data.finishScore;
        } else if (bean.data.finishScore >= 0) {
            isFinish = bean.data.score >= bean.data.finishScore;
        } else if (bean.data.finishComHours >= 0 && bean.data.finishEleHours >= 0) {
            isFinish = comHoursFinishPercent >= 100 && eleHoursFinishPercent >= 100;
        } else if (bean.data.finishComHours >= 0 && bean.data.finishEleHours <= -1) {
            isFinish = comHoursFinishPercent >= 100;
        } else {
            isFinish = eleHoursFinishPercent >= 100;
        }
        // Passes type 1, the finished flag as 1 or 0, tbtpId and certId to the fragment.
        jieyeFragment.refreshCertificateView(bean.data, 1, isFinish ? 1 : 0, tbtpId, bean.data.certId);
    }

    private void bindYouxiuCert(LorlevexArchivesReply bean) {
        // Mirrors bindJieyeCert with the good* thresholds; only type 2 and goodCertId at the end
        // differ.
        youxiuFragment = (NetCertificateFragment) getSupportFragmentManager().findFragmentById(R.id.frag_youxiu);

        double eleHoursFinishPercent = -1;
        double comHoursFinishPercent = -1;
        if (bean.data.goodEleHours <= -1) {
            eleHoursFinishPercent = -1;
        } else if (bean.data.goodEleHours <= 0) {
            eleHoursFinishPercent = 100D;
        } else {
            eleHoursFinishPercent = NumberUtils2.divideWithScale(bean.data.eleHours, bean.data.goodEleHours, 3) * 100;
            eleHoursFinishPercent = eleHoursFinishPercent > 100 ? 100 : eleHoursFinishPercent;
        }

        if (bean.data.goodComHours <= -1) {
            comHoursFinishPercent = -1;
        } else if (bean.data.goodComHours <= 0) {
            comHoursFinishPercent = 100D;
        } else {
            comHoursFinishPercent = NumberUtils2.divideWithScale(bean.data.comHours, bean.data.goodComHours, 3) * 100;
            comHoursFinishPercent = comHoursFinishPercent > 100 ? 100 : comHoursFinishPercent;
        }

        boolean isFinish = false;
        if (bean.data.goodScore >= 0 && bean.data.goodComHours >= 0 && bean.data.goodEleHours >= 0) {
            // Example: goodScore 80, goodComHours -1, goodEleHours 10, eleHours 10 and score 85
            // skip this branch, take the third one, and give true.
            isFinish = comHoursFinishPercent >= 100 && eleHoursFinishPercent >= 100 && bean.data.score >= bean.data.goodScore;
        } else if (bean.data.goodScore >= 0 && bean.data.goodComHours >= 0 && bean.data.goodEleHours <= -1) {
            isFinish = comHoursFinishPercent >= 100 && bean.data.score >= bean.data.goodScore;
        } else if (bean.data.goodScore >= 0 && bean.data.goodComHours <= -1 && bean.data.goodEleHours >= 0) {
            isFinish = eleHoursFinishPercent >= 100 && bean.data.score >= bean.data.goodScore;
        } else if (bean.data.goodScore >= 0) {
            // As in bindJieyeCert, a score threshold with both hour thresholds absent compares the
            // score alone.
            isFinish = bean.data.score >= bean.data.goodScore;
        } else if (bean.data.goodComHours >= 0 && bean.data.goodEleHours >= 0) {
            isFinish = comHoursFinishPercent >= 100 && eleHoursFinishPercent >= 100;
        } else if (bean.data.goodComHours >= 0 && bean.data.goodEleHours <= -1) {
            isFinish = comHoursFinishPercent >= 100;
        } else {
            isFinish = eleHoursFinishPercent >= 100;
        }
        youxiuFragment.refreshCertificateView(bean.data, 2, isFinish ? 1 : 0, tbtpId, bean.data.goodCertId);
    }

    private void loadArchives() {
        requestHandle[0] = LorlevexApiRequests.getLearningArchives(tbtpId, new ZResponse<LorlevexArchivesReply>(LorlevexArchivesReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexArchivesReply lorlevexArchivesReply) {
                // Both binders read the same reply, and each looks up its own fragment.
                bindJieyeCert(lorlevexArchivesReply);
                bindYouxiuCert(lorlevexArchivesReply);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the server message is shown as a toast; neither fragment is
                // refreshed.
                ToastUtil.toastShort(msg);
            }
        });
    }

}
