package com.pelvivel.libglide47.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture (loaded into it with Glide or set directly) is drawn with rounded
 * corners. The corner radius is given in pixels; with no radius the picture fills the plain
 * rectangle.
 */
public class GlideRoundImageView extends AppCompatImageView {

    private float cornerRadiusPx;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public GlideRoundImageView(Context context) {
        super(context);
    }

    public GlideRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Rounds the corners by radiusPx pixels (callers convert from dp, e.g. with AutoSizeUtils). */
    public void setCornerRadius(int radiusPx) {
        this.cornerRadiusPx = Math.max(0, radiusPx);
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadiusPx;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadiusPx <= 0) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadiusPx, cornerRadiusPx, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
