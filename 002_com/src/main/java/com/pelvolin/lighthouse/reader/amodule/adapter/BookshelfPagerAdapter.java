/*
 * Drives the bookshelf tabs. Page count and titles come from the tab list, and each page's
 * fragment is requested from the owning BookshelfFragment by position whenever the state pager
 * adapter has to create that page.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.reader.amodule.fragment.BookshelfFragment;

import java.util.ArrayList;

/**
 * 类描述：Tab页内容适配器
 */

public class BookshelfPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Pair<Integer, CharSequence>> listTab; //第几个tab,标题 双泛型
    private BookshelfFragment frag;

    public BookshelfPagerAdapter(ArrayList<Pair<Integer, CharSequence>> listTab, FragmentManager fm, BookshelfFragment frag) {
        super(fm);
        // The list is kept by reference, so a change to it alters getCount and the titles once the
        // pager is notified.
        this.listTab = listTab;
        this.frag = frag;
    }

    @Override
    public int getCount() {
        return listTab.size();
    }

    @Override
    public Fragment getItem(int position) {
        return frag.getFragmentByPos(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTab.get(position).second;
    }

}
