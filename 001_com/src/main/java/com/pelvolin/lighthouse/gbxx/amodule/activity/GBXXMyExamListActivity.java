/*
 * Shows the user's exam list by placing a GBXXExamListFragment, created with the argument "0",
 * into the fragment_layout container under a "我的考试" toolbar title.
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

        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, rather than add, removes whatever fragment already sits in the container.
        transaction.replace(R.id.fragment_layout, fragment);
        transaction.commit();
    }
}
