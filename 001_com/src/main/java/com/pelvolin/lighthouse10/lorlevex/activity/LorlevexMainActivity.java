/*
 * Hosts five tabbed pages of the learning section in a view pager that cannot be swiped, with a
 * tab bar driving the page changes. Fragments are built lazily per position by createFragment and
 * cached through the public getFragment, and the pager adapter is given this activity. onCreate
 * must run initRes before initData, because initData uses the pager and tab bar that initRes looks
 * up. It then opens on the centre tab and starts an analytics page session that onDestroy ends.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsReporter;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import lorlevex.adapter.LorlevexPagerAdapter;

import lorlevex.ui.ClassListFragment;
import lorlevex.ui.LorlevexCourseListFragment;
import lorlevex.ui.LorlevexHomeFragment;
import netstudyfragment.LorlevexMineFragment;
import lorlevex.ui.SpecialListFragment;

import com.pelvolin.frame.util.DisplayUtil;

/**
 * 干部网络学院主页界面
 */
@ActivityParam(isShowToolBar = false)
public class LorlevexMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ZViewPager viewPager;
    private ZTabView   tabView;
    private TextView   helpButton;
    /**
     * Cache with one slot per tab position, 0 to 4, filled the first time a position is requested.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[5];

    /**
     * Positions 0 to 4 map to the class list, column list, home, course list and personal pages;
     * any other position yields null.
     */
    private BaseFrameFrag createFragment(int position) {
        if (position == 0) {
            return ClassListFragment.newInstance("网上专题班");
        } else if (position == 1) {
            return SpecialListFragment.newInstance("专栏推荐");
        } else if (position == 2) {
            return LorlevexHomeFragment.newInstance("山东干部网络学院");
        } else if (position == 3) {
            return  LorlevexCourseListFragment.newInstance("课程推荐");
        } else if (position == 4) {
            return LorlevexMineFragment.newInstance();
        }
        return null;
    }

    /**
     * After the first call the cached instance is returned, so each position keeps a single
     * fragment; a position outside 0 to 4 throws ArrayIndexOutOfBoundsException before
     * createFragment runs.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    private void initData() {
        LorlevexPagerAdapter adapter = new LorlevexPagerAdapter(this, getSupportFragmentManager());
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        // All three page-change callbacks below are empty, so registering this listener has no
        // effect yet.
        viewPager.addOnPageChangeListener(this);
        setupTabs();
    }

    private void initRes() {
        viewPager = (ZViewPager) getView(R.id.view_pager);
        tabView = (ZTabView) getView(R.id.view_tabview);
        helpButton = (TextView) getView(R.id.btn_lorlevex_help);
        helpButton.setOnClickListener(this);
        hideHelpBtn(helpButton);
    }

    /**
     * Tabs are added in the same order as the createFragment positions, so each tab's index must
     * stay aligned with its page when tabs are added, removed or moved.
     */
    public void setupTabs() {
        tabView.d(viewPager);
        tabView.a(createTab("班级", R.drawable.icon_tab_lorlevex_class, R.drawable.icon_tab_lorlevex_class_s, 0));
        tabView.a(createTab("专栏", R.drawable.icon_tab_lorlevex_special, R.drawable.icon_tab_lorlevex_special_s, 1));
        tabView.a(createTab("", R.drawable.netlogo_n, R.drawable.netlogo, 2));
        tabView.a(createTab("课程", R.drawable.icon_tab_lorlevex_course, R.drawable.icon_tab_lorlevex_course_s, 3));
        tabView.a(createTab("个人", R.drawable.icon_tab_lorlevex_mine, R.drawable.icon_tab_lorlevex_mine_s, 4));
    }

    private ZTabView.ZTab createTab(String title, int normalIcon, int selectIcon, int position) {
        // getDimension already returns pixels scaled for the screen density, which is why the size
        // is applied with COMPLEX_UNIT_PX below rather than as sp.
        float fontSize = getResources().getDimension(R.dimen.textsize_small);
        if (position == 2) {
            fontSize = 1.0f;// 中间logo页签的文字尺寸设为极小
        }
        ZTabView.ZTab tab = tabView.c(normalIcon, selectIcon, title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        // 5dp converted to pixels, used for the tab's padding on every side and for the gap
        // between icon and label.
        int offset = DisplayUtil.dip2px(this, 5);
        tab.setPadding(offset, offset, offset, offset);
        tab.setCompoundDrawablePadding(offset);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainnetstudy_text_selector));
        return tab;
    }

    /**
     * Sets the pager's current page, then passes the same index to the tab bar.
     */
    public void selectTab(int pos) {
        viewPager.setCurrentItem(pos);
        tabView.f(pos);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // Only the help button is registered with this listener, in initRes.
        if (view.getId() == R.id.btn_lorlevex_help) {
            switchHelpBtn(helpButton);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netstduy_main);
        initRes();
        initData();

        // Position 2 is the home page behind the logo tab, so the screen opens in the middle of
        // the bar.
        selectTab(2);

        AnalyticsReporter.onPageStart("gbwlxy");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the analytics session under the same key, gbwlxy, that onCreate started.
        AnalyticsReporter.onPageEnd(LorlevexMainActivity.this, "干部网络学院", "gbwlxy");
    }
}
