/*
 * Hosts the main screen: a pager tied to a tab bar with five tabs, with swiping turned off so the
 * tabs drive paging. getFragment builds each page lazily and caches it in a five-slot array, so
 * each position is built at most once per activity instance. The adapter receives this activity
 * along with the fragment manager. onPageSelected records the current page. Statistics for the
 * page start in onCreate and end in onDestroy under the same key.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.core.stats.StatisticsAgent;
import com.pelvolin.lighthouse.brisanix.ui.adapter.MainPagerAdapter;
import com.pelvolin.lighthouse.brisanix.ui.fragment.AffairFragment;
import com.pelvolin.lighthouse.brisanix.ui.fragment.BriefIntroFragment;
import com.pelvolin.lighthouse.brisanix.ui.fragment.BriefMemberFragment;
import com.pelvolin.lighthouse.brisanix.ui.fragment.HomeFragment;
import com.pelvolin.lighthouse.brisanix.ui.fragment.HonorFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

/**
 * 主页面
 */
@ActivityParam(isShowToolBar = false)
public class NewBrisaNixMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ZViewPager viewPager;
    private ZTabView tabView;
    private int currentPage;
    /**
     * One slot per tab; each index matches the position used in createFragment and the tab order
     * in setupTabs.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[5];

    private void setupViewPager() {
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // The tabs are added only after the adapter is set; setupTabs first hands the pager to
        // tabView.
        setupTabs();
    }

    private void initViews() {
        viewPager = (ZViewPager) getView(R.id.view_pager);
        tabView = (ZTabView) getView(R.id.view_tabview);
    }

    private ZTabView.a_2 createTab(String title, int icon, int selectIcon) {
        // getDimension returns pixels, so setTextSize uses COMPLEX_UNIT_PX and the size is not
        // scaled a second time.
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.a_2 tab = tabView.a(icon, selectIcon, title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 5dp converted to pixels, used for all four paddings and for the gap between the icon and
        // the text.
        int padding = DisplayUtil.dip2px(this, 5.0F);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    /**
     * Positions 0 to 4 map to the home, intro, member, honor and affair fragments; any other
     * position returns null.
     */
    private BaseFrameFrag createFragment(int position) {
        if (position == 0) {
            return HomeFragment.newInstance();
        } else if (position == 1) {
            return BriefIntroFragment.newInstance();
        } else if (position == 2) {
            return BriefMemberFragment.newInstance();
        } else if (position == 3) {
            return HonorFragment.newInstance();
        } else if (position == 4) {
            return AffairFragment.newInstance();
        }

        return null;
    }

    public void setupTabs() {
        tabView.a(viewPager);
        // The tab order must match createFragment: home, intro, members, honor board, affairs.
        tabView.a(createTab("e支部", R.drawable.icon_brisanix_tab_home, R.drawable.icon_brisanix_tab_home_s));
        tabView.a(createTab("支部简介", R.drawable.icon_brisanix_tab_description, R.drawable.icon_brisanix_tab_description_s));
        tabView.a(createTab("支部成员", R.drawable.icon_brisanix_tab_member, R.drawable.icon_brisanix_tab_member_s));
        tabView.a(createTab("光荣榜", R.drawable.icon_brisanix_tab_honor, R.drawable.icon_brisanix_tab_honor_s));
        tabView.a(createTab("党务公开", R.drawable.icon_brisanix_tab_affair, R.drawable.icon_brisanix_tab_affair_s));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    /**
     * Builds the fragment on the first request and returns the cached one afterwards; a position
     * outside 0 to 4 throws ArrayIndexOutOfBoundsException.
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
        initViews();
        setupViewPager();

        // onDestroy ends this under the same "sdezb" key.
        StatisticsAgent.onPageStart("sdezb");
    }

    @Override
    protected void onDestroy() {
        StatisticsAgent.onPageEnd(this, "山东e支部", "sdezb");
        super.onDestroy();
    }
}
