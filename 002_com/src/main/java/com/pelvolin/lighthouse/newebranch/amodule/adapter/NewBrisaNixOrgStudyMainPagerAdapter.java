/*
 * Supplies the study screen's three tabs by asking the owning activity for each tab's fragment and
 * title. Fragment creation and naming stay in the activity, and this adapter only reports the
 * count and forwards positions.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgStudyMainActivity;

/**
 * 组织学习界面Adapter
 */
public class NewBrisaNixOrgStudyMainPagerAdapter extends FragmentPagerAdapter {
    /**
     * The activity that builds the tab fragments and titles.
     */
    private NewBrisaNixOrgStudyMainActivity mOrgStudyMainFragment;

    public NewBrisaNixOrgStudyMainPagerAdapter(NewBrisaNixOrgStudyMainActivity mOrgStudyMainFragment, FragmentManager fm) {
        super(fm);
        this.mOrgStudyMainFragment = mOrgStudyMainFragment;
    }

    /**
     * tab页数量
     */
    @Override
    public int getCount() {
        // The count is fixed at three. The activity's getFragByPosition and getTabTitle must
        // handle positions 0 to 2.
        return 3;
    }

    /**
     * tab页
     */
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter only calls this when no fragment for the position exists in the
        // manager yet, so the activity's result is kept and reused.
        return mOrgStudyMainFragment.getFragByPosition(position);
    }

    /**
     * tab名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mOrgStudyMainFragment.getTabTitle(position);
    }
}
