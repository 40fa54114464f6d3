/*
 * Fetches one work plan by the id passed in the intent and fills a read-only detail screen with
 * it. initView binds all views and attaches the attachment adapter before loadPlanDetail runs,
 * because the response callback writes straight into those views. Text fields show "--" when the
 * server value is null or the literal string "null". The problem and solution sections show only
 * when discoverProblems is "1", and the attachment section shows only when the plan has at least
 * one attachment.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.WorkPlanBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadPicBean;

import java.util.List;

import okhttp3.Response;

import app.appoint.ui.AppointFileAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

public class WorkPlanDetailActivity extends BaseActivity {
    /**
     * Taken from the "id" intent extra in onCreate and sent unchanged to getWorkPlanDetail.
     */
    private String               planId;
    private TextView             planView;
    private TextView             principalView;
    private TextView             completionStatusView;
    private TextView             completionStatementView;
    private TextView             problemView;
    private TextView             problemFoundView;
    private TextView             solutionView;
    private TextView             remarksView;
    private LinearLayout         problemLayout;
    private LinearLayout         solutionLayout;
    private ViewGroup            filesLayout;
    private RecyclerView         filesRecyclerView;
    private AppointFileAdapter   attachmentAdapter;

    private void initView() {
        planView = getView(R.id.plan);
        principalView = getView(R.id.principal);
        completionStatusView = getView(R.id.completion);
        completionStatementView = getView(R.id.completiondec);
        problemView = getView(R.id.problem);
        problemFoundView = getView(R.id.problemfound);
        solutionView = getView(R.id.solution);
        remarksView = getView(R.id.marks);
        problemLayout = getView(R.id.fondlayout);
        solutionLayout = getView(R.id.solutionlayout);
        filesRecyclerView = getView(R.id.rcy_files);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        filesRecyclerView.setLayoutManager(ms);
        // Created and attached before any data arrives; the response only calls setDatas on it.
        attachmentAdapter = new AppointFileAdapter(false, this);
        filesRecyclerView.setAdapter(attachmentAdapter);
        filesLayout = getView(R.id.filesLayout);
        // Hidden by default and made visible only in the response when attachments exist, so a
        // plan with none leaves this section hidden.
        filesLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordplan_detail);
        setToolbarTitle("查看详情");// set title bar
        planId = getIntent().getStringExtra("id");
        initView();
        // Must follow initView, since the callback assumes every view field is already set.
        loadPlanDetail();
    }


    private void loadPlanDetail() {
        PelrirexApiRequests.getWorkPlanDetail(planId,

                new ZResponse<WorkPlanBean>(WorkPlanBean.class, this, "加载中...") {
                    @Override
                    public void onSuccess(Response call, WorkPlanBean response) {
                        WorkPlanBean.DataBean data = response.data;
                        // With no data object every view keeps its layout's default text and the
                        // attachment section stays hidden.
                        if (data != null) {
                            // Both Java null and the text "null" count as missing; for example
                            // content "null" shows "--" rather than the word null.
                            if (data.content == null || "null".equals(data.content)) {
                                planView.setText("--");
                            } else {
                                planView.setText(data.content);
                            }

                            if (data.person == null || "null".equals(data.person)) {
                                principalView.setText("--");
                            } else {
                                principalView.setText(data.person);
                            }

                            if (data.completionStatement == null || "null".equals(data.completionStatement)) {
                                completionStatementView.setText("--");
                            } else {
                                completionStatementView.setText(data.completionStatement);
                            }
                            // Unlike the other fields this one has no "--" fallback; whatever
                            // getCompletionStatus returns is shown as is.
                            completionStatusView.setText(data.getCompletionStatus());

                            // Three cases: null or empty shows "--" and hides both sections, "1"
                            // shows them and fills problems and solution, and any other value,
                            // such as "0", shows the other answer text and hides them.
                            if (TextUtils.isEmpty(data.discoverProblems)) {
                                problemView.setText("--");
                                problemLayout.setVisibility(View.GONE);
                                solutionLayout.setVisibility(View.GONE);
                            } else {
                                // discoverProblems is compared as text, so a value such as " 1" or
                                // "01" falls into the else branch.
                                if (data.discoverProblems.equals("1")) {
                                    problemView.setText("是");
                                    problemLayout.setVisibility(View.VISIBLE);
                                    solutionLayout.setVisibility(View.VISIBLE);
                                    if (data.problems == null || "null".equals(data.problems)) {
                                        problemFoundView.setText("--");
                                    } else {
                                        problemFoundView.setText(data.problems);
                                    }

                                    if (data.solution == null || "null".equals(data.solution)) {
                                        solutionView.setText("--");
                                    } else {
                                        solutionView.setText(data.solution);
                                    }
                                } else {
                                    problemView.setText("否");
                                    problemLayout.setVisibility(View.GONE);
                                    solutionLayout.setVisibility(View.GONE);
                                }
                            }

                            // Remarks follow the same null and "null" rule as the other text
                            // fields.
                            if (data.remarks == null || "null".equals(data.remarks)) {
                                remarksView.setText("--");
                            } else {
                                remarksView.setText(data.remarks);
                            }
                            List<PELRIREXUploadPicBean> pictures = data.appAttachments;
                           // An empty list is treated like null: setDatas is not called and the
                           // section stays hidden, so the adapter is left without data.
                           if (pictures != null && pictures.size() > 0) {
                                attachmentAdapter.setDatas(data.appAttachments);
                                filesLayout.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });
    }
}
