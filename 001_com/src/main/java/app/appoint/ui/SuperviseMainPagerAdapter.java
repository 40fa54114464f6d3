/*
 * Supplies the supervision screen's tab pager. The page count and titles come from the tab list,
 * and the page fragments come from the activity's getFragment. Returning POSITION_NONE for each
 * item makes every page be recreated on notifyDataSetChanged.
 */
package app.appoint.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.SuperviseListFragment;
import app.fragment.SuperviseListFragment2;

import com.pelvolin.lighthouse.pelrirex.activity.SuperviseMainActivity;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.TabNoticeEntity;

import java.util.List;

/**
 * 工作督办
 */

public class SuperviseMainPagerAdapter extends FragmentStatePagerAdapter {

    List<TabNoticeEntity> tabs;

    private int selectedIndex = 0;
    private SuperviseMainActivity activity;

    public SuperviseMainPagerAdapter(SuperviseMainActivity activity, List<TabNoticeEntity> tabs, FragmentManager fm) {
        super(fm);
        this.tabs = tabs;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns an already added fragment or a new one from getItem. The casts
        // expect page 0 to be SuperviseListFragment2 for province users and SuperviseListFragment
        // otherwise, and every later page to be SuperviseListFragment2. getFragment must return
        // those types, or a ClassCastException is thrown.
        if (position == 0) {
            if (PELRIREXModel.getInstance().isProvince()) {
                SuperviseListFragment2 fragment;
                fragment = (SuperviseListFragment2) super.instantiateItem(container, position);
                return fragment;
            } else {
                SuperviseListFragment fragment;
                fragment = (SuperviseListFragment) super.instantiateItem(container, position);
                return fragment;
            }

        } else {
            SuperviseListFragment2 fragment;
            fragment = (SuperviseListFragment2) super.instantiateItem(container, position);
            return fragment;
        }

    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int index) {
        return activity.getFragment(index);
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
