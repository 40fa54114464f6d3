/*
 * Supplies four ViewPager pages, each fragment taken from BJEBranchMainActivity by position. That
 * activity must return a fragment for positions 0 through 3, and no page titles are given here.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchMainActivity;

/**
 * 新党建大平台 主界面Adapter
 */
public class BJEBranchMainPagerAdapter extends FragmentPagerAdapter {

    private BJEBranchMainActivity brisaNixMainActivity;

    public BJEBranchMainPagerAdapter(BJEBranchMainActivity mainPresenter, FragmentManager fm) {
        super(fm);
        this.brisaNixMainActivity = mainPresenter;
    }

    @Override
    public int getCount() {
        return 4;//显示4个模块
    }

    @Override
    public Fragment getItem(int arg0) {
        return brisaNixMainActivity.getFragByPosition(arg0);//由Activity提供页面
    }
}
