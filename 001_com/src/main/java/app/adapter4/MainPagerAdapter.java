/*
 * Pager adapter with exactly four pages. Each page's fragment is obtained by position from
 * GBXXMainActivity.getFragment.
 */
package app.adapter4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;

public class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private GBXXMainActivity activity;


    @Override
    public int getCount() {
        // getFragment must therefore return a fragment for positions 0 through 3.
        return 4;
    }

    public MainPagerAdapter(GBXXMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }


    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }
}
