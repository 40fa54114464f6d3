/*
 * A row with one image and two lines of text. setData loads the image from a path relative to the
 * app host, or removes the image from the layout when no path is given.
 */
package com.pelvolin.lighthouse10.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;

import config2.ApiConfig;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

public class FxbyImageTitleHorizentalViewLayout extends LinearLayout {
    private TextView titleView;
    private TextView timeView;
    private ImageView imageView;
    private View contentView;

    public FxbyImageTitleHorizentalViewLayout(Context context) {
        this(context, null);
    }

    public FxbyImageTitleHorizentalViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_fxby_item_image_text_hpart, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        imageView = (ImageView) findViewById(R.id.imageView);
        contentView = findViewById(R.id.content);
    }

    public void setData(String filePath, String title, String subString) {
        // The path is appended directly to ApiConfig.appHostUrl, so it must be relative to that
        // host and carry its own leading separator if one is needed. The placeholder shows while
        // the image loads.
        if(!TextUtils.isEmpty(filePath)) {
            imageView.setVisibility(VISIBLE);
            ImageLoaderUtils.displayImage(getContext(), ApiConfig.appHostUrl + filePath, imageView, R.drawable.listnews_placeholder);
        } else {
            // GONE rather than INVISIBLE, so the text takes up the space the image would use.
            imageView.setVisibility(GONE);
        }
        // Both null and "" become "", so a reused row never keeps old text.
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        timeView.setText(TextUtils.isEmpty(subString) ? "" : subString);
    }

    public void setImageViewHeight(int height) {
    }

    public void hideBottomDivider() {
        findViewById(R.id.bottom_divider).setVisibility(GONE);
    }
}
