/*
 * Shows the user's columns on two tabs, one for those in progress and one for those completed,
 * each backed by its own SpecialListFragment2. initViews wires the help button first. It then
 * builds matching lists of titles and fragments, which TabPagerAdapter pairs by index, and finally
 * binds the TabLayout to the pager.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import lorlevex.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import lorlevex.ui.SpecialListFragment2;

public class NetMyStudySpecialActivity extends BaseActivity {

    private TabLayout    tabLayout;
    private ZViewPager   viewPager;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_my_special);
        setToolbarTitle("我的专栏");
        initViews();
    }

    private void initViews() {
        getView(R.id.btn_lorlevex_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap passes the same help button to switchHelpBtn, and hideHelpBtn below is
                // applied to it once at start.
                switchHelpBtn(getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn(getView(R.id.btn_lorlevex_help));
        tabLayout = getView(R.id.tabLayout);
        viewPager = getView(R.id.viewPager);

        // Titles and fragments must stay in the same order: index 0 pairs the in-progress title
        // with newInstance(false), and index 1 pairs the completed title with newInstance(true).
        List<String> titles = new ArrayList<>();
        titles.add("学习中");
        titles.add("已完成");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SpecialListFragment2.newInstance(false));
        fragments.add(SpecialListFragment2.newInstance(true));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        // Bound after setAdapter so the tabs take their titles from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }


}
