/*
 * Lets the user record how one work plan item of a weekly report went, then saves it to the
 * server. On creation it reads the plan id and the weekly id from the intent, binds the form and
 * loads the plan, which fills the completion choice, the problem choice, the texts and the
 * existing attachments. Files chosen in the file picker are handed to the attachment adapter. On
 * submit, after validation and a confirmation dialog, the adapter's upload list is sent one file
 * at a time, and only after that is the form saved. A successful save returns RESULT_OK and closes
 * the screen.
 */
package com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.mweekly;

import android.app.Activity;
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

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.TipsDialog;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklyCommonBody;
import com.pelvolin.lighthouse10.pelrirex.http.entity.WorkPlanBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.pelvolin.lighthouse.pelrirex.widget.SDAdaptiveTextView;
import com.leon.lfilepickerlibrary.LFilePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 编辑完成情况
 */
public class EditingCompletionActivity extends BaseActivity implements View.OnClickListener {

    private TextView       tv_job_plan;
    private TextView       tv_fzr;
    /**
     * Completion choice: rdb_finish is saved as "1" and rdb_unfinish as "0".
     */
    private RadioGroup     rad_gzqk;
    private EditText       edt_wcqksm;
    /**
     * Problem choice: rdb_ok shows ll_fxwt and makes the problem and solution texts required when
     * saving.
     */
    private RadioGroup     rad_sffxwt;
    private EditText       edt_fxdwt;
    private EditText       edt_xbjjfa;
    private EditText       edt_bz;
    private TextView       tv_submit;
    private LinearLayout   ll_wcqksm;
    private LinearLayout   ll_fxwt;
    /**
     * Work plan id from the "id" extra; it selects the plan that getData loads.
     */
    private String         id_2;
    private RecyclerView   rcyFile;
    private AppointFileAdapter fileAdapter;
    private SDAdaptiveTextView mTvNote;
    /**
     * Plan returned by getData. It stays null until a load returns data, and submit will not
     * proceed while it is null.
     */
    private WorkPlanBean.DataBean bean;
    private ImageView mIvAddFile;
    /**
     * Weekly report id from the "weeklyId" extra, sent as temporaryId when saving.
     */
    private String weeklyId;
    /**
     * Request code shared by the picker launch and onActivityResult, which ignores results that
     * carry any other code.
     */
    private int REQUESTCODE_FROM_ACTIVITY = 9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_editing_completion);
        setToolbarTitle("编辑完成情况");
        id_2 = getIntent().getStringExtra("id");
        weeklyId = getIntent().getStringExtra("weeklyId");
        // Views must be bound and listeners set before getData, because its callback fills these
        // views and checks radio buttons whose listener toggles the problem section.
        initView();
        setClick();
        getData();
    }

    private void initView() {
        tv_job_plan = getView(R.id.tv_job_plan);
        tv_fzr = getView(R.id.tv_fzr);
        rad_gzqk = getView(R.id.rad_gzqk);
        edt_wcqksm = getView(R.id.edt_wcqksm);
        rad_sffxwt = getView(R.id.rad_sffxwt);
        rad_sffxwt = getView(R.id.rad_sffxwt);
        edt_fxdwt = getView(R.id.edt_fxdwt);
        edt_xbjjfa = getView(R.id.edt_xbjjfa);
        edt_bz = getView(R.id.edt_bz);
        tv_submit = getView(R.id.tv_submit);
        ll_wcqksm = getView(R.id.ll_wcqksm);
        ll_fxwt = getView(R.id.ll_fxwt);
        mIvAddFile = (ImageView) findViewById(R.id.iv_add);
        rcyFile = getView(R.id.rcy_files);
        mTvNote = getView(R.id.tv_note);
        LinearLayoutManager managerFile = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(managerFile);
        fileAdapter = new AppointFileAdapter(true, this);
        // The adapter starts with an empty list, so item counts are valid before the server's
        // attachments arrive.
        fileAdapter.setDatas(new ArrayList<>());
        rcyFile.setAdapter(fileAdapter);
        // Sets the note text once, after a layout pass. The listener removes itself only if
        // setAdaptiveText returns normally, so a failed attempt is tried again on the next layout.
        mTvNote.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    mTvNote.setAdaptiveText("* 可上传反映工作情况的图片,支持.txt,.bmp,.jpg,.jpeg,.png,.doc,.docx,.xls,.xlsx,.ppt,.pptx,.pdf格式文件,单个文件小于200MB,附件 数量不能超过10个.");
                    mTvNote.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Exception e) {
                }
            }
        });

    }

    private void setClick() {
        tv_submit.setOnClickListener(this);
        mIvAddFile.setOnClickListener(this);
        rad_gzqk.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
            }
        });
        // This also fires when getData checks a button from code, so loaded data shows or hides
        // the problem fields as well.
        rad_sffxwt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.rdb_ok) {
                    ll_fxwt.setVisibility(View.VISIBLE);
                } else {
                    ll_fxwt.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // At 10 or more attachments in the adapter the picker is not opened.
                if (fileAdapter.getItemCount() >= 10) {
                    ToastUtil.toastLong("附件数量不超过10个");
                    return;
                }
                PermissionHelper.requestReadWriteSdCardPermission(this, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        //开启文件选择器
                        String path = Environment.getExternalStorageDirectory()
                                .getAbsolutePath();
                        // The user may pick only as many files as remain under the cap. For
                        // example, with 7 attachments already listed, withMaxNum gets 3. Only the
                        // listed extensions are offered, and only files under 200 * 1024 * 1024 =
                        // 209715200 bytes.
                        new LFilePicker()
                                .withActivity(EditingCompletionActivity.this)
                                .withRequestCode(REQUESTCODE_FROM_ACTIVITY)
                                .withStartPath(path)//指定初始显示路径
                                .withMaxNum(10 - fileAdapter.getItemCount())
                                .withIsGreater(false)//过滤文件大小 小于指定大小的文件
                                .withFileSize(200 * 1024 * 1024)//指定文件大小为200M
                                .withNotFoundBooks("请选择上传附件")//未找到文件时
                                .withFileFilter(new String[]{".txt", ".bmp", ".jpg", ".jpeg", ".png", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf"})//指定需要的文件类型
                                .withMutilyMode(true)
                                .start();
                    }

                    @Override
                    public void onDenied(String permission) {
                        ToastUtil.toastShort("请授予本程序读写SD卡权限");
                    }
                });
                break;
            case R.id.tv_submit:
                // Checks run in order: completion choice, problem choice, then loaded data. Only
                // the first failing check is shown.
                if (!(rad_gzqk.getCheckedRadioButtonId() == R.id.rdb_finish || rad_gzqk.getCheckedRadioButtonId() == R.id.rdb_unfinish)) {
                    ToastUtil.toastLong("请选择工作完成情况");
                } else if (!(rad_sffxwt.getCheckedRadioButtonId() == R.id.rdb_ok || rad_sffxwt.getCheckedRadioButtonId() == R.id.rdb_no)) {
                    ToastUtil.toastLong("请选是否有发现问题");
                } else if (bean == null) {
                    ToastUtil.toastLong("数据加载失败");
                } else {
                    TipsDialog.instance(this)
                            .setContent("是否提交？")
                            .setIngerface(new TipsDialog.OnClickIngerface() {
                                @Override
                                public void okClick() {
                                    // Uploads the adapter's upload list, and save runs once that
                                    // list is used up.
                                    uploadFile(fileAdapter.getUplaodList());
                                }
                            }).show();

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored.
        if (requestCode == REQUESTCODE_FROM_ACTIVITY && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // Paths chosen in the picker, passed to the adapter as local attachments.
                List<String> fileList = data.getStringArrayListExtra("paths");
                fileAdapter.setLocaData((ArrayList<String>) fileList);
            }
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        PELRIREXApiMgr.editWorkPlanDetail(id_2, new ZResponse<WorkPlanBean>(WorkPlanBean.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, WorkPlanBean resObj) {
                // bean is assigned before the null check, so a reply without data leaves it null
                // and a later submit reports the load failure.
                bean = resObj.data;
                WorkPlanBean.DataBean data = resObj.data;
                if (data == null) {
                    return;
                }
                tv_job_plan.setText(data.content);
                tv_fzr.setText(data.person);
                if (!TextUtils.isEmpty(data.completionStatus)) {
                    // Any non-empty value other than "0" counts as finished. The same rule is used
                    // below for discoverProblems, where it means problems were found.
                    if (data.completionStatus.equals("0")) {
                        rad_gzqk.check(R.id.rdb_unfinish);
                    } else {
                        rad_gzqk.check(R.id.rdb_finish);
                    }
                }
                if (!TextUtils.isEmpty(data.discoverProblems)) {
                    if (data.discoverProblems.equals("0")) {
                        rad_sffxwt.check(R.id.rdb_no);
                    } else {
                        rad_sffxwt.check(R.id.rdb_ok);
                        edt_fxdwt.setText(data.problems);
                        edt_xbjjfa.setText(data.solution);
                    }
                }
                edt_wcqksm.setText(data.completionStatement);
                edt_bz.setText(data.remarks);
                // Replaces the adapter's initial empty list with the attachments stored on the
                // server.
                fileAdapter.setDatas(data.appAttachments);
            }
        });
    }

    /**
     * Recursive upload chain: it sends list.get(0), records the server reply for that path in the
     * adapter, removes the path and calls itself with the shorter list. For example, with paths
     * [a, b], a is uploaded, then b, and the now empty list triggers save. The list passed in is
     * emptied as it goes.
     */
    private void uploadFile(final ArrayList<String> list) {
        if (list.size() <= 0) {
            save();
            return;
        }
        HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, "file", new File(list.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
            @Override
            public void onSuccess(Response response, PELRIREXUploadFileReply resObj) {
                fileAdapter.notifyUpload(list.get(0), resObj.data);
                list.remove(0);
                uploadFile(list);
            }

            // A failed upload does not reach onSuccess, so the chain stops here and save is not
            // called.
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    /**
     * Builds the request from the loaded bean's ids and plan text plus the form's current values.
     */
    private void save() {
        WeeklyCommonBody body = new WeeklyCommonBody();
        body.id = bean.id;
        body.lastWeekWorkPlanId = bean.lastWeekWorkPlanId;
        body.temporaryId = weeklyId;
        body.content = bean.content;
        body.person = bean.person;
        // Submit already required one of the two buttons to be checked, so anything other than
        // finished is saved as unfinished.
        if (rad_gzqk.getCheckedRadioButtonId() == R.id.rdb_finish) {
            body.completionStatus = "1";
        } else {
            body.completionStatus = "0";
        }
        body.completionStatement = edt_wcqksm.getText().toString();
        if (rad_sffxwt.getCheckedRadioButtonId() == R.id.rdb_ok) {
            body.discoverProblems = "1";
            body.problems = edt_fxdwt.getText().toString();
            // These required-field checks run only here, after the uploads have finished. An empty
            // field returns without saving.
            if (TextUtils.isEmpty(body.problems)) {
                ToastUtil.toastLong("请填写发现的问题");
                return;
            }
            body.solution = edt_xbjjfa.getText().toString();
            if (TextUtils.isEmpty(body.solution)) {
                ToastUtil.toastLong("请填写下步解决方案");
                return;
            }
        } else {
            body.discoverProblems = "0";
        }
        body.remarks = edt_bz.getText().toString();
        // Sent as a string, so 3 attachments become "3".
        body.attachmentCount = fileAdapter.getItemCount() + "";
        body.appAttachments = fileAdapter.getDatas();
        PELRIREXApiMgr.saveWorkPlan(body, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "提交中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                // RESULT_OK tells a caller that opened this screen for a result to reload its
                // data.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
