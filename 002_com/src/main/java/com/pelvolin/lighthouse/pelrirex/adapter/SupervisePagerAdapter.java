/*
 * Supplies the supervision screen's ViewPager pages, one for each TabNoticeEntity, titled from the
 * entity. Each Fragment comes from SuperviseMainActivity.getFragByPosition. instantiateItem casts
 * each page to the type expected at its position. Page 0 is a SuperviseMySendFragment in
 * PELRIREXModel's province mode and a SuperviseMyReceiveFragment otherwise, and every later page
 * is a SuperviseMySendFragment. getFragByPosition must follow the same layout, or the cast throws
 * ClassCastException. POSITION_NONE makes every page rebuild on notifyDataSetChanged.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.pelrirex.activity.SuperviseMainActivity;
import com.pelvolin.lighthouse.pelrirex.fragment.SuperviseMyReceiveFragment;
import com.pelvolin.lighthouse.pelrirex.fragment.SuperviseMySendFragment;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.TabNoticeEntity;

import java.util.List;

public class SupervisePagerAdapter extends FragmentStatePagerAdapter {
    List<TabNoticeEntity> strings;
    private int mChildCount = 0;

    private SuperviseMainActivity mainFragment;

    public SupervisePagerAdapter(SuperviseMainActivity mainPresenter, List<TabNoticeEntity> strings, FragmentManager fm) {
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
        if (position ==0){
            // Only the first page depends on the mode. The mode is read on each instantiation, so
            // switching it requires the activity's fragments to switch too.
            if (PELRIREXModel.getInstance().isProvince()) {
                SuperviseMySendFragment mySendFragment = (SuperviseMySendFragment) super.instantiateItem(container, position);
                return mySendFragment;
            }else {
                SuperviseMyReceiveFragment myReceiveFragment = (SuperviseMyReceiveFragment) super.instantiateItem(container, position);
                return myReceiveFragment;
            }
        }else {
            SuperviseMySendFragment mySendFragment = (SuperviseMySendFragment) super.instantiateItem(container, position);
            return mySendFragment;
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
