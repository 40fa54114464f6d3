/*
 * Supplies one pager page per SpecialSubjectTypeBean, with every page a SpecialSubjectNewsFragment
 * built from the bean id and the shared topic id. Tab titles come from the same beans, so page
 * order and titles both follow the list order.
 */
package com.pelvolin.lighthouse.master.amodule.specialsubject.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.master.amodule.specialsubject.fragment.SpecialSubjectNewsFragment;
import com.pelvolin.lighthouse.master.entity.SpecialSubjectTypeBean;

import java.util.ArrayList;

public class SpecialSubjectPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Stored by reference; the page count is this list's size.
     */
    private ArrayList<SpecialSubjectTypeBean>                            list;
    private String                                                       topicId;//专题id

    public SpecialSubjectPagerAdapter(ArrayList<SpecialSubjectTypeBean> list, String topicId,
                                      FragmentManager fm) {
        super(fm);
        this.topicId = topicId;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        String id = list.get(arg0).id;
        // Creates a new fragment each time; FragmentStatePagerAdapter calls this only when a page
        // has no fragment it can restore.
        return SpecialSubjectNewsFragment.newInstance(id, topicId);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).title;
    }

}
