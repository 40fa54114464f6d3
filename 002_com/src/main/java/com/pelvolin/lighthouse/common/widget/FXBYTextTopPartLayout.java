/*
 * A two-tab list of text rows: tapping the Kejian or Xueshi tab calls switchPage, which rebuilds
 * the row container from that tab's stored list and then notifies the tab listener. The data
 * setters only fill the stored lists, so nothing shows until switchPage runs. Every click on a
 * tab, the "more" text or a row goes through the one onClick. The current page travels with the
 * "more" and row callbacks so the caller knows which tab was active.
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

public class FXBYTextTopPartLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the generated rows; switchPage empties it and refills it on every call.
     */
    private LinearLayout llContent;
    private TextView tvKejian;
    private TextView tvXueshi;
    private TextView tvMore;
    /**
     * May be absent from the inflated layout, which is why showLine checks it for null.
     */
    private View line;

    private OnViewMoreClickListener onClickListener;
    private OnItemClickListener onItemClickListener;
    private OnSwitchTabListener onSwitchTabListener;

    /**
     * The layout keeps its own lists, and the setters replace their contents. Later edits to a
     * caller's list are not seen, though the entity objects themselves are shared.
     */
    private List<TextTopPartEntity> listKejian = new ArrayList<>();
    private List<TextTopPartEntity> listXueshi = new ArrayList<>();

    /**
     * Starts at 0 and changes only in switchPage; it is passed to the "more" and row listeners.
     */
    private int curPage;


    /**
     * Type 0 renders the title alone; any other type renders id and title in a two-field row.
     * extObj is not read here and only rides along on the row's tag.
     */
    public static class TextTopPartEntity {
        public String title;
        public Object extObj;
        public String id;
        public int type;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_texttoppart, this);
        tvKejian = (TextView) findViewById(R.id.tv_kejian);
        tvXueshi = (TextView) findViewById(R.id.tv_xueshi);
        tvMore = (TextView) findViewById(R.id.tv_more);

        llContent = (LinearLayout) findViewById(R.id.ll_content);
        line = findViewById(R.id.line);

        tvKejian.setOnClickListener(this);
        tvXueshi.setOnClickListener(this);
        tvMore.setOnClickListener(this);

        // Marks tab 0 as selected to match curPage's default of 0, but the content stays empty
        // until switchPage is called.
        tvKejian.setSelected(true);
    }

    public void showLine(int vis) {
        if (line != null) {
            line.setVisibility(vis);
        }
    }

    public void setKejianText(String s) {
        tvKejian.setText(s);
    }

    public void setXueshiText(String s) {
        tvXueshi.setText(s);
    }

    public void setXueshiVisibility(int visibility) {
        tvXueshi.setVisibility(visibility);
    }

    /**
     * Runs even when the page is unchanged, so calling it again after a data setter redraws the
     * rows. Any page other than 0 reads listXueshi: page 2, for example, shows the Xueshi rows
     * with neither tab selected.
     */
    public void switchPage(int page) {
        curPage = page;
        llContent.removeAllViews();
        tvKejian.setSelected(page == 0);
        tvXueshi.setSelected(page == 1);
        List<TextTopPartEntity> list = page == 0 ? listKejian : listXueshi;
        if (list != null && list.size() > 0) {
            for (TextTopPartEntity entity : list) {
                llContent.addView(createItem(entity));
            }
        }
        // The listener fires after the rows are rebuilt, so it sees the new content.
        if (onSwitchTabListener != null) {
            onSwitchTabListener.onSwitchTab(page);
        }
    }

    /**
     * Null or empty input clears the list; call switchPage(0) afterwards to show the change.
     */
    public void setKejianDatas(List<TextTopPartEntity> listKejian) {
        this.listKejian.clear();
        if (listKejian != null && listKejian.size() > 0) {
            this.listKejian.addAll(listKejian);
        }
    }

    public void setXueshiDatas(List<TextTopPartEntity> listXueshi) {
        this.listXueshi.clear();
        if (listXueshi != null && listXueshi.size() > 0) {
            this.listXueshi.addAll(listXueshi);
        }
    }

    private View createItem(TextTopPartEntity entity) {
        View view;
        if (entity.type == 0) {  //单条显示
            view = View.inflate(getContext(), R.layout.view_fxby_item_texttoppart, null);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

            // A null title is shown as an empty string.
            tvContent.setText(String.format("%s", entity.title != null ? entity.title : ""));
        } else { //分割符显示
            view = View.inflate(getContext(), R.layout.view_apps_item_texttoppart_two, null);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            TextView tvContent1 = (TextView) view.findViewById(R.id.tv_content_1);
            tvContent.setText(String.format("%s", entity.id != null ? entity.id : ""));
            tvContent1.setText(entity.title);
        }

        // The tag lets onClick recover the entity. Because the row's listener is this layout, row
        // taps reach onClick's last branch.
        view.setTag(entity);
        view.setOnClickListener(this);

        return view;
    }

    public FXBYTextTopPartLayout(Context context) {
        this(context, null);
    }

    public FXBYTextTopPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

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
    public void onClick(View view) {
        if (view == tvMore) {
            if (onClickListener != null) {
                onClickListener.onClick(curPage);
            }
        } else if (view == tvKejian) {
            switchPage(0);
        } else if (view == tvXueshi) {
            switchPage(1);
        } else if (onItemClickListener != null) {
            onItemClickListener.onItemClick(curPage, (TextTopPartEntity) view.getTag());
        }
    }

    public interface OnViewMoreClickListener {
        void onClick(int curPage);
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(int curPage);
    }

    public interface OnItemClickListener {
        void onItemClick(int curPage, TextTopPartEntity entity);
    }


}
