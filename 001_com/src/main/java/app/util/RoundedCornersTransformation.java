/*
 * A Glide bitmap transformation that clips an image to a rounded rectangle with a separate radius
 * for each corner. It draws onto a pooled bitmap of the same size as the input.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Holds eight values, an x and y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, which is the layout Path.addRoundRect expects. Each corner uses
     * one radius on both axes.
     */
    private final float[] radii; // 四个角的圆角半径

    // 构造函数，允许单独设置每个角的圆角半径
    public RoundedCornersTransformation(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.radii = new float[]{
                topLeftRadius, topLeftRadius, // top-left
                topRightRadius, topRightRadius, // top-right
                bottomRightRadius, bottomRightRadius, // bottom-right
                bottomLeftRadius, bottomLeftRadius // bottom-left
        };
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source size and ignores outWidth and outHeight. A pooled ARGB_8888
        // bitmap is reused when one is available; otherwise a new one is created.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Path path = new Path();

        // 设置每个角的圆角
        path.addRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()),
                radii, Path.Direction.CW);

        // Clipping before drawing limits the copied pixels to the rounded shape.
        canvas.clipPath(path);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // 更新缓存键
        messageDigest.update(("CustomRoundedCornersTransformation(radii=" + radii.toString() + ")").getBytes(Key.CHARSET));
    }
}
