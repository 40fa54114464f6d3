/*
 * Feeds a five-page pager with fragments obtained from the owning NewBrisaNixMainActivity by
 * position.
 */
package app.adapter3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;

/**
 * 新e支部根界面
 */
public class NewBrisaNixMainPagerAdapter extends FragmentPagerAdapter {

    private NewBrisaNixMainActivity activity;

    public NewBrisaNixMainPagerAdapter(NewBrisaNixMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Fixed at five, so the activity must return a fragment for positions 0 to 4; with no
        // getPageTitle override the pages have no titles.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragByPosition(position);
    }

}
