/*
 * Header for a course list: the first entries feed an image banner and later entries feed a
 * VideoPartFourItemLayout recommend block. init(List) must run once data arrives; it calls
 * initBanner and then initVideoPart. Both parts report taps through the shared OnItemClickListener
 * as a course id string, while "more" taps go to OnViewMoreClickListener. startBanner and
 * stopBanner act only after initBanner has set up a ZBanner, which happens for two or more images.
 */
package com.pelvolin.lighthouse.dyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.widget.VideoPartFourItemLayout;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

public class MainHeaderLayout extends RelativeLayout {
    /**
     * Callers set this, and the click handlers read it when they run, so setting it after
     * init(List) still takes effect.
     */
    private OnViewMoreClickListener              onClickListener;
    private OnItemClickListener                  onItemClickListener;
    /**
     * Null until initBanner finds at least two images.
     */
    private ZBanner                              banner;
    private VideoPartFourItemLayout layoutFourItem;
    private TextView                tvRecommendMore;

    public MainHeaderLayout(Context context) {
        this(context, null);
    }

    public MainHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dyjy_header, this);

        RelativeLayout rlBanner = ((RelativeLayout) findViewById(R.id.rl_banner));
        // Banner height = (screen width - 20dp) * 400 / 670; a 1080px screen where 20dp is 60px
        // gives 1020 * 400 / 670 = 608px after integer division.
        rlBanner.getLayoutParams().height = (ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(Utils.getApp(), 20)) * 400 / 670;

        layoutFourItem = (VideoPartFourItemLayout) findViewById(R.id.layout_recommend_fourItem);
        tvRecommendMore = (TextView) findViewById(R.id.tv_recommend_more);
        // The recommend block shows its own bottom "more" link but not its top bar;
        // tvRecommendMore is the header's separate link.
        layoutFourItem.setShowBottomMore(true);
        layoutFourItem.setShowTopLayout(false);

    }

    /**
     * Starts autoplay only when a banner exists, is initialized, is not already running and holds
     * images, so a second call while it runs does nothing.
     */
    public void startBanner() {
        if (banner != null && !banner.isStart() && banner.isInit() && banner.getListUrl().size() > 0) {
            banner.startAutoPlay();
        }
    }

    public void stopBanner() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * The banner is built before the recommend block; entries 0-3 go to the banner.
     */
    public void init(List<CourseResourceListReply.DataBean> listData) {
        initBanner(listData);
        initVideoPart(listData);
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Runs only for four or more entries and maps entries from index 4 onward into
     * VideoPartContent items; with 7 entries, indices 4-6 become three items. All three click
     * bindings are attached only inside this branch.
     */
    private void initVideoPart(List<CourseResourceListReply.DataBean> listData) {
        if (listData.size() >= 4) {
            final List<VideoPartFourItemLayout.VideoPartContent> listVideoPartContent = new ArrayList<>();

            for (int i = 4; i < listData.size(); i++) {
                VideoPartFourItemLayout.VideoPartContent item = new VideoPartFourItemLayout.VideoPartContent();
                item.imgUrl = DYJYUrlMgr.getFullImageUrl(listData.get(i).screenShotPath);
                item.title = listData.get(i).courseName;
                // courseId is converted to a String so the item click can pass it on as itemId.
                item.id = String.valueOf(listData.get(i).courseId);
                listVideoPartContent.add(item);
            }

            layoutFourItem.setContentList(listVideoPartContent);


            layoutFourItem.setOnViewMoreClickListener(new VideoPartFourItemLayout.OnViewMoreClickListener() {
                @Override
                public void onClick() {
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                }
            });

            layoutFourItem.setOnItemClickListener(new VideoPartFourItemLayout.OnItemClickListener() {
                @Override
                public void onItemClick(VideoPartFourItemLayout.VideoPartContent item) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item.id);
                    }
                }
            });

            tvRecommendMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                }
            });
        }
    }

    /**
     * Collects an image URL and title from at most the first four entries, since the break at i ==
     * 3 stops after the fourth. Zero entries put the default drawable on the fixed image view, one
     * entry loads into that same view, and two or more switch to the ZBanner with a 4000 ms delay.
     */
    private void initBanner(final List<CourseResourceListReply.DataBean> listData) {
        ArrayList<Object> listUrl = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();

        if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {
                listUrl.add(DYJYUrlMgr.getFullImageUrl(listData.get(i).screenShotPath));
                listTitle.add(listData.get(i).courseName);

                if (i == 3) {
                    break;
                }
            }
        }

        if (listUrl.size() == 0) {
            ImageView iv = (ImageView) findViewById(R.id.view_banner_imageview);
            iv.setBackgroundResource(R.drawable.img_banner_def);
        } else if (listUrl.size() == 1) {
            ImageView iv = (ImageView) findViewById(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(getContext(), listUrl.get(0), iv, R.drawable.img_banner_def);
        } else if (listUrl.size() >= 2) {
            banner = (ZBanner) findViewById(R.id.view_banner);
            banner.setVisibility(VISIBLE);
            banner.setBannerStyle(3)
                  .setIndicatorGravity(7)
                  .setDelayTime(4000L)
                  .setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                      @Override
                      public void OnBannerClick(View view, int position) {
                          if (onItemClickListener != null) {
                              // Maps the banner position straight into listData, whose first four
                              // entries supplied the banner images.
                              onItemClickListener.onItemClick(String.valueOf(listData.get(position).courseId));
                          }
                      }
                  })
                  .setImages(listUrl)
                  .setBannerTitle(listTitle).startAutoPlay();
        }
    }

    public interface OnViewMoreClickListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onItemClick(String itemId);
    }
}
