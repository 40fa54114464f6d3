/*
 * Hosts two message tabs over a ZViewPager. onCreate binds the tab layout and pager, then initData
 * attaches a MessagePagerAdapter built with this activity and links the tabs to the pager.
 * getFragment lazily creates and caches one fragment per position: position 0 gets
 * PersonalReplyMessageFragment and any other position gets PersonalApplyMessageFragment.
 * getTabTitle gives the personal title for 0 and the announcement title otherwise.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.activity;

import android.os.Bundle;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import app.message.adapter.MessagePagerAdapter;
import app.message.fragment.PersonalApplyMessageFragment;
import app.message.fragment.PersonalReplyMessageFragment;

public class MessageMainActivity extends BaseActivity {

    private TabLayout                       tabs;
    private ZViewPager viewPager;
    /**
     * Lazy cache of the page fragments, one slot per tab; only positions 0 and 1 are valid.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[2];
    private PersonalReplyMessageFragment personalFragment;
    private PersonalApplyMessageFragment publicFragment;

    /**
     * Creates a new fragment on each call, so callers go through getFragment to reuse the cached
     * one.
     */
    private BaseFrameFrag createFragment(int position) {
        BaseFrameFrag fragment;
        if (position == 0) {
            personalFragment = PersonalReplyMessageFragment.newInstance();
            fragment = personalFragment;
        } else {
            publicFragment = PersonalApplyMessageFragment.newInstance();
            fragment = publicFragment;
        }

        return fragment;
    }

    private void setupTabs() {
        for (int i = 0; i < 2; i++) {
            tabs.addTab(tabs.newTab());
        }
        // Links tab selection and pager swiping; it relies on the adapter already being set on the
        // pager.
        tabs.setupWithViewPager(viewPager);
    }

    private void initData() {
        // The adapter must be set before setupTabs, since the tab link reads the pager's adapter.
        MessagePagerAdapter adapter = new MessagePagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        setupTabs();
    }

    private void initRes() {
        tabs = getView(R.id.tabs);
        viewPager = getView(R.id.vp_pager);
    }

    /**
     * The first call for a position creates and stores its fragment; later calls return the same
     * instance. For example, getFragment(1) creates a PersonalApplyMessageFragment once. A
     * position outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    public String getTabTitle(int position) {
        String title;
        if (position == 0) {
            title = "个人消息";
        } else {
            title = "公告消息";
        }
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_main);
        setToolbarTitle("消息");

        // Views are bound before initData uses viewPager and tabs.
        initRes();
        initData();
    }

}
