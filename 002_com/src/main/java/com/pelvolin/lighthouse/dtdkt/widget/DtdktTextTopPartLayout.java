/*
 * Two-tab ranking panel. It holds two lists of entries, and switchPage rebuilds the content column
 * from the list for the chosen tab, drawing medal icons on the top three rows. The data setters
 * only copy entries into the held lists, so switchPage must be called afterwards for rows to
 * appear; tab A starts selected but the column stays empty until then. A single onClick routes
 * taps on the tabs, the more button and each built row either to tab switching or to the
 * registered callbacks, which receive the current page index.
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

public class DtdktTextTopPartLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Index of the page last passed to switchPage; handed to the more and item callbacks so they
     * know which list was showing.
     */
    private int          curPage  = 0;
    /**
     * Owned lists for tab A and tab B; the setters clear and refill them rather than keep the
     * caller's list, so later changes to the caller's list do not show up here.
     */
    private List<TextTopPartEntity>  listA    = new ArrayList<>();
    private List<TextTopPartEntity>  listB    = new ArrayList<>();
    private TextView     tvA;
    private TextView     tvB;
    private TextView     tvMore;
    private LinearLayout llContent;

    public DtdktTextTopPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DtdktTextTopPartLayout(Context context) {
        this(context, null);
    }

    private void init() {

        LayoutInflater.from(this.getContext()).inflate(R.layout.view_dtdkt_text_top_part, this);

        tvA = (TextView) findViewById(R.id.tv_a);
        tvB = (TextView) findViewById(R.id.tv_b);
        tvMore = (TextView) findViewById(R.id.tv_more);

        llContent = (LinearLayout) findViewById(R.id.ll_content);

        tvA.setOnClickListener(this);
        tvB.setOnClickListener(this);
        tvMore.setOnClickListener(this);

        // Only marks tab A as selected; no rows are built here.
        tvA.setSelected(true);
    }

    public void setAText(String a) {
        tvA.setText(a);
    }

    public void setBText(String b) {
        tvB.setText(b);
    }

    public void setBVisibility(int visibility) {
        tvB.setVisibility(visibility);
    }

    /**
     * 切换界面
     *
     * @param page
     */
    public void switchPage(int page) {

        // Any page other than 0 reads list B, but only 1 also marks tab B selected, so a page of 2
        // shows list B with neither tab highlighted. Old rows are removed first so repeated calls
        // do not stack rows, and an empty list gets a single empty-data view. Row indexes restart
        // at 0 on each rebuild, which drives the medal choice.
        curPage = page;

        llContent.removeAllViews();

        tvA.setSelected(page == 0);
        tvB.setSelected(page == 1);

        List<TextTopPartEntity> list = page == 0 ? listA : listB;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                llContent.addView(createItem(list.get(i), i));
            }
        } else {

            View emptyItem = View.inflate(getContext(), R.layout.view_dtdkt_empty_data, null);
            llContent.addView(emptyItem);
        }

        if (onSwitchTabListener != null) {
            onSwitchTabListener.onSwitchTab(page);
        }
    }

    /**
     * 设置第一个列表数据
     */
    public void setADatas(List<TextTopPartEntity> ll) {
        // A null or empty argument leaves list A empty, which switchPage then shows as the
        // empty-data view.
        listA.clear();
        if (ll != null && ll.size() > 0) {
            listA.addAll(ll);
        }
    }

    /**
     * 设置第二个列表数据
     */
    public void setBDatas(List<TextTopPartEntity> ll) {
        // Same clear-then-copy rule as setADatas, applied to list B.
        listB.clear();
        if (ll != null && ll.size() > 0) {
            listB.addAll(ll);
        }
    }

    /**
     * title 标题， content 内容，type 类型
     */
    private View createItem(TextTopPartEntity entity, int index) {

        // Type 0 uses the first row layout with two value fields, and any other type uses the
        // second layout with one. In both, rows 0, 1 and 2 hide the rank text and show gold,
        // silver and bronze icons; later rows show the rank text instead.
        View v;

        if (entity.type == 0) {
            v = View.inflate(getContext(), R.layout.view_dtdkt_item_text_top_part_one, null);

            TextView tv_rank = (TextView) v.findViewById(R.id.tv_rank);
            ImageView iv_rank = (ImageView) v.findViewById(R.id.iv_rank);

            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
            TextView tvContent2 = (TextView) v.findViewById(R.id.tv_content_2);

            if (index == 0) {
                tv_rank.setVisibility(GONE);
                iv_rank.setVisibility(VISIBLE);
                iv_rank.setImageResource(R.drawable.icon_dtdkt_gold);
            } else if (index == 1) {
                tv_rank.setVisibility(GONE);
                iv_rank.setVisibility(VISIBLE);
                iv_rank.setImageResource(R.drawable.icon_dtdkt_silver);
            } else if (index == 2) {
                tv_rank.setVisibility(GONE);
                iv_rank.setVisibility(VISIBLE);
                iv_rank.setImageResource(R.drawable.icon_dtdkt_bronze);
            } else {
                tv_rank.setVisibility(VISIBLE);
                iv_rank.setVisibility(GONE);
            }

            // The rank is the position plus one, so index 3 shows 4; string concatenation turns a
            // null title or value into the text null.
            tv_rank.setText(index + 1 + "");
            tvTitle.setText(entity.title + "");
            tvContent.setText(entity.content + "学时");
            tvContent2.setText(entity.content2 + "分");

        } else {
            v = View.inflate(getContext(), R.layout.view_dtdkt_item_text_top_part_two, null);

            TextView tv_rank = (TextView) v.findViewById(R.id.tv_rank);
            ImageView iv_rank = (ImageView) v.findViewById(R.id.iv_rank);

            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) v.findViewById(R.id.tv_content);

            if (index == 0) {
                tv_rank.setVisibility(GONE);
                iv_rank.setVisibility(VISIBLE);
                iv_rank.setImageResource(R.drawable.icon_dtdkt_gold);
            } else if (index == 1) {
                tv_rank.setVisibility(GONE);
                iv_rank.setVisibility(VISIBLE);
                iv_rank.setImageResource(R.drawable.icon_dtdkt_silver);
            } else if (index == 2) {
                tv_rank.setVisibility(GONE);
                iv_rank.setVisibility(VISIBLE);
                iv_rank.setImageResource(R.drawable.icon_dtdkt_bronze);
            } else {
                tv_rank.setVisibility(VISIBLE);
                iv_rank.setVisibility(GONE);
            }

            // This layout shows the entity id as the rank rather than the row position.
            tv_rank.setText(entity.id + "");
            tvTitle.setText(entity.title + "");
            tvContent.setText(entity.content + "学时");
        }

        // The tag lets onClick hand the tapped row's entity to the item callback.
        v.setTag(entity);
        v.setOnClickListener(this);
        return v;
    }

    private View createTopicItem(int page) {
        View v;
        if (page == 0) {
            v = View.inflate(getContext(), R.layout.view_dtdkt_item_topic_text_one, null);
        } else {
            v = View.inflate(getContext(), R.layout.view_dtdkt_item_topic_text_two, null);
        }
        return v;
    }

    private OnViewMoreClickListener onClickListener;

    public void setOnViewMoreClickListener(OnViewMoreClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnViewMoreClickListener {
        void onClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextTopPartEntity entity);
    }

    private OnSwitchTabListener onSwitchTabListener;

    public void setOnSwitchTabListener(OnSwitchTabListener onSwitchTabListener) {
        this.onSwitchTabListener = onSwitchTabListener;
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(int position);
    }

    @Override
    public void onClick(View v) {
        // Identity checks pick the source: the more button, a tab, or otherwise a row built by
        // createItem, whose tag holds its entity.
        if (v == tvMore) {
            if (onClickListener != null) {
                onClickListener.onClick(curPage);
            }
        } else if (v == tvA) {
            switchPage(0);
        } else if (v == tvB) {
            switchPage(1);
        } else {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(curPage, (TextTopPartEntity) v.getTag());
            }
        }
    }

    /**
     * title 标题， content 内容， content2 内容 2， type 类型
     */
    public static class TextTopPartEntity {

        /**
         * type picks the row layout in createItem: 0 gives the two-value layout and anything else
         * the one-value layout. id is shown as the rank only in the one-value layout, and content2
         * only in the two-value layout.
         */
        public String  title;
        public String  content;
        public String  content2;
        public String  id;
        public int     type;

    }
}
