/*
 * Hosts the five-page net-study main screen: a ZViewPager filled by the pager adapter and a
 * ZTabView bar bound to it, opening on the middle page. Page fragments are created lazily by
 * position and cached in arrTabFrag, so the adapter and other pages reach the same instance
 * through getFragment or getFragByPosition. switchTab, and its alias selectTab, moves the pager
 * and the tab bar together. An analytics browse session opens in onCreate and closes in onDestroy
 * under the same module key, and a help button toggles on click.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMainPagerAdapter;
import com.pelvolin.lighthouse.lorlevex.fragment.ClassListFragment;
import com.pelvolin.lighthouse.lorlevex.fragment.CourseListFragment;
import com.pelvolin.lighthouse.lorlevex.fragment.LorleVexCourseListFragment;
import com.pelvolin.lighthouse.lorlevex.fragment.LorleVexPersonFragment;
import com.pelvolin.lighthouse.lorlevex.fragment.LorlevexHomeFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

/**
 * 主菜单 - 网络学院
 */
@ActivityParam(isShowToolBar = false)
public class LorlevexMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Must match the number of tabs added in setUpTab and the cases in getNewFragByPos, since it
     * also sizes the fragment cache.
     */
    public static final int TAB_SIZE = 5;

    private ZViewPager mViewPager;
    private ZTabView   tabView;

    /**
     * One slot per tab, filled on first request; the index is the pager position.
     */
    private BaseFrameFrag[] arrTabFrag = new BaseFrameFrag[TAB_SIZE];

    private TextView helpBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netstduy_main);
        // initRes must run first because initData uses mViewPager and setUpTab uses tabView, and
        // both are looked up there.
        initRes();
        initData();
        // Opens on position 2, the centre logo tab; this works only after setUpTab has added all
        // five tabs.
        switchTab(2);

        // 模块 浏览开始
        UmengAnalyzeMrg.analyzeModuleBrowseStart("gbwlxy");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 模块 浏览结束
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "干部网络学院", "gbwlxy");
    }

    private void initRes() {
        mViewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);

        helpBtn = getView(R.id.btn_lorlevex_help);
        helpBtn.setOnClickListener(this);
        hideHelpBtn(helpBtn);
    }

    private void initData() {
        LorlevexMainPagerAdapter mainPagerAdapter = new LorlevexMainPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(mainPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        setUpTab();
    }

    private ZTabView.ZTab getNewTab(String name, int iconNormal, int iconSelect, int position) {
        // getDimension returns pixels, which is why the text size below is set with
        // COMPLEX_UNIT_PX.
        float textHeight = getResources().getDimension(R.dimen.textsize_small);
        // The centre tab has an empty label, so its text is shrunk to 1 px and the tab shows
        // essentially just its icon.
        if (position == 2) {
            textHeight = 1;
        }
        ZTabView.ZTab z_tab_class = tabView.getNewIconTab(iconNormal, iconSelect, name);
        z_tab_class.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight);
        // Converts 5 dp to pixels for the current density; the same value serves as padding and as
        // the gap between icon and text.
        int padding = DisplayUtil.dip2px(this, 5);
        z_tab_class.setPadding(padding, padding, padding, padding);
        z_tab_class.setCompoundDrawablePadding(padding);
        z_tab_class.setTextColor(getResources().getColorStateList(R.color.tab_mainnetstudy_text_selector));
        return z_tab_class;
    }

    public void setUpTab() {
        // Binds the tab bar to the pager before any tab is added. Tabs are then added in position
        // order 0 to 4, which are the indexes that switchTab and selectTab use.
        tabView.initAsTabIcon(mViewPager);
        tabView.addZTab(getNewTab("班级", R.drawable.icon_tab_lorlevex_class, R.drawable.icon_tab_lorlevex_class_s, 0));  // 没 选中 图标(层叠方式)
        tabView.addZTab(getNewTab("专栏", R.drawable.icon_tab_lorlevex_special, R.drawable.icon_tab_lorlevex_special_s, 1));
        tabView.addZTab(getNewTab("", R.drawable.netlogo_n, R.drawable.netlogo, 2));  // 没 选中 图标(层叠方式)
        tabView.addZTab(getNewTab("课程", R.drawable.icon_tab_lorlevex_course, R.drawable.icon_tab_lorlevex_course_s, 3));
        tabView.addZTab(getNewTab("个人", R.drawable.icon_tab_lorlevex_mine, R.drawable.icon_tab_lorlevex_mine_s, 4));
    }

    public void switchTab(int positon) {
        // The pager and the tab bar are set separately, so callers go through this method to keep
        // both on the same position.
        mViewPager.setCurrentItem(positon);
        tabView.selectTab(positon);
    }

    /**
     * Same as switchTab; the net-study tab pages (lorlevex.ui) call it under this name.
     */
    public void selectTab(int pos) {
        switchTab(pos);
    }

    /**
     * Same as getFragByPosition; the lorlevex.adapter pager adapter calls it under this name.
     */
    public BaseFrameFrag getFragment(int position) {
        return getFragByPosition(position);
    }

    public BaseFrameFrag getFragByPosition(int pos) {
        // Lazy cache: the first call for a position builds the fragment and later calls return
        // that same object. pos must be in 0..TAB_SIZE-1, or the array access throws.
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    private BaseFrameFrag getNewFragByPos(int pos) {
        // Positions outside 0 to 4 match no branch and return null.
        BaseFrameFrag frag = null;
        if (pos == 0) {
            frag = ClassListFragment.newInstance("网上专题班");
        }
        else if (pos == 1) {
            frag = CourseListFragment.newInstance("专栏推荐");
        }
        else if (pos == 2) {
            frag = LorlevexHomeFragment.newInstance("山东干部网络学院");
        }
        else if (pos == 3) {
            frag = LorleVexCourseListFragment.newInstance("课程推荐");
        }
        else if (pos == 4) {
            frag = LorleVexPersonFragment.newInstance();
        }

        return frag;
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
    public void onClick(View v) {
        // Toggles the help button's state through the base class.
        if (v.getId() == R.id.btn_lorlevex_help) {
            switchHelpBtn(helpBtn);
        }
    }
}
