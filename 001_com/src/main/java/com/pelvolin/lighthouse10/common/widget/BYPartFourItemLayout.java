/*
 * A content section with a title bar, an optional tab row, and up to four image tiles in two rows.
 * setDataList stores the tabs, builds tab views only when there are two or more, and fills the
 * tiles from the first tab. Tapping a tab moves the selection, records curTabPosition, notifies
 * the switch listener and refills the tiles from that tab's items. Each tile carries its item's
 * tag, and a tile click reaches the item listener only when that tag is a BangYangMainReply
 * ListBean. The two "more" texts forward clicks to their own listeners.
 */
package com.pelvolin.lighthouse10.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.master.amodule.bangyang.http.entity.BangYangMainReply;

import config2.ApiConfig;

import java.util.ArrayList;
import java.util.List;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class BYPartFourItemLayout extends LinearLayout implements View.OnClickListener {
    private TextView titleText;
    private TextView moreText, viewMoreText;
    private RelativeLayout topLayout;
    private LinearLayout floorOneLayout, floorTwoLayout;
    private LinearLayout tabLayout;
    private OnItemClickListener itemClickListener;
    private OnMoreClickListener moreClickListener;
    private OnViewMoreClickListener viewMoreClickListener;
    private OnSwitchTabListener switchTabListener;
    /**
     * Always exactly four tiles. setContentList fills them by index and ignores items past the
     * fourth.
     */
    private ImageTitleViewLayout[] imageLayouts = new ImageTitleViewLayout[4];
    /**
     * Copy of the tabs from setDataList; tab clicks read items from it by position.
     */
    private List<TabData> tabList = new ArrayList<>();

    private int curTabPosition;

    public BYPartFourItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Builds one tab view. Only position 0 starts selected, and the text color and background come
     * from selectors that follow the selected state.
     */
    private TextView createTabView(LinearLayout container, final TabData tab, final int position) {
        int padding1 = DisplayUtil.dip2px(getContext(), 10f);
        int padding2 = DisplayUtil.dip2px(getContext(), 13f);
        int padding3 = DisplayUtil.dip2px(getContext(), 3f);

        TextView textView = new TextView(getContext());
        textView.setText(tab.title);
        textView.setTextColor(getContext().getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        textView.setPadding(padding3, padding1, padding3, padding2);
        textView.setSelected(position == 0);
        textView.setBackgroundResource(R.drawable.bg_dyjy_main_tab_selector);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every child so exactly one tab is selected after the tap. Tapping the tab
                // that is already selected still notifies the listener and refills the tiles.
                int count = container.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (i != position) {
                        container.getChildAt(i).setSelected(false);
                    } else {
                        container.getChildAt(i).setSelected(true);
                        curTabPosition = position;
                    }
                }
                if (switchTabListener != null) {
                    switchTabListener.onSwitchTab(tab);
                }
                // Skips the refill when the position falls outside the stored tab list.
                if (position < tabList.size()) {
                    setContentList(tabList.get(position).items);
                }
            }
        });

        return textView;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_bypart_fouritem, this);
        titleText = (TextView) findViewById(R.id.tv_title);
        moreText = (TextView) findViewById(R.id.tv_more);
        imageLayouts[0] = (ImageTitleViewLayout) findViewById(R.id.layot_1);
        imageLayouts[1] = (ImageTitleViewLayout) findViewById(R.id.layot_2);
        imageLayouts[2] = (ImageTitleViewLayout) findViewById(R.id.layot_3);
        imageLayouts[3] = (ImageTitleViewLayout) findViewById(R.id.layot_4);
        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        floorOneLayout = (LinearLayout) findViewById(R.id.floor_one);
        floorTwoLayout = (LinearLayout) findViewById(R.id.floor_two);
        viewMoreText = (TextView) findViewById(R.id.tv_viewmore);

        // Each tile is half of the screen width minus 40dp, and the image keeps a 670:400 ratio.
        // On a 1080px screen at density 3 that is (1080 - 120) / 2 = 480, then 400 * 480 / 670 =
        // 286 with integer division.
        int screenW = ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 40f);
        screenW = screenW / 2;
        int imageH = 400 * screenW / 670;

        for (ImageTitleViewLayout view : imageLayouts) {
            view.setOnClickListener(this);
            // Tiles start hidden until setContentList shows the ones that have data.
            view.setVisibility(GONE);
            view.setImageViewHeight(imageH);
        }
        moreText.setOnClickListener(this);
        viewMoreText.setOnClickListener(this);
    }

    private void setTabList(List<TabData> list) {
        // Old tabs are removed before the empty check, so a null or empty list leaves the row
        // empty with its previous visibility.
        tabLayout.removeAllViews();
        if (null != list && list.size() > 0) {
            // A single tab hides the row and gets no tab view, since there is nothing to switch
            // to.
            if (list.size() <= 1) {
                tabLayout.setVisibility(GONE);
            } else {
                tabLayout.setVisibility(VISIBLE);
            }
        } else {
            return;
        }
        if (list.size() > 1) {
            int margin7 = DisplayUtil.dip2px(getContext(), 7f);
            // One params object is shared by all tabs, giving each a 7dp margin on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin7;
            params.rightMargin = margin7;
            for (int i = 0; i < list.size(); i++) {
                tabLayout.addView(createTabView(tabLayout, list.get(i), i), params);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == moreText) {
            if (moreClickListener != null) {
                moreClickListener.onClick();
            }
        } else if (view == viewMoreText) {
            if (null != viewMoreClickListener) {
                viewMoreClickListener.onClick();
            }
        } else {
            // The instanceof check also rejects the null tag of an empty tile, so clicks on those
            // are ignored.
            if (itemClickListener != null && view.getTag() instanceof BangYangMainReply.ExampleListBean.ListBean) {
                itemClickListener.onItemClick((BangYangMainReply.ExampleListBean.ListBean) view.getTag());
            }
        }
    }

    /**
     * Slots with data get the title, an image URL made of ApiConfig.appHostUrl plus the suffix,
     * the tag, and VISIBLE. The remaining slots are made INVISIBLE so they keep their space.
     */
    public void setContentList(List<ItemData> list) {
        int size = 4;
        for (int i = 0; i < size; i++) {
            if (null != list) {
                if (i < list.size()) {
                    imageLayouts[i].setData(list.get(i).title, ApiConfig.appHostUrl + list.get(i).imageSuffix);
                    imageLayouts[i].setTag(list.get(i).tag);
                    imageLayouts[i].setVisibility(VISIBLE);
                } else {
                    // Clearing the tag stops a click on an empty slot from sending a previous
                    // item.
                    imageLayouts[i].setTag(null);
                    imageLayouts[i].setVisibility(INVISIBLE);
                }
            } else {
                imageLayouts[i].setTag(null);
                imageLayouts[i].setVisibility(INVISIBLE);
            }
        }

        // Floor two is hidden when there are two or fewer items; three items show floor two with
        // one blank slot. A null list leaves both floors as they were.
        if (null != list) {
            if (list.size() <= 2) {
                floorTwoLayout.setVisibility(GONE);
            } else {
                floorTwoLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 获取当前tab的位置。
     */
    public int getCurTabPosition() {
        return curTabPosition;
    }

    public BYPartFourItemLayout setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    /**
     * Clears before the null check, so null empties the stored tabs but leaves the current views.
     * A non-null list needs at least one tab because the first tab's items are shown.
     */
    public void setDataList(List<TabData> list) {
        tabList.clear();
        if (list == null) return;
        tabList.addAll(list);
        setTabList(tabList);
        setContentList(tabList.get(0).items);
    }

    public void setItemGravity(int gravity) {
        tabLayout.setGravity(gravity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        moreClickListener = listener;
    }

    public void setOnSwitchTabListener(OnSwitchTabListener switchTabListener) {
        this.switchTabListener = switchTabListener;
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener listener) {
        viewMoreClickListener = listener;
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

    public interface OnItemClickListener {
        void onItemClick(BangYangMainReply.ExampleListBean.ListBean data);
    }

    public interface OnMoreClickListener {
        void onClick();
    }

    public static interface OnViewMoreClickListener {
        void onClick();
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(TabData data);
    }

    /**
     * One tab: its label and the items shown while it is selected.
     */
    public static class TabData {
        public String title;
        public List<ItemData> items;
    }

    /**
     * One tile: its title, an image path appended to the host URL, and the object passed to the
     * item listener.
     */
    public static class ItemData {
        public String imageSuffix;
        public String title;
        public Object tag;
    }

}
