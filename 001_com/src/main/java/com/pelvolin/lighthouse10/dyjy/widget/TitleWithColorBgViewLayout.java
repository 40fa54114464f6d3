/*
 * LinearLayout that inflates a title text and an image into itself and exposes both as public
 * fields for callers to fill.
 */
package com.pelvolin.lighthouse10.dyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;

public class TitleWithColorBgViewLayout extends LinearLayout {
    public TextView  titleText;
    public ImageView contentImage;

    public TitleWithColorBgViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_item_learn_res_part, this);

        titleText = findViewById(R.id.tv_content);
        contentImage = findViewById(R.id.iv_content);
    }

    public void setImageViewHeight(int height) {
        // Writes a pixel height into the existing layout params; the change shows when the view is
        // next laid out.
        contentImage.getLayoutParams().height = height;
    }
}
