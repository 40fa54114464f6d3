/*
 * A widget with two tabs that shows a list of text rows. It inflates two tab labels, a "more"
 * label and a row container, then keeps one item list per tab. The data setters only copy items
 * into those lists. Nothing reaches the screen until selectTab rebuilds the container from the
 * chosen list. Every click goes to the single onClick, which dispatches by the view tapped: a tab
 * label calls selectTab, the "more" label reports currentTab, and a row reports currentTab and the
 * TextItem stored in its tag.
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

public class FXBYTextTopPartLayout extends LinearLayout implements View.OnClickListener {
    private TextView kejianView,xueshiView,moreView;
    private LinearLayout itemContainer;
    private List<TextItem> kejianItems = new ArrayList<>();
    private List<TextItem> xueshiItems = new ArrayList<>();
    private OnViewMoreClickListener viewMoreListener;
    private OnTextItemClickListener itemClickListener;
    private OnSwitchTabListener switchTabListener;
    /**
     * Index last passed to selectTab, or 0 before any call. The "more" and row listeners receive
     * it unchanged.
     */
    private int currentTab;
    private View lineView;

    public FXBYTextTopPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_texttoppart, this);
        kejianView = (TextView) findViewById(R.id.tv_kejian);
        xueshiView = (TextView) findViewById(R.id.tv_xueshi);
        moreView = (TextView) findViewById(R.id.tv_more);

        itemContainer = (LinearLayout) findViewById(R.id.ll_content);

        lineView = findViewById(R.id.line);

        kejianView.setOnClickListener(this);
        xueshiView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        // Marks the first tab as selected to match currentTab's default of 0. The container stays
        // empty until selectTab runs.
        kejianView.setSelected(true);
    }

    public void setLineVisibility(int visibility) {
        if (lineView != null) {
            lineView.setVisibility(visibility);
        }
    }

    /**
     * Rebuilds the container from scratch, so calling it again with the same index refreshes the
     * rows after new data is set. Index 0 picks the first list and any other index picks the
     * second. Only 0 or 1 highlights a label. The switch listener fires on every call, even when
     * the tab does not change.
     */
    public void selectTab(int index) {
        currentTab = index;
        itemContainer.removeAllViews();
        kejianView.setSelected(index == 0);
        xueshiView.setSelected(index == 1);
        List<TextItem> list = index == 0 ? kejianItems : xueshiItems;
        if (list != null && list.size() > 0) {
            for (TextItem info : list) {
                itemContainer.addView(createItemView(info));
            }
        }
        if (switchTabListener != null) {
            switchTabListener.onSwitchTab(index);
        }
    }

    /**
     * Type 0 inflates a one-text row showing the title. Any other type inflates a two-text row,
     * with the subtitle in tv_content and the title in tv_content_1. A null title or subtitle
     * becomes "", except the title in the two-text row, which is passed as it is.
     */
    private View createItemView(TextItem item) {
        View textView;
        if (item.type == 0) {
            textView = View.inflate(getContext(), R.layout.view_fxby_item_texttoppart, null);
            TextView tv=(TextView) textView.findViewById(R.id.tv_content);
            tv.setText(String.format("%s", item.title==null?"":item.title));
        } else {
            textView = View.inflate(getContext(), R.layout.view_apps_item_texttoppart_two, null);
            ((TextView)textView.findViewById(R.id.tv_content)).setText(String.format("%s", item.subtitle==null?"":item.subtitle));
            ((TextView)textView.findViewById(R.id.tv_content_1)).setText(item.title);
        }
        // The tag is how onClick gets the item back. Registering this as the listener sends row
        // clicks to onClick's final else branch.
        textView.setTag(item);
        textView.setOnClickListener(this);
        return textView;
    }

    //课件
    public void setKejianDatas(List<TextItem> list) {
        // Copies the items, so later changes to the caller's list do not affect this one. A null
        // or empty list just clears it. The shown rows are not refreshed; call selectTab
        // afterwards.
        kejianItems.clear();
        if (list != null && list.size() > 0) {
            kejianItems.addAll(list);
        }
    }

    //学时
    public void setXueshiDatas(List<TextItem> list) {
        // Same as setKejianDatas, but for the second tab's list.
        xueshiItems.clear();
        if (list != null && list.size() > 0) {
            xueshiItems.addAll(list);
        }
    }

    public void setKejianText(String textString) {
        kejianView.setText(textString);
    }

    public void setXueshiText(String textString) {
        xueshiView.setText(textString);
    }

    public void setXueshiVisibility(int visibility) {
        xueshiView.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (v == moreView) {
            if (viewMoreListener != null) viewMoreListener.onViewMoreClick(currentTab);
        } else if (v == kejianView) {
            selectTab(0);
        } else if (v == xueshiView) {
            selectTab(1);
        } else {
            if (itemClickListener != null) {
                // The cast works because createItemView stores a TextItem as every row's tag.
                TextItem item = (TextItem) v.getTag();
                itemClickListener.onTextItemClick(currentTab, item);
            }
        }
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener viewMoreListener) {
        this.viewMoreListener = viewMoreListener;
    }

    public void setOnItemClickListener(OnTextItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnSwitchTabListener(OnSwitchTabListener switchTabListener) {
        this.switchTabListener = switchTabListener;
    }

    public interface OnViewMoreClickListener {
        void onViewMoreClick(int currentTab);
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(int currentTab);
    }

    public interface OnTextItemClickListener {
        void onTextItemClick(int currentTab, TextItem kejian);
    }

    public static class TextItem {
        public int type;
        public String title;
        public String subtitle;
        public Object data;
    }
}
