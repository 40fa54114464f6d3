/*
 * Feeds the main screen's pager a fixed three pages, each fragment taken from ReaderMain2Activity
 * by position. As a FragmentPagerAdapter it keeps created fragments in the manager and calls
 * getItem only when no fragment exists yet for that position.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;

/**
 * 类描述：主界面Tab页内容适配器
 */

public class ReaderMainPagerAdapter extends FragmentPagerAdapter {

    private ReaderMain2Activity readerMainActivity;

    public ReaderMainPagerAdapter(ReaderMain2Activity readerMainPresenter, FragmentManager fm) {
        super(fm);
        readerMainActivity = readerMainPresenter;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        return readerMainActivity.getFragByPosition(position);
    }

}
