/*
 * Hosts four bottom tabs over a pager that cannot be swiped, with each page backed by a fragment
 * that is built on first request. onCreate finds the views, builds the pager adapter with this
 * activity, links the tab bar to the pager and applies a student guard to the tab view.
 * getFragment caches fragments in a four-slot array, createFragment picks the fragment type by
 * position, and onPageSelected records the selected page.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import app.adapter4.MainPagerAdapter;

import home.ArchivesFragment;
import app.selrilio.home.ClassTabsFragment;
import app.selrilio.home.ExamListFragment;
import app.selrilio.home.GbxxMainFragment;

import com.pelvolin.frame.util.DisplayUtil;
import app.analytics.AnalyticsReporter;
import app.course.launcher.StudentInfoGuard;

@ActivityParam(isShowToolBar = false)
public class GBXXMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ZViewPager viewPager;
    private ZTabView tabView;
    private View divider;
    private int currentPage;

    /**
     * Indexed by page position 0–3 and filled lazily by getFragment. Any other position throws
     * ArrayIndexOutOfBoundsException before createFragment is reached.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[4];

    /**
     * Position 0 gives the main fragment, 1 class tabs, 2 the exam list and 3 archives. Any other
     * position would return null.
     */
    private BaseFrameFrag createFragment(int position) {
        BaseFrameFrag act = null;
        if (position == 0) {
            act = GbxxMainFragment.newInstance();
        } else if (position == 1) {
            act = ClassTabsFragment.newInstance();
        } else if (position == 2) {
            act = ExamListFragment.newInstance("");
        } else if (position == 3) {
            act = ArchivesFragment.newInstance();
        }
        return act;
    }

    private ZTabView.ZTab createTab(String txt, int normalid, int checkid) {
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        float size = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tab = tabView.c(normalid, checkid, txt);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // One 5dp value, converted for the screen density, is reused for the tab's padding and for
        // the gap between its icon and text.
        int padding = DisplayUtil.dip2px(this, 5.0F);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    private void initData() {
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        // With swiping off, pages change only through the tab bar.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        // Registered so that onPageSelected keeps currentPage up to date.
        viewPager.addOnPageChangeListener(this);

        setupTabs();
    }

    private void initRes() {
        viewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);
        divider = getView(R.id.divider);
    }

    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    public void setupTabs() {
        // The tab bar is linked to the pager before tabs are added. The tabs follow
        // createFragment's order of main, class, exam and archives.
        tabView.d(viewPager);
        tabView.a(createTab("", R.drawable.icon_tab_dyjy_main, R.drawable.icon_tab_dyjy_main_s));
        tabView.a(createTab("", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        tabView.a(createTab("", R.drawable.icon_tab_dyjy_exam, R.drawable.icon_tab_dyjy_exam_s));
        tabView.a(createTab("", R.drawable.icon_tab_dyjy_archives, R.drawable.icon_tab_dyjy_archives_s));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdezb_main);

        // initRes must run before initData, because initData uses viewPager and tabView.
        initRes();
        initData();

        // The module-visit entry cleared here is reported in onDestroy, which brackets the
        // lifetime of this screen.
        AnalyticsReporter.clearModuleVisit("");
        // Applied after setupTabs, so it receives a tab view that already holds all four tabs.
        StudentInfoGuard.applyStudentGuard(getView(R.id.view_tabview));
    }

    @Override
    protected void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "", "");
        super.onDestroy();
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

}
