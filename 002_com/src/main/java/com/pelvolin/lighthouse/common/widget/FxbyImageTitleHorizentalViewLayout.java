/*
 * A row widget that shows an optional image beside a title and a time. setData binds all three,
 * and the image path is appended to BYHttpUrl.BASE_IMG_URL before loading.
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
import com.pelvolin.lighthouse.master.amodule.bangyang.http.BYHttpUrl;

public class FxbyImageTitleHorizentalViewLayout extends LinearLayout {
    private ImageView imageView; // 小图片
    private TextView tvTitle;
    private TextView tvTime;
    private View rlContent;
    public FxbyImageTitleHorizentalViewLayout(Context context) {
        this(context, null);
    }

    public FxbyImageTitleHorizentalViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_fxby_item_image_text_hpart, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);

        imageView = (ImageView) findViewById(R.id.imageView);
        rlContent = findViewById(R.id.content);
    }

    public void setImageViewHeight(int height) {
    }

    public void setData(String imgUrl, String title, String time) {
        // A null or empty path sets the image to GONE so the row collapses to text only. Otherwise
        // the image is loaded, with the placeholder drawable showing until it arrives.
        if (!TextUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(getContext(), BYHttpUrl.BASE_IMG_URL + imgUrl, imageView, R.drawable.listnews_placeholder);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Null or empty title and time are shown as empty text rather than left at their previous
        // values.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvTime.setText(!TextUtils.isEmpty(time) ? time : "");
    }

    /**
     * NewsPartFourItemLayout calls this on the last row it shows. Nothing in this class sets the
     * divider visible again.
     */
    public void setHideBottomDivider() {
        View bottomDivider = findViewById(R.id.bottom_divider);
        bottomDivider.setVisibility(View.GONE);
    }
}
