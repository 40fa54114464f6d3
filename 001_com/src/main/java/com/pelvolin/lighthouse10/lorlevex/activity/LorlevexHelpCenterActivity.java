/*
 * Hosts a two-tab help screen that swaps a question-creation fragment and a question-list fragment
 * in one frame. initView adds the tabs, then attaches a listener that replaces the frame's
 * fragment on each selection. It also adds the creation fragment only when the frame is still
 * empty.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import lorlevex.ui.QuestionListFragment;
import lorlevex.ui.CreateQuestionFragment;

public class LorlevexHelpCenterActivity extends BaseActivity {
    private void initView() {
        setToolbarTitle("帮助中心");
        tabLayout = (TabLayout) getView(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText("我要提问"));
        tabLayout.addTab(tabLayout.newTab().setText("我的问题"));
        // The listener is attached after both tabs exist; the first addTab already selected the
        // first tab without a callback, so the initial fragment is added separately below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tabs are told apart by their visible text, so this literal must match the one
                // given to the first addTab; any other tab shows the question list.
                if (tab.getText().equals("我要提问")) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.help_center_frame, CreateQuestionFragment.newInstance()).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.help_center_frame, QuestionListFragment.newInstance()).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Adds the default fragment only when the frame is empty, so a fragment the manager
        // restores after recreation is not covered by a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.help_center_frame) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.help_center_frame, CreateQuestionFragment.newInstance()).commit();
        }
    }

    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        initView();
    }

}
