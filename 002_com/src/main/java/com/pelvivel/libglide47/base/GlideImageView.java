package com.pelvivel.libglide47.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that loads its own network image ({@link #loadImage}) through
 * {@link GlideImageLoader}. The shape type picks how it is cut: 0 (default) draws the image as
 * it is, 1 rounds its corners by the radius (in dp) given to {@link #setRadius}, 2 cuts it to a
 * circle.
 */
public class GlideImageView extends AppCompatImageView {

    public static final int SHAPE_NONE = 0;
    public static final int SHAPE_ROUND_RECT = 1;
    public static final int SHAPE_CIRCLE = 2;

    private int shapeType = SHAPE_NONE;
    private float radiusPx;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GlideImageLoader getImageLoader() {
        return GlideImageLoader.create(this);
    }

    public void loadImage(String url, @DrawableRes int placeholderId) {
        getImageLoader().loadImage(url, placeholderId);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        updatePath();
        invalidate();
    }

    /** Corner radius in dp, used by the rounded shape type. */
    public void setRadius(int radiusDp) {
        this.radiusPx = radiusDp * getResources().getDisplayMetrics().density;
        updatePath();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath();
    }

    private void updatePath() {
        clipPath.reset();
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        bounds.set(0, 0, w, h);
        if (shapeType == SHAPE_ROUND_RECT && radiusPx > 0) {
            clipPath.addRoundRect(bounds, radiusPx, radiusPx, Path.Direction.CW);
        } else if (shapeType == SHAPE_CIRCLE) {
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
