/*
 * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment yet for that
 * position, and keeps the fragment afterwards.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.master.amodule.personal.message.activity.MessageMainActivity;

/**
 * 消息页的两个页签（个人消息、公告消息）：页面和标题都由MessageMainActivity提供。
 */
public class MessageMainPagerAdapter extends FragmentPagerAdapter {

    private final MessageMainActivity activity;

    public MessageMainPagerAdapter(FragmentManager fm, MessageMainActivity activity) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragByPosition(position);
    }

    @Override
    public int getCount() {
        // The count is fixed, so the positions passed to the activity's two methods run from zero
        // to TAB_SIZE minus one.
        return MessageMainActivity.TAB_SIZE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getTabTitle(position);
    }
}
