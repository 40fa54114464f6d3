package com.pelvolin.lighthouse.amodule.apps.brisanix.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.amodule.apps.brisanix.activity.CourseResourceActivity;

/**
 * The three pages of a course resource (chapters, PPT, full text), with the titles the tabs show;
 * pages and titles are asked of the activity.
 */
public class CourseResourcePagerAdapter extends FragmentPagerAdapter {

    private CourseResourceActivity activity;

    public CourseResourcePagerAdapter(CourseResourceActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getTitle(position);
    }
}
