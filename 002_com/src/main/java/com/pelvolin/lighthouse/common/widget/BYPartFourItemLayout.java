/*
 * A section view with a title row, an optional strip of text tabs, and four image-with-caption
 * cells arranged as two rows of two. setDataList copies the tab list, rebuilds the tab strip and
 * fills the cells from the first tab. Tapping a tab marks it selected, stores its index in
 * curTabPosition, notifies the switch listener and refills the cells from that tab's content. The
 * cells, the stored tab list and the current index are shared between these paths, and tab views
 * are matched to tabs purely by child index. Taps on the two "more" links go to their own
 * listeners, and a cell tap hands its tag to the item listener.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.bangyang.http.BYHttpUrl;
import com.pelvolin.lighthouse10.master.amodule.bangyang.http.entity.BangYangMainReply;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标签的四个条目布局
 */

public class BYPartFourItemLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Fixed at four slots. setContentList always walks indices 0 to 3, so this array must hold
     * exactly four inflated cells.
     */
    private ImageTitleViewLayout [] layout_2=new ImageTitleViewLayout[4];
    /**
     * An owned copy of the tabs, read by each tab's click handler through its position.
     */
    private List<VideoPartTab> listData = new ArrayList<VideoPartTab>();
    private TextView tvTitle, tvMore, tvViewMore;
    private LinearLayout llTab;
    private RelativeLayout rlTop;
    private LinearLayout floorOne, floorTwo;
    private OnViewMoreClickListener onViewMoreClickListener;
    private onMoreClickListener onMoreClickListener;
    private OnItemClickListener onItemClickListener;
    private OnSwitchTabListener onSwitchTabListener;
    /**
     * Reset to 0 by setDataList and set by tab clicks. setContentList does not touch it, so
     * calling that method directly leaves the index unchanged.
     */
    private int curTabPosition;
    public BYPartFourItemLayout(Context context) {
        this(context, null);
    }

    public BYPartFourItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_bypart_fouritem, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMore = (TextView) findViewById(R.id.tv_more);
        layout_2[0] = (ImageTitleViewLayout) findViewById(R.id.layot_1);
        layout_2[1] = (ImageTitleViewLayout) findViewById(R.id.layot_2);
        layout_2[2] = (ImageTitleViewLayout) findViewById(R.id.layot_3);
        layout_2[3] = (ImageTitleViewLayout) findViewById(R.id.layot_4);
        llTab = (LinearLayout) findViewById(R.id.ll_tab);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        floorOne = (LinearLayout) findViewById(R.id.floor_one);
        floorTwo = (LinearLayout) findViewById(R.id.floor_two);
        tvViewMore = (TextView) findViewById(R.id.tv_viewmore);
        //计算出图片的高度
        int imgHalfScreenWidth = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 20 * 2)) / 2;
        // Worked example: on a 1080 px wide screen where 40 dp converts to 120 px, each half is
        // (1080 - 120) / 2 = 480 px. The height is then 480 * 400 / 670 = 286 px after integer
        // division.
        int imgHeight = imgHalfScreenWidth * 400 / 670;//图片宽高比 670:400


        // Cells start GONE so an empty section takes no space. setContentList only ever switches
        // them to VISIBLE or INVISIBLE, which keeps their space in the row.
        for (ImageTitleViewLayout imageTitleViewLayout:layout_2){
            imageTitleViewLayout.setOnClickListener(this);
            imageTitleViewLayout.setVisibility(GONE);
            imageTitleViewLayout.setImageViewHeight(imgHeight);
        }




        tvMore.setOnClickListener(this);
        tvViewMore.setOnClickListener(this);

    }

    /**
     * 设置TAB的对齐方式
     */
    public void setItemGravity(int gravity) {
        llTab.setGravity(gravity);
    }

    public BYPartFourItemLayout setTitle(String strTitle) {
        tvTitle.setText(strTitle);
        return this;
    }


    /**
     * 设置数据
     */
    public void setDataList(List<VideoPartTab> listVideoPartyTab) {
        // Clearing happens before the null check. A null argument therefore empties the stored
        // tabs but leaves the existing tab views and cells on screen. A later tap on an old tab
        // then finds no data and skips the content refresh.
        listData.clear();
        if (listVideoPartyTab == null) {
            return;
        }
        // Matches createTabItem, which marks only position 0 as selected.
        curTabPosition = 0;
        listData.addAll(listVideoPartyTab);

        //设置tab列表
        setTabList(listData);
        //设置默认显示第一个tab的内容
        if (!listData.isEmpty()) {
            // If the first tab's listContent is null, every cell is hidden and the second row's
            // visibility stays as it was.
            setContentList(listData.get(0).listContent);
        }
    }

    /**
     * 设置标签列表
     */
    private void setTabList(List<VideoPartTab> listVideoPartyTab) {

        // Old tab views are dropped first so that repeated setDataList calls do not stack tabs.
        llTab.removeAllViews();

        if (listVideoPartyTab == null || listVideoPartyTab.size() <= 0) {
            return;
        }
        // With a single tab the strip is hidden and no tab views are created, yet setDataList
        // still shows that tab's content.
        if (listVideoPartyTab.size() <= 1) {
            llTab.setVisibility(GONE);
        } else {
            llTab.setVisibility(VISIBLE);
        }


        if (listVideoPartyTab.size() > 1) {
            int dp5 = DisplayUtil.dip2px(getContext(), 7);
            // All tab views get this same params object, with 7 dp on each side, so adjacent tabs
            // sit 14 dp apart.
            LayoutParams lParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lParams.leftMargin = dp5;
            lParams.rightMargin = dp5;

            for (int i = 0; i < listVideoPartyTab.size(); i++) {
                llTab.addView(createTabItem(llTab, listVideoPartyTab.get(i), i), lParams);
            }
        }

    }

    /**
     * 创建标签
     */
    private TextView createTabItem(final LinearLayout llTab, VideoPartTab VideoPartTab, final int postion) {
        int dp10 = DisplayUtil.dip2px(getContext(), 10);
        int dp13 = DisplayUtil.dip2px(getContext(), 13);
        int dp3 = DisplayUtil.dip2px(getContext(), 3);
        final VideoPartTab tab = VideoPartTab;
        TextView textView = new TextView(getContext());
        textView.setText(tab.tabTitle);
        textView.setTextColor(getContext().getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        textView.setPadding(dp3, dp10, dp3, dp13);
        // The selected state drives both the text colour selector and the background selector set
        // below.
        textView.setSelected(postion == 0);
        textView.setBackgroundResource(R.drawable.bg_dyjy_main_tab_selector);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新tab的选中状态
                int count = llTab.getChildCount();
                // This works because setTabList adds the tab views in list order, so child i is
                // tab i.
                for (int i = 0; i < count; i++) {
                    if (i != postion) {
                        llTab.getChildAt(i).setSelected(false);
                    } else {
                        llTab.getChildAt(i).setSelected(true);
                        curTabPosition = postion;
                    }
                }

                // The listener runs before the cells are refilled, and getCurTabPosition already
                // returns the new index at that point.
                if (onSwitchTabListener!=null){
                    onSwitchTabListener.onSwitchTab(tab);
                }
                // Guards against a stored list that was cleared or replaced after this tab view
                // was made.
                if (postion < listData.size()) {
                    setContentList(listData.get(postion).listContent);
                }
            }
        });
        return textView;
    }

    /**
     * 设置标签下的内容
     */
    public void setContentList(List<VideoPartContent> listVideoPartContent) {
        // Example with three items: cells 0 to 2 get data and show, cell 3 becomes INVISIBLE with
        // no tag, and the second row stays visible because 3 > 2. With two items the second row is
        // GONE.
        for (int i = 0; i < 4; i++) {
            if (listVideoPartContent == null) {
                layout_2[i].setTag(null);
                layout_2[i].setVisibility(INVISIBLE);
            } else {

                if (i < listVideoPartContent.size()) {
                    // The image path is appended to BYHttpUrl.BASE_IMG_URL, so imgUrl has to be
                    // relative to that base.
                    layout_2[i].setData(listVideoPartContent.get(i).title,  BYHttpUrl.BASE_IMG_URL + listVideoPartContent.get(i).imgUrl );
                    layout_2[i].setTag(listVideoPartContent.get(i).extObj);
                    layout_2[i].setVisibility(VISIBLE);
                } else {
                    // Clearing the tag drops any extObj left over from an earlier tab.
                    layout_2[i].setTag(null);
                    layout_2[i].setVisibility(INVISIBLE);
                }
            }
        }
        if (listVideoPartContent != null) {
            if (listVideoPartContent.size() <= 2) {
                floorTwo.setVisibility(GONE);
            } else {
                floorTwo.setVisibility(VISIBLE);
            }
        }
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener onViewMoreClickListener) {
        this.onViewMoreClickListener = onViewMoreClickListener;
    }

    public interface OnViewMoreClickListener {
        void onClick();
    }

    public void setOnMoreClickListener(onMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public interface onMoreClickListener {
        void onClick();
    }

    public void setShowTopLayout(boolean isShow) {
        if (!isShow) {
            rlTop.setVisibility(GONE);
        } else {
            rlTop.setVisibility(VISIBLE);
        }
    }

    public void setShowBottomMore(boolean isShow) {
        if (!isShow) {
            tvViewMore.setVisibility(GONE);
        } else {
            tvViewMore.setVisibility(VISIBLE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 当前选中的标签位置
     */
    public int getCurTabPosition() {
        return curTabPosition;
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity, and any other view routed here is one of the four
        // cells.
        if (v == tvMore) {
            if (onMoreClickListener != null) {
                onMoreClickListener.onClick();
            }
        } else if (v == tvViewMore) {

            if (onViewMoreClickListener != null) {
                onViewMoreClickListener.onClick();
            }
        } else {
            if (this.onItemClickListener == null) {
                return;
            }
            // Only a tag of type BangYangMainReply.ExampleListBean.ListBean is forwarded. A null
            // tag or any other extObj type makes the tap do nothing.
            if (v.getTag() instanceof BangYangMainReply.ExampleListBean.ListBean) {
                this.onItemClickListener.onItemClick((BangYangMainReply.ExampleListBean.ListBean) v.getTag());
            }


        }
    }

    public void setOnSwitchTabListener(OnSwitchTabListener onSwitchTabListener) {
        this.onSwitchTabListener = onSwitchTabListener;
    }

    /**
     * 点击每一项
     */
    public interface OnItemClickListener {
        void onItemClick(BangYangMainReply.ExampleListBean.ListBean bean);
    }

    /**
     * 切换tab
     */
    public interface OnSwitchTabListener {
        void onSwitchTab(VideoPartTab VideoPartTab);
    }

    /**
     * 标签数据
     */
    public static class VideoPartTab {
        public String tabId;// 标签的id
        public String tabTitle;// 标签的名称
        public List<VideoPartContent> listContent;//标签下的图片+名字列表
    }

    /**
     * extObj is what a tapped cell passes on, and it reaches OnItemClickListener only when it has
     * the ListBean type.
     */
    public static class VideoPartContent {
        public String id;//条目的id
        public String imgUrl;//图片地址
        public String title;//图片下面的名字
        public Object extObj;//点击条目时传出的附加数据
    }
}
