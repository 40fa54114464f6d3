/*
 * Feeds a pager with exactly five pages and asks the owning LorlevexMainActivity for the Fragment
 * at each position.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;

public class LorlevexMainPagerAdapter extends FragmentPagerAdapter {
    private LorlevexMainActivity    dyjyMainActivity;

    public LorlevexMainPagerAdapter(LorlevexMainActivity mainPresenter, FragmentManager fm) {
        super(fm);
        dyjyMainActivity = mainPresenter;
    }

    @Override
    public int getCount() {
        // Fixed at five, so getFragByPosition has to supply a Fragment for each position from 0 to
        // 4.
        return 5;
    }

    @Override
    public Fragment getItem(int arg0) {
        // FragmentPagerAdapter calls this only when the fragment for that position is not already
        // held by the FragmentManager. The activity's method therefore supplies each page's first
        // instance.
        return dyjyMainActivity.getFragByPosition(arg0);
    }
}
