/*
 * An image tile with a title. The image is sized to a 670:400 width-to-height ratio. setData puts
 * an exam icon before the title when the view's tag is a ContentItem whose own tag is a DataBean
 * with examFlag "1".
 */
package com.pelvolin.lighthouse10.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseResourceTypeReply;

import span.DrawableSpan;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

import com.pelvolin.frame.util.ScreenUtil;

public class ImageTitleViewLayout extends LinearLayout {
    public ImageView imageView;
    public TextView titleView;

    public ImageTitleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_apps_item_videopart, this);
        titleView = (TextView) findViewById(R.id.tv_content);
        imageView = (ImageView) findViewById(R.id.iv_content);
    }

    /**
     * Width is derived from height at 670:400 with integer math; for example, 400 gives 670 and
     * 200 gives 335. Only the layout params are changed. A later setData resets the height but not
     * the width.
     */
    public void setImageViewHeight(int imageHeight) {
        imageView.getLayoutParams().height = imageHeight;
        imageView.getLayoutParams().width = imageHeight*670/400;
    }


    public void setData(String title, String thumbImage) {
        // The icon depends on the view's tag, so setTag must be called before setData for the icon
        // to appear.
        if(getTag() instanceof VideoPartFourItemLayout.ContentItem && ((VideoPartFourItemLayout.ContentItem)getTag()).tag instanceof CourseResourceTypeReply.DataBean){
            CourseResourceTypeReply.DataBean data = (CourseResourceTypeReply.DataBean) ((VideoPartFourItemLayout.ContentItem)getTag()).tag;
            if ("1".equals(data.examFlag)) {
                // The leading space reserves one character. The span over index 0 to 1 draws the
                // icon in its place, at the drawable's own minimum size.
                SpannableString spanStr = new SpannableString(" " + title);
                Drawable d = getResources().getDrawable(R.drawable.icon_gbxx_kao);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                DrawableSpan span = new DrawableSpan(d);
                spanStr.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置文本
                titleView.setText(spanStr);
            } else {
                titleView.setText(title);
            }
        }else{
            titleView.setText(title);
        }

        // Half the screen width scaled to 400/670. Division by 2 happens first, so for a
        // 1080-pixel screen this gives 540*400/670 = 322. This overrides any height set by
        // setImageViewHeight.
        imageView.getLayoutParams().height= ScreenUtil.getScreenWidth(Utils.getApp())/2*400/670;//默认设置出图片控件的高度
        ImageLoaderUtils.displayImage(getContext(), thumbImage, imageView, R.drawable.listnews_placeholder);
    }
}
