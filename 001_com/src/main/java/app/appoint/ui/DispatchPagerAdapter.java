/*
 * Supplies the dispatch ViewPager. Page count and titles come from the tab list, and each page's
 * fragment is requested by position from the owning DisPatchMainActivity. Returning POSITION_NONE
 * from getItemPosition makes notifyDataSetChanged drop and recreate every page.
 */
package app.appoint.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.pelrirex.activity.DisPatchMainActivity;
import com.pelvolin.lighthouse.pelrirex.http.entity.TabNoticeEntity;

import java.util.List;

public class DispatchPagerAdapter extends FragmentStatePagerAdapter {
    List<TabNoticeEntity> tabs;
    private DisPatchMainActivity activity;
    private int currentIndex = 0;

    public DispatchPagerAdapter(DisPatchMainActivity activity, List<TabNoticeEntity> tabs, FragmentManager fm) {
        super(fm);
        this.tabs = tabs;
        this.activity = activity;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Unlike the notice pager, no per-position cast is applied; the fragment the base class
        // restores or creates is returned as is.
        return super.instantiateItem(container, position);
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
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
