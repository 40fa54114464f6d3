/*
 * Shows one rectification question, identified by the "id" extra, and refetches it on every
 * resume. A successful detail reply fills the type, content and measures views, and only then
 * requests the progress list. The progress reply fills the progress adapter and sets the update
 * button and edit text. Because of this chain, detailBean is already set whenever setProgressList
 * or applyProgressButton read detailBean.data.status. Taps on progress rows, the update button and
 * the toolbar right button open the report, progress-detail or edit screens, chosen by role and
 * status.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appoint.ui.MeasuresAdapter;
import app.appoint.ui.ProgressReportAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SuperviseProgressBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.ZDFPQuestionDetailBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

@ActivityParam(isShowToolBar = true)
public class ZDFPQuestionDetailActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView measuresView;
    MeasuresAdapter measuresAdapter;
    private RecyclerView progressView;
    private ProgressReportAdapter progressAdapter;
    private TextView progressUpdateButton;
    private TextView questionTypeView;
    private TextView questionView;
    /**
     * Slot 0 takes the value returned by the detail query and slot 1 the value from the progress
     * query; each reload overwrites both.
     */
    private String[] pendingCalls = new String[2];
    private String questionId;
    /**
     * Last detail reply, null until the first load succeeds; the toolbar handler, bindDetail, the
     * progress adapter and both click handlers read its data field.
     */
    private ZDFPQuestionDetailBean detailBean;
    List<String> measureList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_zdfp_question_detail);
        setToolbarTitle("问题详情");
        // The same id is sent to both queries and forwarded in the intents opened from this
        // screen.
        questionId = getIntent().getStringExtra("id");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that returning from the edit or report screens redraws fresh data;
        // each resume sends a new detail request, and that request then sends a new progress
        // request.
        loadDetail();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        Intent intent = new Intent();
        intent.putExtra("id", detailBean.data.id);
        intent.putExtra("vid", detailBean.data.villageId);
        intent.putExtra("isEdit", true);
        intent.setClass(mActivity, ZDFPQuestionAddActivity.class);
        startActivity(intent);
    }

    private void initView() {
        progressView = getView(R.id.rcl_progress);
        questionView = getView(R.id.tv_question);
        questionTypeView = getView(R.id.tv_question_type);
        measuresView = getView(R.id.recyclerView);
        progressUpdateButton = getView(R.id.tv_progress_update);
        progressUpdateButton.setOnClickListener(this);

        // Both managers turn off vertical scrolling so the lists do not scroll by themselves;
        // there are two instances because a RecyclerView layout manager can be attached to only
        // one view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        measuresView.setLayoutManager(linearLayoutManager1);
        measuresAdapter = new MeasuresAdapter();
        measuresView.setAdapter(measuresAdapter);
        progressView.setLayoutManager(linearLayoutManager);
        // The progress adapter is built later, in setProgressList, because its constructor needs
        // the question status from the detail reply.
        progressView.setAdapter(progressAdapter);
    }

    private void loadDetail() {
        pendingCalls[0] = PelrirexApiRequests.queryZdfpDetail(questionId, new ZResponse<ZDFPQuestionDetailBean>(ZDFPQuestionDetailBean.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, ZDFPQuestionDetailBean reply) {
                // A null reply still overwrites detailBean; binding and the progress request run
                // only for a non-null reply.
                detailBean = reply;
                if (detailBean != null) {
                    bindDetail();
                    loadSuperviseProgress();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void bindDetail() {
        // An empty type label is shown as "--".
        questionTypeView.setText(TextUtils.isEmpty(detailBean.data.questionType_dict) ? "--" : detailBean.data.questionType_dict);
        questionView.setText(detailBean.data.questionContent);
        // Both an empty string and the literal text "null" give an empty measures list; any other
        // value is parsed into strings by GsonUtil.stringToList.
        if (!TextUtils.isEmpty(detailBean.data.rectificationMeasures) && !"null".equals(detailBean.data.rectificationMeasures)) {
            measureList = GsonUtil.stringToList(detailBean.data.rectificationMeasures, String.class);
        } else {
            measureList = new ArrayList<>();
        }
        measuresAdapter.setDatas(measureList);
    }

    private void loadSuperviseProgress() {
        // Unlike the detail query, this response gets no activity or loading text; on error the
        // adapter is given null rows and the button logic is skipped.
        pendingCalls[1] = PelrirexApiRequests.queryZdfpProgressList(questionId, new ZResponse<SuperviseProgressBean>(SuperviseProgressBean.class) {
            @Override
            public void onSuccess(Response response, SuperviseProgressBean reply) {
                setProgressList(reply.datalist, true);
                applyProgressButton(reply.datalist);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                setProgressList(null, true);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void applyProgressButton(List<SuperviseProgressBean.DatalistBean> list) {
        // When the question status is FINISH, the edit text is not set and the button keeps its
        // current visibility. Village or first-secretary users otherwise get the edit button and a
        // visible update button. Other roles get the update button hidden.
        if (!"FINISH".equals(detailBean.data.status)) {
            if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
                setToolbarRightBtnText("编辑");
                for (SuperviseProgressBean.DatalistBean listBean : list) {
                    // A single row with progress "已完成" whose audit status is ING or FINISH hides
                    // the button and returns. The VISIBLE line is reached only when no row
                    // matches, including when the list is empty.
                    if ("已完成".equals(listBean.progress)
                            && !TextUtils.isEmpty(listBean.auditUnitStatus)
                            && (listBean.auditUnitStatus.equals("ING") || listBean.auditUnitStatus.equals("FINISH"))) {
                        progressUpdateButton.setVisibility(View.GONE);
                        return;
                    }
                }
                progressUpdateButton.setVisibility(View.VISIBLE);
            } else {
                progressUpdateButton.setVisibility(View.GONE);
            }
        }

    }

    public void setProgressList(List<SuperviseProgressBean.DatalistBean> lists, boolean isRefresh) {
        // Created once, with the status known at first call; later reloads reuse it, so the status
        // passed to the constructor is not updated.
        if (progressAdapter == null) {
            progressAdapter = new ProgressReportAdapter(detailBean.data.status);
            progressView.setAdapter(progressAdapter);
        }
        // Runs on every call and replaces the previous listener. For village or first-secretary
        // users, DRAFT or BACK rows open ProgressReportActivity, unless the question is FINISH.
        // All other cases open the progress-detail screen.
        progressAdapter.setOnItemClickListener((view, postion, itemObj) -> {
            if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
                if ("DRAFT".equals(itemObj.status) || "BACK".equals(itemObj.status)) {
                    if ("FINISH".equals(detailBean.data.status)) {
                        Intent intent = new Intent(ZDFPQuestionDetailActivity.this, ZDFPQProgressDetailActivity.class);
                        intent.putExtra("did", itemObj.id);
                        intent.putExtra("logid", itemObj.logid);
                        intent.putExtra("id", questionId);
                        intent.putExtra("auditUnitId", itemObj.auditUnitId);
                        if (itemObj.status.equals("ING")) {
                            intent.putExtra("status", itemObj.status);
                        }
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(ZDFPQuestionDetailActivity.this, ProgressReportActivity.class);
                    intent.putExtra("id", itemObj.id);
                    intent.putExtra("type", itemObj.status);
                    // Sends the button's current View visibility constant (VISIBLE or GONE) as an
                    // int.
                    intent.putExtra("isShowProgressUpdate", progressUpdateButton.getVisibility());
                    intent.putExtra("auditUnitId ", itemObj.auditUnitId);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(ZDFPQuestionDetailActivity.this, ZDFPQProgressDetailActivity.class);
                intent.putExtra("did", itemObj.id);
                intent.putExtra("logid", itemObj.logid);
                intent.putExtra("id", questionId);
                intent.putExtra("auditUnitId", itemObj.auditUnitId);
                if (itemObj.status.equals("ING")) {
                    intent.putExtra("status", itemObj.status);
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(ZDFPQuestionDetailActivity.this, ZDFPQProgressDetailActivity.class);
                intent.putExtra("did", itemObj.id);
                intent.putExtra("logid", itemObj.logid);
                intent.putExtra("id", questionId);
                intent.putExtra("auditUnitId", itemObj.auditUnitId);
                // Province users forward status when the row status is ING; other roles check
                // auditstate instead, but still forward the row status.
                if (PELRIREXModel.getInstance().isProvince()) {
                    if (itemObj.status != null && itemObj.status.equals("ING")) {
                        intent.putExtra("status", itemObj.status);
                    }
                } else {
                    if (itemObj.auditstate != null && itemObj.auditstate.equals("ING")) {
                        intent.putExtra("status", itemObj.status);
                    }
                }
                startActivity(intent);
            }
        });
        // Called with null from the progress error path.
        progressAdapter.setDatas(lists);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_progress_update:
                // Progress can only be reported after a question type is set. This opens the
                // report screen with the question id and an empty type, while row taps pass the
                // row id and row status.
                if (TextUtils.isEmpty(detailBean.data.questionType)) {
                    ToastUtil.toastLong("请先通过【编辑信息】按钮填写问题类型后再进行进度上报。");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(ZDFPQuestionDetailActivity.this, ProgressReportActivity.class);
                intent.putExtra("id", questionId);
                intent.putExtra("type", "");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
