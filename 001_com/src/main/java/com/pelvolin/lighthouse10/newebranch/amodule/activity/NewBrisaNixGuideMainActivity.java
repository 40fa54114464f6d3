/*
 * Hosts a two-page pager with matching tabs, where page 0 comes from GuideFragment and page 1 from
 * OrgLogFragment. onCreate sets the layout and calls initRes, which binds the views, gives the
 * pager an adapter that receives this activity and then links the tabs. getFragment creates each
 * page on first request and keeps it in the fragments array.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import app.adapter3.NewBrisaNixGuidePagerAdapter;

import app.brisanix.fragment.GuideFragment;
import app.brisanix.fragment.OrgLogFragment;

import com.pelvolin.frame.util.DisplayUtil;

public class NewBrisaNixGuideMainActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private BaseFrameFrag[] fragments = new BaseFrameFrag[2];

    private BaseFrameFrag createFragment(int position) {
        return position == 0 ? GuideFragment.newInstance() : OrgLogFragment.newInstance();
    }


    public String getTabTitle(int position) {

        return position == 0 ? "" : "";
    }

    private void setupTabs() {
        // setupWithViewPager runs after initRes has set the adapter, so the tab layout can read
        // the pager's pages.
        for (int i = 0; i < 2; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initRes() {
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        // The first child of the tab layout gets 20dp of left and right padding, converted to
        // pixels by dip2px.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(mActivity, 20), 0, DisplayUtil.dip2px(mActivity, 20), 0);
        NewBrisaNixGuidePagerAdapter pagePagerAdapter = new NewBrisaNixGuidePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagePagerAdapter);
        setupTabs();
    }

    public BaseFrameFrag getFragment(int position) {
        // Only positions 0 and 1 are valid; any other index throws ArrayIndexOutOfBoundsException
        // on the array.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_brisanix_brief_main);
        setToolbarTitle("");
        initRes();
    }

}
