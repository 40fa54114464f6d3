/*
 * A two-page pager whose fragments and tab titles both come from the owning MessageMainActivity by
 * position.
 */
package app.message.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.master.amodule.personal.message.activity.MessageMainActivity;

public class MessagePagerAdapter extends FragmentStatePagerAdapter {

    private MessageMainActivity activity;

    public MessagePagerAdapter(FragmentManager fm, MessageMainActivity activity) {
        super(fm);
        this.activity = activity;
    }


    @Override
    public int getCount() {
        // The count is fixed, so the activity's getFragment and getTabTitle must answer for
        // positions 0 and 1.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getTabTitle(position);
    }
}
