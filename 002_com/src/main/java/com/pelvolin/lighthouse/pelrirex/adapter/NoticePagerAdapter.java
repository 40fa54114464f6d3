/*
 * Supplies the notice screen's ViewPager pages, one for each TabNoticeEntity, titled from the
 * entity. Each Fragment comes from AppointNoticeActivity.getFragByPosition. instantiateItem casts
 * each page to the type expected at its position. In the province mode read from PELRIREXModel,
 * every page is a NoticeMyFragment. Otherwise page 0 is a NoticeListFragment and later pages are
 * NoticeMyFragment. getFragByPosition must return fragments that follow this layout, or the cast
 * throws ClassCastException. POSITION_NONE makes every page rebuild on notifyDataSetChanged.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.pelrirex.activity.AppointNoticeActivity;
import com.pelvolin.lighthouse.pelrirex.fragment.NoticeListFragment;
import com.pelvolin.lighthouse.pelrirex.fragment.NoticeMyFragment;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.TabNoticeEntity;

import java.util.List;

public class NoticePagerAdapter extends FragmentStatePagerAdapter {
    List<TabNoticeEntity> strings;
    private int mChildCount = 0;

    private AppointNoticeActivity mainFragment;

    public NoticePagerAdapter(AppointNoticeActivity mainPresenter, List<TabNoticeEntity> strings, FragmentManager fm) {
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
        // The province check runs on each instantiation. If the mode changes while the pager is
        // live, getFragByPosition must change its fragments to match.
        if (PELRIREXModel.getInstance().isProvince()){
            NoticeMyFragment myFragment = (NoticeMyFragment) super.instantiateItem(container, position);
            return myFragment;
        }else {
            if (position == 0) {
                NoticeListFragment listFragment = (NoticeListFragment) super.instantiateItem(container, position);
                return listFragment;
            } else {
                NoticeMyFragment myFragment = (NoticeMyFragment) super.instantiateItem(container, position);
                return myFragment;
            }
        }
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
