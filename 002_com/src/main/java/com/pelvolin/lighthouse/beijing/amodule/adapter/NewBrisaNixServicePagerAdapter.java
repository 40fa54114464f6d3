/*
 * Feeds a view pager one list fragment per tab from a fixed list of (code, title) pairs: getItem
 * passes the pair's code to BJEBranchServiceListFragment.newInstance and getPageTitle shows its
 * title.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.beijing.amodule.fragment.BJEBranchServiceListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewBrisaNixServicePagerAdapter extends FragmentStatePagerAdapter {

    public NewBrisaNixServicePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Tab order follows this list, not the codes: position 1 gets "000003" and position 2 gets
     * "000002". The initializer runs during construction, so getCount sees four entries.
     */
    private List<Pair<String, String>> list = new ArrayList<Pair<String, String>>() {{
        add(Pair.create("000001", "服务发展"));
        add(Pair.create("000003", "服务党员"));
        add(Pair.create("000002", "服务群众"));
        add(Pair.create("000004", "主题党日"));
    }};

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return BJEBranchServiceListFragment.newInstance(list.get(position).first);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).second;
    }
}
