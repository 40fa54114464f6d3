/*
 * Creates or edits a work record made of a title, a body and file attachments. When the "bean"
 * extra holds an existing record, initView shows the delete action and loadWork fills the form
 * from the server. Picked files go into fileAdapter as local paths. On either save, uploadFiles
 * uploads them one at a time and swaps each local entry for the server reply. Only after that does
 * submitWork send the record with status "1" or "2". A successful save or delete sets RESULT_OK
 * and closes the screen.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.wwqzbss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.EventApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadFileReply;

import java.io.File;
import java.util.ArrayList;

import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.appoint.ui.AppointFileAdapter;
import okhttp3.Response;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;

public class AddWorkActivity extends BaseActivity implements View.OnClickListener {
    private EditText titleEdit;
    private EditText contentEdit;
    private RecyclerView filesRecycler;
    private ImageView addButton;
    private TextView tempSaveView;
    private TextView deleteView;
    private TextView saveView;
    private AppointFileAdapter fileAdapter;

    /**
     * Holds request handles that onDestroy passes to RequestHelper.cancelRequests; loadWork stores
     * its handle in slot 0.
     */
    private String[] requestHandles = new String[4];
    /**
     * Null for a new record. When set, its id is used by loadWork, deleteWork and submitWork.
     */
    private EventApply.DataBean workBean;
    /**
     * Passed to the file picker in onClick and compared in onActivityResult, so results carrying
     * any other code are ignored.
     */
    private int requestCode = 9999;


    private void initView() {
        titleEdit = getView(R.id.edt_title);
        contentEdit = getView(R.id.edt_content);
        filesRecycler = getView(R.id.rcy_files);
        addButton = getView(R.id.iv_add);
        tempSaveView = getView(R.id.tv_temp_save);
        deleteView = getView(R.id.tv_del);
        saveView = getView(R.id.tv_save);

        addButton.setOnClickListener(this);
        saveView.setOnClickListener(this);
        tempSaveView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        filesRecycler.setLayoutManager(lm);
        // The adapter gets an empty list straight away, so a new record starts with no
        // attachments.
        fileAdapter = new AppointFileAdapter(true, this);
        fileAdapter.setDatas(new ArrayList());
        filesRecycler.setAdapter(fileAdapter);

        workBean = (EventApply.DataBean) getIntent().getSerializableExtra("bean");
        if (workBean != null) {//有传参为修改，无传参为新增
            deleteView.setVisibility(View.VISIBLE);
            loadWork();
        }
    }

    private void submitWork(String status) {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // A new record sends a null id. The attachment list is read from fileAdapter at call time,
        // after uploadFiles has called replaceItem for each local path.
        PelrirexApiRequests.saveEvent(workBean != null ? workBean.id : null, title, content, status, fileAdapter.getDatas(), new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response call, BaseReplyBeanAppoint bean) {
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    private void uploadFiles(ArrayList<String> filePath, final String status) {
        // This is where the recursion ends. With two chosen files, the first success removes entry
        // 0 and the second upload runs. The third call then sees an empty list and calls
        // submitWork exactly once.
        if (filePath.size() <= 0) {
            submitWork(status);
        } else {
            HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, PelrirexApiRequests.buildAuthHeaders(), "file", new File(filePath.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
                @Override
                public void onSuccess(Response call, PELRIREXUploadFileReply reply) {
                    // replaceItem must run before remove(0) because filePath.get(0) is what
                    // identifies the adapter item being swapped.
                    fileAdapter.replaceItem(filePath.get(0), reply.data);
                    filePath.remove(0);
                    uploadFiles(filePath, status);
                }

                @Override
                public void onError(int requestCode, String error) {
                    super.onError(requestCode, error);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read only when the code matches, data is non-null and resultCode is
        // RESULT_OK. The "paths" extra becomes local entries that the next save uploads.
        if (requestCode == this.requestCode && data != null) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> list = data.getStringArrayListExtra("paths");//获取文件路径
                fileAdapter.addLocalPaths(list);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_del) {
            // deleteWork runs only from the submit() callback of this chain; cancel() does nothing
            // beyond returning true.
            com.zcolin.gui.b_2.f(mActivity).i("确认删除吗?").d(new com.zcolin.gui.c_2.a_2() {
                @Override
                public boolean cancel() {
                    return true;
                }
            }).e(new com.zcolin.gui.c_2.c_3() {
                @Override
                public boolean submit() {
                    deleteWork();
                    return true;
                }
            }).show();
        } else if (v.getId() == R.id.iv_add) {
            // The file picker starts only after storage permission is granted, rooted at the
            // external storage directory. A denial shows a toast and starts nothing.
            PermissionHelper.requestStoragePermission(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    new com.leon.lfilepickerlibrary.a_2().d(AddWorkActivity.this)
                            .k(requestCode)
                            .l(path)
                            .g(false)
                            .f(200L * 1024 * 1024)
                            .j("请选择上传附件")
                            .e(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"})
                            .i(true)
                            .c();
                }

                @Override
                public void onDenied(String s) {
                    ToastUtil.toastShort("请授予本程序读写SD卡权限");
                }
            });

        } else if (v.getId() == R.id.tv_temp_save) {
            //文件上传成功后提交内容
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                ToastUtil.toastLong("请添加标题");
                return;
            }
            // Status "1" is sent for the temporary save and "2" for the confirmed submit below; in
            // both cases the upload chain decides when submitWork runs.
            uploadFiles(fileAdapter.getLocalPaths(), "1");
        } else if (v.getId() == R.id.tv_save) {
            // A non-empty title is required on both save paths, and an empty one returns before
            // any upload starts.
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                ToastUtil.toastLong("请添加标题");
                return;
            }
            com.zcolin.gui.b_2.f(mActivity).i("确认提交吗?").d(new com.zcolin.gui.c_2.a_2() {
                @Override
                public boolean cancel() {
                    return true;
                }
            }).e(new com.zcolin.gui.c_2.c_3() {
                @Override
                public boolean submit() {
                    //文件上传成功后提交内容
                    uploadFiles(fileAdapter.getLocalPaths(), "2");
                    return true;
                }
            }).show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_add);
        setToolbarTitle("新增");
        initView();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    private void deleteWork() {
        // workBean.id is dereferenced here, which relies on initView making tv_del visible only
        // when workBean is set.
        PelrirexApiRequests.deleteEvent(workBean.id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response call, BaseReplyBeanAppoint bean) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void loadWork() {
        requestHandles[0] = PelrirexApiRequests.getEventDetail(workBean.id, new ZResponse<EventApply>(EventApply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response call, EventApply bean) {
                EventApply.DataBean mBean = bean.data;
                titleEdit.setText(mBean.title);
                try {
                    // HTML content is flattened: all whitespace is removed, every tag is stripped,
                    // and Html.fromHtml decodes the rest, so "<p>a b</p>" becomes "ab". Content
                    // without a <p> tag is shown raw. Any exception, such as one from null
                    // content, falls back to setting the raw text.
                    if (mBean.content.contains("<p>") || mBean.content.contains("<P>")) {
                        String content = mBean.content.replaceAll("\\s*|\t|\r|\n", "");
                        content = content.replaceAll("<[^>]*>", "");
                        contentEdit.setText(Html.fromHtml(content));
                    } else
                        contentEdit.setText(mBean.content);
                } catch (Exception e) {
                    contentEdit.setText(mBean.content);
                }
                fileAdapter.setDatas(mBean.appAttachments);
            }
        });

    }

}
