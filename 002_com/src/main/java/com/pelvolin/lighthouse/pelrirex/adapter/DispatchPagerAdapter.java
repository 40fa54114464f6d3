/*
 * Supplies the dispatch screen's ViewPager pages, one for each TabNoticeEntity, titled by its
 * title. Each Fragment comes from DisPatchMainActivity.getFragByPosition. Because getItemPosition
 * returns POSITION_NONE, the pager drops and recreates every page on each notifyDataSetChanged, so
 * changes to the tab list or the fragments take effect.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.pelrirex.activity.DisPatchMainActivity;
import com.pelvolin.lighthouse.pelrirex.http.entity.TabNoticeEntity;

import java.util.List;

public class DispatchPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list is held by reference, and the page count and titles read it again on each call.
     */
    List<TabNoticeEntity> strings;
    private int mChildCount = 0;

    private DisPatchMainActivity mainFragment;

    public DispatchPagerAdapter(DisPatchMainActivity mainPresenter, List<TabNoticeEntity> strings, FragmentManager fm) {
        super(fm);
        this.strings = strings;
        mainFragment = mainPresenter;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mainFragment.getFragByPosition(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return strings.get(position).title;
    }
}
