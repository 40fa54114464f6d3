/*
 * Feeds a ViewPager a fixed set of pages, and hands both the fragment and the tab title for each
 * position to the owning DYJYClassActivity.
 */
package app.zallevio.adapter;

import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse.dyjy.activity.DYJYClassActivity;

public class ClassPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private DYJYClassActivity activity;
    public ClassPagerAdapter(DYJYClassActivity  activity, androidx.fragment.app.FragmentManager fm){
        super(fm);
        this. activity = activity;
    }

    @Override
    public int getCount() {
        // The count is fixed at four, so getPage and getTabTitle must answer positions 0 to 3.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        return  activity.getPage(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getTabTitle(position);
    }
}
