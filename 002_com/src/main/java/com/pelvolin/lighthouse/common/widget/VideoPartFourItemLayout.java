/*
 * A titled block of up to four image-and-title slots with an optional row of tabs, where each tab
 * carries its own content list. setDataList copies the tabs, builds the tab bar and fills the
 * slots from the first tab. Tapping a tab moves the selection, reports the tab and refills the
 * slots from that tab's list. Each slot keeps its content object as a tag, and the shared onClick
 * hands that object to the item listener. The top and bottom "more" links each have their own
 * callback.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频模块，可切换tab，每个tab最多展示4个条目
 */

public class VideoPartFourItemLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Set when a tab is tapped, and back to 0 when setDataList() shows the first tab's items.
     */
    private int curTabPosition;

    private TextView tvTitle;
    private TextView tvMore;
    private TextView tvViewMore;
    private RelativeLayout rlTop;

    /**
     * Fixed at four slots, so setContentList never shows more than four entries of a list.
     */
    private ImageTitleViewLayout[] layout_2 = new ImageTitleViewLayout[4];
    private LinearLayout llTab;

    private onMoreClickListener onMoreClickListener;
    private OnViewMoreClickListener onViewMoreClickListener;
    private OnItemClickListener onItemClickListener;
    private VideoPartFourItemLayout.OnSwitchTabListener onSwitchTabListener;

    /**
     * Copy of the tabs from the last setDataList call.
     */
    private List<VideoPartTab> listData = new ArrayList<>();

    public VideoPartFourItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPartFourItemLayout(Context context) {
        this(context, null);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_videopart_fouritem, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMore = (TextView) findViewById(R.id.tv_more);
        layout_2[0] = (ImageTitleViewLayout) findViewById(R.id.layot_1);
        layout_2[1] = (ImageTitleViewLayout) findViewById(R.id.layot_2);
        layout_2[2] = (ImageTitleViewLayout) findViewById(R.id.layot_3);
        layout_2[3] = (ImageTitleViewLayout) findViewById(R.id.layot_4);
        llTab = (LinearLayout) findViewById(R.id.ll_tab);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        tvViewMore = (TextView) findViewById(R.id.tv_viewmore);
        // Gives each slot image a 670:400 width to height ratio, using half of the screen width
        // less 30dp as the width. On a 1080 px screen at density 3: (1080 - 90) / 2 = 495, then
        // 495 * 400 / 670 = 295 after integer division.
        int height = ((ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 30)) / 2) * 400 / 670;
        for (ImageTitleViewLayout ll : layout_2) {
            ll.setOnClickListener(this);
            // Slots start invisible rather than gone, so they keep their space until data arrives.
            ll.setVisibility(INVISIBLE);
            ll.setImageViewHeight(height);
        }
        tvMore.setOnClickListener(this);
        tvViewMore.setOnClickListener(this);
    }

    public void setItemGravity(int gravity) {
        llTab.setGravity(gravity);
    }

    public VideoPartFourItemLayout setTitle(String strTitle) {
        tvTitle.setText(strTitle);
        return this;
    }

    /**
     * Null clears the stored copy but returns before touching the tab bar or the slots, which keep
     * what they showed. An empty list removes every tab and hides all four slots.
     */
    public void setDataList(List<VideoPartTab> listVideoPartyTab) {
        listData.clear();
        if (listVideoPartyTab == null) return;
        listData.addAll(listVideoPartyTab);
        curTabPosition = 0;
        setTabList(listData);
        setContentList(listData.size() > 0 ? listData.get(0).listContent : null);
    }

    /**
     * A single tab hides the bar and adds no tab views; with zero tabs the bar is only emptied and
     * its visibility stays as it was.
     */
    private void setTabList(List<VideoPartTab> listVideoPartyTab) {
        llTab.removeAllViews();
        if (listVideoPartyTab == null || listVideoPartyTab.size() <= 0) return;
        if (listVideoPartyTab.size() <= 1) {
            llTab.setVisibility(GONE);
        } else {
            llTab.setVisibility(VISIBLE);
        }
        if (listVideoPartyTab.size() > 1) {
            LayoutParams params;
            int margin = DisplayUtil.dip2px(getContext(), 7);
            // One params object with 7dp side margins is passed to every tab view.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;

            for (int i = 0; i < listVideoPartyTab.size(); i++) {
                llTab.addView(createTabItem(llTab, listVideoPartyTab.get(i), i), params);
            }
        }
    }

    /**
     * The index is captured so that a click can select the child at the same position, which holds
     * because setTabList adds tabs in list order. Tab 0 starts selected, matching curTabPosition
     * being reset to 0.
     */
    private TextView createTabItem(final LinearLayout llTab, final VideoPartFourItemLayout.VideoPartTab tab, final int postion) {
        int paddingTop = DisplayUtil.dip2px(getContext(), 10);
        int paddingBottom = DisplayUtil.dip2px(getContext(), 13);
        int paddingLR = DisplayUtil.dip2px(getContext(), 3);
        TextView tv = new TextView(getContext());
        tv.setText(tab.tabTitle);
        tv.setTextColor(getContext().getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        tv.setPadding(paddingLR, paddingTop, paddingLR, paddingBottom);
        tv.setSelected(postion == 0);
        tv.setBackgroundResource(R.drawable.bg_dyjy_main_tab_selector);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects only the tapped child, records its index and clears the selection on the
                // others.
                for (int i = 0, count = llTab.getChildCount(); i < count; i++) {
                    if (i != postion) {
                        llTab.getChildAt(i).setSelected(false);
                    } else {
                        llTab.getChildAt(i).setSelected(true);
                        curTabPosition = postion;
                    }
                }

                // Called before setContentList, so the slots still show the previous tab's items
                // during the callback.
                if (onSwitchTabListener != null) {
                    onSwitchTabListener.onSwitchTab(tab);
                }

                setContentList(tab.listContent);
            }
        });
        return tv;
    }

    /**
     * For each of the four slots, an entry at that index sets the tag, title and image and shows
     * the slot; otherwise the tag is cleared and the slot hidden. A list of six fills four slots
     * and ignores the last two, and null or empty hides all four. The method is public, so callers
     * can replace the content without changing tabs.
     */
    public void setContentList(List<VideoPartFourItemLayout.VideoPartContent> listVideoPartContent) {
        for (int i = 0; i < 4; i++) {
            if (listVideoPartContent != null) {
                if (i < listVideoPartContent.size()) {
                    layout_2[i].setTag(listVideoPartContent.get(i));
                    layout_2[i].setData(listVideoPartContent.get(i).title, listVideoPartContent.get(i).imgUrl);
                    layout_2[i].setVisibility(VISIBLE);
                } else {
                    layout_2[i].setTag(null);
                    layout_2[i].setVisibility(INVISIBLE);
                }
            } else {
                layout_2[i].setTag(null);
                layout_2[i].setVisibility(INVISIBLE);
            }
        }
    }

    public void setOnViewMoreClickListener(VideoPartFourItemLayout.OnViewMoreClickListener onViewMoreClickListener) {
        this.onViewMoreClickListener = onViewMoreClickListener;
    }

    public void setOnMoreClickListener(VideoPartFourItemLayout.onMoreClickListener onMoreClickListener) {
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
            tvViewMore.setVisibility(View.GONE);
        } else {
            tvViewMore.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(VideoPartFourItemLayout.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getCurTabPosition() {
        return curTabPosition;
    }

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
            // Any other view is one of the slots; hidden slots have a null tag but, being
            // invisible, receive no taps.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick((VideoPartContent) v.getTag());
            }
        }
    }

    public void setOnSwitchTabListener(VideoPartFourItemLayout.OnSwitchTabListener onSwitchTabListener) {
        this.onSwitchTabListener = onSwitchTabListener;
    }


    public interface onMoreClickListener {
        void onClick();
    }

    public interface OnViewMoreClickListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onItemClick(VideoPartFourItemLayout.VideoPartContent content);
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(VideoPartFourItemLayout.VideoPartTab tab);
    }

    /**
     * listContent may be null, which hides all four slots when the tab is shown.
     */
    public static class VideoPartTab {
        public String tabTitle;
        public String tabId;
        public List<VideoPartFourItemLayout.VideoPartContent> listContent;
    }

    /**
     * title and imgUrl go to ImageTitleViewLayout.setData, while id and extObj are only carried to
     * the item listener.
     */
    public static class VideoPartContent {
        public String title;
        public String imgUrl;
        public String id;
        public Object extObj;
    }
}
