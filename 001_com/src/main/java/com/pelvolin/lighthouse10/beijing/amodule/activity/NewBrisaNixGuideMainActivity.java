/*
 * Hosts two tabs, a guide list and an organisation log, in a view pager whose tabs are filled from
 * the pager's adapter. Fragments are created lazily by getFragment and cached in a two-slot array,
 * so each position gets one instance for the activity's life. getTabTitle maps positions to the
 * two tab labels, and the adapter is built with this activity.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import adapter.BrisaNixGuidePagerAdapter;
import com.pelvolin.frame.util.DisplayUtil;
import brisanix.GuideListFragment;
import brisanix.OrgLogFragment;

/**
 * 北京e支部 Tab页
 */
public class NewBrisaNixGuideMainActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ZViewPager viewPager;

    private BaseFrameFrag[] fragments = new BaseFrameFrag[2];


    /**
     * Position 0 gives the guide list; any other position gives the log fragment.
     */
    private BaseFrameFrag createFragment(int pos) {
        if (pos == 0)
            return GuideListFragment.newInstance();
        else
            return OrgLogFragment.newInstance();
    }

    public String getTabTitle(int pos) {
        String title;
        if (pos == 0) {
            title = "支部指南";
        } else {
            title = "支部日志";
        }
        return title;
    }

    private void setupTabs() {
        // Adds two empty tabs, but setupWithViewPager then rebuilds the tabs from the pager's
        // adapter, so their count and text come from the adapter.
        for (int i = 0; i < 2; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initRes() {
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        // The first child of a TabLayout is its tab strip; padding it by 20dp on each side insets
        // all tabs from the edges.
        View tabStrip = tabLayout.getChildAt(0);
        tabStrip.setPadding(DisplayUtil.dip2px(mActivity, 20.0F), 0, DisplayUtil.dip2px(mActivity, 20.0F), 0);

        BrisaNixGuidePagerAdapter adapter = new BrisaNixGuidePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        setupTabs();
    }

    /**
     * pos must be 0 or 1 to fit the array; a fragment is created on first request and reused after
     * that.
     */
    public BaseFrameFrag getFragment(int pos) {
        if (fragments[pos] == null) {
            fragments[pos] = createFragment(pos);
        }
        return fragments[pos];
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_brief_main);
        setToolbarTitle("支部指南");
        initRes();
    }
}
