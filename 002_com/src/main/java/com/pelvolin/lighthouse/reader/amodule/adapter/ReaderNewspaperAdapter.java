/*
 * Feeds a ViewPager with one ReaderNewspaperFragment per id in the given list, building a new
 * fragment for a position whenever the pager asks for it.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.reader.amodule.fragment.ReaderNewspaperFragment;

import java.util.ArrayList;

public class ReaderNewspaperAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so the page count follows the caller's list; changes show only after the
     * pager is told that the data set changed.
     */
    private ArrayList<Integer> listId;

    public ReaderNewspaperAdapter(FragmentManager fm, ArrayList<Integer> listId) {
        super(fm);
        this.listId = listId;
    }

    @Override
    public int getCount() {
        return listId.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ReaderNewspaperFragment.newInstance(listId.get(position));
    }
}
