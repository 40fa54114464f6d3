/*
 * Supplies a two-page fragment pager. Both the fragments and their tab titles are fetched from the
 * owning branch-brief activity by page index.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchBriefMainActivity;

public class BranchBriefPagerAdapter extends FragmentPagerAdapter {
    private BJEBranchBriefMainActivity activity;

    public BranchBriefPagerAdapter(BJEBranchBriefMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count is fixed, so the activity's getFragment and getTitle are only ever asked
        // for positions 0 and 1.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getTitle(position);
    }
}
