/*
 * Linear layout that inflates a title text and an image from view_apps_item_learn_res_part and
 * exposes both views as public fields for callers to fill.
 */
package com.pelvolin.lighthouse.dyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;

//带彩色背景的标题布局
public class TitleWithColorBgViewLayout extends LinearLayout {

    public TextView titleView;
    public ImageView contentImage;

    public TitleWithColorBgViewLayout(Context context) {
        this(context, null);
    }

    public TitleWithColorBgViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_item_learn_res_part, this);
        titleView = (TextView) findViewById(R.id.tv_content);
        contentImage = (ImageView) findViewById(R.id.iv_content);
    }

    /**
     * Writes the height into contentImage's existing layout params without requesting a layout, so
     * the change shows on the next layout pass.
     */
    public void setImageViewHeight(int height) {
        contentImage.getLayoutParams().height = height;
    }
}
