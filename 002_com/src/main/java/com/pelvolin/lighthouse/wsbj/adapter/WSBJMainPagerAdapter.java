/*
 * Pager adapter whose page count is fixed at construction and whose pages all come from
 * WSBJMainActivity's lazy fragment cache through getFragByPosition.
 */
package com.pelvolin.lighthouse.wsbj.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.wsbj.activity.WSBJMainActivity;

public class WSBJMainPagerAdapter extends FragmentPagerAdapter {
    private WSBJMainActivity gbxxMainActivity;
    /**
     * Must equal the activity's countsize; a larger value would request positions outside its
     * cache array.
     */
    int sizecount;

    public WSBJMainPagerAdapter(WSBJMainActivity mainPresenter, FragmentManager fm, int count) {
        super(fm);
        gbxxMainActivity = mainPresenter;
        sizecount = count;
    }

    @Override
    public int getCount() {
        return sizecount;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the cached fragment when one exists, so a repeated request for a position reuses
        // the same instance.
        return gbxxMainActivity.getFragByPosition(position);
    }
}
