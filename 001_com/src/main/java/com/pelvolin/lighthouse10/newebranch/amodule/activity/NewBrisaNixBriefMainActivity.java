/*
 * Hosts a two-tab screen, "支部简介" and "支部成员", inside a view pager. The pager adapter is built with
 * this activity. getFragment and getTabTitle are public and take a tab position: 0 selects the
 * brief and any other value selects the members. The fragments are created lazily and cached in a
 * two-slot array.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import app.adapter3.NewBrisaNixBriefPagerAdapter;
import app.brisanix.fragment.BranchBriefFragment;
import app.brisanix.fragment.BranchMemberFragment;
import com.pelvolin.frame.util.DisplayUtil;

public class NewBrisaNixBriefMainActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ZViewPager viewPager;

    /**
     * A per-activity cache indexed by tab position; getFragment fills a slot on first use, so each
     * position gets one fragment. Any position above 1 is outside the array.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[2];

    /**
     * Only position 0 yields the brief fragment; every other position yields the members fragment.
     */
    private BaseFrameFrag createFragment(int position) {
        if (position == 0) {
            return BranchBriefFragment.newInstance();
        } else {
            return BranchMemberFragment.newInstance();
        }
    }

    private void addTabs() {
        for (int i = 0; i < 2; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // setupWithViewPager repopulates the tabs from the pager adapter, which initRes sets
        // before calling addTabs.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initRes() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);


        // 设置tab内边距
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(mActivity, 20.0F), 0, DisplayUtil.dip2px(mActivity, 20.0F), 0);

        NewBrisaNixBriefPagerAdapter adapter = new NewBrisaNixBriefPagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        addTabs();
    }

    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);

        }
        return fragments[position];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_brief_main);
        setToolbarTitle("支部概况");
        initRes();
    }

    /**
     * Like createFragment, anything other than 0 gets the member title.
     */
    public String getTabTitle(int position) {
        if (position == 0) {
            return "支部简介";
        } else {
            return "支部成员";
        }
    }
}
