/*
 * Pages through class-list tabs. The tab list gives the page count and titles, while
 * GBXXClassListFragment creates each page's fragment by position. As a FragmentStatePagerAdapter
 * it may destroy off-screen pages and request them again, so getFragmentByPos can be called more
 * than once for the same position.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.gbxx.amodule.fragment.GBXXClassListFragment;

import java.util.ArrayList;

public class GBXXClassListPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The size of this list sets the page count, and each pair's second element is a tab title.
     * Any position below that size must also be valid for getFragmentByPos.
     */
    private ArrayList<Pair<Integer, CharSequence>> listTab;
    private GBXXClassListFragment mGBXXClassFragment;

    public GBXXClassListPagerAdapter(ArrayList<Pair<Integer, CharSequence>> listTab, FragmentManager fm, GBXXClassListFragment mainPresenter) {
        super(fm);
        this.listTab = listTab;
        mGBXXClassFragment = mainPresenter;
    }

    @Override
    public int getCount() {
        return listTab.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        return mGBXXClassFragment.getFragmentByPos(arg0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTab.get(position).second;
    }
}
