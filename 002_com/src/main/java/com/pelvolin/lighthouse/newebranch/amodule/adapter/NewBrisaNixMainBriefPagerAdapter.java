/*
 * Feeds a two-page fragment pager. Both the fragment for each page and its tab title are asked of
 * the owning NewBrisaNixBriefMainActivity, so that activity decides what each page holds.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixBriefMainActivity;

public class NewBrisaNixMainBriefPagerAdapter extends FragmentPagerAdapter {

    private NewBrisaNixBriefMainActivity mNewBrisaNixBriefMainActivity;

    public NewBrisaNixMainBriefPagerAdapter(NewBrisaNixBriefMainActivity mainPresenter, FragmentManager fm) {
        super(fm);

        mNewBrisaNixBriefMainActivity = mainPresenter;
    }

    @Override
    public int getCount() {
        // Fixed at 2, so the activity must answer positions 0 and 1 in both getFragByPosition and
        // getTabTitle.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {

        // The pager calls this only when the fragment manager holds no fragment for this position
        // yet.
        return mNewBrisaNixBriefMainActivity.getFragByPosition(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mNewBrisaNixBriefMainActivity.getTabTitle(position);
    }

}
