/*
 * Shows the "my exams" screen by placing a GBXXExamListFragment, created with the argument "0",
 * into the fragment_layout container.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.GBXXExamListFragment;

/**
 * 我的考试
 */
public class GBXXMyExamListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);
        setToolbarTitle("我的考试");
        GBXXExamListFragment fragment = GBXXExamListFragment.newInstance("0");
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment).commitAllowingStateLoss();
    }
}
