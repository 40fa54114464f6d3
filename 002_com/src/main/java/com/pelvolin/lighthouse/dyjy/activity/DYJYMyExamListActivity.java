/*
 * Shows one exam list fragment, created with "0", under the title set in onCreate.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.fragment.DYJYExamListFragment;

public class DYJYMyExamListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);

        setToolbarTitle("我的考试");
        DYJYExamListFragment fragment = DYJYExamListFragment.newInstance("0");
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that it may not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment).commitAllowingStateLoss();
    }
}
