/*
 * Supplies a pager with exactly two pages. The fragments and tab titles are both taken from the
 * activity passed to the constructor, so that activity decides what each page holds.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchBriefMainActivity;

public class NewBrisaNixMainBriefPagerAdapter extends FragmentPagerAdapter {
    private BJEBranchBriefMainActivity mNewBrisaNixBriefMainActivity;

    public NewBrisaNixMainBriefPagerAdapter(BJEBranchBriefMainActivity mainPresenter, FragmentManager fm) {
        super(fm);
        mNewBrisaNixBriefMainActivity = mainPresenter;
    }

    @Override
    public int getCount() {
        // The count is fixed at two, so getFragByPosition and getTabTitle are only called with
        // positions 0 and 1.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, and
        // then keeps the one returned.
        return mNewBrisaNixBriefMainActivity.getFragByPosition(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mNewBrisaNixBriefMainActivity.getTabTitle(position);
    }

}
