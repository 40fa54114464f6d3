/*
 * Shows one cell with an image and a title. It inflates a text view and an image view, sets the
 * title, sizes the image and loads it from a URL with a placeholder. When the view's tag is a
 * VideoPartFourItemLayout.ContentItem whose own tag is a CourseResourceTypeReply.DataBean with
 * examFlag "1", the title gets a leading icon drawn through a span. Callers must set the tag
 * before calling bindData, as VideoPartFourItemLayout.setContentList does.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceTypeReply;

public class ImageTitleViewLayout extends LinearLayout {
    public TextView contentText;
    public ImageView contentImage;

    public ImageTitleViewLayout(Context context) {
        this(context, null);
    }

    public ImageTitleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_apps_item_videopart, this);
        contentText = (TextView) findViewById(R.id.tv_content);
        contentImage = (ImageView) findViewById(R.id.iv_content);

    }
    public void bindData(String content, String imageUrl) {
        if (getTag() instanceof VideoPartFourItemLayout.ContentItem) {
            Object object = ((VideoPartFourItemLayout.ContentItem) getTag()).tag;
            if (object instanceof CourseResourceTypeReply.DataBean) {
                if ("1".equals(((CourseResourceTypeReply.DataBean) object).examFlag)) {
                    // The added leading space is the character the icon span replaces, so the span
                    // covers index 0 to 1 and the title text itself is kept whole.
                    SpannableString ss = new SpannableString(" " + content);

                    Drawable drawable = getResources().getDrawable(R.drawable.icon_gbxx_kao);
                    // Bounds must be set before the span can draw the drawable; here they use the
                    // drawable's own minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    DrawableImageSpan span = new DrawableImageSpan(drawable);
                    ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentText.setText(ss);
                } else {
                    contentText.setText(content);
                }
            } else {
                contentText.setText(content);
            }
        } else {
            contentText.setText(content);
        }

        ViewGroup.LayoutParams lp = contentImage.getLayoutParams();
        // Height is half the screen width scaled to a 670:400 ratio. For example, a width of 1080
        // gives 540 * 400 / 670 = 322 with integer division. This overwrites any height given
        // earlier through setImageViewHeight, while the width set there stays.
        lp.height = (ScreenUtil.getScreenWidth(AppContext.context) / 2) * 400 / 670;
        ImageLoaderUtils.displayImage(getContext(), imageUrl, contentImage, R.drawable.listnews_placeholder);
    }

    public void setImageViewHeight(int imageHeight) {
        ViewGroup.LayoutParams lp = contentImage.getLayoutParams();
        lp.height = imageHeight;
        // Width follows the height at the same 670:400 ratio. For example, a height of 295 gives
        // 295 * 670 / 400 = 494.
        lp.width = lp.height * 670 / 400;
    }
}
