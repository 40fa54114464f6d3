/*
 * A card view that shows an image above a title, inflated from its own layout at construction. The
 * owner first sets the image height with setImageViewHeight, then fills the card with setData or
 * bindContent. Both methods do the same thing: set the title and load the image with a
 * placeholder.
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
    public ImageView ivContent;
    public TextView tvTitle;

    public LorlevexImageTitleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public LorlevexImageTitleViewLayout(Context context) {
        this(context, null);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_item_videopart, this);
        tvTitle = (TextView) findViewById(R.id.tv_content);
        ivContent = (ImageView)findViewById(R.id.iv_content);
    }

    public void setImageViewHeight(int height){
        // Edits the existing LayoutParams in place without requesting a layout.
        // LorlevexFourPartLayout calls it from init, before the cards are first laid out.
        ivContent.getLayoutParams().height = height;
    }

    public void setData(String title, Object imgUrl) {
        tvTitle.setText(title);
        // imgUrl is passed on as is, with lorlevex_placeholder as the placeholder.
        ImageLoaderUtils.displayImage(getContext(), imgUrl, ivContent, R.drawable.lorlevex_placeholder);
    }

    /**
     * Same behaviour as setData, under another name.
     */
    public void bindContent(String title, Object res) {
        tvTitle.setText(title);
        // res goes straight to ImageLoader, with lorlevex_placeholder as the placeholder drawable.
        ImageLoaderUtils.displayImage(getContext(), res, ivContent, R.drawable.lorlevex_placeholder);
    }
}
