/*
 * A compound view that pairs a title with an image, both inflated from the shared video item
 * layout. Callers set the text and the image url together, and can fix the image height so cells
 * in a grid line up.
 */
package com.pelvolin.lighthouse.amodule.apps.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;

/**
 * 图片加标题的布局
 */
public class ImageTitleViewLayout extends LinearLayout {

    public TextView titleView;
    public ImageView imageView;

    public ImageTitleViewLayout(Context context) {
        this(context, null);
    }

    public ImageTitleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_item_videopart, this);
        titleView = (TextView) findViewById(R.id.tv_content);
        imageView = (ImageView) findViewById(R.id.iv_content);
    }

    public void setTitleAndImage(String name, String url) {
        titleView.setText(name);
        // Any exception from the image loader is dropped, and the title has already been set by
        // then.
        try {
            ImageLoaderUtils.displayImage(getContext(), url, imageView, R.drawable.listnews_placeholder);
        } catch (Exception e) {
        }
    }

    public void setImageViewHeight(int height) {
        // Changes the existing LayoutParams in place, so it takes effect on the next layout pass;
        // VideoPartFourItemLayout calls it while the cells are still hidden in its initView.
        imageView.getLayoutParams().height = height;
    }
}
