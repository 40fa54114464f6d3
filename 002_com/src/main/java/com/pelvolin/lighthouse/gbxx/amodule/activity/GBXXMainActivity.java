/*
 * Home screen with four tabs, each backed by a page of a ZViewPager that GBXXMainPagerAdapter
 * fills. Fragments are created lazily through getFragByPosition and cached in arrTabFrag, one slot
 * per tab. setUpTab links the tab bar to the pager and then adds the four tabs in page order.
 * Module browse tracking starts in onCreate and ends in onDestroy.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXMainPagerAdapter;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.GBXXClassListFragment;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.GBXXExamListFragment;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.GBXXMainFragment;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.GBXXPersonalArchivesMainFragment;
import com.pelvolin.lighthouse.gbxx.util.UnClickAbleUtil;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

/**
 * 干部学习首页
 */
@ActivityParam(isShowToolBar = false)
public class GBXXMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Sets the size of the fragment cache, and matches the four tabs added in setUpTab and the
     * four positions in getNewFragByPos.
     */
    public static final int TAB_SIZE = 4;
    private ZTabView tabView;
    private ZViewPager mViewPager;
    /**
     * Cache of one fragment per page, filled on first request by getFragByPosition.
     */
    private BaseFrameFrag[] arrTabFrag = new BaseFrameFrag[TAB_SIZE];
    private int curPage;
    private View divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdezb_main);
        initRes();
        initData();
        // Paired with analyzeModuleBrowseEnd in onDestroy, which uses the same "gbxx" key.
        UmengAnalyzeMrg.analyzeModuleBrowseStart("gbxx");

        // Runs after setUpTab so the tabs already exist inside the view passed here.
        UnClickAbleUtil.setUnClickDigui(getView(R.id.view_tabview));
    }

    @Override
    protected void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "干部学习", "gbxx");
        super.onDestroy();
    }

    private void initRes() {
        mViewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);
        divider = getView(R.id.divider);
    }

    private void initData() {
        GBXXMainPagerAdapter mainPagerAdapter = new GBXXMainPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(mainPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        setUpTab();
    }

    public void setUpTab() {
        // The tab bar is bound to the pager before any tab is added, and tabs are added in page
        // order 0 to 3.
        tabView.initAsTabIcon(mViewPager);

        tabView.addZTab(getNewTab("首页", R.drawable.icon_tab_dyjy_main, R.drawable.icon_tab_dyjy_main_s));
        tabView.addZTab(getNewTab("网上班级", R.drawable.icon_tab_dyjy_class, R.drawable.icon_tab_dyjy_class_s));
        tabView.addZTab(getNewTab("统一考试", R.drawable.icon_tab_dyjy_exam, R.drawable.icon_tab_dyjy_exam_s));
        tabView.addZTab(getNewTab("参学档案", R.drawable.icon_tab_dyjy_archives, R.drawable.icon_tab_dyjy_archives_s));
    }

    private ZTabView.ZTab getNewTab(String title, int iconRes, int iconSelectedRes) {
        // getDimension returns pixels, which is why the text size below is set with the pixel
        // unit.
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tab = tabView.getNewIconTab(iconRes, iconSelectedRes, title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 5 dp is converted to pixels once and used for both the tab padding and the icon-to-text
        // gap.
        int padding = DisplayUtil.dip2px(this, 5.f);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    /**
     * Returns the cached fragment or creates it on first use. Positions outside 0 to 3 throw
     * ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getFragByPosition(int pos) {
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    /**
     * Returns null for any position other than 0 to 3.
     */
    private BaseFrameFrag getNewFragByPos(int position) {
        BaseFrameFrag frag = null;

        if (position == 0) {
            frag = GBXXMainFragment.newInstance();
        }
        else if (position == 1) {
            frag = GBXXClassListFragment.newInstance();
        }
        else if (position == 2) {
            // Uses the same fragment as GBXXMyExamListActivity, but with the argument "1" instead
            // of "0".
            frag = GBXXExamListFragment.newInstance("1");
        }
        else if (position == 3) {
            frag = GBXXPersonalArchivesMainFragment.newInstance();
        }

        return frag;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        curPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
