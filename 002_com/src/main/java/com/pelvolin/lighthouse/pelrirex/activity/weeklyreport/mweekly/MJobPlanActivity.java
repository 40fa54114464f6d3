/*
 * Shows the paged work plan list of one weekly report and lets the user add, edit, delete or open
 * plans and record their completion. A pull refresh reloads from page 0, and load-more fetches the
 * page held in mPage. Row actions come back through the adapter's callbacks. Edits and deletes
 * call the server and then refresh the list, while recording completion opens
 * EditingCompletionActivity for a result that triggers a refresh. Request tags are kept so that
 * pending calls are cancelled when the screen is destroyed.
 */
package com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.mweekly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.TipsDialog;
import com.pelvolin.lighthouse.pelrirex.activity.WorkPlanDetailActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.weeklyreport.AppointMJobPlanAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.entity.AddJobPlanBody;
import com.pelvolin.lighthouse.pelrirex.http.entity.JobPlanReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklyCommonBody;
import com.pelvolin.lighthouse.pelrirex.widget.AddJobPlanDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * M周报-工作计划
 */
public class MJobPlanActivity extends BaseActivity implements View.OnClickListener {
    private TextView     tv_del_draft;
    private TextView     tv_save_draft;
    private TextView     tv_release_jobplan;
    private TextView     tv_release_weekly;
    private TextView     mTvAddJobPlan;
    private TextView     mTvCount;
    private ZRecyclerView zRecyclerView;
    private AppointMJobPlanAdapter mAdapter;
    private TextView mTvWeekTime;
    /**
     * Tags of in-flight requests: slot 0 holds the list request and slot 1 the latest add, edit or
     * delete. onDestroy cancels both.
     */
    private String[] requestTag = new String[2];
    /**
     * Zero-based page index for the next list request. A refresh resets it, and it advances after
     * each page that leaves more items to load.
     */
    private int mPage = 0;
    /**
     * Weekly report id from the "id" extra. It scopes the list request and is sent as temporaryId
     * for new plans.
     */
    private String  weeklyId;
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_m_jobplan);
        setToolbarTitle("工作计划");
        weeklyId = getIntent().getStringExtra("id");
        findView();
        setClick();
    }

    private void findView() {
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        tv_del_draft = (TextView) findViewById(R.id.tv_del_draft);
        tv_save_draft = (TextView) findViewById(R.id.tv_save_draft);
        tv_release_jobplan = (TextView) findViewById(R.id.tv_release_jobplan);
        tv_release_weekly = (TextView) findViewById(R.id.tv_release_weekly);
        mTvWeekTime = (TextView) findViewById(R.id.tv_time);
        mTvCount = findViewById(R.id.tv_count);
        zRecyclerView = findViewById(R.id.recyclerView);
        // The add button sits in a list header, so it scrolls with the plans.
        View headerView = LayoutInflater.from(this).inflate(R.layout.appoint_head_m_plan, null);
        mTvAddJobPlan = headerView.findViewById(R.id.tv_add_jobplan);
        zRecyclerView.addHeaderView(headerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<JobPlanReply.JobPlanBean>() {

            @Override
            public void onItemClick(View covertView, int position, JobPlanReply.JobPlanBean data) {
                Intent intent = new Intent(MJobPlanActivity.this, WorkPlanDetailActivity.class);
                intent.putExtra("id", data.id);
                startActivity(intent);
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging and re-enables load-more before it requests the first
                // page.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requesDatas(0);
            }

            @Override
            public void onLoadMore() {
                requesDatas(1);
            }
        });
        // Starts the first load once the listeners above are in place.
        zRecyclerView.refreshWithPull();
    }

    private void setClick() {
        mTvAddJobPlan.setOnClickListener(this);
        tv_del_draft.setOnClickListener(this);
        tv_save_draft.setOnClickListener(this);
        tv_release_jobplan.setOnClickListener(this);
        tv_release_weekly.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_jobplan:
                // The dialog stays open until the save succeeds, and addJobPlan dismisses it.
                AddJobPlanDialog.instance(MJobPlanActivity.this, "新增工作计划", new AddJobPlanDialog.Submit() {
                    @Override
                    public void okClick(String content, String person, AddJobPlanDialog dialog) {
                        AddJobPlanBody body = new AddJobPlanBody();
                        body.temporaryId = weeklyId;
                        body.content = content;
                        body.person = person;
                        addJobPlan(body, dialog);
                    }
                }).show();
                break;
            case R.id.tv_del_draft:
                break;
            case R.id.tv_save_draft:
                break;
            case R.id.tv_release_jobplan:
                break;
            case R.id.tv_release_weekly:
                // Publishing requires the checkbox. After confirmation, the weekly id is passed to
                // releaseWeekly.
                if (!checkBox.isChecked()) {
                    ToastUtil.toastLong("请勾选");
                } else {
                    TipsDialog.instance(MJobPlanActivity.this)
                            .setContent("是否确认发布?")
                            .setIngerface(new TipsDialog.OnClickIngerface() {
                                @Override
                                public void okClick() {
                                    WeeklyCommonBody body = new WeeklyCommonBody();
                                    body.weeklyId = weeklyId;
                                    releaseWeekly(body);
                                }
                            }).show();

                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used when opening EditingCompletionActivity, whose successful
        // save returns RESULT_OK, so the list is reloaded.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            zRecyclerView.refreshWithPull();
        }
    }

    /**
     * 获取数据
     */
    public void requesDatas(final int type) {
        // Requests page mPage with 20 items per page.
        requestTag[0] = PELRIREXApiMgr.getJobPlanList(mPage, 20, weeklyId, new ZResponse<JobPlanReply>(JobPlanReply.class) {

            @Override
            public void onSuccess(Response response, JobPlanReply resObj) {

                // An exception inside this block, such as from a reply without data, is caught and
                // leaves the paging state unchanged.
                try {
                    mTvWeekTime.setText(resObj.data.weekTime);
                    mTvCount.setText(resObj.data.weekWorkSize + "项");
                    setDataToRecyclerView(resObj.data.workPlanList, type == 0);
                    // Paging ends once the adapter is non-empty and holds at least totalelements
                    // items; otherwise the next load-more uses the following page. For example,
                    // with 45 items in total, pages 0, 1 and 2 bring the count to 20, 40 and 45.
                    // mPage moves to 1 and then 2, and after the third page no more is set.
                    if (mAdapter.getItemCount() >= resObj.totalelements && mAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure the adapter is still created and given null as data.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator for this request.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void setDataToRecyclerView(List<JobPlanReply.JobPlanBean> data, boolean isClear) {
        // The adapter is created on the first response and routes its row actions back to this
        // activity.
        if (mAdapter == null) {
            mAdapter = new AppointMJobPlanAdapter(new AppointMJobPlanAdapter.JobPlanInterface() {
                @Override
                public void editJobPlan(AddJobPlanBody bean, AddJobPlanDialog dialog) {
                    addJobPlan(bean, dialog);
                }

                @Override
                public void delJobPlan(String workPlanId) {
                    delPlan(workPlanId);
                }

                @Override
                public void editFinish(String id) {
                    Intent intent = new Intent(MJobPlanActivity.this, EditingCompletionActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("weeklyId", weeklyId);
                    // Request code 1000 matches the check in onActivityResult.
                    startActivityForResult(intent, 1000);
                }
            });
            zRecyclerView.setAdapter(mAdapter);
        }

        // The list is replaced when mPage is 0 (after a refresh) and appended to otherwise.
        if (mPage == 0) {
            mAdapter.setDatas(data);
        } else {
            mAdapter.addDatas(data);
        }
    }

    /**
     * Used both for new plans from the header dialog and for edits from list rows. On success the
     * dialog closes and a pull refresh reloads the list.
     */
    private void addJobPlan(AddJobPlanBody body, final AddJobPlanDialog dialog) {
        requestTag[1] = PELRIREXApiMgr.jobPlanSave(body, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "操作中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                dialog.dismiss();
                ToastUtil.toastLong("操作成功");
                zRecyclerView.refreshWithPull();
            }
        });
    }

    /**
     * Deletes a plan by id, then refreshes the list from the first page.
     */
    private void delPlan(String workPlanId) {
        requestTag[1] = PELRIREXApiMgr.delJobPlan(workPlanId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                ToastUtil.toastLong("删除成功");
                zRecyclerView.refreshWithPull();
            }
        });
    }

    private void releaseWeekly(WeeklyCommonBody body) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the list request and the most recent add, edit or delete request.
        ZHttp.cancelRequest(requestTag);
    }


}
