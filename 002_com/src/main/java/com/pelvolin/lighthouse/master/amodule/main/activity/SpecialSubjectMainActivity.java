/*
 * Creates a screen whose only content is one fragment, placed into the layout's fragment container
 * when the activity is created.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.main.fragment.SpecialSubjectFragment;

/**
 * 专题列表: all topics (the topic tab's 更多), shown by SpecialSubjectFragment with its own header.
 */
@ActivityParam(isShowToolBar = false)
public class SpecialSubjectMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channelnewslist);
        // This runs on every creation, re-creation included, so a restored fragment is replaced by
        // a fresh instance, and commitAllowingStateLoss does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, SpecialSubjectFragment.newInstance()).commitAllowingStateLoss();
    }
}
