/*
 * Pages one fragment per TabMainEntity, titled by the tab title, with the fragments produced by
 * the owning MainFragment's getFragByPosition. instantiateItem expects a fragment class chosen by
 * position and title, and calls load() on every page except the first each time it is attached.
 * Returning POSITION_NONE makes every data-set change rebuild all pages from the current tab list.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.master.amodule.main.fragment.MainFragment;
import com.pelvolin.lighthouse.master.amodule.main.fragment.NewsListSiteFragment;
import com.pelvolin.lighthouse.master.amodule.main.fragment.NewsMainListSiteFragment;
import com.pelvolin.lighthouse.master.amodule.main.fragment.ZaoZhuangNewsFragment;
import com.pelvolin.lighthouse10.master.entity.TabMainEntity;

import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    List<TabMainEntity> strings;
    private MainFragment mainFragment;
    private int mChildCount = 0;

    /**
     * The tab list is held by reference, so tabs the caller adds or removes take effect at the
     * next notifyDataSetChanged.
     */
    public HomePagerAdapter(MainFragment mainPresenter, List<TabMainEntity> tabs, FragmentManager fm) {
        super(fm);
        this.strings = tabs;
        this.mainFragment = mainPresenter;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Position 0 is tested before the title, so the first tab never takes the special-title
        // branch; getFragByPosition must return the matching class at each position or these casts
        // throw ClassCastException.
        if (position == 0) {
            NewsMainListSiteFragment fragment = (NewsMainListSiteFragment) super.instantiateItem(container, position);
            return fragment;
        } else if ("枣庄".equals(strings.get(position).title)) {
            ZaoZhuangNewsFragment fragment = (ZaoZhuangNewsFragment) super.instantiateItem(container, position);
            fragment.load();
            return fragment;
        } else {
            NewsListSiteFragment fragment = (NewsListSiteFragment) super.instantiateItem(container, position);
            fragment.load();
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mainFragment.getFragByPosition(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return strings.get(position).title;
    }
}
