/*
 * Two-tab screen built from a ViewPager linked to a TabLayout; the pager adapter is given this
 * activity, and getFragByPosition and getTabTitle supply fragments and titles by position.
 * Position 0 is the brief text and any other position is the member list. Fragments are created on
 * first request and cached, so each tab keeps one instance.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.NewBrisaNixMainBriefPagerAdapter;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchBriefTextFragment;
import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchMemberListFragment;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

/**
 * 支部简介
 */

public class BJEBranchBriefMainActivity extends BaseActivity {
    public static final int TAB_SIZE = 2;
    private ZViewPager mViewPager;
    private TabLayout tabLayout;
    /**
     * Cache indexed by tab position; with TAB_SIZE 2, positions other than 0 or 1 throw
     * ArrayIndexOutOfBoundsException.
     */
    private BaseFrameFrag[] arrTabFrag = new BaseFrameFrag[TAB_SIZE];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_brief_main);
        setToolbarTitle("支部概况");
        initRes();
    }


    private void initRes() {
        tabLayout = getView(R.id.tabs);
        mViewPager = getView(R.id.viewpager);

        // Pads the tab layout's first child by 20dp on the left and right.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(mActivity, 20), 0, DisplayUtil.dip2px(mActivity, 20), 0);
        NewBrisaNixMainBriefPagerAdapter mNewBrisaNixMainBriefPagerAdapter = new NewBrisaNixMainBriefPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mNewBrisaNixMainBriefPagerAdapter);
        setUpTab();
    }

    private void setUpTab() {
        for (int i = 0; i < TAB_SIZE; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // setupWithViewPager repopulates the tabs from the pager adapter once the placeholder tabs
        // are added.
        tabLayout.setupWithViewPager(mViewPager);
    }

    public BaseFrameFrag getFragByPosition(int pos) {
        // Built only on first request for a position, later calls return the same fragment.
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    private BaseFrameFrag getNewFragByPos(int pos) {
        BaseFrameFrag frag;
        // Any position other than 0 yields the member list fragment.
        if (pos == 0) {
            frag = BJEBranchBriefTextFragment.newInstance();
        } else {
            frag = BJEBranchMemberListFragment.newInstance();
        }
        return frag;
    }

    public String getTabTitle(int position) {
        // Uses the same 0-versus-other split as getNewFragByPos, so titles match their fragments.
        if (position == 0) {
            return "支部简介";
        } else {
            return "支部成员";
        }
    }
}
