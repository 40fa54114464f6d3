/*
 * Lets the user record a progress state and a completion note for a report, either as a new entry
 * or as an edit of a loaded one. onCreate reads the report id, type, edit flag and a visibility
 * value from the Intent. initView then sets up the controls for the mode and, when an id is
 * present, loads the saved entry, keeping its id and parent key for later requests. Saving sends a
 * draft or "ING" entry, or an update in edit mode, and deleting removes the entry by report id;
 * each request closes the screen on a non-null reply.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.ImportantissuesListApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpProReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.zdbfProgressAddApply;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;
import com.zcolin.gui.f_2;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import pelrirex.api.PelrirexApiRequests;

/**
 * 进度汇报
 */

public class ProgressReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Id of the report being shown; when empty or null, nothing is loaded and the delete button
     * does nothing.
     */
    String reportId = "";
    /**
     * Set only by fillReport from the loaded entry; until that response arrives it stays empty,
     * and the empty value is what gets sent as the id.
     */
    String progressId = "";
    /**
     * Parent key taken from the loaded entry; while it is still empty, save and update fall back
     * to reportId.
     */
    String parentId = "";
    String type;
    private TextView progressView;
    private EditText finishEdit;
    private TextView saveView;
    private TextView tempSaveView;
    /**
     * Comes from the "isEdit" extra, default false; it disables the progress picker, hides the
     * draft button and makes a confirmed send an update instead of a new save.
     */
    private boolean isEdit;
	/**
	 * A View visibility constant from the "isShowProgressUpdate" extra, default VISIBLE, applied
	 * to the bottom bar only for an existing draft.
	 */
	private int progressVisibility;

	private LinearLayout bottomLayout;
	private EditText contentEdit;

	private void initView() {
		bottomLayout = (LinearLayout) getView(R.id.bottom);
		contentEdit = (EditText) getView(R.id.tv_content);
        finishEdit = (EditText) getView(R.id.edt_finish);
        progressView = (TextView) getView(R.id.tv_pro);
        // In edit mode the progress value cannot be changed, and an update sends only the content.
        progressView.setEnabled(!isEdit);
        tempSaveView = (TextView) getView(R.id.tv_temp_save);
        tempSaveView.setVisibility(isEdit?View.GONE:View.VISIBLE);
        saveView = (TextView) getView(R.id.tv_save);
        tempSaveView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        saveView.setText(isEdit ? "修改保存" : "立即发送");
        // The check treats null as empty, so a missing "id" extra skips loading.
        if (!TextUtils.isEmpty(reportId)) {
            loadReport();
        }
        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen index selects the label written into progressView; for example, index
                // 1 writes "已完成".
                final String[] options = {"未完成", "已完成"};
                new f_2(mActivity).g(options).d(
                        new c_2.b_2<Integer>() {
                            @Override
                            public boolean submit(Integer index) {
                                progressView.setText(options[index] + "");
                                return true;
                            }
                        }
                ).show();
            }
        });
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_report);
        setToolbarTitle("进度汇报");
        reportId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
		progressVisibility = getIntent().getIntExtra("isShowProgressUpdate", View.VISIBLE);
        initView();

		// "DRAFT".equals stays safe when type is null; the right button text and bottom bar
		// visibility change only for an existing draft.
		if (!TextUtils.isEmpty(reportId) && "DRAFT".equals(type)) {
			setToolbarRightBtnText("删除草稿");
			bottomLayout.setVisibility(progressVisibility);
		}
    }

	@Override
	protected void onToolBarRightBtnClick() {
		super.onToolBarRightBtnClick();

		// Without an id nothing happens; with one, deletion runs only inside the confirmation
		// callback.
		if (!TextUtils.isEmpty(reportId)) {
			b_2.f(this).i("确定删除吗？").j("确定").e(new c_2.c_3() {
				@Override
				public boolean submit() {
					requestDeleteReport(reportId);
					return true;
				}
			}).show();
		}
	}

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:

                break;
            case R.id.tv_temp_save:

                // A draft needs both a progress label and completion text; if either is empty, a
                // toast is shown and nothing is sent.
                if (TextUtils.isEmpty(progressView.getText().toString())) {
                    ToastUtil.toastLong("请添加整改进度");
                    return;
                }

                if (TextUtils.isEmpty(finishEdit.getText().toString())) {
                    ToastUtil.toastLong("请添加完成情况");
                    return;
                }
                requestSaveProgress(progressView.getText().toString(), finishEdit.getText().toString(), "DRAFT");

                break;
            case R.id.tv_save:

                if (TextUtils.isEmpty(progressView.getText().toString())) {
                    ToastUtil.toastLong("请添加整改进度");
                    return;
                }

                if (TextUtils.isEmpty(finishEdit.getText().toString())) {
                    ToastUtil.toastLong("请添加完成情况");
                    return;
                }

                // Same checks as the draft path, followed by a confirmation whose callback sends
                // an update in edit mode and an "ING" save otherwise.
                b_2.f(mActivity).i("确认发送吗？").j("发送").h("取消").e(new c_2.c_3() {
                    @Override
                    public boolean submit() {
                        if (isEdit) {
                            requestSubmitProgress(finishEdit.getText().toString());
                        } else {
                            requestSaveProgress(progressView.getText().toString(), finishEdit.getText().toString(), "ING");
                        }
                        return true;
                    }
                }).show();

                break;
        }

    }

    private void requestDeleteReport(String id) {
        ImportantissuesListApply apply = new ImportantissuesListApply();
        apply.id = id;

        PelrirexApiRequests.deleteZdbfProgress(apply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 obj) {
                // A null reply keeps the screen open, and errors are left to the base handler.
                if (obj != null) {
                    finish();
                }
            }

            @Override
            public void onError(int errId, String msg) {
                super.onError(errId, msg);
            }
        });
    }

    /**
     * 请求保存进度
     *
     * @param progress
     * @param content
     */
    private void requestSaveProgress(String progress,  String content,String status) {
        zdbfProgressAddApply apply = new zdbfProgressAddApply();
        apply.content = content;
        //设论如果是editDaft情况则parentId是空的，那既然id不为空先设置fk为ID
        if (TextUtils.isEmpty(parentId)) {
            parentId = reportId;
        }
        apply.fk = parentId;
        apply.id = progressId;
        // The status comes from the caller: "DRAFT" for the temporary save and "ING" for sending.
        apply.status = status;

        // The team id is read from the shared model's role bean at the moment of the request.
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.progress = progress;

        PelrirexApiRequests.saveZdbfProgress(apply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 obj) {
                if (obj != null) {
                    finish();
                }
            }

            @Override
            public void onError(int errId, String msg) {
                super.onError(errId, msg);
            }
        });
    }

    /**
     * 填充内容
     *
     * @param reply
     */
    private void fillReport(PELRIREXHelpProReply reply) {
        // A reply with no data leaves both the fields and the stored ids untouched.
        if (reply.data != null) {
            PELRIREXHelpBean reportBean = reply.data;
            progressView.setText(reply.data.progress);
            finishEdit.setText(reply.data.content);
            // These ids are reused as id and fk by every later save and update request.
            this.progressId = reportBean.id;
            this.parentId = reportBean.fk;

        }
    }

	/**
	 * 请求报送进度
	 *
	 * @param content 内容
	 */
	private void requestSubmitProgress(String content) {
		zdbfProgressAddApply apply = new zdbfProgressAddApply();
		apply.content = content;
		// 设论如果是editDaft情况则parentId是空的，那既然id不为空先设置fk为ID
		if (TextUtils.isEmpty(parentId)) {
			parentId = reportId;
		}

		apply.fk = parentId;
		apply.id = progressId;
		// Unlike the save request, this one sends no status or progress.
		apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;

		PelrirexApiRequests.updateZdbfProgress(apply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "请求中...") {
			@Override
			public void onSuccess(Response response, BaseReplyBeanMaster2 obj) {
				if (obj != null) {
					finish();
				}
			}

			@Override
			public void onError(int errId, String msg) {
				super.onError(errId, msg);
			}
		});
	}

	/**
	 * 加载详情
	 */
	private void loadReport() {
		PelrirexApiRequests.getHelpProDetail(reportId, new ZResponse<PELRIREXHelpProReply>(PELRIREXHelpProReply.class, mActivity, "加载中...") {
			@Override
			public void onSuccess(Response response, PELRIREXHelpProReply reply) {
				if (reply != null) {
					fillReport(reply);
				}
			}

			@Override
			public void onFinished() {
				super.onFinished();
			}

			@Override
			public void onError(int errId, String msg) {
				super.onError(errId, msg);
			}
		});
	}
}
