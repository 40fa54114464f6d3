/*
 * Shows only the activity_notes_detail layout, the same one NoteDetailActivity uses, with no data
 * loaded and no listeners set.
 */
package com.pelvolin.lighthouse.master.amodule.personal.note;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 手机记事本详情页
 */

public class NotesDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_detail);

    }
}
