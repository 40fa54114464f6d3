/*
 * A two-tab block that shows up to four image-and-title cards in a 2x2 grid, or an empty-state
 * image when the current tab has no data. Callers fill tab A and tab B through setADatas and
 * setBDatas, which only copy items into the internal lists. switchPage then renders the chosen
 * list, and tapping a tab calls switchPage itself. One onClick routes taps to the more link, the
 * tabs or a card; a card reports the FourPartEntity stored in its tag along with curPage.
 */
package com.pelvolin.lighthouse.lorlevex.widget;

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

/**
 * @todo 2*2布局, 带title切换
 */
public class LorlevexFourPartLayout extends LinearLayout implements View.OnClickListener {

    private TextView tvA, tvB;
    private TextView tvMore;
    private LinearLayout imageTitleLayout1, imageTitleLayout2;
    /**
     * The four cards in grid order; setContentList fills index i from list item i.
     */
    private LorlevexImageTitleViewLayout[] layout_2 = new LorlevexImageTitleViewLayout[4];

    /**
     * 0 for tab A and 1 for tab B. It starts at 0, which matches tvA being selected in init.
     */
    private int curPage;
    private OnViewMoreClickListener onClickListener;
    private OnItemClickListener onItemClickListener;
    private OnSwitchTabListener onSwitchTabListener;

    private List<FourPartEntity> listA = new ArrayList<>();
    private List<FourPartEntity> listB = new ArrayList<>();

    private ImageView ivEmpty;

    public LorlevexFourPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LorlevexFourPartLayout(Context context) {
        this(context, null);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_lorlevex_four_part, this);
        tvA = (TextView) findViewById(R.id.tv_a);
        tvB = (TextView) findViewById(R.id.tv_b);
        tvMore = (TextView) findViewById(R.id.tv_more);
        layout_2[0] = (LorlevexImageTitleViewLayout) findViewById(R.id.layot_1);
        layout_2[1] = (LorlevexImageTitleViewLayout) findViewById(R.id.layot_2);
        layout_2[2] = (LorlevexImageTitleViewLayout) findViewById(R.id.layot_3);
        layout_2[3] = (LorlevexImageTitleViewLayout) findViewById(R.id.layot_4);
        imageTitleLayout1 = (LinearLayout) findViewById(R.id.ll_image_title_layout_1);
        imageTitleLayout2 = (LinearLayout) findViewById(R.id.ll_image_title_layout_2);
        ivEmpty = (ImageView) findViewById(R.id.iv_empty);

        // Each card is half of the screen width minus 30dp, and its image keeps a 670:400
        // width-to-height ratio. On a 1080-pixel screen where 30dp is 90 pixels: width = (1080 -
        // 90) / 2 = 495, and height = 400 * 495 / 670 = 295.
        int width = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 30)) / 2;
        int height = 400 * width / 670;

        for (LorlevexImageTitleViewLayout imageTitleViewLayout : layout_2) {
            imageTitleViewLayout.setOnClickListener(this);
            // Cards start INVISIBLE rather than GONE, so they keep their grid space until
            // setContentList shows them.
            imageTitleViewLayout.setVisibility(View.INVISIBLE);

            imageTitleViewLayout.setImageViewHeight(height);
        }
        tvA.setOnClickListener(this);
        tvB.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvA.setSelected(true);
    }

    public void setAText(String text) {
        tvA.setText(text);
    }

    public void setBText(String text) {
        tvB.setText(text);
    }

    public void setBVisibility(int visibility) {
        tvB.setVisibility(visibility);
    }

    public void switchPage(int curPage) {
        this.curPage = curPage;
        tvA.setSelected(curPage == 0);
        tvB.setSelected(curPage == 1);

        // An empty list hides both grid rows and shows ivEmpty instead. The tab listener is
        // notified in both cases, including when the tab did not change.
        List<FourPartEntity> list = curPage == 0 ? listA : listB;

        if (list != null && list.size() > 0) {
            setContentList(list);
            imageTitleLayout1.setVisibility(View.VISIBLE);
            imageTitleLayout2.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
        } else {
            imageTitleLayout1.setVisibility(View.GONE);
            imageTitleLayout2.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
        }

        if(onSwitchTabListener != null){
            onSwitchTabListener.onSwitchTab(curPage);
        }
    }

    public void setADatas(List<FourPartEntity> list) {
        // Clearing first means a null or empty argument leaves the tab empty. The grid only
        // changes on the next switchPage call.
        listA.clear();
        if (list != null && list.size() > 0) {
            listA.addAll(list);
        }
    }

    public void setBDatas(List<FourPartEntity> list) {
        listB.clear();
        if (list != null && list.size() > 0) {
            listB.addAll(list);
        }
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener listener) {
        this.onClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnSwitchTabListener(OnSwitchTabListener onSwitchTabListener){
        this.onSwitchTabListener = onSwitchTabListener;
    }

    @Override
    public void onClick(View v) {
        // Cards are the only other views given this listener. The final branch therefore casts the
        // card's tag, which setContentList sets to the entity that card shows.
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
                onItemClickListener.onItemClick(curPage, (FourPartEntity) v.getTag());
            }
        }
    }

    public void setContentList(List<FourPartEntity> listVideoPartContent) {
        // Always walks exactly four slots: items beyond the fourth are ignored, and slots with no
        // item lose their tag and become INVISIBLE. For a list of three, slots 0 to 2 show items
        // and slot 3 is hidden.
        for (int i = 0; i < 4; i++) {
            if (listVideoPartContent != null) {
                if (i < listVideoPartContent.size()) {
                    layout_2[i].setData(listVideoPartContent.get(i).title, listVideoPartContent.get(i).imgUrl);
                    layout_2[i].setTag(listVideoPartContent.get(i));
                    layout_2[i].setVisibility(View.VISIBLE);
                } else {
                    layout_2[i].setTag(null);
                    layout_2[i].setVisibility(View.INVISIBLE);
                }
            } else {
                layout_2[i].setTag(null);
                layout_2[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface OnViewMoreClickListener {
        void onClick(int curPage);
    }

    public interface OnItemClickListener {
        void onItemClick(int curPage, FourPartEntity entity);
    }

    public interface OnSwitchTabListener{
        void onSwitchTab(int curTab);
    }

    /**
     * imgUrl is typed Object so it can be passed straight to LorlevexImageTitleViewLayout.setData
     * and on to the image loader.
     */
    public static class FourPartEntity {
        public String id;
        public int type;
        public String title;
        public Object imgUrl;
    }
}
