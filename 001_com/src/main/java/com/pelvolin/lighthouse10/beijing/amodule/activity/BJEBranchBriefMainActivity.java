/*
 * Hosts a two-page tab view with a branch brief page and a branch member list page. getFragment
 * builds each page on first request and caches it in a two-slot array, so each page is created
 * once per activity, and getTitle gives the matching tab text. initRes must find tabLayout and
 * viewPager before it sets the adapter and calls setupTabs to link the tabs to the pager.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import adapter.BranchBriefPagerAdapter;
import com.pelvolin.frame.util.DisplayUtil;

import brisanix.BranchBriefFragment;
import brisanix.BranchMemberListFragment;

public class BJEBranchBriefMainActivity extends BaseActivity {

    private BaseFrameFrag[] fragments = new BaseFrameFrag[2];
    private TabLayout tabLayout;
    private ZViewPager viewPager;


    /**
     * position must be 0 or 1 because the cache has two slots. The first call for a slot creates
     * the fragment, and later calls return that same instance.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    private BaseFrameFrag createFragment(int position) {
        // Any index other than 0 yields the member list page, which matches getTitle's else
        // branch.
        if (position == 0) {
            return BranchBriefFragment.newInstance();
        } else {
            return BranchMemberListFragment.newInstance();
        }
    }

    private void setupTabs() {
        // One tab is added per cache slot, so the tab count follows fragments.length.
        for (int i = 0; i < fragments.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }


    private void initRes() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        // Pads the tab layout's first child by 20dp on the left and right, converted to pixels for
        // this screen.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(mActivity, 20), 0, DisplayUtil.dip2px(mActivity, 20), 0);

        BranchBriefPagerAdapter adapter = new BranchBriefPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        setupTabs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_brief_main);
        setToolbarTitle("支部概况");
        initRes();
    }

    public String getTitle(int position) {
        if (position == 0) {
            return "支部简介";
        } else {
            return "支部成员";
        }
    }

}
