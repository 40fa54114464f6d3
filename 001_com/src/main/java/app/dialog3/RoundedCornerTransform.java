/*
 * A Glide transformation that picks the largest centred region of the source matching
 * outWidth:outHeight and scales the corner radius to that region's pixels. It draws through a
 * BitmapShader onto a pooled ARGB_8888 bitmap, then squares any corners flagged by
 * setSquareCorners. The output keeps the cropped size rather than outWidth by outHeight.
 */
package app.dialog3;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 按目标宽高比居中裁剪图片并绘制圆角，可将指定的角保留为直角。
 **/
public class RoundedCornerTransform implements com.bumptech.glide.load.Transformation<Bitmap> {
    private float radius;
    private BitmapPool bitmapPool;
    /**
     * All flags start false, so every corner is rounded until setSquareCorners is called, and new
     * flags apply from the next transform call.
     */
    private boolean cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight;

    public RoundedCornerTransform(Context context, float radius) {
        bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    public void setSquareCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        cornerTopLeft = topLeft;
        cornerTopRight = topRight;
        cornerBottomLeft = bottomLeft;
        cornerBottomRight = bottomRight;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int iWidth;
        int iHeight;

        // For a wide target the full source width is kept: a 200x100 target on a 400x300 source
        // gives 400x200. If that height would exceed the source, the height is capped and the
        // width shrinks to match.
        if (outWidth > outHeight) {
            float iRatio = (float) outHeight / (float) outWidth;
            iWidth = source.getWidth();
            iHeight = (int) (((float) source.getWidth() * iRatio));
            if (iHeight > source.getHeight()) {
                iHeight = source.getHeight();
                iWidth = (int) (((float) source.getHeight() * ((float) outWidth / (float) outHeight)));
            }
        } else if (outWidth < outHeight) {
            float iRatio = (float) outWidth / (float) outHeight;
            iWidth = (int) (((float) source.getHeight() * (iRatio)));
            iHeight = source.getHeight();
            if (iWidth > source.getWidth()) {
                iWidth = source.getWidth();
                iHeight = (int) (((float) source.getWidth() * ((float) outHeight / (float) outWidth)));
            }
        } else {
            // A square target takes the shorter source side, so 400x300 becomes 300x300.
            iHeight = Math.min(source.getHeight(), source.getWidth());
            iWidth = iHeight;
        }

        // The radius is given in target pixels; for the 400x200 crop of a 200x100 target it
        // doubles, so the corners look right when the bitmap is shown at target size.
        float radius = this.radius * ((float) iHeight / (float) outHeight);

        Bitmap result = bitmapPool.get(iWidth, iHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Half of the leftover size centres the crop: for 400x200 taken from 400x300, dy is 50, so
        // the shader is shifted up 50 px.
        int dx = (source.getWidth() - iWidth) / 2;
        int dy = (source.getHeight() - iHeight) / 2;

        if (dx != 0 || dy != 0) {
            final Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Filling a radius-sized square with the same shader paint covers the rounded cutout and
        // leaves that corner square.
        if (cornerTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (cornerTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (cornerBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (cornerBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(),
                    canvas.getHeight(), paint);
        }
        // Wrapping the bitmap with the pool lets Glide return it to the pool when the resource is
        // released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
    }
}
