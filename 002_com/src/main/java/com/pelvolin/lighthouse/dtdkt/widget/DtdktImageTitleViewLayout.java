/*
 * Compound row inflated from one fixed layout that holds a title text and an image. init binds
 * both children once in the constructor, and callers then fill them through setData, which hands
 * the image source to the shared image loader with a placeholder drawable. setImageViewHeight can
 * be called to force the image height.
 */
package com.pelvolin.lighthouse.dtdkt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;

public class DtdktImageTitleViewLayout extends LinearLayout {

    public TextView  tvTitle; //内容
    public ImageView ivContent; //图片

    public DtdktImageTitleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DtdktImageTitleViewLayout(Context context) {
        this(context, null);
    }

    private void init() {

        LayoutInflater.from(this.getContext()).inflate(R.layout.view_apps_item_videopart, this);
        tvTitle = (TextView) findViewById(R.id.tv_content);
        ivContent = (ImageView) findViewById(R.id.iv_content);

    }

    public void setImageViewHeight(int height) {
        // Changes the existing layout params object in place, so the new height applies at the
        // view's next layout pass.
        ivContent.getLayoutParams().height = height;
    }

    public void setData(String title, Object imgUrl) {
        tvTitle.setText(title);
        ImageLoaderUtils.displayImage(this.getContext(), imgUrl, ivContent, R.drawable.listnews_placeholder);
    }
}
