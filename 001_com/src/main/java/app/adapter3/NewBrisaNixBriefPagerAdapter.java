/*
 * Supplies a two-page tabbed pager whose fragments and tab titles both come from the owning
 * NewBrisaNixBriefMainActivity by position.
 */
package app.adapter3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixBriefMainActivity;

/**
 * 简报根界面
 */
public class NewBrisaNixBriefPagerAdapter extends FragmentPagerAdapter {

    private NewBrisaNixBriefMainActivity activity;

    public NewBrisaNixBriefPagerAdapter(NewBrisaNixBriefMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Fixed page count, so the activity is asked only for positions 0 and 1.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragByPosition(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getTabTitle(position);
    }
}
