/*
 * Home-page block that shows up to four image-and-title cards under an optional row of text tabs,
 * with a header more link and a bottom view-more link. setDataList copies the tabs into tabList,
 * resets currentTabPosition to 0, builds one view per tab and fills the cards from the first tab's
 * items through setContentList. Clicking another tab swaps the cards to that tab's items and tells
 * the SwitchTabListener. Every click lands in onClick, which picks the listener by the clicked
 * view.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.bangyang.http.entity.BangYangMainReply;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜样的力量的首页布局
 * 四个分块的布局
 *
 */
public class BYPartFourItemLayout extends LinearLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView moreView;

    private LinearLayout floorOneLayout;
    private LinearLayout floorTwoLayout;

    private RelativeLayout topLayout;

    /**
     * Four fixed card slots filled in initView; setContentList binds items to them by index, so
     * items past the fourth are never shown.
     */
    private ImageTitleViewLayout[] tabItemLayouts = new ImageTitleViewLayout[4];

    private LinearLayout tabLayout;

    private TextView viewMoreView;

    private MoreListener moreListener;
    // 查看更多
    private ViewMoreListener viewMoreListener;
    // 条目的点击事件
    private ItemClickListener itemClickListener;
    // Tab切换
    SwitchTabListener switchTabListener;

    //blocks
    public static class ImageTitleItem {
        public String title;
        public String imageUrl;
        public Object tag;
    }

    public static class TabItem {
        public String tabName;
        public List<ImageTitleItem> items;
    }

    /**
     * Copy of the list last given to setDataList; it is cleared on every call, a null one
     * included.
     */
    List<TabItem> tabList = new ArrayList<>();

    // tab切换的点击监听
    public interface SwitchTabListener {
        void onTabSwitched(TabItem tabItem);
    }
    // 查看全部
    public interface ViewMoreListener {
        void onViewMoreClick();
    }
    // 查看更多
    public interface MoreListener {
        void onMoreClick();
    }

    // item点击
    public interface ItemClickListener {
        void onItemClick(BangYangMainReply.ExampleListBean.ListBean listBean);
    }

    public BYPartFourItemLayout(Context context) {
        this(context, null);
    }

    public BYPartFourItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_bypart_fouritem, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        moreView = (TextView) findViewById(R.id.tv_more);

        tabItemLayouts[0] = findViewById(R.id.layot_1);
        tabItemLayouts[1] = findViewById(R.id.layot_2);
        tabItemLayouts[2] = findViewById(R.id.layot_3);
        tabItemLayouts[3] = findViewById(R.id.layot_4);

        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);

        topLayout = (RelativeLayout) findViewById(R.id.rl_top);

        floorOneLayout = (LinearLayout) findViewById(R.id.floor_one);
        floorTwoLayout = (LinearLayout) findViewById(R.id.floor_two);
        viewMoreView = (TextView) findViewById(R.id.tv_viewmore);

        //根据屏幕宽，算出默认条目的高度
        int width = (ScreenUtil.getScreenWidth(AppContext.context) - DisplayUtil.dip2px(AppContext.context, 40)) / 2;
        int imageH = width * 400 / 670;

        // Cards start GONE; setContentList later makes them VISIBLE or, when unused, INVISIBLE, so
        // unused slots then keep their space.
        for (ImageTitleViewLayout layout : tabItemLayouts) {
            layout.setOnClickListener(this);
            layout.setVisibility(GONE);
            layout.setImageViewHeight(imageH);
        }
        moreView.setOnClickListener(this);

        viewMoreView.setOnClickListener(this);
    }

    public BYPartFourItemLayout setTitle(String title) {
        titleView.setText(title);
        return this;
    }


    @Override
    public void onClick(View v) {
        // Routes by view identity: the header more link, the bottom view-more link, or otherwise a
        // card, whose tag reaches ItemClickListener only if it is a
        // BangYangMainReply.ExampleListBean.ListBean; a card with a tag of another type, or none,
        // does nothing.
        if (v == moreView) {
            if (moreListener != null)
                moreListener.onMoreClick();
        } else if (v == viewMoreView) {
            if (viewMoreListener != null)
                viewMoreListener.onViewMoreClick();
        } else if (itemClickListener != null && v.getTag() instanceof BangYangMainReply.ExampleListBean.ListBean)
            itemClickListener.onItemClick((BangYangMainReply.ExampleListBean.ListBean) v.getTag());
    }

    public void setOnMoreClickListener(MoreListener moreClickListener) {
        moreListener = moreClickListener;
    }

    public void setOnViewMoreClickListener(ViewMoreListener viewMoreClickListener) {
        viewMoreListener = viewMoreClickListener;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemGravity(int gravity) {
        tabLayout.setGravity(gravity);
    }

    //设置图片和标题
    public void setContentList(List<ImageTitleItem> items) {
        // Slot i shows item i; with a null list or too few items the leftover slots drop their tag
        // and turn INVISIBLE, so a click on them sends no stale item.
        for (int i = 0; i < tabItemLayouts.length; i++) {

            if (items != null) {
                if (i < items.size()) {
                    // The image address is the item's imageUrl appended to a fixed host prefix,
                    // and this tag is what onClick forwards.
                    tabItemLayouts[i].bindData(items.get(i).title, "https://portal.example" + items.get(i).imageUrl);
                    tabItemLayouts[i].setTag(items.get(i).tag);
                    tabItemLayouts[i].setVisibility(VISIBLE);
                } else {
                    tabItemLayouts[i].setTag(null);
                    tabItemLayouts[i].setVisibility(INVISIBLE);
                }
            } else {
                tabItemLayouts[i].setTag(null);
                tabItemLayouts[i].setVisibility(INVISIBLE);
            }
        }

        // The second row shows only for three or more items; three items leave slot 3 INVISIBLE
        // yet keep floorTwoLayout VISIBLE. A null list leaves the row as it was.
        if (items != null) {
            if (items.size() <= 2) {
                floorTwoLayout.setVisibility(GONE);
            } else {
                floorTwoLayout.setVisibility(VISIBLE);
            }
        }
    }


    //顶部tab
    public void setDataList(List<TabItem> mTabList) {
        // tabList is cleared before the null check, so null empties it but leaves the tab views,
        // cards and currentTabPosition as they were.
        tabList.clear();
        if (mTabList == null)
            return;
        // Reset so the position matches createTabView, which marks the tab at position 0 as
        // selected.
        currentTabPosition = 0;
        tabList.addAll(mTabList);
        setTabList(tabList);
        // An empty list removes the tab views but leaves the cards showing their earlier items.
        if (!tabList.isEmpty())
            setContentList(tabList.get(0).items);
    }

    /**
     * With one tab the row is hidden and no view is made; with two or more, each tab gets a view
     * with 7dp side margins, all sharing one LayoutParams object.
     */
    private void setTabList(List<TabItem> tabItems) {
        tabLayout.removeAllViews();
        if (tabItems != null && tabItems.size() > 0) {
            if (tabItems.size() <= 1) {
                tabLayout.setVisibility(GONE);
            } else {
                tabLayout.setVisibility(VISIBLE);
            }
            if (tabItems.size() > 1) {
                int margin = DisplayUtil.dip2px(getContext(),7);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = margin;
                params.rightMargin = margin;
                for (int i = 0; i < tabItems.size(); i++) {
                    tabLayout.addView(createTabView(tabLayout, tabItems.get(i),i), params);
                }
            }
        }
    }

    private TextView createTabView(LinearLayout parent, TabItem tab, final int position) {
        int paddingTop = DisplayUtil.dip2px(getContext(),10);
        int paddingDown = DisplayUtil.dip2px(getContext(),13);
        int sidePadding = DisplayUtil.dip2px(getContext(),3);

        TextView tabView = new TextView(getContext());
        tabView.setText(tab.tabName);
        tabView.setTextColor(getContext().getResources().getColorStateList(R.color.tab_mainfrag_text_selector));
        tabView.setPadding(sidePadding, paddingTop, sidePadding, paddingDown);
        tabView.setSelected(position == 0);
        tabView.setBackgroundResource(R.drawable.bg_dyjy_main_tab_selector);

        tabView.setOnClickListener(v -> {
            // Clicking the current tab does nothing: cards are not rebound and the listener is not
            // called.
            if (currentTabPosition == position)
                return;
            currentTabPosition = position;
            // Selection goes by child index, which equals tab position because setTabList adds
            // views in list order.
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setSelected(i == position);
            }
            setContentList(tab.items);
            if (switchTabListener != null) {
                switchTabListener.onTabSwitched(tab);
            }
        });

        return tabView;
    }

    public void setOnSwitchTabListener(SwitchTabListener switchTabListener) {
        this.switchTabListener = switchTabListener;
    }

    int currentTabPosition;

    //获取当前tab的位置
    public int getCurTabPosition() {
        return currentTabPosition;
    }

    public void setShowBottomMore(boolean flag) {
        viewMoreView.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setShowTopLayout(boolean flag) {
        topLayout.setVisibility(flag ? VISIBLE : GONE);
    }
}
