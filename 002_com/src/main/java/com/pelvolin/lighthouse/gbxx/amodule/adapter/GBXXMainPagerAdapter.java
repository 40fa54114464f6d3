/*
 * Supplies a fixed set of four pages, leaving the choice of fragment for each position to the
 * activity's getFragByPosition.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;

public class GBXXMainPagerAdapter extends FragmentPagerAdapter {
    private GBXXMainActivity gbxxMainActivity;

    public GBXXMainPagerAdapter(GBXXMainActivity mainPresenter, FragmentManager fm) {
        super(fm);
        this.gbxxMainActivity = mainPresenter;
    }

    @Override
    public int getCount() {
        // The pager asks getItem only for positions below this count, so the activity gets
        // positions 0 to 3.
        return 4;
    }

    @Override
    public Fragment getItem(int arg0) {
        return gbxxMainActivity.getFragByPosition(arg0);
    }
}
