/*
 * Hosts a five-tab main screen: a bottom tab bar drives a view pager that cannot be swiped, so
 * pages change only through the tabs or setCurrentTab. Pages are built lazily through getFragment,
 * and the pager adapter is handed this activity. When a page is selected, onPageSelected sets the
 * toolbar title and right icon for it. Only the first page shows the calendar icon, and its click
 * opens the organisation activity calendar.
 */
package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.brisanix.adapter.BrisaNixPagerAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixMainFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixOrgLifeFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixOrgLogListFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixStudyMaterialListFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisanixInteractiveCommunicationFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

public class BrisaNixMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ZViewPager     viewPager;
    private ZTabView       tabView;
    /**
     * One slot per pager position, filled on first use by getFragment; the size of 5 matches the
     * five cases in createFragment and the five tabs added in setupTabs.
     */
    private BaseFrameFrag[] fragments   = new BaseFrameFrag[5];
    /**
     * Last position reported by onPageSelected; starts at 0 because the pager opens on its first
     * page.
     */
    private int            currentPage = 0;

    /**
     * Builds one bottom tab with a normal and a selected icon. The text size comes from a
     * dimension resource already converted to pixels, so it is applied with COMPLEX_UNIT_PX to
     * avoid scaling it twice. 5dp is converted to pixels once and used for both padding and
     * icon-to-text spacing. The text color is a selector state list, so it follows the tab's
     * selected state.
     */
    private ZTabView.ZTab createTab(String name, int icon, int iconS) {
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tabItem = tabView.getNewIconTab(icon, iconS, name);
        tabItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int padding = DisplayUtil.dip2px(this, 5.0F);
        tabItem.setPadding(padding, padding, padding, padding);//设置tab的内边距
        tabItem.setCompoundDrawablePadding(padding);//设置图片和文字的距离
        tabItem.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));

        return tabItem;
    }

    /**
     * Maps a pager position to a new page fragment; any position outside 0 to 4 falls through the
     * switch and returns null.
     */
    private BaseFrameFrag createFragment(int pagerPosition) {
        BaseFrameFrag fragment = null;

        switch (pagerPosition) {
        case 0:
            fragment = NewBrisaNixMainFragment.newInstance();
            break;//支部首页
        case 1:
            fragment = NewBrisaNixOrgLifeFragment.newInstance();
            break;//组织生活
        case 2:
            fragment = NewBrisaNixStudyMaterialListFragment.newInstance();
            break;//支部学习
        case 3:
            fragment = NewBrisanixInteractiveCommunicationFragment.newInstance();
            break;//互动交流
        case 4:
            fragment = NewBrisaNixOrgLogListFragment.newInstance();
            break;//支部日志
        }
        return fragment;
    }

    private void initViews() {
        viewPager = (ZViewPager) findView(R.id.view_pager);
        tabView = (ZTabView) findView(R.id.view_tabview);
    }

    private void setupViewPager() {
        BrisaNixPagerAdapter adapter = new BrisaNixPagerAdapter(this, getSupportFragmentManager());
        // Swiping is disabled, so the pager moves only when a tab is tapped or setCurrentTab is
        // called.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        // Registered so onPageSelected can switch the toolbar title and icon on every page change.
        viewPager.addOnPageChangeListener(this);
        setupTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Position 0 gets the calendar icon; passing 0 clears the icon on the other pages, so
     * onToolBarRightBtnClick can only be reached from the first page. A position outside 0 to 4
     * leaves the toolbar unchanged.
     */
    @Override public void onPageSelected(int position) {
        currentPage = position;
        //根据位置不同标题不同
        if (currentPage == 0) {
            setToolbarTitle("山东e支部");
            setToolbarRightIcon(R.drawable.icon_brisanix_calendar);
        } else if (currentPage == 1) {
            setToolbarTitle("组织生活");
            setToolbarRightIcon(0);
        } else if (currentPage == 2) {
            setToolbarTitle("支部学习");
            setToolbarRightIcon(0);
        } else if (currentPage == 3) {
            setToolbarTitle("互动交流");
            setToolbarRightIcon(0);
        } else if (currentPage == 4) {
            setToolbarTitle("支部日志");
            setToolbarRightIcon(0);
        }
    }

    @Override
    protected void onToolBarRightBtnClick() {
        //打开组织活动日历
        ActivityUtil.startActivity(mActivity, OrgActivitiesCalendarActivity.class);
    }

    /**
     * Creates a page on the first request and returns that same instance afterwards; a position
     * outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    /**
     * The index follows the tab order in setupTabs, which is also the order used by
     * createFragment.
     */
    public void setCurrentTab(int index) {//切换时调用
        viewPager.setCurrentItem(index);
    }

    //初始化导航栏
    public void setupTabs() {
        // The tab view is bound to the pager before any tab is added. The five tabs must stay in
        // the same order as the cases in createFragment and onPageSelected, or the labels will not
        // match their pages.
        tabView.initAsTabIcon(viewPager);
        ZTabView.ZTab tabItem = createTab("e支部", R.drawable.icon_brisanix_tab_home, R.drawable.icon_brisanix_tab_home_s);
        tabView.addZTab(tabItem);
        tabItem = createTab("组织生活", R.drawable.icon_brisanix_tab_org, R.drawable.icon_brisanix_tab_org_s);
        tabView.addZTab(tabItem);
        tabItem = createTab("支部学习", R.drawable.icon_brisanix_tab_study, R.drawable.icon_brisanix_tab_study_s);
        tabView.addZTab(tabItem);
        tabItem = createTab("互动交流", R.drawable.icon_brisanix_tab_chat, R.drawable.icon_brisanix_tab_chat_s);
        tabView.addZTab(tabItem);
        tabItem = createTab("支部日志", R.drawable.icon_brisanix_tab_log, R.drawable.icon_brisanix_tab_log_s);
        tabView.addZTab(tabItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //初始化标题
        setToolbarTitle("山东e支部");
        // Mirrors what onPageSelected sets for position 0, so the first page has the right title
        // and icon before any page change.
        setToolbarRightIcon(R.drawable.icon_brisanix_calendar);

        // initViews must run first, because setupViewPager and setupTabs use the viewPager and
        // tabView fields it fills.
        initViews();
        setupViewPager();
    }
}
