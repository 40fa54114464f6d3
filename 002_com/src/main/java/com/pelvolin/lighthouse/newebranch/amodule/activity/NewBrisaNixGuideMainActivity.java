/*
 * Hosts two tabs in a view pager: tab 0 is the branch guide and tab 1 is the branch log list. The
 * activity caches each tab's fragment in an array the first time it is asked for it and supplies
 * the tab titles. The pager adapter is given this activity when it is created, and
 * setupWithViewPager then ties the tab strip to the pager.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixMainGuidePagerAdapter;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixGuideFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixOrgLogListFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

/**
 * 支部指南
 */
public class NewBrisaNixGuideMainActivity extends BaseActivity {

    public static final int TAB_SIZE = 2;

    private TabLayout tabLayout;
    private ZViewPager mViewPager;
    /**
     * Holds one fragment per tab, filled on demand by getFragByPosition; its length is TAB_SIZE.
     */
    private BaseFrameFrag arrTabFrag[] = new BaseFrameFrag[TAB_SIZE];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_brief_main);
        this.setToolbarTitle("支部指南");
        initRes();
    }

    private void initRes() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        mViewPager = (ZViewPager) getView(R.id.viewpager);
        // The TabLayout's first child is its tab strip, and this adds 20 dp of padding on its left
        // and right.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(mActivity, 20), 0, DisplayUtil.dip2px(mActivity, 20), 0);
        NewBrisaNixMainGuidePagerAdapter mNewBrisaNixMainBriefPagerAdapter = new NewBrisaNixMainGuidePagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mNewBrisaNixMainBriefPagerAdapter);

        setUpTab();
    }

    /**
     * 设置栏目
     */
    private void setUpTab() {
        for (int i = 0; i < TAB_SIZE; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * The fragment for a position is created once and then reused; pos must be from 0 to TAB_SIZE
     * - 1, or the array index throws.
     */
    public BaseFrameFrag getFragByPosition(int pos) {
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    private BaseFrameFrag getNewFragByPos(int pos) {
        BaseFrameFrag f;
        // Position 0 gets the guide fragment and every other position gets the log list fragment.
        if (pos == 0) {
            f = NewBrisaNixGuideFragment.newInstance();
        } else {
            f = NewBrisaNixOrgLogListFragment.newInstance();
        }
        return f;
    }

    /**
     * Position 0 is titled as the guide; every other position is titled as the log.
     */
    public String getTabTitle(int position) {
        if (position == 0) {
            return "支部指南";
        }
        return "支部日志";
    }
}
