/*
 * Pages through a reader issue in a ViewPager, one ReaderPageFragment per PaperUrl entry, with
 * each fragment given only that entry's paperBigUrl.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.reader.amodule.fragment.ReaderPageFragment;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanReaderPageReply;

import java.util.ArrayList;

public class ReaderPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference from the constructor; getCount and getItem both index into it, so any
     * requested position must stay below its current size.
     */
    private ArrayList<BookanReaderPageReply.PaperUrl> listData;

    public ReaderPageAdapter(FragmentManager fm, ArrayList<BookanReaderPageReply.PaperUrl> lstData) {
        super(fm);
        this.listData = lstData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ReaderPageFragment.newInstance(listData.get(position).paperBigUrl);
    }
}
