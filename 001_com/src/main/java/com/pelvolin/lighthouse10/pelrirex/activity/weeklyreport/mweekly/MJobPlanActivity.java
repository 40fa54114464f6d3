/*
 * Lists the work plan items of one weekly report page by page and lets the user open, add, delete
 * and complete them. The weekly id comes from the Intent; loadJobPlans asks for 20 items at the
 * shared page counter, and updateJobPlanList builds the adapter on first use, replacing its data
 * when page is 0 and appending otherwise. Adapter actions open EditingCompletionActivity with
 * request code 1000, post a new plan or delete one, and a successful add, delete or saved
 * completion calls jobPlanList.A() again. Request handles are kept in requests so onDestroy can
 * cancel them.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.weeklyreport.mweekly;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.http.RequestHelper;
import app.jobplan.JobPlanAdapter;
import com.pelvolin.frame.util.ToastUtil;
import appoint.dialog.AddJobPlanDialog;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.WorkPlanDetailActivity;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.AddJobPlanBody;
import com.pelvolin.lighthouse10.pelrirex.http.entity.JobPlanReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.WeeklyCommonBody;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import widget.ConfirmDialog2;

import okhttp3.Response;

import pelrirex.api.PelrirexApiRequests;

public class MJobPlanActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 复选框
	 */
	private CheckBox checkBox;

	/**
	 * 删除草稿
	 */
	private TextView deleteDraftText;
	/**
	 * 保存草稿
	 */
	private TextView saveDraftText;
	/**
	 * 发布工作计划
	 */
	private TextView releaseJobPlanText;
	/**
	 * 发布周报
	 */
	private TextView releaseWeeklyText;
	/**
	 * 加载全部时间
	 */
	private TextView timeText;
	/**
	 * 加载全部 数量
	 */
	private TextView countText;
	private ZRecyclerView jobPlanList;
	private TextView addJobPlanText;

	/**
	 * Created on the first load result, success or error, so it is null until then.
	 */
	private JobPlanAdapter adapter;

	/**
	 * 工作简报id
	 */
	private String weeklyId;


	/**
	 * Adds the inflated add-plan header and the empty view to the list, then registers item-click
	 * and refresh listeners before the final A() call.
	 */
	private void findView() {
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		deleteDraftText = (TextView) findViewById(R.id.tv_del_draft);
		saveDraftText = (TextView) findViewById(R.id.tv_save_draft);
		releaseJobPlanText = (TextView) findViewById(R.id.tv_release_jobplan);
		releaseWeeklyText = (TextView) findViewById(R.id.tv_release_weekly);
		timeText = (TextView) findViewById(R.id.tv_time);
		countText = (TextView) findViewById(R.id.tv_count);
		jobPlanList = (ZRecyclerView) findViewById(R.id.recyclerView);


		// The add-plan link lives in this header, so it is looked up on headView rather than on
		// the activity.
		View headView = LayoutInflater.from(this).inflate(R.layout.appoint_head_m_plan, null);
		addJobPlanText = (TextView) headView.findViewById(R.id.tv_add_jobplan);
		jobPlanList.p(headView);
		jobPlanList.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
		jobPlanList.setIsProceeConflict(true);

		jobPlanList.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<JobPlanReply.JobPlanBean>() {
			@Override
			public void onItemClick(View view, int position, final JobPlanReply.JobPlanBean jobPlanBean) {
				// 详情
				Intent i = new Intent(MJobPlanActivity.this, WorkPlanDetailActivity.class);
				i.putExtra("id", jobPlanBean.id);
				startActivity(i);
			}
		});

		jobPlanList.V(new ZRecyclerView.d_2() {
			@Override
			public void onRefresh() {
				// Resetting page makes the reply replace the list instead of appending, and the
				// query starts again from page 0.
				page = 0;
				jobPlanList.setNoMore(false);
				loadJobPlans(0);
			}

			@Override
			public void onLoadMore() {
				loadJobPlans(1);
			}

		});
		jobPlanList.A();

	}

	private void setClick() {
		addJobPlanText.setOnClickListener(this);
		deleteDraftText.setOnClickListener(this);
		saveDraftText.setOnClickListener(this);
		releaseJobPlanText.setOnClickListener(this);
		releaseWeeklyText.setOnClickListener(this);
	}

	/**
	 * Replace or append is decided by page: a reply while page is 0 replaces the list, a reply for
	 * page 2 appends to it.
	 */
	private void updateJobPlanList(List<JobPlanReply.JobPlanBean> datas, boolean isRefresh) {
		if (adapter == null) {
			adapter = new JobPlanAdapter(new JobPlanAdapter.JobPlanActionListener() {
				@Override
				public void onFinish(String planId) {
					// 完成
					Intent itten = new Intent(MJobPlanActivity.this, EditingCompletionActivity.class);
					itten.putExtra("id", planId);
					itten.putExtra("weeklyId", weeklyId);
					// Matched in onActivityResult; the editor returns RESULT_OK only after a
					// successful save.
					startActivityForResult(itten, 1000);
				}

				@Override
				public void onSubmit(AddJobPlanBody body, AddJobPlanDialog dialog) {
					postJobPlan(body, dialog);
				}

				@Override
				public void onDelete(String planId) {
					deleteJobPlan(planId);
				}
			});
			jobPlanList.setAdapter(adapter);

		}
		if (page == 0) {
			adapter.setDatas(datas);
		}
		else {
			adapter.addDatas(datas);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a saved completion reloads the list; backing out of the editor leaves it unchanged.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			jobPlanList.A();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.tv_add_jobplan:
				// 新增工作计划
				AddJobPlanDialog.newInstance(this, "新增工作计划", new AddJobPlanDialog.JobPlanListener() {
					@Override
					public void onConfirm(String content, String fzr, AddJobPlanDialog dialog) {
						AddJobPlanBody body = new AddJobPlanBody();
						// temporaryId ties the new plan to the current weekly report.
						body.temporaryId = weeklyId;
						body.content = content;
						body.person = fzr;
						postJobPlan(body, dialog);
					}
				}).show();
				break;

			case R.id.tv_del_draft:
				break;
			case R.id.tv_save_draft:
			case R.id.tv_release_jobplan:
				break;
			case R.id.tv_release_weekly:
				// Release needs the checkbox ticked and a confirmation; the body passed to
				// sendRelease carries only the weekly id.
				if (!checkBox.isChecked()) {
					ToastUtil.toastLong("请勾选");
					return;
				}
				ConfirmDialog2.create(this).setMessage("是否确认发布?").setOnConfirmListener(new ConfirmDialog2.ConfirmCallback() {
					@Override
					public void onConfirm() {
						WeeklyCommonBody body = new WeeklyCommonBody();
						body.weeklyId = weeklyId;
						sendRelease(body);
					}
				}).show();
				break;
		}
	}


	/**
	 * Slot 0 holds the latest list query, slot 1 the latest add or delete; a new add or delete
	 * overwrites slot 1, so onDestroy cancels only the most recent of each.
	 */
	private String[] requests = new String[2];
	/**
	 * Zero-based page to request next, advanced only after a load that may have more items.
	 */
	private int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appoint_m_jobplan);

		setToolbarTitle("工作计划");

		weeklyId = getIntent().getStringExtra("id");

		findView();
		setClick();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestHelper.cancelRequests(requests);
	}


	public void loadJobPlans(final int isLoadMode) {

		// Page size is fixed at 20.
		requests[0] = PelrirexApiRequests.queryJobPlanList(page, 20, weeklyId, new
				ZResponse<JobPlanReply>
						(JobPlanReply.class) {

					@Override
					public void onSuccess(Response response, JobPlanReply reply) {
						try {
							timeText.setText(reply.data.weekTime);
							countText.setText(reply.data.weekWorkSize + "项");
							updateJobPlanList(reply.data.workPlanList, isLoadMode == 0);
							// Paging stops once the adapter holds at least totalelements items,
							// though an empty adapter never sets no-more; otherwise page advances,
							// e.g. 20 of 45 loaded moves page from 0 to 1.
							if (adapter.getItemCount() >= reply.totalelements && adapter.getItemCount() != 0) {
								jobPlanList.setNoMore(true);
							}
							else {
								page++;
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(int id, String error) {
						super.onError(id, error);
						// On error, null data still goes through updateJobPlanList, so the adapter
						// gets created if this was the first load.
						updateJobPlanList(null, isLoadMode == 0);
					}

					@Override
					public void onFinished() {
						super.onFinished();
						jobPlanList.W();
					}
				});

	}

	/**
	 * 发送发布请求
	 */
	private void sendRelease(WeeklyCommonBody body) {
		// TODO: 未实现
	}

	/**
	 * 添加新工作
	 */
	private void postJobPlan(AddJobPlanBody body, final AddJobPlanDialog dialog) {
		// Slot 1 is shared with deleteJobPlan; on success the dialog that supplied the body, from
		// the header or the adapter, is dismissed and the list reloads.
		requests[1] = PelrirexApiRequests.addJobPlan(body, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class,
				MJobPlanActivity.this, "操作中...") {
			@Override
			public void onSuccess(Response response, BaseReplyBeanAppoint baseReplyBean) {
				dialog.dismiss();
				ToastUtil.toastLong("操作成功");
				jobPlanList.A();
			}
		});
	}

	/**
	 * 删除 新工作计划
	 */
	private void deleteJobPlan(String planId) {
		// Shares slot 1 with postJobPlan and reloads the list after a successful delete.
		requests[1] = PelrirexApiRequests.deleteJobPlan(planId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint
				.class, MJobPlanActivity.this, "删除中...") {
			@Override
			public void onSuccess(Response response, BaseReplyBeanAppoint baseReplyBean) {
				ToastUtil.toastLong("删除成功");
				jobPlanList.A();
			}
		});
	}
}
