/*
 * Shows one note, chosen by the "Id" extra: its content, last edit time and attached images. The
 * user can enlarge an image, edit the note or delete it. initView must run before getData, because
 * it reads id_2 from the intent and binds the grid adapter to listImage, which getData fills
 * later. A successful delete posts an empty MyNotesDetailBean so the list screen reloads, and then
 * this screen closes.
 */
package com.pelvolin.lighthouse.master.amodule.personal.note;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.entity.MyNotesDetailBean;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 记事本查看详情
 */
public class NoteDetailActivity extends BaseActivity {

    private TextView editNote;
    private TextView delNote;
    private String id_2;
    private MyGridView myGridView;
    private NoteImageShowAdapter notesImageLoadAdapter;
    /**
     * The same list instance is given to NoteImageShowAdapter in initView. getData appends image
     * URLs to it and then notifies the adapter, and the grid click handler copies it for the photo
     * viewer.
     */
    List<String> listImage = new ArrayList<>();
    private TextView edNote;
    private TextView noteLastEditTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_detail);

        // This order matters: initView sets id_2 and the adapter, and getData below uses both.
        initView();
        initListener();

        // getData runs only here, once, so appending to listImage does not produce duplicates.
        getData();

    }

    private void initListener() {

        editNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mActivity,NotesAddDetailActivity.class);
                intent.putExtra("Id",id_2);
                startActivity(intent);

                // Closes this screen once the edit screen is started, so it is not left in the
                // back stack.
                finish();

            }
        });


        delNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ZConfirm.instance(mActivity)
                        .setMessage("确定删除这条记录?")
                        .setOKBtnText("确定").setCancelBtnText("取消")
                        .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                deleteSingleNote(id_2);
                                return true;
                            }
                        }).show();
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id_2);

        HttpHeaderUtil.post(HttpUrlMaster.NOTE_DETAIL_QUERY, map, new ZStringResponse() {

            // Errors are ignored, so the fields and the image grid stay empty.
            @Override
            public void onError(int code, Call call, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String resObj) {

                MyNotesDetailBean myNotesDetailBean = GsonUtil.stringToBean(resObj, MyNotesDetailBean.class);


                String content = myNotesDetailBean.data.content;
                // TextUtils.isEmpty covers both null and "", so a note with no content shows an
                // empty field instead of the text "null".
                edNote.setText(TextUtils.isEmpty(content)?"":content);

                String time = myNotesDetailBean.data.lastUpdateDatetime;

                noteLastEditTime.setText(TextUtils.isEmpty(time)?"":time);



                // Each attachment's downloadPath gets a host prefix: a fixed host when
                // SERVER_IS_RELEASE_URL is set, otherwise HttpUrlMaster.BASE_IMG_URL. Example: the
                // path "/a/b.jpg" becomes that host followed by "/a/b.jpg".
                for (int i = 0; i < myNotesDetailBean.data.appAttachments.size(); i++) {
                    listImage.add((BuildConfigyewu.SERVER_IS_RELEASE_URL ? "http://s.portal.example" : HttpUrlMaster.BASE_IMG_URL) + (myNotesDetailBean.data.appAttachments.get(i).downloadPath));
                }

                notesImageLoadAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

    private void deleteSingleNote(String ids) {
        String url = HttpUrlMaster.NOTE_DETAIL_DELETE;
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);

        HttpHeaderUtil.post(url, map, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {

                if (resObj.success) {
                    ToastUtil.toastShort("删除成功");
                    // The empty bean only signals the change; MyNotesActivity's subscriber reloads
                    // its list when it sees one.
                    EventBus.getDefault().post(new MyNotesDetailBean());
                    finish();
                }
            }
        });
    }

    private void initView() {

        setToolbarTitle("查看记事本");
        setToolbarRightBtnText("");
        editNote = getView(R.id.edit_note);
        delNote = getView(R.id.del_note);
        myGridView = getView(R.id.myGridView);
        edNote = getView(R.id.ed_note);
        noteLastEditTime = getView(R.id.note_last_edit_time);
        notesImageLoadAdapter = new NoteImageShowAdapter(listImage, mActivity);
        myGridView.setAdapter(notesImageLoadAdapter);

        // Used as the "id" for the query and as "ids" for the delete, and passed on as "Id" to the
        // edit screen.
        id_2 = getIntent().getStringExtra("Id");

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps on grid positions that have no entry in listImage.
                if (position >= listImage.size()) {
                    return;
                }

                NewsPhotoBean dTImageBean = new NewsPhotoBean();
                dTImageBean.index = position;
                // The viewer gets its own copy of the URLs and the tapped index; a tap on the
                // second image opens it at index 1.
                dTImageBean.imgarray = new ArrayList<>();
                dTImageBean.imgarray.addAll(listImage);
                ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", dTImageBean);

            }
        });
    }
}
