/*
 * A two-tab ranking panel with tabs A and B, a "more" label and a content container built from one
 * inflated layout. It keeps one entity list per tab, and switchPage clears the container and
 * rebuilds it from the chosen list, or shows an empty-data view when that list is empty. The data
 * setters only fill the lists, so callers must call switchPage after setADatas or setBDatas to
 * redraw. A single onClick handler tells the tabs, the "more" label and the item rows apart by
 * view identity, and reports the current tab index to the listeners.
 */
package com.pelvolin.lighthouse.lorlevex.widget;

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

    private TextView tvA, tvB, tvMore;
    private LinearLayout llContent;
    /**
     * Both lists are created here, never reassigned, and filled by copying, so later changes to
     * the caller's list do not reach them.
     */
    private List<TextTopPartEntity> listA = new ArrayList<>(), listB = new ArrayList<>();

    /**
     * Stores whatever switchPage receives; any value other than 0 shows list B with neither tab
     * marked selected. It starts at 0.
     */
    private int curPage;//0:A,1:B
    private OnViewMoreClickListener onClickListener;
    private OnItemClickListener onItemClickListener;
    private OnSwitchTabListener onSwitchTabListener;


    public DtdktTextTopPartLayout(Context context) {
        this(context, null);
    }

    public DtdktTextTopPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the views directly to this LinearLayout, which
        // is what lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_dtdkt_text_top_part, this);

        tvA = findViewById(R.id.tv_a);
        tvB = findViewById(R.id.tv_b);
        tvMore = findViewById(R.id.tv_more);
        llContent = findViewById(R.id.ll_content);

        tvA.setOnClickListener(this);
        tvB.setOnClickListener(this);
        tvMore.setOnClickListener(this);

        // Marks tab A to match the initial curPage of 0, but no rows are added until switchPage
        // runs.
        tvA.setSelected(true);

    }

    /**
     * 设置A标签的文字内容
     *
     * @param text
     */
    public void setAText(String text) {
        tvA.setText(text);
    }

    /**
     * 设置B标签的文字内容
     *
     * @param text
     */
    public void setBText(String text) {
        tvB.setText(text);
    }


    /**
     * 设置B标签TextView的显示状态
     *
     * @param visibility
     */
    public void setBVisibility(int visibility) {
        tvB.setVisibility(visibility);
    }

    /**
     * 设置页面内容
     *
     * @param page
     */
    public void switchPage(int page) {
        curPage = page;
        // Clearing first keeps a repeated switch from adding a second copy of the rows below the
        // old ones.
        llContent.removeAllViews();

        tvA.setSelected(page == 0);
        tvB.setSelected(page == 1);

        List<TextTopPartEntity> list = page == 0 ? listA : listB;
        // An empty list gets the empty-data layout in place of rows.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                llContent.addView(createItem(list.get(i), i));
            }
        } else {
            View view = View.inflate(getContext(), R.layout.view_dtdkt_empty_data, null);
            llContent.addView(view);
        }

        // Fires after the content is rebuilt, for tab clicks and for direct calls alike.
        if (onSwitchTabListener != null) {
            onSwitchTabListener.onSwitchTab(page);
        }
    }

    /**
     * 设置A数据列表
     *
     * @param list
     */
    public void setADatas(List<TextTopPartEntity> list) {
        // A null or empty argument leaves the list empty. What is on screen stays the same until
        // the next switchPage.
        listA.clear();
        if (list != null && list.size() > 0) {
            listA.addAll(list);
        }
    }

    /**
     * 设置B数据列表
     *
     * @param list
     */
    public void setBDatas(List<TextTopPartEntity> list) {
        listB.clear();
        if (list != null && list.size() > 0) {
            listB.addAll(list);
        }
    }

    /**
     * 根据实体创建Item
     *
     * @param entity
     * @param position
     * @return
     */
    private View createItem(TextTopPartEntity entity, int position) {
        View view;
        // Type 0 uses the row layout with two value lines. Every other type uses the single-line
        // layout.
        if (entity.type == 0) {
            view = View.inflate(getContext(), R.layout.view_dtdkt_item_text_top_part_one, null);

            TextView tvRank = view.findViewById(R.id.tv_rank);
            ImageView ivRank = view.findViewById(R.id.iv_rank);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView tvContent2 = view.findViewById(R.id.tv_content_2);

            // Positions 0, 1 and 2 show the gold, silver and bronze icons in place of the rank
            // text. From position 3 on, the text rank is shown.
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

            // The addition runs before the string append, so position 2 shows "3", not "21".
            tvRank.setText(position + 1 + "");
            // Appending "" turns a null title into the text "null" instead of throwing.
            tvTitle.setText(entity.title + "");
            // Adds the unit suffixes 学时 and 分 to the two raw values.
            tvContent.setText(entity.content + "学时");
            tvContent2.setText(entity.content2 + "分");
        } else {
            view = View.inflate(getContext(), R.layout.view_dtdkt_item_text_top_part_two, null);

            TextView tvRank = view.findViewById(R.id.tv_rank);
            ImageView ivRank = view.findViewById(R.id.iv_rank);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);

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

            // This layout's rank text shows entity.id, not position + 1. The medal icons are still
            // chosen by position.
            tvRank.setText(entity.id + "");
            tvTitle.setText(entity.title + "");
            tvContent.setText(entity.content + "学时");
        }

        // The tag lets onClick get the entity back. Rows share this view's listener and fall into
        // its final branch.
        view.setTag(entity);
        view.setOnClickListener(this);

        return view;
    }

    /**
     * 根据页面创建专题Item
     *
     * @param page
     * @return
     */
    private View createTopicItem(int page) {
        // Page 0 inflates topic layout one, and any other page inflates layout two.
        View view;
        if (page == 0) {
            view = View.inflate(getContext(), R.layout.view_dtdkt_item_topic_text_one, null);
        } else {
            view = View.inflate(getContext(), R.layout.view_dtdkt_item_topic_text_two, null);
        }
        return view;
    }


    /**
     * 更多点击事件
     *
     * @param onClickListener
     */
    public void setOnViewMoreClickListener(OnViewMoreClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwitchTabListener(OnSwitchTabListener onSwitchTabListener) {
        this.onSwitchTabListener = onSwitchTabListener;
    }

    @Override
    public void onClick(View v) {
        // Anything other than the three labels is taken to be an item row.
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
                // The cast relies on createItem having set a TextTopPartEntity as the row's tag.
                onItemClickListener.onItemClick(curPage, (TextTopPartEntity) v.getTag());//条目点击事件
            }
        }
    }

    /**
     * type picks the row layout, id is shown as the rank for non-zero types, and content and
     * content2 fill the value lines.
     */
    public static class TextTopPartEntity {

        public int type;
        public String id;
        public String title;
        public String content;
        public String content2;
    }


    public interface OnViewMoreClickListener {
        void onClick(int page);
    }

    public interface OnItemClickListener {
        void onItemClick(int page, TextTopPartEntity entity);
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(int page);
    }
}
