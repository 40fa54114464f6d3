/*
 * Hosts QuestionListFragment in the frame_myquestion container under a fixed toolbar title, adding
 * the fragment in initView.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.fragment.QuestionListFragment;

/**
 * 我的提问页面
 */
public class LorlevexMyQuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_myquestion);
        initView();
    }

    private void initView() {
        setToolbarTitle("我的想法");
        // When the activity is recreated, the fragment manager has already restored the fragment,
        // so this check stops a second copy from being added. commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        if (this.getSupportFragmentManager().findFragmentById(R.id.frame_myquestion) == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.frame_myquestion, QuestionListFragment.newInstance()).commitAllowingStateLoss();
        }
    }
}
