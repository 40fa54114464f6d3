/*
 * Home header that sizes its banner area to a 670:400 ratio of the screen width minus 20dp, then
 * fills itself from the specials given to setSpecialList. Entries 0 to 3 feed the banner and
 * entries from 4 on feed the recommend block. startBanner and stopBanner only act once
 * setSpecialList has supplied at least two images and so set up the ZBanner. Callbacks kept by the
 * setters stay null until set.
 */
package com.pelvolin.lighthouse.dyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.widget.VideoPartFourItemLayout;
import com.pelvolin.lighthouse.util.helper.ImageUrlHelper;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialListReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

//首页Header
public class MainHeaderLayoutNew extends RelativeLayout {

    private ZBanner banner;
    private VideoPartFourItemLayout recommendLayout;
    private TextView moreTextView;
    OnItemClickListener itemClickListener;
    OnViewMoreClickListener viewMoreListener;

    public interface OnItemClickListener {
        void onItemClick(String classfication);
    }

    public interface OnViewMoreClickListener {
        void onViewMoreClick();
    }


    public MainHeaderLayoutNew(Context context) {
        this(context, null);
    }

    public MainHeaderLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dyjy_header_new, this);
        //宽高比 670:400
        int width = ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(AppContext.context, 20.0F);
        // Integer division truncates: on a 1080 px wide screen where 20dp is 60 px, width is 1020
        // and height is 1020 * 400 / 670 = 608.
        int height = width * 400 / 670;

        RelativeLayout rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);
        rl_banner.getLayoutParams().height = height;


        recommendLayout = (VideoPartFourItemLayout) findViewById(R.id.layout_recommend_fourItem);
        moreTextView = (TextView) findViewById(R.id.tv_recommend_more);

        recommendLayout.setShowBottomMore(true);
        recommendLayout.setShowTopLayout(false);
        recommendLayout.setVisibility(VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener viewMoreListener) {
        this.viewMoreListener = viewMoreListener;
    }

    /*开始Banner轮播*/
    public void startBanner() {
        // banner is only assigned when setSpecialList supplied two or more images, so until then
        // this does nothing; the checks on banner's own state and a non-empty URL list must also
        // pass.
        if (banner != null && !banner.b() && banner.a()) {
            if (banner.getListUrl().size() > 0) {
                banner.c();
            }
        }
    }

    public void stopBanner() {
        if (banner != null) {
            // Does nothing while banner is null, as with fewer than two images.
            banner.d();
        }
    }

    private void initBanner(List<SpecialListReply.OutPageCourseSpecial> mDatas) {
        List<String> imageUrls = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        if (mDatas != null) {
            // Stops after index 3, so at most four entries reach the banner; initRecommend starts
            // at index 4 and skips them.
            for (int i = 0; i < mDatas.size(); i++) {
                imageUrls.add(ImageUrlHelper.getImageUrl(mDatas.get(i).screenshotPath));
                contents.add(mDatas.get(i).specialName);

                if (i == 3) {
                    break;
                }
            }
        }

        // No entries leave the default drawable on the plain image view; exactly one image loads
        // into that same view, and ZBanner stays unused.
        if (imageUrls.size() == 0) {
            ImageView imageView = (ImageView) findViewById(R.id.view_banner_imageview);
            imageView.setBackgroundResource(R.drawable.img_banner_def);
        } else if (imageUrls.size() == 1) {
            ImageView imageView = (ImageView) findViewById(R.id.view_banner_imageview);
            ImageLoaderUtils.displayImage(getContext(), imageUrls.get(0), imageView, R.drawable.img_banner_def);
        } else if (imageUrls.size() >= 2) {
            // Two to four images switch to the ZBanner, given the URLs, matching specialName
            // captions and a click listener.
            banner = (ZBanner) findViewById(R.id.view_banner);
            banner.setVisibility(VISIBLE);
            banner.b(3)
                    .c(7)
                    .a(4000L)
                    .a(new BannerItemClickListener(this, mDatas))
                    .a(imageUrls)
                    .a(contents)
                    .c();
        }
    }

    public void setSpecialList(List<SpecialListReply.OutPageCourseSpecial> mBannerData) {
        // With ten specials the banner gets entries 0 to 3 and the recommend block the other six.
        initBanner(mBannerData);
        initRecommend(mBannerData);
    }

    private void initRecommend(List<SpecialListReply.OutPageCourseSpecial> mBannerData) {
        // Null or fewer than four entries returns before any listener is attached; exactly four
        // gives an empty list that is still set.
        if (mBannerData == null || mBannerData.size() < 4) return;
        final List<VideoPartFourItemLayout.ContentItem> list = new ArrayList<>();

        for (int i = 4; i < mBannerData.size(); i++) {
            VideoPartFourItemLayout.ContentItem contentItem = new VideoPartFourItemLayout.ContentItem();
            contentItem.imageUrl = ImageUrlHelper.getImageUrl(mBannerData.get(i).screenshotPath);
            contentItem.title = mBannerData.get(i).specialName;
            // specialId is already a String, so String.valueOf only turns a null id into the text
            // "null".
            contentItem.subtitle = String.valueOf(mBannerData.get(i).specialId);
            list.add(contentItem);
        }
        recommendLayout.setContentList(list);
        recommendLayout.setOnViewMoreClickListener(new RecommendViewMoreListener(this));
        recommendLayout.setOnItemClickListener(new RecommendItemClickListener(this));

        moreTextView.setOnClickListener(new RecommendMoreClickListener(this));
    }
}
