/*
 * Feeds the collection screen's tabs to a ViewPager. The page count and titles come from the tab
 * list, but each page's fragment is fetched from the owning activity by position. The list and the
 * activity's fragments must therefore match in order and size.
 */
package collect.ui;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;

import java.util.ArrayList;

public class CollectPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Pair<Integer, CharSequence>> tabs;
    private CollectActivity activity;


    public CollectPagerAdapter(ArrayList<Pair<Integer, CharSequence>> tabTitles, FragmentManager childFragmentManager, CollectActivity activity) {
        super(childFragmentManager);
        this.tabs = tabTitles;
        this.activity = activity;
    }




    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Only the pair's CharSequence title is used here, and the Integer half is ignored.
        return tabs.get(position).second;
    }

}
