/*
 * Pairs each title with a MyCommentFragment built from it in the constructor. Page i therefore
 * shows fragments.get(i) under the title titles.get(i), and the page count follows the size of the
 * title list. Fragments are made all at once up front and are not created on request.
 */
package app.zallevio.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import dyjy.classes.MyCommentFragment;

/**
 * 带有标题的FragmentPageAdapter
 */
public class TitledFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();

    public List<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;

    // 构造方法
    public TitledFragmentAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        // The given list replaces the default empty one and is kept by reference. initFragments
        // runs right after and fills fragments from it, so positions in the two lists match.
        this.titles = titles;
        initFragments();
    }

    // 初始化Fragment集合
    public void initFragments() {
        for (int i = 0; i < titles.size(); i++) {
            MyCommentFragment fragment = MyCommentFragment.newInstance(titles.get(i));
            fragments.add(fragment);
        }
    }

    // 按下标返回对应位置的标题
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    // 返回对应位置的Fragment
    @Override
    public Fragment getItem(int position) {
        // currentFragment records the fragment the pager most recently requested.
        currentFragment = fragments.get(position);
        return currentFragment;
    }
}
