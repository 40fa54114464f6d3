/*
 * Lets a user write a progress report for an item named by the "id" extra: pick a status from a
 * two-item menu, type what was done, then save a draft, send, or, in edit mode, send an update.
 * When an id is given, the stored record is loaded, and its id and fk are kept in drid and fk for
 * later save, update and delete calls. A record opened as type "DRAFT" gets a toolbar button to
 * delete it. Each request that returns a non-null reply closes the activity.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.ImportantissuesListApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpProReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.zdbfProgressAddApply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;

import okhttp3.Response;

/**
 * 进度汇报
 */
public class ProgressReportActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llbottom;
    private EditText tv_content;
    private TextView tvContent;
    private EditText edtFinish;
    private TextView tv_pro;
    private TextView tv_temp_save;
    private TextView tv_save;
    /**
     * Item id from the intent; it drives the detail load, is the delete target, and is the
     * fallback for fk. When empty, nothing is loaded.
     */
    String id_2 = "";
    String type;
    /**
     * Read with a default of 0, which equals View.VISIBLE. It is passed straight to the bottom
     * bar's visibility for drafts.
     */
    private int isShowProgressUpdate;
    /**
     * Edit mode locks the status picker, hides draft saving, relabels the send button and sends
     * through update instead of save.
     */
    private boolean isEdit;
    /**
     * Server id of the loaded record; it stays empty until the detail reply arrives, so a new
     * report is sent with an empty id.
     */
    String drid = "";
    /**
     * Foreign key taken from the loaded record; save and update fill it from id_2 when it is still
     * empty.
     */
    String fk = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_report);
        setToolbarTitle("进度汇报");
        id_2 = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isShowProgressUpdate = getIntent().getIntExtra("isShowProgressUpdate", 0);
        // initView reads isEdit, so the extras must be read before it runs.
        initView();
        // The delete button and bottom-bar rule apply only to an existing record opened as a
        // draft.
        if (!TextUtils.isEmpty(id_2) && "DRAFT".equals(type)) {
            setToolbarRightBtnText("删除草稿");
            llbottom.setVisibility(isShowProgressUpdate);
        }
    }

    private void initView() {
        llbottom = getView(R.id.bottom);
        tv_content = getView(R.id.tv_content);
        edtFinish = getView(R.id.edt_finish);
        //整改进度下拉选择
        tv_pro = getView(R.id.tv_pro);
        tv_pro.setEnabled(!isEdit);
        tv_temp_save = getView(R.id.tv_temp_save);
        tv_temp_save.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tv_save = getView(R.id.tv_save);
        tv_temp_save.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_save.setText(isEdit ? "修改保存" : "立即发送");
        // The detail request is asynchronous, so tv_pro, edtFinish, drid and fk are filled only
        // once it returns.
        if (!TextUtils.isEmpty(id_2)) {
            requestSuperviseDetail();
        }
        tv_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submit callback gets the chosen index, and the label itself is stored as the
                // text later sent as progress.
                final String[] datas = new String[]{"未完成", "已完成"};
                new ZDialogMenu(mActivity)
                        .setDatas(datas)
                        .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                            @Override
                            public boolean submit(Integer integer) {
                                tv_pro.setText(datas[integer] + "");
                                return true;
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The delete targets id_2, the id from the intent, not drid.
        if (!TextUtils.isEmpty(id_2)) {
            ZConfirm.instance(this).setMessage("确定删除吗？")
                    .setOKBtnText("确定")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            Delete(id_2);
                            return true;
                        }
                    }).show();
        }
    }

    /**
     * Wraps the id in a request object and calls ProgressDelete; on a non-null reply the screen
     * closes, and errors go to ZResponse's default handling.
     */
    private void Delete(String id) {
        ImportantissuesListApply addApply = new ImportantissuesListApply();
        addApply.id = id;
        PELRIREXApiMgr.ProgressDelete(addApply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "请求中...") {

            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                if (resObj != null) {
                    finish();
                }
            }

            @Override
            public void onError(int ret, String msg) {
                super.onError(ret, msg);

            }

        });
    }

    /**
     * Status is "DRAFT" from the draft button and "ING" from the send button; both share this
     * request shape.
     */
    private void save(String progress, String content, String status) {
        zdbfProgressAddApply addApply = new zdbfProgressAddApply();
        addApply.content = content;
        // The fallback changes the field, so later calls reuse it; e.g. with id_2 "42" and no
        // loaded fk, fk becomes "42".
        if (TextUtils.isEmpty(fk)) {
            fk = id_2;
        }
        addApply.fk = fk;
        addApply.id = drid;
        addApply.status = status;
        // The team id comes from the current role held by PELRIREXModel.
        addApply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        addApply.progress = progress;
        PELRIREXApiMgr.ProgressSave(addApply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "请求中...") {

            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                if (resObj != null) {
                    finish();
                }
            }

            @Override
            public void onError(int ret, String msg) {
                super.onError(ret, msg);
            }
        });
    }

    private void requestSuperviseDetail() {
        PELRIREXApiMgr.helpProDetial(id_2, new ZResponse<PELRIREXHelpProReply>(PELRIREXHelpProReply.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXHelpProReply resObj) {

                if (resObj != null) {
                    setDetailData(resObj);
                }
            }

            @Override
            public void onError(int ret, String msg) {
                super.onError(ret, msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void setDetailData(PELRIREXHelpProReply resObj) {
        // Without data the fields keep their current values, and drid and fk stay as they were.
        if (resObj.data != null) {
            // Showing the stored progress in the picker label lets send and draft reuse it without
            // choosing again.
            tv_pro.setText(resObj.data.progress);
            edtFinish.setText(resObj.data.content);
            drid = resObj.data.id;
            fk = resObj.data.fk;
        }
    }

    /**
     * Unlike save, this request sets neither status nor progress; it sends only content with the
     * record's fk, id and team.
     */
    private void update(String content) {
        zdbfProgressAddApply addApply = new zdbfProgressAddApply();
        addApply.content = content;
        if (TextUtils.isEmpty(fk)) {
            fk = id_2;
        }
        addApply.fk = fk;
        addApply.id = drid;
        addApply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        PELRIREXApiMgr.progressUpdate(addApply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "请求中...") {

            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                if (resObj != null) {
                    finish();
                }
            }

            @Override
            public void onError(int ret, String msg) {
                super.onError(ret, msg);

            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This id has no action on this screen.
            case R.id.iv_add:
                break;
            case R.id.tv_temp_save:
                // Progress is checked before completion text; both checks use the untrimmed text,
                // so a value of only spaces passes.
                if (TextUtils.isEmpty(tv_pro.getText().toString())) {
                    ToastUtil.toastLong("请添加整改进度");
                } else if (TextUtils.isEmpty(edtFinish.getText().toString())) {
                    ToastUtil.toastLong("请添加完成情况");
                } else {
                    save(tv_pro.getText().toString(), edtFinish.getText().toString(), "DRAFT");
                }
                break;
            case R.id.tv_save:
                if (TextUtils.isEmpty(tv_pro.getText().toString())) {
                    ToastUtil.toastLong("请添加整改进度");
                } else if (TextUtils.isEmpty(edtFinish.getText().toString())) {
                    ToastUtil.toastLong("请添加完成情况");
                } else {
                    // Sending always asks for confirmation; in edit mode it calls update, and
                    // otherwise it saves with status "ING".
                    ZConfirm.instance(mActivity).setMessage("确认发送吗？").setOKBtnText("发送").setCancelBtnText("取消").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            if (isEdit) {
                                update(edtFinish.getText().toString());
                            } else {
                                save(tv_pro.getText().toString(), edtFinish.getText().toString(), "ING");
                            }
                            return true;
                        }
                    }).show();
                }
                break;
        }
    }
}
