/*
 * Supplies the activity's cached tab fragments to the ViewPager and uses the titles of the
 * TabMainEntity list as page titles.
 */
package com.pelvolin.lighthouse.master.amodule.dysj;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.master.entity.TabMainEntity;

import java.util.List;

public class DYSJPagerAdapter extends FragmentStatePagerAdapter {

    List<TabMainEntity> strings;
    private DYSJMainActivity mainFragment;

    public DYSJPagerAdapter(DYSJMainActivity mainPresenter, List<TabMainEntity> strings, FragmentManager fm) {
        super(fm);
        this.strings = strings;
        mainFragment = mainPresenter;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged drop and re-create every page instead
        // of keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page fragment must extend BaseFragment, or this cast throws ClassCastException.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        return fragment;
    }


    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        // Delegates to the activity so each position reuses its cached fragment.
        return mainFragment.getFragByPosition(arg0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return strings.get(position).title;
    }
}
