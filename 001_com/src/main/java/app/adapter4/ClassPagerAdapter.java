/*
 * Pages a variable number of tabs. The page count and titles come from the list of Integer and
 * CharSequence pairs passed in, and each fragment is requested by position from ClassTabsFragment.
 * FragmentStatePagerAdapter can destroy pages that move out of range and keep only their saved
 * state. getFragment may therefore be asked again for a position it served before.
 */
package app.adapter4;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.selrilio.home.ClassTabsFragment;

import java.util.ArrayList;

public class ClassPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Pair<Integer, CharSequence>> titles;
    private ClassTabsFragment fragmentProvider;

    public ClassPagerAdapter(ArrayList<Pair<Integer, CharSequence>> titles, FragmentManager fm, ClassTabsFragment fragmentProvider) {
        super(fm);
        this.titles = titles;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentProvider.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the CharSequence half of each pair becomes the tab title.
        return titles.get(position).second;
    }
}
