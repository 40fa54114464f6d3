/*
 * Builds the service screen's four tabs from a fixed list of category code and title pairs. Each
 * page is a new NewBrisaNixServiceListFragment created with the code at its position, and the tab
 * title comes from the same pair.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixServiceListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务界面 viewpager对应的adapter
 */
public class NewBrisaNixServicePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list order is the tab order, and it does not follow numeric code order: the third tab
     * carries code 000002. Each first value is passed to the list fragment, and each second value
     * is the tab title.
     */
    private List<Pair<String, String>> list = new ArrayList<Pair<String, String>>() {{
        this.add(Pair.create("000001", "服务发展"));
        this.add(Pair.create("000003", "服务党员"));
        this.add(Pair.create("000002", "服务群众"));
        this.add(Pair.create("000004", "主题党日"));
    }};

    public NewBrisaNixServicePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The tab count follows the list size, so adding a pair adds a tab.
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter can destroy offscreen fragments and call this again, so each
        // call builds a fresh fragment from the position's code.
        return NewBrisaNixServiceListFragment.newInstance(list.get(position).first);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).second;
    }
}
