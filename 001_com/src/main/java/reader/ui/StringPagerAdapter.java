/*
 * Pages through strings and hands each one to ReaderPageFragment.newInstance. The count is the
 * list size. Off-screen fragments may be destroyed with their state saved, so each page is rebuilt
 * from its string.
 */
package reader.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.reader.ReaderPageFragment;

import java.util.List;

public class StringPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> items;

    public StringPagerAdapter(FragmentManager fm, List<String> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ReaderPageFragment.newInstance(items.get(position));
    }

}
