/*
 * A title above an image. setData picks a plain or icon-prefixed title from the view's tag, then
 * sizes the image from the screen width and loads it. The tag must be set before setData, or the
 * exam icon never appears.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceTypeReply;

/**
 * 描述：图片上方文字
 */
public class ImageTitleViewLayout extends LinearLayout {
    /**
     * Public, so callers can style the title and image directly.
     */
    public TextView tvTitle; // 上方文字

    public ImageView ivContent; // 中间图片

    public ImageTitleViewLayout(Context context) {
        this(context, null);
    }

    public ImageTitleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_item_videopart, this);
        tvTitle = (TextView) findViewById(R.id.tv_content);
        ivContent = (ImageView) findViewById(R.id.iv_content);
    }

    /**
     * Width follows the height in a 670:400 ratio: a height of 200 gives 134000 / 400 = 335. The
     * existing layout params are edited in place, and setData later overwrites the height.
     */
    public void setImageViewHeight(int height) {
        ivContent.getLayoutParams().height = height;
        ivContent.getLayoutParams().width = height * 670 / 400;
    }

    public void setData(String title, String imgUrl) {
        if (getTag() instanceof VideoPartFourItemLayout.VideoPartContent) {
            VideoPartFourItemLayout.VideoPartContent tag = (VideoPartFourItemLayout.VideoPartContent) getTag();
            if (tag.extObj instanceof CourseResourceTypeReply.DataBean) {
                CourseResourceTypeReply.DataBean dataBean = (CourseResourceTypeReply.DataBean) tag.extObj;
                // The icon is added only when the tag is a VideoPartContent whose extObj is a
                // DataBean with examFlag "1". Every other case falls back to the plain title.
                if ("1".equals(dataBean.examFlag)) {// 有考试，前面加标识
                    // The leading space is a placeholder character that the image span covers
                    // (range 0 to 1). The bounds are set to the drawable's minimum size so the
                    // span has a size to draw.
                    SpannableString ss = new SpannableString(" " + title);
                    Drawable d = getResources().getDrawable(R.drawable.icon_gbxx_kao);
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    ss.setSpan(new VerticalImageSpan(d), 0, 1, 33);
                    tvTitle.setText(ss);
                } else {
                    tvTitle.setText(title);
                }
            } else {
                tvTitle.setText(title);
            }
        } else {
            tvTitle.setText(title);
        }

        // Integer math on half the screen width: a 1080-pixel screen gives 540 * 400 / 670 = 322.
        // The width is left unchanged.
        ivContent.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) / 2 * 400 / 670;
        // The URL is used as given, with no base prefix added.
        ImageLoaderUtils.displayImage(getContext(), imgUrl, ivContent, R.drawable.listnews_placeholder);
    }
}
