/*
 * Supplies a three-page pager whose fragments and tab titles both come from the owning study
 * activity, so the activity decides what each position shows.
 */
package app.adapter3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgStudyMainActivity;

public class OrgStudyPagerAdapter extends FragmentPagerAdapter {
    private NewBrisaNixOrgStudyMainActivity activity;

    public OrgStudyPagerAdapter(NewBrisaNixOrgStudyMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count is fixed at 3, so the activity must answer positions 0, 1 and 2 for both
        // fragments and titles.
        return 3;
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
