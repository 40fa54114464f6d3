/*
 * The branch overview screen has two tabs backed by a view pager. The pager adapter is given this
 * activity, and the public lookup methods serve fragments and tab titles by position. Position 0
 * is the brief text and any other position is the member list. Fragments are created on first
 * request and cached in arrTabFrag, so repeated lookups return the same instance.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixMainBriefPagerAdapter;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixBriefTextFragment;
import com.pelvolin.lighthouse.newebranch.amodule.fragment.NewBrisaNixMemberListFragment;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

public class NewBrisaNixBriefMainActivity extends BaseActivity {
	private TabLayout tabLayout;
	private ZViewPager mViewPager;
	//主tab的大小
	public static final int TAB_SIZE = 2;
	/**
	 * Cache indexed by tab position. Its length is TAB_SIZE, so a position outside 0 to 1 throws.
	 */
	private BaseFrameFrag[] arrTabFrag = new BaseFrameFrag[TAB_SIZE];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_brisanix_brief_main);
		setToolbarTitle("支部概况");
		initRes();
	}

	private void initRes() {
		tabLayout = (TabLayout) getView(R.id.tabs);
		mViewPager = (ZViewPager) getView(R.id.viewpager);

		View tabChild0 = tabLayout.getChildAt(0);
		// 20 dp converted to pixels for the current screen density, for example 40 pixels at
		// density 2.0.
		int m20px = DisplayUtil.dip2px(mActivity, 20.0F);
		//左右各留20dp，以加大tab的长度
		tabChild0.setPadding(m20px, 0, m20px, 0);
		NewBrisaNixMainBriefPagerAdapter mNewBrisaNixMainBriefPagerAdapter = new NewBrisaNixMainBriefPagerAdapter(this, getSupportFragmentManager());
		mViewPager.setAdapter(mNewBrisaNixMainBriefPagerAdapter);
		setUpTab();
	}

	private void setUpTab() {
		// Adds TAB_SIZE empty tabs before the tabs are linked to the pager.
		for (int i = 0; i < TAB_SIZE; i++) {
			tabLayout.addTab(tabLayout.newTab());
		}
		// Links the tabs to the pager, so selecting a tab switches pages and swiping updates the
		// selected tab.
		tabLayout.setupWithViewPager(mViewPager);
	}

	public BaseFrameFrag getFragByPosition(int pos) {
		// Lazily creates the fragment, so each position builds its fragment at most once.
		if (arrTabFrag[pos] == null) {
			arrTabFrag[pos] = getNewFragByPos(pos);
		}
		return arrTabFrag[pos];
	}

	private BaseFrameFrag getNewFragByPos(int pos) {
		BaseFrameFrag frag;
		if (pos == 0) {
			frag = NewBrisaNixBriefTextFragment.newInstance();
		} else {
			frag = NewBrisaNixMemberListFragment.newInstance();
		}
		return frag;
	}

	/**
	 * Any position other than 0 gets the members title, which matches the fragment choice in
	 * getNewFragByPos.
	 */
	public String getTabTitle(int position) {
		if (position == 0) {
			return "支部简介";
		} else {
			return "支部成员";
		}
	}
}
