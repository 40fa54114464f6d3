/*
 * Creates a new long-term solicitation, or, when an "id" extra is present, loads an existing one
 * so it can be edited or deleted. The form collects a title, content, handling department, a type
 * picked from a server-loaded list, and up to 10 attachments chosen from storage. Saving as a
 * draft or publishing first validates the form. It then uploads local attachments one at a time,
 * swapping each local entry in the adapter for the server's reply, and sends the save request only
 * after the last upload. A successful save or delete closes the screen and posts a
 * Solicitation_SAVE event.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.publicopinion;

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

import app.appoint.ui.AppointFilePreviewAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.executor.ExecutorSelection;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;
import app.util.PermissionChecker;

import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SolicitationReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.XPGZDDCqzjTypeReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;
import com.zcolin.gui.f_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

@ActivityParam(isShowToolBar = true)
public class AppointLongTermAddActivity extends BaseActivity implements View.OnClickListener {
    private EditText titleEdit, contentEdit, deptEdit;
    private TextView typeView, sourceView, tempSaveButton, saveButton, deleteButton;
    private ImageView addButton;
    private AppointFilePreviewAdapter filesAdapter;
    private RecyclerView filesView;
    private ExecutorSelection helper;
    /**
     * Parallel to types: typeNames[i] is the name of types.get(i), so an index chosen from the
     * names maps straight back to its type.
     */
    private String[] typeNames; //所有类型的名称列表
    /**
     * Stays null until loadTypes succeeds, and onClick uses that null to decide whether to fetch
     * the list before showing the picker.
     */
    private List<XPGZDDCqzjTypeReply.Type> types; //所有类型
    /**
     * Stays null for a new entry. When editing, it holds the loaded record and is passed back to
     * saveSolicitation together with solicitationId.
     */
    private SolicitationReply.SolicitationBean solicitation;
    private String solicitationId;
    /**
     * Holds the code of the chosen type, set from the picker or from the loaded record; it must be
     * non-empty before a draft or a publish is allowed.
     */
    public String typeCode;

    /**
     * onActivityResult compares the incoming request code with this value and ignores results that
     * don't match.
     */
    private int requestCode = 9999;
    /**
     * Slot 0 holds the detail request and slot 1 the type-list request, and onDestroy cancels
     * both. A repeated loadTypes call overwrites slot 1, so only the latest type request is
     * tracked. Upload, save and delete calls are not stored here.
     */
    private String[] requests = new String[2];

    private void showTypePicker() {
        new f_2(mActivity)
                .g(typeNames)
                .d(new c_2.b_2<Integer>() {
                    @Override
                    public boolean submit(Integer integer) {
                        // The Integer indexes typeNames and therefore types. The code is what gets
                        // submitted, while the name is only shown.
                        typeCode = types.get(integer).code;
                        typeView.setText(types.get(integer).name);
                        return true;
                    }
                }).show();
    }

    //递归方式, 在回调里调用
    private void uploadFiles(final ArrayList<String> files, final String status) {
        // Base case: once no local paths are left, including when there were none to begin with,
        // the save request goes out with the given status.
        if (files.size() <= 0) {
            submitSolicitation(status);
            return;
        }
        HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, PelrirexApiRequests.buildAuthHeaders(), "file", new File(files.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
            @Override
            public void onSuccess(Response response, PELRIREXUploadFileReply pelrirexUploadFileReply) {
                // Swaps the local entry for the server's file data so that the list sent on save
                // refers to the uploaded file, then drops the head and recurses. With paths A and
                // B, A uploads and is replaced, then B uploads and is replaced, and then
                // submitSolicitation runs once.
                filesAdapter.replaceItem(files.get(0), pelrirexUploadFileReply.data);
                files.remove(0);
                uploadFiles(files, status);
            }

            @Override
            public void onError(int code, String error) {
                // On a failed upload the chain stops here: no further files are sent and
                // submitSolicitation is never reached, so nothing is saved.
                super.onError(code, error);
            }
        });
    }

    private void initView() {
        titleEdit = (EditText) getView(R.id.edt_title);
        contentEdit = (EditText) getView(R.id.edt_contnent);
        deptEdit = (EditText) getView(R.id.edt_department);
        typeView = (TextView) getView(R.id.tv_type);
        sourceView = (TextView) getView(R.id.tv_source);
        filesView = (RecyclerView) getView(R.id.rcy_files);
        addButton = (ImageView) getView(R.id.iv_add);
        tempSaveButton = (TextView) getView(R.id.tv_temp_save);
        saveButton = (TextView) getView(R.id.tv_save);
        deleteButton = (TextView) getView(R.id.tv_del);

        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        tempSaveButton.setOnClickListener(this);
        typeView.setOnClickListener(this);

        helper = ExecutorSelection.getInstance(this);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.S(0);
        flexboxLayoutManager.T(1);
        flexboxLayoutManager.U(0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        filesView.setLayoutManager(linearLayoutManager);
        filesAdapter = new AppointFilePreviewAdapter(true, this);
        // Starts from an empty list so the item count and getDatas work before any attachment is
        // added or a record is loaded.
        filesAdapter.setDatas(new ArrayList<>());
        filesView.setAdapter(filesAdapter);
        filesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // At 10 or more attachments the add button is hidden, and it reappears once the
                // count drops below 10, each time the adapter signals a full data change.
                if (filesAdapter.getItemCount() >= 10) {
                    addButton.setVisibility(View.GONE);
                } else {
                    addButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // The "id" extra switches the screen to edit mode; without it the source unit is filled
        // from the current role.
        if (getIntent().hasExtra("id")) {
            solicitationId = getIntent().getStringExtra("id");
            loadSolicitation();
        } else {
            sourceView.setText(PELRIREXModel.getInstance().getRoleBean().sourceUnit);
        }
        // Loads the types up front so the picker can open at once; in edit mode this runs again
        // once the record arrives.
        loadTypes(false);
    }

    public void loadTypes(final boolean isShow) {
        requests[1] = PelrirexApiRequests.queryOpinionsState(new ZResponse<XPGZDDCqzjTypeReply>(XPGZDDCqzjTypeReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, XPGZDDCqzjTypeReply pelrirexDCqzjTypeReply) {
                types = pelrirexDCqzjTypeReply.datalist;
                typeNames = new String[types.size()];
                for (int i = 0; i < types.size(); i++) {
                    typeNames[i] = types.get(i).name;
                }
                // isShow is true only when the user tapped the type field before the types had
                // loaded, so the picker opens as soon as the list comes back.
                if (isShow) {
                    showTypePicker();
                }
            }
        });
    }

    private void loadSolicitation() {
        requests[0] = PelrirexApiRequests.getSolicitationLongDetail(solicitationId, new ZResponse<SolicitationReply>(SolicitationReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, SolicitationReply solicitationReply) {
                solicitation = solicitationReply.data;
                // The delete button appears only for an existing record, because
                // deleteSolicitation needs solicitationId.
                deleteButton.setVisibility(View.VISIBLE);
                titleEdit.setText(solicitation.title);
                sourceView.setText(solicitation.sourceUnit);
                contentEdit.setText(solicitation.content);
                deptEdit.setText(solicitation.handleDept);
                typeView.setText(solicitation.type_dict);
                // Existing attachments replace the empty list and count toward the 10-file limit.
                filesAdapter.setDatas(solicitation.appAttachments);
                //保存选择类型
                typeCode = solicitation.type;
                // typeCode is taken from the record just before this call, so validation passes
                // without picking a type again; the type list itself is then reloaded.
                loadTypes(false);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed load closes the screen rather than leaving a blank form tied to that
                // id.
                finish();
            }
        });
    }

    /**
     * 保存或发布
     *
     * @param operation
     */
    private void submitSolicitation(final String operation) {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        String handleDept = deptEdit.getText().toString();
        // operation is "DRAFT" or "PUBLISH", as passed from onClick, and solicitation and
        // solicitationId are null for a new entry. The attachment list is read at call time, after
        // uploadFiles has replaced the local entries with uploaded ones.
        PelrirexApiRequests.saveSolicitation(solicitation, solicitationId, title, content, typeCode, handleDept, operation, "1", "", filesAdapter.getDatas(), new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint baseReplyBeanXpdt) {
                finish();
                // Posts Solicitation_SAVE so that subscribers to that event can refresh after this
                // screen closes.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Solicitation_SAVE));
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when the request code matches, data is present and the result is
        // OK; in every other case it is ignored.
        if (requestCode == this.requestCode && data != null && resultCode == RESULT_OK) {
            ArrayList<String> StrList = data.getStringArrayListExtra("paths");
            // Rejects the whole selection if it would push the total past 10. For example, 8
            // attached plus 3 picked makes 11, so a toast is shown and none of the three is added.
            if (filesAdapter.getItemCount() + StrList.size() > 10) {
                ToastUtil.toastLong("附件数量不能超过10个,请重新选择.");
                return;
            }
            // Added as local paths, which are uploaded only when the user saves a draft or
            // publishes.
            filesAdapter.addLocalPaths(StrList);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_type) {
            // types is null until the first loadTypes succeeds, so on the first tap the picker may
            // open from the load callback instead of here.
            if (types == null) {
                loadTypes(true);
            } else {
                showTypePicker();
            }
        } else if (i == R.id.tv_del) {
            // deleteSolicitation runs only from the submit callback attached to this prompt.
            b_2.f(mActivity)
                    .i("确认删除吗?")
                    .d(new c_2.a_2() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    }).e(new c_2.c_3() {
                @Override
                public boolean submit() {
                    deleteSolicitation();
                    return true;
                }
            }).show();
        } else if (i == R.id.iv_add) {
            // The file picker is built only inside onGranted; onDenied passes the refused
            // permission to PermissionChecker.handleDenied.
            if (PermissionChecker.checkPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
                PermissionHelper.request(this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Browsing starts from the absolute path of the external storage root.
                        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        new LFilePicker()
                                .d(AppointLongTermAddActivity.this)
                                .k(requestCode)
                                .l(rootPath)
                                .g(false)
                                .f(200 * 1024 * 1024)
                                .j("请选择上传附件")
                                .e(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"})
                                .i(true)
                                .c();

                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionChecker.handleDenied(AppointLongTermAddActivity.this, permission);
                    }
                });
            }
        } else if (i == R.id.tv_temp_save) {
            // Checks run in a fixed order (title, content, handling department, type, attachments)
            // and stop at the first empty one with a toast.
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                ToastUtil.toastLong("请输入标题");
                return;
            } else if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                ToastUtil.toastLong("请输入内容");
                return;
            } else if (TextUtils.isEmpty(deptEdit.getText().toString())) {
                ToastUtil.toastLong("请输入办理部门");
                return;
            } else if (TextUtils.isEmpty(typeCode)) {
                ToastUtil.toastLong("请选择类型");
                return;
            } else if (filesAdapter.getItemCount() <= 0) {
                ToastUtil.toastLong("请选择附件");
                return;
            }
            // A draft skips the prompt and goes straight to uploading the local attachments, then
            // saves with status "DRAFT".
            uploadFiles(filesAdapter.getLocalPaths(), "DRAFT");
        } else if (i == R.id.tv_save) {
            // These are the same checks as in the draft branch, so keep both in step when either
            // changes.
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                ToastUtil.toastLong("请输入标题");
                return;
            } else if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                ToastUtil.toastLong("请输入内容");
                return;
            } else if (TextUtils.isEmpty(deptEdit.getText().toString())) {
                ToastUtil.toastLong("请输入办理部门");
                return;
            } else if (TextUtils.isEmpty(typeCode)) {
                ToastUtil.toastLong("请选择类型");
                return;
            } else if (filesAdapter.getItemCount() <= 0) {
                ToastUtil.toastLong("请选择附件");
                return;
            }
            b_2.f(mActivity)
                    .i("确认提交吗?")
                    .d(new c_2.a_2() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    }).e(new c_2.c_3() {
                @Override
                public boolean submit() {
                    // Publishing starts only from the prompt's submit callback: it uploads the
                    // local files and then saves with status "PUBLISH".
                    uploadFiles(filesAdapter.getLocalPaths(), "PUBLISH");
                    return true;
                }
            }).show();
        }
    }

    private void deleteSolicitation() {
        // Uses solicitationId, which is set only in edit mode, the only mode in which the delete
        // button is shown.
        PelrirexApiRequests.deleteSolicitationLong(solicitationId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint baseReplyBeanXpdt) {
                // Ends the same way as a save: the screen closes and Solicitation_SAVE is posted
                // so that listeners can refresh.
                finish();
                org.greenrobot.eventbus.EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Solicitation_SAVE));
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_longterm_add);
        setToolbarTitle("长期征集");
        // initView runs after setContentView so that getView can find the views in the inflated
        // layout.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels the tracked detail and type requests before the activity goes away; helper,
        // obtained in initView, is cleared next.
        RequestHelper.cancelRequests(requests);
        helper.clear();
        super.onDestroy();
    }
}
