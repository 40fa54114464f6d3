/*
 * Displays one work plan read-only. The "id" extra is fetched through editWorkPlanDetail and each
 * returned field is written to its text view. A null value and the literal string "null" are both
 * shown as "--". The problem-found and solution rows appear only when discoverProblems is "1", and
 * the attachment list stays hidden unless the response carries attachments.
 */
package com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.mweekly;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.MWorkPlanBean;

import okhttp3.Response;

public class MWorkPlanDetailActivity extends BaseActivity {
    private String planId;

    private TextView  plan;
    private TextView  principal;
    private TextView  completion;
    private TextView  completiondec;
    private TextView  problem;
    private TextView  problemfound;
    private TextView  solution;
    private TextView  marks;

    private LinearLayout fondlayout;
    private LinearLayout solutionlayout;
    private ViewGroup    filesLayout;
    private RecyclerView rcyFile;

    private AppointFileAdapter fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordplan_detail);
        setToolbarTitle("查看详情");
        // The plan id comes from the launching Intent and is sent unchanged with the detail
        // request; there is no other input to this screen.
        planId = getIntent().getStringExtra("id");

        initView();
        getData();
    }

    private void initView() {
        plan = (TextView) getView(R.id.plan);
        principal = (TextView) getView(R.id.principal);
        completion = (TextView) getView(R.id.completion);
        completiondec = (TextView) getView(R.id.completiondec);
        problem = (TextView) getView(R.id.problem);
        problemfound = (TextView) getView(R.id.problemfound);
        solution = (TextView) getView(R.id.solution);
        marks = (TextView) getView(R.id.marks);

        fondlayout = (LinearLayout) getView(R.id.fondlayout);
        solutionlayout = (LinearLayout) getView(R.id.solutionlayout);

        // Attachments are shown in a vertical list whose adapter is created empty here and filled
        // in getData.
        rcyFile = (RecyclerView) getView(R.id.rcy_files);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(manager);
        fileAdapter = new AppointFileAdapter(false, this);
        rcyFile.setAdapter(fileAdapter);
        filesLayout = (ViewGroup) getView(R.id.filesLayout);
        // The attachment section is hidden by default, and getData shows it only when attachments
        // arrive.
        filesLayout.setVisibility(View.GONE);
    }

    private void getData() {
        PELRIREXApiMgr.editWorkPlanDetail(planId, new ZResponse<MWorkPlanBean>(MWorkPlanBean.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, MWorkPlanBean resObj) {
                MWorkPlanBean.DataBean data = resObj.data;

                // With no data object, nothing is filled in and every view keeps its layout text.
                if (data != null) {
                    // Text fields are checked against both null and the string "null" so that
                    // neither reaches the screen; for example, a content of "null" shows "--".
                    if (data.content != null && !"null".equals(data.content)) {
                        plan.setText(data.content);
                    } else {
                        plan.setText("--");
                    }
                    if (data.person != null && !"null".equals(data.person)) {
                        principal.setText(data.person);
                    } else {
                        principal.setText("--");
                    }
                    if (data.completionStatement != null && !"null".equals(data.completionStatement)) {
                        completiondec.setText(data.completionStatement);
                    } else {
                        completiondec.setText("--");
                    }
                    // completionStatus "1" reads as done (已完成). Any other non-empty value except
                    // "null" reads as not done, and an empty or "null" value shows "--".
                    if (!TextUtils.isEmpty(data.completionStatus) && !data.completionStatus.equals("null")) {
                        if (data.completionStatus.equals("1")) {
                            completion.setText("已完成");
                        } else {
                            completion.setText("未完成");
                        }
                    } else {
                        completion.setText("--");
                    }
                    // An empty discoverProblems shows "--" and hides both follow-up rows. "1"
                    // shows the rows with their problem and solution text, and any other value
                    // shows "否" and hides them.
                    if (TextUtils.isEmpty(data.discoverProblems)) {
                        problem.setText("--");
                        fondlayout.setVisibility(View.GONE);
                        solutionlayout.setVisibility(View.GONE);
                    } else if (data.discoverProblems.equals("1")) {//有相关问题
                        problem.setText("是");
                        fondlayout.setVisibility(View.VISIBLE);
                        solutionlayout.setVisibility(View.VISIBLE);
                        if (data.problems != null && !"null".equals(data.problems)) {
                            problemfound.setText(data.problems);
                        } else {
                            problemfound.setText("--");
                        }
                        if (data.solution != null && !"null".equals(data.solution)) {
                            solution.setText(data.solution);
                        } else {
                            solution.setText("--");
                        }
                    } else {
                        problem.setText("否");
                        fondlayout.setVisibility(View.GONE);
                        solutionlayout.setVisibility(View.GONE);
                    }
                    if (data.remarks != null && !"null".equals(data.remarks)) {
                        marks.setText(data.remarks);
                    } else {
                        marks.setText("--");
                    }
                    // The attachments are set and the section is shown only for a non-empty list,
                    // so an empty or missing list leaves it hidden.
                    if (data.appAttachments != null && data.appAttachments.size() > 0) {
                        fileAdapter.setDatas(data.appAttachments);
                        filesLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
