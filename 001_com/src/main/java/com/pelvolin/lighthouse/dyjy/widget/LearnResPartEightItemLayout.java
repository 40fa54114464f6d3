/*
 * Shows up to eight titled slots filled from a list of TabItem, plus an optional row of text tabs
 * and two "more" views. initView inflates the layout, caches the eight slot views and hides them.
 * setDataList then copies the caller's list, writes the first eight titles into the slots via
 * setContentList and builds the tab row from the later items through updateTabs and setTabList.
 * Clicks on slots and on both more views all go to the one onClick, which forwards each to
 * whichever of the three listeners is set. dataList and curTabPosition are shared by the tab click
 * handlers and setContentList.
 */
package com.pelvolin.lighthouse.dyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;

import java.util.ArrayList;
import java.util.List;

public class LearnResPartEightItemLayout extends LinearLayout implements View.OnClickListener {
    private MoreListener moreListener;
    private ViewMoreListener viewMoreListener;
    /**
     * Fixed at eight slots; its length bounds setContentList and decides in updateTabs when extra
     * items turn into tabs.
     */
    private TitleWithColorBgViewLayout[] contentLayouts = new TitleWithColorBgViewLayout[8];
    private TextView bottomMoreView;
    private TextView topMoreView;
    private TextView titleView;
    private LinearLayout tabLayout;
    private RelativeLayout topLayout;
    private ItemClickListener itemClickListener;
    /**
     * Index of the last clicked tab within the tab row; stays 0 until a tab is clicked and is not
     * reset by setDataList.
     */
    private int curTabPosition;
    /**
     * Owned copy of the caller's list, so later changes to the caller's list do not reach the
     * views; tab clicks redraw from it.
     */
    private List<TabItem> dataList = new ArrayList<TabItem>();

    public LearnResPartEightItemLayout(Context context) {
        this(context, null);
    }

    public LearnResPartEightItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_learn_res_part_eight_item, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        topMoreView = (TextView) findViewById(R.id.tv_more);
        contentLayouts[0] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_1);
        contentLayouts[1] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_2);
        contentLayouts[2] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_3);
        contentLayouts[3] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_4);
        contentLayouts[4] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_5);
        contentLayouts[5] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_6);
        contentLayouts[6] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_7);
        contentLayouts[7] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_8);

        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        bottomMoreView = (TextView) findViewById(R.id.tv_viewmore);

        // Slots start INVISIBLE rather than GONE, so they keep their space in the layout until
        // data arrives; this view is the click listener for every slot.
        for (TitleWithColorBgViewLayout layout : contentLayouts) {
            layout.setOnClickListener(this);
            layout.setVisibility(View.INVISIBLE);
        }

        topMoreView.setOnClickListener(this);
        bottomMoreView.setOnClickListener(this);

    }

    public void setItemGravity(int gravity) {
        tabLayout.setGravity(gravity);
    }

    public void setDataList(List<TabItem> dataList) {
        // Cleared first so repeated calls replace rather than append. On null input the copy is
        // emptied but the slots and tabs keep showing whatever they had.
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
            setContentList(this.dataList);
            updateTabs();
        }
    }

    private void updateTabs() {
        // Tabs appear only when there are more items than slots. Example: 10 items exceed 8, so
        // the loop below copies indexes 7, 8 and 9 into a three-entry tab list; with 8 or fewer
        // items the row is GONE.
        if (dataList != null && dataList.size() > contentLayouts.length) {
            List<TabItem> dataList_tab = new ArrayList<TabItem>();
            for (int i = contentLayouts.length - 1; i < dataList.size(); i++) {
                dataList_tab.add(dataList.get(i));
            }
            tabLayout.setVisibility(View.VISIBLE);
            setTabList(dataList_tab);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void setTabList(List<TabItem> tabList) {
        // Old tab views are removed before rebuilding so repeated calls do not stack rows. A
        // single tab hides the row and adds nothing; an empty or null list removes the views but
        // leaves the row's visibility unchanged.
        tabLayout.removeAllViews();
        if (tabList != null && tabList.size() > 0) {
            if (tabList.size() <= 1) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }

            if (tabList.size() > 1) {
                // One LayoutParams instance with 7dp left and right margins is passed to every tab
                // view added below.
                int margin = DisplayUtil.dip2px(getContext(), 7);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = margin;
                params.rightMargin = margin;
                for (int i = 0; i < tabList.size(); i++) {
                    tabLayout.addView(createTabView(tabLayout, tabList.get(i), i), params);
                }
            }
        }
    }

    private TextView createTabView(final LinearLayout parent, final TabItem back, final int position) {
        int topPadding = DisplayUtil.dip2px(getContext(), 10), bottomPadding = DisplayUtil.dip2px(getContext(), 10), leftRightPadding = DisplayUtil.dip2px(getContext(), 10);
        TextView textView = new TextView(getContext());
        textView.setText(back.title);
        // Text color comes from a color state list so it can follow the selected state set in the
        // click handler below.
        textView.setTextColor(getContext().getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        textView.setPadding(leftRightPadding, topPadding, leftRightPadding, bottomPadding);
        textView.setBackgroundResource(R.drawable.dyjy_learn_res_other_shape);
        // The listener captures parent and position, so each tab knows its own index without a
        // lookup. Clicking marks only that child selected, records curTabPosition, then redraws
        // the slots from dataList.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (i != position) {
                        parent.getChildAt(i).setSelected(false);
                    } else {
                        parent.getChildAt(i).setSelected(true);
                        curTabPosition = position;
                    }
                }
                setContentList(dataList);
            }
        });
        return textView;
    }

    public void setContentList(List<TabItem> contentList) {
        // Walks all eight slots. Slot i shows item i's title in black and gets the Integer tag i.
        // Slots past the end of the list, or all slots when the list is null, get a null tag and
        // become INVISIBLE.
        for (int i = 0; i < contentLayouts.length; i++) {
            if (contentList != null) {
                if (i < contentList.size()) {
                    contentLayouts[i].setData(contentList.get(i).title, getResources().getColor(R.color.black));
                    contentLayouts[i].setTag(i);
                    contentLayouts[i].setVisibility(View.VISIBLE);
                } else {
                    contentLayouts[i].setTag(null);
                    contentLayouts[i].setVisibility(View.INVISIBLE);
                }
            } else {
                contentLayouts[i].setTag(null);
                contentLayouts[i].setVisibility(View.INVISIBLE);
            }
        }
    }


    public void setOnViewMoreClickListener(ViewMoreListener listener) {
        viewMoreListener = listener;
    }

    public void setOnMoreClickListener(MoreListener listener) {
        moreListener = listener;
    }

    public void setShowTopLayout(boolean visiable) {
        if (!visiable) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setShowBottomMore(boolean visiable) {
        if (!visiable) {
            bottomMoreView.setVisibility(View.GONE);
        } else {
            bottomMoreView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public int getCurTabPosition() {
        return curTabPosition;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by identity: the two more views go to their own listeners, and any other view
        // reaching here is a slot.
        if (v == topMoreView) {
            if (moreListener != null) {
                moreListener.onMoreClick();
            }
        } else if (v == bottomMoreView) {
            if (viewMoreListener != null) {
                viewMoreListener.onViewMoreClick();
            }
        } else {
            // The tag is the slot index set in setContentList. Hidden slots carry null but, being
            // INVISIBLE, do not receive touches.
            if (itemClickListener != null) {
                itemClickListener.onItemClick((Integer) v.getTag());
            }
        }
    }

    /**
     * Carries only the title shown in a slot or on a tab.
     */
    public static class TabItem {
        public String title;
    }

    public interface ViewMoreListener {
        void onViewMoreClick();
    }


    public interface MoreListener {
        void onMoreClick();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
