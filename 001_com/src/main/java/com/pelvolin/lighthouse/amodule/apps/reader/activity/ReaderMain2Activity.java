/*
 * Reader home screen with three pages (reading ranking, book list and bookshelf), switched through
 * a bottom tab bar because swiping is turned off. The pager adapter is given this activity, and
 * getFragment creates each page on first request and caches it by index in the fragments array.
 * The screen opens on the book list page. onPageSelected keeps currentPage up to date, so a back
 * press on the bookshelf page is offered to that page first.
 */
package com.pelvolin.lighthouse.amodule.apps.reader.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.pelvolin.frame.base.PageProvider;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.reader.adapter.ReaderPagerAdapter;
import com.pelvolin.lighthouse.amodule.apps.reader.fragment.BookListFragment;
import com.pelvolin.lighthouse.amodule.apps.reader.fragment.BookshelfFragment;
import com.pelvolin.lighthouse.amodule.apps.reader.fragment.ReadingRankFragment;
import com.pelvolin.lighthouse.amodule.base.ActivityConfig;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

/**
 * **************************************** <p/>
 * 阅读首页Activity
 * <p/>
 * *****************************************
 */
@ActivityConfig(needLogin = false)
public class ReaderMain2Activity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ZViewPager  viewPager;
    private ZTabView    tabView;

    /**
     * One slot per page, indexed like the tabs: 0 ranking, 1 book list, 2 bookshelf. A slot stays
     * null until getFragment fills it.
     */
    private PageProvider[] fragments    = new PageProvider[3];
    /**
     * Starts at 0 although initPager opens page 1; it changes only through onPageSelected.
     */
    private int             currentPage = 0;

    private ZTabView.a createTab(String title, int normalIcon, int selectIcon) {
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.a tab = tabView.a(normalIcon, selectIcon, title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 5dp converted to pixels, used for all four sides and for the icon-to-text gap.
        int padding = DisplayUtil.dip2px(this, 5.0F);//图文相邻距离
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);//icon和text之间有空隙
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    /**
     * 实例化Fragment
     * 
     * @param position 滑动到的下标
     */
    private PageProvider createFragment(int position) {
        // An index outside 0..2 returns null.
        BaseFragment instance = null;
        if (position == 0) {
            instance = ReadingRankFragment.newInstance();
        } else if (position == 1) {
            instance = BookListFragment.newInstance();
        } else if (position == 2) {
            instance = BookshelfFragment.newInstance();
        }
        return instance;
    }

    private void initViews() {
        viewPager = (ZViewPager) getView(R.id.view_pager);
        tabView = (ZTabView) getView(R.id.view_tabview);
    }

    private void initPager() {
        ReaderPagerAdapter pagerAdapter = new ReaderPagerAdapter(this, getSupportFragmentManager());
        // With swiping off, pages change only through the tabs or setCurrentItem.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.a(this);

        initTabs();

        // Opens on index 1, the book list page.
        viewPager.setCurrentItem(1);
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
    /**
     * 根据index获取对应的fragment
     */
    public PageProvider getFragment(int index) {
        // An index outside 0..2 throws ArrayIndexOutOfBoundsException. The first call for an index
        // creates the page, and later calls return the same instance.
        if (fragments[index] == null) {
            fragments[index] = this.createFragment(index);
        }
        return fragments[index];
    }

    /**
     * 设置底部导航菜单
     */
    public void initTabs() {
        tabView.a(viewPager);
        // Tabs are added in createFragment's index order: ranking, book list, bookshelf.
        tabView.a(createTab("阅读排行", R.drawable.icon_tab_reading_ranking, R.drawable.icon_tab_reading_ranking_s));
        tabView.a(createTab("灯塔图书", R.drawable.icon_tab_books_list, R.drawable.icon_tab_books_list_s));
        tabView.a(createTab("书架", R.drawable.icon_tab_bookshelf, R.drawable.icon_tab_bookshelf_s));
    }

    @Override
    public void onBackPressed() {
        if (currentPage == 2) {
            // The cast expects fragments[2] to hold the BookshelfFragment made by getFragment(2).
            // If handleBackPressed returns true, the press is consumed and the activity stays
            // open.
            if (((BookshelfFragment) fragments[2]).handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_main_2);
        initViews();
        initPager();
    }
}
