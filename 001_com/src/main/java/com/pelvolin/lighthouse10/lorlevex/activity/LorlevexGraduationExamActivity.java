/*
 * Shows a graduation exam's summary and starts the exam on request. onCreate reads the "id" extra,
 * and initView binds the labels and click handlers and then calls loadExam. loadExam fetches the
 * exam by that id and the user's id-card hash, fills the labels and keeps the data in examInfo.
 * The start button does nothing until examInfo is set; after that it requests pre-exam info and,
 * on success, opens the answer screen with the exam's id and name. A matching activity result runs
 * loadExam again to refresh the counts.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexClassExamReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyExamReply;

import app.launch.UserSession;

import java.util.HashMap;
import java.util.Map;

import api3.LorlevexApiRequests;

import api3.LorlevexNavigator;

import okhttp3.Response;

import com.pelvolin.frame.http.response.ZResponse;

import app.http.RequestHelper;

import com.pelvolin.frame.util.ToastUtil;

public class LorlevexGraduationExamActivity extends BaseActivity implements View.OnClickListener {
    private String graduationId;

    private TextView               nameView;
    private TextView               remarkView;
    private TextView               durationView;
    private TextView               canNumView;
    private TextView               passedCountView;
    private TextView               maxScoreView;
    private TextView               helpButton;
    /**
     * Null until loadExam succeeds; startExam needs it for examId and name.
     */
    private LorlevexClassExamReply.ClassExamInfo examInfo;
    /**
     * One slot, for the exam-info request, cancelled in onDestroy.
     */
    private String[]               httpCalls = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_graduation_exam);
        setToolbarTitle("结业考试");
        graduationId = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        nameView = (TextView) getView(R.id.tv_name);
        remarkView = (TextView) getView(R.id.tv_desc);
        durationView = (TextView) getView(R.id.tv_time);
        canNumView = (TextView) getView(R.id.tv_can_num);
        passedCountView = (TextView) getView(R.id.tv_yi_num);
        maxScoreView = (TextView) getView(R.id.tv_max_score);
        ((TextView) getView(R.id.tv_start_exam)).setOnClickListener(this);
        helpButton = (TextView) getView(R.id.btn_lorlevex_help);
        helpButton.setOnClickListener(this);
        // The help button is passed to hideHelpBtn here and to switchHelpBtn on each click.
        hideHelpBtn(helpButton);
        loadExam();
    }

    private void loadExam() {
        Map<String, String> params = new HashMap<>();
        params.put("tbtpId", graduationId);
        params.put("idCardHash", UserSession.getIdCardHash());

        String url = HttpUrlLorlevex.GET_EXAM;
        // Only onSuccess is overridden, so errors go to the base ZResponse handling.
        httpCalls[0] = HttpHeaderUtil.postJson(url, params, new ZResponse<LorlevexClassExamReply>(LorlevexClassExamReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexClassExamReply reply) {
                examInfo = reply.data;
                nameView.setText(reply.data.name);
                remarkView.setText(reply.data.remark);
                // Duration is shown in minutes; maxNum and num are shown as attempt counts with
                // the 次 suffix.
                durationView.setText(reply.data.duration + "分钟");
                canNumView.setText(reply.data.maxNum + "次");
                passedCountView.setText(reply.data.num + "次");
                maxScoreView.setText(reply.data.maxScore + "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the result is OK, the request code is 1000 and the "exit" extra is
        // true; any other result leaves the shown data as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                if (data.getBooleanExtra("exit", false)) {
                    loadExam();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_exam) {
            startExam();
        } else if (id == R.id.btn_lorlevex_help) {
            switchHelpBtn(helpButton);
        }
    }

    private void startExam() {
        if (examInfo == null) {
            return;
        }
        // Uses the examId from the loaded examInfo. On error the server message is toasted and no
        // screen opens.
        LorlevexApiRequests.getBeforeExamInfo(graduationId, examInfo.examId, new ZResponse<LorlevexMyExamReply>(LorlevexMyExamReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexMyExamReply reply) {
                // Passes the graduation id, exam id and name along with the literal keys "jyks"
                // and "exam".
                LorlevexNavigator.startAnswer(LorlevexGraduationExamActivity.this, graduationId, examInfo.examId, examInfo.name, "jyks", "exam");
            }

            @Override
            public void onError(int id, String msg) {
                ToastUtil.toastShort(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(httpCalls);
        super.onDestroy();
    }
}
