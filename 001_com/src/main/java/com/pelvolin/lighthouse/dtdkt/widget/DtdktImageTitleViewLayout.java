/*
 * A single cell pairing a title TextView and an ImageView from an inflated layout; setContent sets
 * the text and hands the image source, of whatever type ImageLoaderUtils accepts, to the loader
 * with a placeholder drawable.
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

/**
 * 图片加标题的内容条目
 */
public class DtdktImageTitleViewLayout extends LinearLayout {
    public TextView  titleView;
    public ImageView imageView;

    public DtdktImageTitleViewLayout(Context context) {
        this(context, null);
    }

    public DtdktImageTitleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_item_videopart, this);
        titleView = (TextView) findViewById(R.id.tv_content);
        imageView = (ImageView) findViewById(R.id.iv_content);
    }

    public void setContent(String title, Object image) {
        titleView.setText(title);
        ImageLoaderUtils.displayImage(getContext(), image, imageView, R.drawable.listnews_placeholder);
    }

    /** The title and image of the item (the name DtdktFourPartLayout calls it by). */
    public void setData(String title, Object imgUrl) {
        setContent(title, imgUrl);
    }

    /**
     * Edits the existing LayoutParams in place without requesting a layout, so the height applies
     * at the next layout pass; DtdktFourPartLayout calls it while it is being constructed, before
     * the first pass.
     */
    public void setImageViewHeight(int height) {
        imageView.getLayoutParams().height = height;
    }
}
