/*
 * Shows the details of one work plan fetched by the "id" extra. onCreate binds all views in
 * initView before getData, because the response callback writes straight into those fields. Each
 * text field falls back to "--" when its value is null or the literal string "null". The
 * found-problem and solution rows are shown only when discoverProblems is "1", and the attachment
 * section only when the plan has attachments.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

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
import com.pelvolin.lighthouse10.pelrirex.http.entity.WorkPlanBean;

import okhttp3.Response;

public class WorkPlanDetailActivity extends BaseActivity {

    /**
     * Plan id from the intent; if the extra is missing it is null and is still passed to
     * WorkPlanDetail.
     */
    private String id_2;
    private TextView plan;
    private TextView principal;
    private TextView completion;
    private TextView completiondec;
    private TextView problem;
    private TextView problemfound;
    private TextView solution;
    private TextView marks;
    private ViewGroup layout_2;

    private RecyclerView rcyFile;

    private AppointFileAdapter fileAdapter;

    private LinearLayout fondlayout;
    private LinearLayout solutionlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordplan_detail);
        setToolbarTitle("查看详情");
        id_2 = getIntent().getStringExtra("id");
        initView();
        getData();
    }

    private void initView() {
        plan = getView(R.id.plan);
        principal = getView(R.id.principal);
        completion = getView(R.id.completion);
        completiondec = getView(R.id.completiondec);
        problem = getView(R.id.problem);
        problemfound = getView(R.id.problemfound);
        solution = getView(R.id.solution);
        marks = getView(R.id.marks);
        fondlayout = getView(R.id.fondlayout);
        solutionlayout = getView(R.id.solutionlayout);


        //文件列表
        rcyFile = getView(R.id.rcy_files);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(manager);
        fileAdapter = new AppointFileAdapter(false, this);
        rcyFile.setAdapter(fileAdapter);
        layout_2 = getView(R.id.filesLayout);
        // Hidden up front, so the attachment block stays hidden unless the response has at least
        // one attachment.
        layout_2.setVisibility(View.GONE);
    }

    private void getData() {
        // Besides the result class, the ZResponse is given this activity and a loading message.
        PELRIREXApiMgr.WorkPlanDetail(id_2, new ZResponse<WorkPlanBean>(WorkPlanBean.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, WorkPlanBean resObj) {
                WorkPlanBean.DataBean dataBean = resObj.data;
                // With no data object, every view keeps whatever the layout defines and nothing is
                // filled.
                if (dataBean != null) {
                    // Only null and the literal text "null" count as missing here; an empty string
                    // passes the check and is shown as blank.
                    if (dataBean.content != null && !"null".equals(dataBean.content)) {
                        plan.setText(dataBean.content);
                    } else {
                        plan.setText("--");
                    }
                    if (dataBean.person != null && !"null".equals(dataBean.person)) {
                        principal.setText(dataBean.person);
                    } else {
                        principal.setText("--");
                    }

                    if (dataBean.completionStatement != null && !"null".equals(dataBean.completionStatement)) {
                        completiondec.setText(dataBean.completionStatement);
                    } else {
                        completiondec.setText("--");
                    }

                    // The status text comes from getCompletionStatus on the bean, and no "--"
                    // fallback is applied here.
                    completion.setText(dataBean.getCompletionStatus());

                    // Three cases: null or empty shows "--", "1" shows "是" and reveals the problem
                    // and solution rows, and any other value shows "否" with both rows hidden.
                    if (TextUtils.isEmpty(dataBean.discoverProblems)) {
                        problem.setText("--");
                        fondlayout.setVisibility(View.GONE);
                        solutionlayout.setVisibility(View.GONE);
                    } else if (dataBean.discoverProblems.equals("1")) {
                        problem.setText("是");
                        fondlayout.setVisibility(View.VISIBLE);
                        solutionlayout.setVisibility(View.VISIBLE);
                        // These two fields are filled only in the "1" branch; in the other
                        // branches they keep their layout text, but their rows are hidden.
                        if (dataBean.problems != null && !"null".equals(dataBean.problems)) {
                            problemfound.setText(dataBean.problems);
                        } else {
                            problemfound.setText("--");
                        }
                        if (dataBean.solution != null && !"null".equals(dataBean.solution)) {
                            solution.setText(dataBean.solution);
                        } else {
                            solution.setText("--");
                        }
                    } else {
                        problem.setText("否");
                        fondlayout.setVisibility(View.GONE);
                        solutionlayout.setVisibility(View.GONE);
                    }

                    if (dataBean.remarks != null && !"null".equals(dataBean.remarks)) {
                        marks.setText(dataBean.remarks);
                    } else {
                        marks.setText("--");
                    }

                    //附件
                    if (dataBean.appAttachments != null && dataBean.appAttachments.size() > 0) {
                        // A null or empty attachment list leaves the section hidden, as set in
                        // initView.
                        fileAdapter.setDatas(dataBean.appAttachments);
                        layout_2.setVisibility(View.VISIBLE);

                    }

                }
            }
        });
    }
}
