/*
 * Maps each SpecialSubjectTypeBean in the list to one pager page with the bean's title as its tab
 * title, in the same way as OtherSpecialSubjectPagerAdapter. A title equal to either of the two
 * fixed strings yields an OtherSpecialSubjectTelFragment made from the bean id and topic id; any
 * other title yields an OtherSpecialSubjectNewsFragment that also gets the bean's children_list.
 */
package com.pelvolin.lighthouse.master.amodule.specialsubject.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.master.amodule.specialsubject.fragment.OtherSpecialSubjectNewsFragment;
import com.pelvolin.lighthouse.master.amodule.specialsubject.fragment.OtherSpecialSubjectTelFragment;
import com.pelvolin.lighthouse.master.entity.SpecialSubjectTypeBean;

import java.util.ArrayList;

public class OtherSpecialSubjectPagerAdapter1 extends FragmentStatePagerAdapter {
    /**
     * Kept by reference, so the page count and titles follow that same list object.
     */
    private ArrayList<SpecialSubjectTypeBean>                            list;
    private String                                                       topicId;//专题id

    public OtherSpecialSubjectPagerAdapter1(ArrayList<SpecialSubjectTypeBean> list, String topicId,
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
        ArrayList<SpecialSubjectTypeBean.ChildrenListBean> listChildren = list.get(arg0).children_list;
        // The constant's equals is called with the title, so a null title does not throw and falls
        // through to the news fragment.
        if ("咨询电话".equals(list.get(arg0).title) || "工作时间安排".equals(list.get(arg0).title))
            return OtherSpecialSubjectTelFragment.newInstance(id, topicId);
        // A new fragment is made per call; FragmentStatePagerAdapter asks for one only when a page
        // has no fragment it can restore.
        return OtherSpecialSubjectNewsFragment.newInstance(id, topicId, listChildren);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).title;
    }

}
