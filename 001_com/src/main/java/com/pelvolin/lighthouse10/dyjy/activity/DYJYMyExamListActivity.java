/*
 * Hosts a single exam list fragment, created with the argument "0", and passes it to the fragment
 * manager together with the fragment_layout container id from the channel news list layout.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import dyjy.classes.ExamListFragment;

public class DYJYMyExamListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);
        setToolbarTitle("");
        ExamListFragment examFragment = ExamListFragment.newInstance("0");
        getSupportFragmentManager().m().u(R.id.fragment_layout, examFragment).k();
    }
}
