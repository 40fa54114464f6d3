/*
 * Hosts the care-record list in a tabbed pager. A single tab titled "已发布的信息" holds
 * CareListFragment, and the TabLayout is linked to the ViewPager so that tab and page selection
 * follow each other.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.pcdwgxgaqk;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import care.CareListFragment;

import lorlevex.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CareMainActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    private void initView() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ViewPager) getView(R.id.viewpager);
        viewPager.setOffscreenPageLimit(3);

        // Titles and fragments are added in the same order, so each title lines up with the
        // fragment at the same index.
        List<String> currentTitles = new ArrayList<>();
        currentTitles.add("已发布的信息");
        fragments.add(CareListFragment.newInstance());

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, currentTitles);

        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the TabLayout can build its tabs from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_care_main);
        setToolbarTitle("派出单位关心关爱情况");
        initView();
    }
}
