/*
 * Feeds a view pager a fixed fragment list and takes each tab title from a parallel string list,
 * so index i of both lists must describe the same page.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DYJYCourseFilterPagerAdapter extends FragmentPagerAdapter {
    List<String> list;
    List<Fragment> fragments = new ArrayList<>();
    private String stringFlat = "&&&";

    public DYJYCourseFilterPagerAdapter(FragmentManager fm, List<String> list, List<Fragment> fragments, String stringFlat) {
        super(fm);
        this.list = list;
        this.fragments = fragments;
        this.stringFlat = stringFlat;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With the default separator, "7&&&Politics" splits to ["7","Politics"] and the tab shows
        // "Politics"; with no separator, or for "7&&&" where split drops the trailing empty part,
        // the whole entry is shown.
        String[] title = list.get(position).split(stringFlat);
        if (title.length > 1 && !TextUtils.isEmpty(title[1])) {
            return title[1];
        }
        return list.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments only, so list needs at least as many entries.
        return fragments != null ? fragments.size() : 0;
    }
}
