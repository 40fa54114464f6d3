/*
 * Hosts the 我的考试 screen: it sets the title and places a DYJYMyExamListFragment created with "0"
 * into the fragment_layout container of the activity_channelnewslist layout.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.dyjy.fragment.DYJYMyExamListFragment;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class DYJYMyExamListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);

        setToolbarTitle("我的考试");
        DYJYMyExamListFragment fragment = DYJYMyExamListFragment.newInstance("0");
        e().a().b(R.id.fragment_layout, fragment).c();
    }
}
