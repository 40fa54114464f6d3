/*
 * A two-tab text list in which the kejian and xueshi tabs each keep their own list of TextItem.
 * Setting the data only fills those lists, and selectTab must be called to rebuild the rows on
 * screen. The layout itself is the click listener for both tabs, the more link and every row, and
 * onClick tells them apart by view identity. Each row carries its TextItem as a tag, and the
 * current tab index goes along with every listener callback.
 */
package com.pelvolin.lighthouse.amodule.apps.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.common.entity.TextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表部分显示的布局
 */
public class TextTopPartLayout extends LinearLayout implements View.OnClickListener {

    private OnItemClickListener     itemClickListener;
    private OnViewMoreClickListener viewMoreListener;
    private OnSwitchTabListener     switchTabListener;
    private LinearLayout            contentLayout;
    private TextView                viewMoreView;
    private TextView                kejianTab;
    private TextView                xueshiTab;

    /**
     * 0 means kejian; selectTab treats any other value as xueshi. It starts at 0 to match the
     * kejian tab being marked selected in initView.
     */
    private int currentTab;

    private List<TextItem> kejianItems = new ArrayList<>();
    private List<TextItem> xueshiItems = new ArrayList<>();

    public TextTopPartLayout(Context context) {
        this(context, null);
    }

    public TextTopPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    private View createItemView(TextItem textItem) {
        View view;
        // Type 0 shows only the content after a bullet prefix; any other type uses the two-line
        // layout, with the bulleted title above the content.
        if (textItem.type == 0) {
            view = View.inflate(getContext(), R.layout.view_apps_item_texttoppart, null);
            TextView contentTitleView = (TextView) view.findViewById(R.id.tv_content);
            contentTitleView.setText("·" + " " + textItem.content);
        } else {
            view = View.inflate(getContext(), R.layout.view_apps_item_texttoppart_two, null);
            TextView contentTitleView_1 = (TextView) view.findViewById(R.id.tv_content);
            TextView contentTitleView_2 = (TextView) view.findViewById(R.id.tv_content_1);
            contentTitleView_1.setText("·" + " " + textItem.title);
            contentTitleView_2.setText(textItem.content);
        }
        // The tag carries the item back to onClick, which casts it for the item listener.
        view.setTag(textItem);
        view.setOnClickListener(this);
        return view;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_texttoppart, this);
        kejianTab = (TextView) findViewById(R.id.tv_kejian);
        xueshiTab = (TextView) findViewById(R.id.tv_xueshi);
        viewMoreView = (TextView) findViewById(R.id.tv_more);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        kejianTab.setOnClickListener(this);
        xueshiTab.setOnClickListener(this);
        viewMoreView.setOnClickListener(this);
        // Only the tab's look is set here; no rows exist until selectTab runs.
        kejianTab.setSelected(true);
    }

    private void setKejianText(String text) {
        kejianTab.setText(text);
    }

    private void setXueshiText(String text) {
        xueshiTab.setText(text);
    }

    /**
     * Every call clears and re-inflates all rows, even for the tab already shown, and fires the
     * switch listener for calls from code as well as taps. For example, selectTab(1) with three
     * xueshi items leaves three rows and marks only the xueshi tab selected.
     */
    public void selectTab(int Tab) {
        this.currentTab = Tab;
        contentLayout.removeAllViews();

        kejianTab.setSelected(Tab == 0);
        xueshiTab.setSelected(Tab == 1);

        List<TextItem> items;
        if (Tab == 0) {
            items = kejianItems;
        } else {
            items = xueshiItems;
        }

        if (items != null && items.size() > 0) {
            for (TextItem textItem : items) {
                contentLayout.addView(createItemView(textItem));
            }
        }

        if (switchTabListener != null) {
            switchTabListener.onSwitchTab(Tab);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == viewMoreView) {
            if (viewMoreListener != null) {
                viewMoreListener.onViewMoreClick(currentTab);
            }
        } else if (v == kejianTab) {
            selectTab(0);
        } else if (v == xueshiTab) {
            selectTab(1);
        } else {
            // Any other view here is a row from createItemView, since only those rows and the
            // three fixed views get this listener.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(currentTab, (TextItem) v.getTag());
            }
        }
    }

    /**
     * The items are copied into the layout's own list, so later changes to the caller's list are
     * not seen here; null or empty data just clears it. Nothing on screen changes until selectTab
     * is called.
     */
    public void setKejianDatas(List<TextItem> datas) {
        kejianItems.clear();
        if (datas != null && datas.size() > 0) {
            kejianItems.addAll(datas);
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
     * Works like setKejianDatas, for the xueshi list.
     */
    public void setXueshiDatas(List<TextItem> datas) {
        xueshiItems.clear();
        if (datas != null && datas.size() > 0) {
            xueshiItems.addAll(datas);
        }
    }

    public interface OnSwitchTabListener {
        public void onSwitchTab(int tab);
    }

    public interface OnViewMoreClickListener {
        public void onViewMoreClick(int tab);
    }

    public interface OnItemClickListener {
        public void onItemClick(int tab, TextItem textItem);
    }
}
