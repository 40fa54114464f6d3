/*
 * Supplies a four-page pager whose fragments and tab titles both come from DYJYClassActivity, so
 * the activity decides what each position holds.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.dyjy.activity.DYJYClassActivity;

/**
 * 描述：党员教育-班级学习-适配器
 */
public class DYJYClassPagerAdapter extends FragmentPagerAdapter {

    private DYJYClassActivity mDYJYClassActivity;

    public DYJYClassPagerAdapter(DYJYClassActivity mainPresenter, FragmentManager fm) {
        super(fm);
        mDYJYClassActivity = mainPresenter;
    }

    @Override
    public int getCount() {
        // The count is fixed at 4, so getFragByPosition and getTabTitle must handle positions 0 to
        // 3.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for each position's fragment through this call, and the activity returns
        // the fragment for that position.
        return mDYJYClassActivity.getFragByPosition(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDYJYClassActivity.getTabTitle(position);
    }
}
