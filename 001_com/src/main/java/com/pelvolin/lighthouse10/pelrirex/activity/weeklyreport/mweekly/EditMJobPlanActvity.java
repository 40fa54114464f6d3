/*
 * An Android screen for editing one weekly job-plan draft. It pages a list of plan items into a
 * ZRecyclerView and lets the user add, finish or delete items. It can also delete the whole draft,
 * or save or publish it. The draft id, week id and isAdd flag come from the launching Intent in
 * onCreate before the views are built, because findView reads isAdd and the date extra. Slot 0 of
 * requests holds the list load and slot 1 holds the latest change request; onDestroy hands both to
 * RequestHelper. A successful item change calls A() on the list, while saving, publishing or
 * deleting the draft sets RESULT_OK and closes the screen.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.weeklyreport.mweekly;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.AddJobPlanBody;
import com.pelvolin.lighthouse10.pelrirex.http.entity.JobPlanReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import appoint.dialog.AddJobPlanDialog;
import app.http.RequestHelper;
import app.jobplan.JobPlanAdapter;
import com.pelvolin.frame.util.ToastUtil;

import java.util.List;

import oa.ConfirmDialog2;

import okhttp3.Response;

public class EditMJobPlanActvity extends BaseActivity implements View.OnClickListener {

    private TextView  delDraftView;
    private TextView  saveDraftView;
    private TextView  releaseJobPlanView;
    private TextView  releaseWeeklyView;
    private TextView  addJobPlanView;
    private TextView  timeView;
    private TextView  countView;
    private ZRecyclerView recyclerView;

    private JobPlanAdapter adapter;

    /**
     * Slot 0 is the latest list-page request and slot 1 is the latest add, delete or save request,
     * so a new call in either group replaces the earlier handle.
     */
    private String requests[] = new String[2];
    /**
     * Zero-based page number sent to queryJobPlanAddList. It is reset to 0 on refresh and advanced
     * after each page that does not reach the total.
     */
    private int    pageIndex     = 0;
    private String jobPlanId;
    /**
     * Item total from the last successful page, kept as a string for saveOrUpdateWeekly; it stays
     * null until a page loads.
     */
    private String totalCount;
    private String weekId;
    /**
     * Comes from the "isAdd" extra; it hides the delete-draft button and is passed to
     * saveOrUpdateWeekly.
     */
    private boolean isAdd = false;
    private CheckBox checkBox;


    private void findView() {
        checkBox = findViewById(R.id.checkbox);
        delDraftView = findViewById(R.id.tv_del_draft);
        saveDraftView = findViewById(R.id.tv_save_draft);
        releaseJobPlanView = findViewById(R.id.tv_release_jobplan);
        releaseWeeklyView = findViewById(R.id.tv_release_weekly);

        timeView = findViewById(R.id.tv_time);
        countView = findViewById(R.id.tv_count);

        recyclerView = findViewById(R.id.recyclerView);

        // The add button sits in this header layout rather than the activity layout, so it must be
        // looked up on headView.
        View headView = LayoutInflater.from(this).inflate(R.layout.appoint_head_m_plan, null);
        addJobPlanView = headView.findViewById(R.id.tv_add_jobplan);
        timeView.setText(getIntent().getStringExtra("date"));

        // A new plan has no saved draft yet, so delete-draft is offered only when isAdd is false.
        if (isAdd) {
            delDraftView.setVisibility(View.GONE);
        } else {
            delDraftView.setVisibility(View.VISIBLE);
        }

        recyclerView.p(headView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);

        // Tapping a row opens MWorkPlanDetailActivity with that item's id.
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<JobPlanReply.JobPlanBean>() {
            @Override
            public void onItemClick(View view, int position, JobPlanReply.JobPlanBean data) {
                Intent intent = new Intent(EditMJobPlanActvity.this, MWorkPlanDetailActivity.class);
                intent.putExtra("id", data.id);
                startActivity(intent);
            }
        });

        // Refresh rewinds pageIndex to 0 and clears the no-more state before loading with flag 0.
        // Load-more keeps the current pageIndex, which the last successful page already advanced.
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadJobPlans(0);
            }

            @Override
            public void onLoadMore() {
                loadJobPlans(1);
            }
        });

        recyclerView.A();
    }

    private void setClick() {
        addJobPlanView.setOnClickListener(this);
        delDraftView.setOnClickListener(this);
        saveDraftView.setOnClickListener(this);
        releaseJobPlanView.setOnClickListener(this);
        releaseWeeklyView.setOnClickListener(this);
    }


    /**
     * 新建或更新工作计划
     */
    private void sendAddJobPlan(AddJobPlanBody body, final AddJobPlanDialog dialog) {
        // Used both by the header's add dialog and by the adapter's submit callback. The given
        // dialog is dismissed only in onSuccess here.
        requests[1] = PelrirexApiRequests.addJobPlan(body, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "操作中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint baseBean) {
                dialog.dismiss();
                ToastUtil.toastLong("操作成功");
                recyclerView.A();
            }
        });
    }


    /**
     * 删除新建的工作计划
     */
    private void deleteJobPlan(String id) {
        requests[1] = PelrirexApiRequests.deleteJobPlan(id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint bean) {
                ToastUtil.toastLong("删除成功");
                recyclerView.A();
            }
        });
    }

    /**
     * 删除草稿
     */
    private void deleteDraftRequest(String id) {
        // Deletes the whole draft given by jobPlanId, passing "true" as the second argument. On
        // success it reports RESULT_OK to the caller and closes.
        requests[1] = PelrirexApiRequests.deleteWeekly(id, "true", new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint bean) {
                EditMJobPlanActvity.this.setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 保存草稿/发布工作计划/发布周报
     */
    private void releaseJobPlan(String temporary) {
        // Sends the draft id, the totalCount from the last list load, weekId and isAdd, together
        // with the given temporary code. On success it reports RESULT_OK and closes, like
        // deleteDraftRequest.
        requests[1] = PelrirexApiRequests.saveOrUpdateWeekly(jobPlanId, temporary, totalCount, weekId, isAdd, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "发布中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint bean) {
                EditMJobPlanActvity.this.setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 加载工作计划
     */
    public void loadJobPlans(final int flag) {
        // Fetches page pageIndex at 20 items per page. flag is 0 for a refresh and 1 for
        // load-more.
        requests[0] = PelrirexApiRequests.queryJobPlanAddList(pageIndex, 20, jobPlanId, new ZResponse<JobPlanReply>(JobPlanReply.class) {
            @Override
            public void onSuccess(Response response, JobPlanReply reply) {
                try {
                    totalCount = "" + reply.totalelements;
                    countView.setText(reply.totalelements + "项");
                    showJobPlans(reply.datalist, flag == 0);
                    // Worked example with 45 items in total: after page 0 the adapter holds 20, so
                    // pageIndex becomes 1. After page 1 it holds 40, so pageIndex becomes 2. After
                    // page 2 it holds 45 ≥ 45, so setNoMore(true) is called and pageIndex stays 2.
                    if (adapter.getItemCount() >= reply.totalelements && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        pageIndex++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // On failure showJobPlans still runs with a null list, and it creates the adapter
                // if none exists yet.
                showJobPlans(null, flag == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    /**
     * Whether the list is replaced or appended to is decided by pageIndex, which onSuccess reads
     * before advancing it, so page 0 replaces the list and later pages are appended.
     */
    private void showJobPlans(List<JobPlanReply.JobPlanBean> datas, boolean isRefresh) {
        if (adapter == null) {
            // The adapter is created lazily on the first response, so its callbacks only exist
            // once a load has finished.
            adapter = new JobPlanAdapter(new JobPlanAdapter.JobPlanActionListener() {
                @Override
                public void onFinish(String id) {
                    Intent intent = new Intent(EditMJobPlanActvity.this, EditingCompletionActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("weeklyId", jobPlanId);
                    // Request code 1000 is matched in onActivityResult to run A() once the
                    // completion screen returns RESULT_OK.
                    startActivityForResult(intent, 1000);
                }

                @Override
                public void onSubmit(AddJobPlanBody data, AddJobPlanDialog dialog) {
                    // Ties a submitted item to the current draft before reusing the same add
                    // request.
                    data.temporaryId = jobPlanId;
                    sendAddJobPlan(data, dialog);
                }

                @Override
                public void onDelete(String id) {
                    deleteJobPlan(id);
                }
            });
            recyclerView.setAdapter(adapter);
        }

        // Page 0 replaces the adapter's items, and any later page adds to them.
        if (pageIndex == 0) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            recyclerView.A();
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.tv_add_jobplan) {
            AddJobPlanDialog.newInstance(EditMJobPlanActvity.this, "新增工作计划", new AddJobPlanDialog.JobPlanListener() {
                @Override
                public void onConfirm(String content, String person, AddJobPlanDialog dialog) {
                    AddJobPlanBody body = new AddJobPlanBody();
                    // Each new item is attached to the current draft through temporaryId.
                    body.temporaryId = jobPlanId;
                    body.content = content;
                    body.person = person;
                    sendAddJobPlan(body, dialog);
                }
            }).show();
        } else if (v.getId() == R.id.tv_del_draft) {
            ConfirmDialog2.create(this).setMessage("是否确定删除草稿?").setCallback(new ConfirmDialog2.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    deleteDraftRequest(jobPlanId);
                }
            }).show();
        } else if (v.getId() == R.id.tv_save_draft) {
            // Saving and both publish actions stop here with a toast until the acknowledgement
            // checkbox is ticked. Adding items and deleting the draft do not check it.
            if(!checkBox.isChecked()){
                ToastUtil.toastLong("请勾选已知晓“严禁通过系统发送、保存工作秘密和敏感事项”");
                return;
            }
            ConfirmDialog2.create(this).setMessage("是否确定存为草稿?").setCallback(new ConfirmDialog2.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Saving as a draft passes "1" as the temporary code.
                    releaseJobPlan("1");
                }
            }).show();
        } else if (v.getId() == R.id.tv_release_jobplan) {
            if(!checkBox.isChecked()){
                ToastUtil.toastLong("请勾选已知晓“严禁通过系统发送、保存工作秘密和敏感事项”");
                return;
            }
            ConfirmDialog2.create(this).setMessage("是否确认发布工作计划?").setCallback(new ConfirmDialog2.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Publishing the job plan passes "3".
                    releaseJobPlan("3");
                }
            }).show();
        } else if (v.getId() == R.id.tv_release_weekly) {
            if(!checkBox.isChecked()){
                ToastUtil.toastLong("请勾选已知晓“严禁通过系统发送、保存工作秘密和敏感事项”");
                return;
            }
            ConfirmDialog2.create(this).setMessage("是否确认发布?").setCallback(new ConfirmDialog2.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Publishing from the weekly button passes "2".
                    releaseJobPlan("2");
                }
            }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_m_edit_jobplan);
        setToolbarTitle("工作计划");
        // These extras must be read before findView and setClick, since findView uses isAdd and
        // the requests use jobPlanId and weekId.
        jobPlanId = getIntent().getStringExtra("id");
        weekId = getIntent().getStringExtra("weekId");
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        findView();
        setClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes both stored request handles to RequestHelper.cancelRequests when the screen is
        // destroyed.
        RequestHelper.cancelRequests(requests);
    }
}
