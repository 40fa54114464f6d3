/*
 * Shows one note's text, last-edit time and images, fetched once from the server by the id in the
 * launching intent. initView reads that id and binds imageUrls to the grid adapter. loadNoteDetail
 * then fills the views and appends image URLs to that shared list, so initView must run first.
 * Tapping an image opens PhotoDetailActivity at that image; the edit button passes the same id to
 * NotesAddDetailActivity and closes this screen; the delete button confirms, sends the delete,
 * posts a MyNotesDetailBean so MyNotesActivity reloads, and closes.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.note;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.competition.widget.MyGridView;
import com.pelvolin.lighthouse10.master.entity.MyNotesDetailBean;
import com.pelvolin.lighthouse10.master.entity.NewsPhotoBean;

import api.ApiUrls;
import app.notes.PhotoGridAdapter;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NoteDetailActivity extends BaseActivity {


    private MyGridView imageGrid;
    private TextView deleteButton;
    private TextView editButton;
    private PhotoGridAdapter adapter;
    private TextView contentView;
    private TextView lastEditTimeView;
    private String noteId;

    /**
     * Shared by reference with PhotoGridAdapter, so loadNoteDetail only appends to it and then
     * calls notifyDataSetChanged; assigning a new list would leave the grid showing the old one.
     */
    List<String> imageUrls = new ArrayList<>();

    /**
     * =========================================================================================
     * 初始化控件
     * =========================================================================================
     */
    private void initView() {

        setToolbarTitle("");
        setToolbarRightBtnText("");

        editButton = getView(R.id.edit_note);
        deleteButton = getView(R.id.del_note);
        imageGrid = getView(R.id.myGridView);
        contentView = getView(R.id.ed_note);
        lastEditTimeView = getView(R.id.note_last_edit_time);


        adapter = new PhotoGridAdapter(imageUrls, mActivity);
        imageGrid.setAdapter(adapter);

        // Null when the intent carries no id; loadNoteDetail, the edit button and the delete
        // button all use this value.
        noteId = getIntent().getStringExtra("");

        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The viewer receives a copy of the URL list plus the tapped position, so tapping
                // the third image sends index 2 together with all the URLs.
                NewsPhotoBean data = new NewsPhotoBean();
                data.index = position;
                data.imgarray = new ArrayList<>();
                data.imgarray.addAll(imageUrls);

                ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", data);
            }
        });

    }

    /**
     * =========================================================================================
     * 网络请求
     * =========================================================================================
     */
    private void deleteNote(String delete_id) {
        String requestUrl = ApiUrls.NOTE_DELETE;
        Map<String, String> param = new HashMap<>();
        param.put("ids", delete_id);

        HttpHeaderUtil.post(requestUrl, param, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 baseReplyBean) {
                // Only a reply with success set posts the refresh event and closes the screen;
                // otherwise the screen stays open.
                if (baseReplyBean.success) {
                    ToastUtil.toastShort("");
                    //列表的刷新
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MyNotesDetailBean());

                    finish();
                }
            }
        });
    }


    private void loadNoteDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("", noteId);

        HttpHeaderUtil.post(ApiUrls.NOTE_DETAIL, param, new DialogRequest() {


            @Override
            public void onSuccess(Response response, String s) {
                MyNotesDetailBean notes = GsonUtil.stringToBean(s, MyNotesDetailBean.class);
                // TextUtils.isEmpty also covers null, so missing content or a missing time never
                // reaches setText as null.
                String contentText = notes.data.content;
                contentView.setText(TextUtils.isEmpty(contentText) ? "" : contentText);

                String lastEditTime = notes.data.lastUpdateDatetime;
                lastEditTimeView.setText(TextUtils.isEmpty(lastEditTime) ? "" : lastEditTime);

                for (int i = 0; i < notes.data.appAttachments.size(); i++) {
                    // Each attachment's downloadPath becomes a display URL, with ApiUrls.FILE_HOST
                    // prefixed only when BuildConfigyewu.SERVER_IS_RELEASE_URL is false. URLs are
                    // appended without clearing the list, and onCreate is the only caller.
                    String imgPath = (BuildConfigyewu.SERVER_IS_RELEASE_URL ? "" : ApiUrls.FILE_HOST) + notes.data.appAttachments.get(i).downloadPath;
                    imageUrls.add(imgPath);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, Call request, Exception e) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * =========================================================================================
     * init & setListener
     * =========================================================================================
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_detail);

        // initView must run first, because it reads noteId and creates the adapter that
        // loadNoteDetail and the listeners use.
        initView();
        setListeners();
        loadNoteDetail();
    }

    private void setListeners() {
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor on the same note and finishes this screen, so its pre-edit
                // content is not shown again. After a save, the editor's event refreshes the list
                // instead.
                Intent intent = new Intent(mActivity, NotesAddDetailActivity.class);
                intent.putExtra("", noteId);
                startActivity(intent);
                finish();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.zcolin.gui.b_2.f(mActivity)
                        .i("确定删除这条记录?")
                        .j("")
                        .h("")
                        .e(new com.zcolin.gui.c_2.c_3() {

                            @Override
                            public boolean submit() {
                                // Runs only from the confirm callback; on a successful reply,
                                // deleteNote closes this screen.
                                deleteNote(noteId);
                                return true;
                            }
                        }).show();
            }
        });
    }

}
