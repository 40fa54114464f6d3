/*
 * Header view that splits one list of course specials between an image banner and a card grid.
 * showContent hands the same list to showBanner, which uses at most the first four entries, and to
 * showRecommend, which builds cards from index four on. A banner image click and a card click both
 * report the special id as a string through ItemClickListener, and both "more" controls go to
 * ViewMoreClickListener. startBanner and stopBanner act only once a banner with two or more images
 * exists.
 */
package com.pelvolin.lighthouse10.dyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.UrlUtils;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.widget.VideoPartFourItemLayout;
import com.pelvolin.lighthouse10.dyjy.http.entity.SpecialListReply;
import com.zcolin.gui.ZBanner;

import java.util.ArrayList;
import java.util.List;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class MainHeaderLayoutNew extends RelativeLayout {

    private VideoPartFourItemLayout recommendLayout;
    private TextView moreText;
    /**
     * Null until showBanner sees two or more images.
     */
    private ZBanner banner;

    public MainHeaderLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dyjy_header_new, this);


        View rl_banner = findViewById(R.id.rl_banner);
        // Width is the screen width minus 20dp, in pixels.
        int maxWidth = ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(Utils.getApp(), 20.0F);
        // Keeps a 670:400 ratio, multiplying before dividing to keep integer precision: 1020px
        // wide gives 608px after truncation.
        rl_banner.getLayoutParams().height = (maxWidth * 400 / 670);

        recommendLayout = findViewById(R.id.layout_recommend_fourItem);
        moreText = findViewById(R.id.tv_recommend_more);
        recommendLayout.setShowBottomMore(true);
        recommendLayout.setShowTopLayout(false);
        recommendLayout.setVisibility(VISIBLE);
    }

    private void showBanner(List<SpecialListReply.OutPageCourseSpecial> outPageCourseSpecialList) {

        ImageView iv = findViewById(R.id.view_banner_imageview);

        List<String> imgListUrl = new ArrayList<>();
        List<String> strListDescribe = new ArrayList<>();
        if (outPageCourseSpecialList != null) {
            // at most the first four items go into the banner
            for (int i = 0; i < outPageCourseSpecialList.size(); i++) {
                imgListUrl.add(UrlUtils.getFullUrl(outPageCourseSpecialList.get(i).screenshotPath));
                strListDescribe.add((outPageCourseSpecialList.get(i).specialName));
                // The break follows the add, so index 3 is included: a list of 6 yields 4 URLs and
                // 4 captions.
                if (i == 3) {
                    break;
                }
            }
        }
        // A null or empty list lands here and gets the default drawable as background.
        if (imgListUrl.size() == 0) {
            iv.setBackgroundResource(R.drawable.img_banner_def);
        } else if (imgListUrl.size() == 1) {
            ImageView imageView = findViewById(R.id.view_banner_imageview);
            // This branch never looks up the banner, so the banner field keeps its earlier value.
            ImageLoaderUtils.displayImage(getContext(), imgListUrl.get(0), imageView, R.drawable.img_banner_def);

        } else if (imgListUrl.size() >= 2) {
            banner = findViewById(R.id.view_banner);
            banner.setVisibility(VISIBLE);

            // Both lists given to the chain were filled in step from the same entries, so a banner
            // position maps to the list entry of the same index.
            ZBanner cBanner = banner.L(3)
                    .R(7)
                    .O(4000L)
                    .T(new ZBanner.c_2() {
                        @Override
                        public void OnBannerClick(View view, int position) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(String.valueOf(outPageCourseSpecialList.get(position).specialId));
                            }
                        }

                    })
                    .Q(imgListUrl)
                    .M(strListDescribe);

            cBanner.U();
        }
    }

    private void showRecommend(List<SpecialListReply.OutPageCourseSpecial> outPageCourseSpecialList) {

        // The list must be non-null. Below four entries no cards or listeners are set; with
        // exactly four the loop is empty and an empty card list is set.
        if (outPageCourseSpecialList.size() >= 4) {
            List<VideoPartFourItemLayout.ContentItem> cardList = new ArrayList<>();
            // items after the first four, which are shown in the banner
            for (int i = 4; i < outPageCourseSpecialList.size(); i++) {
                VideoPartFourItemLayout.ContentItem card = new VideoPartFourItemLayout.ContentItem();
                card.imageUrl = UrlUtils.getFullUrl((outPageCourseSpecialList.get(i).screenshotPath));
                card.title = outPageCourseSpecialList.get(i).specialName;
                card.linkUrl = String.valueOf(outPageCourseSpecialList.get(i).specialId);
                cardList.add(card);
            }
            recommendLayout.setContentList(cardList);

            // Listener fields are read at click time, so listeners set after showContent still
            // work.
            recommendLayout.setOnViewMoreClickListener(new VideoPartFourItemLayout.OnViewMoreClickListener() {
                @Override
                public void onClick() {
                    if (viewMoreListener != null) {
                        viewMoreListener.onClick();
                    }
                }
            });
            recommendLayout.setOnItemClickListener(new VideoPartFourItemLayout.OnContentItemClickListener() {
                @Override
                public void onItemClick(VideoPartFourItemLayout.ContentItem item) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.linkUrl);
                    }
                }
            });


            // This text and the card layout's bottom "more" both route to viewMoreListener.
            moreText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewMoreListener != null) {
                        viewMoreListener.onClick();
                    }
                }
            });
        }
    }


    /**
     * A list of 7 gives 4 banner images and 3 cards.
     */
    public void showContent(List<SpecialListReply.OutPageCourseSpecial> outPageCourseSpecialList) {
        showBanner(outPageCourseSpecialList);
        showRecommend(outPageCourseSpecialList);
    }

    public void startBanner() {
        // Beyond the null check it relies on the banner's own state and a non-empty URL list
        // before calling U again.
        if (banner != null && !banner.I()) {
            if (banner.H() && banner.getListUrl().size() > 0) {
                banner.U();
            }
        }
    }

    public void stopBanner() {
        if (banner != null) {
            // No-op while no banner has been built.
            banner.V();
        }
    }


    public interface ViewMoreClickListener {
        void onClick();
    }

    public interface ItemClickListener {
        void onItemClick(String linkUrl);
    }

    /**
     * Both may stay null; every call site checks first.
     */
    private ViewMoreClickListener viewMoreListener;
    private ItemClickListener     itemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnViewMoreClickListener(ViewMoreClickListener listener) {
        viewMoreListener = listener;
    }
}
