/*
 * Shows a learner's progress toward the excellent-student requirements of the class whose tbtpId
 * arrives in the Intent. The page covers elective hours, compulsory hours and a final exam score.
 * onCreate reads the id and initView looks up the views, then loadArchives fetches the archive
 * record and hands it to renderProgress. renderProgress hides each requirement whose target is -1
 * or below, turns hours into percentages capped at 100, and sets a pass or fail icon and
 * certificate state from whichever targets are present. The request id is kept in requestHolder so
 * onDestroy can cancel it, and the toolbar's right button opens a fixed notice dialog.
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

import okhttp3.Response;

import com.pelvolin.frame.util.ToastUtil;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

/**
 * 优秀学员进度
 */
public class LorlevexExcellentActvity extends BaseActivity implements View.OnClickListener {
    /**
     * Shown only when both the compulsory and the elective targets are present, since it separates
     * their two labels.
     */
    private TextView                     tvDouhao; //逗号
    private TextView                     tvXx1; //选修
    private TextView                     tvXx2; //选修
    private TextView                     tvXTotalTime;
    private LinearLayout                 llXx;
    private ProgressBar                  proXuanxiu;//选修进度
    private TextView                     tvProXx;//选修进度
    private TextView                     tvXxContent;//学习内容
    private TextView                     tvBx1;//必修
    private TextView                     tvBx2;//必修
    private TextView                     tvBTotalTime;
    private LinearLayout                 llBx;
    private ProgressBar                  proBixiu;//必修进度
    private TextView                     tvProBx;//必修进度
    private TextView                     tvBxContent;//学习内容
    private LinearLayout                 llExam;//考试成绩
    private TextView                     tvExam;//考试成绩
    private TextView                     tvExamScore;//考试成绩
    private LinearLayout llExamScore;
    private ImageView                    ivState;//状态
    private NetCertificateFragment       certificateFragment;
    /**
     * Read from the "tbtpId" Intent extra; it is passed both to the archive request and to every
     * showCertificate call.
     */
    private String                       tbtpId;

    /**
     * One-slot holder for the id returned by requestArchives, so onDestroy can cancel that
     * request.
     */
    private String[] requestHolder = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_youxiu);
        setToolbarTitle("优秀学员进度");
        setToolbarRightBtnText(" 参学须知");
        getToolBarRightBtn().setTextSize(15);
        setToolbarRightBtnCompoundDrawableLeft(R.drawable.icon_lorlevex_xz);
        // Must be read before initView, because initView ends by calling loadArchives, which sends
        // this id.
        tbtpId = getIntent().getStringExtra("tbtpId");
        initView();
    }

    private void initView() {

        TextView btnHelp = getView(R.id.btn_lorlevex_help);
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(btnHelp);
            }
        });
        hideHelpBtn(btnHelp);


        tvDouhao = getView(R.id.tv_douhao);

        tvXx1 = getView(R.id.tv_xx1);
        tvXx2 = getView(R.id.tv_xx2);
        tvXTotalTime = getView(R.id.tv_xtotalTime);
        llXx = getView(R.id.ll_xx);
        proXuanxiu = getView(R.id.pro_xuanxiu);
        tvProXx = getView(R.id.tv_proxx);
        tvXxContent = getView(R.id.tv_xx_content);

        tvBx1 = getView(R.id.tv_bx1);
        tvBx2 = getView(R.id.tv_bx2);
        tvBTotalTime = getView(R.id.tv_bTotalTime);
        llBx = getView(R.id.ll_bx);
        proBixiu = getView(R.id.pro_bixiu);
        tvProBx = getView(R.id.tv_probx);
        tvBxContent = getView(R.id.tv_bx_content);

        tvExamScore = getView(R.id.tv_exam_score);
        llExam = getView(R.id.ll_exam);
        tvExam = getView(R.id.tv_exam);
        ivState = getView(R.id.iv_state);
        llExamScore = (LinearLayout) getView(R.id.llExamScore);

        // Every branch at the end of renderProgress calls showCertificate on this fragment, so the
        // layout must contain it under R.id.tv_fragment.
        certificateFragment = (NetCertificateFragment) getSupportFragmentManager().i0(R.id.tv_fragment);

        // Called last, because the response callback writes into the views looked up above.
        loadArchives();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the archive request whose id loadArchives stored.
        RequestHelper.cancelRequests(requestHolder);
    }

    /**
     * 参学须知
     */
    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .b(false)
                .f("网上专题班结束后，班级内将不再记录学时。学员可以在班级中，继续学习未完成的课程，学时计入个人年度学时。")
                .j("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        // The style is applied after show(), once the dialog's views exist.
        DialogHelper.INSTANCE.applyStyle(dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void loadArchives() {
        // On success the reply goes straight to renderProgress; on error only the message is
        // toasted and the views keep their layout defaults.
        requestHolder[0] = LorlevexApiRequests.requestArchives(tbtpId, new ZResponse<LorlevexArchivesReply>(LorlevexArchivesReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexArchivesReply data) {
                renderProgress(data);
            }

            @Override
            public void onError(int error, String msg) {
                ToastUtil.toastShort(msg);
            }
        });
    }

    /**
     * A target of -1 or below means that requirement does not apply, and a target of exactly 0
     * counts as already complete. Both progress values start at -1, so a requirement that does not
     * apply never reads as 100% in the final checks.
     */
    private void renderProgress(LorlevexArchivesReply data) {
        double xxProgress = -1, bxProgress = -1;
        if (data.data.goodComHours <= -1 || data.data.goodEleHours <= -1) { //有一个不显示都不显示逗号
            tvDouhao.setVisibility(View.GONE);
        } else {
            tvDouhao.setVisibility(View.VISIBLE);
        }

        if (data.data.goodEleHours <= -1) { //不显示选修
            tvXx1.setVisibility(View.GONE);
            tvXx2.setVisibility(View.GONE);
            llXx.setVisibility(View.GONE);
        } else {
            tvXx1.setVisibility(View.VISIBLE);
            tvXx2.setVisibility(View.VISIBLE);
            llXx.setVisibility(View.VISIBLE);
            tvXTotalTime.setText(data.data.goodEleHours + "");
            // With a zero target there is nothing to divide by, so the requirement is shown as
            // fully done.
            if (data.data.goodEleHours <= 0) {
                proXuanxiu.setProgress(100);
                tvProXx.setText("100%");
                xxProgress = 100;
            } else {
                // The ratio from NumberUtils2.divide is scaled to a percent. For example, if it
                // returns 0.375 for 3 of 8 hours, the percent is 37.5 and the bar gets 37 after
                // the int cast.
                xxProgress = NumberUtils2.divide(data.data.eleHours, data.data.goodEleHours, 3) * 100;
                // Extra hours are capped: 12 of 8 hours gives 150, which is stored and shown as
                // 100.
                if (xxProgress > 100) {
                    xxProgress = 100;
                }
                proXuanxiu.setProgress((int) (xxProgress));
                tvProXx.setText(NumberUtils2.format(xxProgress) + "%");
            }
            tvXxContent.setText("已完成：" + data.data.eleHours + "" + "学时" + "（需完成：" + data.data.goodEleHours + "学时）");
        }

        if (data.data.goodComHours <= -1) { //不显示必修
            tvBx1.setVisibility(View.GONE);
            tvBx2.setVisibility(View.GONE);
            llBx.setVisibility(View.GONE);
        } else {
            // The compulsory section follows the same rules as the elective one, using comHours
            // against goodComHours.
            tvBTotalTime.setText(data.data.goodComHours + "");
            if (data.data.goodComHours <= 0) {
                proBixiu.setProgress(100);
                tvProBx.setText("100%");
                bxProgress = 100;
            } else {
                // For example, 10 of 20 compulsory hours gives 50; anything above 100 is cut back
                // to 100 below.
                bxProgress = NumberUtils2.divide(data.data.comHours, data.data.goodComHours, 3) * 100;
                if (bxProgress > 100) {
                    bxProgress = 100;
                }
                proBixiu.setProgress((int) bxProgress);
                tvProBx.setText(NumberUtils2.format(bxProgress) + "%");
            }
            tvBxContent.setText("已完成：" + data.data.comHours + "学时（需完成：" + data.data.goodComHours + "学时）");
        }


        // The exam rows are set only when a target score exists; otherwise they keep the
        // visibility the layout gave them.
        if (data.data.goodScore >= 0) {
            llExamScore.setVisibility(View.VISIBLE);
            tvExamScore.setText(data.data.goodScore + "");
            llExam.setVisibility(View.VISIBLE);
            tvExam.setText("结业考试:" + data.data.score + "分(需达到" + data.data.goodScore + "分)");
        }

        // The branches are tried in order and the first whose mix of present targets matches wins.
        // Each branch sets the yes or no icon and calls showCertificate with 1 when every present
        // requirement is met and 0 otherwise.
        if (data.data.goodScore >= 0 && data.data.goodComHours >= 0 && data.data.goodEleHours >= 0) { //3个都要有进度
            // An exam passes when the score reaches the target, so 80 against a target of 80
            // counts.
            if (bxProgress >= 100 && xxProgress >= 100 && data.data.score >= data.data.goodScore) {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                certificateFragment.showCertificate(data.data, 2, 1, tbtpId, data.data.goodCertId);
            } else {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                certificateFragment.showCertificate(data.data, 2, 0, tbtpId, data.data.goodCertId);
            }
        } else if (data.data.goodComHours >= 0 && data.data.goodEleHours <= -1 && data.data.goodScore >= 0) {//必修跟考试
            if (bxProgress >= 100 && data.data.score >= data.data.goodScore) {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                certificateFragment.showCertificate(data.data, 2, 1, tbtpId, data.data.goodCertId);
            } else {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                certificateFragment.showCertificate(data.data, 2, 0, tbtpId, data.data.goodCertId);
            }
        } else if (data.data.goodComHours <= -1 && data.data.goodEleHours >= 0 && data.data.goodScore >= 0) { //选修跟考试
            if (xxProgress >= 100 && data.data.score >= data.data.goodScore) {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                certificateFragment.showCertificate(data.data, 2, 1, tbtpId, data.data.goodCertId);
            } else {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                certificateFragment.showCertificate(data.data, 2, 0, tbtpId, data.data.goodCertId);
            }
        } else if (data.data.goodScore >= 0) {  //只有考试成绩
            if (data.data.score >= data.data.goodScore) {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                certificateFragment.showCertificate(data.data, 2, 1, tbtpId, data.data.goodCertId);
            } else {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                certificateFragment.showCertificate(data.data, 2, 0, tbtpId, data.data.goodCertId);
            }
        } else if ((data.data.goodComHours >= 0 && data.data.goodEleHours >= 0)) {//必修、选修
            if (bxProgress >= 100 && xxProgress >= 100) {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                certificateFragment.showCertificate(data.data, 2, 1, tbtpId, data.data.goodCertId);
            } else {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                certificateFragment.showCertificate(data.data, 2, 0, tbtpId, data.data.goodCertId);
            }
        } else if ((data.data.goodComHours >= 0 && data.data.goodEleHours <= -1)) {//只有必修
            if (bxProgress >= 100) {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                certificateFragment.showCertificate(data.data, 2, 1, tbtpId, data.data.goodCertId);
            } else {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                certificateFragment.showCertificate(data.data, 2, 0, tbtpId, data.data.goodCertId);
            }
        } else { //只有选修
            if (xxProgress >= 100) {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_yes);
                certificateFragment.showCertificate(data.data, 2, 1, tbtpId, data.data.goodCertId);
            } else {
                ivState.setImageResource(R.drawable.icon_lorlevex_good_no);
                certificateFragment.showCertificate(data.data, 2, 0, tbtpId, data.data.goodCertId);
            }
        }
    }
}
