/*
 * A form that creates or edits a special-subject solicitation: a title, up to ten attachments
 * picked from storage, and the subject id and name passed in the intent. When the intent carries
 * "id", the record is loaded and the delete button becomes visible. Saving first uploads pending
 * files one at a time through recursive calls, hands each upload result to the adapter, and only
 * when the list is empty calls save with status "0" (temporary save) or "1" (submit after
 * confirmation). A successful save or delete finishes the activity and posts Special_SAVE on
 * EventBus.
 */
package com.pelvolin.lighthouse.pelrirex.activity.publicopinion;

import android.Manifest;
import android.app.Activity;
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
import com.pelvolin.lighthouse.pelrirex.http.entity.SolicitationReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

@ActivityParam(isShowToolBar = true)
public class AppointSpecialAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Slot 0 holds the detail request's tag; onDestroy cancels whatever the array holds.
     */
    private String[] requestTag = new String[2];
    private EditText edtTitle;
    private RecyclerView rcyFile;
    private ImageView   ivAdd;
    private TextView    tvName;
    private TextView    tvSave;
    private TextView    tvTempSave;
    private TextView    tv_del;

    /**
     * Subject id from the intent, sent with every save.
     */
    private String specialSubjectId;

    private AppointFileTxAdapter fileAdapter;
    /**
     * Record id from the intent's "id" extra; null for a new record and passed as it is to both
     * save and delete.
     */
    private String        id_2;
    private TXTHSelectedExecutorsUtil util;
    /**
     * Request code handed to the file picker and matched in onActivityResult to recognise its
     * result.
     */
    private int REQUESTCODE_FROM_ACTIVITY = 9999;
    private ImageView       ivAddFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_special_add);
        setToolbarTitle("专题征集");
        initView();
    }


    private void initView() {
        edtTitle = (EditText) getView(R.id.edt_title);
        rcyFile = (RecyclerView) getView(R.id.rcy_files);
        ivAdd = (ImageView) getView(R.id.iv_add);
        tvTempSave = (TextView) getView(R.id.tv_temp_save);
        tvName = (TextView) getView(R.id.tv_name);
        tvSave = (TextView) getView(R.id.tv_save);
        tv_del = (TextView) getView(R.id.tv_del);

        ivAdd.setOnClickListener(this);

        tv_del.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvTempSave.setOnClickListener(this);

        util = TXTHSelectedExecutorsUtil.getInstance(this);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(0); //主轴为水平方向，起点在左端。
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//按正常方向换行
        flexboxLayoutManager.setJustifyContent(0);//左对齐
        //配置RecyclerView的LayoutManager
        LinearLayoutManager flexboxLayoutManager2 = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(flexboxLayoutManager2);

        fileAdapter = new AppointFileTxAdapter(true, this);
        fileAdapter.setDatas(new ArrayList<>());
        rcyFile.setAdapter(fileAdapter);
        // Hides the add button once the adapter holds 10 or more items. Only onChanged is
        // overridden, so item-range notifications do not update the button.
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

        specialSubjectId = getIntent().getStringExtra("specialSubjectId");
        String specialSubjectName = getIntent().getStringExtra("specialSubjectName");
        tvName.setText(specialSubjectName);

        // Only an existing record has an id, and loading it also reveals delete.
        if (getIntent().hasExtra("id")) {
            id_2 = getIntent().getStringExtra("id");
            getDataFromServer();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when the request code matches, data is present and the result is
        // RESULT_OK.
        if (requestCode == REQUESTCODE_FROM_ACTIVITY && data != null && resultCode == Activity.RESULT_OK) {
            //选中的文件路径
            List<String> fileList = (List<String>) data.getStringArrayListExtra("paths");
            // Rejects the whole selection if the total would pass ten. With 7 attachments, picking
            // 4 gives 11 and nothing is added; picking 3 gives 10 and all are added.
            if ((fileAdapter.getItemCount() + fileList.size()) > 10) {
                ToastUtil.toastLong("附件数量不能超过10个,请重新选择.");
                return;
            }
            fileAdapter.setLocaData((ArrayList<String>) fileList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_del) {
            ZConfirm.instance(mActivity).setMessage("确认删除吗?").addCancelListener(new ZDialog.ZDialogCancelInterface() {
                @Override
                public boolean cancel() {
                    return true;
                }
            }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    del();
                    return true;
                }
            }).show();
        } else if (id == R.id.iv_add) {
            String[] PERMISSION_WRITE_Storage = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            // The picker opens only when checkPermissons returns true and the permission request
            // is then granted; a denial shows a toast through PermissionUtil.
            if (PermissionUtil.checkPermissons(this, PERMISSION_WRITE_Storage)) {
                PermissionHelper.requestReadWriteSdCardPermission(this, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                        // Starts at the external storage root in multi-select mode, lists only the
                        // given document, image and PDF extensions, and passes a size setting of
                        // 200 * 1024 * 1024 bytes.
                        new LFilePicker().withActivity(AppointSpecialAddActivity.this).withRequestCode(REQUESTCODE_FROM_ACTIVITY).withStartPath(path)
                                .withIsGreater(false).withFileSize(200 * 1024 * 1024).withNotFoundBooks("请选择上传附件").withFileFilter(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"}).withMutilyMode(true)
                                .start();
                    }

                    @Override
                    public void onDenied(String ss) {
                        PermissionUtil.showToast(AppointSpecialAddActivity.this, ss);
                    }
                });
            }
        } else if (id == R.id.tv_temp_save) {
            // A temporary save needs a title and at least one attachment, the same as submit, but
            // it skips the confirmation and saves with status "0".
            if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                ToastUtil.toastLong("请输入标题");
                return;
            }

            if (fileAdapter.getItemCount() <= 0) {
                ToastUtil.toastLong("请选择附件");
                return;
            }
            // uploadFile takes the list returned by getUplaodList and removes each entry as its
            // upload finishes.
            uploadFile(fileAdapter.getUplaodList(), "0");

        } else if (id == R.id.tv_save) {
            if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                ToastUtil.toastLong("请输入标题");
                return;
            }
            if (fileAdapter.getItemCount() <= 0) {
                ToastUtil.toastLong("请选择附件");
                return;
            }

            ZConfirm.instance(mActivity).setMessage("确认提交吗?").addCancelListener(new ZDialog.ZDialogCancelInterface() {
                @Override
                public boolean cancel() {
                    return true;
                }
            }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    uploadFile(fileAdapter.getUplaodList(), "1");

                    return true;
                }
            }).show();
        }
    }

    /**
     * Each call uploads list[0]. On success it gives the result to the adapter through
     * notifyUpload, keyed by the path, then removes the entry and recurses. For example, three
     * paths give three uploads and then one save. A failed upload ends the chain, so save is not
     * called.
     */
    private void uploadFile(final ArrayList<String> list, final String isSend) {
        if (list.size() > 0) {
            HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, "file", new File(list.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
                @Override
                public void onSuccess(Response response, PELRIREXUploadFileReply resObj) {
                    fileAdapter.notifyUpload(list.get(0), resObj.data);
                    list.remove(0);
                    uploadFile(list, isSend);
                }

                @Override
                public void onError(int status, String errorMes) {
                    super.onError(status, errorMes);
                }
            });
        } else {
            save(isSend);
        }
    }

    private void save(String status) {
        // Sends the title, the status, the "0" argument, the subject id and all adapter data,
        // which by now includes the upload results.
        PELRIREXApiMgr.solicitationSave(id_2,edtTitle.getText().toString(), status, "0", specialSubjectId,fileAdapter.getDatas(), new ZResponse<BaseReplyBeanAppoint>(
                BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                // Special_SAVE is posted so that subscribers to that code can refresh.
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Special_SAVE));
            }

            @Override
            public void onError(int status, String errorMes) {
                super.onError(status, errorMes);
            }
        });
    }

    private void del() {
        // Deletes the record with id_2; the delete button becomes visible only after a detail
        // load, and that load needs the id.
        PELRIREXApiMgr.delSolicitation(id_2, new ZResponse<BaseReplyBeanAppoint>(
                BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Special_SAVE));
            }

            @Override
            public void onError(int status, String errorMes) {
                super.onError(status, errorMes);
            }
        });
    }

    private void getDataFromServer() {
        requestTag[0] = PELRIREXApiMgr.solicitationDetail(id_2, new ZResponse<SolicitationReply>(SolicitationReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, SolicitationReply resObj) {
                SolicitationReply.SolicitationBean data = resObj.data;

                // Delete becomes visible only after an existing record has loaded.
                tv_del.setVisibility(View.VISIBLE);

                edtTitle.setText(data.title);
                // The subject name from the server replaces the one passed in the intent.
                tvName.setText(data.specialSubjectName);
                fileAdapter.setDatas(data.appAttachments);
            }

            @Override
            public void onError(int status, String errorMes) {
                super.onError(status, errorMes);
                // A failed detail load closes the screen instead of leaving an empty form for an
                // existing id.
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancels a pending detail request and clears the selection util before the activity goes
        // away.
        ZHttp.cancelRequest(requestTag);
        util.clear();
        super.onDestroy();
    }
}
