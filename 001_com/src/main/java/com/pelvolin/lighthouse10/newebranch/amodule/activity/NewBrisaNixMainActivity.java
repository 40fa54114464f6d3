/*
 * Main screen of this section: a pager of five pages under a five-tab bar, declared with
 * isShowToolBar set to false. onCreate binds the pager and tab view in initRes. initData then
 * gives the pager an adapter that receives this activity and builds the tabs. getFragment makes
 * each page on first request and caches it in the fragments array. The selected page is kept in
 * currentPage, and an analytics visit is cleared on create and reported on destroy.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import app.adapter3.NewBrisaNixMainPagerAdapter;

import app.analytics.AnalyticsReporter;

import app.brisanix.fragment.BranchBriefFragment;
import app.brisanix.fragment.BranchHomeFragment;
import app.brisanix.fragment.BranchMemberFragment;
import app.brisanix.fragment.HonorListFragment;
import app.brisanix.fragment.OpenPublicFragment;

import com.pelvolin.frame.util.DisplayUtil;

@ActivityParam(isShowToolBar = false)
public class NewBrisaNixMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private BaseFrameFrag[] fragments = new BaseFrameFrag[5];

    private ZViewPager viewPager;
    private ZTabView tabView;

    private int currentPage;

    private BaseFrameFrag createFragment(int position) {
        // The order fixes the page for each index: 0 home, 1 brief, 2 member, 3 honor list, 4 open
        // public. getFragment never reaches the null fallback, because its array index already
        // fails for any position above 4.
        return position == 0 ? BranchHomeFragment.newInstance() :
                position == 1 ? BranchBriefFragment.newInstance() :
                        position == 2 ? BranchMemberFragment.newInstance() :
                                position == 3 ? HonorListFragment.newInstance() :
                                        position == 4 ? OpenPublicFragment.newInstance() : null;
    }

    private ZTabView.ZTab createTab(String title, int drawableResId, int selectedDrawableResId) {
        // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tab = tabView.c(drawableResId, selectedDrawableResId, title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 5dp converted to pixels is used for all four sides and for the gap between icon and
        // text.
        final int padding = DisplayUtil.dip2px(this, 5);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        // A color selector, so the text color follows the tab's state.
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    private void initData() {
        NewBrisaNixMainPagerAdapter adapter = new NewBrisaNixMainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Tabs are built only after the adapter is set and this activity is registered as page
        // listener.
        setupTabs();
    }

    private void initRes() {
        viewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);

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
        setContentView(R.layout.activity_sdezb_main);
        // initRes must run first, since initData uses both views it binds.
        initRes();
        initData();
        AnalyticsReporter.clearModuleVisit("");
    }

    @Override
    protected void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "", "");
        super.onDestroy();
    }

    public void setupTabs() {
        tabView.d(viewPager);
        // Tabs are added in the same order as createFragment's pages, each with a normal icon and
        // an _s icon.
        tabView.a(createTab("", R.drawable.icon_brisanix_tab_home, R.drawable.icon_brisanix_tab_home_s));
        tabView.a(createTab("", R.drawable.icon_brisanix_tab_description, R.drawable.icon_brisanix_tab_description_s));
        tabView.a(createTab("", R.drawable.icon_brisanix_tab_member, R.drawable.icon_brisanix_tab_member_s));
        tabView.a(createTab("", R.drawable.icon_brisanix_tab_honor, R.drawable.icon_brisanix_tab_honor_s));
        tabView.a(createTab("", R.drawable.icon_brisanix_tab_affair, R.drawable.icon_brisanix_tab_affair_s));
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
