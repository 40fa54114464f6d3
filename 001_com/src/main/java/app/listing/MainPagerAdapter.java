/*
 * Feeds the main pager a fixed set of five pages, each fragment supplied by
 * MainActivity.getFragment for its position.
 */
package app.listing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is fixed at five, so getFragment must handle every position from 0 to 4.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

}
