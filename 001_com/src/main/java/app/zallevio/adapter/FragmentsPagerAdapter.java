/*
 * Serves a caller-supplied list of fragments to a ViewPager by index. It uses
 * FragmentStatePagerAdapter, which can destroy off-screen pages and restore their state.
 */
package app.zallevio.adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    // Fragment集合
    private List<Fragment> fragments;

    /**
     * 构造方法
     * @param fm
     * @param fragments Fragment集合
     */
    public FragmentsPagerAdapter(androidx.fragment.app.FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list reference itself is stored, so later changes the caller makes to it are seen by
        // getCount and getItem.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // 共有多少个Fragment
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // 通过下标获取指定Fragment
        return fragments.get(position);
    }
}
