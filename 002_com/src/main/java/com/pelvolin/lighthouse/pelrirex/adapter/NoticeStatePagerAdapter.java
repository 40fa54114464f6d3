/*
 * Supplies the notice state screen's ViewPager pages, one for each TabNoticeEntity, titled from
 * it. Each Fragment comes from AppointNoticeStateActivity.getFragByPosition. Both branches of
 * instantiateItem cast to NoticeStateFragment, so every fragment the activity returns must be of
 * that type.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.pelrirex.activity.AppointNoticeStateActivity;
import com.pelvolin.lighthouse.pelrirex.fragment.NoticeStateFragment;
import com.pelvolin.lighthouse.pelrirex.http.entity.TabNoticeEntity;

import java.util.List;

public class NoticeStatePagerAdapter extends FragmentStatePagerAdapter {
    List<TabNoticeEntity> strings;
    private int mChildCount = 0;

    private AppointNoticeStateActivity mainFragment;

    public NoticeStatePagerAdapter(AppointNoticeStateActivity mainPresenter, List<TabNoticeEntity> strings, FragmentManager fm) {
        super(fm);
        this.strings = strings;
        mainFragment = mainPresenter;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone lets a changed tab list or refreshed fragments show up. The
        // cost is that all live pages are recreated on each notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 0 and later positions take the same path. The two branches differ only in the
        // name of the local variable.
        if (position ==0){
            NoticeStateFragment noticeStateFragment = (NoticeStateFragment) super.instantiateItem(container, position);
            return noticeStateFragment;
        }else {
            NoticeStateFragment myFragment = (NoticeStateFragment) super.instantiateItem(container, position);
            return myFragment;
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
