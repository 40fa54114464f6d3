/*
 * Clips an image view's drawing to a centred circle whose path is rebuilt on every size change.
 */
package com.pelvivel.libglide47.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round avatar view: whatever drawable it holds is drawn inside the largest circle that fits the
 * view, centred; the corners stay transparent.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first, otherwise each resize would add another circle to the same path.
        clipPath.reset();
        // For a 120x80 view the radius is 40, centred at (60, 40).
        float radius = Math.min(w, h) / 2f;
        clipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the path is empty, so the image is drawn unclipped.
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Saving and restoring keeps the clip from affecting what is drawn after this view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
