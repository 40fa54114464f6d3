/*
 * Shows a two-tab header above a content area that lists rows built from one of two stored
 * ListItem lists: kejianDatas for tab 0 and xueshiDatas for tab 1. The setters only copy data into
 * those lists. The rows are rebuilt only by selectTab, which a tab click or the caller must run
 * after the data changes. One onClick serves the two tabs, the more view and every row, telling
 * them apart by identity and passing the current tab index to the registered listeners.
 */
package com.pelvolin.lighthouse10.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 有两页的
 */

public class TextTopPartLayout extends LinearLayout implements View.OnClickListener {
    private TextView kejianTab;
    private TextView xueshiTab;
    private LinearLayout contentLayout;
    /**
     * These are owned copies filled by the setters and never null, so selectTab can read them
     * without a null check.
     */
    private List<ListItem> kejianDatas = new ArrayList<>();
    private List<ListItem> xueshiDatas = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnSwitchTabListener switchTabListener;
    private OnViewMoreClickListener viewMoreClickListener;
    private int currentTab;
    private TextView moreView;

    public TextTopPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_texttoppart, this);

        this.kejianTab = (TextView) findViewById(R.id.tv_kejian);
        this.xueshiTab = (TextView) findViewById(R.id.tv_xueshi);
        this.moreView = (TextView) findViewById(R.id.tv_more);
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        this.kejianTab.setOnClickListener(this);
        this.xueshiTab.setOnClickListener(this);
        this.moreView.setOnClickListener(this);
        // Only the selected look is set here; the content area stays empty until selectTab runs.
        this.kejianTab.setSelected(true);
    }

    private View createItemView(ListItem item) {
        View view;
        // Type 0 gives a one-line row with the title; any other type uses the two-line layout,
        // with the subtitle in tv_content and the title in tv_content_1.
        if (item.type == 0) {
            view = View.inflate(getContext(), R.layout.view_apps_item_texttoppart, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_content);
            tv_title.setText(String.format("%s", item.title == null ? "" : item.title));
        } else {
            view = View.inflate(getContext(), R.layout.view_apps_item_texttoppart_two, null);
            TextView tv_second = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_subtitle = (TextView) view.findViewById(R.id.tv_content_1);
            tv_second.setText(String.format("%s", item.subtitle == null ? "" : item.subtitle));
            tv_subtitle.setText(item.title);
        }
        // The tag lets onClick recover the row's item, and the row shares this view's click
        // listener.
        view.setTag(item);
        view.setOnClickListener(this);
        return view;
    }

    public void selectTab(int index) {
        this.currentTab = index;
        // Old rows are dropped first, so repeated calls with the same index never duplicate rows.
        this.contentLayout.removeAllViews();
        // Any index other than 0 shows the second list; an index such as 2 deselects both tabs yet
        // still lists xueshiDatas.
        this.kejianTab.setSelected(index == 0);
        this.xueshiTab.setSelected(index == 1);
        List<ListItem> list = (index == 0) ? kejianDatas : xueshiDatas;
        if (list != null && list.size() > 0) {
            for (ListItem data : list) {
                this.contentLayout.addView(createItemView(data));
            }
        }
        // This fires on every call, including a repeated click on the tab that is already
        // selected.
        if (switchTabListener != null) {
            switchTabListener.onSwitchTab(index);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == moreView) {
            if (viewMoreClickListener != null) {
                viewMoreClickListener.onViewMoreClick(currentTab);
            }
        } else if (v == kejianTab) {
            selectTab(0);
        } else if (v == xueshiTab) {
            selectTab(1);
        } else {
            // Every row view built by createItemView lands here, and its tag holds its ListItem.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(currentTab, (ListItem) v.getTag());
            }
        }

    }

    /**
     * The caller's list is copied, so later changes to it don't reach this view; null or empty
     * leaves the list cleared.
     */
    public void setKejianDatas(List<ListItem> datas) {
        this.kejianDatas.clear();
        if (datas != null && datas.size() > 0) {
            this.kejianDatas.addAll(datas);
        }
    }

    public void setXueshiDatas(List<ListItem> datas) {
        this.xueshiDatas.clear();
        if (datas != null && datas.size() > 0) {
            this.xueshiDatas.addAll(datas);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnSwitchTabListener(OnSwitchTabListener switchTabListener) {
        this.switchTabListener = switchTabListener;
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener viewMoreClickListener) {
        this.viewMoreClickListener = viewMoreClickListener;
    }

    public void setKejianText(String text) {
        this.kejianTab.setText(text);
    }

    public void setXueshiText(String text) {
        this.xueshiTab.setText(text);
    }

    public void setXueshiVisibility(int visibility) {
        this.xueshiTab.setVisibility(visibility);
    }

    public static class ListItem {
        public String title;
        public String subtitle;
        public int type;
    }

    public static interface OnItemClickListener {
        void onItemClick(int curTab, ListItem item);
    }

    public static interface OnSwitchTabListener {
        void onSwitchTab(int curTab);
    }

    public static interface OnViewMoreClickListener {
        void onViewMoreClick(int curTab);
    }
}
