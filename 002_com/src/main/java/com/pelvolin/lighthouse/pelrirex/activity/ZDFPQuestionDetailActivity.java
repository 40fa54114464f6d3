/*
 * Shows one question's detail: its type, its content, a list of measures and a list of progress
 * entries, all loaded by the id passed in the "id" extra. Each onResume loads the detail. Only
 * when the detail comes back non-null does it fill the text views and measures list and then
 * request the progress list. That order matters, because the progress adapter, the edit button
 * logic and the item click routing all read questionDetailBean.data.status. Depending on the
 * user's role and the statuses, a progress click opens either a progress detail screen or the
 * progress report screen, and the report button and toolbar "编辑" button are shown or hidden.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.MeasuresShowAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.ZDFPQuestionProgressAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseProgressBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.ZDFPQuestionDetailBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * des:扶贫问题详情
 */
@ActivityParam(isShowToolBar = true)
public class ZDFPQuestionDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Slot 0 holds the tag of the detail request and slot 1 the tag of the progress list request.
     */
    private String[] requestTag = new String[2];

    private String                    questionId;
    private ZDFPQuestionDetailBean    questionDetailBean;
    private RecyclerView              recyclerView;
    private RecyclerView              rProgress;
    private TextView                  tv_question; // 问题内容
    private TextView                  tv_question_type; // 问题类型
    private ZDFPQuestionProgressAdapter zdfpQuestionProgressAdapter;
    private TextView                  tv_progress_update; // 进度上报
    MeasuresShowAdapter         ShowAdapter;
    List<String> MeasuresList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zdfp_question_detail);
        setToolbarTitle("问题详情");
        // The question id is reused by both requests and passed on to the screens opened from
        // here.
        questionId = getIntent().getStringExtra("id");
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate reloads the detail and progress each time the
        // user comes back from the edit or report screens.
        requestSuperviseDetail();
    }
    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        Intent intent = new Intent();
        // Reads questionDetailBean.data, so the detail must already have loaded; the "编辑" text is
        // only set in ver, after both requests succeed.
        intent.putExtra("id", questionDetailBean.data.id);
        intent.putExtra("vid", questionDetailBean.data.villageId);

        // Sends the existing ids with isEdit=true to ZDFPQuestionAddActivity.
        intent.putExtra("isEdit", true);
        intent.setClass(mActivity, ZDFPQuestionAddActivity.class);
        startActivity(intent);
    }

    private void initView() {
        rProgress = (RecyclerView) getView(R.id.rcl_progress);
        tv_question = (TextView) getView(R.id.tv_question);
        tv_question_type = (TextView) getView(R.id.tv_question_type);
        recyclerView = (RecyclerView) getView(R.id.recyclerView);
        tv_progress_update = (TextView) getView(R.id.tv_progress_update);
        tv_progress_update.setOnClickListener(this);
        // Vertical scrolling is turned off for both lists, so neither list scrolls on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // 设置布局管理器
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager2);
        ShowAdapter =  new MeasuresShowAdapter();
        recyclerView.setAdapter(ShowAdapter);
        rProgress.setLayoutManager(linearLayoutManager);
        // The progress adapter is still null here; setDataToRecyclerView creates and sets it once
        // the question status is known.
        rProgress.setAdapter(zdfpQuestionProgressAdapter);
    }


    private void requestSuperviseDetail() {
        // The response carries the activity and a loading message. On success a null body is
        // ignored; otherwise the views are filled and the progress list request is chained, so
        // progress is never requested before the detail exists.
        requestTag[0] = PELRIREXApiMgr.zdpfDetail(questionId, new ZResponse<ZDFPQuestionDetailBean>(ZDFPQuestionDetailBean.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, ZDFPQuestionDetailBean resObj) {
                questionDetailBean = resObj;
                if (questionDetailBean != null) {
                    setDetailData();
                    requestProgressList();

                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);

            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    private void setDetailData() {
        // Shows "--" when the dictionary text of the question type is empty.
        tv_question_type.setText(TextUtils.isEmpty(questionDetailBean.data.questionType_dict) ? "--" : questionDetailBean.data.questionType_dict);
        tv_question.setText(questionDetailBean.data.questionContent);
        // The measures arrive as a JSON string list. Empty text and the literal "null" are
        // shown as an empty list.
        if (!TextUtils.isEmpty(questionDetailBean.data.rectificationMeasures) && !("null").equals(questionDetailBean.data.rectificationMeasures)){
        MeasuresList = GsonUtil.stringToList(questionDetailBean.data.rectificationMeasures,String.class);
        } else {
        MeasuresList = new ArrayList<>();
        }
        // Replaces the adapter's measures each load, so a reload after editing does not duplicate
        // entries.
        ShowAdapter.setDatas(MeasuresList);

    }

    /**
     * Sets the report button and toolbar from role and statuses. A FINISH question changes
     * nothing. For village or first secretary roles, "编辑" is shown, and the report button is
     * hidden as soon as any entry has progress "已完成" with auditUnitStatus ING or FINISH, otherwise
     * it is shown. For example, one entry {progress "已完成", auditUnitStatus "ING"} hides it. Every
     * other role gets the button hidden.
     */
    private void ver(List<SuperviseProgressBean.DatalistBean> datalist) {
        if ("FINISH".equals(questionDetailBean.data.status)) {
        } else if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            setToolbarRightBtnText("编辑");
            for (SuperviseProgressBean.DatalistBean bean : datalist) {
                if ("已完成".equals(bean.progress) && !TextUtils.isEmpty(bean.auditUnitStatus) && (bean.auditUnitStatus.equals("ING") || bean.auditUnitStatus.equals("FINISH"))) {
                    tv_progress_update.setVisibility(View.GONE);
                    return;
                }
            }
            tv_progress_update.setVisibility(View.VISIBLE);
        } else {
            tv_progress_update.setVisibility(View.GONE);
        }
    }


    /**
     * 请求列表
     */
    private void requestProgressList() {
        // This request shows no loading message. On error the list is set with null so the screen
        // still gets an adapter.
        requestTag[1] = PELRIREXApiMgr.zdfpProgressList(questionId, new ZResponse<SuperviseProgressBean>(SuperviseProgressBean.class) {
            @Override
            public void onSuccess(Response response, SuperviseProgressBean resObj) {
                setDataToRecyclerView(resObj.datalist, true);
                // ver runs after the list is set, so the report button's visibility is current
                // before any item click reads it.
                ver(resObj.datalist);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                setDataToRecyclerView(null, true);
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }


    /**
     * 设置数据到列表
     */
    public void setDataToRecyclerView(List<SuperviseProgressBean.DatalistBean> list, boolean isClear) {
        if (zdfpQuestionProgressAdapter == null) {
            // The adapter is built once with the status from the first load; later reloads reuse
            // it and keep that status.
            zdfpQuestionProgressAdapter = new ZDFPQuestionProgressAdapter(questionDetailBean.data.status);
            rProgress.setAdapter(zdfpQuestionProgressAdapter);
        }

        // The click listener is registered again on every load and replaces the earlier one.
        zdfpQuestionProgressAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SuperviseProgressBean.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, SuperviseProgressBean.DatalistBean data) {
                // Roles other than village and first secretary always open the progress detail
                // screen for review.
                if (!PELRIREXModel.getInstance().isVillage() && !PELRIREXModel.getInstance().isFirstSecretary()) {

                    // 审核
                    Intent intent = new Intent(ZDFPQuestionDetailActivity.this, ZDFPQProgressDetailActivity.class);
                    intent.putExtra("did", data.id);
                    intent.putExtra("logid", data.logid);
                    intent.putExtra("id", questionId);
                    intent.putExtra("auditUnitId",data.auditUnitId);
                    // The "status" extra is only added while an entry is under review. Province
                    // users need the entry's status to be ING; other reviewers need auditstate to
                    // be ING, and then the entry's status is sent.
                    if(PELRIREXModel.getInstance().isProvince()){
                        if(data.status != null && data.status.equals("ING")){
                            intent.putExtra("status", data.status);
                        }
                    }else if(data.auditstate != null && data.auditstate.equals("ING")){
                        intent.putExtra("status", data.status);
                    }
                    startActivity(intent);
                } else {
                    if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
                        // Grouped as (not DRAFT and not BACK) or question FINISH. For example, a
                        // DRAFT entry on an unfinished question opens the report screen to
                        // continue editing, while the same entry on a FINISH question opens the
                        // read-only detail.
                        if (!"DRAFT".equals(data.status) && !"BACK".equals(data.status) || "FINISH".equals(questionDetailBean.data.status)) {
                            Intent intent = new Intent(ZDFPQuestionDetailActivity.this, ZDFPQProgressDetailActivity.class);
                            intent.putExtra("did", data.id);
                            intent.putExtra("logid", data.logid);
                            intent.putExtra("id", questionId);
                            intent.putExtra("auditUnitId",data.auditUnitId);
                            if("ING".equals(data.status)){
                                intent.putExtra("status", data.status);
                            }
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(ZDFPQuestionDetailActivity.this, ProgressReportActivity.class);
                            intent.putExtra("id", data.id);
                            intent.putExtra("type", data.status);
                            // Passes the report button's current visibility constant (View.VISIBLE
                            // or View.GONE) rather than a boolean.
                            intent.putExtra("isShowProgressUpdate",tv_progress_update.getVisibility());
                            intent.putExtra("auditUnitId ",data.auditUnitId);
                            startActivity(intent);
                        }

                    }
                }
            }
        });
        zdfpQuestionProgressAdapter.setDatas(list);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 进度上报
            case R.id.tv_progress_update:
                // A progress report needs a question type, so it is blocked with a toast until the
                // type has been filled in through editing.
                if (TextUtils.isEmpty(questionDetailBean.data.questionType)) {
                    ToastUtil.toastLong("请先通过【编辑信息】按钮填写问题类型后再进行进度上报。");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, ProgressReportActivity.class);
                intent.putExtra("id", questionId);
                // The question id and an empty type start a new report; item clicks instead pass
                // an entry id and that entry's status.
                intent.putExtra("type", "");
                startActivity(intent);
                break;
        }
    }


}
