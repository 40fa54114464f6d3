/*
 * Creates a new note, or edits an existing one when the launching intent carries a note id.
 * initView reads that id and binds imagePaths to the photo grid. For an existing note, initData
 * then loads its text, time and attachments, keeping the records in attachments and their URLs in
 * remotePaths and imagePaths. The grid's add and delete actions reach handleImageAction through
 * setAdapterCallback and change imagePaths in place. Saving checks the text and uploads any local
 * images; submitNote then sends the text with the uploaded records plus the original attachments
 * still in imagePaths, posts a MyNotesDetailBean and closes.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.competition.widget.MyGridView;
import com.pelvolin.lighthouse10.master.entity.MyNotesDetailBean;
import com.pelvolin.lighthouse10.master.entity.MyNotesUploadFileBean;
import com.zcolin.gui.ZDialogProgress;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.zhihu.matisse.Matisse;

import api.ApiUrls;
import com.pelvolin.qhdj.BuildConfigyewu;
import app.http.RequestHelper;
import app.launch.UserSession;
import app.util.MediaPicker;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NotesAddDetailActivity extends BaseActivity {

    private MyGridView imageGrid;
    private TextView timeView;
    private EditText contentEdit;
    private NotePhotoAdapter adapter;
    // adapter需要的数据
    List<String> imagePaths = new ArrayList<>(); // 本地路径 和 网络路径
    /**
     * Display URLs of the fetched attachments, built with the same FILE_HOST rule that submitNote
     * uses to match attachments against imagePaths.
     */
    List<String> remotePaths = new ArrayList<>();
    // 已预览网络获取的图片
    private List<MyNotesDetailBean.AppAttachment> attachments = new ArrayList<>();
    private String noteId;
    /**
     * Created in initView and shown for the whole save. It is dismissed on an upload or save error
     * and on a successful save.
     */
    private ZDialogProgress progressDialog = null;

    private void initData() {
        // With no id the note is new: nothing is fetched, and the time view keeps the current time
        // set in initView.
        if (!TextUtils.isEmpty(noteId)) {
            Map<String, String> param = new HashMap<>();
            param.put("", noteId);

            HttpHeaderUtil.post(ApiUrls.NOTE_DETAIL, param, new DialogRequest() {
                @Override
                public void onSuccess(Response response, String s) {
                    MyNotesDetailBean notes = GsonUtil.stringToBean(s, MyNotesDetailBean.class);
                    String contentText = notes.data.content;
                    contentEdit.setText(TextUtils.isEmpty(contentText) ? "" : contentText);

                    String addTime = notes.data.lastUpdateDatetime;
                    // For an existing note the time view is overwritten with the last update time,
                    // which submitNote later sends as addTime.
                    timeView.setText(TextUtils.isEmpty(addTime) ? "" : addTime);

                    for (int i = 0; i < notes.data.appAttachments.size(); i++) {
                        MyNotesDetailBean.AppAttachment attachment = notes.data.appAttachments.get(i);
                        attachments.add(attachment);
                        remotePaths.add((BuildConfigyewu.SERVER_IS_RELEASE_URL ? "" : ApiUrls.FILE_HOST) + attachment.downloadPath);
                    }

                    // imagePaths is cleared and refilled in place rather than replaced, because
                    // the adapter holds this same list.
                    imagePaths.clear();
                    imagePaths.addAll(remotePaths);

                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, Call request, Exception e) {
                    ToastUtil.toastShort("" + code);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        }
    }

    private void initView() {
        setToolbarTitle("");
        setToolbarRightBtnText("");

        noteId = getIntent().getStringExtra("");
        timeView = getView(R.id.current_time);
        imageGrid = getView(R.id.myGridView);
        contentEdit = getView(R.id.ed_note);
        adapter = new NotePhotoAdapter(imagePaths, mActivity);
        imageGrid.setAdapter(adapter);

        // 显示当前的时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // Default timestamp for a new note, formatted with the pattern above in the device's
        // default locale and time zone.
        Date date = new Date(System.currentTimeMillis());
        timeView.setText(format.format(date));
        progressDialog = ZDialogProgress.instance(this);
        progressDialog.setMessage("");
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // Rejects empty text first, then text shorter than 2 characters after trimming: " a "
        // trims to "a", length 1, and is refused. The save starts only when both checks pass.
        if (TextUtils.isEmpty(contentEdit.getText())) {
            ToastUtil.toastShort("");
        } else if (contentEdit.getText().toString().trim().length() < 2) {
            ToastUtil.toastShort("内容不得少于2个字");
        } else {
            uploadImagesAndSave();
        }
    }

    /**
     * 提交笔记
     *
     * @param content     笔记内容
     * @param attachments 上传的图片
     */
    private void submitNote(String content, List<MyNotesDetailBean.AppAttachment> attachments) {
        String requestUrl = ApiUrls.NOTE_SAVE;

        // A map of objects rather than strings, because appAttachments carries a list of
        // attachment records; addTime is whatever the time view currently shows.
        Map<String, Object> param = new HashMap<>();
        param.put("", noteId);
        param.put("addTime", timeView.getText().toString());
        param.put("addUserId", UserSession.getUserId());
        param.put("addUserName", UserSession.getUserName());
        param.put("content", content);
        param.put("partyName", UserSession.getPartyName());
        param.put("partyId", UserSession.getPartyId());
        // 附加原有的图片信息
        if (!this.attachments.isEmpty()) {
            // Each originally fetched attachment is kept only if its rebuilt URL is still in
            // imagePaths. Kept records are appended to the list passed in, which holds either the
            // upload results or a new empty list. For example, 3 fetched images with 1 deleted in
            // the grid add 2 records.
            for (int i = 0; i < this.attachments.size(); i++) {
                if (imagePaths.contains((BuildConfigyewu.SERVER_IS_RELEASE_URL ? "" : ApiUrls.FILE_HOST) + this.attachments.get(i).downloadPath)) {
                    attachments.add(this.attachments.get(i));
                }
            }
        }

        param.put("appAttachments", attachments);


        RequestHelper.postObjectUrlEncoded(requestUrl, param, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
            @Override
            public void onError(int code, String responseStr) {
                super.onError(code, responseStr);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 baseReplyBean) {
                // Only a reply with success set posts the refresh event for MyNotesActivity and
                // closes the screen. An error dismisses the dialog and keeps the screen open for
                // another try.
                if (baseReplyBean.success) {
                    //列表的刷新
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MyNotesDetailBean());

                    progressDialog.dismiss();
                    finish();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void uploadImagesAndSave() {
        // The dialog is shown before any branch. Each branch then goes on to submitNote or to an
        // upload error handler that dismisses the dialog.
        progressDialog.show();

        // 图片上传
        if (imagePaths != null && imagePaths.size() > 0) {
            Map<String, File> param = new HashMap<>();
            Map<String, String> param2 = new HashMap<>();
            // 存在在本地文件 上传
            for (int i = 0; i < imagePaths.size(); i++) {
                String path = imagePaths.get(i);
                // Paths containing /storage are treated as local picks and uploaded; anything else
                // is treated as a remote URL. Keys use the position in imagePaths, so for [remote
                // URL, /storage/x/a.jpg] the only file part is file1.
                if (path.contains("/storage")) { // 本地的进行图片上传
                    param.put("file" + i, new File(path));
                } else { // 网络的不做上传 添加到网络路径上
                    remotePaths.add(path);
                }
            }

            param2.put("pathType", "1");
            // With at least one local file, the uploaded records returned in datalist become the
            // list that submitNote extends; with none, submitNote gets a new empty list.
            if (param.size() > 0) {
                HttpHeaderUtil.uploadFiles(ApiUrls.FILE_UPLOAD, param, param2, new ZResponse<MyNotesUploadFileBean>(MyNotesUploadFileBean.class) {
                    @Override
                    public void onSuccess(Response response, MyNotesUploadFileBean uploadImagesBean) {
                        submitNote(contentEdit.getText().toString(), uploadImagesBean.datalist);
                    }

                    @Override
                    public void onError(int code, String responseStr) {
                        super.onError(code, responseStr);
                        progressDialog.dismiss();
                    }
                });
            } else {
                List<MyNotesDetailBean.AppAttachment> fileIds = new ArrayList<>();
                submitNote(contentEdit.getText().toString(), fileIds);
            }
        } else {
            // 没有图片
            List<MyNotesDetailBean.AppAttachment> fileIds = new ArrayList<>();
            submitNote(contentEdit.getText().toString(), fileIds);
        }

    }


    /**
     * =========================================================================================
     * init & setListener
     * =========================================================================================
     */
    private void handleImageAction(String action, int position) {
        if (TextUtils.equals(action, "add")) {
            // When the grid shows a single column, the picker allows up to 6 images. Otherwise it
            // allows 6 minus the number already in imagePaths, so 2 images leave room for 4.
            if (imageGrid.getNumColumns() == 1) {
                MediaPicker.pickImagesWithLimit(mActivity, 6, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            List<String> mSelected = Matisse.obtainPathResult(data);
                            // The selected paths are appended to imagePaths, which is then handed
                            // to the adapter's updatePhotos.
                            imagePaths.addAll(mSelected);
                            adapter.updatePhotos(imagePaths);
                        }
                    }
                });
            } else {
                MediaPicker.pickImagesWithLimit(mActivity, 6 - imagePaths.size(), new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            List<String> mSelected = Matisse.obtainPathResult(data);
                            imagePaths.addAll(mSelected);
                            adapter.updatePhotos(imagePaths);
                        }
                    }
                });
            }
        } else if (TextUtils.equals(action, "del")) {
            // Removes the entry at the position the adapter reports. A removed remote image then
            // drops out of the attachments that submitNote resends.
            imagePaths.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_add_detail);

        // initView must run first, because it reads noteId and creates the adapter that
        // setAdapterCallback and initData use.
        initView();
        setAdapterCallback();
        initData();
    }

    private void setAdapterCallback() {
        adapter.setListener(new NotePhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onItemAction(String action, int position) {
                handleImageAction(action, position);
            }
        });
    }
}
