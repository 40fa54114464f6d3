/*
 * Two-tab widget that shows up to four image-and-title cells from either listA or listB. setADatas
 * and setBDatas only copy data into those lists; nothing appears until selectTab picks a tab.
 * selectTab then fills the cells through setContentList, or shows the empty image instead, and
 * reports the tab. onClick sends tab clicks to selectTab, the more link to viewMoreListener and
 * cell clicks to itemClickListener with the current tab.
 */
package com.pelvolin.lighthouse10.lorlevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;

import java.util.ArrayList;
import java.util.List;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class LorlevexFourPartLayout extends LinearLayout implements View.OnClickListener {

	/**
	 * Exactly four cells, set in initViews from the inflated layout. setContentList indexes 0 to 3
	 * and needs all four to be present.
	 */
	private LorlevexImageTitleViewLayout[] imageLayouts = {null, null, null, null};
	private TextView viewMoreView;
	private TextView tabAView;
	private LinearLayout contentLayout1, contentLayout2;
	private TextView tabBView;
	private ImageView emptyImage;

	private ViewMoreListener viewMoreListener;
	private ItemClickListener itemClickListener;
	private TabSwitchListener tabSwitchListener;

	/**
	 * The widget's own lists. The setters clear and refill them, so later adds or removes on a
	 * caller's list do not show here.
	 */
	private List<ContentItem> listA = new ArrayList<>();
	private List<ContentItem> listB = new ArrayList<>();
	/**
	 * 0 means tab A, and any other value shows listB. It starts at 0 and is passed to every
	 * listener.
	 */
	private int currentTab;

	public LorlevexFourPartLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		// Inflates into this view itself, so the findViewById calls below search the inflated
		// children.
		LayoutInflater.from(getContext()).inflate(R.layout.view_lorlevex_four_part, this);
		tabAView = (TextView) findViewById(R.id.tv_a);
		tabBView = (TextView) findViewById(R.id.tv_b);
		viewMoreView = (TextView) findViewById(R.id.tv_more);
		imageLayouts[0] = (LorlevexImageTitleViewLayout) findViewById(R.id.layot_1);
		imageLayouts[1] = (LorlevexImageTitleViewLayout) findViewById(R.id.layot_2);
		imageLayouts[2] = (LorlevexImageTitleViewLayout) findViewById(R.id.layot_3);
		imageLayouts[3] = (LorlevexImageTitleViewLayout) findViewById(R.id.layot_4);
		contentLayout1 = (LinearLayout) findViewById(R.id.ll_image_title_layout_1);
		contentLayout2 = (LinearLayout) findViewById(R.id.ll_image_title_layout_2);
		emptyImage = (ImageView) findViewById(R.id.iv_empty);

		// two cells per row, image aspect ratio 670:400
		int screenWidth = ScreenUtil.getScreenWidth(Utils.getApp());
		int minSpace = DisplayUtil.dip2px(Utils.getApp(), 30);
		int cellWidth = (int) ((screenWidth - minSpace) / 2);
		// Multiplying before dividing keeps integer precision. With a 1080 px screen and 30dp
		// equal to 90 px, cellWidth is (1080 - 90) / 2 = 495 and height is 400 * 495 / 670 = 295.
		int height = 400 * cellWidth / 670;


		// Cells start INVISIBLE, which keeps their space so the grid holds its shape until
		// setContentList fills them. Every cell shares this view as its click listener.
		for (LorlevexImageTitleViewLayout look : imageLayouts) {
			look.setOnClickListener(this);
			look.setVisibility(INVISIBLE);
			look.setImageViewHeight(height);
		}
		tabAView.setOnClickListener(this);
		tabBView.setOnClickListener(this);
		viewMoreView.setOnClickListener(this);
		// Marks tab A as selected in looks only; no cells are shown until selectTab runs.
		tabAView.setSelected(true);

	}

	/**
	 * Calling it again with the same tab rebuilds the cells from the stored list. That is how data
	 * given to setADatas or setBDatas becomes visible.
	 */
	public void selectTab(int tab) {
		currentTab = tab;
		tabAView.setSelected(tab == 0);
		tabBView.setSelected(tab == 1);
		List<ContentItem> items;
		if (tab == 0) {
			items = listA;
		} else {
			items = listB;
		}

		// An empty list hides both rows and shows emptyImage. The cells keep their old content and
		// tags but stay hidden.
		if (items != null && items.size() > 0) {
			setContentList(items);
			contentLayout1.setVisibility(VISIBLE);
			contentLayout2.setVisibility(VISIBLE);
			emptyImage.setVisibility(GONE);
		} else {
			contentLayout1.setVisibility(GONE);
			contentLayout2.setVisibility(GONE);
			emptyImage.setVisibility(VISIBLE);
		}

		// Fires on every call, including a click on the tab that is already selected.
		if(tabSwitchListener != null) {
			tabSwitchListener.onTabSwitched(this.currentTab);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == viewMoreView) {
			if (viewMoreListener != null) {
				viewMoreListener.onViewMoreClick(this.currentTab);
			}
		}else if (v == this.tabAView) {
			this.selectTab(0);
		} else if (v == this.tabBView) {
			this.selectTab(1);
		} else {
			// Any other view is taken to be a cell. Its tag is the ContentItem set by
			// setContentList, or null for a cell with no item.
			if (itemClickListener != null) {
				itemClickListener.onItemClick(this.currentTab, (ContentItem) v.getTag());
			}
		}
	}

	/**
	 * Replaces listA's contents; a null or empty argument leaves it empty. Call selectTab
	 * afterwards to redraw.
	 */
	public void setADatas(List<ContentItem> items) {
		this.listA.clear();
		if (items != null && items.size() > 0)
			this.listA.addAll(items);
	}

	/**
	 * Works like setADatas but for listB, and likewise does not redraw.
	 */
	public void setBDatas(List<ContentItem> itemsB) {
		this.listB.clear();
		if (itemsB != null && itemsB.size() > 0)
			this.listB.addAll(itemsB);
	}

	/**
	 * Fills the cells in order and ignores any item past the fourth. Three items fill cells 0 to 2
	 * and clear and hide cell 3, and a null list hides all four.
	 */
	public void setContentList(List<ContentItem> items) {
		for (int i = 0; i < 4; i++) {
			if (items != null) {
				if (i < items.size()) {
					imageLayouts[i].setTitleAndImage(items.get(i).title, items.get(i).image);
					imageLayouts[i].setTag(items.get(i));
					imageLayouts[i].setVisibility(View.VISIBLE);
				} else {
					imageLayouts[i].setTag(null);
					imageLayouts[i].setVisibility(View.INVISIBLE);
				}
			} else {
				imageLayouts[i].setTag(null);
				imageLayouts[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	public void setAText(String text) {
		this.tabAView.setText(text);
	}

	public void setBText(String text) {
		this.tabBView.setText(text);
	}

	/**
	 * Affects only the tab B label. listB and selectTab(1) keep working.
	 */
	public void setBVisibility(int visibility) {
		this.tabBView.setVisibility(visibility);
	}

	public void setOnItemClickListener(ItemClickListener l) {
		this.itemClickListener = l;
	}

	public void setOnSwitchTabListener(TabSwitchListener listener) {
		this.tabSwitchListener = listener;
	}

	public void setOnViewMoreClickListener(ViewMoreListener listener) {
		this.viewMoreListener = listener;
	}


	public interface ItemClickListener {
		/**
		 * tab is currentTab at click time and item is the clicked cell's tag.
		 */
		void onItemClick(int tab, ContentItem item);
	}

	public interface TabSwitchListener {
		void onTabSwitched(int tab);
	}

	public interface ViewMoreListener {
		void onViewMoreClick(int tab);
	}


	/**
	 * Only title and image are read by this widget. subtitle and id travel in the cell tag for
	 * listeners to use.
	 */
	public static class ContentItem {
		public String title;
		public String subtitle;
		public Object image;
		public int id;
	}
}
