/*
 * Pages through newspaper page images, creating one ReaderPageFragment2 from each PaperUrl's
 * paperBigUrl. The page count follows the list size, and the state adapter may destroy off-screen
 * fragments while keeping their saved state.
 */
package reader.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.reader.ReaderPageFragment2;

import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanReaderPageReply;

import java.util.ArrayList;

public class PaperPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<BookanReaderPageReply.PaperUrl> urls;


    public PaperPagerAdapter(FragmentManager fm, ArrayList<BookanReaderPageReply.PaperUrl> urls) {
        super(fm);
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ReaderPageFragment2.newInstance(urls.get(position).paperBigUrl);
    }
}
