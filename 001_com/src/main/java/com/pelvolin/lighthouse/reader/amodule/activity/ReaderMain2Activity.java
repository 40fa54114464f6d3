/*
 * Reader home screen with three tabs, ranking, book list and bookshelf, tied to a pager that opens
 * on index 1. getFragment builds each fragment lazily through createFragment and caches it in
 * fragments. onPageSelected records currentPage so that onBackPressed can ignore back while the
 * bookshelf is in edit mode. Selecting tab index 2 refreshes the bookshelf. A statistics page
 * session starts in onCreate and ends in onDestroy under the same key.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.statistics.StatisticsAgent;
import com.pelvolin.lighthouse.bookreader.ui.adapter.ReaderPagerAdapter;
import com.pelvolin.lighthouse.bookreader.ui.fragment.BookListFragment;
import com.pelvolin.lighthouse.bookreader.ui.fragment.BookshelfFragment;
import com.pelvolin.lighthouse.bookreader.ui.fragment.RankingFragment;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

@ActivityParam(isShowToolBar = false)
public class ReaderMain2Activity extends BaseActivity implements ViewPager.OnPageChangeListener, ZTabView.b_2 {
    private ZViewPager viewPager;
    private ZTabView tabView;
    /**
     * One slot per tab in the same order as initTabs and createFragment; each slot is filled on
     * first request.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[3];
    private int currentPage = 0;

    private void initPager() {
        ReaderPagerAdapter pagerAdapter = new ReaderPagerAdapter(this, getSupportFragmentManager());
        viewPager.setCanScroll(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.a(this);
        initTabs();
        // Selected after the tabs are added, so the screen opens on index 1, the book list.
        viewPager.setCurrentItem(1);
    }

    private void initViews() {
        viewPager = (ZViewPager) findView(R.id.view_pager);
        tabView = (ZTabView) findView(R.id.view_tabview);
    }

    private ZTabView.a_2 createTab(String title, int iconRes, int iconSelectedRes) {
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it twice.
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.a_2 tab = tabView.a(iconRes, iconSelectedRes, title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 5 dp converted to pixels is used for padding and icon gap, about 10 px on a density of
        // 2.0.
        int paddingSize = DisplayUtil.dip2px(this, 5.0F);
        tab.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        tab.setCompoundDrawablePadding(paddingSize);

        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    private BaseFrameFrag createFragment(int position) {
        // Positions 0, 1 and 2 map to ranking, book list and bookshelf; any other position returns
        // null.
        BaseFrameFrag fragment = null;
        if (position == 0) {
            fragment = RankingFragment.newInstance();
        } else if (position == 1) {
            fragment = BookListFragment.newInstance();
        } else if (position == 2) {
            fragment = BookshelfFragment.newInstance();
        }

        return fragment;
    }

    public void initTabs() {
        tabView.a(viewPager);
        tabView.a(this);

        // Adding tabs in this order keeps tab i matched with fragment i, which the index 2 checks
        // in a and onBackPressed rely on.
        ZTabView.a_2 rankingTab = createTab("阅读排行", R.drawable.icon_tab_reading_ranking, R.drawable.icon_tab_reading_ranking_s);
        tabView.a(rankingTab);
        ZTabView.a_2 booksTab = createTab("灯塔图书", R.drawable.icon_tab_books_list, R.drawable.icon_tab_books_list_s);
        tabView.a(booksTab);

        ZTabView.a_2 bookshelfTab = createTab("书架", R.drawable.icon_tab_bookshelf, R.drawable.icon_tab_bookshelf_s);
        tabView.a(bookshelfTab);
    }


    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(ZTabView.a_2 tab, final int i) {
        // For index 2 the bookshelf fragment is fetched through getFragment, so it is created
        // first if needed, then refreshed; other indexes do nothing.
        if (i == 2) {
            ((BookshelfFragment) getFragment(2)).refresh();
        }
    }

    public BaseFrameFrag getFragment(int index) {
        // Indexes outside 0 to 2 throw ArrayIndexOutOfBoundsException, since the array has three
        // slots.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
        }
        return fragments[index];
    }

    @Override
    public void onBackPressed() {
        // Back is ignored only when the bookshelf is current, already created and in edit mode;
        // the null check avoids creating it just for this test.
        if (currentPage == 2) {
            if (fragments[2] != null) {
                BookshelfFragment fragment = (BookshelfFragment) fragments[2];
                if (fragment.isEditMode()) {
                    return;
                }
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
        // Paired with onPageEnd in onDestroy under the same "sztsg" key.
        StatisticsAgent.onPageStart("sztsg");
    }

    @Override
    protected void onDestroy() {
        StatisticsAgent.onPageEnd(this, "数字图书馆", "sztsg");
        super.onDestroy();
    }

}
