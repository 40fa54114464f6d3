/*
 * Hosts three fragments (ranking, bookstore, bookshelf) in a view pager that cannot be swiped and
 * is switched only through a tab bar, starting on position 1. Fragments are created on first
 * request by getFragment and kept in an array indexed by pager position. onPageSelected keeps
 * currentPosition in step, so that a back press on the bookshelf page goes to that fragment first.
 * Selecting the bookshelf tab refreshes its list. Module-visit analytics are cleared in onCreate
 * and reported in onDestroy.
 */
package com.pelvolin.lighthouse10.reader.amodule.activity;

import android.os.Bundle;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import app.analytics.AnalyticsReporter;

import app.reader.BookshelfFragment;
import app.reader.BookstoreFragment;
import app.reader.ReaderRankingFragment;

import com.pelvolin.frame.util.DisplayUtil;

import reader.ui.ReaderPagerAdapter;

/**
 * 包含三个fragment{@link ReaderRankingFragment}, {@link BookstoreFragment}, {@link BookshelfFragment}
 */
@ActivityParam(isShowToolBar = false)
public class ReaderMain2Activity extends BaseActivity implements ViewPager.OnPageChangeListener, ZTabView.b_2 {

    private ZViewPager viewPager;   //主界面的pager
    private ZTabView   tabView;     //主界面的tab

    /**
     * Indexed by pager position 0 to 2 and filled lazily through getFragment.
     */
    private BaseFrameFrag[] fragments       = new BaseFrameFrag[3];
    /**
     * Written by onPageSelected and read by onBackPressed.
     */
    private int            currentPosition = 0;

    /**
     * Any position outside 0 to 2 returns null.
     */
    private BaseFrameFrag createFragment(int position) {

        if (position == 0) {
            return  ReaderRankingFragment.newInstance();
        } else if (position == 1){
            return BookstoreFragment.newInstance();
        }else if (position == 2){
            return BookshelfFragment.newInstance();
        }
        return null;
    }

    private ZTabView.ZTab createTab(String title, int img_normal,  int img_press) {
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        float dimension = getResources().getDimension(R.dimen.textsize_small);

        ZTabView.ZTab tab = tabView.c(img_normal, img_press, title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        // 5dp is converted to pixels once and used for both the padding and the icon-to-text gap.
        int padding = DisplayUtil.dip2px(this, 5.0f);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return tab;
    }

    private void initData() {
        ReaderPagerAdapter adapter       = new ReaderPagerAdapter(this, getSupportFragmentManager());
        viewPager.setCanScroll(false);   //禁止viewPager的左右滑动
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        setupTabs();

        viewPager.setCurrentItem(1);     //默认显示书城
    }

    private void initRes() {
        viewPager = (ZViewPager) getView(R.id.view_pager);
        tabView = (ZTabView) getView(R.id.view_tabview);
    }

    @Override
    public void X(ZTabView.ZTab tab, int position) {
        if (position == 2){
            //切换到“书架”页面时重新刷新列表
            BookshelfFragment fragment = (BookshelfFragment) getFragment(2);
            fragment.refreshAdapter();
        }
    }

    /**
     * position must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    public void setupTabs() {
        tabView.d(viewPager);
        tabView.b(this);
        // Tabs are added in the same order as createFragment's positions: ranking, book list,
        // bookshelf.
        tabView.a(createTab("", R.drawable.icon_tab_reading_ranking, R.drawable.icon_tab_reading_ranking_s));
        tabView.a(createTab("", R.drawable.icon_tab_books_list, R.drawable.icon_tab_books_list_s));
        tabView.a(createTab("", R.drawable.icon_tab_bookshelf, R.drawable.icon_tab_bookshelf_s));
    }

    @Override
    public void onBackPressed() {
        // fragments[2] is read directly, so a back press never creates the bookshelf fragment. If
        // the fragment returns true, it has handled the back press and the activity stays open.
        if (currentPosition == 2){
            BookshelfFragment fragment = (BookshelfFragment) fragments[2];
            if (fragment != null && fragment.onBackPressed()){
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_main_2);
        initRes();
        initData();
        AnalyticsReporter.clearModuleVisit("");
    }

    @Override
    protected void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "", "");
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tracked page in step with the pager, including the initial setCurrentItem(1).
        currentPosition = position;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
