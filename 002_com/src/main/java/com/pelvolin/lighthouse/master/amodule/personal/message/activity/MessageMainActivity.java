/*
 * Hosts a two-page message screen: a ZViewPager driven by MessageMainPagerAdapter, which is built
 * with this activity, and a TabLayout linked to it. Position 0 is personal messages and every
 * other position is announcements. That split holds both for tab titles and for the fragments,
 * which getFragByPosition creates on first request and then reuses from arrTabFrag.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.activity;

import android.os.Bundle;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.adapter.MessageMainPagerAdapter;
import com.pelvolin.lighthouse.master.amodule.personal.message.fragment.AnnouncementMessageFragment;
import com.pelvolin.lighthouse.master.amodule.personal.message.fragment.PersonalMessageFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

/**
 * 消息
 */

public class MessageMainActivity extends BaseActivity {

    private TabLayout                    tabLayout;
    private ZViewPager                   viewPager;
    /**
     * Fixes both the fragment cache length and how many tabs setUpTab adds; positions 0 and 1 are
     * the only valid cache indexes.
     */
    public static final int              TAB_SIZE           = 2;
    /**
     * Lazily filled per position; a slot stays null until that page is first requested.
     */
    private BaseFrameFrag[]              arrTabFrag         = new BaseFrameFrag[TAB_SIZE];
    private AnnouncementMessageFragment  announcementMessageFrag;
    private PersonalMessageFragment personalMessageFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_main);
        setToolbarTitle("消息");
        initRes();
        initData();
    }

    private void initRes() {
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.vp_pager);
    }

    private void initData() {
        MessageMainPagerAdapter mainChildPagerAdapter = new MessageMainPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(mainChildPagerAdapter);
        setUpTab();
    }


    private void setUpTab() {
        for (int i = 0; i < TAB_SIZE; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Links the tab strip to the pager so that selecting a tab and swiping pages stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Any position other than 0, including an out-of-range one, gets the announcement title.
     */
    public String getTabTitle(int position) {
        if (position == 0) {
            return "个人消息";
        }
        else {
            return "公告消息";
        }
    }


    /**
     * First call for pos 1 creates an AnnouncementMessageFragment and stores it; later calls for 1
     * return that same instance. A pos of 2 or more throws ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getFragByPosition(int pos) {
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    /**
     * Besides returning the new fragment, stores it in the matching typed field, so the cache and
     * that field hold the same instance.
     */
    private BaseFrameFrag getNewFragByPos(int i) {
        if (i == 0) {
            return personalMessageFrag = PersonalMessageFragment.newInstance();
        }
        else {
            return announcementMessageFrag = AnnouncementMessageFragment.newInstance();
        }
    }
}
