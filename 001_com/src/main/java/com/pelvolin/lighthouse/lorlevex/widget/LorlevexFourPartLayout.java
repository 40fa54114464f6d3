/*
 * Shows up to four image-and-caption cells in two rows under two tabs, with a "more" link, and an
 * empty image when the chosen tab has no items. Callers give each tab its items through setADatas
 * and setBDatas, which only copy them into internal lists. Nothing appears until selectTab binds
 * the chosen list into the cells through setContentList. A single onClick handles the tabs, the
 * more link and the cells, and reports the selected tab index to the listeners.
 */
package com.pelvolin.lighthouse.lorlevex.widget;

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

/**
 * 2x2 图文布局，可在两个标签页之间切换
 */
public class LorlevexFourPartLayout extends LinearLayout implements View.OnClickListener {

    private TextView tabA;
    private TextView tabB;
    private TextView moreView;

    private LorlevexImageTitleViewLayout[] partLayouts = new LorlevexImageTitleViewLayout[4];
    private LinearLayout contentLayout1;
    private LinearLayout contentLayout2;
    private ImageView emptyView;

    public LorlevexFourPartLayout(Context context) {
        this(context, null);
    }

    public LorlevexFourPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Holds 0 for tab A and 1 for tab B. It starts at 0 to match tab A being highlighted in
     * initViews.
     */
    private int selectedIndex;
    private ViewMoreClickListener viewMoreListener;
    private ItemClickListener itemClickListener;
    private SwitchTabListener switchTabListener;

    private List<PartItem> dataA = new ArrayList<>();
    private List<PartItem> dataB = new ArrayList<>();

    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_lorlevex_four_part, this);
        tabA = (TextView) findViewById(R.id.tv_a);
        tabB = (TextView) findViewById(R.id.tv_b);
        moreView = (TextView) findViewById(R.id.tv_more);

        partLayouts[0] = (LorlevexImageTitleViewLayout) findViewById(R.id.layot_1);
        partLayouts[1] = (LorlevexImageTitleViewLayout) findViewById(R.id.layot_2);
        partLayouts[2] = (LorlevexImageTitleViewLayout) findViewById(R.id.layot_3);
        partLayouts[3] = (LorlevexImageTitleViewLayout) findViewById(R.id.layot_4);
        contentLayout1 = (LinearLayout) findViewById(R.id.ll_image_title_layout_1);
        contentLayout2 = (LinearLayout) findViewById(R.id.ll_image_title_layout_2);
        emptyView = (ImageView) findViewById(R.id.iv_empty);

        // Sets the cell image height to the screen width less dip2px(30), halved for two columns,
        // then scaled by 400/670. Integer division runs left to right, so with a width of 1080 and
        // dip2px giving 90: 990 / 2 = 495, then * 400 = 198000, then / 670 = 295.
        int height = (ScreenUtil.getScreenWidth(AppContext.context) - DisplayUtil
                .dip2px(AppContext.context, 30.0F)) / 2 * 400 / 670;

        for (LorlevexImageTitleViewLayout partLayout : partLayouts) {
            partLayout.setOnClickListener(this);
            // INVISIBLE rather than GONE keeps each empty cell's space, so the grid stays aligned
            // until setContentList fills it.
            partLayout.setVisibility(View.INVISIBLE);

            partLayout.setImageViewHeight(height);
        }

        tabA.setOnClickListener(this);
        tabB.setOnClickListener(this);
        moreView.setOnClickListener(this);

        // This only highlights tab A; no content is bound until selectTab runs.
        tabA.setSelected(true);

    }

    public static class PartItem {
        public Object image;
        public String subtitle;
        public String title;
        public int index;
    }

    /**
     * Tabs switch through selectTab, and the more link reports the current tab. Any other view
     * that reaches here is one of the four cells, whose tag holds its PartItem.
     */
    @Override
    public void onClick(View v) {
        if (v == moreView) {
            if (viewMoreListener != null) {
                viewMoreListener.onViewMoreClick(selectedIndex);
            }
        } else if (v == tabA) {
            selectTab(0);
        } else if (v == tabB) {
            selectTab(1);

        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(selectedIndex, (PartItem) v.getTag());
            }
        }
    }

    /**
     * Any index other than 0 shows dataB, but only 0 and 1 highlight a tab, so selectTab(2) shows
     * B's items with neither tab selected. The switch listener fires on every call, including a
     * repeat selection of the same tab.
     */
    public void selectTab(int index) {
        selectedIndex = index;
        tabA.setSelected(index == 0);
        tabB.setSelected(index == 1);

        List<PartItem> items = index == 0 ? dataA : dataB;
        if (items != null && items.size() > 0) {
            setContentList(items);
            contentLayout1.setVisibility(View.VISIBLE);
            contentLayout2.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            contentLayout1.setVisibility(View.GONE);
            contentLayout2.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        if (switchTabListener != null) {
            switchTabListener.onTabSwitched(index);
        }
    }

    /**
     * Null or an empty list only clears dataA. The display keeps its old content until selectTab
     * is called again.
     */
    public void setADatas(List<PartItem> aDatas) {
        this.dataA.clear();
        if (aDatas != null && aDatas.size() > 0) {
            this.dataA.addAll(aDatas);
        }
    }

    public void setAText(String a) {
        this.tabA.setText(a);
    }

    public void setBDatas(List<PartItem> bDatas) {
        this.dataB.clear();
        if (bDatas != null && bDatas.size() > 0) {
            this.dataB.addAll(bDatas);
        }
    }

    public void setBVisibility(int visibility) {
        tabB.setVisibility(visibility);
    }

    public void setBText(String b) {
        this.tabB.setText(b);
    }

    public interface SwitchTabListener {
        void onTabSwitched(int index);
    }

    public interface ViewMoreClickListener {
        void onViewMoreClick(int index);
    }

    public interface ItemClickListener {
        void onItemClick(int index, PartItem item);
    }

    public void setOnViewMoreClickListener(ViewMoreClickListener listener) {
        viewMoreListener = listener;
    }

    public void setOnSwitchTabListener(SwitchTabListener listener) {
        this.switchTabListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 外部添加数据
     */
    public void setContentList(List<PartItem> items) {
        // Binds the first four items and ignores the rest. With three items, slots 0 to 2 show and
        // slot 3 is hidden with its tag cleared; a null list hides all four. The rows and the
        // empty image are left as they are, so selectTab still controls those.
        for (int i = 0; i < 4; i++) {
            if (items != null) {
                if (i < items.size()) {
                    partLayouts[i].bindContent(items.get(i).subtitle, items.get(i).image);
                    partLayouts[i].setTag(items.get(i));
                    partLayouts[i].setVisibility(View.VISIBLE);
                } else {
                    partLayouts[i].setTag(null);
                    partLayouts[i].setVisibility(View.INVISIBLE);
                }
            } else {
                partLayouts[i].setTag(null);
                partLayouts[i].setVisibility(View.INVISIBLE);
            }
        }
    }
}
