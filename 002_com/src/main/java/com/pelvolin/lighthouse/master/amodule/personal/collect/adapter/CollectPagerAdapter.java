/*
 * Feeds the collection screen's pager, taking the page count and titles from the activity's tab
 * list. Each page's fragment comes from CollectActivity.getFragmentByPos, so the activity holds
 * references it can call for edit and delete actions.
 */
package com.pelvolin.lighthouse.master.amodule.personal.collect.adapter;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;

import java.util.ArrayList;

/**
 * desc：收藏页 view pager adapter
 */
public class CollectPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Pair<Integer, CharSequence>> listTab;
    private CollectActivity context;

    public CollectPagerAdapter(ArrayList<Pair<Integer, CharSequence>> listTab, FragmentManager fm, CollectActivity context) {
        super(fm);
        this.listTab = listTab;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listTab.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        return context.getFragmentByPos(arg0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the pair's second value; for example, position 1 gives 书籍.
        return listTab.get(position).second;
    }
}
