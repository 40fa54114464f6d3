/*
 * Builds the header of a course list: a banner area on top and a four-item recommendation block
 * below, both fed from the same list of CourseResourceListReply.DataBean. setHeaderData sends the
 * list to setBannerData, which uses the first four entries, and to setRecommendList, which uses
 * the entries after them. Clicks on banner pages and recommended items are turned into course id
 * strings for ItemClickListener, and both "more" entry points go to ViewMoreListener. startBanner
 * and stopBanner only act once setBannerData has created the ZBanner from two or more images.
 */
package com.pelvolin.lighthouse.dyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.App;
import com.pelvolin.lighthouse.common.widget.VideoPartFourItemLayout;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse.dyjy.util.ResourceUrlUtils;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

public class MainHeaderLayout extends RelativeLayout {
    private ViewMoreListener viewMoreListener;
    private ItemClickListener itemClickListener;
    private VideoPartFourItemLayout recommendLayout;
    private TextView recommendMoreView;
    /**
     * Stays null unless setBannerData received at least two entries, which is why startBanner and
     * stopBanner check for null.
     */
    private ZBanner banner;

    public MainHeaderLayout(Context context) {
        this(context, null);
    }

    public MainHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dyjy_header, this);
        RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);
        // 横幅宽高比为 670:400
        bannerLayout.getLayoutParams().height = (ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(App.appContext, 20)) * 400 / 670;
        recommendLayout = (VideoPartFourItemLayout) findViewById(R.id.layout_recommend_fourItem);
        recommendMoreView = (TextView) findViewById(R.id.tv_recommend_more);
        // Shows the inner block's own bottom "more" and hides its title bar; this layout's
        // recommendMoreView is wired separately in setRecommendList.
        recommendLayout.setShowBottomMore(true);
        recommendLayout.setShowTopLayout(false);
    }

    public void startBanner() {
        if (banner != null && !banner.c() && banner.d() && banner.getListUrl().size() > 0) {
            banner.a();
        }
    }

    public void stopBanner() {
        if (banner != null)
            banner.b();
    }

    public void setHeaderData(List<CourseResourceListReply.DataBean> recommendList) {
        setBannerData(recommendList);
        setRecommendList(recommendList);
    }

    public void setOnViewMoreClickListener(ViewMoreListener listener) {
        this.viewMoreListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    private void setRecommendList(final List<CourseResourceListReply.DataBean> recommendList) {
        // Entries 0 to 3 go to the banner, so recommendations start at index 4. Example: 6 entries
        // give the banner items 0–3 and the block items 4 and 5. Exactly 4 entries pass the check
        // but hand the block an empty list, and fewer than 4 leave the block and its listeners as
        // they were.
        if (recommendList != null && recommendList.size() >= 4) { //不少于4个推荐内容才显示
            List<VideoPartFourItemLayout.ItemData> contentList = new ArrayList<VideoPartFourItemLayout.ItemData>();
            for (int i = 4; i < recommendList.size(); i++) {
                VideoPartFourItemLayout.ItemData dItem1 = new VideoPartFourItemLayout.ItemData();
                dItem1.imageUrl = ResourceUrlUtils.getImageUrl(recommendList.get(i).screenShotPath);
                dItem1.title = recommendList.get(i).courseName;
                // courseId is turned into a string so the banner and the block report ids in the
                // same form.
                dItem1.id = String.valueOf(recommendList.get(i).courseId);
                contentList.add(dItem1);
            }

            recommendLayout.setContentList(contentList);
            // The wrappers read viewMoreListener and itemClickListener at click time, not when
            // set, so listeners assigned after setHeaderData still receive events.
            recommendLayout.setOnViewMoreClickListener(new VideoPartFourItemLayout.OnViewMoreClickListener() {
                @Override
                public void onViewMoreClick() {
                    if (viewMoreListener != null) {
                        viewMoreListener.onViewMoreClick();
                    }
                }
            });

            recommendLayout.setOnItemClickListener(new VideoPartFourItemLayout.OnItemClickListener() {
                @Override
                public void onItemClick(VideoPartFourItemLayout.ItemData itemData) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemData.id);
                    }
                }
            });

            recommendMoreView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (viewMoreListener != null) {
                        viewMoreListener.onViewMoreClick();
                    }
                }
            });
        }
    }

    private void setBannerData(final List<CourseResourceListReply.DataBean> bannerList) {
        ArrayList<String> imageUrlList = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<String>();
        if (bannerList != null) {
            for (int i = 0; i < bannerList.size(); i++) {
                imageUrlList.add(ResourceUrlUtils.getImageUrl(bannerList.get(i).screenShotPath));
                titleList.add(bannerList.get(i).courseName);
                // Stops after index 3, so at most four images and titles are collected.
                if (i == 3) break;
            }
        }

        // With 0 images the fixed image shows the default drawable. With 1, that image is loaded
        // with the default as placeholder. With 2 or more, the ZBanner is shown and set up.
        if (imageUrlList.size() == 0) {
            ImageView view = (ImageView) findViewById(R.id.view_banner_imageview);
            view.setBackgroundResource(R.drawable.img_banner_def);
        } else if (imageUrlList.size() == 1) { //1张图片显示图片
            ImageView view = (ImageView) findViewById(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(getContext(), imageUrlList.get(0), view, R.drawable.img_banner_def);
        } else if (imageUrlList.size() >= 2) {
            banner = (ZBanner) findViewById(R.id.view_banner);
            banner.setVisibility(View.VISIBLE);
            banner.b(3).a(7).a(4000L)
                    .a(new ZBanner.b() {
                        @Override
                        public void a(View view, int position) {
                            if (itemClickListener != null) {
                                // position indexes bannerList directly, which lines up because the
                                // banner pages were built from its first entries in order.
                                itemClickListener.onItemClick(String.valueOf(bannerList.get(position).courseId));
                            }
                        }
                    }).a(imageUrlList).a(titleList).a();
        }
    }

    public interface ViewMoreListener {
        void onViewMoreClick();
    }

    public interface ItemClickListener {
        /**
         * Receives a course id as a string.
         */
        void onItemClick(String itemData);
    }
}
