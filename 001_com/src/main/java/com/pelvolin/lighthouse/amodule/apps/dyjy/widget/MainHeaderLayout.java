/*
 * Builds the header of the course page: a banner whose height follows the screen width, and a
 * block of recommended courses. bindData fills both from one course list. The first four entries
 * feed the banner, and the entries from index 4 onward feed the recommended block. Clicks are
 * passed on as course ids to the listener set by setOnItemClickListener, and the "more" links go
 * to the one set by setOnViewMoreClickListener. Both listeners are checked for null only at click
 * time, so they may be set before or after bindData.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.common.entity.VideoItem;
import com.pelvolin.lighthouse.amodule.apps.common.widget.VideoPartFourItemLayout;
import com.pelvolin.lighthouse.http.apps.common.CourseResourceListReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程轮播图和推荐课程的头部布局
 */
public class MainHeaderLayout extends RelativeLayout {
    private VideoPartFourItemLayout recommendLayout;
    /**
     * Assigned only when there are at least two banner images, so startBanner and stopBanner do
     * nothing before that.
     */
    private ZBanner                 banner;
    private ItemClickListener itemClickListener;
    private ViewMoreListener  viewMoreListener;
    private TextView          recommendMoreView;

    public MainHeaderLayout(Context context) {
        this(context, null);
    }

    public MainHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dyjy_header, this);
        //设置banner的高度为宽度的400/670
        int height = ScreenUtil.getScreenWidth(getContext()) * 400 / 670;
        // The banner container's height is set to the value worked out above; for example, a
        // 1080-pixel-wide screen gives 1080 * 400 / 670 = 644 after integer division.
        RelativeLayout rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);
        rl_banner.getLayoutParams().height = height;
        recommendLayout = (VideoPartFourItemLayout) findViewById(R.id.layout_recommend_fourItem);
        recommendMoreView = (TextView) findViewById(R.id.tv_recommend_more);

        recommendLayout.setShowBottomMore(true);
        recommendLayout.setShowTopLayout(false);
    }

    private void bindBanner(final List<CourseResourceListReply.DataBean> list) {
        ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<String> titles    = new ArrayList<>();

        if (list != null) {
            // The loop stops after index 3, so at most four entries, indices 0 to 3, become
            // slides. A banner position is therefore the same as the list index that the click
            // handler reads.
            for (int i = 0; i < list.size(); i++) {
                imageUrls.add("http://courses.example/video-img/" + list.get(i).screenShotPath);
                titles.add(list.get(i).courseName);
                if (i == 3) {
                    break;
                }

            }
        }

        // With zero images the default drawable is shown. One image is loaded into a plain
        // ImageView. Two or more use the ZBanner, which is made visible only in that case.
        if (imageUrls.size() == 0) {
            ImageView imageView = (ImageView) findViewById(R.id.view_banner_imageview);
            imageView.setBackgroundResource(R.drawable.img_banner_def);

        } else if (imageUrls.size() == 1) {
            ImageView imageView = (ImageView) findViewById(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(getContext(), imageUrls.get(0), imageView);
        } else if (imageUrls.size() >= 2) {
            banner = (ZBanner) findViewById(R.id.view_banner);
            banner.setVisibility(VISIBLE);
            banner.b(3).a(7).a(4000L).a(new ZBanner.b() {
                @Override
                public void a(View view, int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(String.valueOf(list.get(position).courseId));
                    }
                }
            }).a((List<String>) imageUrls).a(titles).a();
        }
    }

    private void bindRecommendItems(List<CourseResourceListReply.DataBean> list) {
        // With fewer than four entries the recommended block is not bound. With exactly four it
        // receives an empty list, and with six it receives entries 4 and 5.
        if (list.size() >= 4) {
            List<VideoItem> videoItems = new ArrayList<>();
            for (int i = 4; i < list.size(); i++) {
                VideoItem videoItem = new VideoItem();
                videoItem.imageUrl = "http://courses.example/video-img/" + list.get(i).screenShotPath;
                videoItem.title = list.get(i).courseName;
                videoItem.id = String.valueOf(list.get(i).courseId);
                videoItems.add(videoItem);
            }
            recommendLayout.setContentList(videoItems);
            // The "more" link inside the block and recommendMoreView both call the same
            // ViewMoreListener.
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
                public void onItemClick(VideoItem videoItem) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(videoItem.id);
                    }
                }
            });
            recommendMoreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewMoreListener != null) {
                        viewMoreListener.onViewMoreClick();
                    }
                }
            });
        }
    }

    public void startBanner() {
        if (banner != null
                && !banner.c() && banner.d()
                && banner.getListUrl().size() > 0) {
            banner.a();
        }
    }

    public void bindData(List<CourseResourceListReply.DataBean> dataBean) {
        // The two calls can run in either order, because the banner and the recommended block read
        // separate index ranges of the same list.
        bindBanner(dataBean);
        bindRecommendItems(dataBean);

    }

    public void stopBanner() {
        if (banner != null) {
            banner.b();
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnViewMoreClickListener(ViewMoreListener listener) {
        this.viewMoreListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(String id);
    }

    public interface ViewMoreListener {
        void onViewMoreClick();
    }
}
