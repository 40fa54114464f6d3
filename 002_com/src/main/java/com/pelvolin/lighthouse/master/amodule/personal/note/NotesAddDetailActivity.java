/*
 * Screen for creating or editing a note made of text and up to six pictures. onCreate runs
 * initView, initListener and initData in that order: the adapter must exist before its listener is
 * attached, and the "Id" extra must be read before any detail is fetched. With an id present, the
 * stored content, time and attachments are loaded, and their full URLs fill listImage, the list
 * the grid adapter shows by reference. Finishing goes through pushFiles, which uploads local
 * pictures first and then passes the returned attachments to generateNote, which saves the note as
 * JSON and closes the screen on success.
 */
package com.pelvolin.lighthouse.master.amodule.personal.note;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.common.util.PhotoSelectedUtil;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.MyNotesDetailBean;
import com.pelvolin.lighthouse.master.entity.MyNotesUploadFileBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.zcolin.gui.ZDialogProgress;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 笔记详情
 */

public class NotesAddDetailActivity extends BaseActivity {
    private NotesImageLoadAdapter notesImageLoadAdapter;
    private TextView currentTime;
    private MyGridView myGridView;
    private EditText edNote;

    private ZDialogProgress progress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_add_detail);

        initView();
        initListener();
        initData();
    }

    /**
     * Note id from the "Id" extra. When it is empty or null, initData fetches nothing. It is still
     * sent as "id" when saving.
     */
    private String id_2;

    private void initData() {

        if (!TextUtils.isEmpty(id_2)) {
            final Map<String, String> params = new HashMap<>();
            params.put("id", id_2);
            String url = HttpUrlMaster.NOTE_DETAIL_QUERY;

            // On failure only the numeric error id is toasted, and the grid keeps whatever
            // listImage already held.
            HttpHeaderUtil.post(url, params, new ZStringResponse() {
                @Override
                public void onError(int id, Call call, Exception e) {
                    ToastUtil.toastShort(id + "");
                }

                @Override
                public void onSuccess(Response response, String resObj) {
                    MyNotesDetailBean myNotesDetailBean = GsonUtil.stringToBean(resObj, MyNotesDetailBean.class);
                    String content = myNotesDetailBean.data.content;
                    edNote.setText(TextUtils.isEmpty(content) ? "" : content);
                    String time = myNotesDetailBean.data.lastUpdateDatetime;
                    currentTime.setText(TextUtils.isEmpty(time) ? "" : time);
                    // Each attachment is kept twice: the raw record, for resending on save, and
                    // its download path prefixed with the image host, for display. generateNote
                    // builds the same prefix to match them, so the two host choices must stay
                    // identical.
                    for (int i = 0; i < myNotesDetailBean.data.appAttachments.size(); i++) {
                        MyNotesDetailBean.AppAttachment appAttachment = myNotesDetailBean.data.appAttachments.get(i);
                        listServerAttachment.add(appAttachment);
                        listServerImage.add((BuildConfigyewu.SERVER_IS_RELEASE_URL ? "http://s.notes.example" : HttpUrlMaster.BASE_IMG_URL) + appAttachment.downloadPath);
                    }

                    // listImage is cleared and refilled in place, not replaced, because the
                    // adapter holds this same list object.
                    listImage.clear();
                    listImage.addAll(listServerImage);
                    notesImageLoadAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });

        }
    }



    private void initListener() {
        notesImageLoadAdapter.setNotesImageLoadListener(new NotesImageLoadAdapter.NotesImageLoadListener() {
            @Override
            public void onImageLoad(String delOrAdd, int position) {
                returnAnnouncementType(delOrAdd, position);
            }
        });

    }

    private void initView() {
        setToolbarTitle("创建");
        setToolbarRightBtnText("完成");
        id_2 = getIntent().getStringExtra("Id");
        currentTime = getView(R.id.current_time);
        myGridView = getView(R.id.myGridView);
        edNote = getView(R.id.ed_note);


        // The adapter receives listImage itself, so adding or removing entries there and then
        // calling a notify method is enough to redraw the grid.
        notesImageLoadAdapter = new NotesImageLoadAdapter(listImage, mActivity);
        myGridView.setAdapter(notesImageLoadAdapter);

        // Shows the current local time as year, month, day, hour and minute. For an existing note,
        // initData overwrites it with the server time, and generateNote sends whatever text is
        // shown as addTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date nowTime = new Date(System.currentTimeMillis());
        String nowStr = sdf.format(nowTime);
        currentTime.setText(nowStr);

        progress = ZDialogProgress.instance(this);
        progress.setMessage("上传中...");

    }

    /**
     * An empty field and a too-short trimmed text get separate messages; " a " trims to one
     * character and is rejected.
     */
    @Override
    protected void onToolBarRightBtnClick() {
        //笔记内容不得少于2个字
        if (TextUtils.isEmpty(edNote.getText()))
            ToastUtil.toastShort("请输入内容");
        else if (edNote.getText().toString().trim().length() < 2)
            ToastUtil.toastShort("内容不得少于2个字");
        else
            pushFiles();
    }


    /**
     * Builds the save request from the note text, the user and branch data in UserMgr, and
     * datalist. datalist arrives holding the upload's returned records, or empty when nothing was
     * uploaded, and kept server attachments are appended to it.
     */
    private void generateNote(String content, List<MyNotesDetailBean.AppAttachment> datalist) {
        String url = HttpUrlMaster.NOTE_SAVE;
        Map<String, Object> para = new HashMap<>();
        para.put("id", id_2);
        para.put("addTime", currentTime.getText().toString());
        para.put("addUserId", UserMgr.getUserName());
        para.put("addUserName", UserMgr.getName());
        para.put("content", content);
        para.put("partyName", UserMgr.getBranchName());
        para.put("partyId", UserMgr.getOrgId());

        // A server attachment is resent only while its prefixed URL is still in listImage, so
        // pictures deleted from the grid drop out of the saved note.
        if (!listServerAttachment.isEmpty()) {
            for (int i = 0; i < listServerAttachment.size(); i++) {
                if (listImage.contains((BuildConfigyewu.SERVER_IS_RELEASE_URL ? "http://s.notes.example" : HttpUrlMaster.BASE_IMG_URL) + listServerAttachment.get(i).downloadPath))
                    datalist.add(listServerAttachment.get(i));
            }

        }

        para.put("appAttachments", datalist);

        ZHttp.postJson(url, para, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                // The dialog is always closed. Only a successful reply posts an empty
                // MyNotesDetailBean on EventBus and finishes.
                progress.dismiss();
                if (resObj.success) {
                    EventBus.getDefault().post(new MyNotesDetailBean());
                    finish();
                } else {
                    ToastUtil.toastShort("保存失败");
                }
            }

            @Override
            public void onError(int id, String e) {
                super.onError(id, e);
                // The progress dialog closes on failure, and the screen stays open so the save can
                // be tried again.
                progress.dismiss();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });


    }

    /**
     * Handles the grid's "add" and "del" events. Add opens the photo picker and appends the chosen
     * paths to listImage; del removes the entry at the reported position.
     */
    private void returnAnnouncementType(String delOrAdd, final int position) {
        if (TextUtils.equals(delOrAdd, "add")) {
            // With one column the picker limit is a flat 6. Otherwise it is 6 minus the pictures
            // already present, so 4 pictures leave room for 2.
            if (myGridView.getNumColumns() == 1) {
                PhotoSelectedUtil.selectPhoto(mActivity, 6, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            List<String> imagelists = Matisse.obtainPathResult(data);
                            listImage.addAll(imagelists);
                            // setData receives the same listImage object, so this acts as a
                            // refresh.
                            notesImageLoadAdapter.setData(listImage);
                        }
                    }
                });
            } else {
                PhotoSelectedUtil.selectPhoto(mActivity, 6 - listImage.size(), new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            List<String> imagelists = Matisse.obtainPathResult(data);
                            listImage.addAll(imagelists);
                            notesImageLoadAdapter.setData(listImage);
                        }
                    }
                });
            }
        } else if (TextUtils.equals(delOrAdd, "del")) {
            // The cell position equals the listImage index, because the adapter maps cells
            // one-to-one onto the list and puts the add cell last.
            listImage.remove(position);
            notesImageLoadAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Holds http URLs of stored pictures and local paths from the picker; pushFiles tells them
     * apart by the "/storage" substring.
     */
    List<String> listImage = new ArrayList<>();
    List<String> listServerImage = new ArrayList<>(); //网络图片
    private java.util.List<MyNotesDetailBean.AppAttachment> listServerAttachment = new ArrayList();

    /**
     * The progress dialog is shown first and dismissed in generateNote's callbacks or on upload error.
     */
    private void pushFiles() {
        progress.show();
        if (listImage != null && listImage.size() > 0) {
            Map<String, File> files = new HashMap<>();
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < listImage.size(); i++) {
                // Local picks are keyed "file" plus their list index, so keys can skip numbers:
                // [http URL, /storage/a.jpg] yields only file1. Every other entry is appended to
                // listServerImage.
                if (listImage.get(i).contains("/storage"))
                    files.put("file" + i, new File(listImage.get(i)));
                else
                    listServerImage.add(listImage.get(i));
            }
            String url1 = HttpUrlMaster.NOTE_IMAGE_MULTIUPLOAD;
            params.put("pathType", "1");
            // When no entry is a local file, no upload is made; the note is saved with an empty
            // datalist, to which generateNote then adds the kept server attachments.
            if (files.size() > 0) {
                HttpHeaderUtil.uploadFiles(url1, files, params, new ZResponse<MyNotesUploadFileBean>(MyNotesUploadFileBean.class) {
                    @Override
                    public void onSuccess(Response response, MyNotesUploadFileBean resObj) {

                        // The attachment records returned by the upload begin the list sent with
                        // the note.
                        generateNote(edNote.getText().toString(), resObj.datalist);

                    }

                    @Override
                    public void onError(int id, String e) {
                        super.onError(id, e);
                        progress.dismiss();
                    }
                });
            } else {
                List<MyNotesDetailBean.AppAttachment> datalist = new ArrayList<>();
                generateNote(edNote.getText().toString(), datalist);
            }
        } else {
            List<MyNotesDetailBean.AppAttachment> datalist = new ArrayList<>();
            generateNote(edNote.getText().toString(), datalist);
        }

    }
}
