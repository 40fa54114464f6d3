/*
 * Hosts two message tabs over a ZViewPager. onCreate binds the tab layout and pager, sets a
 * MessagePagerAdapter built with this activity, adds two tabs and links them to the pager.
 * getFragment and getTitle map a position to a page and a label. Position 0 is the
 * individual-message fragment and any other position is the notice fragment, and each page is
 * created only once and then cached.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.feature.ui.personal.message.adapter.MessagePagerAdapter;
import com.pelvolin.lighthouse.feature.ui.personal.message.fragment.IndividualMessageFragment;
import com.pelvolin.lighthouse.feature.ui.personal.message.fragment.NoticeMessageFragment;
import com.zcolin.gui.ZViewPager;

public class MessageMainActivity extends BaseActivity {

    private TabLayout         tabLayout;
    private ZViewPager        viewPager;
    /**
     * Cache indexed by page position. Its length of 2 means getFragment accepts only positions 0
     * and 1; any other index throws ArrayIndexOutOfBoundsException.
     */
    private BaseFrameFrag[]    fragments     = new BaseFrameFrag[2];

    private IndividualMessageFragment individualFragment;
    private NoticeMessageFragment noticeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_main);
        setToolbarTitle("消息");

        bindViews();
        setupViewPager();
    }

    private void setupViewPager() {
        MessagePagerAdapter pagerAdapter = new MessagePagerAdapter(m(), this);
        viewPager.setAdapter(pagerAdapter);
        setupTabs();
    }

    private void bindViews() {
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.vp_pager);
    }

    private void setupTabs() {
        for (int i = 0; i < 2; i++) {
            tabLayout.a(tabLayout.b());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    private BaseFrameFrag createFragment(int position) {
        BaseFrameFrag fragment;
        // Also stores the new instance in individualFragment or noticeFragment, so those fields
        // hold the same objects as the cache.
        if (position == 0) {
            individualFragment = IndividualMessageFragment.newInstance();
            fragment = individualFragment;
        }
        else {
            noticeFragment = NoticeMessageFragment.newInstance();
            fragment = noticeFragment;
        }
        return fragment;
    }

    public BaseFrameFrag getFragment(int pos) {
        if (fragments[pos] == null) {
            fragments[pos] = createFragment(pos);
        }
        return fragments[pos];
    }

    public String getTitle(int position) {
        String title;
        // Only position 0 gets the individual title; every other position, including out-of-range
        // ones, gets the notice title.
        if (position == 0) {
            title = "个人消息";
        }
        else {
            title = "公告消息";
        }
        return title;
    }

}
