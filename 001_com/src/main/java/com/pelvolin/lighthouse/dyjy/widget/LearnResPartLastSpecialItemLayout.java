/*
 * Shows up to four image-and-title cards built from SpecialResourceApply records, with a top and a
 * bottom "more" view and a tab row. initView inflates the layout, sizes each card image for a
 * two-column grid and hides the cards. setDataList copies the list, and setContentList fills each
 * card with the name, an image URL built by ResourceUrlUtils and the record's specialId as the
 * view tag. Card and more-view clicks all pass through one onClick, which forwards to the listener
 * set for that view. The tab helpers build selectable text tabs whose clicks update curTabPosition
 * and redraw the cards from the stored list.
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
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.App;
import com.pelvolin.lighthouse.common.widget.ImageTitleViewLayout;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialResourceApply;
import com.pelvolin.lighthouse.dyjy.util.ResourceUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题自定义的学习资源中的布局
 */
public class LearnResPartLastSpecialItemLayout extends LinearLayout implements View.OnClickListener {
    private MoreListener moreListener;
    private ViewMoreListener viewMoreListener;
    /**
     * Four card slots; their count caps how many records setContentList shows.
     */
    private ImageTitleViewLayout[] contentLayouts = new ImageTitleViewLayout[4];
    private TextView bottomMoreView;
    private TextView topMoreView;
    private TextView titleView;
    private LinearLayout tabLayout;
    private RelativeLayout topLayout;
    private ItemClickListener itemClickListener;
    private int curTabPosition;
    /**
     * Owned copy of the last list passed to setDataList; tab clicks redraw the cards from it.
     */
    private List<SpecialResourceApply> dataList = new ArrayList<SpecialResourceApply>();

    public LearnResPartLastSpecialItemLayout(Context context) {
        this(context, null);
    }

    public LearnResPartLastSpecialItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_learn_res_part_last_zhuanti_item, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        topMoreView = (TextView) findViewById(R.id.tv_more);
        contentLayouts[0] = (ImageTitleViewLayout) findViewById(R.id.layot_1);
        contentLayouts[1] = (ImageTitleViewLayout) findViewById(R.id.layot_2);
        contentLayouts[2] = (ImageTitleViewLayout) findViewById(R.id.layot_3);
        contentLayouts[3] = (ImageTitleViewLayout) findViewById(R.id.layot_4);

        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        bottomMoreView = (TextView) findViewById(R.id.tv_viewmore);

        // 两列显示，图片宽高比为 670:400
        int imageHeight = (ScreenUtil.getScreenWidth(App.appContext) - DisplayUtil.dip2px(App.appContext, 30)) / 2 * 400 / 670;

        // Cards start INVISIBLE so they keep their grid space until data fills them; every card
        // shares this view's onClick.
        for (ImageTitleViewLayout layout : contentLayouts) {
            layout.setOnClickListener(this);
            layout.setVisibility(View.INVISIBLE);
            layout.setImageViewHeight(imageHeight);
        }

        topMoreView.setOnClickListener(this);
        bottomMoreView.setOnClickListener(this);

    }

    public void setItemGravity(int gravity) {
        tabLayout.setGravity(gravity);
    }

    public void setDataList(List<SpecialResourceApply> dataList) {
        // Replaces rather than appends. Null input empties the copy but leaves the cards as they
        // were, and the tab row is not touched here.
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
            setContentList(this.dataList);
        }
    }

    private void setTabList(List<TabItem> tabList) {
        // Rebuilds the tab row from scratch. One tab hides the row; two or more show it, each tab
        // with 7dp side margins.
        tabLayout.removeAllViews();
        if (tabList != null && tabList.size() > 0) {
            if (tabList.size() <= 1) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }

            if (tabList.size() > 1) {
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
        textView.setTextColor(getContext().getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        textView.setPadding(leftRightPadding, topPadding, leftRightPadding, bottomPadding);
        // Selecting a tab deselects every other child of parent, stores its index in
        // curTabPosition and redraws the cards from dataList.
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

    public void setContentList(List<SpecialResourceApply> contentList) {
        // Card i takes record i when it exists: its name, an image URL from screenshotPath, and
        // specialId as the tag read back in onClick. Extra cards, or all four when the list is
        // null, lose their tag and turn INVISIBLE. Example: three records fill cards 0 to 2 and
        // hide card 3.
        for (int i = 0; i < contentLayouts.length; i++) {
            if (contentList != null) {
                if (i < contentList.size()) {
                    contentLayouts[i].setData(contentList.get(i).specialName, ResourceUrlUtils.getImageUrl(contentList.get(i).screenshotPath));
                    contentLayouts[i].setTag(contentList.get(i).specialId);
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

    /**
     * Returns 0 until a tab has been clicked.
     */
    public int getCurTabPosition() {
        return curTabPosition;
    }

    @Override
    public void onClick(View v) {
        if (v == topMoreView) {
            if (moreListener != null) {
                moreListener.onMoreClick();
            }
        } else if (v == bottomMoreView) {
            if (viewMoreListener != null) {
                viewMoreListener.onViewMoreClick();
            }
        } else {
            if (itemClickListener != null) {
                // Passes the card's tag, which is the specialId set in setContentList, cast to
                // String. Hidden cards hold null, but INVISIBLE views get no touches.
                itemClickListener.onItemClick((String) v.getTag());
            }
        }
    }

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
        /**
         * Receives the specialId of the clicked card rather than its position.
         */
        void onItemClick(String id);
    }

}
