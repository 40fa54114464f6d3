package com.pelvolin.lighthouse.lorlevex.widget;

import android.content.Context;

import app.dialog3.RoundedCornerTransform;

/**
 * Glide transformation for the lorlevex lists: centre-crops the image to the target's aspect
 * ratio and rounds its corners by the given radius (in pixels). The drawing is the one of
 * RoundedCornerTransform; setExceptCorner names the corners that stay square.
 */
public class CornerTransform extends RoundedCornerTransform {

    public CornerTransform(Context context, float radius) {
        super(context, radius);
    }

    /**
     * Each true flag keeps that corner square instead of rounded, e.g. (false, false, true, true)
     * rounds only the two top corners.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        setSquareCorners(leftTop, rightTop, leftBottom, rightBottom);
    }
}
