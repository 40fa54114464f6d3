/*
 * A video section with an optional row of tabs above a fixed grid of four ImageTitleViewLayout
 * cells. setDataList stores the tabs, builds tab views only when there are two or more, and shows
 * the first tab's videos. Tapping a tab selects it, records curTabPosition and refills the grid
 * through setContentList. Each filled cell is tagged with its VideoItem, so onClick can pass it to
 * the item listener. Both the top more link and the bottom view-more text report to the same
 * view-more listener.
 */
package com.pelvolin.lighthouse.amodule.apps.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.common.entity.VideoItem;
import com.pelvolin.lighthouse.amodule.apps.common.entity.VideoTab;
import com.pelvolin.lighthouse.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频部分的有Tab的一排4个的布局
 */
public class VideoPartFourItemLayout extends LinearLayout implements View.OnClickListener {

    private OnItemClickListener     itemClickListener;
    private OnViewMoreClickListener viewMoreListener;
    private LinearLayout            tabContainer;
    private RelativeLayout          topLayout;
    private TextView                viewMoreBottom;
    private TextView                moreView;
    private TextView                titleView;

    /**
     * An index into tabs; setDataList resets it to 0 and tab taps update it.
     */
    private int curTabPosition;
    /**
     * Filled from layot_1 to layot_4 in order in initView; setContentList fills them by index.
     */
    private ImageTitleViewLayout[] itemViews = new ImageTitleViewLayout[4];
    private List<VideoTab>         tabs      = new ArrayList<>();


    public VideoPartFourItemLayout(Context context) {
        this(context, null);
    }

    public VideoPartFourItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Each tab's position is captured when it is built, and on a tap it selects the child at that
     * index and clears the rest. This works because setTabList empties the container and then adds
     * the tabs in list order, so child index and index in tabs always match.
     */
    private TextView createTabView(final LinearLayout parent, final VideoTab tab, final int position) {
        int padding_v_top = DisplayUtil.dip2px(getContext(), 10.0F);
        int padding_v_bottom = DisplayUtil.dip2px(getContext(), 13.0F);
        int padding_h = DisplayUtil.dip2px(getContext(), 3.0F);
        TextView textView = new TextView(getContext());
        textView.setText(tab.name);
        textView.setTextColor(getContext().getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        textView.setPadding(padding_h, padding_v_top, padding_h, padding_v_bottom);
        textView.setSelected(position == 0);
        textView.setBackgroundResource(R.drawable.bg_dyjy_main_tab_selector);
        textView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (i != position) {
                        parent.getChildAt(i).setSelected(false);
                    } else {
                        parent.getChildAt(i).setSelected(true);
                        curTabPosition = position;
                    }
                }
                setContentList(tabs.get(position).videos);
            }
        });
        return textView;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_videopart_fouritem, this);

        titleView = (TextView) findViewById(R.id.tv_title);
        moreView = (TextView) findViewById(R.id.tv_more);
        itemViews[0] = (ImageTitleViewLayout) findViewById(R.id.layot_1);
        itemViews[1] = (ImageTitleViewLayout) findViewById(R.id.layot_2);
        itemViews[2] = (ImageTitleViewLayout) findViewById(R.id.layot_3);
        itemViews[3] = (ImageTitleViewLayout) findViewById(R.id.layot_4);

        tabContainer = (LinearLayout) findViewById(R.id.ll_tab);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        viewMoreBottom = (TextView) findViewById(R.id.tv_viewmore);

        // 两列16:9的图片高度
        int itemViewHeight = (ScreenUtil.getScreenWidth(App.context) - DisplayUtil.dip2px(App.context, 20.0F)) / 2 * 9 / 16;
        for (ImageTitleViewLayout itemView : itemViews) {
            itemView.setOnClickListener(this);
            // Cells start INVISIBLE, so they keep their space in the grid until setContentList
            // fills them.
            itemView.setVisibility(View.INVISIBLE);
            itemView.setImageViewHeight(itemViewHeight);
        }

        viewMoreBottom.setOnClickListener(this);
        moreView.setOnClickListener(this);
    }

    private void setTabList(List<VideoTab> list) {
        tabContainer.removeAllViews();
        if (list != null && list.size() > 0) {
            // With one tab the row is hidden and no tab views are made. A null or empty list only
            // empties the container and leaves its visibility as it was.
            if (list.size() <= 1) {
                tabContainer.setVisibility(View.GONE);
            } else {
                tabContainer.setVisibility(View.VISIBLE);
            }
            if (list.size() > 1) {
                int margin = DisplayUtil.dip2px(getContext(), 7.0F);
                // Every tab view gets a 7dp margin on the left and right.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = margin;
                for (int i = 0; i < list.size(); i++) {
                    tabContainer.addView(createTabView(tabContainer, list.get(i), i), layoutParams);
                }
            }
        }
    }

    public VideoPartFourItemLayout setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public int getCurTabPosition() {
        return curTabPosition;
    }

    @Override
    public void onClick(View v) {
        if (v == viewMoreBottom || v == moreView) {
            if (viewMoreListener != null) {
                viewMoreListener.onViewMoreClick();
            }
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick((VideoItem) v.getTag());
            }
        }
    }

    /**
     * Cells from count up to the fourth are made INVISIBLE first, then the first four items fill
     * cells in order, and any further items are ignored. Exactly two items set the second row
     * GONE, so it takes no space. One or three items leave the spare cells INVISIBLE, which keeps
     * the grid's shape. For example, three items give cells 0–2 visible and cell 3 invisible. Null
     * hides all four cells.
     */
    public void setContentList(List<VideoItem> items) {
        int count = items != null ? items.size() : 0;
        for (int i = count; i < itemViews.length; i++) {
            itemViews[i].setVisibility(View.INVISIBLE);
        }
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (i <= 3) {
                    itemViews[i].setTitleAndImage(items.get(i).title, items.get(i).imageUrl);
                    itemViews[i].setTag(items.get(i));
                    itemViews[i].setVisibility(View.VISIBLE);
                }
            }
            if (items.size() == 2) {
                itemViews[2].setVisibility(View.GONE);
                itemViews[3].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null clears the stored tabs but leaves the position, the tab views and the cells as they
     * were. A non-null list resets the position to 0 and rebuilds the tabs. An empty list also
     * leaves the cells showing their old content.
     */
    public void setDataList(List<VideoTab> datas) {
        tabs.clear();
        if (datas != null) {
            curTabPosition = 0;
            tabs.addAll(datas);
            setTabList(tabs);
            if (!tabs.isEmpty()) {
                setContentList(tabs.get(0).videos);
            }
        }
    }

    /**
     * The gravity applies only to the tab row, not to the grid.
     */
    public void setItemGravity(int gravity) {
        tabContainer.setGravity(gravity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener listener) {
        viewMoreListener = listener;
    }


    public void setShowBottomMore(boolean isShowBottomMore) {
        if (!isShowBottomMore) {
            viewMoreBottom.setVisibility(View.GONE);
        } else {
            viewMoreBottom.setVisibility(View.VISIBLE);
        }
    }

    public void setShowTopLayout(boolean isShowTopLayout) {
        if (!isShowTopLayout) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
        }
    }

    public interface OnViewMoreClickListener {
        public void onViewMoreClick();
    }

    public interface OnItemClickListener {
        public void onItemClick(VideoItem videoNews);
    }
}
