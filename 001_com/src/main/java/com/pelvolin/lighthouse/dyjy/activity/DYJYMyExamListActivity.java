/*
 * Shows the user's exam list by placing an ExamListFragment created with "0" into the
 * fragment_layout container; the main screen's exam page uses "1" instead.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.module.fragment.ExamListFragment;

public class DYJYMyExamListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);
        setTitleText("我的考试");
        ExamListFragment frag = ExamListFragment.newInstance("0");
        FragmentTransaction fManager = getSupportFragmentManager().a();
        fManager.b(R.id.fragment_layout, frag);
        fManager.b();
    }

}
