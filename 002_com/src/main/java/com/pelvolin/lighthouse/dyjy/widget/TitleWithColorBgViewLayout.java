/*
 * Shows a title over an image or over a supplied background drawable, inflated from one item
 * layout. The title and image views are public, so callers may also change them directly.
 */
package com.pelvolin.lighthouse.dyjy.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;

public class TitleWithColorBgViewLayout extends LinearLayout {

    public TextView  tvTitle;
    public ImageView ivContent;

    public TitleWithColorBgViewLayout(Context context) {
        this(context, null);
    }

    public TitleWithColorBgViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_item_learn_res_part, this);
        tvTitle = (TextView) findViewById(R.id.tv_content);
        ivContent = (ImageView) findViewById(R.id.iv_content);
    }

    public void setImageViewHeight(int h) {
        // The height is a pixel value written straight into the image view's layout params.
        ivContent.getLayoutParams().height = h;
    }

    public void setData(String title, String imgUrl) {
        tvTitle.setText(title);
        ImageLoaderUtils.displayImage(getContext(), imgUrl, ivContent, R.drawable.listnews_placeholder);
    }

    public void setData(String title, Drawable color) {
        // A null or empty title becomes "", and the drawable replaces the title view's background.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvTitle.setBackgroundDrawable(color);
    }

    public void setData(String title, int color) {
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }
}
