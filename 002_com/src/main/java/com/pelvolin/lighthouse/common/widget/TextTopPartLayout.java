/*
 * A header with two tabs and a "more" link sits above a vertical list of rows, and the rows are
 * built from whichever of two entity lists the current page selects. Callers fill the lists with
 * setKejianDatas and setXueshiDatas, which only copy data, and then call switchPage to rebuild the
 * rows and mark the tab. Tapping a tab calls switchPage itself. One onClick serves the tabs, the
 * more link and every row, and it treats any view other than the three header views as a row whose
 * tag holds its entity. curPage is the page that the more and row callbacks report.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本+标签的上面2个tab的模块
 */

public class TextTopPartLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Starts at 0, matching the first tab being marked selected in init, but no rows exist until
     * switchPage runs.
     */
    private int curPage;

    private TextView tvKejian, tvXueshi, tvMore;
    private LinearLayout llContent;


    private TextTopPartLayout.OnViewMoreClickListener onClickListener;
    private TextTopPartLayout.OnItemClickListener onItemClickListener;
    private TextTopPartLayout.OnSwitchTabListener onSwitchTabListener;

    /**
     * Both lists are created once and afterwards only cleared and refilled, so switchPage never
     * picks a null list from these fields.
     */
    private List<TextTopPartLayout.TextTopPartEntity> listKejian = new ArrayList<>();
    private List<TextTopPartLayout.TextTopPartEntity> listXueshi = new ArrayList<>();


    public TextTopPartLayout(Context context) {
        this(context, null);
    }

    public TextTopPartLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_texttoppart, this);
        tvKejian = findViewById(R.id.tv_kejian);
        tvXueshi = findViewById(R.id.tv_xueshi);
        tvMore = findViewById(R.id.tv_more);
        llContent = findViewById(R.id.ll_content);

        tvKejian.setOnClickListener(this);
        tvXueshi.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        // Only the look of the first tab is set here; llContent stays empty until switchPage is
        // called.
        tvKejian.setSelected(true);
    }

    public void setKejianText(String text) {
        tvKejian.setText(text);
    }

    public void setXueshiText(String text) {
        tvXueshi.setText(text);
    }

    public void setXueshiVisibility(int visibility) {
        tvXueshi.setVisibility(visibility);
    }


    /**
     * Any page other than 0 shows the second list: switchPage(2) leaves both tabs unselected,
     * builds rows from listXueshi and stores 2 in curPage. Old rows are removed first so repeated
     * calls don't stack, and the switch listener fires even when the page is unchanged or the list
     * is empty.
     */
    public void switchPage(int page) {
        curPage = page;
        llContent.removeAllViews();
        tvKejian.setSelected(page == 0);
        tvXueshi.setSelected(page == 1);
        List<TextTopPartLayout.TextTopPartEntity> list = (page == 0 ? listKejian : listXueshi);
        if (list != null && list.size() > 0) {
            for (final TextTopPartLayout.TextTopPartEntity textTopPartEntity : list) {
                llContent.addView(createItem(textTopPartEntity));
            }
        }

        if (onSwitchTabListener != null) {
            onSwitchTabListener.onSwitchTab(page);
        }
    }


    /**
     * Copies the entries, so later changes to the caller's list don't show here; null or empty
     * leaves this list empty. The rows on screen change only on the next switchPage.
     */
    public void setKejianDatas(List<TextTopPartLayout.TextTopPartEntity> list) {
        listKejian.clear();
        if (list != null && list.size() > 0) {
            listKejian.addAll(list);
        }
    }

    public void setXueshiDatas(List<TextTopPartLayout.TextTopPartEntity> list) {
        listXueshi.clear();
        if (list != null && list.size() > 0) {
            listXueshi.addAll(list);
        }
    }

    /**
     * Type 0 inflates a one-line row showing the title; any other type inflates a two-line row
     * with the id in tv_content and the title in tv_content_1. A null title in one-line mode, or a
     * null id in two-line mode, becomes an empty string.
     */
    private View createItem(TextTopPartLayout.TextTopPartEntity entity) {
        View viewItem;
        if (entity.type == TextTopPartEntity.SIMPLE_MODE) {
            viewItem = inflate(getContext(), R.layout.view_apps_item_texttoppart, null);
            TextView tvContent = viewItem.findViewById(R.id.tv_content);
            tvContent.setText(String.format("%s", entity.title != null ? entity.title : ""));
        } else {
            viewItem = inflate(getContext(), R.layout.view_apps_item_texttoppart_two, null);
            TextView tvContent = viewItem.findViewById(R.id.tv_content);
            TextView tvContent1 = viewItem.findViewById(R.id.tv_content_1);
            tvContent.setText(String.format("%s", entity.id != null ? entity.id : ""));
            tvContent1.setText(entity.title);
        }
        // The tag is how onClick gets the entity back, and registering this layout as the listener
        // routes row taps into the shared onClick.
        viewItem.setTag(entity);
        viewItem.setOnClickListener(this);
        return viewItem;
    }


    public void setOnViewMoreClickListener(TextTopPartLayout.OnViewMoreClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(TextTopPartLayout.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwitchTabListener(TextTopPartLayout.OnSwitchTabListener onSwitchTabListener) {
        this.onSwitchTabListener = onSwitchTabListener;
    }

    @Override
    public void onClick(View v) {
        if (v == tvMore) {
            if (onClickListener != null) {
                onClickListener.onClick(curPage);
            }
        } else if (v == tvKejian) {
            switchPage(0);
        } else if (v == tvXueshi) {
            switchPage(1);
        } else {
            // Reached for anything that is not one of the three header views, which here means a
            // row from createItem, so the tag cast finds an entity.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(curPage, (TextTopPartLayout.TextTopPartEntity) v.getTag());
            }
        }
    }


    public interface OnViewMoreClickListener {
        void onClick(int page);
    }

    public interface OnItemClickListener {
        void onItemClick(int page, TextTopPartLayout.TextTopPartEntity entity);
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(int page);
    }

    /**
     * Row data: type selects the layout in createItem, and extObj is carried untouched to the item
     * callback.
     */
    public static class TextTopPartEntity {
        public static final int SIMPLE_MODE = 0;

        public int type;//展示模式，0代表当前简洁模式，1代表两行字模式
        public String id;//一般展示为数字序号
        public String title;
        public Object extObj;
    }
}
