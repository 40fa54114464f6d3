/*
 * Shows a two-tab block whose content is a grid of up to four image-and-title cells, each one a
 * DtdktImageTitleViewLayout. Callers store each tab's list with setADatas or setBDatas, which only
 * copy the items. Nothing appears until selectTab runs: it marks the chosen tab, fills the four
 * cells from that tab's list or swaps both rows for an empty image, and then tells the switch
 * listener. Tab clicks go back through selectTab, while clicks on the more link and on cells
 * report currentTab, so the tab reported is the tab shown.
 */
package com.pelvolin.lighthouse.dtdkt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;

import java.util.ArrayList;
import java.util.List;

public class DtdktFourPartLayout extends LinearLayout implements View.OnClickListener {
    private OnItemClickListener itemClickListener;
    private OnViewMoreClickListener viewMoreListener;
    private OnSwitchTabListener switchTabListener;

    private TextView      tabAView;
    private TextView      tabBView;
    private TextView      moreView;
    private LinearLayout  layout1;
    private LinearLayout  layout2;
    private ImageView     emptyView;
    /**
     * Fixed at four cells, the same bound setContentList loops over, so items after the fourth in
     * a list are never shown.
     */
    private DtdktImageTitleViewLayout[] itemViews = new DtdktImageTitleViewLayout[4];
    /**
     * Index of the shown tab, 0 for A and 1 for B; starts at 0 to match tab A being marked
     * selected in initView.
     */
    private int           currentTab;
    private List<ContentItem> aItems = new ArrayList<>();
    private List<ContentItem> bItems = new ArrayList<>();

    public DtdktFourPartLayout(Context context) {
        this(context, null);
    }

    public DtdktFourPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dtdkt_four_part, this);
        tabAView = (TextView) findViewById(R.id.tv_a);
        tabBView = (TextView) findViewById(R.id.tv_b);
        moreView = (TextView) findViewById(R.id.tv_more);
        itemViews[0] = (DtdktImageTitleViewLayout) findViewById(R.id.layot_1);
        itemViews[1] = (DtdktImageTitleViewLayout) findViewById(R.id.layot_2);
        itemViews[2] = (DtdktImageTitleViewLayout) findViewById(R.id.layot_3);
        itemViews[3] = (DtdktImageTitleViewLayout) findViewById(R.id.layot_4);
        layout1 = (LinearLayout) findViewById(R.id.ll_image_title_layout_1);
        layout2 = (LinearLayout) findViewById(R.id.ll_image_title_layout_2);
        emptyView = (ImageView) findViewById(R.id.iv_empty);
        // 两列图片，高宽比为 400:670
        int height = (ScreenUtil.getScreenWidth(AppContext.context) - DisplayUtil.dip2px(AppContext.context, 30)) / 2 * 400 / 670;
        // The line above sizes each image as half the screen width less 30dp, scaled by 400/670 in
        // integer steps; on a 1080px screen at density 3, (1080 - 90) / 2 = 495, 495 * 400 =
        // 198000 and 198000 / 670 = 295px. Cells start INVISIBLE rather than GONE so they keep
        // their space until selectTab fills them.
        for (DtdktImageTitleViewLayout view : itemViews) {
            view.setOnClickListener(this);
            view.setVisibility(View.INVISIBLE);
            view.setImageViewHeight(height);
        }
        tabAView.setOnClickListener(this);
        tabBView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        tabAView.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        if (v == moreView) {
            if (viewMoreListener != null) {
                viewMoreListener.onViewMoreClick(currentTab);
            }
        } else if (v == tabAView) {
            selectTab(0);
        } else if (v == tabBView) {
            selectTab(1);
        } else if (itemClickListener != null) {
            itemClickListener.onItemClick(currentTab, (ContentItem) v.getTag());
        }
    }

    /**
     * Replaces tab A's stored items with a copy of the given list; null or empty leaves the tab
     * with nothing. The screen changes only on the next selectTab.
     */
    public void setADatas(List<ContentItem> items) {
        aItems.clear();
        if (items != null && items.size() > 0) {
            aItems.addAll(items);
        }
    }

    public void setAText(String text) {
        tabAView.setText(text);
    }

    /**
     * Same as setADatas, for tab B.
     */
    public void setBDatas(List<ContentItem> items) {
        bItems.clear();
        if (items != null && items.size() > 0) {
            bItems.addAll(items);
        }
    }

    public void setBText(String text) {
        tabBView.setText(text);
    }

    public void setBVisibility(int visibility) {
        tabBView.setVisibility(visibility);
    }

    /**
     * Fills the cells in order: cell i shows item i when it exists and is tagged with it for
     * onClick, while cells past the list's end, or all four for a null list, lose their tag and go
     * INVISIBLE. A list of two fills cells 0 and 1 and hides 2 and 3.
     */
    public void setContentList(List<ContentItem> items) {
        for (int i = 0; i < 4; i++) {
            if (items != null) {
                if (i < items.size()) {
                    itemViews[i].setContent(items.get(i).title, items.get(i).image);
                    itemViews[i].setTag(items.get(i));
                    itemViews[i].setVisibility(View.VISIBLE);
                } else {
                    itemViews[i].setTag(null);
                    itemViews[i].setVisibility(View.INVISIBLE);
                }
            } else {
                itemViews[i].setTag(null);
                itemViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnSwitchTabListener(OnSwitchTabListener listener) {
        switchTabListener = listener;
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener listener) {
        viewMoreListener = listener;
    }

    /**
     * Any index other than 0 reads tab B's list with neither tab marked. With items both rows are
     * shown and filled; with none the rows go GONE and the empty image takes their place, while
     * the cells keep their old content hidden. The listener is told last, even when the index
     * equals currentTab.
     */
    public void selectTab(int index) {
        currentTab = index;
        tabAView.setSelected(index == 0);
        tabBView.setSelected(index == 1);
        List<ContentItem> items = index == 0 ? aItems : bItems;
        if (items != null && items.size() > 0) {
            setContentList(items);
            layout1.setVisibility(VISIBLE);
            layout2.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
        } else {
            layout1.setVisibility(GONE);
            layout2.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        }
        if (switchTabListener != null) {
            switchTabListener.onTabSelected(index);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int tab, ContentItem item);
    }

    public interface OnViewMoreClickListener {
        public void onViewMoreClick(int tab);
    }

    public interface OnSwitchTabListener {
        void onTabSelected(int tab);
    }

    /**
     * Only title and image are read here, and the whole object goes back in item clicks; image is
     * passed as is to ImageLoaderUtils.
     */
    public static class ContentItem {
        public int    id;
        public String title;
        public String subtitle;
        public Object image;
    }
}
