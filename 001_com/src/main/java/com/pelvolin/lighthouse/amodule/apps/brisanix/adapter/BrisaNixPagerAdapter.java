package com.pelvolin.lighthouse.amodule.apps.brisanix.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.amodule.apps.brisanix.activity.BrisaNixMainActivity;

/**
 * The five pages of the branch main screen (home, organisation life, study, chat, log), each
 * asked of the activity, which creates and caches it.
 */
public class BrisaNixPagerAdapter extends FragmentPagerAdapter {

    private BrisaNixMainActivity activity;

    public BrisaNixPagerAdapter(BrisaNixMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Must match the activity's five tabs and its page cache.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }
}
