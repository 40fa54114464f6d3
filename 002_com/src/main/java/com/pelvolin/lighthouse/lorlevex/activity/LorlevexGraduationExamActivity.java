/*
 * Shows a graduation exam's summary for the tbtpId passed in the intent, and opens the exam on
 * request. getData posts tbtpId and the user's ID-card hash, fills the name, remark, duration,
 * allowed and used attempts and top score, and keeps the reply in dataBean. beforeExam needs that
 * bean: it calls LorlevexApiMgr.beforeExam with its examId, and only on success opens the exam
 * screen. A result with request code 1000 and a true "exit" extra reloads the summary, and
 * onDestroy cancels the pending load.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassExamReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyExamReply;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 结业考试
 */
public class LorlevexGraduationExamActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "id" extra and sent both when loading the summary and when starting the exam.
     */
    private String tbtpId;
    private TextView tvName, tvDesc, tvTime, tvCanNum, tvYiNum, tvMaxScore;
    /**
     * Stays null until the summary loads. Until then beforeExam does nothing, so tapping start has
     * no effect.
     */
    private LorlevexClassExamReply.ClassExamInfo dataBean;
    private String[] requestTag = new String[1];
    private TextView helpBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_graduation_exam);
        setToolbarTitle("结业考试");
        tbtpId = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        tvName = getView(R.id.tv_name);
        tvDesc = getView(R.id.tv_desc);
        tvTime = getView(R.id.tv_time);
        tvCanNum = getView(R.id.tv_can_num);
        tvYiNum = getView(R.id.tv_yi_num);
        tvMaxScore = getView(R.id.tv_max_score);
        TextView tv_start_exam = getView(R.id.tv_start_exam);
        tv_start_exam.setOnClickListener(this);
        helpBtn = getView(R.id.btn_lorlevex_help);
        helpBtn.setOnClickListener(this);
        hideHelpBtn(helpBtn);

        getData();
    }

    private void getData() {

        Map<String, String> map = new HashMap<>();
        map.put("tbtpId", tbtpId);
        map.put("idCardHash", UserMgr.getIdCardHash());
        String url = HttpUrlLorlevex.GET_EXAM;
        // The response is built with this activity and a loading text, which ties a progress
        // display to the request.
        requestTag[0] = HttpHeaderUtil.postJson(url, map, new ZResponse<LorlevexClassExamReply>(LorlevexClassExamReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexClassExamReply resObj) {
                // Kept for beforeExam, which needs examId and name from the loaded summary.
                dataBean = resObj.data;
                tvName.setText(resObj.data.name);
                tvDesc.setText(resObj.data.remark);
                // Duration is shown in minutes. Allowed and used attempts are shown as counts.
                tvTime.setText(resObj.data.duration + "分钟");
                tvCanNum.setText(resObj.data.maxNum + "次");
                tvYiNum.setText(resObj.data.num + "次");
                tvMaxScore.setText(resObj.data.maxScore + "");
            }
        });
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /* 开始答题 */
    private void beforeExam() {
        if (dataBean == null) {
            return;
        }

        // The exam screen opens only after this call succeeds. On error its message is shown as a
        // toast and the user stays on the summary.
        LorlevexApiMgr.beforeExam(tbtpId, dataBean.examId, new ZResponse<LorlevexMyExamReply>(LorlevexMyExamReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexMyExamReply resObj) {

                // 第二步：获取试卷内容 跳转 再要带上 试卷ID
                LorlevexSkip.skipLorlevexExam(LorlevexGraduationExamActivity.this, tbtpId, dataBean.examId, dataBean.name, "jyks", "exam");
            }

            @Override
            public void onError(int error_code, String message) {
                ToastUtil.toastShort(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_exam:
                beforeExam();

                break;
            case R.id.btn_lorlevex_help:
                switchHelpBtn(helpBtn);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK is handled. A true "exit" extra reloads the
        // summary so the attempt counts and top score are current.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            boolean exit = data.getBooleanExtra("exit", false);
            if (exit)
                getData();
        }
    }
}
