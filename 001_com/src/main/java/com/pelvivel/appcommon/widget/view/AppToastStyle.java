/*
 * Builds the TextView shown as a toast: createView calls each protected getter once, for gravity,
 * colour, text size, padding, background, elevation and line limit, so a subclass can change one
 * aspect by overriding one getter. Text size and both paddings read the stored float "FontScale"
 * through SPUtils and switch together to a larger set when it is above 1.0. The getters keep no
 * state, so every createView call reads the setting again.
 */
package com.pelvivel.appcommon.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import hp.OrgInfo;

import com.pelvolin.frame.util.DisplayUtil;

public class AppToastStyle  implements OrgInfo<TextView> {

    /**
     * ARGB white with alpha 0xEE out of 0xFF, so the text is nearly opaque.
     */
    static final int TEXT_COLOR = 0xEEFFFFFF;// 默认文本颜色
    /**
     * ARGB black with alpha 0x88, a half-transparent backing used by getBackgroundDrawable.
     */
    static final int BACKGROUND_COLOR = 0x88000000;// 默认背景颜色



    @Override
    public TextView createView(Context context) {
        TextView textView = new TextView(context);
        // Gives the view the platform message id, so a lookup of android.R.id.message on it
        // returns this TextView.
        textView.setId(android.R.id.message);
        textView.setGravity(getTextGravity(context));
        textView.setTextColor(getTextColor(context));
        // getTextSize already returns the result of DisplayUtil.dip2px, so the size is applied in
        // pixels as given rather than converted again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));

        int paddingHorizontal = getHorizontalPadding(context);
        int paddingVertical = getVerticalPadding(context);
        // The same horizontal value goes to start and end, so the padding is symmetric in either
        // layout direction.
        textView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal,
                paddingVertical);

        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackground(getBackgroundDrawable(context));
        textView.setZ(getTranslationZ(context));
        textView.setMaxLines(getMaxLines(context));
        return textView;
    }

    /**
     * {@link TextView#getGravity()}
     */
    protected int getTextGravity(Context context) {
        return Gravity.CENTER;
    }

    /**
     * {@link TextView#setTextColor(int)}
     */
    protected int getTextColor(Context context) {
        return TEXT_COLOR;
    }

    /**
     * {@link TextView#setTextSize(int, float)}
     */
    protected float getTextSize(Context context) {
        // getFloat falls back to 0.0 when nothing is stored, so a missing setting or any scale up
        // to 1.0 gives 14, while 1.2 gives 18.
        if (SPUtils.getInstance().getFloat("FontScale", 0.0F) <= 1.0f){
           return DisplayUtil.dip2px(context,14.0F);
        }else {
            return DisplayUtil.dip2px(context,18.0F);
        }
    }

    /**
     * 内边距
     */
    protected int getHorizontalPadding(Context context) {
        // Uses the same FontScale threshold as getTextSize, so the padding grows together with the
        // larger text.
        if (SPUtils.getInstance().getFloat("FontScale", 0.0F) <= 1.0f){
            return DisplayUtil.dip2px(context,17.0F);
        }else {
            return DisplayUtil.dip2px(context,20.0F);
        }
    }

    /**
     * 内边距
     */
    protected int getVerticalPadding(Context context) {
        if (SPUtils.getInstance().getFloat("FontScale", 0.0F) <= 1.0f){
            return DisplayUtil.dip2px(context,12.0F);
        }else {
            return DisplayUtil.dip2px(context,15.0F);
        }
    }

    /**
     * 背景bg
     */
    protected Drawable getBackgroundDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(BACKGROUND_COLOR);
        // setCornerRadius takes pixels, so the 10dp radius is converted with the display metrics
        // first.
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics()));
        return drawable;
    }

    /**
     * {@link android.view.View#getTranslationZ()}
     */
    protected float getTranslationZ(Context context) {
        // A 3dp value converted to pixels, which createView applies through setZ.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
    }

    /**
     * {@link TextView#setMaxLines(int)}
     */
    protected int getMaxLines(Context context) {
        return 5;
    }

}
