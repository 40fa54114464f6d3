/*
 * Hosts the reader's tabbed home screen: a toolbar padded below the status bar, and five tabs
 * bound to a ZViewPager whose pages come from BooksListPagerAdapter. Page fragments are created on
 * first request and cached in arrTabFrag through getFragByPosition. Page 0 is the curated
 * WellChooseListFragment, and pages 1–4 are MagazineOrBookListFragment instances with their own
 * type codes. Views are only looked up in lazyLoad, so scrollPage needs lazyLoad to have run
 * first. The toolbar buttons either go back or open the search screen.
 */
package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchActivity;
import com.pelvolin.lighthouse.reader.amodule.adapter.BooksListPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

/**
 * 电信书：书籍新版
 */

public class BooksList2Fragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Number of tabs; it sizes arrTabFrag and must agree with the five pairs in setListTab and the
     * five cases in getNewFragByPos.
     */
    public static final int TAB_SIZE = 5;         //标签页数量


    private TextView                        toolbarBtnLeft;
    private TextView                        toolbarBtnRight;
    private TabLayout                tabLayout;
    private ZViewPager               viewPager;

    /**
     * Cache of page fragments indexed by tab position; slots stay null until getFragByPosition
     * fills them.
     */
    private BaseFrameFrag[]                   arrTabFrag = new BaseFrameFrag[TAB_SIZE];  //标签页Fragment集合
    /**
     * Each pair holds a tab id and its title; the list is passed to the pager adapter.
     */
    private ArrayList<Pair<Integer, CharSequence>> listTab;       //tab企标和名称

    public static BooksList2Fragment newInstance() {
        Bundle args = new Bundle();
        BooksList2Fragment fragment = new BooksList2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_reader_bookslist2;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        resizeHeaderLayout();
        super.createView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds the status bar height as top padding and also grows the toolbar height by the same
     * amount, so its content keeps its full height; e.g. a 48px toolbar under a 72px status bar
     * becomes 120px tall with 72px of top padding.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int height = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, height, 0, 0);
        rlTab.getLayoutParams().height += height;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        toolbarBtnRight = getView(R.id.toolbar_btn_right);
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);


        viewPager.setCurrentItem(0);
        setListTab();   //初始化标签页
        setUpTab();
        // The TabLayout's first child is its tab strip; it gets 20dp of horizontal padding on each
        // side.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(getContext(), 20), 0, DisplayUtil.dip2px(getContext(), 20), 0);
        BooksListPagerAdapter mainChildPagerAdapter = new BooksListPagerAdapter(listTab, getChildFragmentManager(), this);
        viewPager.setAdapter(mainChildPagerAdapter);
        toolbarBtnLeft.setOnClickListener(this);
        toolbarBtnRight.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time this fragment becomes visible, onResume is called on pages 1–4, which creates
        // any that are not cached yet; page 0 is skipped, and the cast holds because
        // getNewFragByPos gives a MagazineOrBookListFragment for every position from 1 to 4.
        if(isVisibleToUser && arrTabFrag.length >1){
            for(int i=1;i<arrTabFrag.length;i++){
                MagazineOrBookListFragment fragment = (MagazineOrBookListFragment) getFragByPosition(i);
                fragment.onResume();
            }
        }
    }

    /**
     * 初始化tab数据
     */
    private void setListTab() {
        // The order of this list is the order of the tabs; ids run 1 to 5.
        listTab = new ArrayList<>();
        Pair<Integer, CharSequence> pair1 = new Pair(1, "精选");
        Pair<Integer, CharSequence> pair2 = new Pair(2, "期刊");
        Pair<Integer, CharSequence> pair3 = new Pair(3, "图书");
        Pair<Integer, CharSequence> pair4 = new Pair(4, "报纸");
        Pair<Integer, CharSequence> pair5 = new Pair(5, "听书");
        listTab.add(pair1);
        listTab.add(pair2);
        listTab.add(pair3);
        listTab.add(pair4);
        listTab.add(pair5);


    }

    private void setUpTab() {
        for (int i = 0; i < listTab.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 获取当前Fragment
     */
    public BaseFrameFrag getFragByPosition(int pos) {
        // Creates the page on first use only, so repeated calls return the same instance; a
        // position outside 0 to TAB_SIZE - 1 throws ArrayIndexOutOfBoundsException.
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    /**
     * 根据索引创建Fragment
     */
    private BaseFrameFrag getNewFragByPos(int pos) {
        // Every position from 0 to 4 is covered, so null is returned only for other values.
        BaseFrameFrag frag = null;
        if (pos == 0) {
            frag = WellChooseListFragment.newInstance();
        } else if (pos == 1) {
            // Type codes differ from tab order: tab 2 uses type 3 and tab 3 uses type 2, which
            // matches the codes BooksListFragment documents (1 magazine, 2 newspaper, 3 book).
            frag = MagazineOrBookListFragment.newInstance(1);
        } else if (pos == 2) {
            frag = MagazineOrBookListFragment.newInstance(3);
        } else if (pos == 3) {
            frag = MagazineOrBookListFragment.newInstance(2);
        } else if (pos == 4) {
            frag = MagazineOrBookListFragment.newInstance(5);
        }
        return frag;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_btn_left) {
            mActivity.onBackPressed();
        } else if (id == R.id.toolbar_btn_right) {
            Intent search = new Intent(mActivity, ReaderSearchActivity.class);
            startActivity(search);
        }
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

    /**
     * Called from WellChooseListAdapter's "more" link; it scrolls smoothly, and it needs viewPager
     * to have been assigned in lazyLoad.
     */
    public void scrollPage(int position) {
        viewPager.setCurrentItem(position,true);
    }
}
