/*
 * "My favourites" screen with three tabs (content, books, videos) in a ViewPager. Each tab shows a
 * fragment that getFragment creates lazily and caches. The toolbar's right button switches edit
 * mode. The edit flag is stored through SPUtil under COLLECT_IS_CHECKED, and the toolbar text and
 * delete button visibility follow it. The flag is reset to false on create, on back and whenever
 * the page changes, so each visit and each tab starts out of edit mode. The delete button forwards
 * to the current page's fragment, whose success callback toggles the edit state again.
 */
package com.pelvolin.lighthouse.master.amodule.personal.collect.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.module.view.personal.collect.adapter.CollectPagerAdapter;
import com.pelvolin.lighthouse.module.view.personal.collect.fragment.BookFragment;
import com.pelvolin.lighthouse.module.view.personal.collect.fragment.ContentFragment;
import com.pelvolin.lighthouse.module.view.personal.collect.fragment.VideoFragment;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private ZViewPager viewPager;
	private TabLayout  tabLayout;
	private TextView   deleteButton;

	/**
	 * Each entry pairs a numeric id (1 to 3) with the tab title and goes to CollectPagerAdapter.
	 */
	private ArrayList<Pair<Integer, CharSequence>> tabTitles;

	ContentFragment contentFragment;
	BookFragment    bookFragment;
	VideoFragment   videoFragment;
	/**
	 * Index of the visible page, 0 to 2, using the same numbering as getFragment.
	 */
	int             currentPage = 0;

	private void initTabs() {
		tabTitles = new ArrayList<>();
		tabTitles.add(new Pair<Integer, CharSequence>(1, "内容"));
		tabTitles.add(new Pair<Integer, CharSequence>(2, "书籍"));
		tabTitles.add(new Pair<Integer, CharSequence>(3, "视频"));
	}

	private void setupTabs() {
		for (int i = 0; i < tabTitles.size(); i++) {
			tabLayout.addTab(tabLayout.newTab());
		}
		// setupWithViewPager rebuilds the tab list from the pager adapter's titles.
		tabLayout.setupWithViewPager(viewPager);
	}

	/**
	 * Reads the stored flag (false if absent), stores the opposite value and updates the toolbar
	 * text and delete button to match. It returns the new value: a stored false becomes true,
	 * shows "完成" and returns true.
	 */
	final boolean toggleEditState() {
		boolean checked = (boolean) SPUtil.get("COLLECT_IS_CHECKED", Boolean.valueOf(false));

		if (checked) {
			SPUtil.put("COLLECT_IS_CHECKED", false);
			setToolbarRightText("编辑");
			deleteButton.setVisibility(View.INVISIBLE);
		} else {
			SPUtil.put("COLLECT_IS_CHECKED", true);
			setToolbarRightText("完成");
			deleteButton.setVisibility(View.VISIBLE);
		}
		return !checked;
	}

	@Override
	protected void onBackClick() {
		super.onBackClick();
		// Clears the edit flag on exit so the next visit does not start in edit mode.
		SPUtil.put("COLLECT_IS_CHECKED", false);
	}

	@Override
	protected void onRightButtonClick() {

		super.onRightButtonClick();
		// The new edit state goes only to the current page's fragment; if that fragment has not
		// been created yet, only the toolbar changes.
		boolean checked = toggleEditState();

		if (currentPage == 0) {
			if (contentFragment != null) {
				contentFragment.setEditMode(checked);
				return;
			}
		}

		if (currentPage == 1) {
			if (bookFragment != null) {
				bookFragment.setEditMode(checked);
				return;
			}
		}

		if (currentPage == 2) {
			if (videoFragment != null) {
				videoFragment.setEditMode(checked);
			}
		}
	}


	/**
	 * Passed to a fragment's deleteASelected; the delete button's onSuccess toggles the edit state
	 * back.
	 */
	public interface SuccessCallback {
		void onSuccess();
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SPUtil.put("COLLECT_IS_CHECKED", false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		// Resets any value left by an earlier visit before the toolbar is set to "编辑".
		SPUtil.put("COLLECT_IS_CHECKED", false);
		setToolbarTitle("我的收藏");
		setToolbarRightText("编辑");

		tabLayout = findView(R.id.tabs);
		viewPager = findView(R.id.viewpager);
		deleteButton = findView(R.id.tv_delete);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Only the fragment of the visible page is asked to delete its selection, and only
				// if that fragment exists.
				if (currentPage == 0 && contentFragment != null) {
					contentFragment.deleteASelected(new SuccessCallback() {
						@Override
						public void onSuccess() {
							toggleEditState();

						}
					});
					return;
				}

				if (currentPage == 1 && bookFragment != null) {
					bookFragment.deleteASelected(new SuccessCallback() {
						@Override
						public void onSuccess() {
							toggleEditState();
						}
					});
					return;
				}

				if (currentPage == 2 && videoFragment != null) {
					videoFragment.deleteASelected(new SuccessCallback() {
						@Override
						public void onSuccess() {
							toggleEditState();
						}
					});
				}
			}
		});


		initTabs();
		CollectPagerAdapter pagerAdapter = new CollectPagerAdapter(tabTitles, getSupportFragmentManager(), this);
		viewPager.setAdapter(pagerAdapter);

		setupTabs();

		viewPager.addOnPageChangeListener(this);
	}


	/**
	 * Builds each fragment once and caches it. Index 0 is content and 1 is books; any other index,
	 * such as 5, returns the video fragment.
	 */
	public BaseFrameFrag getFragment(int i) {
		if (i == 0) {
			if (contentFragment == null) {
				contentFragment = ContentFragment.newInstance();
			}
			return contentFragment;
		} else if (i == 1) {
			if (bookFragment == null) {
				bookFragment = BookFragment.newInstance();
			}
			return bookFragment;
		} else {
			if (videoFragment == null) {
				videoFragment = VideoFragment.newInstance();
			}
			return videoFragment;
		}
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		// Changing tabs leaves edit mode: the flag is cleared, the toolbar and delete button are
		// reset, and the newly selected fragment gets setEditMode(false).
		currentPage = position;

		SPUtil.put("COLLECT_IS_CHECKED", false);
		setToolbarRightText("编辑");
		deleteButton.setVisibility(View.INVISIBLE);

		if (position == 0) {
			if (contentFragment != null) {
				contentFragment.setEditMode(false);
				return;
			}
		}

		if (position == 1) {
			if (bookFragment != null) {
				bookFragment.setEditMode(false);
				return;
			}
		}

		if (position == 2) {
			if (videoFragment != null) {
				videoFragment.setEditMode(false);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
