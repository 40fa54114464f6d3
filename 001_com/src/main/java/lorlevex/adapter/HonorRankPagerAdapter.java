/*
 * Supplies a fixed two pages to a view pager, asking the honor-rank activity for each position's
 * fragment and tab title. That activity must therefore answer positions 0 and 1.
 */
package lorlevex.adapter;

import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse.lorlevex.activity.LorleVexHonorRankActivity;

/**
 * 荣誉排行榜的pager适配器
 **/
public class HonorRankPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private LorleVexHonorRankActivity activity;

    public HonorRankPagerAdapter(LorleVexHonorRankActivity activity, androidx.fragment.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * FragmentStatePagerAdapter can call this again for a page whose fragment it has destroyed, so
     * the activity may be asked for the same position more than once.
     */
    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getTabTitle(position);
    }
}
