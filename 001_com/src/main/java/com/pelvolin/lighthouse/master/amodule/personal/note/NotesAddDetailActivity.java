/*
 * Creates a new note or edits an existing one. When the Id extra is present, loadNote fetches that
 * note through NoteLoadCallback; otherwise the screen starts empty. The toolbar's right button
 * validates the text. upload then sends any local images to the multi-upload endpoint with
 * NoteUploadCallback, or goes straight to saveNote when there are none. saveNote posts the note,
 * the current user's fields and the kept attachments as JSON to the save endpoint.
 */
package com.pelvolin.lighthouse.master.amodule.personal.note;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.support.image.ImagePicker;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.feature.user.UserSession;
import com.pelvolin.lighthouse.master.entity.MyNotesDetailBean;
import com.pelvolin.lighthouse.master.entity.MyNotesUploadFileBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机记事本编辑page
 */

public class NotesAddDetailActivity extends BaseActivity {
    TextView timeView;
    EditText contentEdit;

    private String noteId;

    private MyGridView imageGrid;
    NoteEditImageAdapter imageAdapter;
    /**
     * imagePaths holds every image shown in the grid, both local files and already uploaded ones.
     * uploadedPaths collects the latter during upload, and saveNote matches attachments against
     * imagePaths.
     */
    List<String> imagePaths    = new ArrayList<>();
    List<String> uploadedPaths = new ArrayList<>();
    List<MyNotesDetailBean.AppAttachment> attachments = new ArrayList<>();

    com.zcolin.gui.j progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_add_detail);
        initViews();
        bindListeners();
        loadNote();

    }

    private void loadNote() {
        // An empty or missing Id means a new note, so nothing is fetched.
        if (!TextUtils.isEmpty(noteId)) {
            Map<String, String> parames = new HashMap<>();
            parames.put("id", noteId);
            HttpHeaderUtil.post("http://s.portal.example/apprest/appnotebook/get", parames, new NoteLoadCallback(NotesAddDetailActivity.this));
        }
    }

    private void bindListeners() {
        imageAdapter.setOnImageActionListener(new NoteImageActionListener(this));
    }

    private void initViews() {
        setToolbarTitle("创建");
        setToolbarRightText("完成");
        noteId = getIntent().getStringExtra("Id");

        timeView = getView(R.id.current_time);

        imageGrid = getView(R.id.myGridView);
        contentEdit = getView(R.id.ed_note);
        imageAdapter = new NoteEditImageAdapter(imagePaths, mActivity);
        imageGrid.setAdapter(imageAdapter);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        // This time is taken when the screen opens, and saveNote later sends it as addTime.
        timeView.setText(str);

        progressDialog = com.zcolin.gui.j.a(this);
        progressDialog.setMessage("上传中...");
    }

    private void upload() {
        progressDialog.show();
        if (imagePaths != null && imagePaths.size() > 0) {
            Map<String, File> fileMap = new HashMap<>();
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < imagePaths.size(); i++) {
                // A path containing /storage is treated as a local file to upload, and any other
                // path goes to uploadedPaths. Keys use the index in imagePaths, so for a remote
                // path followed by a local one, the only file is keyed file1.
                if (imagePaths.get(i).contains("/storage")) {
                    fileMap.put("file" + i, new File(imagePaths.get(i)));
                } else {
                    uploadedPaths.add(imagePaths.get(i));
                }
            }

            map.put("pathType", "1");
            if (fileMap.size() > 0) {
                HttpHeaderUtil.uploadFiles("http://s.portal.example/apprest/appnotebook/multiUpload", fileMap, map, new NoteUploadCallback(NotesAddDetailActivity.this, MyNotesUploadFileBean.class));
            } else {
                List<MyNotesDetailBean.AppAttachment> appAttachments = new ArrayList<>();
                saveNote(contentEdit.getText().toString(), appAttachments);
            }
        } else {
            List<MyNotesDetailBean.AppAttachment> appAttachments = new ArrayList<>();
            saveNote(contentEdit.getText().toString(), appAttachments);
        }
    }

    @Override
    protected void onToolbarRightClick() {
        if (TextUtils.isEmpty(contentEdit.getText())) {
            ToastUtil.toastShort("请输入内容");
            return;
        } else {
            // Length is checked after trimming, so a single letter padded with spaces counts as 1
            // and is rejected.
            if (contentEdit.getText().toString().trim().length() < 2) {
                ToastUtil.toastShort("内容不得少于2个字");
                return;
            }
        }
        upload();
    }

    private void saveNote(String content, List<MyNotesDetailBean.AppAttachment> appAttachments) {
        Map<String, Object> parames = new HashMap<>();
        // id is null for a new note, since it comes from a missing Id extra.
        parames.put("id", noteId);
        parames.put("addTime", timeView.getText().toString());
        parames.put("addUserId", UserSession.getUserId());
        parames.put("addUserName", UserSession.getUserName());
        parames.put("content", content);
        parames.put("partyName", UserSession.getPartyName());
        parames.put("partyId", UserSession.getPartyId());

        // Keeps only the attachments whose host-prefixed downloadPath is still in imagePaths, so
        // images deleted from the grid are left out of the save.
        if (!attachments.isEmpty()){
            for (int i = 0; i < attachments.size(); i++) {
                if (imagePaths.contains("http://s.portal.example"+attachments.get(i).downloadPath)){
                    appAttachments.add(attachments.get(i));
                }
            }
        }
        parames.put("appAttachments", appAttachments);

        RequestCanceller.postJson("http://s.portal.example/apprest/appnotebook/save", parames,
                new NoteSaveCallback(NotesAddDetailActivity.this, BaseReplyBeanMaster2.class));
    }

    private void handleImageAction(String action, int position) {
        if (TextUtils.equals(action, "add")) {// 选择上传bitmap
            // With one grid column the picker allows 6 images. Otherwise it allows the remainder,
            // so with 2 images already shown it allows 4.
            if (imageGrid.getNumColumns() == 1) {
                ImagePicker.pickImages(mActivity, 6, new NoteImagePickCallback(NotesAddDetailActivity.this));
            } else {
                ImagePicker.pickImages(mActivity, 6 - imagePaths.size(), new NoteImagePickCallbackAlt(NotesAddDetailActivity.this));
            }
        } else if (TextUtils.equals(action, "del")) {// 删除bitmap
            imagePaths.remove(position);
            imageAdapter.notifyDataSetChanged();
        }

    }

}
