/*
 * Creates one SearchNewsListFragment per SearchTabApply, passing the tab id and using the tab
 * title as the page title.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.master.amodule.main.activity.SearchActivity;
import com.pelvolin.lighthouse.master.amodule.main.fragment.SearchNewsListFragment;
import com.pelvolin.lighthouse10.master.entity.SearchTabApply;

import java.util.ArrayList;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<SearchTabApply> list;
    private SearchActivity activity;

    public SearchPagerAdapter(ArrayList<SearchTabApply> list, SearchActivity activity, FragmentManager fm) {
        super(fm);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return  SearchNewsListFragment.newInstance(list.get(position).id);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).title;
    }

    /**
     * Called for each live page when the data set is reported changed: it pushes the activity's
     * current search text into the fragment and keeps the page in place, so a new query refreshes
     * existing pages rather than recreating them. The cast holds because getItem only creates
     * SearchNewsListFragment.
     */
    @Override
    public int getItemPosition(Object object) {
        ((SearchNewsListFragment) object).refreshPage(activity.getSearchText());
        return super.getItemPosition(object);
    }
}
