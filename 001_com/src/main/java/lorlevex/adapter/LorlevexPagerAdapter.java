/*
 * Pager adapter with five pages, each fragment taken from the activity's getFragment by position.
 */
package lorlevex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;

public class LorlevexPagerAdapter extends FragmentPagerAdapter {

    private LorlevexMainActivity activity;


    public LorlevexPagerAdapter(LorlevexMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is fixed, so the activity's getFragment has to handle positions 0 through 4.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }


}
