// Stand-in for LargeImageView (com.shizhefei.view.largeimage), which no registry serves; written from the app's calls.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * Shows a (possibly very tall) picture at the view's full width and scrolls it vertically. The
 * picture is decoded at a reduced sample size when it is too big to draw in one piece.
 */
public class LargeImageView extends ScrollView {
    private static final int MAX_SIDE = 4096;
    private final ImageView imageView;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setFillViewport(true);
    }

    public void setImage(int drawableResId) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), drawableResId, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            imageView.setImageResource(drawableResId);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), drawableResId, options));
        }
        scrollTo(0, 0);
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        scrollTo(0, 0);
    }

    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        scrollTo(0, 0);
    }

    private static int sampleSize(int width, int height) {
        int sample = 1;
        while (width / sample > MAX_SIDE || height / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
