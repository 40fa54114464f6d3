package com.pelvivel.libglide47.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * An ImageView that loads its picture from a URL with Glide and can show it as a plain rectangle,
 * a rectangle with rounded corners ({@link #setShapeType(int) setShapeType(1)} plus
 * {@link #setRadius(int)}) or a circle ({@link #loadCircleImage}).
 */
public class GlideImageView extends AppCompatImageView {

    /** The picture fills the whole rectangle. */
    public static final int SHAPE_TYPE_RECTANGLE = 0;
    /** The corners are rounded by the radius. */
    public static final int SHAPE_TYPE_ROUND = 1;
    /** The picture is cut to the largest centred circle. */
    public static final int SHAPE_TYPE_CIRCLE = 2;

    private int shapeType = SHAPE_TYPE_RECTANGLE;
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

    /**
     * One of {@link #SHAPE_TYPE_RECTANGLE}, {@link #SHAPE_TYPE_ROUND}, {@link #SHAPE_TYPE_CIRCLE}.
     */
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /**
     * The corner radius in dp, used with {@link #SHAPE_TYPE_ROUND}.
     */
    public void setRadius(int radiusDp) {
        this.radiusPx = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /**
     * Shows the placeholder, then the picture at url; the placeholder stays when url is empty or
     * the load fails.
     */
    public void loadImage(String url, int placeholderResId) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(placeholderResId);
            return;
        }
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderResId).error(placeholderResId))
                .into(this);
    }

    /**
     * {@link #loadImage} shown as a circle (e.g. a head portrait).
     */
    public void loadCircleImage(String url, int placeholderResId) {
        setShapeType(SHAPE_TYPE_CIRCLE);
        loadImage(url, placeholderResId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapeType == SHAPE_TYPE_RECTANGLE || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        clipPath.reset();
        if (shapeType == SHAPE_TYPE_CIRCLE) {
            float r = Math.min(bounds.width(), bounds.height()) / 2f;
            clipPath.addCircle(bounds.centerX(), bounds.centerY(), r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radiusPx, radiusPx, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
