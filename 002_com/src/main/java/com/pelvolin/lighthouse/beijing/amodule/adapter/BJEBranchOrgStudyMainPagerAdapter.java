/*
 * Feeds a tabbed pager from the hosting activity: it reports a fixed five pages and delegates each
 * fragment and tab title to the activity by position.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgStudyMainActivity;

public class BJEBranchOrgStudyMainPagerAdapter extends FragmentPagerAdapter {
    private BJEBranchOrgStudyMainActivity mOrgStudyMainFragment;

    public BJEBranchOrgStudyMainPagerAdapter(BJEBranchOrgStudyMainActivity mainPresenter, FragmentManager fm) {
        super(fm);
        this.mOrgStudyMainFragment = mainPresenter;
    }

    @Override
    public int getCount() {
        // The page count is fixed, so the activity's getFragByPosition and getTabTitle must handle
        // positions 0 through 4.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        return mOrgStudyMainFragment.getFragByPosition(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mOrgStudyMainFragment.getTabTitle(position);
    }
}
