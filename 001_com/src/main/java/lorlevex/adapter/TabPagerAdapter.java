/*
 * Supplies a ViewPager with fragments and tab titles taken from two parallel lists. Position i in
 * fragments pairs with position i in titles.
 */
package lorlevex.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    /**
     * Must have at least as many entries as fragments, or getPageTitle throws
     * IndexOutOfBoundsException for the extra positions.
     */
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm,List<Fragment> fragments ,List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone. The lists are stored as passed in, so later
        // changes to them are seen here.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }




}
