/*
 * Shows a titled block of up to four image tiles, each filled from a SpecialResourceApply entry
 * with its name and full image URL, and reports a tap on a tile as that entry's specialId.
 * setDataList copies the input into listData and fills the tiles through setContentList. The two
 * text links forward through the shared onClick to their own no-argument listeners. Tile image
 * height is fixed once, in init, from the screen width. setTabList can also draw a tab row from a
 * VideoPartTab list; tapping a tab records curTabPosition and redraws the tiles from listData.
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

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.widget.ImageTitleViewLayout;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialResourceApply;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习资源最后一个模块
 */
public class LearnResPartLastSpecialItemLayout extends LinearLayout implements View.OnClickListener {
    private TextView                                           tvTitle;
    private TextView                                           tvMore;
    /**
     * Four slots; setContentList walks this array, so at most four entries are ever shown.
     */
    private ImageTitleViewLayout[]                             layouts = new ImageTitleViewLayout[4];
    private LinearLayout                                       llTab;
    /**
     * Owned list holding the entries from the last setDataList call; tab clicks redraw the tiles
     * from it.
     */
    private List<SpecialResourceApply>                         listData = new ArrayList<>();
    private int                                                curTabPosition;
    private RelativeLayout                                     rlTop;
    private TextView                                           tvViewMore;
    private OnViewMoreClickListener                            onViewMoreClickListener;
    private onMoreClickListener                                onMoreClickListener;
    private LearnResPartLastSpecialItemLayout.OnItemClickListener onItemClickListener;

    public LearnResPartLastSpecialItemLayout(Context context) {
        this(context, null);
    }

    public LearnResPartLastSpecialItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates into this view, so the ids below must exist in
     * R.layout.view_apps_learn_res_part_last_zhuanti_item; a missing tile id leaves a null slot
     * that the loop below would dereference.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_learn_res_part_last_zhuanti_item, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMore = (TextView) findViewById(R.id.tv_more);

        //四个模块
        layouts[0] = (ImageTitleViewLayout) findViewById(R.id.layot_1);
        layouts[1] = (ImageTitleViewLayout) findViewById(R.id.layot_2);
        layouts[2] = (ImageTitleViewLayout) findViewById(R.id.layot_3);
        layouts[3] = (ImageTitleViewLayout) findViewById(R.id.layot_4);

        llTab = (LinearLayout) findViewById(R.id.ll_tab);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        tvViewMore = (TextView) findViewById(R.id.tv_viewmore);

        // Height for two tiles side by side: screen width minus 30dp, halved, then scaled by
        // 400/670. On a 1080px screen where 30dp is 90px, integer math gives 990/2 = 495, then
        // 495*400 = 198000, then 198000/670 = 295px. Because the halving comes first, its
        // remainder is dropped before scaling.
        int imageHeight = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 30))
                / 2 * 400 / 670;

        // Tiles stay INVISIBLE until they are filled, each uses the same image height, and all
        // route their clicks to onClick.
        for (ImageTitleViewLayout imageTitleViewLayout : layouts) {
            imageTitleViewLayout.setOnClickListener(this);
            imageTitleViewLayout.setVisibility(View.INVISIBLE);
            imageTitleViewLayout.setImageViewHeight(imageHeight);
        }
        tvMore.setOnClickListener(this);
        tvViewMore.setOnClickListener(this);
    }

    public void setItemGravity(int gravity) {
        llTab.setGravity(gravity);
    }

    public LearnResPartLastSpecialItemLayout setTitle(String strTitle) {
        tvTitle.setText(strTitle);
        return this;
    }

    /**
     * Null clears listData but returns before redrawing, so the tiles keep their old content. No
     * tab row is built on this path.
     */
    public void setDataList(List<SpecialResourceApply> listVideoPartyTab) {
        listData.clear();
        if (listVideoPartyTab == null) {
            return;
        }
        listData.addAll(listVideoPartyTab);
        setContentList(listData);
    }

    /**
     * Rebuilds llTab from a tab list: it always clears the row, hides it for a single tab, and for
     * two or more shows it and adds one TextView per tab. A null or empty list leaves the row
     * empty but keeps its current visibility.
     */
    private void setTabList(List<VideoPartTab> listVideoPartyTab) {
        llTab.removeAllViews();

        if (listVideoPartyTab != null && listVideoPartyTab.size() > 0) {
            if (listVideoPartyTab.size() <= 1) {
                llTab.setVisibility(GONE);
            } else {
                llTab.setVisibility(VISIBLE);
            }

            //只有大于一个tab时,才显示选项卡
            if (listVideoPartyTab.size() > 1) {
                final int margin = DisplayUtil.dip2px(getContext(), 7);
                // One params object is shared by all tabs, giving each 7dp side margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.leftMargin = margin;
                params.rightMargin = margin;

                for (int i = 0; i < listVideoPartyTab.size(); i++) {
                    llTab.addView(createTabItem(llTab, listVideoPartyTab.get(i), i), params);
                }
            }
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
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks only the tapped child as selected, stores its index, then redraws the
                // tiles from all of listData.
                final int count = llTab.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (i != postion) {
                        llTab.getChildAt(i).setSelected(false);
                    } else {
                        llTab.getChildAt(i).setSelected(true);
                        curTabPosition = postion;
                    }
                }
                setContentList(listData);
            }
        });
        return tv;
    }

    /**
     * Slot i shows entry i's specialName, with the full URL that DYJYUrlMgr builds from
     * screenshotPath, and stores specialId as its tag; the remaining slots get a null tag and go
     * INVISIBLE. With 3 entries, slot 3 is hidden; a fifth entry or later is never shown.
     */
    public void setContentList(List<SpecialResourceApply> listVideoPartyTab) {
        for (int i = 0; i < layouts.length; i++) {
            if (listVideoPartyTab == null) {
                layouts[i].setTag(null);
                layouts[i].setVisibility(View.INVISIBLE);
            } else {
                if (i < listVideoPartyTab.size()) {
                    layouts[i].setData(listVideoPartyTab.get(i).specialName,
                            DYJYUrlMgr.getFullImageUrl(listVideoPartyTab.get(i).screenshotPath));
                    // The tag is what onClick hands to the listener, so it must be a String.
                    layouts[i].setTag(listVideoPartyTab.get(i).specialId);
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

    public void setOnMoreClickListener(LearnResPartLastSpecialItemLayout.onMoreClickListener onMoreClickListener) {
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

    public void setOnItemClickListener(LearnResPartLastSpecialItemLayout.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stays 0 unless a tab built by setTabList has been tapped.
     */
    public int getCurTabPosition() {
        return curTabPosition;
    }

    /**
     * Routes by view identity; any view other than the two links is treated as a tile.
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
                // Casts the specialId tag back to a String; a null tag is passed on as null.
                String id = (String) v.getTag();
                onItemClickListener.onItemClick(id);
            }
        }
    }

    public static class VideoPartContent {
        public String id;
        public String title;
        public String imgUrl;
        public Object extObj;
    }

    public static class VideoPartTab {
        public String                 tabId;       //tab id
        public String                 tabTitle;  //tab 标题
        public List<VideoPartContent> listContent;  //详细信息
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
        /**
         * Receives the specialId of the tapped tile.
         */
        void onItemClick(String id);
    }

}
