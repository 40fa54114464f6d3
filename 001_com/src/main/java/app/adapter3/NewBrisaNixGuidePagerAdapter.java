/*
 * Feeds a two-tab pager by asking the owning NewBrisaNixGuideMainActivity for each page's fragment
 * and title by position.
 */
package app.adapter3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixGuideMainActivity;

public class NewBrisaNixGuidePagerAdapter extends FragmentPagerAdapter {

    private NewBrisaNixGuideMainActivity activity;

    public NewBrisaNixGuidePagerAdapter(NewBrisaNixGuideMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Fixed count, so the activity must handle positions 0 and 1.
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
