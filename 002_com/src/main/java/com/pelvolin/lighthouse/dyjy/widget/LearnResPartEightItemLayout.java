/*
 * Shows a titled block of up to eight colored text tiles filled from a list of VideoPartTab
 * entries, plus an optional row of selectable tabs and two "more" links. setDataList copies the
 * input into listData. setContentList then fills the tiles in order, and setTabList rebuilds the
 * tab row only when the list is longer than the tile array. Tapping a tab marks it selected,
 * records curTabPosition and runs setContentList again over the same listData. Clicks on tiles,
 * tvMore and tvViewMore all arrive at the single onClick, which forwards them to whichever
 * listener was set; a tile reports the slot index kept in its tag.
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

/**
 * 学习资源第八个模块
 */
public class LearnResPartEightItemLayout extends LinearLayout implements View.OnClickListener {
    private TextView                        tvTitle;
    private TextView                        tvMore;
    /**
     * Fixed slot count; its length of 8 drives both the tile loop in setContentList and the
     * threshold test in setTabList.
     */
    private TitleWithColorBgViewLayout[]    layouts = new TitleWithColorBgViewLayout[8];
    private LinearLayout                    llTab;
    /**
     * Owned list holding the entries from the last setDataList call; tab clicks redraw from it, so
     * later adds or removes on the caller's own list are not seen here.
     */
    private List<VideoPartTab>              listData = new ArrayList<>();
    /**
     * Index of the last tab tapped; it starts at 0 and setDataList does not reset it.
     */
    private int                             curTabPosition;
    private RelativeLayout                  rlTop;
    private TextView                        tvViewMore;
    private OnViewMoreClickListener         onViewMoreClickListener;
    private onMoreClickListener             onMoreClickListener;
    private LearnResPartEightItemLayout.OnItemClickListener onItemClickListener;

    public LearnResPartEightItemLayout(Context context) {
        this(context, null);
    }

    public LearnResPartEightItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates into this view itself, so every findViewById below resolves against
     * R.layout.view_apps_learn_res_part_eight_item; a missing tile id leaves a null slot and the
     * loop below would throw on it.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_learn_res_part_eight_item, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMore = (TextView) findViewById(R.id.tv_more);

        //八个模块
        layouts[0] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_1);
        layouts[1] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_2);
        layouts[2] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_3);
        layouts[3] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_4);
        layouts[4] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_5);
        layouts[5] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_6);
        layouts[6] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_7);
        layouts[7] = (TitleWithColorBgViewLayout) findViewById(R.id.layot_8);

        llTab = (LinearLayout) findViewById(R.id.ll_tab);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        tvViewMore = (TextView) findViewById(R.id.tv_viewmore);

        // Tiles start INVISIBLE, not GONE, so they keep their space until setContentList shows
        // them, and this object handles all their clicks.
        for (TitleWithColorBgViewLayout imageTitleViewLayout : layouts) {
            imageTitleViewLayout.setOnClickListener(this);
            imageTitleViewLayout.setVisibility(View.INVISIBLE);
        }
        tvMore.setOnClickListener(this);
        tvViewMore.setOnClickListener(this);
    }

    public void setItemGravity(int gravity) {
        llTab.setGravity(gravity);
    }

    public LearnResPartEightItemLayout setTitle(String strTitle) {
        tvTitle.setText(strTitle);
        return this;
    }

    /**
     * The list is cleared before the null check, so passing null empties listData but leaves the
     * tiles and tabs as they were last drawn.
     */
    public void setDataList(List<VideoPartTab> listVideoPartyTab) {
        listData.clear();
        if (listVideoPartyTab == null) {
            return;
        }
        listData.addAll(listVideoPartyTab);
        // Tiles take at most the first eight entries, by position.
        setContentList(listData);
        setTabList();
    }

    /**
     * Builds tab TextViews only when there are more entries than tiles; otherwise the row is
     * hidden with GONE. Even when it builds, a row holding a single tab is hidden, because tabs
     * are shown only when more than one exists.
     */
    private void setTabList() {
        if (listData != null && listData.size() > layouts.length) {
            List<VideoPartTab> listVideoPartyTab = new ArrayList<>();

            for (int ind = layouts.length - 1; ind < listData.size(); ind++) {
                listVideoPartyTab.add(listData.get(ind));
            }
            llTab.setVisibility(VISIBLE);

            // Old tabs are dropped first so repeated setDataList calls don't stack tab views.
            llTab.removeAllViews();

            if (listVideoPartyTab.size() > 0) {
                if (listVideoPartyTab.size() <= 1) {
                    llTab.setVisibility(GONE);
                } else {
                    llTab.setVisibility(VISIBLE);
                }

                //只有大于一个tab时,才显示选项卡
                if (listVideoPartyTab.size() > 1) {
                    final int margin = DisplayUtil.dip2px(getContext(), 7);
                    // One params object is shared by every tab: each tab wraps its text and gets
                    // 7dp side margins.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    params.leftMargin = margin;
                    params.rightMargin = margin;

                    for (int i = 0; i < listVideoPartyTab.size(); i++) {
                        llTab.addView(createTabItem(llTab, listVideoPartyTab.get(i), i), params);
                    }
                }
            }
        } else {
            llTab.setVisibility(GONE);
        }

    }

    //创建一个tab选项
    private TextView createTabItem(final LinearLayout llTab, VideoPartTab tab, final int postion) {
        final int paddingTop = DisplayUtil.dip2px(getContext(), 10);
        final int paddingBottom = DisplayUtil.dip2px(getContext(), 10);
        final int paddingLR = DisplayUtil.dip2px(getContext(), 10);

        final TextView tv = new TextView(getContext());
        tv.setText(tab.tabTitle);
        tv.setTextColor(getContext().getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        tv.setPadding(paddingLR, paddingTop, paddingLR, paddingBottom);
        tv.setBackgroundResource(R.drawable.dyjy_learn_res_other_shape);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped child ends up selected, so the color state list highlights
                // exactly one tab.
                final int count = llTab.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (i != postion) {
                        llTab.getChildAt(i).setSelected(false);
                    } else {
                        llTab.getChildAt(i).setSelected(true);
                        curTabPosition = postion;
                    }
                }
                // Redraws the tiles from the whole listData; the chosen tab does not filter what
                // the tiles show here.
                setContentList(listData);
            }
        });
        return tv;
    }

    /**
     * For slot i within the list, shows entry i's tabTitle in black and stores i as the tag; every
     * other slot gets a null tag and goes INVISIBLE. With 5 entries, slots 0-4 show and slots 5-7
     * are hidden; a null list hides all eight.
     */
    public void setContentList(List<VideoPartTab> listVideoPartyTab) {
        for (int i = 0; i < layouts.length; i++) {
            if (listVideoPartyTab == null) {
                layouts[i].setTag(null);
                layouts[i].setVisibility(View.INVISIBLE);
            } else {
                if (i < listVideoPartyTab.size()) {
                    layouts[i].setData(listVideoPartyTab.get(i).tabTitle,
                            getResources().getColor(R.color.black));
                    layouts[i].setTag(i);
                    layouts[i].setVisibility(View.VISIBLE);
                } else {
                    layouts[i].setTag(null);
                    layouts[i].setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener onViewMoreClickListener) {
        this.onViewMoreClickListener = onViewMoreClickListener;
    }

    public void setOnMoreClickListener(LearnResPartEightItemLayout.onMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public void setShowTopLayout(boolean isShow) {
        if (!isShow) {
            rlTop.setVisibility(GONE);
        } else {
            rlTop.setVisibility(VISIBLE);
        }
    }

    public void setShowBottomMore(boolean isShow) {
        if (!isShow) {
            tvViewMore.setVisibility(GONE);
        } else {
            tvViewMore.setVisibility(VISIBLE);
        }
    }

    public void setOnItemClickListener(LearnResPartEightItemLayout.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Lets callers read which tab was last tapped.
     */
    public int getCurTabPosition() {
        return curTabPosition;
    }

    /**
     * Routes by view identity: tvMore and tvViewMore are checked first, and any other view is
     * taken to be a tile.
     */
    @Override
    public void onClick(View v) {
        if (v == tvMore) {
            if (onMoreClickListener != null) {
                onMoreClickListener.onClick();
            }
        } else if (v == tvViewMore) {
            if (onViewMoreClickListener != null) {
                onViewMoreClickListener.onClick();
            }
        } else {
            if (onItemClickListener != null) {
                // Unboxes the slot index that setContentList stored; hidden tiles carry a null
                // tag.
                int ind = (Integer) v.getTag();
                onItemClickListener.onItemClick(ind);
            }
        }


    }

    public static class VideoPartContent {
        public String id;
        public String title;
        public String imgUrl;
        public Object extObj;
    }

    /**
     * Entry type for this block; of its fields, only tabTitle is read in this class.
     */
    public static class VideoPartTab {
        public String                  tabId;       //tab id
        public String                  tabTitle;  //tab 标题
        public List<VideoPartContent>  listContent;  //详细信息
    }


    public static interface OnSwitchTabListener {
        void onSwitchTab(VideoPartTab tab);
    }
    public interface OnViewMoreClickListener {
        void onClick();
    }

    public interface onMoreClickListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

}
