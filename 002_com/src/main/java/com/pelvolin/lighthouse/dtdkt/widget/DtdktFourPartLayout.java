/*
 * A two-tab card that shows up to four image-and-title tiles for the selected tab, or an empty
 * image when that tab has no items. Callers load each tab with setADatas and setBDatas, which only
 * copy into internal lists, and then call switchPage to draw; tapping a tab label calls switchPage
 * itself. The current tab index travels with every listener callback, so view-more and tile clicks
 * report which tab they came from.
 */
package com.pelvolin.lighthouse.dtdkt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;

import java.util.ArrayList;
import java.util.List;

public class DtdktFourPartLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Exactly four tiles; the init loop and setContentList both rely on this size, so a layout
     * with a different tile count needs this array and the loop bound changed together.
     */
    private DtdktImageTitleViewLayout[] layout_2 = new DtdktImageTitleViewLayout[4];

    private TextView tvA;
    private TextView tvB;
    private TextView tvMore;

    private LinearLayout imageTitleLayout1;
    private LinearLayout imageTitleLayout2;

    private ImageView ivEmpty;

    /**
     * The card owns copies of each tab's items, and the lists are never null; a null or empty
     * input leaves a list empty, which switchPage shows as the empty state.
     */
    private List<FourPartEntity> listA = new ArrayList<>();
    private List<FourPartEntity> listB = new ArrayList<>();

    /**
     * 0 for tab A, 1 for tab B; it changes only in switchPage, so it stays 0 until that is first
     * called even though nothing has been drawn yet.
     */
    private int curPage;

    private OnItemClickListener onItemClickListener;
    private OnSwitchTabListener onSwitchTabListener;

    public interface OnItemClickListener {
        void onItemClick(int page, FourPartEntity data);
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(int page);
    }

    public DtdktFourPartLayout(Context context) {
        this(context, null);
    }

    public DtdktFourPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dtdkt_four_part, this);
        tvA = findViewById(R.id.tv_a);
        tvB = findViewById(R.id.tv_b);
        tvMore = findViewById(R.id.tv_more);

        layout_2[0] = findViewById(R.id.layot_1);
        layout_2[1] = findViewById(R.id.layot_2);
        layout_2[2] = findViewById(R.id.layot_3);
        layout_2[3] = findViewById(R.id.layot_4);


        imageTitleLayout1 = findViewById(R.id.ll_image_title_layout_1);
        imageTitleLayout2 = findViewById(R.id.ll_image_title_layout_2);
        ivEmpty = findViewById(R.id.iv_empty);

        // Two tiles per row, with 30dp of total horizontal margin. For a 1080px screen at density
        // 3: (1080 - 90) / 2 = 495px wide, then 495 * 400 / 670 = 295px tall after integer
        // division.
        int itemWidth = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 30)) / 2;
        // 按670*400的比例显示图片
        int itemHeight = itemWidth * 400 / 670;
        for (DtdktImageTitleViewLayout view : layout_2) {
            view.setOnClickListener(this);
            // INVISIBLE keeps each tile's space reserved in its row while the tile has no data;
            // tiles become visible only through setContentList.
            view.setVisibility(INVISIBLE);
            view.setImageViewHeight(itemHeight);

        }
        tvA.setOnClickListener(this);
        tvB.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        // Marks tab A as selected from the start to match curPage 0, although no content appears
        // until switchPage runs.
        tvA.setSelected(true);
    }

    public void setAText(String aText) {
        tvA.setText(aText);
    }

    public void setBText(String aText) {
        tvB.setText(aText);
    }

    public void setBVisibility(int visible) {
        tvB.setVisibility(visible);
    }

    /**
     * Also works when page is already the current tab: it re-reads the list, so newly set data
     * appears. Any page other than 0 shows list B, and an empty list hides both tile rows as a
     * whole.
     */
    public void switchPage(int page) {
        this.curPage = page;
        tvA.setSelected(page == 0);
        tvB.setSelected(page == 1);
        List<FourPartEntity> datas = page == 0 ? listA : listB;
        if (datas != null && datas.size() > 0) {
            setContentList(datas);
            imageTitleLayout1.setVisibility(VISIBLE);
            imageTitleLayout2.setVisibility(VISIBLE);
            ivEmpty.setVisibility(GONE);
        } else {
            imageTitleLayout1.setVisibility(GONE);
            imageTitleLayout2.setVisibility(GONE);
            ivEmpty.setVisibility(VISIBLE);
        }
        // Fires on every call, including taps on the tab that is already selected and calls made
        // from code, so the listener must handle repeats.
        if (onSwitchTabListener != null) {
            onSwitchTabListener.onSwitchTab(page);
        }
    }

    /**
     * Does not redraw; call switchPage afterwards for the change to appear.
     */
    public void setADatas(List<FourPartEntity> datas) {
        listA.clear();
        if (datas != null && datas.size() > 0) {
            listA.addAll(datas);
        }
    }

    public void setBDatas(List<FourPartEntity> datas) {
        listB.clear();
        if (datas != null && datas.size() > 0) {
            listB.addAll(datas);
        }
    }

    // 查看更多
    private OnViewMoreClickListener onClickListener;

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
        // The three labels are matched by identity; any other view wired to this listener counts
        // as a tile, and its tag is passed on as the item.
        if (v == tvMore) {
            if (onClickListener != null) {
                onClickListener.onClick(curPage);
            }
        } else if (v == tvA) {
            switchPage(0);
        } else if (v == tvB) {
            switchPage(1);
        } else {
            // Only filled tiles carry a tag, and unfilled tiles are INVISIBLE, so they get no
            // taps; the tag is the same entity object that was in the tab's list.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(curPage, (FourPartEntity) v.getTag());
            }
        }
    }

    /**
     * Fills tiles in list order. With three items, tiles 0 to 2 get a title, an image and a tag,
     * and tile 3 is hidden with a null tag; items past the fourth are ignored, and null hides all
     * four.
     */
    public void setContentList(List<FourPartEntity> listVideoPartContent) {
        for (int i = 0; i < 4; i++) {
            if (listVideoPartContent == null) {
                //  表示所有都不显示
                layout_2[i].setTag(null);
                layout_2[i].setVisibility(View.INVISIBLE);
            } else {
                if (i < listVideoPartContent.size()) {
                    layout_2[i].setData(listVideoPartContent.get(i).title, listVideoPartContent.get(i).imgUrl);
                    layout_2[i].setTag(listVideoPartContent.get(i));
                    layout_2[i].setVisibility(View.VISIBLE);
                } else {
                    layout_2[i].setTag(null);
                    layout_2[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * imgUrl is typed Object and passed straight to the tile's setData, so the kinds of image
     * source it accepts depend on that method.
     */
    public static class FourPartEntity {
        public String id;
        public String title;
        public int type;
        public Object imgUrl;
    }

    public interface OnViewMoreClickListener {
        void onClick(int page);
    }
}
