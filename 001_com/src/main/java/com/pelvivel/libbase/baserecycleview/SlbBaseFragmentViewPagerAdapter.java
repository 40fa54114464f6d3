package com.pelvivel.libbase.baserecycleview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen: the fragments of fragmentList, titled by titles at the same position
 * (the tab bar reads them through getPageTitle). behavior is FragmentPagerAdapter's: with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT (1) only the page shown is resumed, so lazy pages load
 * when they are reached.
 */
public class SlbBaseFragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final List<String> titles;
    private final List<Fragment> fragmentList;

    public SlbBaseFragmentViewPagerAdapter(FragmentManager fm, Context context, List<String> titles,
                                           List<Fragment> fragmentList, int behavior) {
        super(fm, behavior);
        this.mContext = context;
        this.titles = titles;
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }
}
