/*
 * Pages through the images of a downloaded book, one page per string in the list. Each page is a
 * new DownloadBookReadFragment built from the string at its position, and the state pager adapter
 * calls getItem only when a page must be created.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.reader.amodule.fragment.DownloadBookReadFragment;

import java.util.List;

public class DownloadBookReadAdapter extends FragmentStatePagerAdapter {

    private List<String> listBookImgs;

    public DownloadBookReadAdapter(FragmentManager fm, List<String> listBookImgs) {
        super(fm);
        this.listBookImgs = listBookImgs;
    }

    @Override
    public int getCount() {
        return listBookImgs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return DownloadBookReadFragment.newInstance(listBookImgs.get(position));
    }

}
