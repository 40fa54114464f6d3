/*
 * Builds a two-tab ranking list by inflating one row view per item directly into a LinearLayout
 * container, with no adapter and no view reuse. selectTab clears the container, then either builds
 * every row of the chosen tab through createItemView or adds a single empty-data view, and
 * notifies the switch listener last. Each row carries its TopItem as tag and this layout as click
 * listener. That lets onClick tell rows apart from the tab and view-more views and report the item
 * with the current tab index.
 */
package com.pelvolin.lighthouse10.dtdkt.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;

import java.util.ArrayList;
import java.util.List;

public class DtdktTextTopPartLayout1 extends LinearLayout implements View.OnClickListener {
    private TextView tabAView;
    private TextView tabBView;
    private LinearLayout itemContainer;

    /**
     * Per-tab rows, only cleared and refilled by the setters and read on each selectTab.
     */
    private List<TopItem> aDatas = new ArrayList<TopItem>();
    private List<TopItem> bDatas = new ArrayList<TopItem>();

    private int selectedTab;

    /**
     * Type 0 picks the layout numbered by position that shows hours and score; any other value
     * picks the layout that shows the rank string and hours. Null strings print as "null".
     */
    public static class TopItem {
        public int type;
        public String title;
        public String rank;
        public String studyHours;
        public String score;
    }

    /**
     * Positions 0, 1 and 2 replace the rank text with the gold, silver and bronze icons; from
     * position 3 on the text is shown. Each call inflates a new view.
     */
    private View createItemView(TopItem topItem, int position) {
        View view;
        if (topItem.type == 0) {
            view = View.inflate(getContext(), R.layout.view_dtdkt_item_text_top_part_one, null);
            TextView tvRank = (TextView) view.findViewById(R.id.tv_rank);
            ImageView ivRank = (ImageView) view.findViewById(R.id.iv_rank);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            TextView tvContent2 = (TextView) view.findViewById(R.id.tv_content_2);

            if (position == 0) {
                tvRank.setVisibility(GONE);
                ivRank.setVisibility(VISIBLE);
                ivRank.setImageResource(R.drawable.icon_dtdkt_gold);
            } else if (position == 1) {
                tvRank.setVisibility(GONE);
                ivRank.setVisibility(VISIBLE);
                ivRank.setImageResource(R.drawable.icon_dtdkt_silver);
            } else if (position == 2) {
                tvRank.setVisibility(GONE);
                ivRank.setVisibility(VISIBLE);
                ivRank.setImageResource(R.drawable.icon_dtdkt_bronze);
            } else {
                tvRank.setVisibility(VISIBLE);
                ivRank.setVisibility(GONE);
            }
            // position + 1 is added before the concatenation, so position 0 shows "1" and position
            // 4 shows "5"; the text is set even while the icon hides it.
            tvRank.setText(position + 1 + "");
            tvTitle.setText(topItem.title + "");
            // Suffixes follow the raw strings, e.g. studyHours "12" shows "12学时" and score "90"
            // shows "90分".
            tvContent.setText(topItem.studyHours + "学时");
            tvContent2.setText(topItem.score + "分");
        } else {
            view = View.inflate(getContext(), R.layout.view_dtdkt_item_text_top_part_two, null);
            TextView tvRank = (TextView) view.findViewById(R.id.tv_rank);
            ImageView ivRank = (ImageView) view.findViewById(R.id.iv_rank);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

            if (position == 0) {
                tvRank.setVisibility(GONE);
                ivRank.setVisibility(VISIBLE);
                ivRank.setImageResource(R.drawable.icon_dtdkt_gold);
            } else if (position == 1) {
                tvRank.setVisibility(GONE);
                ivRank.setVisibility(VISIBLE);
                ivRank.setImageResource(R.drawable.icon_dtdkt_silver);
            } else if (position == 2) {
                tvRank.setVisibility(GONE);
                ivRank.setVisibility(VISIBLE);
                ivRank.setImageResource(R.drawable.icon_dtdkt_bronze);
            } else {
                tvRank.setVisibility(VISIBLE);
                ivRank.setVisibility(GONE);
            }
            // This layout shows the item's rank string rather than the position, so the number can
            // differ from row order while the medals still follow position.
            tvRank.setText(topItem.rank + "");
            tvTitle.setText(topItem.title + "");
            tvContent.setText(topItem.studyHours + "学时");
        }
        // The tag is what onClick casts back to TopItem.
        view.setTag(topItem);
        view.setOnClickListener(this);
        return view;
    }

    private TextView viewMoreView;

    public interface OnItemClickListener {
        void onItemClick(int tabIndex, TopItem object);
    }

    public interface OnViewMoreClickListener {
        void onViewMoreClick(int tabIndex);
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(int tabIndex);
    }

    private OnViewMoreClickListener viewMoreListener;
    private OnItemClickListener itemClickListener;
    private OnSwitchTabListener switchTabListener;

    public void setOnViewMoreClickListener(OnViewMoreClickListener viewMoreListener) {
        this.viewMoreListener = viewMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setOnSwitchTabListener(OnSwitchTabListener switchTabListener) {
        this.switchTabListener = switchTabListener;
    }


    /**
     * Index 0 picks aDatas and any other index picks bDatas, while only 0 and 1 highlight a tab.
     * Every row of the list is added, with no cap.
     */
    public void selectTab(int tabInex) {
        this.selectedTab = tabInex;
        itemContainer.removeAllViews();
        tabAView.setSelected(tabInex == 0);
        tabBView.setSelected(tabInex == 1);
        List<TopItem> list;
        if (tabInex == 0) {
            list = aDatas;
        } else {
            list = bDatas;
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                itemContainer.addView(createItemView(list.get(i), i));
            }
        } else {
            // An empty list gets one empty-data view in place of rows.
            View view = View.inflate(getContext(), R.layout.view_dtdkt_empty_data, null);
            itemContainer.addView(view);
        }

        if (switchTabListener != null) {
            switchTabListener.onSwitchTab(tabInex);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == viewMoreView) {
            if (viewMoreListener != null) viewMoreListener.onViewMoreClick(selectedTab);
        } else if (v == tabAView) {
            selectTab(0);
        } else if (v == tabBView) {
            selectTab(1);
        } else {
            // Any view other than the tabs and view-more is taken to be a row, so its tag must be
            // a TopItem.
            if (itemClickListener != null) itemClickListener.onItemClick(selectedTab, (TopItem) v.getTag());
        }
    }

    /**
     * Copies the items into the existing list; null or empty leaves tab A empty. Rows change only
     * on the next selectTab.
     */
    public void setADatas(List<TopItem> datas) {
        aDatas.clear();
        if (datas != null && datas.size() > 0) {
            aDatas.addAll(datas);
        }
    }

    public void setBDatas(List<TopItem> datas) {
        bDatas.clear();
        if (datas != null && datas.size() > 0) {
            bDatas.addAll(datas);
        }
    }

    public void setAText(String title) {
        tabAView.setText(title);
    }

    public void setBText(String title) {
        tabBView.setText(title);
    }

    public void setBVisibility(int visibility) {
        tabBView.setVisibility(visibility);
    }

    protected DtdktTextTopPartLayout1() {
        super(null);
    }
}
