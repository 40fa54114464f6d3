/*
 * Pages through newspaper fragments, one per id in the list. The state adapter creates each
 * fragment when it is needed and may destroy off-screen pages while saving their state.
 */
package reader.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.reader.ReaderNewspaperFragment;

import java.util.ArrayList;

public class IntegerPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Integer> ids;

    public IntegerPagerAdapter(FragmentManager fm, ArrayList<Integer> ids) {
        super(fm);
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ReaderNewspaperFragment.newInstance(ids.get(position));
    }
}
