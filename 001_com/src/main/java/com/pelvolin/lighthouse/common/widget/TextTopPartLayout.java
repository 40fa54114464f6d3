/*
 * Shows two switchable tabs of text rows plus a "more" link. Row data for each tab is stored by
 * setKejianDatas and setXueshiDatas but only turned into views when selectTab runs. selectTab
 * clears the container, rebuilds the rows for the chosen list, marks the chosen tab label as
 * selected and notifies the switch listener. The rows and links all report to this view's onClick,
 * which passes the current tab index to the "more" and item listeners.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;

import java.util.ArrayList;
import java.util.List;

public class TextTopPartLayout extends LinearLayout implements View.OnClickListener {
    private TextView kejianText;
    private TextView xueshiText;
    private TextView moreText;
    private OnViewMoreClickListener viewMoreClickListener;
    private OnItemClickListener itemClickListener;
    private OnSwitchTabListener switchTabListener;
    /**
     * 0 for the kejian tab and 1 for the xueshi tab. It is set only by selectTab and is passed to
     * the "more" and item listeners.
     */
    private int currentTab;
    private List<ListItem> kejianItems = new ArrayList<>();
    private List<ListItem> xueshiItems = new ArrayList<>();
    private LinearLayout contentLayout;

    public TextTopPartLayout(Context context) {
        this(context, null);
    }

    public TextTopPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_apps_texttoppart, this);
        kejianText = (TextView) findViewById(R.id.tv_kejian);
        xueshiText = (TextView) findViewById(R.id.tv_xueshi);
        moreText = (TextView) findViewById(R.id.tv_more);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        kejianText.setOnClickListener(this);
        xueshiText.setOnClickListener(this);
        moreText.setOnClickListener(this);

        // This only marks the first label as selected: no rows are shown, and currentTab stays 0
        // until selectTab is called.
        kejianText.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        if (view == moreText) {
            if (viewMoreClickListener != null)
                viewMoreClickListener.onViewMoreClick(currentTab);

        } else if (view == kejianText) {
            selectTab(0);
        } else if (view == xueshiText) {
            selectTab(1);
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(currentTab, (ListItem) view.getTag());
            }
        }
    }

    public void setKejianDatas(List<ListItem> items) {
        // The stored list is a copy of the given items, and null or empty input leaves it empty.
        // The rows on screen only change on the next selectTab call.
        kejianItems.clear();
        if (items != null && items.size() > 0) {
            kejianItems.addAll(items);
        }
    }

    public void setKejianText(String kejianText) {
        this.kejianText.setText(kejianText);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnSwitchTabListener(OnSwitchTabListener switchTabListener) {
        this.switchTabListener = switchTabListener;
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener listener) {
        this.viewMoreClickListener = listener;
    }

    public void setXueshiDatas(List<ListItem> items) {
        xueshiItems.clear();
        if (items != null && items.size() > 0) {
            xueshiItems.addAll(items);
        }
    }

    public void setXueshiText(String xueshiText) {
        this.xueshiText.setText(xueshiText);
    }

    public void setXueshiVisibility(int visibility) {
        xueshiText.setVisibility(visibility);
    }


    public void selectTab(int tab) {
        this.currentTab = tab;
        contentLayout.removeAllViews();
        kejianText.setSelected(tab == 0);
        xueshiText.setSelected(tab == 1);
        // Any tab value other than 0 picks the xueshi list, though then neither label is marked
        // selected.
        List<ListItem> items = tab == 0 ? kejianItems : xueshiItems;
        if (items != null && items.size() > 0) {
            for (ListItem item : items) {
                contentLayout.addView(createItemView(item));
            }
        }
        // The listener is called on every selectTab call, including one for the tab already shown.
        if (switchTabListener != null) {
            switchTabListener.onSwitchTab(tab);
        }
    }

    private View createItemView(ListItem item) {
        View itemView;
        // Type 0 uses the one-line row layout with text. Any other type uses the two-line layout,
        // with subText in tv_content and text in tv_content_1.
        if (item.type == 0) {
            itemView = View.inflate(getContext(), R.layout.view_apps_item_texttoppart, null);
            TextView text = (TextView) itemView.findViewById(R.id.tv_content);
            // A null text is shown as an empty string; the %s format returns the string unchanged.
            text.setText(String.format("%s", item.text != null ? item.text : ""));
        } else {
            itemView = View.inflate(getContext(), R.layout.view_apps_item_texttoppart_two, null);
            TextView text = (TextView) itemView.findViewById(R.id.tv_content);
            TextView text1= (TextView) itemView.findViewById(R.id.tv_content_1);
            text.setText(String.format("%s", item.subText != null ? item.subText : ""));
            text1.setText(item.text);
        }
        // The tag carries the ListItem back to onClick, which hands it to the item listener.
        itemView.setTag(item);
        itemView.setOnClickListener(this);
        return itemView;
    }

    public static class ListItem {
        public int type;
        public String text;
        public String subText;
    }

    public interface OnItemClickListener {
        void onItemClick(int tabIndex, ListItem listItem);
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(int tab);
    }

    public interface OnViewMoreClickListener {
        void onViewMoreClick(int tabIndex);
    }
}
