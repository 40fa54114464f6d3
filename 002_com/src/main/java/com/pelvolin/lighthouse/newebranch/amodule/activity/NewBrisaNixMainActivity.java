/*
 * Builds a five-tab bottom-navigation screen on a ViewPager whose swiping is turned off, so pages
 * change only through the tab bar or selectFragmentPosition. onCreate inflates the layout, looks
 * up the pager and tab view, attaches a pager adapter built with this activity, and then adds the
 * tabs in position order. Fragments are created lazily through the public getFragByPosition and
 * cached in an array, so each position keeps one instance for the activity's lifetime. A module
 * browse span is opened for an analytics helper in onCreate and closed in onDestroy.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixMainPagerAdapter;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixBriefTextFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixHonorListFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixMainFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixMemberListFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixOpenPublicListFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

@ActivityParam(isShowToolBar = false)
public class NewBrisaNixMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Matches the five tabs added in setUpTab and the positions 0 to 4 handled by getNewFragByPos.
     */
    public static final int TAB_SIZE = 5;

    private ZViewPager mViewPager;
    private ZTabView   tabView;

    private int                curPage;
    /**
     * Cache indexed by tab position. Slots start null and are filled on first request, so each
     * position maps to a single fragment instance.
     */
    private BaseFrameFrag[]    arrTabFrag = new BaseFrameFrag[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdezb_main);
        initRes();
        initData();
        // Paired with the end call in onDestroy, which reports the same module key.
        UmengAnalyzeMrg.analyzeModuleBrowseStart("sdezb");
    }

    @Override
    protected void onDestroy() {
        // Closes the browse span opened in onCreate. The key here must match the one passed there.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "山东e支部", "sdezb");
        super.onDestroy();
    }

    private void initRes() {
        mViewPager = (ZViewPager) getView(R.id.view_pager);
        tabView = (ZTabView) getView(R.id.view_tabview);
    }

    private void initData() {
        NewBrisaNixMainPagerAdapter mainPagerAdapter = new NewBrisaNixMainPagerAdapter(this, getSupportFragmentManager());
        // With swipe paging off, pages switch only through the bound tab bar or setCurrentItem.
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(mainPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        setUpTab();
    }

    public void setUpTab() {
        // Tabs are added in position order 0 to 4. This order must match the fragment order in
        // getNewFragByPos.
        tabView.initAsTabIcon(mViewPager);
        tabView.addZTab(getNewTab("e支部", R.drawable.icon_brisanix_tab_home, R.drawable.icon_brisanix_tab_home_s));
        tabView.addZTab(getNewTab("支部简介", R.drawable.icon_brisanix_tab_description, R.drawable.icon_brisanix_tab_description_s));
        tabView.addZTab(getNewTab("支部成员", R.drawable.icon_brisanix_tab_member, R.drawable.icon_brisanix_tab_member_s));
        tabView.addZTab(getNewTab("光荣榜", R.drawable.icon_brisanix_tab_honor, R.drawable.icon_brisanix_tab_honor_s));
        tabView.addZTab(getNewTab("党务公开", R.drawable.icon_brisanix_tab_affair, R.drawable.icon_brisanix_tab_affair_s));
    }

    /**
     * Builds one icon tab with normal and selected drawables. The text size is read in pixels from
     * a dimension resource and applied with COMPLEX_UNIT_PX so it is not scaled a second time. 5dp
     * converted to pixels serves both as padding on every side and as the gap between icon and
     * text.
     */
    private ZTabView.ZTab getNewTab(String tabText, int imgTxt, int selImgTxt) {
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tab = tabView.getNewIconTab(imgTxt, selImgTxt, tabText);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int padding = DisplayUtil.dip2px(this, 5);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    /**
     * Creates and caches the fragment for pos on first use. pos must be within 0 to 4, because the
     * array has five slots and any other index throws ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getFragByPosition(int pos) {
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    /**
     * Maps each position to its fragment type. A position outside 0 to 4 yields null.
     */
    private BaseFrameFrag getNewFragByPos(int pos) {
        BaseFrameFrag baseFrameFrag = null;
        if (pos == 0) {
            baseFrameFrag = NewBrisaNixMainFragment.newInstance();
        } else if (pos == 1) {
            baseFrameFrag = NewBrisaNixBriefTextFragment.newInstance();
        } else if (pos == 2) {
            baseFrameFrag = NewBrisaNixMemberListFragment.newInstance();
        } else if (pos == 3) {
            baseFrameFrag = NewBrisaNixHonorListFragment.newInstance();
        } else if (pos == 4) {
            baseFrameFrag = NewBrisaNixOpenPublicListFragment.newInstance();
        }
        return baseFrameFrag;
    }

    /**
     * Changes the page in code. ViewPager then calls onPageSelected, which updates curPage.
     */
    public void selectFragmentPosition(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the last page selected, whether by tab or by selectFragmentPosition.
        curPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
