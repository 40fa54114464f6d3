/*
 * Shows the exam list fragment, created with argument "0", inside this screen's fragment
 * container.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import app.selrilio.home.ExamListFragment;

public class GBXXMyExamListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);
        setToolbarTitle("");
        ExamListFragment examListFragment = ExamListFragment.newInstance("0");
        // The layout set above must contain R.id.fragment_layout to hold the fragment.
        getSupportFragmentManager().m().u(R.id.fragment_layout, examListFragment).k();//动态添加fragment布局
    }

}
