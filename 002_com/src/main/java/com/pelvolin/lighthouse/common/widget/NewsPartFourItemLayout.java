/*
 * A news section with a header (title and "more"), up to four image-and-title rows, and a bottom
 * "view more" text. setDataList stores the tabs and shows the first tab's items through
 * setContentList2, which builds new rows inside mLayoutContent. setContentList instead fills the
 * four rows found in the inflated layout. Each row's tag is the item's extObj, and onClick reports
 * a row only when that tag is a BangYangMainReply ListBeanXX. Callers must put that type in extObj
 * for item clicks to reach the listener.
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
import com.pelvolin.lighthouse10.master.amodule.bangyang.http.entity.BangYangMainReply;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：新闻动态-图文排列
 */
public class NewsPartFourItemLayout extends LinearLayout implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvMore;
    /**
     * The four fixed rows from the inflated layout. They start hidden and are filled only by
     * setContentList.
     */
    private FxbyImageTitleHorizentalViewLayout[] layout_2 = new FxbyImageTitleHorizentalViewLayout[4];
    private RelativeLayout rlTop;
    private TextView tvViewMore;
    private LinearLayout mLayoutContent;
    private View line;


    public static class NewsPartContent {
        public String title;
        public String imgUrl;
        public Object extObj;
        public String time;
        public String id;
    }

    public static class NewsPartTab {
        public String tabTitle;
        public String tabId;
        public List<NewsPartContent> listContent;
    }

    /**
     * The section's own copy of the tabs; only the first tab's content is displayed.
     */
    private List<NewsPartTab> listData = new ArrayList<>();

    private OnViewMoreClickListener onViewMoreClickListener;

    private onMoreClickListener onMoreClickListener;

    private OnItemClickListener onItemClickListener;

    private int curTabPosition;

    /**
     * The constructor's context, used to create the rows in setContentList2.
     */
    private Context mContext;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_newspart_fouritem, this);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMore = (TextView) findViewById(R.id.tv_more);
        mLayoutContent = (LinearLayout) findViewById(R.id.layout_content);
        layout_2[0] = (FxbyImageTitleHorizentalViewLayout) findViewById(R.id.layot_1);
        layout_2[1] = (FxbyImageTitleHorizentalViewLayout) findViewById(R.id.layot_2);
        layout_2[2] = (FxbyImageTitleHorizentalViewLayout) findViewById(R.id.layot_3);
        layout_2[3] = (FxbyImageTitleHorizentalViewLayout) findViewById(R.id.layot_4);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        tvViewMore = (TextView) findViewById(R.id.tv_viewmore);
        line = findViewById(R.id.line);

        // Screen width minus 30dp in pixels, halved, then scaled by 400/670. For example, a
        // 1080-pixel screen at 3x density gives (1080 - 90) / 2 = 495, then 495 * 400 / 670 = 295.
        int height = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 30)) / 2 * 400 / 670;
        // Each fixed row starts GONE and routes its clicks to this layout.
        for (FxbyImageTitleHorizentalViewLayout imageTitleViewLayout : layout_2) {
            imageTitleViewLayout.setOnClickListener(this);
            imageTitleViewLayout.setVisibility(View.GONE);
            imageTitleViewLayout.setImageViewHeight(height);
        }

        tvMore.setOnClickListener(this);
        tvViewMore.setOnClickListener(this);
    }

    public void showLine(int vis) {
        if (line != null) {
            line.setVisibility(vis);
        }
    }

    public NewsPartFourItemLayout setTitle(String strTitle) {
        tvTitle.setText(strTitle);
        return this;
    }

    /**
     * Null or empty input clears the stored tabs but returns before touching the content, so rows
     * already shown stay on screen.
     */
    public void setDataList(List<NewsPartTab> listData) {
        this.listData.clear();
        if (listData == null || listData.isEmpty())
            return;
        this.listData.addAll(listData);
        setContentList2(this.listData.get(0).listContent);
    }

    /**
     * Slot i shows item i when it exists. For example, three items fill slots 0 to 2, slot 2 has
     * its divider hidden, and slot 3 is hidden. A null list hides all four slots.
     */
    public void setContentList(List<NewsPartContent> listContent) {
        for (int i = 0; i < layout_2.length; i++) {
            if (listContent != null) {
                int count = listContent.size();
                int last_one = count - 1;
                if (i < count) {
                    NewsPartContent item = listContent.get(i);
                    layout_2[i].setData(item.imgUrl, item.title, item.time);
                    layout_2[i].setTag(item.extObj);
                    layout_2[i].setVisibility(View.VISIBLE);
                    if (i == last_one) {
                        layout_2[i].setHideBottomDivider();
                    }
                } else {
                    // Clearing the tag on hidden slots keeps a stale extObj from being reported by
                    // onClick.
                    layout_2[i].setTag(null);
                    layout_2[i].setVisibility(View.GONE);
                }
            } else {
                layout_2[i].setTag(null);
                layout_2[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces all rows with at most four new ones. For example, six items give length 4 and
     * last_one 3, so the fourth row loses its divider. A null or empty list leaves the container
     * empty.
     */
    public void setContentList2(List<NewsPartContent> listContent) {
        mLayoutContent.removeAllViews();
        if (listContent == null || listContent.isEmpty()) return;
        int length = listContent.size() <= 4 ? listContent.size() : 4;
        int last_one = length - 1;
        for (int i = 0; i < length; i++){
            NewsPartContent item = listContent.get(i);
            FxbyImageTitleHorizentalViewLayout v = new FxbyImageTitleHorizentalViewLayout(mContext);
            v.setData(item.imgUrl, item.title, item.time);
            // The tag is what onClick inspects, so extObj decides whether a tap reaches the item
            // listener.
            v.setTag(item.extObj);
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(this);
            if (i == last_one) {
                v.setHideBottomDivider();
            }
            mLayoutContent.addView(v);
        }
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener onViewMoreClickListener) {
        this.onViewMoreClickListener = onViewMoreClickListener;
    }

    public void setOnMoreClickListener(onMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public void setShowTopLayout(boolean isShow) {
        if (!isShow) {
            rlTop.setVisibility(View.GONE);
        } else {
            rlTop.setVisibility(View.VISIBLE);
        }
    }

    public void setShowBottomMore(boolean isShow) {
        if (!isShow) {
            tvViewMore.setVisibility(View.GONE);
        } else {
            tvViewMore.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnViewMoreClickListener {
        void onClick();
    }

    public interface onMoreClickListener {
        void onClick();
    }

    public interface OnSwitchTabListener {
        void onSwitchTab(NewsPartTab tabInfo);
    }

    public int getCurTabPosition() {
        return curTabPosition;
    }

    public interface OnItemClickListener {
        void onItemClick(BangYangMainReply.BeautyListBean.ListBeanXX item);
    }


    public NewsPartFourItemLayout(Context context) {
        this(context, null);
    }

    public NewsPartFourItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * tvMore and tvViewMore have separate listeners. Any other view is treated as a row, and taps
     * whose tag is not a ListBeanXX, including a null tag, are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == tvMore) {
            if (onMoreClickListener != null) {
                onMoreClickListener.onClick();
            }
        } else if (view == tvViewMore) {
            if (onViewMoreClickListener != null) {
                onViewMoreClickListener.onClick();
            }
        } else if (onItemClickListener != null) {
            if (view.getTag() instanceof BangYangMainReply.BeautyListBean.ListBeanXX) {
                BangYangMainReply.BeautyListBean.ListBeanXX object = (BangYangMainReply.BeautyListBean.ListBeanXX) view.getTag();
                onItemClickListener.onItemClick(object);
            }
        }
    }
}
