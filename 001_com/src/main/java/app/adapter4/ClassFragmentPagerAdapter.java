/*
 * Serves a fixed set of three pages. It asks the hosting GBXXClassActivity for both the fragment
 * and the tab title at each position, so it only maps positions to that activity.
 */
package app.adapter4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassActivity;

public class ClassFragmentPagerAdapter extends FragmentPagerAdapter {

    private GBXXClassActivity activity;

    public ClassFragmentPagerAdapter(GBXXClassActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Because the count is fixed, the activity's getPage and getTabTitle must each handle
        // positions 0, 1 and 2.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getPage(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getTabTitle(position);
    }
}
