/*
 * Lets the user create a long-term solicitation, or edit and delete an existing one when the
 * launching intent carries an "id". initView wires the views and the attachment list. It then
 * either loads the record through getDataFromServer or fills the source unit from the current
 * role, and in both cases fetches the type list with getType. Save and draft share the same
 * checks, after which uploadFile sends the picked local files one at a time and only then calls
 * save with "PUBLISH" or "DRAFT". A successful save or delete closes the screen and posts a
 * Solicitation_SAVE event on the default EventBus.
 */
package com.pelvolin.lighthouse.pelrirex.activity.publicopinion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileTxAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.SolicitationReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.XPGZDDCqzjTypeReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

@ActivityParam(isShowToolBar = true)
public class AppointLongTermAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Slot 0 keeps the tag of the detail request and slot 1 the tag of the latest type-list
     * request, so onDestroy can cancel both; each new getType call overwrites slot 1.
     */
    private String[]                requestTag            = new String[2];
    /**
     * Held so that onDestroy can call clear on the same instance obtained in initView.
     */
    private TXTHSelectedExecutorsUtil      util;
    private EditText                  edtTitle, edtContnent, edt_department;
    private TextView                  tv_type, tvTempSave, tvSave, tv_source, tv_del;
    private ImageView                 ivAdd, ivAddFile;
    private RecyclerView              rcyFile;
    /**
     * Holds both attachments loaded from the server and local paths added from the picker; its
     * item count drives the 10-file limit, the add button's visibility and the "choose attachment"
     * check.
     */
    private AppointFileTxAdapter           fileAdapter;
    /**
     * Passed to the file picker as its request code and matched again in onActivityResult; the two
     * must stay equal or picked files are never received.
     */
    private int                       REQUESTCODE_FROM_ACTIVITY = 9999;
    /**
     * Holds the type code, not the display name, set either by showDialog or by the loaded record;
     * while empty, both save and draft are refused.
     */
    public  String                    type;
    /**
     * Built from typeList in the same order, so a menu index picked in showDialog maps straight
     * back to typeList; null until the first getType reply arrives.
     */
    private String[]                  types;
    private List<XPGZDDCqzjTypeReply.Type> typeList;
    /**
     * Record id from the intent; stays null in add mode and is passed as is to save and del.
     */
    private String                    id_2;
    /**
     * Record returned by the detail request; null in add mode and handed back to solicitationSave
     * together with the edited fields.
     */
    private SolicitationReply.SolicitationBean   data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_longterm_add);
        setToolbarTitle("长期征集");

        initView();
    }

    private void initView() {
        edtTitle = getView(R.id.edt_title);
        edtContnent = getView(R.id.edt_contnent);
        edt_department = getView(R.id.edt_department);
        tv_type = getView(R.id.tv_type);
        tv_source = getView(R.id.tv_source);
        rcyFile = getView(R.id.rcy_files);
        ivAdd = getView(R.id.iv_add);
        tvTempSave = getView(R.id.tv_temp_save);
        tvSave = getView(R.id.tv_save);
        tv_del = getView(R.id.tv_del);

        ivAdd.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvTempSave.setOnClickListener(this);
        tv_type.setOnClickListener(this);

        util = TXTHSelectedExecutorsUtil.getInstance(this);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(manager);
        fileAdapter = new AppointFileTxAdapter(true, this);
        fileAdapter.setDatas(new ArrayList<>());
        rcyFile.setAdapter(fileAdapter);
        // Hides the add button once the list holds 10 items (9 shows it, 10 hides it); only
        // onChanged is overridden, so it reacts to full data-change notifications only.
        fileAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (fileAdapter.getItemCount() >= 10) {
                    ivAdd.setVisibility(View.GONE);
                } else {
                    ivAdd.setVisibility(View.VISIBLE);
                }
            }
        });
        //如果是修改界面
        if (getIntent().hasExtra("id")) {
            id_2 = getIntent().getStringExtra("id");
            getDataFromServer();
        } else {
            // In add mode the source unit comes from the signed-in role, because there is no
            // record to read it from.
            tv_source.setText(PELRIREXModel.getInstance().getRoleBean().sourceUnit);
        }
        // Runs in both modes without opening the menu; in edit mode the detail reply calls
        // getType(false) a second time.
        getType(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
            if (data != null && resultCode == RESULT_OK) {
                List<String> fileList = data.getStringArrayListExtra("paths");
                // The whole selection is rejected if it would push the total above 10: with 8
                // attachments and 3 picked, 8 + 3 = 11 > 10, so the toast shows and nothing is
                // added.
                if (fileAdapter.getItemCount() + fileList.size() > 10) {
                    ToastUtil.toastLong("附件数量不能超过10个,请重新选择.");
                    return;
                }
                // Hands the picked local paths to the adapter; they are uploaded later by
                // uploadFile, not here.
                fileAdapter.setLocaData((ArrayList<String>) fileList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_type) {
            // Before the type list has arrived, a tap fetches it with isShow true, so the menu
            // opens as soon as the reply lands.
            if (types == null) {
                getType(true);
            } else {
                showDialog();
            }
        } else if (v.getId() == R.id.tv_del) {
            // Delete runs only after the user confirms; getDataFromServer makes this button
            // visible once a record has loaded.
            ZConfirm.instance(mActivity)
                    .setMessage("确认删除吗?")
                    .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    })
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            del();
                            return true;
                        }
                    })
                    .show();
        } else if (v.getId() == R.id.iv_add) {
            // The picker opens only when checkPermissons returns true and the storage read/write
            // request is then granted; a denial shows a toast naming the refused permission.
            if (PermissionUtil.checkPermissons(AppointLongTermAddActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE})) {
                PermissionHelper.requestReadWriteSdCardPermission(AppointLongTermAddActivity.this, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        //默认选中手机卡存储路径
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                        new LFilePicker()
                                .withActivity(AppointLongTermAddActivity.this)
                                .withRequestCode(REQUESTCODE_FROM_ACTIVITY)
                                .withStartPath(path)//指定初始显示路径
                                .withIsGreater(false)//过滤文件大小 小于指定大小的文件
                                .withFileSize(200 * 1024 * 1024)//指定文件大小为200M
                                .withNotFoundBooks("请选择上传附件")//没有文件时，提示内容
                                .withFileFilter(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"})//过滤文件格式
                                .withMutilyMode(true)
                                .start();
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionUtil.showToast(AppointLongTermAddActivity.this, permission);
                    }
                });
            }
        } else if (v.getId() == R.id.tv_temp_save) {
            // Draft and submit run the same five checks in the same order and stop at the first
            // failure; even a draft needs at least one attachment.
            if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                ToastUtil.toastLong("请输入标题");
                return;
            }
            if (TextUtils.isEmpty(edtContnent.getText().toString())) {
                ToastUtil.toastLong("请输入内容");
                return;
            }
            if (TextUtils.isEmpty(edt_department.getText().toString())) {
                ToastUtil.toastLong("请输入办理部门");
                return;
            }
            if (TextUtils.isEmpty(type)) {
                ToastUtil.toastLong("请选择类型");
                return;
            }
            if (fileAdapter.getItemCount() <= 0) {
                ToastUtil.toastLong("请选择附件");
                return;
            }
            // A draft skips the confirmation dialog and is saved with status "DRAFT" once every
            // pending upload has finished.
            uploadFile(fileAdapter.getUplaodList(), "DRAFT");

        } else if (v.getId() == R.id.tv_save) {
            if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                ToastUtil.toastLong("请输入标题");
                return;
            }
            if (TextUtils.isEmpty(edtContnent.getText().toString())) {
                ToastUtil.toastLong("请输入内容");
                return;
            }
            if (TextUtils.isEmpty(edt_department.getText().toString())) {
                ToastUtil.toastLong("请输入办理部门");
                return;
            }
            if (TextUtils.isEmpty(type)) {
                ToastUtil.toastLong("请选择类型");
                return;
            }
            if (fileAdapter.getItemCount() <= 0) {
                ToastUtil.toastLong("请选择附件");
                return;
            }
            // Submit asks for confirmation, then uploads and saves with status "PUBLISH".
            ZConfirm.instance(mActivity)
                    .setMessage("确认提交吗?")
                    .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    })
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            uploadFile(fileAdapter.getUplaodList(), "PUBLISH");
                            return true;
                        }
                    })
                    .show();
        }
    }

    /**
     * Uploads the pending local files one after another. Each success records the server reply
     * against its path, removes that path from the list and recurses, so the list shrinks by one
     * per round and is consumed in place. Three paths mean three uploads and then save(isSend); an
     * empty list calls save at once. If an upload fails, the chain stops there and save is not
     * reached.
     */
    private void uploadFile(ArrayList<String> list, final String isSend) {
        if (list.size() > 0) {
            HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, "file", new File(list.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
                @Override
                public void onSuccess(Response response, PELRIREXUploadFileReply resObj) {
                    fileAdapter.notifyUpload(list.get(0), resObj.data);
                    list.remove(0);
                    uploadFile(list, isSend);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                }
            });
        } else {
            save(isSend);
        }
    }

    //保存
    private void save(String status) {
        // Sends the form fields, the status from uploadFile and the record id and bean (both null
        // when adding). The adapter's data go too, and by now they include the upload replies. The
        // "1" and "" arguments are fixed values.
        String content = edtContnent.getText().toString();
        String department = edt_department.getText().toString();
        PELRIREXApiMgr.solicitationSave(data, id_2, edtTitle.getText().toString(), content, type, department, status, "1", "", fileAdapter.getDatas(),
                new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                        // Closing first and then posting Solicitation_SAVE lets any subscriber
                        // refresh its list with the saved record.
                        finish();
                        EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Solicitation_SAVE));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    private void del() {
        // Deletes by id_2, so it is meant for edit mode; on success it closes the screen and posts
        // the same Solicitation_SAVE event as save.
        PELRIREXApiMgr.delLongSolicitation(id_2, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Solicitation_SAVE));
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }


    private void getDataFromServer() {
        // Loads the record being edited into the form and restores its type code, so the type
        // check passes without choosing again. It also shows the delete button and replaces the
        // attachment list with the server's attachments. A failed load closes the screen, since
        // there is nothing to edit.
        requestTag[0] = PELRIREXApiMgr.longSolicitationDetail(id_2, new ZResponse<SolicitationReply>(SolicitationReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, SolicitationReply resObj) {
                data = resObj.data;
                tv_del.setVisibility(View.VISIBLE);
                edtTitle.setText(data.title);
                tv_source.setText(data.sourceUnit);
                edtContnent.setText(data.content);
                edt_department.setText(data.handleDept);
                tv_type.setText(data.type_dict);
                fileAdapter.setDatas(data.appAttachments);
                type = data.type;
                // Refetches the type list without opening the menu; its tag replaces the one from
                // initView in requestTag[1].
                getType(false);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                finish();
            }
        });
    }

    public void getType(final boolean isShow) {
        // Fills typeList and the parallel names array from the reply; there is no onError
        // override, so a failure leaves types null and the next tap on the type field tries again.
        requestTag[1] = PELRIREXApiMgr.getOpinionsState(new ZResponse<XPGZDDCqzjTypeReply>(XPGZDDCqzjTypeReply.class, this, "加载中...") {

            @Override
            public void onSuccess(Response response, XPGZDDCqzjTypeReply resObj) {
                typeList = resObj.datalist;
                types = new String[typeList.size()];
                for (int i = 0; i < typeList.size(); i++) {
                    types[i] = typeList.get(i).name;
                }
                // isShow lets a caller open the chooser as soon as the list arrives; a tap on the
                // type before the list is in passes true.
                if (isShow)
                    showDialog();
            }
        });
    }

    private void showDialog() {
        // Lists the type names; a pick stores the code in type and shows the name in tv_type.
        // onClick calls this only once types is non-null, which guarantees typeList is filled as
        // well.
        final ZDialogMenu dlg = new ZDialogMenu(mActivity);
        dlg.setDatas(types)
                .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(Integer t) {
                        type = typeList.get(t).code;
                        tv_type.setText(typeList.get(t).name);
                        return true;
                    }
                })
                .show();
    }


    @Override
    protected void onDestroy() {
        // Cancels the tracked detail and type requests and clears the util instance before the
        // base class tears down.
        ZHttp.cancelRequest(requestTag);
        util.clear();
        super.onDestroy();
    }
}
