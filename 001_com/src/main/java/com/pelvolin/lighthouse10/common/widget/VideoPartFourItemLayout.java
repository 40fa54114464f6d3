/*
 * Shows a titled block with an optional tab bar and four image-and-title slots whose images share
 * one fixed height. setDataList stores the tab groups, builds one tab view per group when there
 * are at least two, and fills the slots from the first group's items. A tab click marks that tab,
 * records its index in curTab, notifies the switch listener and refills the slots from that group.
 * The slots, the top more view and the bottom view-more view share one onClick, which tells them
 * apart by identity; slot contents travel as ContentItem tags set by setContentList.
 */
package com.pelvolin.lighthouse10.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;

import java.util.ArrayList;
import java.util.List;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class VideoPartFourItemLayout extends LinearLayout implements View.OnClickListener {
    /**
     * The count is fixed at four; setContentList writes exactly these slots and ignores any
     * further items.
     */
    private ImageTitleViewLayout[] layouts = new ImageTitleViewLayout[4];
    private LinearLayout tabLayout;
    private OnContentItemClickListener itemClickListener;
    private OnMoreClickListener moreClickListener;
    private OnTabGroupSwitchListener switchTabListener;
    private OnViewMoreClickListener viewMoreClickListener;
    /**
     * This is an owned copy of the groups from setDataList; each tab view keeps its own reference
     * to the group it was built from.
     */
    private List<TabGroup> tabGroups = new ArrayList<>();

    private TextView moreView;
    private RelativeLayout topLayout;
    private TextView viewMoreView;
    private TextView titleView;
    private int curTab;

    public VideoPartFourItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_videopart_fouritem, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        moreView = (TextView) findViewById(R.id.tv_more);
        layouts[0] = (ImageTitleViewLayout) findViewById(R.id.layot_1);
        layouts[1] = (ImageTitleViewLayout) findViewById(R.id.layot_2);
        layouts[2] = (ImageTitleViewLayout) findViewById(R.id.layot_3);
        layouts[3] = (ImageTitleViewLayout) findViewById(R.id.layot_4);
        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        viewMoreView = (TextView) findViewById(R.id.tv_viewmore);

        // two columns; image height keeps a 670:400 ratio to the column width
        int w = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 30.0F)) / 2;
        int h1 = w * 400 / 670;

        for (ImageTitleViewLayout layout : layouts) {
            layout.setOnClickListener(this);
            // Slots start hidden but keep their space, and INVISIBLE views take no touches, so an
            // empty slot never reaches onClick.
            layout.setVisibility(View.INVISIBLE);
            layout.setImageViewHeight(h1);
        }
        moreView.setOnClickListener(this);
        viewMoreView.setOnClickListener(this);
    }

    /**
     * position must match the tab's index in parent, because the click handler selects the tab
     * and sets curTab by it.
     */
    private TextView createTabView(LinearLayout parent, TabGroup group, final int position) {
        int padding10 = DisplayUtil.dip2px(getContext(), 10.0F);
        int padding13 = DisplayUtil.dip2px(getContext(), 13.0F);
        int padding3 = DisplayUtil.dip2px(getContext(), 3.0F);
        TextView view = new TextView(getContext());
        view.setText(group.name);
        view.setTextColor(getContext().getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        view.setPadding(padding3, padding10, padding3, padding13);
        // Only the first tab starts selected, matching curTab being reset to 0 in setDataList.
        view.setSelected(position == 0);
        view.setBackgroundResource(R.drawable.bg_dyjy_main_tab_selector);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop walks every child of parent, so parent must hold only tab views in
                // index order for the selection to match position.
                for (int i = 0, size = parent.getChildCount(); i < size; i++) {
                    if (i != position) {
                        parent.getChildAt(i).setSelected(false);
                    } else {
                        parent.getChildAt(i).setSelected(true);
                        curTab = position;
                    }
                }
                if (switchTabListener != null) {
                    switchTabListener.onSwitchTab(group);
                }
                // The slots are refilled after the listener runs, from the group captured when the
                // tab was built.
                setContentList(group.items);
            }
        });
        return view;
    }

    private void setTabList(List<TabGroup> tabGroups) {
        // Old tabs are removed before any early return, so an empty list leaves no stale tabs but
        // keeps the bar's previous visibility.
        tabLayout.removeAllViews();
        if (tabGroups == null || tabGroups.size() <= 0) {
            return;
        }
        // One group needs no switching, so the bar is hidden and no tab views are built; two or
        // more groups show the bar.
        if (tabGroups.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        if (tabGroups.size() <= 1) {
            return;
        }

        int padding7 = DisplayUtil.dip2px(getContext(), 7.0F);
        // One params object with 7 dp side margins is reused for every tab.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = padding7;
        layoutParams.rightMargin = padding7;

        for (int i = 0; i < tabGroups.size(); i++) {
            tabLayout.addView(createTabView(tabLayout, tabGroups.get(i), i), layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == moreView) {
            if (moreClickListener != null) {
                moreClickListener.onClick();
            }
        } else if (v == viewMoreView) {
            if (viewMoreClickListener != null) {
                viewMoreClickListener.onClick();
            }
        } else {
            if (itemClickListener != null) {
                // Only the four slots reach this branch; the tag is the ContentItem that
                // setContentList stored for that slot.
                itemClickListener.onItemClick((ContentItem) v.getTag());
            }
        }
    }

    public void setContentList(List<ContentItem> datas) {
        // Example: two items fill slots 0 and 1, while slots 2 and 3 get a null tag and turn
        // invisible; a null list empties all four.
        for (int i = 0; i < 4; i++) {
            if (datas != null) {
                if (i < datas.size()) {
                    layouts[i].setTag(datas.get(i));
                    layouts[i].setData(datas.get(i).imageUrl, datas.get(i).title);
                    layouts[i].setVisibility(View.VISIBLE);
                } else {
                    layouts[i].setTag(null);
                    layouts[i].setVisibility(View.INVISIBLE);
                }
            } else {
                layouts[i].setTag(null);
                layouts[i].setVisibility(View.INVISIBLE);
            }
        }
    }


    public void setDataList(List<TabGroup> datas) {
        this.tabGroups.clear();
        // A null list still clears the stored groups, but the method returns before the tabs, the
        // slots or curTab are touched.
        if (datas == null) {
            return;
        }
        this.tabGroups.addAll(datas);
        curTab = 0;
        setTabList(this.tabGroups);
        // An empty list shows no tabs and clears all four slots.
        setContentList(this.tabGroups.isEmpty() ? null : this.tabGroups.get(0).items);
    }

    public void setShowBottomMore(boolean showBottomMore) {
        if (!showBottomMore) {
            viewMoreView.setVisibility(View.GONE);
        } else {
            viewMoreView.setVisibility(View.VISIBLE);
        }
    }

    public void setShowTopLayout(boolean showTopLayout) {
        if (!showTopLayout) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
        }

    }

    public VideoPartFourItemLayout setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Changed by tab clicks, and reset to 0 when new data is set.
     */
    public int getCurTabPosition() {
        return curTab;
    }

    /**
     * This sets the gravity of the tab bar, not of the slots.
     */
    public void setItemGravity(int gravity) {
        tabLayout.setGravity(gravity);

    }

    public void setOnItemClickListener(OnContentItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setOnMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public void setOnSwitchTabListener(OnTabGroupSwitchListener switchTabListener) {
        this.switchTabListener = switchTabListener;
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener viewMoreClickListener) {
        this.viewMoreClickListener = viewMoreClickListener;
    }

    public static interface OnContentItemClickListener {
        void onItemClick(ContentItem item);
    }

    public static interface OnViewMoreClickListener {
        void onClick();
    }

    public static interface OnMoreClickListener {
        void onClick();
    }

    public static interface OnTabGroupSwitchListener {
        void onSwitchTab(TabGroup item);
    }

    public static class ContentItem {
        public String title;
        public String imageUrl;
        public String linkUrl;
        public Object tag;
    }

    public static class TabGroup {
        public String name;
        public String subtitle;
        public List<ContentItem> items;
    }
}
