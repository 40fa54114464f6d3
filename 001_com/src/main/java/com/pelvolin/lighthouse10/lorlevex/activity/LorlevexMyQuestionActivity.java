/*
 * Hosts a single QuestionListFragment, added to the frame_myquestion container under the toolbar
 * title "我的想法".
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import lorlevex.ui.QuestionListFragment;

public class LorlevexMyQuestionActivity extends BaseActivity {

    private void initView() {
        setToolbarTitle("我的想法");

        getSupportFragmentManager().m()
                .b(R.id.frame_myquestion, QuestionListFragment.newInstance())
                .k();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_myquestion);
        // initView must follow setContentView because the fragment container id belongs to that
        // layout.
        initView();
    }

}
