/*
 * Serves a view pager a fixed four pages by asking the host activity for the fragment at each
 * position, so the activity has to return a fragment for every position from 0 to 3.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;

/**
 * 党员教育 首页  导航
 */

public class DYJYMainPagerAdapter extends FragmentPagerAdapter {
    private DYJYMainActivity dyjyMainActivity;

    public DYJYMainPagerAdapter(DYJYMainActivity mainPresenter, FragmentManager fm) {
        super(fm);
        dyjyMainActivity = mainPresenter;
    }

    @Override
    public int getCount() {
        return 4;

    }

    @Override
    public Fragment getItem(int position) {

        return dyjyMainActivity.getFragByPosition(position);
    }

}
