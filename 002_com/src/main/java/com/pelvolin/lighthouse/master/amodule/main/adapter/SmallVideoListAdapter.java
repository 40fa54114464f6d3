/*
 * Binds one short-video card with its title, like count, play count and a screenshot that is
 * hidden when absent. Counts above 10000 are shown in units of ten thousand with one decimal and a
 * w suffix. The no-picture setting replaces the screenshot path with HttpUrlMaster.BASE_IMG_URL
 * alone.
 */
package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.DecimalFormat;

/**
 * 描述 小视频List
 */

public class SmallVideoListAdapter extends BaseRecyclerAdapter<SmallVideoListReply.DatalistBean> {
    private Activity context;

    public SmallVideoListAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_small_video_list;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final SmallVideoListReply.DatalistBean data) {
        ImageView imageView = get(holder, R.id.imageView);
        ImageView imageView_bg = get(holder, R.id.imageView_bg);
        TextView tvTitle = get(holder, R.id.textView);
        TextView tvHeart = get(holder, R.id.tv_heart);
        TextView tvTimes = (TextView) getView(holder, R.id.tv_times);
        ImageView ivSkin = (ImageView) getView(holder, R.id.iv_skin);

        // String concatenation turns a null name into the text null instead of throwing.
        tvTitle.setText("" + data.name);
        // The test is strictly greater than, so 10000 shows as 10000, while 12345 becomes 1.2345
        // and is formatted as 1.2w.
        if (data.likeSum > 10000) {
            tvHeart.setText(new DecimalFormat("0.0").format(data.likeSum / 10000.0) + "w");
        } else {
            tvHeart.setText("" + data.likeSum);
        }
        if (data.playNum > 10000) {
            tvTimes.setText(new DecimalFormat("0.0").format(data.playNum / 10000.0) + "w");
        } else {
            tvTimes.setText("" + data.playNum);
        }


        // GONE collapses the image slot, and the else branch restores VISIBLE for a recycled
        // holder.
        if (data.videoScreenshotUrl == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // When setting_nopic is true the screenshot path is not requested; only BASE_IMG_URL
            // is passed to the loader.
            boolean isNoPic = SPUtil.getBoolean("setting_nopic", false);
            if (isNoPic) {
                ImageLoaderUtils.displayImage(context, HttpUrlMaster.BASE_IMG_URL, imageView);
            } else {
                ImageLoaderUtils.displayImage(context, data.videoScreenshotUrl, imageView);
            }
        }
    }
}
