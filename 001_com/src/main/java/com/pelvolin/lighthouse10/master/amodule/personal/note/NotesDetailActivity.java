/*
 * Displays the activity_notes_detail layout and nothing else: it binds no views and loads no data,
 * whereas NoteDetailActivity fills that same layout.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.note;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class NotesDetailActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_detail);
    }
}
