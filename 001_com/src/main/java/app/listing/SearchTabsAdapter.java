/*
 * Supplies one NewsListFragment per search tab to a ViewPager, each created from its tab's id, and
 * uses the tab titles as page titles. When the pager re-checks item positions, getItemPosition
 * pushes the activity's current search keyword into each existing fragment. It then returns the
 * default unchanged position, so a new search refreshes the live tabs without recreating them.
 */
package app.listing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.master.amodule.main.activity.SearchActivity;
import com.pelvolin.lighthouse10.master.amodule.main.fragment.NewsListFragment;
import com.pelvolin.lighthouse10.master.entity.SearchTabApply;

import java.util.ArrayList;

public class SearchTabsAdapter extends FragmentStatePagerAdapter {
    private ArrayList<SearchTabApply> tabs;
    private SearchActivity            activity;

    public SearchTabsAdapter(ArrayList<SearchTabApply> tabs, SearchActivity activity, FragmentManager fm) {
        super(fm);
        this.tabs = tabs;
        this.activity = activity;
    }

    /**
     * The cast holds because getItem creates only NewsListFragment pages.
     */
    @Override
    public int getItemPosition(Object object) {
        ((NewsListFragment) object).search(activity.getSearchKeyword());
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return NewsListFragment.newInstance(tabs.get(position).id);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
