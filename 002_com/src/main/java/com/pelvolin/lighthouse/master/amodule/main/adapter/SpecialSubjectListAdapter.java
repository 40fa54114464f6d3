/*
 * Binds one special-topic card: a title drawn as styled text and a banner image whose height is
 * fixed from the screen width. Three topic ids get bundled drawables. Every other card loads
 * tj_img_url under HttpUrlMaster.BASE_IMG_URL, or BASE_IMG_URL alone in no-picture mode, and hides
 * the image when tj_img_url is null. The title is built through the static ChanceCount.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 描述 专题List
 */

public class SpecialSubjectListAdapter extends BaseRecyclerAdapter<NewsBean> {
    private int              height;
    private BaseFrameFrag context;

    public SpecialSubjectListAdapter(BaseFrameFrag context) {
        this.context = context;
        // Screen width less 20dp at a 670x360 ratio with integer math; a 1080px screen at density
        // 3 gives (1080 - 60) * 360 / 670 = 548. It is computed once in the constructor, so a
        // later change in screen width is not picked up.
        height = (ScreenUtil.getScreenWidth(Utils.getApp()) - DisplayUtil.dip2px(Utils.getApp(), 20)) * 360 / 670;//670x360
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_specialsubjectlist;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final NewsBean data) {
        ImageView imageView = get(holder, R.id.imageView);
        // The height is written on every bind before the image is set, so each card keeps the
        // ratio whatever picture is loaded.
        imageView.getLayoutParams().height = height;
        TextView tvTitle = get(holder, R.id.textView);
        tvTitle.setText(data.title);

        String bigTitle = "";
        if (data.operation != null) {
            switch (data.operation) {
                case "0":
                    break;
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    break;
            }
        }
        // Replaces the plain text set above with bigTitle in the red ranking style, followed by
        // the title in the small light style.
        ChanceCount(tvTitle, bigTitle, data.title);

        // Reset to VISIBLE first because a recycled holder may have been made GONE by a card
        // without an image.
        imageView.setVisibility(View.VISIBLE);
        if ("1000063".equals(data.id)) {
            imageView.setImageResource(R.drawable.specialsubject_2);
        } else if ("32042".equals(data.id)) {
            imageView.setImageResource(R.drawable.specialsubject_1);
        } else if ("1000070".equals(data.id)) {
            imageView.setImageResource(R.drawable.specialsubject_3);
        } else {
            if (data.tj_img_url == null) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                boolean isNoPic = SPUtil.getBoolean("setting_nopic", false);
                if (isNoPic) {
                    ImageLoaderUtils.displayImage(context, HttpUrlMaster.BASE_IMG_URL, imageView, R.drawable.list_specialsubject_placeholder);
                } else {
                    ImageLoaderUtils.displayImage(context, HttpUrlMaster.BASE_IMG_URL + data.tj_img_url, imageView, R.drawable.list_specialsubject_placeholder);
                }
            }
        }
    }


    /**
     * 以两种样式拼接文字并显示
     *
     * @param tvDate
     */
    public static void ChanceCount(TextView tvDate, String time, String time_long) {
        // The first string gets the red style and the second the small light style; the order of
        // the appendStyle calls sets the order in which they are displayed.
        SpannableStringBuilderUtil spannableStringBuilderUtil = new SpannableStringBuilderUtil();
        spannableStringBuilderUtil
                .appendStyle(time, R.style.TextStyle_Ranking_Red)
                .appendStyle(time_long, R.style.TextStyle_BlackLightLight_Small);
        tvDate.setText(spannableStringBuilderUtil.build());

    }
}
