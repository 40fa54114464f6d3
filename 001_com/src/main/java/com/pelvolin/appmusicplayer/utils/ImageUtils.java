package com.pelvolin.appmusicplayer.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap helpers of the player screens.
 */
public class ImageUtils {
    /** Blur radius, in pixels of the scaled-down bitmap. */
    private static final int BLUR_RADIUS = 8;
    /** Dark veil drawn over the blurred picture so light text stays readable on it. */
    private static final int VEIL_COLOR = Color.argb(0x55, 0, 0, 0);

    /**
     * A blurred, darkened copy of {@code bitmap} for a page background. The picture is first
     * scaled down by {@code inSampleSize} (which also makes the blur cheap). Returns null for a
     * null or recycled bitmap.
     */
    public static Drawable createBlurredImageFromBitmap(Bitmap bitmap, int inSampleSize) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int sample = Math.max(1, inSampleSize);
        int width = Math.max(1, bitmap.getWidth() / sample);
        int height = Math.max(1, bitmap.getHeight() / sample);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        Bitmap blurred = boxBlur(small, BLUR_RADIUS);
        new Canvas(blurred).drawColor(VEIL_COLOR);
        Context context = MusicConfig.getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return new BitmapDrawable(resources, blurred);
    }

    /**
     * Blurs {@code bitmap} in place with three passes of a box blur (close to a Gaussian blur).
     */
    private static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            blurLine(pixels, buffer, w, h, radius, true);
            blurLine(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box-blur pass along rows (horizontal) or columns, from {@code in} into {@code out}. */
    private static void blurLine(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Running sums over the window [i - radius, i + radius], clamped at the edges.
            for (int k = -radius; k <= radius; k++) {
                int c = in[index(line, clamp(k, length), w, horizontal)];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            int size = radius * 2 + 1;
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] =
                        ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                int leaving = in[index(line, clamp(i - radius, length), w, horizontal)];
                int entering = in[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
