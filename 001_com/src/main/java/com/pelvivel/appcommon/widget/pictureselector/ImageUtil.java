package com.pelvivel.appcommon.widget.pictureselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import dimen.DimenUtil;

public class ImageUtil {

    /**
     * 在图片左上角增加图片水印
     *
     * @param bitmap       原图
     * @param markResource 水印图片
     * @param marginX      以dp为单位的 向右偏移的距离 （水印的左上角为原点）
     * @param marginY      以dp为单位的 向下偏移的距离 （水印的左上角为原点）
     */
    public static Bitmap createWaterMaskLeftTop(Context context, Bitmap bitmap, Bitmap markResource, int marginX, int marginY) {
        int dp_x = DimenUtil.dpToPx(context, marginX);
        int dp_y = DimenUtil.dpToPx(context, marginY);
        return createWaterMaskBitmap(bitmap, markResource, dp_x, dp_y);
    }


    /**
     * 在图片右上角增加图片水印
     * 需要获取图片和水印的宽高
     *
     * @param bitmap       原图
     * @param markResource 水印图片
     * @param marginX      以dp为单位的 水印距图片右边的距离
     * @param marginY      以dp为单位的 向下偏移的距离
     */
    public static Bitmap createWaterMaskRightTop(Context context, Bitmap bitmap, Bitmap markResource, int marginX, int marginY) {
        int dp_X = DimenUtil.dpToPx(context, marginX);
        int dp_Y = DimenUtil.dpToPx(context, marginY);

        int width = bitmap.getWidth();
        int waterWidth = markResource.getWidth();
        // The mark's left edge is placed so its right edge sits marginX in from the source's right
        // edge. Example: a 1080px source, 200px mark and 30px margin give x = 850. A mark wider
        // than the source gives a negative x, and its left part is cut off.
        return createWaterMaskBitmap(bitmap, markResource, (width - waterWidth) - dp_X, dp_Y);
    }


    /**
     * 图片水印处理方法
     *
     * @param src    源图片
     * @param water  水印图片
     * @param paddLX 需要以像素为单位，以左上角为原点，绘制出的相对图片偏移X轴的距离
     * @param paddLY 需要以像素为单位，以左上角为原点，绘制出的相对图片偏移Y轴的距离
     * @return 返回添加水印后的图片
     */
    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap water, int paddLX, int paddLY) {
        // A null source returns null before anything is allocated.
        if (src == null) {
            return null;
        }
        // The result is always a new ARGB_8888 bitmap the size of src, and src itself is left
        // unchanged.
        Bitmap newb = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                Bitmap.Config.ARGB_8888); // 创建一个新的和src长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入原图片src
        // The mark is drawn after the source so it lies on top. Any part outside the bitmap is
        // clipped.
        cv.drawBitmap(water, paddLX, paddLY, null);// 在指定偏移处画入水印water
        cv.save();
        cv.restore();
        return newb;
    }
}
