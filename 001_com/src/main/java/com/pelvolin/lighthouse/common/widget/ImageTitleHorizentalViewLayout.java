/*
 * Horizontal list row with an image, a title and a time. bind shows the image only for a non-empty
 * URL, loading it with a fixed host prefix and a placeholder, and hides it otherwise. A null or
 * empty title or time becomes empty text.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;

/**
 * 条目
 *
 */
public class ImageTitleHorizentalViewLayout extends LinearLayout{
    private TextView titleView;
    private TextView timeView;
    private ImageView imageView;

    private View contentView;
    public ImageTitleHorizentalViewLayout(Context context) {
        this(context, null);
    }

    public ImageTitleHorizentalViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_item_image_text_hpart, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        imageView = (ImageView) findViewById(R.id.imageView);
        contentView = findViewById(R.id.content);
    }

    public void setImageViewHeight(int height){
    }


    public void bind(String imageUrl, String title,String time) {
        if(!TextUtils.isEmpty(imageUrl)){
            imageView.setVisibility(VISIBLE);
            ImageLoaderUtils.displayImage(getContext(), "https://portal.example"+imageUrl, imageView,R.drawable.listnews_placeholder);
        }else {
            imageView.setVisibility(GONE);
        }
        titleView.setText(TextUtils.isEmpty(title)?"":title);
        timeView.setText(TextUtils.isEmpty(time)?"":time);
    }
    /**
     * Looks the divider up by id on each call; this class has no call that shows it again.
     */
    public void hideBottomDivider(){
        findViewById(R.id.bottom_divider).setVisibility(GONE);
    }
}
