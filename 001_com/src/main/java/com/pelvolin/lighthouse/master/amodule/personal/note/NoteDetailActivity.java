/*
 * Shows a saved note read-only, with its images in a grid. initViews assigns the views, builds
 * NoteDetailImageAdapter over imagePaths and reads the note id from the Id extra. loadNote then
 * posts that id to the get endpoint with NoteDetailCallback. The edit and delete buttons get
 * listener classes that receive this activity, and deleteNote posts ids to the delete endpoint
 * with NoteDetailDeleteCallback.
 */
package com.pelvolin.lighthouse.master.amodule.personal.note;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.competition.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记事本详情页
 */

public class NoteDetailActivity extends BaseActivity {

    TextView lastEditTime;
    TextView noteContent;

    /**
     * Set from the Id extra in initViews and sent as the id parameter; it is null if the extra is
     * absent.
     */
    String noteId;
    private MyGridView imageGrid;
    NoteDetailImageAdapter imageAdapter;
    List<String>           imagePaths = new ArrayList<>();
    private TextView       editButton;
    private TextView       deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_detail);
        // initViews must run first, because it assigns the buttons that bindListeners uses and the
        // noteId that loadNote sends.
        initViews();
        bindListeners();
        loadNote();

    }

    private void loadNote() {
        Map<String, String> parames = new HashMap<>();
        parames.put("id", noteId);
        HttpHeaderUtil.post("http://s.portal.example/apprest/appnotebook/get", parames, new NoteDetailCallback(NoteDetailActivity.this));
    }

    private void bindListeners() {
        editButton.setOnClickListener(new NoteEditClickListener(this));
        deleteButton.setOnClickListener(new NoteDeleteClickListener(this));
    }

    private void initViews() {
        setToolbarTitle("查看记事本");
        setToolbarRightText("");
        editButton = getView(R.id.edit_note);
        deleteButton = getView(R.id.del_note);
        imageGrid = getView(R.id.myGridView);
        noteContent = getView(R.id.ed_note);
        lastEditTime = getView(R.id.note_last_edit_time);

        imageAdapter = new NoteDetailImageAdapter(imagePaths, mActivity);
        imageGrid.setAdapter(imageAdapter);

        noteId = getIntent().getStringExtra("Id");
        imageGrid.setOnItemClickListener(new NoteImageClickListener(this));
    }

    /**
     * Takes ids as a single string and sends it unchanged as the ids parameter, the same form
     * MyNotesActivity.deleteNotes uses.
     */
    final void deleteNote(String ids) {
        Map<String, String> parames = new HashMap<>();
        parames.put("ids", ids);
        HttpHeaderUtil.post("http://s.portal.example/apprest/appnotebook/delete", parames,
                new NoteDetailDeleteCallback(NoteDetailActivity.this, BaseReplyBeanMaster2.class));
    }
}
