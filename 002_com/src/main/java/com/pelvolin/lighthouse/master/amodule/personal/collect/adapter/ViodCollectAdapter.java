/*
 * Binds collected short-video entries to one item layout: a thumbnail and a blurred background
 * sized to half the screen width, the title, and a like count abbreviated above ten thousand. Two
 * shared-preference flags are read on every bind. One swaps the item's images for a fixed image
 * URL. The other turns on edit mode, which shows a check icon and a grey row background. Tapping
 * the check icon flips isChecked on the bound bean itself, so the selection lives in the data list
 * and checkItem redraws it whenever the row is rebound.
 */
package com.pelvolin.lighthouse.master.amodule.personal.collect.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.DecimalFormat;

public class ViodCollectAdapter extends BaseRecyclerAdapter<SmallVideoListReply.DatalistBean> {

    /**
     * Exactly one of fragment and activity is set, depending on which constructor built the
     * adapter; the other stays null.
     */
    private BaseFrameFrag fragment;
    private BaseActivity activity;

    public static final int TYPE_NEWS = 1;

    private boolean isShowLabel = true;

    public ViodCollectAdapter(BaseFrameFrag fragment, boolean isShowLabel) {
        this.fragment = fragment;
        this.isShowLabel = isShowLabel;
        // The thumbnail height is half the screen width, e.g. 1080 px wide gives 540 px. Both
        // constructors set it.
        height = ScreenUtil.getScreenWidth(Utils.getApp()) / 2;
    }

    public ViodCollectAdapter(BaseActivity activity, boolean isShowLabel) {
        this.activity = activity;
        this.isShowLabel = isShowLabel;
        height = ScreenUtil.getScreenWidth(Utils.getApp()) / 2;
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_collect_samllviod;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NEWS;
    }

    /**
     * Thumbnail height in pixels, computed once in the constructor and applied to both image views
     * on every bind.
     */
    private int height;

    /**
     * Sets the icon from the flag alone, so it is called on every bind; otherwise a recycled view
     * would keep the previous row's checked icon.
     */
    public void checkItem(boolean checked, ImageView ivCollectCheck) {
        if (checked) {
            ivCollectCheck.setImageResource(R.drawable.collect_checked_icon);
        } else {
            ivCollectCheck.setImageResource(R.drawable.collect_unchecked_icon_1);
        }
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final SmallVideoListReply.DatalistBean data) {
        RelativeLayout rlItemNews = ((RelativeLayout) getView(holder, R.id.rl_item_news));
        ImageView imageView = get(holder, R.id.imageView);
        ImageView imageView_bg = get(holder, R.id.imageView_bg);
        imageView.getLayoutParams().height = height;
        imageView_bg.getLayoutParams().height = height;

        TextView textView = getView(holder, R.id.textView);
        TextView tv_heart = getView(holder, R.id.tv_heart);
        getView(holder, R.id.divider);


        final ImageView ivCollectCheck = ((ImageView) getView(holder, R.id.iv_collect_check));

        get(holder, R.id.rl_time_tag);


        textView.setText(data.name);
        // Counts strictly above 10000 are shown in units of ten thousand with one decimal and a
        // "w" suffix, e.g. 12345 gives "1.2w"; exactly 10000 stays "10000".
        if (data.likeSum >10000){
            tv_heart.setText(new DecimalFormat("0.0").format(data.likeSum/10000.0)+"w");
        }else{
            tv_heart.setText(data.likeSum+"");
        }
        // Replaces the plain title just set with a styled span: an empty red-styled prefix
        // followed by the name in the small style.
        ChanceCount(textView,"",data.name);

        // A null URL hides the view, which also clears a recycled row that showed an image before.
        if (data.videoScreenshotUrl == null) {
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
            // With the no-picture setting on, the fixed BASE_IMG_URL is loaded in place of the
            // item's own screenshot.
            boolean isNoPic = SPUtil.getBoolean("setting_nopic",false);
            if (isNoPic){
                ImageLoaderUtils.displayImage(holder.itemView.getContext(), HttpUrlMaster.BASE_IMG_URL, imageView);

            }else{
                ImageLoaderUtils.displayImage(holder.itemView.getContext(), data.videoScreenshotUrl, imageView);

            }
        }

        if (data.videoBlurScreenshotUrl == null) {
            imageView_bg.setVisibility(View.GONE);
        }
        else {
            imageView_bg.setVisibility(View.VISIBLE);
            boolean isNoPic = SPUtil.getBoolean("setting_nopic",false);
            if (isNoPic){
                ImageLoaderUtils.displayImage(holder.itemView.getContext(), HttpUrlMaster.BASE_IMG_URL, imageView_bg,R.drawable.bg_placeholder);

            }else{
                ImageLoaderUtils.displayImage(holder.itemView.getContext(), data.videoBlurScreenshotUrl, imageView_bg,R.drawable.bg_placeholder);

            }
        }


        // Edit mode is read from preferences on each bind, so a change shows only when rows are
        // rebound, e.g. after notifyDataSetChanged.
        boolean editFlag = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);

        if (editFlag) {
            ivCollectCheck.setVisibility(View.VISIBLE);
            rlItemNews.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            ivCollectCheck.setVisibility(View.GONE);
            rlItemNews.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        checkItem(data.isChecked, ivCollectCheck);
        ivCollectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is changed directly instead of through the adapter, so no rebind
                // happens; the icon is refreshed here by hand.
                data.isChecked = !data.isChecked;
                checkItem(data.isChecked, ivCollectCheck);
            }
        });

        //底部是否分割线
        if (position == getItemCount() - 1) {

            // The last row hides its bottom divider and every other row shows it; both branches
            // are needed because a recycled row may carry either state.
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }


    }

    /**
     * Builds the text from two styled parts in order, leftStr then searchStr, and sets the result
     * on the view; an empty leftStr leaves only the second part visible.
     */
    public static void ChanceCount(TextView view, String leftStr, String searchStr) {
        //把内容添加到一个StringBuilder里面
        SpannableStringBuilderUtil builder = new SpannableStringBuilderUtil();
        builder.appendStyle(leftStr, R.style.TextStyle_Ranking_Red)
                .appendStyle(searchStr, R.style.TextStyle_BlackLightLight_Small);

        view.setText(builder.build());

    }
}
