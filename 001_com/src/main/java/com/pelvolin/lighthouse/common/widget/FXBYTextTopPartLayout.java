/*
 * Two-tab text list: tab 0 shows kejianList and tab 1 shows xueshiList, with rows built only when
 * selectTab runs. setKejianDatas and setXueshiDatas store data without touching the screen, so the
 * rows appear only after a later selectTab. Every click lands in onClick, which maps the two
 * headers to selectTab, the more link to ViewMoreListener and any row to ItemClickListener, each
 * given currentTabPosition.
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

public class FXBYTextTopPartLayout extends LinearLayout implements View.OnClickListener{
    private LinearLayout contentLayout;
    private TextView kejianView;
    private TextView xueshiView;

    private TextView viewMoreView;

    /**
     * Starts at 0, matching the first header being marked selected in initView.
     */
    private int currentTabPosition;

    private ViewMoreListener viewMoreListener;

    private ItemClickListener itemClickListener;

    private SwitchTabListener switchTabListener;

    private List<TextTopItem> kejianList = new ArrayList<>();
    private List<TextTopItem> xueshiList = new ArrayList<>();

    public static class TextTopItem{
        public String title;
        public String subtitle;
        public Object tag;
        public int type; // 0:一段文字 1:两段文字
    }

    public interface SwitchTabListener {
        void onTabSwitched(int currentTabPosition);
    }
    public interface ViewMoreListener {
        void onViewMoreClick(int currentTabPosition);
    }

    public interface ItemClickListener {
        void onItemClick(int currentTabPosition, TextTopItem item);
    }

    public FXBYTextTopPartLayout(Context context) {
        this(context,null);
    }

    public FXBYTextTopPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_texttoppart, this);
        kejianView = (TextView) findViewById(R.id.tv_kejian);
        xueshiView = (TextView) findViewById(R.id.tv_xueshi);
        viewMoreView = (TextView) findViewById(R.id.tv_more);

        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        kejianView.setOnClickListener(this);
        xueshiView.setOnClickListener(this);
        viewMoreView.setOnClickListener(this);

        // Only the header is marked; the content stays empty until selectTab is called.
        kejianView.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Besides the three header views, only rows made by createItemView use this listener, so
        // the last branch can cast their TextTopItem tag.
        if (v == viewMoreView) {
            if (viewMoreListener != null) {
                viewMoreListener.onViewMoreClick(currentTabPosition);
            }
        } else if (v == kejianView) {
                selectTab(0);
        } else if (v == xueshiView) {
            selectTab(1);
        } else if (itemClickListener != null) {
            itemClickListener.onItemClick(currentTabPosition, (TextTopItem) v.getTag());
        }
    }

    public void setOnViewMoreClickListener(ViewMoreListener viewMoreClickListener) {
        viewMoreListener = viewMoreClickListener;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setOnSwitchTabListener(SwitchTabListener switchTabListener) {
        this.switchTabListener = switchTabListener;
    }
    /**
     * The old list is cleared first, so null or empty input leaves this tab with no data; rows
     * already shown stay until the next selectTab.
     */
    public void setKejianDatas(List<TextTopItem> datas){
        kejianList.clear();

        if(datas==null||datas.size()<=0)
            return;

        kejianList.addAll(datas);
    }

    public void setKejianText(String text){
        kejianView.setText(text);
    }

    public void setXueshiText(String text){
        xueshiView.setText(text);
    }

    public void setXueshiVisibility(int visibility){
        xueshiView.setVisibility(visibility);
    }

    /**
     * Same rule as setKejianDatas, for the second tab.
     */
    public void setXueshiDatas(List<TextTopItem> datas){
        xueshiList.clear();

        if(datas==null||datas.size()<=0)
            return;

        xueshiList.addAll(datas);
    }

    /**
     * Any index other than 0 shows xueshiList, but the second header is marked only for 1, so
     * selectTab(2) shows those rows with neither header selected. Rows are rebuilt and the
     * listener called even when the index is already current.
     */
    public void selectTab(int index) {
        currentTabPosition = index;

        contentLayout.removeAllViews();
        if (index == 0) {
            kejianView.setSelected(true);
            xueshiView.setSelected(false);
            if (kejianList != null && kejianList.size() > 0) {
                for (TextTopItem item : kejianList) {
                    contentLayout.addView(createItemView(item));
                }
            }
        } else {
            kejianView.setSelected(false);
            xueshiView.setSelected(index == 1);
            if (xueshiList != null && xueshiList.size() > 0) {
                for (TextTopItem item : xueshiList) {
                    contentLayout.addView(createItemView(item));
                }
            }
        }

        if (switchTabListener != null) {
            switchTabListener.onTabSwitched(index);
        }
    }

    /**
     * Type 0 uses the one-line layout with the title, null becoming empty; any other type uses the
     * two-line layout with subtitle in tv_content and title in tv_content_1.
     */
    private View createItemView(TextTopItem item) {
        View contentView ;
        if(item.type == 0){
            contentView = View.inflate(getContext(), R.layout.view_fxby_item_texttoppart, null);
            TextView tv_content = contentView.findViewById(R.id.tv_content);
            tv_content.setText(String.format("%s", item.title == null ? "" : item.title));
        }else {
            contentView = View.inflate(getContext(), R.layout.view_apps_item_texttoppart_two, null);
            TextView tv_content = contentView.findViewById(R.id.tv_content);
            TextView tv_content_1 = contentView.findViewById(R.id.tv_content_1);
            tv_content.setText(String.format("%s", item.subtitle == null ? "" : item.subtitle));
            tv_content_1.setText(item.title);
        }
        // This tag is the item onClick casts and passes to ItemClickListener.
        contentView.setTag(item);
        contentView.setOnClickListener(this);

        return contentView;
    }
}
