/*
 * Supplies two ViewPager pages, taking both the fragments and the tab titles from
 * NewBrisaNixGuideMainActivity by position. That activity must therefore answer for positions 0
 * and 1 in getFragByPosition and getTabTitle.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.beijing.amodule.activity.NewBrisaNixGuideMainActivity;

/**
 * 新党建大平台 主界面Adapter
 */
public class BJEBranchMainGuidePagerAdapter extends FragmentPagerAdapter {

    private NewBrisaNixGuideMainActivity mNewBrisaNixGuideMainActivity;

    public BJEBranchMainGuidePagerAdapter(NewBrisaNixGuideMainActivity mainPresenter, FragmentManager fm) {
        super(fm);
        this.mNewBrisaNixGuideMainActivity = mainPresenter;
    }

    @Override
    public int getCount() {
        return 2;//共两个页面
    }

    @Override
    public Fragment getItem(int arg0) {
        return mNewBrisaNixGuideMainActivity.getFragByPosition(arg0);//由Activity提供页面
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mNewBrisaNixGuideMainActivity.getTabTitle(position);//由Activity提供标题
    }

}
