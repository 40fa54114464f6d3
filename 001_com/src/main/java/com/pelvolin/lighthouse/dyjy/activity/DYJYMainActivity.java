/*
 * Hosts the module's four main screens (home, online class, unified exam and study archive) in a
 * pager that has scrolling turned off, joined to a tab view. onCreate binds the views, then
 * initViewPager installs HomePagerAdapter and calls addTabs, which links the tab view to the pager
 * and adds the four tabs. getFragment creates fragments on demand and caches them in a four-slot
 * array. StatisticsAgent is told the module started in onCreate and ended in onDestroy.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.statistics.agent.StatisticsAgent;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.module.adapter.HomePagerAdapter;
import com.pelvolin.lighthouse.module.fragment.ArchivesFragment;
import com.pelvolin.lighthouse.module.fragment.ClassFragment;
import com.pelvolin.lighthouse.module.fragment.ExamListFragment;
import com.pelvolin.lighthouse.module.fragment.HomeFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

@ActivityParam(isShowToolBar = false)
public class DYJYMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Slot index equals the position given to getFragment; slots fill lazily.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[4];
    private ZViewPager viewPager;
    private ZTabView tabView;
    /**
     * Last position passed to b().
     */
    private int currentPage;

    private void initViewPager() {
        HomePagerAdapter viewPagerAdapter = new HomePagerAdapter(this, this.getSupportFragmentManager());
        viewPager.setCanScroll(false);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.a(this);
        addTabs();
    }

    private void bindViews() {
        viewPager = (ZViewPager) findView(R.id.view_pager);
        tabView = (ZTabView) findView(R.id.view_tabview);

    }

    /**
     * Styles a tab made by tabView from the two icons and the text: a small text size read from
     * resources in pixels, 5 dp padding on every side and between icon and text, and a colour
     * selector for its text.
     */
    private ZTabView.a_2 createTab(String text, int resId, int checkedResId) {
        float dimension = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.a_2 tabType = tabView.a(resId, checkedResId, text);
        tabType.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        int defalutPadding = DisplayUtil.dip2px(this, 5f);
        tabType.setPadding(defalutPadding, defalutPadding, defalutPadding, defalutPadding);
        tabType.setCompoundDrawablePadding(defalutPadding);
        tabType.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tabType;
    }


    /**
     * Only positions 0 to 3 yield a fragment, and any other position returns null. Position 0
     * passes the launch intent's "Title" extra to HomeFragment, and position 2 passes "1" to
     * ExamListFragment.
     */
    private BaseFrameFrag createFragment(int position) {
        BaseFrameFrag fragment = null;
        if (position == 0) {
            String title = getIntent().getStringExtra("Title");
            fragment = HomeFragment.newInstance(title);
        } else if (position == 1) {
            fragment = ClassFragment.newInstance();
        } else if (position == 2) {
            fragment = ExamListFragment.newInstance("1");
        } else if (position == 3) {
            fragment = ArchivesFragment.newInstance();
        }
        return fragment;
    }

    /**
     * Tabs are added in the same order as createFragment's positions 0 to 3.
     */
    public void addTabs() {
        tabView.a(viewPager);
        tabView.a(createTab("首页", R.drawable.icon_tab_dyjy_main, R.drawable.icon_tab_dyjy_main_s));
        tabView.a(createTab("网上班级", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        tabView.a(createTab("统一考试", R.drawable.icon_tab_dyjy_exam, R.drawable.icon_tab_dyjy_exam_s));
        tabView.a(createTab("参学档案", R.drawable.icon_tab_dyjy_archives, R.drawable.icon_tab_dyjy_archives_s));

    }

    @Override
    public void a(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void b(int position) {
        currentPage = position;
    }


    /**
     * Creates a fragment on first use and returns the cached one afterwards; a position outside 0
     * to 3 makes the array access throw.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
        initViewPager();

        StatisticsAgent.onModuleStart("dyjy");
    }


    @Override
    protected void onDestroy() {
        // The end is recorded before super.onDestroy(), with a display name and the same module
        // key used at start.
        StatisticsAgent.onModuleEnd(this, "党员教育", "dyjy");
        super.onDestroy();
    }
}
