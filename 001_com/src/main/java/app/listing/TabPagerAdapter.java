/*
 * Drives the home tab pager. The tab list gives the page count and the titles, while
 * HomeTabFragment.getTabFragment builds each page. When a page is attached, instantiateItem casts
 * it according to its position and title and starts that fragment's refresh. Returning
 * POSITION_NONE makes every page rebuild after notifyDataSetChanged.
 */
package app.listing;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse10.master.amodule.main.fragment.HomeTabFragment;
import com.pelvolin.lighthouse10.master.amodule.main.fragment.SiteNewsFragment;
import com.pelvolin.lighthouse10.master.amodule.main.fragment.SiteNewsFragment2;
import com.pelvolin.lighthouse10.master.amodule.main.fragment.ZaoZhuangFragment;
import com.pelvolin.lighthouse10.master.entity.TabMainEntity;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference. Its size and titles must stay in step with the fragments that
     * getTabFragment returns for each position.
     */
    List<TabMainEntity> tabs;
    private HomeTabFragment host;
    private int             currentPosition = 0;

    public TabPagerAdapter(HomeTabFragment host, List<TabMainEntity> fragments,
                           FragmentManager fragmentManager) {
        super(fragmentManager);
        this.tabs = fragments;
        this.host = host;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 0 must be a SiteNewsFragment2 and is returned without a refresh. A tab titled
        // exactly "枣庄" must be a ZaoZhuangFragment, and any other tab a SiteNewsFragment, or the
        // cast throws ClassCastException. The refresh runs on every attach, including reattaching
        // a page the pager already holds.
        if (position == 0) {
            SiteNewsFragment2 fragment = (SiteNewsFragment2) super.instantiateItem(container, position);
            return fragment;
        } else if ("枣庄".equals(tabs.get(position).title)) {
            ZaoZhuangFragment fragment = (ZaoZhuangFragment) super.instantiateItem(container, position);
            fragment.refreshList();
            return fragment;
        } else {
            SiteNewsFragment fragment = (SiteNewsFragment) super.instantiateItem(container, position);
            fragment.startRefresh();
            return fragment;
        }

    }


    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return host.getTabFragment(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;//pages are recreated on notifyDataSetChanged
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
