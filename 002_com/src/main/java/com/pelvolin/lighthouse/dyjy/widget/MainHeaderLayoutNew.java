/*
 * Builds a home header that shows up to four specials in an image banner and the specials after
 * them in a four-item video block. The header layout is inflated and sized in the constructor, and
 * the caller then passes data to init(List) and registers the two listeners. Banner clicks, video
 * item clicks and both "more" triggers are all forwarded to those listeners, which are read only
 * at click time, so they may be set before or after init. startBanner and stopBanner do nothing
 * until init has created a banner from at least two images.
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
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialListReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

public class MainHeaderLayoutNew extends RelativeLayout {
    private VideoPartFourItemLayout layoutFourItem;
    private TextView          tvRecommendMore;
    private ZBanner           banner;
    private OnViewMoreClickListener onClickListener;
    private OnItemClickListener     onItemClickListener;

    public MainHeaderLayoutNew(Context context) {
        this(context, null);
    }

    public MainHeaderLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dyjy_header_new, this);
        RelativeLayout rlBanner = (RelativeLayout) findViewById(R.id.rl_banner);
        // Keeps the banner at a 670:400 width-to-height ratio of the screen width less 20dp;
        // multiplying before dividing keeps integer precision, e.g. a 1080px screen at density 3
        // gives (1080 - 60) * 400 / 670 = 608px.
        rlBanner.getLayoutParams().height = (ScreenUtil.getScreenWidth(getContext()) -
                DisplayUtil.dip2px(Utils.getApp(), 20)) * 400 / 670;
        layoutFourItem = (VideoPartFourItemLayout) findViewById(R.id.layout_recommend_fourItem);
        tvRecommendMore = (TextView) findViewById(R.id.tv_recommend_more);
        layoutFourItem.setShowBottomMore(true);
        layoutFourItem.setShowTopLayout(false);
        layoutFourItem.setVisibility(VISIBLE);
    }

    public void startBanner() {
        // The banner field is only assigned when two or more images were supplied, so before init
        // or with fewer images this is a no-op; the other checks skip restarting a running banner
        // or one that has no images.
        if (banner != null && !banner.isStart() && banner.isInit() && banner.getListUrl().size() > 0) {
            banner.startAutoPlay();
        }
    }

    public void stopBanner() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    public void init(final List<SpecialListReply.OutPageCourseSpecial> listData) {
        // The banner takes entries 0 to 3 and the video part takes entries from index 4 onward, so
        // the two blocks never show the same special.
        initBanner(listData);
        initVideoPart(listData);
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initVideoPart(List<SpecialListReply.OutPageCourseSpecial> listData) {
        // Listeners are wired only when there are at least four entries; with exactly four the
        // content list is empty, and with six, entries 4 and 5 become the items.
        if (listData.size() >= 4) {
            List<VideoPartFourItemLayout.VideoPartContent> listVideoPartContent = new ArrayList<>();
            for (int i = 4; i < listData.size(); i++) {
                VideoPartFourItemLayout.VideoPartContent item = new VideoPartFourItemLayout.VideoPartContent();
                item.imgUrl = DYJYUrlMgr.getFullImageUrl(listData.get(i).screenshotPath);
                item.title = listData.get(i).specialName;
                // The numeric special id is passed on as a string, which is the form
                // OnItemClickListener delivers to the caller.
                item.id = String.valueOf(listData.get(i).specialId);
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

            // The header's own "more" text and the block's bottom "more" both reach the same
            // OnViewMoreClickListener.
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

    private void initBanner(final List<SpecialListReply.OutPageCourseSpecial> listData) {
        ArrayList<Object> listUrl = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();

        if (listData != null) {
            // Collects at most four entries: the loop breaks right after adding index 3, and a
            // null list leaves both lists empty.
            for (int i = 0; i < listData.size(); i++) {
                listUrl.add(DYJYUrlMgr.getFullImageUrl(listData.get(i).screenshotPath));
                listTitle.add(listData.get(i).specialName);
                if (i == 3) {
                    break;
                }
            }
        }

        // No images shows the default drawable and one image loads into the same static ImageView
        // with that drawable as placeholder; only two or more switch to the auto-playing ZBanner.
        if (listUrl.size() == 0) {
            final ImageView iv = ((ImageView) findViewById(R.id.view_banner_imageview));
            iv.setBackgroundResource(R.drawable.img_banner_def);
        } else if (listUrl.size() == 1) {
            final ImageView iv = ((ImageView) findViewById(R.id.view_banner_imageview));
            ImageLoaderUtils.displayImage(getContext(), listUrl.get(0), iv, R.drawable.img_banner_def);
        } else if (listUrl.size() >= 2) {
            banner = (ZBanner) findViewById(R.id.view_banner);
            banner.setVisibility(VISIBLE);
            banner.setBannerStyle(3)
                    .setIndicatorGravity(7)
                    .setDelayTime(4000)
                    .setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(View view, int position) {
                            if (onItemClickListener != null) {
                                // The banner click position is used as an index into listData,
                                // which lines up with the banner images because they were built
                                // from listData in the same order.
                                onItemClickListener.onItemClick(String.valueOf(listData.get(position).specialId));
                            }
                        }
                    })
                    .setImages(listUrl)
                    .setBannerTitle(listTitle)
                    .startAutoPlay();
        }
    }

    public interface OnViewMoreClickListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onItemClick(String id);
    }
}
