/*
 * Serves a view pager a fixed three pages by asking the host activity for the fragment at each
 * position, so the activity has to supply fragments for positions 0 to 2 and nothing beyond.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangMainActivity;

/**
 * 首页  导航
 */

public class DYJYZaoZhuangMainPagerAdapter extends FragmentPagerAdapter {
    private DYJYZaoZhuangMainActivity dyjyZaoZhuangMainActivity;

    public DYJYZaoZhuangMainPagerAdapter(DYJYZaoZhuangMainActivity mainPresenter, FragmentManager
            fm) {
        super(fm);
        dyjyZaoZhuangMainActivity = mainPresenter;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {

        return dyjyZaoZhuangMainActivity.getFragByPosition(position);
    }

}
