/*
 * Shows a block of up to four image-and-title slots under a header, with an optional row of tabs
 * above them. The caller passes tabs to setDataList, which keeps a copy and builds one selectable
 * text view per tab when there are two or more. Tapping a tab marks it selected, records its index
 * and hands the tab to OnSwitchTabListener. The view never swaps the slots itself: the caller
 * fills them through setContentList, and each slot's tag keeps its content so onClick can pass it
 * to OnItemClickListener. The header and bottom "more" texts report taps through their own
 * listeners, and either area can be hidden.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;

import java.util.ArrayList;
import java.util.List;

//===============================================================================
// 四宫格内容控件，可含有tab（多于一个tab时显示），
// 需要设置tab标题添加到tab中,
// 对于切换tab内容区域的话，直接通过VideoPartTab内的标记即可，通过switch到外部去做处理
//===============================================================================
public class VideoPartFourItemLayoutNew extends LinearLayout implements View.OnClickListener {
    private TextView tvTitle, tvMore, tvViewMore;

    /**
     * Fixed at four slots, filled in init from the inflated layout; setContentList indexes them 0
     * to 3, so the layout must provide all four ids.
     */
    private ImageTitleViewLayout[] imageTitleLayouts = new ImageTitleViewLayout[4];

    private LinearLayout llTab;
    /**
     * Holds the caller's tab objects, copied into this list by setDataList, so later changes to
     * the caller's list object do not reach it.
     */
    private List<VideoPartTab> listData = new ArrayList<>();
    private onMoreClickListener onMoreClickListener;
    private OnViewMoreClickListener onViewMoreClickListener;
    private OnItemClickListener onItemClickListener;
    private RelativeLayout rlTop;

    private OnSwitchTabListener onSwitchTabListener; // 切换tab的接口回调

    /**
     * Index of the selected tab; setDataList resets it to 0 and a tab tap sets it to that tab's
     * index.
     */
    private int curTabPosition;

    public int getCurTabPosition() {
        return this.curTabPosition;
    }

    public interface OnItemClickListener {
        void onItemClick(VideoPartContent videoPartContent);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnViewMoreClickListener {
        void onClick();
    }

    public interface onMoreClickListener {
        void onClick();
    }

    public static class VideoPartContent {
        public String id;
        public String title;
        public String imgUrl;
        public Object extObj;
    }

    public static class VideoPartTab {
        public String tabId;
        public String tabTitle;
        public List<VideoPartContent> listContent; // 对应于在该tab(tabTitle)下的内容列表
    }


    public VideoPartFourItemLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPartFourItemLayoutNew(Context context) {
        this(context, null);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_videopart_fouritem, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMore = (TextView) findViewById(R.id.tv_more);
        imageTitleLayouts[0] = (ImageTitleViewLayout) findViewById(R.id.layot_1);
        imageTitleLayouts[1] = (ImageTitleViewLayout) findViewById(R.id.layot_2);
        imageTitleLayouts[2] = (ImageTitleViewLayout) findViewById(R.id.layot_3);
        imageTitleLayouts[3] = (ImageTitleViewLayout) findViewById(R.id.layot_4);
        llTab = (LinearLayout) findViewById(R.id.ll_tab);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        tvViewMore = (TextView) findViewById(R.id.tv_viewmore);

        // 设置宽高
        int width = (int) ((ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 30.0F)) / 2);
        // Slot image height keeps a 400:670 ratio to half of what remains of the screen width
        // after the 30 dp value; with integer math a width of 335 gives 335 * 400 / 670 = 200.
        int height = width * 400 / 670;

        for (ImageTitleViewLayout item : imageTitleLayouts) {
            item.setOnClickListener(this);
            // Slots start INVISIBLE, keeping their space, and stay hidden until setContentList
            // gives them content.
            item.setVisibility(INVISIBLE);
            item.setImageViewHeight(height);
        }

        tvMore.setOnClickListener(this);
        tvViewMore.setOnClickListener(this);
    }

    public void setItemGravity(int itemGravity) {
        llTab.setGravity(itemGravity);
    }

    /**
     * Returns this so calls can be chained after setting the title.
     */
    public VideoPartFourItemLayoutNew setTitle(String strTitle) {
        tvTitle.setText(strTitle);
        return this;
    }

    public void setDataList(List<VideoPartTab> listVideoPartyTab) {
        // The old tabs are dropped first, so a null argument leaves the list empty; it returns
        // before the tab row is rebuilt and before curTabPosition is reset.
        listData.clear();
        if (listVideoPartyTab == null) {
            return;
        }
        curTabPosition = 0;
        listData.addAll(listVideoPartyTab);
        setTabList(listData);
    }

    private void setTabList(List<VideoPartTab> listVideoPartyTab) {
        // Clearing first stops a repeated setDataList from stacking tabs from earlier calls.
        llTab.removeAllViews();

        // With an empty list the row's visibility is left as it was, unlike the single-tab case,
        // which hides it.
        if (listVideoPartyTab == null || listVideoPartyTab.size() <= 0) {
            return;
        }

        if (listVideoPartyTab.size() <= 1) {
            llTab.setVisibility(View.GONE);
        } else {
            llTab.setVisibility(View.VISIBLE);
        }

        // A single tab gets no tab view at all, since there is nothing to switch to.
        if (listVideoPartyTab.size() <= 1) {
            return;
        }

        int paddingLeft = DisplayUtil.dip2px(getContext(), 7.0F);
        // All tab views share this one params object, so each gets the same left and right margin
        // from the 7 dp value.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = paddingLeft;
        layoutParams.rightMargin = paddingLeft;
        for (int i = 0; i < listVideoPartyTab.size(); i++) {
            llTab.addView(createTabItem(llTab, listVideoPartyTab.get(i), i), layoutParams);
        }
    }

    // 创建tab中tabItem(position从0开始)
    private TextView createTabItem(final LinearLayout llTab, final VideoPartTab tab, final int postion) {
        int paddingTop = DisplayUtil.dip2px(getContext(), 10.0F);
        int paddingBottom = DisplayUtil.dip2px(getContext(), 13.0F);
        int paddingLR = DisplayUtil.dip2px(getContext(), 3.0F);

        TextView tv = new TextView(getContext());
        tv.setText(tab.tabTitle);
        tv.setTextColor(getContext().getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        tv.setPadding(paddingLR, paddingTop, paddingLR, paddingBottom);
        // Only the first tab starts selected, matching curTabPosition reset to 0 in setDataList.
        tv.setSelected((postion == 0));
        tv.setBackgroundResource(R.drawable.bg_dyjy_main_tab_selector);

        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every tab view so exactly one stays selected: the tapped one is set
                // selected and the rest are cleared.
                int count = llTab.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (i != postion) {
                        llTab.getChildAt(i).setSelected(false);
                    } else {
                        llTab.getChildAt(i).setSelected(true);
                        curTabPosition = postion;
                    }
                }
                // 通知外部当前切换到的tab
                if (null != onSwitchTabListener) {
                    // Only reports the switch; the caller must call setContentList with the new
                    // tab's content to change the slots.
                    onSwitchTabListener.onSwitchTab(tab);
                }
            }
        });

        return tv;
    }


    public void setContentList(List<VideoPartContent> listVideoPartContent) {
        // Always walks all four slots: content at index i fills slot i, and entries past the
        // fourth are ignored. With two items, slots 0 and 1 show and slots 2 and 3 go INVISIBLE.
        for (int i = 0; i < 4; i++) {
            if (listVideoPartContent != null) {
                if (i < listVideoPartContent.size()) {
                    imageTitleLayouts[i].setData(listVideoPartContent.get(i).title, listVideoPartContent.get(i).imgUrl);
                    // The content object is kept as the slot's tag so onClick can hand the exact
                    // item to OnItemClickListener.
                    imageTitleLayouts[i].setTag(listVideoPartContent.get(i));
                    imageTitleLayouts[i].setVisibility(VISIBLE);
                } else {
                    // Clearing the tag means a hidden slot no longer points at content from an
                    // earlier call.
                    imageTitleLayouts[i].setTag(null);
                    imageTitleLayouts[i].setVisibility(INVISIBLE);
                }
            } else {
                imageTitleLayouts[i].setTag(null);
                imageTitleLayouts[i].setVisibility(INVISIBLE);
            }
        }
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener onViewMoreClickListener) {
        this.onViewMoreClickListener = onViewMoreClickListener;
    }

    public void setOnMoreClickListener(VideoPartFourItemLayoutNew.onMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public void setShowTopLayout(boolean show) {
        if (!show) {
            // GONE rather than INVISIBLE, so the header area takes no space when hidden.
            rlTop.setVisibility(GONE);
        } else {
            rlTop.setVisibility(VISIBLE);
        }
    }

    public void setShowBottomMore(boolean show) {
        if (!show) {
            tvViewMore.setVisibility(GONE);
        } else {
            tvViewMore.setVisibility(VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Views are told apart by identity; any view other than the two "more" texts is taken to
        // be one of the four slots.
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
                // The slot's tag is cast to VideoPartContent; it is null for slots emptied by
                // setContentList, and those slots are INVISIBLE, so they do not receive taps.
                onItemClickListener.onItemClick((VideoPartContent) v.getTag());
            }
        }
    }


    public interface OnSwitchTabListener {
        void onSwitchTab(VideoPartTab vptTab);
    }

    public void setOnSwitchTabListener(OnSwitchTabListener onSwitchTabListener) {
        this.onSwitchTabListener = onSwitchTabListener;
    }

}
