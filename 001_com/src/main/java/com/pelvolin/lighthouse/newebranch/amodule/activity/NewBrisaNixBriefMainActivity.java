/*
 * Shows the branch overview as two swipeable pages, introduction and members, with tabs tied to
 * the view pager. BriefPagerAdapter is given this activity, and getFragment and getPageTitle
 * supply each page's fragment and label by position. Fragments are built lazily and cached, so
 * each position reuses one instance.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.module.adapter.BriefPagerAdapter;
import com.pelvolin.lighthouse.brisanix.module.fragment.BriefIntroFragment;
import com.pelvolin.lighthouse.brisanix.module.fragment.BriefMemberFragment;
import com.zcolin.gui.ZViewPager;

/**
 * 支部概况
 */

public class NewBrisaNixBriefMainActivity extends BaseActivity {

    /**
     * One slot per page; its size must match the two tabs created in initTabs, and any position
     * outside 0 to 1 throws ArrayIndexOutOfBoundsException in getFragment.
     */
    private BaseFrameFrag fragments[] = new BaseFrameFrag[2];
    private ZViewPager viewPager;
    private TabLayout tabLayout;

    private void initView() {
        // 设置TabLayout
        tabLayout = findView(R.id.tabs);
        viewPager = findView(R.id.viewpager);
        // Pads the tab strip's first child by 20 dp on each side, converted to pixels for the
        // screen density.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(activity, 20),
                0, DisplayUtil.dip2px(activity, 20), 0);
        BriefPagerAdapter pagerAdapter = new BriefPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        initTabs();
    }

    private void initTabs() {
        for (int i = 0; i < 2; i++) {
            tabLayout.a(tabLayout.b());
        }
        // Runs after the adapter is set in initView, so the tabs are linked to a pager that
        // already has its pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    private BaseFrameFrag createFragment(int position) {
        // Position 0 gives the introduction; any other index gives the members page.
        BaseFrameFrag fragment = position == 0 ? BriefIntroFragment.newInstance() : BriefMemberFragment.newInstance();
        return fragment;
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
        setTitle("支部概况");
        initView();
    }

    public String getPageTitle(int position) {
        return position == 0 ? "支部简介" : "支部成员";
    }

}
