/*
 * Backs a view pager whose page count and titles come from the tab list passed in, while the
 * fragment for each page comes from the owning activity's getFragment. As a state pager adapter,
 * it can destroy pages that are off screen and later request them again from the activity.
 */
package dysj.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.amodule.dysj.DYSJMainActivity;
import com.pelvolin.lighthouse10.master.entity.TabMainEntity;

import java.util.List;

public class DysjPagerAdapter extends FragmentStatePagerAdapter {

    private           DYSJMainActivity activity;
    List<TabMainEntity> tabs;

    public DysjPagerAdapter(DYSJMainActivity activity, List<TabMainEntity> tabs, FragmentManager fm) {
        super(fm);
        this.tabs = tabs;
        this.activity = activity;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebuilds all
        // pages through getItem instead of reusing them.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public int getCount() {
        // The tab list is stored as passed and not copied, so changes the caller makes to it show
        // up here once the pager is notified.
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
