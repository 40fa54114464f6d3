/*
 * A titled block of up to four image-and-title rows, with a top "more" link and a bottom "view
 * more" link, whose clicks reach callers through three listener interfaces. Construction inflates
 * a layout holding four fixed rows, sizes their images from the screen width and hides them.
 * Callers fill rows either with setContentList, which reuses the fixed rows, or with setDataList,
 * which rebuilds the content container from the first group's items. onClick passes a row to the
 * item listener only when the row's tag is a ListBeanXX.
 */
package com.pelvolin.lighthouse10.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.master.amodule.bangyang.http.entity.BangYangMainReply.BeautyListBean.ListBeanXX;

import java.util.ArrayList;
import java.util.List;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class NewsPartFourItemLayout extends LinearLayout implements View.OnClickListener {

    private Context context;

    //各个子View
    private TextView titleText;
    private TextView moreText;
    /**
     * setContentList reaches these rows by index, so the array length and the four IDs bound in
     * initView must stay in step.
     */
    private FxbyImageTitleHorizentalViewLayout[] itemViews = new FxbyImageTitleHorizentalViewLayout[4];
    private LinearLayout contentLayout;
    private ItemClickListener itemClickListener;
    private MoreClickListener moreClickListener;
    private RelativeLayout topLayout;
    private TextView viewMoreText;
    private ViewMoreClickListener viewMoreClickListener;

    private int curTabPosition;
    private View line;
    public NewsPartFourItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_newspart_fouritem, this);
        titleText = findViewById(R.id.tv_title);
        moreText = findViewById(R.id.tv_more);
        contentLayout = findViewById(R.id.layout_content);
        this.itemViews[0] = findViewById(R.id.layot_1);
        this.itemViews[1] = findViewById(R.id.layot_2);
        this.itemViews[2] = findViewById(R.id.layot_3);
        this.itemViews[3] = findViewById(R.id.layot_4);

        topLayout = findViewById(R.id.rl_top);
        viewMoreText = findViewById(R.id.tv_viewmore);
        line = findViewById(R.id.line);
        // Usable width is the screen width in pixels less 30dp converted to pixels.
        int scrennWidth = ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 30.0F);
        int imageWidth = scrennWidth/2;//每个item一半
        // Keeps a 670:400 ratio on half the width; e.g. 1080px screen at 3x density gives
        // 1080-90=990, half 495, height 495*400/670=295 after integer division.
        int imageHeight = imageWidth*400/670;
        // Every fixed row starts hidden and clickable, and shows only once setContentList gives it
        // data.
        for (FxbyImageTitleHorizentalViewLayout itemView : itemViews) {
            itemView.setOnClickListener(this);
            itemView.setVisibility(GONE);
            itemView.setImageViewHeight(imageHeight);
        }
        moreText.setOnClickListener(this);
        viewMoreText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Links are matched by identity and return early, so their tags are never read as items.
        if(view == this.moreText){
            if(moreClickListener!=null){
                moreClickListener.onClick();
            }
            return;
        }
        if(view == this.viewMoreText){
            if(viewMoreClickListener!=null){
                viewMoreClickListener.onClick();
            }
            return;
        }
        //其他成员监听的回调方法
        if(itemClickListener != null && view.getTag() instanceof ListBeanXX) {
            itemClickListener.onItemClick((ListBeanXX) view.getTag());
        }
    }

    public void setContentList(List<ContentItem> items) {
        for (int i=0;  i < itemViews.length; i++) {
            if(items != null) {
                //有几条数据就显示几个item，多余的item隐藏
                int imageCount = items.size();
                // Index of the last shown row, which drops its bottom divider; e.g. two items show
                // rows 0 and 1, hide row 1's divider, and hide rows 2 and 3. Items past the fourth
                // are not shown.
                int maxCount = imageCount - 1;
                if(i < imageCount) {
                    //从数组中拿出数据
                    ContentItem hrc = items.get(i);
                    //设置数据
                    itemViews[i].setData(hrc.title,hrc.subtitle,hrc.imageUrl);
                    itemViews[i].setTag(hrc.tag);
                    itemViews[i].setVisibility(VISIBLE);
                    if(i==maxCount) {
                        itemViews[i].hideBottomDivider();
                    }
                } else {
                    // The tag is cleared so a hidden row holds no earlier item.
                    itemViews[i].setTag(null);
                    itemViews[i].setVisibility(GONE);//隐藏一个item
                }
            } else {
                itemViews[i].setTag(null);
                itemViews[i].setVisibility(GONE);
            }
        }
    }

    public void setContentList2(List<ContentItem> items){
        contentLayout.removeAllViews();
        if (items == null || items.isEmpty())return;
        // Caps the rows at four; e.g. six items give size 4 and the divider hidden on index 3.
        int size = items.size()>4? 4:items.size();
        int maxCount = size - 1;
        for (int i = 0;i<size;i++){
            //从数组中拿出数据
            ContentItem hrc = items.get(i);
            // Each call builds fresh rows with this view as click handler, so their clicks go
            // through onClick like the fixed rows.
            FxbyImageTitleHorizentalViewLayout item = new FxbyImageTitleHorizentalViewLayout(context);
            item.setData(hrc.title,hrc.subtitle,hrc.imageUrl);
            item.setTag(hrc.tag);
            item.setVisibility(VISIBLE);
            item.setOnClickListener(this);
            if(i==maxCount) {
                item.hideBottomDivider();
            }
            contentLayout.addView(item);
        }
    }

    /**
     * Copy of the groups last passed to setDataList; only the first group is displayed.
     */
    private List<ContentGroup> dataList = new ArrayList<>();

    public void setDataList(List<ContentGroup> dataList) {
        // Cleared before the check, so null or empty input drops the stored groups but leaves the
        // rows already in the container.
        this.dataList.clear();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        this.dataList.addAll(dataList);
        // A null items list still empties the container, since setContentList2 removes children
        // before its null check.
        setContentList2(this.dataList.get(0).items);
    }

    public void setShowBottomMore(boolean showBottomMore) {
        if(!showBottomMore) {
            viewMoreText.setVisibility(GONE);
        } else {
            viewMoreText.setVisibility(VISIBLE);
        }
    }

    public void setShowTopLayout(boolean showTopLayout) {
        if(!showTopLayout) {
            topLayout.setVisibility(GONE);
        } else {
            topLayout.setVisibility(VISIBLE);
        }
    }

    public int getCurTabPosition() {
        return curTabPosition;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnMoreClickListener(MoreClickListener l){
        moreClickListener = l;
    }

    public void setOnViewMoreClickListener(ViewMoreClickListener l){
        viewMoreClickListener = l;
    }

    //外层回调接口
    public interface ItemClickListener {
        /**
         * Receives the tag of the clicked row.
         */
        void onItemClick(ListBeanXX item);
    }

    public interface MoreClickListener {
        void onClick();
    }

    public interface ViewMoreClickListener {
        void onClick();
    }

    public static class ContentItem{
        public String title;
        public String subtitle;
        public String imageUrl;
        /**
         * Object handed back to ItemClickListener when this item's row is clicked.
         */
        public Object tag;
    }

    public static class ContentGroup{
        public List<ContentItem> items;
    }

}
