/*
 * Supplies a fixed set of fragment pages to a pager by asking the owning NewBrisaNixMainActivity
 * for each page by position. No page titles are supplied.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;

/**
 * 支部主页中的Viewpagerfragment的适配器
 */

public class NewBrisaNixMainPagerAdapter extends FragmentPagerAdapter {

    private NewBrisaNixMainActivity brisaNixMainActivity;

    public NewBrisaNixMainPagerAdapter(NewBrisaNixMainActivity mainPresenter, FragmentManager fm) {
        super(fm);
        brisaNixMainActivity = mainPresenter;
    }

    @Override
    public int getCount() {
        // The activity's getFragByPosition must return a fragment for every position from 0 to 4.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        // Called by the pager only for positions whose fragment is not already held by the
        // fragment manager.
        return brisaNixMainActivity.getFragByPosition(position);
    }

}
