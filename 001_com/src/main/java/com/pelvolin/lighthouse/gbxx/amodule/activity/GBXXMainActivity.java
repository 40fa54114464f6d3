/*
 * Hosts the cadre-study main screen: a ZViewPager that cannot be swiped, paired with a ZTabView
 * holding four tabs, whose pages are built on demand. onCreate first looks up the views. Then
 * setupPager attaches a MainPagerAdapter built with this activity, registers the activity as page
 * listener and adds the tabs. getFragment keeps one fragment per position in the fragments array
 * and calls createFragment only the first time a position is asked for. A "gbxx" statistics module
 * is opened in onCreate and closed in onDestroy.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.statistics.agent.StatisticsAgent;
import com.pelvolin.lighthouse.study.ui.adapter.MainPagerAdapter;
import com.pelvolin.lighthouse.study.ui.fragment.ArchivesFragment;
import com.pelvolin.lighthouse.study.ui.fragment.ExamListFragment;
import com.pelvolin.lighthouse.study.ui.fragment.HomeFragment;
import com.pelvolin.lighthouse.study.ui.fragment.NetClassFragment;
import com.pelvolin.lighthouse.study.util.ViewDecorator;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

/**
 * 干部学习Activity主界面,由四个Fragment组成.{@link HomeFragment}  {@link NetClassFragment}  {@link ExamListFragment}
 * {@link ArchivesFragment}
 */
@ActivityParam(isShowToolBar = false)
public class GBXXMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ZViewPager     viewPager;
    private ZTabView       tabView;
    private View           divider;
    /**
     * Cache of one fragment per page, indexed by pager position. Its length of four matches the
     * positions createFragment handles, and each slot stays null until getFragment first asks for
     * it.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[4];
    private int            currentPosition;

    /**
     * viewpager设置adapter,并设置不可左右滑动
     */
    private void setupPager() {
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());

        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        setupTabs();
    }

    private void findViews() {
        viewPager = (ZViewPager) findView(R.id.view_pager);
        tabView = (ZTabView) findView(R.id.view_tabview);

        divider = findView(R.id.divider);
    }

    private ZTabView.a_2 createTab(String text, int imageResId, int imageSelectedResId) {
        // getDimension returns the size already converted to pixels, which is why setTextSize
        // below uses COMPLEX_UNIT_PX; passing it as sp would scale it a second time.
        float             fontSize   = this.getResources().getDimension(R.dimen.textsize_small);
        ZTabView.a_2 t        = tabView.a(imageResId, imageSelectedResId, text);
        // One 5dp value, converted to pixels for this screen's density, serves as padding on all
        // four sides and as the gap between icon and text.
        int               paddingPx  = DisplayUtil.dip2px(this, 5.0F);
        ColorStateList mainColor = this.getResources().getColorStateList(R.color.tab_mainfrag_text_selector);

        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        t.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        t.setCompoundDrawablePadding(paddingPx);
        t.setTextColor(mainColor);
        return t;
    }

    /**
     * Maps a pager position to a new fragment: 0 is home, 1 net class, 2 exam list and 3 archives;
     * any other position yields null.
     */
    private BaseFrameFrag createFragment(int position) {
        BaseFrameFrag fragment = null;
        if (position == 0) {
            fragment = HomeFragment.newInstance();
        } else if (position == 1) {
            fragment = NetClassFragment.newInstance();
        } else if (position == 2) {
            fragment = ExamListFragment.newInstance("1");
        } else if (position == 3) {
            fragment = ArchivesFragment.newInstance();
        }
        return fragment;
    }

    public void setupTabs() {
        tabView.a(viewPager);
        // The four tabs are added in the same sequence as createFragment's positions 0 to 3: home,
        // online class, unified exam, study archive.
        tabView.a(createTab("首页", R.drawable.icon_tab_dyjy_main, R.drawable.icon_tab_dyjy_main_s));
        tabView.a(createTab("网上班级", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        tabView.a(createTab("统一考试", R.drawable.icon_tab_dyjy_exam, R.drawable.icon_tab_dyjy_exam_s));
        tabView.a(createTab("参学档案", R.drawable.icon_tab_dyjy_archives, R.drawable.icon_tab_dyjy_archives_s));
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
    }

    /**
     * Builds the page fragment lazily and caches it, so repeated calls for one position return the
     * same instance. The position must lie in 0 to 3; anything else falls outside the four-slot
     * array and throws ArrayIndexOutOfBoundsException.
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

        // findViews must run before setupPager, which dereferences viewPager and tabView.
        findViews();
        setupPager();

        // Opens the "gbxx" statistics module; onDestroy closes it under the same key.
        StatisticsAgent.onModuleStart("gbxx");

        ViewDecorator.decorate(findView(R.id.view_tabview));
    }

    @Override
    protected void onDestroy() {
        StatisticsAgent.onModuleEnd(GBXXMainActivity.this, "干部学习", "gbxx");
        super.onDestroy();
    }
}
