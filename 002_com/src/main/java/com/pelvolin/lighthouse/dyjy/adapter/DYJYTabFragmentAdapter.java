/*
 * Turns a list of tab titles into pager pages. One comment fragment per title is built once in the
 * constructor, and pages are served by position, each titled with its string.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.dyjy.fragment.DYJYZaoZhuangMyCommentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论 分页
 */

public class DYJYTabFragmentAdapter extends FragmentPagerAdapter {

    private Fragment  fragment;
    private List<String> data = new ArrayList<>();
    /**
     * Index i holds the fragment built for the title at data index i.
     */
    public List<Fragment> fragmentList = new ArrayList<>();

    public DYJYTabFragmentAdapter(FragmentManager fm, List<String> databean) {
        super(fm);
        // The caller's list replaces the default one before initFragment runs, so fragments are
        // created from these titles in order.
        data = databean;
    initFragment();

    }

    /**
     * Appends one fragment per title, passing the title to the fragment factory.
     */
    public void initFragment() {

        for (int i =0;i<data.size();i++) {
            fragmentList.add(DYJYZaoZhuangMyCommentFragment.newInstance(data.get(i)));
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Pages come from the prebuilt list; the field only remembers the last fragment handed
        // out.
        fragment = fragmentList.get(position);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position);
    }

}
