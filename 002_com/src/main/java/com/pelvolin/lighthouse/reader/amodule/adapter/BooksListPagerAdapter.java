/*
 * Supplies the tab pages of a ViewPager. The page count and titles come from the tab list, and
 * each page's fragment is obtained from the owning BooksList2Fragment by position. Being a state
 * pager adapter, it asks for a fragment only when a page has to be created.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.reader.amodule.fragment.BooksList2Fragment;

import java.util.ArrayList;

/**
 * 类描述：Tab页内容适配器
 */

public class BooksListPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Pair<Integer, CharSequence>> listTab; //第几个tab,标题 双泛型
    private BooksList2Fragment mBooksList2Fragment;

    public BooksListPagerAdapter(ArrayList<Pair<Integer, CharSequence>> listTab, FragmentManager fm, BooksList2Fragment mainPresenter) {
        super(fm);
        this.listTab = listTab;
        this.mBooksList2Fragment = mainPresenter;
    }

    @Override
    public int getCount() {
        return listTab.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mBooksList2Fragment.getFragByPosition(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the pair's second element, the title, is read here, and position must lie within
        // the list.
        return listTab.get(position).second;
    }

}
