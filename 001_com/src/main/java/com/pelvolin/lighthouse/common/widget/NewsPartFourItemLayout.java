/*
 * Shows a titled section of up to four news cells, each an ImageTitleHorizentalViewLayout with a
 * title, subtitle and image. There are two ways to fill it: setContentList fills the four slots
 * inflated from the layout, while setContentList2 (used by setDataList) builds new cells inside
 * the content container. Every cell sends its clicks to this view's onClick, which tells apart the
 * header "more" link, the bottom "view more" link and the item cells, and forwards each to its own
 * listener. Item clicks reach the listener only when the cell's tag is a
 * BangYangMainReply.BeautyListBean.ListBeanXX, so callers must put such objects in
 * ContentItem.tag.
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

// 需要设置内容、 点更多监听， 条目onclick监听
public class NewsPartFourItemLayout extends LinearLayout implements View.OnClickListener {
    private Context context;
    private TextView titleText;
    private TextView moreText;
    private int curTabPosition;
    /**
     * The four fixed slots that setContentList fills. initViews finds their views and hides them.
     */
    private ImageTitleHorizentalViewLayout[] itemLayouts = new ImageTitleHorizentalViewLayout[4];
    private LinearLayout contentLayout;
    private RelativeLayout topLayout;
    private TextView viewMoreText;
    private OnItemClickListener itemClickListener;
    private OnMoreClickListener moreClickListener;
    private OnViewMoreClickListener viewMoreClickListener;
    /**
     * Holds a copy of the groups passed to setDataList; only the first group's items are rendered.
     */
    private List<DataItem> dataList = new ArrayList<>();

    public NewsPartFourItemLayout(Context context) {
        this(context, null);
    }

    public NewsPartFourItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public NewsPartFourItemLayout setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_apps_newspart_fouritem, this);
        titleText = (TextView) findViewById(R.id.tv_title);
        moreText = (TextView) findViewById(R.id.tv_more);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        itemLayouts[0] = (ImageTitleHorizentalViewLayout) findViewById(R.id.layot_1);
        itemLayouts[1] = (ImageTitleHorizentalViewLayout) findViewById(R.id.layot_2);
        itemLayouts[2] = (ImageTitleHorizentalViewLayout) findViewById(R.id.layot_3);
        itemLayouts[3] = (ImageTitleHorizentalViewLayout) findViewById(R.id.layot_4);

        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        viewMoreText = (TextView) findViewById(R.id.tv_viewmore);

        // Image height for a half-width cell after 30dp of margins, at a 670:400 ratio. For a
        // 1080px screen where 30dp is 90px: (1080 - 90) / 2 = 495, then 495 * 400 / 670 = 295.
        int imageHeight = (ScreenUtil.getScreenWidth(AppContext.context) - DisplayUtil.dip2px(AppContext.context, 30.0F)) / 2 * 400 / 670;
        for (ImageTitleHorizentalViewLayout itemLayout : itemLayouts) {
            itemLayout.setOnClickListener(this);
            // Slots stay GONE until setContentList gives them content, so an empty section takes
            // up no space.
            itemLayout.setVisibility(View.GONE);
            itemLayout.setImageViewHeight(imageHeight);
        }
        moreText.setOnClickListener(this);
        viewMoreText.setOnClickListener(this);
    }

    public int getCurTabPosition() {
        return curTabPosition;
    }

    @Override
    public void onClick(View view) {
        if (view == moreText) {
            if (moreClickListener != null)
                moreClickListener.onMoreClick();

        } else if (view == viewMoreText) {
            if (viewMoreClickListener != null)
                viewMoreClickListener.onViewMoreClick();

        } else {
            // Any other clicked view is an item cell. The instanceof check also drops clicks on
            // cells whose tag is null or of another type.
            if (itemClickListener != null && view.getTag() instanceof BangYangMainReply.BeautyListBean.ListBeanXX) {
                itemClickListener.onItemClick((BangYangMainReply.BeautyListBean.ListBeanXX) view.getTag());
            }
        }
    }

    public void setContentList(List<ContentItem> items) {
        for (int i = 0; i < itemLayouts.length; i++) {
            if (items != null) {
                int size = items.size();
                int lastIndex = size - 1;
                // Slots past the list size are hidden and their tags cleared, so a stale item
                // can't be reported on click. For example, three items fill slots 0 to 2 and hide
                // slot 3.
                if (i < size) {
                    ContentItem item = items.get(i);
                    itemLayouts[i].bind(item.title, item.subtitle, item.imageUrl);
                    itemLayouts[i].setTag(item.tag);
                    itemLayouts[i].setVisibility(View.VISIBLE);
                    // Only the last filled slot loses its bottom divider, so the final row ends
                    // without a line.
                    if (i == lastIndex) {
                        itemLayouts[i].hideBottomDivider();
                    }

                } else {
                    itemLayouts[i].setTag(null);
                    itemLayouts[i].setVisibility(View.GONE);
                }

            } else {
                itemLayouts[i].setTag(null);
                itemLayouts[i].setVisibility(View.GONE);
            }
        }
    }

    public void setContentList2(List<ContentItem> items) {

        // Old cells are removed first, so each call replaces the section's content instead of
        // adding to it.
        contentLayout.removeAllViews();
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            // At most four cells are built; any items past the fourth are ignored.
            if (size > 4)
                size = 4;
            else {
                size = items.size();
            }
            int lastIndex = size - 1;
            for (int i = 0; i < size; i++) {
                ContentItem item = items.get(i);

                ImageTitleHorizentalViewLayout layout = new ImageTitleHorizentalViewLayout(context);
                layout.bind(item.title, item.subtitle, item.imageUrl);
                layout.setTag(item.tag);
                layout.setVisibility(VISIBLE);
                // New cells share this view's click handling, so they report through onClick just
                // like the fixed slots.
                layout.setOnClickListener(this);
                if (i == lastIndex) {
                    layout.hideBottomDivider();
                }
                contentLayout.addView(layout);
            }
        }
    }

    public void setDataList(List<DataItem> dataItems) {
        // Cleared before the null check, so passing null empties the stored groups but leaves the
        // current cells on screen.
        dataList.clear();
        if (dataItems == null) {
            return;
        }

        dataList.addAll(dataItems);
        // Only the first group is rendered; the other groups are only stored.
        setContentList2(dataList.get(0).items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.moreClickListener = listener;
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener listener) {
        this.viewMoreClickListener = listener;
    }

    public void setShowBottomMore(boolean isShow) {
        if (!isShow) {
            viewMoreText.setVisibility(GONE);
        } else {
            viewMoreText.setVisibility(VISIBLE);
        }
    }


    public void setShowTopLayout(boolean isShow) {
        if (!isShow) {
            topLayout.setVisibility(GONE);
        } else {
            topLayout.setVisibility(VISIBLE);
        }
    }


    public static class ContentItem {
        public String imageUrl;
        public String title;
        public String subtitle;
        public Object tag;
    }

    public static class DataItem {
        public List<ContentItem> items;
    }

    public interface OnItemClickListener {
        void onItemClick(BangYangMainReply.BeautyListBean.ListBeanXX item);
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    public interface OnViewMoreClickListener {
        void onViewMoreClick();
    }
}
