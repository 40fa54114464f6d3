/*
 * Maps each person-center container view id to the fragment class shown in it. The map is filled
 * once in a static block and shared by every caller.
 */
package com.pelvivel.appindexdt.personcenter;

import tabs.FragmentTabConfig;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.base.SlbBaseFragment;

/**
 * 个人中心各区块对应的fragment
 */
public class PersonFragmentFactory {

    private static FragmentTabConfig<Class<? extends SlbBaseFragment>> sIndexFragments = new FragmentTabConfig<>();

    static {

        sIndexFragments.put(R.id.fl_ezb_info, BranchSpaceFragment.class);//分支信息
        sIndexFragments.put(R.id.fl_ezb_notice, BranchNoticeListFragment.class);//公告--列表
        sIndexFragments.put(R.id.fl_ezb_grb, BranchGrRankFragment.class);//个人榜
        sIndexFragments.put(R.id.fl_ezb_study, BranchStudyListFragment.class);//专题学习--列表
        sIndexFragments.put(R.id.fl_ezb_exam, BranchExamListFragment.class);//考试练习--列表

    }

    /**
     * position is a container view id such as R.id.fl_ezb_info. An id that is not one of the five
     * registered throws UnsupportedOperationException, with the id in its message.
     */
    public static Class<? extends SlbBaseFragment> get(int position) {

        if (sIndexFragments.indexOfKey(position) < 0) {

            throw new UnsupportedOperationException("cannot find fragment by " + position);
        }

        return sIndexFragments.get(position);
    }


    /**
     * This returns the shared config itself, so any change a caller makes affects every later
     * lookup.
     */
    public static FragmentTabConfig<Class<? extends SlbBaseFragment>> get() {
        return sIndexFragments;
    }
}
