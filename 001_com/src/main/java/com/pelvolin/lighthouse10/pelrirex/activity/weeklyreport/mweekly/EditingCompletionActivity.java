/*
 * Lets the user record how one weekly work plan item went: finished or not, a statement, whether
 * problems were found with their solution, remarks and attachments. onCreate reads the plan id and
 * weekly id from the Intent, builds the views, wires the listeners and calls loadPlan, which fills
 * the form from the server and stores the reply in planData. Files chosen in the picker come back
 * through onActivityResult and are added to the attachment adapter as local paths. On submit,
 * after validation and a confirm dialog, uploadNext uploads those paths one at a time and then
 * calls saveCompletion, which posts the form and closes the screen with RESULT_OK.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.weeklyreport.mweekly;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appoint.ui.AppointFileAdapter;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.WeeklyCommonBody;
import com.pelvolin.lighthouse10.pelrirex.http.entity.WorkPlanBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.pelvolin.lighthouse10.pelrirex.widget.SDAdaptiveTextView;
import com.leon.lfilepickerlibrary.LFilePicker;

import java.io.File;
import java.util.ArrayList;

import widget.ConfirmDialog2;

import okhttp3.Response;

import pelrirex.api.PelrirexApiRequests;

/**
 * 编辑工作计划完成情况
 */
public class EditingCompletionActivity extends BaseActivity implements View.OnClickListener {


	/**
	 * 基础信息
	 */
	private TextView jobPlanText;
	private TextView principalText;

	/**
	 * 完成情况
	 */
	private RadioGroup workStatusGroup;
	private EditText completionStatementEdit;

	/**
	 * 是否发现问题
	 */
	private RadioGroup problemGroup;

	private EditText problemEdit;
	private EditText solutionEdit;

	/**
	 * 备注
	 */
	private EditText remarksEdit;

	/**
	 * 提交
	 */
	private TextView submitButton;

	/**
	 * 完成情况说明
	 */
	private LinearLayout completionLayout;

	/**
	 * 发现问提
	 */
	private LinearLayout problemLayout;

	private ImageView addImage;
	private RecyclerView fileList;
	private AppointFileAdapter attachmentAdapter;
	private SDAdaptiveTextView noteText;


	/**
	 * 工作计划
	 */
	private String planId;

	/**
	 * 工作简报
	 */
	private String weeklyId;

	/**
	 * Plan detail from loadPlan; it stays null until that request succeeds, so submit refuses to
	 * run while it is null, and saveCompletion copies id, lastWeekWorkPlanId, content and person
	 * from it.
	 */
	private WorkPlanBean.DataBean planData;

	/**
	 * Passed to the file picker and compared in onActivityResult to recognise the picker's result.
	 */
	private int requestCode = 9999;

	/**
	 * Binds the views and gives the attachment adapter an empty list, so the attachment count
	 * starts at zero before loadPlan replaces the data.
	 */
	private void initView() {
		jobPlanText = getView(R.id.tv_job_plan);
		principalText = getView(R.id.tv_fzr);
		workStatusGroup = getView(R.id.rad_gzqk);

		completionStatementEdit = getView(R.id.edt_wcqksm);
		problemGroup = getView(R.id.rad_sffxwt);
		problemGroup = getView(R.id.rad_sffxwt);

		problemEdit = getView(R.id.edt_fxdwt);
		solutionEdit = getView(R.id.edt_xbjjfa);
		remarksEdit = getView(R.id.edt_bz);

		submitButton = getView(R.id.tv_submit);
		completionLayout = getView(R.id.ll_wcqksm);
		problemLayout = getView(R.id.ll_fxwt);
		addImage = (ImageView) findViewById(R.id.iv_add);

		fileList = getView(R.id.rcy_files);
		noteText = getView(R.id.tv_note);

		LinearLayoutManager manager = new LinearLayoutManager(this);
		fileList.setLayoutManager(manager);
		attachmentAdapter = new AppointFileAdapter(true, this);
		attachmentAdapter.setDatas(new ArrayList<>());
		fileList.setAdapter(attachmentAdapter);
		// Sets the note after a global layout pass and then removes the listener, so the text is
		// set once rather than on every later layout.
		noteText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				try {
					noteText.setAdaptiveText("* 可上传反映工作情况的图片,支持.txt,.bmp,.jpg,.jpeg,.png,.doc,.docx,.xls,.xlsx,"
							+ ".ppt,.pptx,.pdf格式文件,单个文件小于200MB,附件 数量不能超过10个.");
					noteText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				catch (Exception e) {
				}
			}
		});
	}

	private void setClick() {
		submitButton.setOnClickListener(this);
		addImage.setOnClickListener(this);

		workStatusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
			}
		});

		// Shows the problem and solution fields only while rdb_ok is checked; RadioGroup.check in
		// loadPlan also fires this listener, so a loaded plan with problems opens the section.
		problemGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (group.getCheckedRadioButtonId() == R.id.rdb_ok) {
					problemLayout.setVisibility(View.VISIBLE);
				}
				else {
					problemLayout.setVisibility(View.GONE);
				}


			}
		});

	}


	/**
	 * Only reached once uploadNext has emptied its queue, so each upload reply has already gone
	 * through replaceItem before the adapter data is sent; flags are sent as the strings "1" and
	 * "0".
	 */
	private void saveCompletion() {
		WeeklyCommonBody completionStatusBody = new WeeklyCommonBody();

		completionStatusBody.id = planData.id;
		completionStatusBody.lastWeekWorkPlanId = planData.lastWeekWorkPlanId;
		// temporaryId carries the weekly id from the Intent rather than a value from planData.
		completionStatusBody.temporaryId = weeklyId;

		completionStatusBody.content = planData.content;
		completionStatusBody.person = planData.person;
		// Any state other than rdb_finish maps to "0"; onClick has already rejected a group with
		// neither button checked.
		if (workStatusGroup.getCheckedRadioButtonId() == R.id.rdb_finish) {
			completionStatusBody.completionStatus = "1";
		}
		else {
			completionStatusBody.completionStatus = "0";
		}
		completionStatusBody.completionStatement = completionStatementEdit.getText().toString();
		// Problem and solution text are required only when problems were found; an empty one shows
		// a toast and returns before anything is posted.
		if (problemGroup.getCheckedRadioButtonId() == R.id.rdb_ok) {
			completionStatusBody.discoverProblems = "1";
			completionStatusBody.problems = problemEdit.getText().toString();
			completionStatusBody.solution = solutionEdit.getText().toString();
			if (TextUtils.isEmpty(completionStatusBody.problems)){
				ToastUtil.toastLong("请填写发现的问题");
				return;
			}
			if (TextUtils.isEmpty(completionStatusBody.solution)){
				ToastUtil.toastLong("请填写下步解决方案");
				return;
			}
		}
		else {
			completionStatusBody.discoverProblems = "0";
		}
		completionStatusBody.remarks = remarksEdit.getText().toString();


		// Count is sent as a string, e.g. 3 items become "3".
		completionStatusBody.attachmentCount = attachmentAdapter.getItemCount() + "";
		completionStatusBody.appAttachments = attachmentAdapter.getDatas();

		PelrirexApiRequests.saveWorkPlan(completionStatusBody, new ZResponse<BaseReplyBeanAppoint>
				(BaseReplyBeanAppoint.class, this, "提交中...") {


			@Override
			public void onSuccess(Response response, BaseReplyBeanAppoint baseReplyBean) {
				// RESULT_OK tells MJobPlanActivity, which started this screen with request code
				// 1000, to reload its list.
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * Uploads the file at the head of uploadPaths, and on success swaps that local entry for the
	 * server reply, drops it and recurses; e.g. [a, b] uploads a, then b, then calls
	 * saveCompletion. An empty list goes straight to saving, and a failed upload ends the chain
	 * without saving.
	 */
	private void uploadNext(final ArrayList<String> uploadPaths) {
		if (uploadPaths.size() <= 0) {
			saveCompletion();
			return;
		}

		File uploadFile = new File(uploadPaths.get(0));
		HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, PelrirexApiRequests.buildAuthHeaders(), "file", uploadFile, new
				ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, EditingCompletionActivity.this, "上传中...") {
					@Override
					public void onError(int code, String message) {
						super.onError(code, message);
					}

					@Override
					public void onSuccess(Response response, PELRIREXUploadFileReply uploadBean) {
						attachmentAdapter.replaceItem(uploadPaths.get(0), uploadBean.data);
						// Removal comes after replaceItem so index 0 still names the file that was
						// just uploaded.
						uploadPaths.remove(0);
						uploadNext(uploadPaths);
					}
				});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores cancelled picks and other request codes; the picker returns the chosen files as
		// a string list under "paths".
		if (requestCode == this.requestCode && data != null && resultCode == RESULT_OK) {
			ArrayList<String> list = data.getStringArrayListExtra("paths");
			attachmentAdapter.addLocalPaths(list);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_add:
				// No more files once ten are attached; the builder is handed the remaining room,
				// 10 minus the count, e.g. 3 when 7 are attached.
				if (attachmentAdapter.getItemCount() >= 10) {
					ToastUtil.toastLong("附件数量不超过10个");
					return;
				}

				PermissionHelper.requestStorage(this, new PermissionCallback() {
					@Override
					public void onGranted() {

						// Browsing starts at the external storage root; the extension list matches
						// the note set in initView.
						String path = Environment.getExternalStorageDirectory().getAbsolutePath();
						new LFilePicker().d(EditingCompletionActivity.this).k(requestCode).l(path).h(10 - attachmentAdapter
								.getItemCount())
								.g(false)
								.f(200 * 1024 * 1024) // 单个文件最大 200MB
								.j("请选择上传附件")
								.e(new String[]{".txt", ".bmp", ".jpg", ".jpeg", ".png", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf"}).i(true)
								.c();
					}

					@Override
					public void onDenied(String msg) {
						ToastUtil.toastShort("请授予本程序读写SD卡权限");

					}
				});


				break;

			case R.id.tv_submit:
				// Submission needs one button checked in each group and a loaded planData; each
				// failed check shows a toast and returns.
				if (workStatusGroup.getCheckedRadioButtonId() != R.id.rdb_finish && workStatusGroup.getCheckedRadioButtonId()
						!= R.id.rdb_unfinish) {
					ToastUtil.toastLong("请选择工作完成情况");
					return;
				}
				if (problemGroup.getCheckedRadioButtonId() != R.id.rdb_ok && problemGroup.getCheckedRadioButtonId() != R.id
						.rdb_no) {
					ToastUtil.toastLong("请选是否有发现问题");
					return;
				}
				if (planData == null) {
					ToastUtil.toastLong("数据加载失败");
					return;
				}


				ConfirmDialog2.create(this).setMessage("是否提交？").setOnConfirmListener(new ConfirmDialog2.ConfirmCallback() {
					@Override
					public void onConfirm() {
						// This list is the upload queue that uploadNext consumes from the front.
						ArrayList<String> uploadPaths = attachmentAdapter.getLocalPaths();
						uploadNext(uploadPaths);
					}
				}).show();


				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appoint_editing_completion);
		setToolbarTitle("编辑完成情况");

		// planId picks the plan loadPlan fetches; weeklyId is sent back as temporaryId on save.
		planId = getIntent().getStringExtra("id");
		weeklyId = getIntent().getStringExtra("weeklyId");

		// initView must run first because setClick and loadPlan use the views it binds.
		initView();
		setClick();
		loadPlan();
	}

	/**
	 * Fills the form from the server: a status of "0" checks the unfinished or no button, any
	 * other non-empty value checks the other one, and an empty or null value leaves that group
	 * unchecked.
	 */
	private void loadPlan() {
		PelrirexApiRequests.getEditWorkPlanDetail(planId, new ZResponse<WorkPlanBean>(WorkPlanBean.class, this, "加载中...") {

			@Override
			public void onSuccess(Response response, WorkPlanBean workPlanBean) {
				planData = workPlanBean.data;
				if (planData != null) {
					jobPlanText.setText(planData.content);
					principalText.setText(planData.person);

					if (!TextUtils.isEmpty(planData.completionStatus)) {
						if (planData.completionStatus.equals("0")) {
							workStatusGroup.check(R.id.rdb_unfinish);
						}
						else {
							workStatusGroup.check(R.id.rdb_finish);
						}
					}


					// 是否问题
					if (!TextUtils.isEmpty(planData.discoverProblems)) {
						if (planData.discoverProblems.equals("0")) {
							problemGroup.check(R.id.rdb_no);
						}
						else {
							// Problem and solution text are filled only when problems were found.
							problemGroup.check(R.id.rdb_ok);
							problemEdit.setText(planData.problems);
							solutionEdit.setText(planData.solution);
						}
					}

					completionStatementEdit.setText(planData.completionStatement);
					remarksEdit.setText(planData.remarks);

					// Replaces the empty list set in initView with the plan's attachments.
					attachmentAdapter.setDatas(planData.appAttachments);

				}

			}
		});
	}
}
