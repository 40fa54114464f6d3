/*
 * Shows one work plan as a read-only detail screen. onCreate reads the plan id from the "id"
 * intent extra, initView binds the views, and loadPlanDetail fetches the plan through
 * PelrirexApiRequests.getEditWorkPlanDetail. The success callback then fills each text field. A
 * missing value, either null or the literal text "null", is shown as "--". The problem and
 * solution rows and the attachment list appear only when the reply contains data for them.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.weeklyreport.mweekly;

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
import com.pelvolin.lighthouse10.pelrirex.http.entity.MWorkPlanBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadPicBean;

import java.util.List;

import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.appoint.ui.AppointFileAdapter;
import okhttp3.Response;

public class MWorkPlanDetailActivity extends BaseActivity {
    private TextView planView;
    private TextView principalView;
    private TextView completionView;
    private TextView completionDecView;
    private TextView problemView;
    private TextView problemFoundView;
    private TextView solutionView;
    private TextView marksView;
    /**
     * fondLayout and solutionLayout wrap the found-problem and solution rows, and their visibility
     * is set from discoverProblems in loadPlanDetail.
     */
    private LinearLayout fondLayout;
    private LinearLayout solutionLayout;
    private RecyclerView filesRecycler;
    private AppointFileAdapter fileAdapter;
    private ViewGroup filesLayout;
    /**
     * Taken from the "id" intent extra in onCreate and passed unchanged to the detail request;
     * nothing here checks it for null.
     */
    private String planId;

    private void initView() {
        planView = getView(R.id.plan);
        principalView = getView(R.id.principal);
        completionView = getView(R.id.completion);
        completionDecView = getView(R.id.completiondec);
        problemView = getView(R.id.problem);
        problemFoundView = getView(R.id.problemfound);
        solutionView = getView(R.id.solution);
        marksView = getView(R.id.marks);
        fondLayout = getView(R.id.fondlayout);
        solutionLayout = getView(R.id.solutionlayout);

        filesRecycler = (RecyclerView) getView(R.id.rcy_files);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        filesRecycler.setLayoutManager(layoutManager);
        fileAdapter = new AppointFileAdapter(false, this);
        filesRecycler.setAdapter(fileAdapter);
        filesLayout = (ViewGroup) getView(R.id.filesLayout);
        // The attachment container starts hidden, and loadPlanDetail shows it only when the plan
        // has at least one attachment.
        filesLayout.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordplan_detail);
        setToolbarTitle("查看详情");
        planId = getIntent().getStringExtra("id");
        // initView must run before loadPlanDetail because the success callback writes into the
        // views that initView binds.
        initView();
        loadPlanDetail();
    }

    private void loadPlanDetail() {
        // onSuccess only handles the reply's data; when bean.data is null, no view is touched and
        // each keeps its layout content.
        PelrirexApiRequests.getEditWorkPlanDetail(planId, new ZResponse<MWorkPlanBean>(MWorkPlanBean.class, this, "加载中...") {
            @Override
            public void onSuccess(Response call, MWorkPlanBean bean) {
                MWorkPlanBean.DataBean data = bean.data;
                if (data != null) {
                    // Every plain text field follows this rule: null or "null" shows "--", and any
                    // other value, including an empty string, is shown as it is.
                    if (data.content != null && !"null".equals(data.content)) {
                        planView.setText(data.content);
                    } else {
                        planView.setText("--");
                    }

                    if (data.person != null && !"null".equals(data.person)) {
                        principalView.setText(data.person);
                    } else {
                        principalView.setText("--");
                    }

                    if (data.completionStatement != null && !"null".equals(data.completionStatement)) {
                        completionDecView.setText(data.completionStatement);
                    } else {
                        completionDecView.setText("--");
                    }

                    // Here TextUtils.isEmpty also maps an empty string to "--". "1" selects the
                    // first label, and any other value, such as "0" or "2", selects the second.
                    if (!TextUtils.isEmpty(data.completionStatus) && !data.completionStatus.equals("null")) {
                        if (data.completionStatus.equals("1")) {
                            completionView.setText("已完成");
                        } else {
                            completionView.setText("未完成");
                        }
                    } else {
                        completionView.setText("--");
                    }
                    // There are three cases: empty or null hides both problem rows, "1" shows and
                    // fills them, and any other value, including the text "null", shows the second
                    // label and hides them.
                    if (TextUtils.isEmpty(data.discoverProblems)) {
                        problemView.setText("--");
                        fondLayout.setVisibility(View.GONE);
                        solutionLayout.setVisibility(View.GONE);
                    } else if (data.discoverProblems.equals("1")) {
                        problemView.setText("是");
                        fondLayout.setVisibility(View.VISIBLE);
                        solutionLayout.setVisibility(View.VISIBLE);
                        if (data.problems != null && !"null".equals(data.problems)) {
                            problemFoundView.setText(data.problems);
                        } else {
                            problemFoundView.setText("--");
                        }

                        if (data.solution != null && !"null".equals(data.solution)) {
                            solutionView.setText(data.solution);
                        } else {
                            solutionView.setText("--");
                        }

                    } else {
                        problemView.setText("否");
                        fondLayout.setVisibility(View.GONE);
                        solutionLayout.setVisibility(View.GONE);
                    }

                    if (data.remarks != null && !"null".equals(data.remarks)) {
                        marksView.setText(data.remarks);
                    } else {
                        marksView.setText("--");
                    }


                    List<PELRIREXUploadPicBean> workPlanBeans = data.appAttachments;
                    // A null or empty list leaves filesLayout as it is, which is hidden after
                    // initView.
                    if (workPlanBeans != null && workPlanBeans.size() > 0) {
                        fileAdapter.setDatas(data.appAttachments);
                        filesLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }
}
