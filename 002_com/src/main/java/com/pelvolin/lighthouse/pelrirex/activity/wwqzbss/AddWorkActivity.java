/*
 * Lets the user create or edit a work item with a title, body text and file attachments, then save
 * it as a draft or submit it. If an EventApply.DataBean arrives in the "bean" extra, the screen
 * loads that item's detail, fills the fields and shows the delete button. Picked files go into
 * AppointFileAdapter as local paths. On either save button, uploadFile sends them one at a time
 * and hands each server reply back to the adapter, and save posts the whole form only after the
 * last upload. A successful save or delete sets RESULT_OK and closes the screen.
 */
package com.pelvolin.lighthouse.pelrirex.activity.wwqzbss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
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
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

//新增工作
public class AddWorkActivity extends BaseActivity implements View.OnClickListener {

    private EditText            edtTitle;
    private EditText            edtContent;
    private RecyclerView        rcyFile;
    private ImageView           ivAdd;
    private TextView            tvDel;
    /**
     * Item being edited; it is null when no "bean" extra was passed, and then save sends a null id
     * and the delete button stays hidden.
     */
    private EventApply.DataBean bean;
    private TextView            tvTempSave, tvSave;
    /**
     * Tags of started requests, all passed to ZHttp.cancelRequest in onDestroy; getData stores its
     * tag in the first slot.
     */
    private String[] requestTag = new String[4];
    private AppointFileAdapter fileAdapter;
    /**
     * Request code that onActivityResult matches to recognise results coming back from the file
     * picker.
     */
    private int REQUESTCODE_FROM_ACTIVITY = 9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_add);
        setToolbarTitle("新增");
        initView();
    }

    private void initView() {
        edtTitle = getView(R.id.edt_title);
        edtContent = getView(R.id.edt_content);
        rcyFile = getView(R.id.rcy_files);
        ivAdd = getView(R.id.iv_add);
        tvTempSave = getView(R.id.tv_temp_save);
        tvDel = getView(R.id.tv_del);
        tvSave = getView(R.id.tv_save);
        ivAdd.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvTempSave.setOnClickListener(this);
        tvDel.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(manager);
        fileAdapter = new AppointFileAdapter(true, this);
        fileAdapter.setDatas(new ArrayList<>());
        rcyFile.setAdapter(fileAdapter);

        bean = (EventApply.DataBean) getIntent().getSerializableExtra("bean");

        // A passed bean selects edit mode, which loads the server copy of the item.
        if (bean != null) {
            tvDel.setVisibility(View.VISIBLE);
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_del) {
            ZConfirm.instance(mActivity)
                    .setMessage("确认删除吗?")
                    .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    // The delete button is only made visible when bean is set, so del can read
                    // bean.id here.
                    del();
                    return true;
                }
            }).show();
        } else if (id == R.id.iv_add) {
            // The picker starts only after storage read/write permission is granted; a denial just
            // shows a toast and no file is picked.
            PermissionHelper.requestReadWriteSdCardPermission(this, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    new LFilePicker()
                            .withActivity(AddWorkActivity.this)
                            .withRequestCode(REQUESTCODE_FROM_ACTIVITY)
                            .withStartPath(path)
                            .withIsGreater(false)
                            .withFileSize(200 * 1024 * 1024)//指定文件大小为200M
                            .withNotFoundBooks("请选择上传附件")
                            .withFileFilter(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"})//指定要显示的文件后缀
                            .withMutilyMode(true)//支持多选
                            .start();
                }

                @Override
                public void onDenied(String permission) {
                    ToastUtil.toastShort("请授予本程序读写SD卡权限");
                }
            });
        } else if (id == R.id.tv_temp_save) {
            // Both save paths require a non-empty title; body text and attachments may be empty.
            if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                ToastUtil.toastLong("请添加标题");
                return;
            }
            // "1" is the draft save, and it runs without the confirmation dialog that guards the
            // "2" submit below.
            uploadFile(fileAdapter.getUplaodList(), "1");
        } else if (id == R.id.tv_save) {
            if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                ToastUtil.toastLong("请添加标题");
                return;
            }
            ZConfirm.instance(mActivity)
                    .setMessage("确认提交吗?")
                    .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    uploadFile(fileAdapter.getUplaodList(), "2");
                    return true;
                }
            }).show();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
            // A cancelled picker returns no data or a non-OK code, which leaves the attachment
            // list unchanged.
            if (data != null && resultCode == RESULT_OK) {
                // The cast back works because getStringArrayListExtra already returns an
                // ArrayList.
                List<String> fileList = data.getStringArrayListExtra("paths");
                fileAdapter.setLocaData((ArrayList<String>) fileList);
            }
        }

    }


    /**
     * Uploads the files in order by recursion. The head path is sent; on success the adapter gets
     * that path with the reply data, the head is removed, and the method calls itself with the
     * shorter list. With paths [a, b] the steps are upload a, upload b, then save. An empty list,
     * at the start or after the last upload, goes to save with the same isSend flag. The next step
     * runs only in onSuccess, so a failed upload ends the chain and nothing is saved.
     */
    private void uploadFile(final ArrayList<String> list, final String isSend) {
        if (list.size() <= 0) {
            save(isSend);
            return;
        }
        HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, "file", new File(list.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
            @Override
            public void onSuccess(Response response, PELRIREXUploadFileReply resObj) {
                // notifyUpload must run before list.remove(0), because list.get(0) is the path
                // this reply belongs to.
                fileAdapter.notifyUpload(list.get(0), resObj.data);
                list.remove(0);
                uploadFile(list, isSend);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }


    /**
     * Sends title, content, the send flag and the adapter's current data to eventAdd; id is
     * bean.id when editing and null otherwise. It is called only from uploadFile, so it always
     * runs after every notifyUpload call for this save.
     */
    private void save(String send) {
        String title = edtTitle.getText().toString();
        String content = edtContent.getText().toString();
        String id = null;
        if (bean != null) {
            id = bean.id;
        }
        PELRIREXApiMgr.eventAdd(id, title, content, send, fileAdapter.getDatas(), new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    private void getDataFromServer() {

    }


    private void del() {
        PELRIREXApiMgr.delEvent(bean.id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                setResult(RESULT_OK);
                finish();
            }
        });

    }


    /**
     * Fills the form from the server copy of bean. Content with a <p> or <P> tag is treated as
     * HTML: every whitespace character is stripped, then every tag is removed, and the remaining
     * text goes through Html.fromHtml so entities become characters. For example, "<p>a &amp;
     * b</p>" becomes "a&amp;b" and then shows as "a&b". Any exception, such as one from contains
     * when content is null, falls back to the raw content.
     */
    private void getData() {

        requestTag[0] = PELRIREXApiMgr.workDetail(bean.id, new ZResponse<EventApply>(EventApply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, EventApply resObj) {

                EventApply.DataBean data = resObj.data;
                edtTitle.setText(data.title);
                try {
                    if (data.content.contains("<p>") || data.content.contains("<P>")) {
                        String regFormat = "\\s*|\t|\r|\n";
                        String regTag = "<[^>]*>";
                        String s = data.content.replaceAll(regFormat, "").replaceAll(regTag, "");
                        Spanned spanned = Html.fromHtml(s);
                        edtContent.setText(spanned);
                    } else {
                        edtContent.setText(data.content);
                    }
                } catch (Exception e) {
                    edtContent.setText(data.content);
                }
                // Replaces the empty list set in initView with the saved attachments.
                fileAdapter.setDatas(data.appAttachments);
            }
        });
    }


    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
