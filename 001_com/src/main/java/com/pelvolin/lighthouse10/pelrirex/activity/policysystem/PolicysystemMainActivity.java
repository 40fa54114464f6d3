/*
 * Builds a two-tab policy screen. The first tab holds PolicySearchFragment under "政策解答" and the
 * second holds ProvincialFactionFragment under the county system selection title. The TabLayout is
 * tied to the ViewPager so that tab and page selection stay in step.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.policysystem;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import lorlevex.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.policy.PolicySearchFragment;
import app.policy.ProvincialFactionFragment;

public class PolicysystemMainActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    private void initView() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ViewPager) getView(R.id.zviewpager);

        // Titles are listed in the same order as the fragments added below, so reordering one list
        // without the other would put the wrong label on a tab.
        List<String> currentTitles = new ArrayList<>();
        currentTitles.add("政策解答");
        currentTitles.add("省派第一书记县制度选编");

        fragments.add(PolicySearchFragment.newInstance());
        fragments.add(ProvincialFactionFragment.newInstance());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, currentTitles);

        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs are built from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xp_policysystem_main);
        setToolbarTitle("政策制度");
        initView();
    }
}
