/*
 * Supplies a fixed three pages to a ViewPager, with each fragment taken from the owning activity's
 * getFragment for positions 0 to 2.
 */
package app.zallevio.adapter;

import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangMainActivity;

public class ZaoZhuangPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private DYJYZaoZhuangMainActivity activity;

    public ZaoZhuangPagerAdapter(DYJYZaoZhuangMainActivity activity, androidx.fragment.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

    @Override
    public int getCount() {
        // Must match the number of positions that getFragment can serve.
        return 3;
    }
}
