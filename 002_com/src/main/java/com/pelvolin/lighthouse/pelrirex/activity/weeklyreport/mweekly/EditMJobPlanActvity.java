/*
 * Shows the job plans attached to one weekly report as a paged list and lets the user add, edit
 * and delete plans, then save the report as a draft, publish it, or delete the draft. Intent
 * extras set weeklyId, weekId and isAdd, and the UI setup reads them. The list loads 20 items a
 * page through requesDatas, with mPage shared between the request and the adapter fill step. Every
 * plan change refreshes the list with a pull. Saving, publishing or deleting the draft sets
 * RESULT_OK and closes the screen.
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
import com.pelvolin.lighthouse.pelrirex.adapter.weeklyreport.AppointMJobPlanAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.entity.AddJobPlanBody;
import com.pelvolin.lighthouse.pelrirex.http.entity.JobPlanReply;
import com.pelvolin.lighthouse.pelrirex.widget.AddJobPlanDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 编辑工作计划
 */

public class EditMJobPlanActvity extends BaseActivity implements View.OnClickListener {


    private TextView tv_del_draft;
    private TextView tv_save_draft;
    private TextView tv_release_jobplan;
    private TextView tv_release_weekly;


    private TextView mTvCount;
    private TextView mTvWeekTime;
    private ZRecyclerView                 zRecyclerView;
    private AppointMJobPlanAdapter        mAdapter;
    /**
     * Slot 0 holds the tag of the list request. Slot 1 holds the tag of the most recent save,
     * delete or publish call, so a newer call replaces the older tag. onDestroy cancels whatever
     * tags are held.
     */
    private String[]                      requestTag   = new String[2];
    /**
     * Zero-based page index sent to the server; it is reset to 0 on refresh and advanced only
     * after a successful page that leaves more to load.
     */
    private int                           mPage        = 0;
    private TextView                      mTvAddJobPlan;
    private CheckBox checkBox;
    private String weeklyId;
    /**
     * Total plan count from the last successful list response, kept as a string and sent along
     * when the report is saved or published.
     */
    private String workPlanCount;
    private String weekId;
    /**
     * True hides the delete-draft button, and the value is also passed to saveWeekly.
     */
    private boolean isAdd = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_m_edit_jobplan);
        setToolbarTitle("工作计划");
        weeklyId = getIntent().getStringExtra("id");
        weekId = getIntent().getStringExtra("weekId");
        // The extras must be read before findView, because findView uses isAdd and weeklyId.
        isAdd = getIntent().getBooleanExtra("isAdd", false);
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
        mTvCount = (TextView) findViewById(R.id.tv_count);
        zRecyclerView = (ZRecyclerView) findViewById(R.id.recyclerView);

        //头部
        View headView = LayoutInflater.from(this).inflate(R.layout.appoint_head_m_plan, null);
        mTvAddJobPlan = (TextView) headView.findViewById(R.id.tv_add_jobplan);

        mTvWeekTime.setText(getIntent().getStringExtra("date"));

        if (isAdd) {
            tv_del_draft.setVisibility(View.GONE);
        } else {
            tv_del_draft.setVisibility(View.VISIBLE);
        }

        zRecyclerView.addHeaderView(headView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<JobPlanReply.JobPlanBean>() {
            @Override
            public void onItemClick(View covertView, int position, JobPlanReply.JobPlanBean data) {
                Intent intent = new Intent(mActivity, MWorkPlanDetailActivity.class);
                intent.putExtra("id", data.id);
                mActivity.startActivity(intent);
            }
        });
        // A refresh resets paging and clears the no-more flag before loading page 0. A load-more
        // request asks for whatever page mPage currently points to.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requesDatas(0);
            }

            @Override
            public void onLoadMore() {
                requesDatas(1);
            }
        });

        // The pull listener is registered before this call, so the pull-refresh started here
        // reaches onRefresh and loads the first page.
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
        int id = v.getId();
        // A new plan and an edited plan, from the adapter callback, both go through addJobPlan
        // with temporaryId set to this report's id.
        if (id == R.id.tv_add_jobplan) {
            AddJobPlanDialog.instance(mActivity, "新增工作计划", new AddJobPlanDialog.Submit() {
                @Override
                public void okClick(String content, String name, AddJobPlanDialog dialog) {
                    AddJobPlanBody jobPlanBody = new AddJobPlanBody();
                    jobPlanBody.temporaryId = weeklyId;
                    jobPlanBody.content = content;
                    jobPlanBody.person = name;
                    addJobPlan(jobPlanBody, dialog);
                }
            }).show();
        } else if (id == R.id.tv_del_draft) {
            TipsDialog.instance(mActivity).setContent("是否确定删除草稿?").setIngerface(new TipsDialog.OnClickIngerface() {
                @Override
                public void okClick() {
                    delWeekly(weeklyId);
                }
            }).show();
        } else if (id == R.id.tv_save_draft) {
            if (!checkBox.isChecked()) {
                ToastUtil.toastLong("请勾选已知晓“严禁通过系统发送、保存工作秘密和敏感事项”");
                return;
            }
            TipsDialog.instance(mActivity).setContent("是否确定存为草稿?").setIngerface(new TipsDialog.OnClickIngerface() {
                @Override
                public void okClick() {
                    releaseWeekly("1");
                }
            }).show();
        } else if (id == R.id.tv_release_jobplan) {
            if (!checkBox.isChecked()) {
                ToastUtil.toastLong("请勾选已知晓“严禁通过系统发送、保存工作秘密和敏感事项”");
                return;
            }
            TipsDialog.instance(mActivity).setContent("是否确认发布工作计划?").setIngerface(new TipsDialog.OnClickIngerface() {
                @Override
                public void okClick() {
                    releaseWeekly("3");
                }
            }).show();
        } else if (id == R.id.tv_release_weekly) {
            if (!checkBox.isChecked()) {
                ToastUtil.toastLong("请勾选已知晓“严禁通过系统发送、保存工作秘密和敏感事项”");
                return;
            }
            TipsDialog.instance(mActivity).setContent("是否确认发布?").setIngerface(new TipsDialog.OnClickIngerface() {
                @Override
                public void okClick() {
                    releaseWeekly("2");
                }
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1000 matches the one used in editFinish, so returning from the completion
        // editor with RESULT_OK reloads the list.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            zRecyclerView.refreshWithPull();
        }
    }

    /**
     * 获取工作计划列表
     */
    public void requesDatas(final int type) {
        // mPage is read when the request is sent and is still unchanged when the response is
        // handled, so setDataToRecyclerView can use it to choose between replacing and appending.
        requestTag[0] = PELRIREXApiMgr.getJobPlanListAdd(mPage, 20, weeklyId, new ZResponse<JobPlanReply>(JobPlanReply.class) {
            @Override
            public void onSuccess(Response response, JobPlanReply resObj) {
                try {
                    workPlanCount = resObj.totalelements + "";
                    mTvCount.setText(resObj.totalelements + "项");
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // Example: with totalelements 45, page 0 fills 20 items and page 1 fills 40,
                    // so mPage advances each time. Page 2 brings the count to 45, and no-more is
                    // set. With 0 results the non-zero check keeps no-more off, and mPage still
                    // advances.
                    if (mAdapter.getItemCount() >= resObj.totalelements && mAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);    //设置已经加载全所有数据;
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
                // On failure a null list still goes through setDataToRecyclerView, so the adapter
                // is created even when the first request fails.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // This runs after success or error and ends the refresh or load-more indicator
                // either way.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void setDataToRecyclerView(List<JobPlanReply.JobPlanBean> datas, boolean isRefresh) {
        // The adapter is created on the first response only, and its callbacks route row actions
        // back to this activity's request methods.
        if (mAdapter == null) {
            mAdapter = new AppointMJobPlanAdapter(new AppointMJobPlanAdapter.JobPlanInterface() {
                @Override
                public void editJobPlan(AddJobPlanBody jobPlanBody, AddJobPlanDialog dialog) {
                    jobPlanBody.temporaryId = weeklyId;
                    addJobPlan(jobPlanBody, dialog);

                }

                @Override
                public void delJobPlan(String workPlanId) {
                    delPlan(workPlanId);
                }

                @Override
                public void editFinish(String Id) {
                    Intent intent = new Intent(mActivity, EditingCompletionActivity.class);
                    intent.putExtra("id", Id);
                    intent.putExtra("weeklyId", weeklyId);
                    mActivity.startActivityForResult(intent, 1000);
                }
            });
            zRecyclerView.setAdapter(mAdapter);
        }
        // A page index of 0 replaces the list contents; any later page is appended.
        if (mPage == 0) {
            mAdapter.setDatas(datas);
        } else {
            mAdapter.addDatas(datas);
        }

    }

    /**
     * 新增或编辑工作计划
     */
    private void addJobPlan(AddJobPlanBody jobPlanBody, final AddJobPlanDialog dialog) {
        // The dialog is dismissed only on success, so after a failed save it stays open with the
        // entered text.
        requestTag[1] = PELRIREXApiMgr.jobPlanSave(jobPlanBody, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "操作中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                dialog.dismiss();
                ToastUtil.toastLong("操作成功");
                zRecyclerView.refreshWithPull();
            }
        });
    }

    /**
     * 删除工作计划
     */
    private void delPlan(String workPlanId) {
        // On success the list is reloaded from page 0 rather than the deleted row being removed
        // locally.
        requestTag[1] = PELRIREXApiMgr.delJobPlan(workPlanId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                ToastUtil.toastLong("删除成功");
                zRecyclerView.refreshWithPull();
            }
        });
    }

    /**
     * 发布周报与工作计划
     *
     * @param status （存为草稿 传1  工作计划上报 传3  周报发布  传2 ）
     */
    private void releaseWeekly(String status) {
        // The three buttons send "1" for save draft, "3" for publish job plan and "2" for publish.
        // Each sends the same weeklyId, workPlanCount, weekId and isAdd.
        requestTag[1] = PELRIREXApiMgr.saveWeekly(weeklyId, status, workPlanCount, weekId, isAdd, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "发布中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 删除草稿
     */
    private void delWeekly(final String weeklyId) {
        // On success the result is RESULT_OK and the activity closes, the same as after a save or
        // publish.
        requestTag[1] = PELRIREXApiMgr.delWeekly(weeklyId, "true",
                new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending list requests and the latest action request are cancelled when the activity is
        // destroyed.
        ZHttp.cancelRequest(requestTag);
    }
}
