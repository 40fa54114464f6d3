// Stand-in for ShadowLayout (com.lihang), which no registry serves; written from the app's calls.
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a rounded card with a soft shadow (the platform elevation shadow of its
 * rounded outline). setLayoutBackground changes the card's fill colour.
 */
public class ShadowLayout extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();
    private float cornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                context.getResources().getDisplayMetrics());
        background.setColor(Color.WHITE);
        background.setCornerRadius(cornerRadius);
        setBackground(background);
        setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                context.getResources().getDisplayMetrics()));
        setClipToOutline(true);
    }

    /** Fill colour of the card. */
    public void setLayoutBackground(int color) {
        background.setColor(color);
        invalidate();
    }

    /** Corner radius of the card, in pixels. */
    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        background.setCornerRadius(radius);
        invalidateOutline();
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }
}
