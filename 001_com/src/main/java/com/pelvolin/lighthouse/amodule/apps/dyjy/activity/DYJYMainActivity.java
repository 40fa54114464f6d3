/*
 * Hosts four bottom tabs (home, online class, exam, archives) over a pager that cannot be swiped.
 * onCreate binds the views and then calls initPager, which sets the adapter and adds the tabs in
 * the same order as the fragment positions. getFragment builds each page lazily through
 * createFragment and keeps it in the fragments array, so every position is created at most once.
 * onPageSelected records the selected position in currentPage.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.pelvolin.frame.base.PageProvider;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.base.ActivityConfig;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.amodule.apps.dyjy.adapter.DYJYMainPagerAdapter;
import com.pelvolin.lighthouse.amodule.apps.dyjy.fragment.ArchivesFragment;
import com.pelvolin.lighthouse.amodule.apps.dyjy.fragment.ClassFragment;
import com.pelvolin.lighthouse.amodule.apps.dyjy.fragment.ExamFragment;
import com.pelvolin.lighthouse.amodule.apps.dyjy.fragment.HomeFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

/**
 * 党员教育首页
 */
@ActivityConfig(showTitleBar = false)
public class DYJYMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ZViewPager viewPager;
    /**
     * One slot per tab, indexed by positions 0 to 3 as used by createFragment and the tab order.
     */
    private PageProvider[] fragments = new PageProvider[4];

    private ZTabView tabView;
    private View divider;

    private int currentPage;

    /**
     * Each tab has a normal icon and a selected icon, the small text size in pixels, 5dp of
     * padding on all sides and between icon and text, and a colour selector for its text.
     */
    private ZTabView.ZTab createTab(String text, int ico, int aicon) {
        Resources res = getResources();
        float textSize = res.getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tabItem = tabView.newTab(ico, aicon, text);

        tabItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int padding = DisplayUtil.dip2px(DYJYMainActivity.this, 5);
        tabItem.setPadding(padding, padding, padding, padding);
        tabItem.setCompoundDrawablePadding(padding);

        tabItem.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tabItem;
    }

    /**
     * Any position outside 0 to 3 returns null.
     */
    private PageProvider createFragment(int position) {
        BaseFragment fragment = null;

        if (position == 0) {
            fragment = HomeFragment.newInstance();
        } else if (position == 1) {
            fragment = ClassFragment.newInstance();
        } else if (position == 2) {
            fragment = ExamFragment.newInstance();
        } else if (position == 3) {
            fragment = ArchivesFragment.newInstance();
        }

        return fragment;
    }

    private void bindViews() {
        viewPager = (ZViewPager) findView(R.id.view_pager);

        tabView = (ZTabView) findView(R.id.view_tabview);
        divider = findView(R.id.divider);
    }

    private void initPager() {
        DYJYMainPagerAdapter adapter = new DYJYMainPagerAdapter(this, getSupportFragmentManager());
        // With swiping turned off, pages change only through the tabs.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        viewPager.a(this);
        initTabs();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A position outside 0 to 3 throws an index error on the array; a position that is in range
     * builds its fragment on first use and returns the cached one afterwards.
     */
    public PageProvider getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }

        return fragments[position];
    }

    public void initTabs() {
        // Tabs must be added in the same order as createFragment's positions, so that tab i shows
        // page i.
        tabView.setViewPager(viewPager);

        tabView.addTab(createTab("首页", R.drawable.icon_tab_dyjy_main, R.drawable.icon_tab_dyjy_main_s));
        tabView.addTab(createTab("网上班级", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        tabView.addTab(createTab("统一考试", R.drawable.icon_tab_dyjy_exam, R.drawable.icon_tab_dyjy_exam_s));
        tabView.addTab(createTab("参学档案", R.drawable.icon_tab_dyjy_archives, R.drawable.icon_tab_dyjy_archives_s));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
        initPager();
    }
}
