/*
 * One grid cell: it inflates a caption and image pair into itself, lets its owner fix the image
 * height, and binds a caption together with an image source handed to the loader.
 */
package com.pelvolin.lighthouse.lorlevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;

public class LorlevexImageTitleViewLayout extends LinearLayout {

    public TextView titleView;
    public ImageView imageView;

    public LorlevexImageTitleViewLayout(Context context) {
        this(context, null);
    }

    public LorlevexImageTitleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_item_videopart, this);
        titleView = (TextView) findViewById(R.id.tv_content);
        imageView = (ImageView) findViewById(R.id.iv_content);
    }

    /**
     * Edits the inflated image's existing LayoutParams in place without requesting a layout, so
     * the change counts at the next layout pass; LorlevexFourPartLayout calls it while it is being
     * constructed.
     */
    public void setImageViewHeight(int height){
        imageView.getLayoutParams().height = height;
    }

    public void bindContent(String title, Object res) {
        titleView.setText(title);
        // res goes straight to ImageLoader, with lorlevex_placeholder as the placeholder drawable.
        ImageLoaderUtils.displayImage(getContext(), res, imageView, R.drawable.lorlevex_placeholder);
    }
}
