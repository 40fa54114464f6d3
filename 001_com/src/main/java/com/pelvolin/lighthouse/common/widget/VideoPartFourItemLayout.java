/*
 * Shows a titled section with an optional row of tabs and a grid of up to four image-and-title
 * cells (ImageTitleViewLayout). setDataList stores the TabGroup list, builds the tab labels
 * through setTabList and fills the cells from the first group's items. A later tab click refills
 * the cells from that tab's group through TabClickListener, which also updates curTabPosition and
 * notifies the switch listener. The cells and the two "more" links all report to this view's
 * onClick. Each cell's tag is its ContentItem, which onClick hands to the item listener and which
 * ImageTitleViewLayout reads to decide on the exam icon.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要设置内容、 tab内容、 点更多监听， 条目onclick监听
 */
public class VideoPartFourItemLayout extends LinearLayout implements View.OnClickListener {
    private TextView titleText;
    private TextView moreText;
    private ImageTitleViewLayout[] itemLayouts = new ImageTitleViewLayout[4];
    private TextView viewMoreText;
    private OnMoreClickListener moreClickListener;
    private OnViewMoreClickListener viewMoreClickListener;
    private OnItemClickListener itemClickListener;
    /**
     * Package-visible so the inner TabClickListener can call it; set through
     * setOnSwitchTabListener.
     */
    OnSwitchTabListener switchTabListener;
    /**
     * Index of the tab whose items are shown. setDataList sets it to 0 and TabClickListener
     * updates it.
     */
    int curTabPosition;
    List<TabGroup> tabs = new ArrayList<>();
    private RelativeLayout topLayout;
    private LinearLayout tabLayout;

    public VideoPartFourItemLayout(Context context) {
        this(context, null);
    }

    public VideoPartFourItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public VideoPartFourItemLayout setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_apps_videopart_fouritem, this);
        titleText = (TextView) findViewById(R.id.tv_title);
        moreText = (TextView) findViewById(R.id.tv_more);
        itemLayouts[0] = (ImageTitleViewLayout) findViewById(R.id.layot_1);
        itemLayouts[1] = (ImageTitleViewLayout) findViewById(R.id.layot_2);
        itemLayouts[2] = (ImageTitleViewLayout) findViewById(R.id.layot_3);
        itemLayouts[3] = (ImageTitleViewLayout) findViewById(R.id.layot_4);
        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);

        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        viewMoreText = (TextView) findViewById(R.id.tv_viewmore);

        // The same half-width 670:400 height as the news section. For example, (1080 - 90) / 2 *
        // 400 / 670 = 295 on a 1080px screen where 30dp is 90px.
        int imageHeight = (ScreenUtil.getScreenWidth(AppContext.context) - DisplayUtil.dip2px(AppContext.context, 30.0F)) / 2 * 400 / 670;
        for (ImageTitleViewLayout itemLayout : itemLayouts) {
            itemLayout.setOnClickListener(this);
            // INVISIBLE rather than GONE, so empty cells keep their space and the grid holds its
            // shape.
            itemLayout.setVisibility(View.INVISIBLE);
            itemLayout.setImageViewHeight(imageHeight);
        }
        moreText.setOnClickListener(this);
        viewMoreText.setOnClickListener(this);
    }

    public int getCurTabPosition() {
        return curTabPosition;
    }

    @Override
    public void onClick(View view) {
        if (view == moreText) {
            if (moreClickListener != null)
                moreClickListener.onMoreClick();

        } else if (view == viewMoreText) {
            if (viewMoreClickListener != null)
                viewMoreClickListener.onViewMoreClick();

        } else {
            if (itemClickListener != null) {
                // Other clicks come from the cells, whose tag is the ContentItem set in
                // setContentList, or null for an emptied slot.
                itemClickListener.onItemClick((ContentItem) view.getTag());
            }
        }
    }

    public void setContentList(List<ContentItem> items) {
        for (int i = 0; i < itemLayouts.length; i++) {
            if (items != null) {
                if (i < items.size()) {
                    // The tag must be set before bindData, because ImageTitleViewLayout reads it
                    // there to decide whether the title gets the exam icon.
                    itemLayouts[i].setTag(items.get(i));
                    itemLayouts[i].bindData(items.get(i).title, items.get(i).imageUrl);
                    itemLayouts[i].setVisibility(View.VISIBLE);
                } else {
                    itemLayouts[i].setTag(null);
                    itemLayouts[i].setVisibility(View.INVISIBLE);
                }
            } else {
                itemLayouts[i].setTag(null);
                itemLayouts[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setDataList(List<TabGroup> tabGroups) {
        // Cleared before the null check, so null drops the stored tabs while the cells and tab
        // labels on screen stay.
        tabs.clear();
        if (tabGroups == null) {
            return;
        }

        tabs.addAll(tabGroups);
        setTabList(tabs);
        // The first group is shown and curTabPosition is reset to match, whichever tab was
        // selected before.
        setContentList(tabs.get(0).items);
        curTabPosition = 0;
    }

    public void setItemGravity(int gravity) {
        tabLayout.setGravity(gravity);
    }

    private void setTabList(List<TabGroup> tabGroups) {
        tabLayout.removeAllViews();
        // With no groups, the old labels are removed but the row's visibility is left as it was.
        if (tabGroups == null || tabGroups.size() <= 0) {
            return;
        }
        if (tabGroups.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        // A single group needs no switching, so the row is hidden and no labels are built.
        if (tabGroups.size() == 1) {
            return;
        }
        // Each label gets a 7dp margin on both sides, and the same params object is passed for
        // every label.
        int hMargin = DisplayUtil.dip2px(getContext(), 7.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = hMargin;
        params.rightMargin = hMargin;
        for (int i = 0; i < tabGroups.size(); i++) {
            tabLayout.addView(createTabView(tabLayout, tabGroups.get(i), i), params);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.moreClickListener = listener;
    }

    public void setOnSwitchTabListener(OnSwitchTabListener listener) {
        switchTabListener = listener;

    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener listener) {
        this.viewMoreClickListener = listener;
    }

    public void setShowBottomMore(boolean isShow) {
        if (!isShow) {
            viewMoreText.setVisibility(GONE);
        } else {
            viewMoreText.setVisibility(VISIBLE);
        }
    }


    public void setShowTopLayout(boolean isShow) {
        if (!isShow) {
            topLayout.setVisibility(GONE);
        } else {
            topLayout.setVisibility(VISIBLE);
        }
    }

    private TextView createTabView(LinearLayout layout, TabGroup item, int position) {
        int pV = DisplayUtil.dip2px(getContext(), 10.0F);
        int pVE = DisplayUtil.dip2px(getContext(), 13.0F);
        // Padding is 3dp left and right, 10dp at the top and 13dp at the bottom.
        int pH = DisplayUtil.dip2px(getContext(), 3.0F);
        TextView tv = new TextView(getContext());
        tv.setText(item.tabName);
        tv.setTextColor(getContext().getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        tv.setPadding(pH, pV, pH, pVE);
        // Only the first label starts selected, which matches the first group that setDataList
        // shows.
        tv.setSelected(position == 0);
        tv.setBackgroundResource(R.drawable.bg_dyjy_main_tab_selector);
        tv.setOnClickListener(new TabClickListener(layout, position, item));
        return tv;
    }

    public static class ContentItem {
        public String imageUrl;
        public String title;
        public String subtitle;
        public Object tag;
    }

    public static class TabGroup {
        public String tabName;
        public String tabSubtitle;
        public List<ContentItem> items;
    }

    public interface OnItemClickListener {
        void onItemClick(ContentItem item);
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(TabGroup tab);
    }

    public interface OnViewMoreClickListener {
        void onViewMoreClick();
    }

    /**
     * Each instance is bound to one label and keeps the tab row, the label's index and its
     * TabGroup, so a click can reselect the label and reload the cells.
     */
    class TabClickListener implements View.OnClickListener {
        LinearLayout layout;
        int position;
        TabGroup tab;

        public TabClickListener(LinearLayout layout, int position, TabGroup tab) {
            this.layout = layout;
            this.position = position;
            this.tab = tab;
        }

        @Override
        public void onClick(View view) {
            // A click on the label already selected does nothing, so the cells are not rebuilt and
            // the listener is not called again.
            if (!view.isSelected()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Every child of the tab row is a TextView built by createTabView, so the cast
                    // holds. All labels are deselected before the clicked one is selected.
                    TextView childView = (TextView) layout.getChildAt(i);
                    childView.setSelected(false);
                }
                view.setSelected(true);
                setContentList(tab.items);
                if (switchTabListener != null) {
                    switchTabListener.onSwitchTab(tab);
                }
                // Updated after the listener runs, so inside onSwitchTab, getCurTabPosition still
                // returns the previous tab.
                curTabPosition = position;
            }
        }
    }
}
