/*
 * Shows a two-tab branch screen: a TabLayout bound to a ZViewPager whose
 * BJEBranchMainGuidePagerAdapter receives this activity and the support fragment manager. onCreate
 * inflates the layout and sets the title, then initRes finds the views, pads the TabLayout's first
 * child, attaches the adapter and binds the tabs. getFragByPosition and getTabTitle are public
 * by-position lookups, and fragments are built on first request and kept in arrTabFrag.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchMainGuidePagerAdapter;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchOrgLogListFragment;
import com.pelvolin.lighthouse.beijing.amodule.fragment.NewBrisaNixGuideFragment;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

public class NewBrisaNixGuideMainActivity extends BaseActivity {
    /**
     * One cached fragment per tab, filled lazily by getFragByPosition; a slot stays null until its
     * position is first asked for.
     */
    private BaseFrameFrag[] arrTabFrag = new BaseFrameFrag[TAB_SIZE];
    private TabLayout       tabLayout;
    private ZViewPager      mViewPager;


    /**
     * Sets both the cache size and how many tabs setUpTab adds; adding a tab also needs a case in
     * getNewFragByPos and getTabTitle, because every position past 0 falls to the default branch.
     */
    public static final int TAB_SIZE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_brief_main);
        setToolbarTitle("支部指南");
        // Must run after setContentView, since getView looks the views up in the inflated layout.
        initRes();
    }

    private void initRes() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        mViewPager = (ZViewPager) getView(R.id.viewpager);
        View childAt = tabLayout.getChildAt(0);
        // Gives the TabLayout's first child 20dp of horizontal padding on each side, converted to
        // pixels for the current density.
        childAt.setPadding(DisplayUtil.dip2px(mActivity,20),0,DisplayUtil.dip2px(mActivity,20),0);
        BJEBranchMainGuidePagerAdapter mNewBrisaNixMainBriefPagerAdapter = new BJEBranchMainGuidePagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mNewBrisaNixMainBriefPagerAdapter);
        // Runs after the adapter is set so the tabs can be bound to a pager that already has
        // pages.
        setUpTab();
    }

    private void setUpTab() {
        for (int i = 0; i < TAB_SIZE; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Links the TabLayout and the pager, so selecting a tab moves the pager and swiping the
        // pager moves the tab selection.
        tabLayout.setupWithViewPager(mViewPager);
    }

    public BaseFrameFrag getFragByPosition(int pos) {
        // The same instance is returned on later calls; a pos outside 0 to TAB_SIZE-1 throws
        // ArrayIndexOutOfBoundsException.
        if (arrTabFrag[pos] == null) arrTabFrag[pos] = getNewFragByPos(pos);
        return arrTabFrag[pos];
    }

    private BaseFrameFrag getNewFragByPos(int pos) {
        BaseFrameFrag frag = null;
        // Position 0 gets the guide fragment; any other position, including 1, gets the log list
        // fragment.
        switch (pos) {
            case 0:
                frag = NewBrisaNixGuideFragment.newInstance();
                break;
            default:
                frag = BJEBranchOrgLogListFragment.newInstance();
                break;
        }
        return frag;
    }

    public String getTabTitle(int position) {
        String title = "";
        // Titles follow the same split as getNewFragByPos: 0 is the guide, any other position is
        // the log.
        switch (position) {
            case 0:
                title = "支部指南";
                break;
            default:
                title = "支部日志";
                break;
        }
        return title;
    }
}
