/*
 * Hosts the digital library's three tabs: reading ranking, book list and bookshelf. They sit in a
 * pager with swiping turned off, so pages change only through the tab bar wired to it. Fragments
 * are created lazily and cached by position in arrTabFrag, and the screen opens on the book list
 * tab. The current page index is tracked from pager callbacks so the back key can first be offered
 * to the bookshelf fragment. Module browsing analytics start in onCreate and end in onDestroy.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.os.Bundle;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderMainPagerAdapter;
import com.pelvolin.lighthouse.reader.amodule.fragment.BooksList2Fragment;
import com.pelvolin.lighthouse.reader.amodule.fragment.BookshelfFragment;
import com.pelvolin.lighthouse.reader.amodule.fragment.ReadingRankingFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

/**
 * 数字图书馆主界面
 */
@ActivityParam(isShowToolBar = false)
public class ReaderMain2Activity extends BaseActivity implements ViewPager.OnPageChangeListener, ZTabView.ZTabListener {

    /**
     * Number of tabs. It sizes the fragment cache, and positions 0 to 2 match the order in which
     * setUpTab adds the tabs.
     */
    public static final    int TAB_SIZE     = 3;
    private                ZTabView        tabView;
    private                ZViewPager      mViewPager;
    private BaseFrameFrag[] arrTabFrag = new BaseFrameFrag[TAB_SIZE];

    /**
     * Updated by onPageSelected. Only the value 2 changes how the back key is handled.
     */
    private int curPage = 0;//主界面显示页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_main_2);

        initRes();
        initData();

        UmengAnalyzeMrg.analyzeModuleBrowseStart("sztsg");
    }

    @Override
    protected void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "数字图书馆", "sztsg");
        super.onDestroy();
    }

    private void initRes() {
        mViewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);
    }

    private void initData() {
        ReaderMainPagerAdapter readerMainPagerAdapter = new ReaderMainPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(readerMainPagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        setUpTab();

        // Opens on the book list, the middle tab.
        mViewPager.setCurrentItem(1);
    }

    /**
     * 设置tab
     */
    public void setUpTab() {
        tabView.initAsTabIcon(mViewPager);
        tabView.addZTabListener(this);

        // Tab order must match the positions in getNewFragByPos: 0 ranking, 1 book list, 2
        // bookshelf.
        tabView.addZTab(getNewTab("阅读排行", R.drawable.icon_tab_reading_ranking, R.drawable.icon_tab_reading_ranking_s));
        tabView.addZTab(getNewTab("灯塔图书", R.drawable.icon_tab_books_list, R.drawable.icon_tab_books_list_s));
        tabView.addZTab(getNewTab("书架", R.drawable.icon_tab_bookshelf, R.drawable.icon_tab_bookshelf_s));

    }

    /**
     * 获取一个新的tab
     */
    private ZTabView.ZTab getNewTab(String text, int drawable, int drawableSelected) {
        // getDimension already returns pixels, so TypedValue.COMPLEX_UNIT_PX keeps setTextSize
        // from scaling the value a second time.
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab zTab = tabView.getNewIconTab(drawable, drawableSelected, text);
        zTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 5dp converted to pixels, used for padding on every side and between icon and label.
        int padding = DisplayUtil.dip2px(this, 5f);
        zTab.setPadding(padding, padding, padding, padding);
        zTab.setCompoundDrawablePadding(padding);
        zTab.setTextColor(getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        return zTab;
    }

    public BaseFrameFrag getFragByPosition(int pos) {
        // Creates the fragment the first time a position is requested and returns the same
        // instance after that.
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    private BaseFrameFrag getNewFragByPos(int position) {
        BaseFrameFrag frag = null;
        // Any position outside 0 to 2 leaves frag null.
        switch (position){
            case 0:
                frag = ReadingRankingFragment.newInstance();
                break;
            case 1:
                frag = BooksList2Fragment.newInstance();
                break;
            case 2:
                frag = BookshelfFragment.newInstance();
                break;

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

    @Override
    public void onTabSelected(ZTabView.ZTab tab, int position) {
        switch (position) {
            case 2:
                // Selecting the bookshelf tab refreshes its pager. getFragByPosition creates the
                // cached instance first if it does not exist yet.
                BookshelfFragment bookshelfFragment = (BookshelfFragment) getFragByPosition(2);

                bookshelfFragment.refreshViewPager();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 如果是编辑状态，拦截回退事件
        if (curPage == 2) {
            // On the bookshelf page, a true result from the fragment's onBackPressed consumes the
            // key. A fragment that was never created, or a false result, falls through to the
            // default back behaviour.
            if (arrTabFrag[2] != null && ((BookshelfFragment) arrTabFrag[2]).onBackPressed()) {
                return;
            }
        }

        super.onBackPressed();
    }

}
