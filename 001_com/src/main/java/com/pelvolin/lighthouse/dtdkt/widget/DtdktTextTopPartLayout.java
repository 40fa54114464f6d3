/*
 * Shows a two-tab ranked list whose row views are rebuilt from scratch on every selectTab. Callers
 * store each tab's RankItem list with setADatas or setBDatas and then call selectTab. That call
 * clears the container, inflates one row per item through createItemView or a single empty-data
 * view, and then tells the switch listener. Rows carry their item as tag and this class as click
 * listener, so onClick can tell them apart from the tabs and the more link and report the item
 * with currentTab.
 */
package com.pelvolin.lighthouse.dtdkt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带两个标签的排行文本列表
 */

public class DtdktTextTopPartLayout extends LinearLayout implements View.OnClickListener {
    private OnItemClickListener       itemClickListener;
    private OnViewMoreClickListener   viewMoreListener;
    private OnSwitchTabListener       switchTabListener;
    private TextView                  tabAView;
    private TextView                  tabBView;
    private TextView                  moreView;
    private LinearLayout              contentLayout;
    /**
     * Each tab's own copy of the list passed in; never null, so an empty list stands for no data.
     */
    private List<RankItem>            aItems      = new ArrayList<>();
    private List<RankItem>            bItems      = new ArrayList<>();
    private int                       currentTab;

    public DtdktTextTopPartLayout(Context context) {
        this(context, null);
    }

    public DtdktTextTopPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dtdkt_text_top_part, this);
        tabAView = (TextView) findViewById(R.id.tv_a);
        tabBView = (TextView) findViewById(R.id.tv_b);
        moreView = (TextView) findViewById(R.id.tv_more);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        tabAView.setOnClickListener(this);
        tabBView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        // Marks tab A only; no rows exist until the first selectTab call.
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
            // Only row views reach here, since createItemView gives each one this listener and its
            // RankItem as tag.
            itemClickListener.onItemClick(currentTab, (RankItem) v.getTag());
        }
    }

    /**
     * Replaces tab A's stored items with a copy; null or empty leaves the tab with no rows. The
     * change shows on the next selectTab.
     */
    public void setADatas(List<RankItem> items) {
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
    public void setBDatas(List<RankItem> items) {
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
     * Every call, even for the tab already shown, drops the old rows and inflates new ones, so the
     * work grows with the list length. Any index other than 0 reads tab B's list with neither tab
     * marked. The listener is told after the rows are in place.
     */
    public void selectTab(int index) {
        currentTab = index;
        contentLayout.removeAllViews();
        tabAView.setSelected(index == 0);
        tabBView.setSelected(index == 1);
        List<RankItem> items = index == 0 ? aItems : bItems;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                View view = createItemView(items.get(i), i);
                contentLayout.addView(view);
            }
        } else {
            View view = View.inflate(getContext(), R.layout.view_dtdkt_empty_data, null);
            contentLayout.addView(view);
        }
        if (switchTabListener != null) {
            switchTabListener.onTabSelected(index);
        }
    }

    /**
     * Picks one of two row layouts by type: 0 shows a rank computed from the position plus study
     * hours and score, and any other type shows the item's own rank string and study hours only.
     * Positions 0, 1 and 2 show gold, silver and bronze icons in place of the rank text. For
     * example, type 0 at position 4 shows "5", while type 1 at position 4 shows item.rank as
     * given. Rows are inflated with no parent, so the container supplies their layout params.
     */
    private View createItemView(RankItem item, int index) {
        View view;
        if (item.type == 0) {
            view = View.inflate(getContext(), R.layout.view_dtdkt_item_text_top_part_one, null);
            TextView  rankText   = (TextView) view.findViewById(R.id.tv_rank);
            ImageView rankIcon   = (ImageView) view.findViewById(R.id.iv_rank);
            TextView  titleText  = (TextView) view.findViewById(R.id.tv_title);
            TextView  contentTex1 = (TextView) view.findViewById(R.id.tv_content);
            TextView  contentTex2 = (TextView) view.findViewById(R.id.tv_content_2);

            if (index == 0) {
                rankText.setVisibility(View.GONE);
                rankIcon.setVisibility(View.VISIBLE);
                rankIcon.setImageResource(R.drawable.icon_dtdkt_gold);
            } else if (index == 1){
                rankText.setVisibility(View.GONE);
                rankIcon.setVisibility(View.VISIBLE);
                rankIcon.setImageResource(R.drawable.icon_dtdkt_silver);
            } else if (index == 2){
                rankText.setVisibility(View.GONE);
                rankIcon.setVisibility(View.VISIBLE);
                rankIcon.setImageResource(R.drawable.icon_dtdkt_bronze);
            }else {
                rankText.setVisibility(View.VISIBLE);
                rankIcon.setVisibility(View.GONE);
            }

            // The rank text is set even when a medal icon hides it; concatenation turns a null
            // field into the text "null", so a null score shows as "null分".
            rankText.setText("" + (index + 1));
            titleText.setText("" + item.name);
            contentTex1.setText(""+item.studyHours+"学时");
            contentTex2.setText(""+item.score+"分");
        } else {
            view = View.inflate(getContext(), R.layout.view_dtdkt_item_text_top_part_two, null);
            TextView  rankText  = (TextView) view.findViewById(R.id.tv_rank);
            ImageView rankIcon  = (ImageView) view.findViewById(R.id.iv_rank);
            TextView  titleText = (TextView) view.findViewById(R.id.tv_title);
            TextView  contentTex = (TextView) view.findViewById(R.id.tv_content);

            if (index == 0) {
                rankText.setVisibility(View.GONE);
                rankIcon.setVisibility(View.VISIBLE);
                rankIcon.setImageResource(R.drawable.icon_dtdkt_gold);
            } else if (index == 1){
                rankText.setVisibility(View.GONE);
                rankIcon.setVisibility(View.VISIBLE);
                rankIcon.setImageResource(R.drawable.icon_dtdkt_silver);
            } else if (index == 2){
                rankText.setVisibility(View.GONE);
                rankIcon.setVisibility(View.VISIBLE);
                rankIcon.setImageResource(R.drawable.icon_dtdkt_bronze);
            }else {
                rankText.setVisibility(View.VISIBLE);
                rankIcon.setVisibility(View.GONE);
            }
            rankText.setText("" + item.rank);
            titleText.setText("" + item.name);
            contentTex.setText(""+item.studyHours+"学时");
        }

        // The tag and listener let onClick send this row's clicks to the item listener along with
        // its RankItem.
        view.setTag(item);
        view.setOnClickListener(this);
        return view;
    }

    public interface OnItemClickListener {
        public void onItemClick(int tab, RankItem item);
    }

    public interface OnViewMoreClickListener {
        public void onViewMoreClick(int tab);
    }
    public interface OnSwitchTabListener {
        void onTabSelected(int tab);
    }
    /**
     * Every field but type is a string shown as is; rank is read only for rows whose type is not
     * 0, and score only for type 0.
     */
    public static class RankItem {
        public int    type;
        public String name;
        public String rank;
        public String studyHours;
        public String score;
    }
}
