/*
 * Exposes exactly three pages whose fragments come from the host activity's getFragment, so that
 * method must handle positions 0 to 2. Fragments this adapter creates stay held by the fragment
 * manager.
 */
package reader.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;

public class ReaderPagerAdapter extends FragmentPagerAdapter {

    private ReaderMain2Activity activity;

    public ReaderPagerAdapter(ReaderMain2Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

}
