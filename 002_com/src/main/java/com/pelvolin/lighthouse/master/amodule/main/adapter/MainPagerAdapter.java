/*
 * Backs a pager with exactly five pages, positions 0 to 4, each fragment obtained from
 * MainActivity.getFragByPosition; FragmentPagerAdapter keeps created fragments, so getItem runs
 * only for a position that has none yet.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private MainActivity mainActivity;

    public MainPagerAdapter(MainActivity mainPresenter, FragmentManager fm) {
        super(fm);
        this.mainActivity = mainPresenter;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        return mainActivity.getFragByPosition(position);
    }
}
