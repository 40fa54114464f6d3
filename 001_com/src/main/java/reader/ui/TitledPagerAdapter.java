/*
 * Tabbed pager for the bookstore. The title list sets the page count and tab titles, while the
 * bookstore fragment's getFragment supplies the fragment for each position.
 */
package reader.ui;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.reader.BookstoreFragment;

import java.util.ArrayList;

public class TitledPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Pair<Integer, CharSequence>> titles;

    private BookstoreFragment fragmentSource;

    public TitledPagerAdapter(ArrayList<Pair<Integer, CharSequence>> titles, FragmentManager fm, BookstoreFragment fragmentSource) {
        super(fm);
        this.titles = titles;
        this.fragmentSource = fragmentSource;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // fragmentSource must return a fragment for every index below the size of the title list.
        return fragmentSource.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the CharSequence half of each pair is used. The Integer half is not read by this
        // adapter.
        return titles.get(position).second;
    }
}
