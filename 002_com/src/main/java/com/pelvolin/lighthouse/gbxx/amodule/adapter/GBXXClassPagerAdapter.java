/*
 * Feeds a pager from GBXXClassActivity, which supplies both the fragment and the tab title for
 * each position. The page count is fixed at 3. The activity's getFragByPosition and getTabTitle
 * must therefore handle positions 0, 1 and 2.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassActivity;

public class GBXXClassPagerAdapter extends FragmentPagerAdapter {
    private GBXXClassActivity classActivity;

    public GBXXClassPagerAdapter(GBXXClassActivity mainPresenter, FragmentManager fm) {
        super(fm);
        classActivity = mainPresenter;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int arg0) {
        return classActivity.getFragByPosition(arg0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return classActivity.getTabTitle(position);
    }
}
