/*
 * Pager adapter whose page count is fixed at construction and whose pages come from
 * WSBJMainActivity.getFragment by position. FragmentPagerAdapter calls getItem only when no
 * fragment is yet attached for that position.
 */
package app.quateria;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.wsbj.activity.WSBJMainActivity;

public class WsbjPagerAdapter extends FragmentPagerAdapter {
    int tabCount;
    private WSBJMainActivity activity;

    public WsbjPagerAdapter(WSBJMainActivity activity, FragmentManager fm, int tabCount) {
        super(fm);
        this.activity = activity;
        this.tabCount = tabCount;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }
}
