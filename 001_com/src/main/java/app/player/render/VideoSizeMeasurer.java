/*
 * Computes the size a video view should take from the parent's measure specs, the stored video
 * size, scale mode and rotation. The setters store state that each measure call reads, and measure
 * returns a two-element {width, height} array.
 */
package app.player.render;

import android.view.View;

public class VideoSizeMeasurer {
    private int mVideoWidth;
    private int mVideoHeight;
    private int mScaleType;

    private int mRotation;

    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = widthMeasureSpec;
        int h = heightMeasureSpec;
        // The three XORs exchange the two specs without a temporary, so at 90 or 270 degrees the
        // width is measured against the parent's height.
        if (mRotation == 90 || mRotation == 270) {
            w ^= h;
            h ^= w;
            w ^= h;
        } //考虑视屏旋转的情况下交换宽高
        int width = View.MeasureSpec.getSize(w);
        int height = View.MeasureSpec.getSize(h);
        // Until a nonzero video size is set, the spec sizes are returned unchanged.
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            switch (mScaleType) {
                case 1: //16:9
                    // Integer division truncates first: for width 1000, 1000/16*9 = 62*9 = 558,
                    // not 562.
                    if (height > width / 16 * 9) {
                        height = width / 16 * 9;
                    } else {
                        width = height / 9 * 16;
                    }
                    break;
                case 2: //4:3
                    if (height > width / 4 * 3) {
                        height = width / 4 * 3;
                    } else {
                        width = height / 3 * 4;
                    }
                    break;
                case 3: //铺满父容器
                    width = w;
                    height = h;
                    break;
                case 4: //原始尺寸
                    // Original-size mode ignores the parent's limits entirely.
                    width = mVideoWidth;
                    height = mVideoHeight;
                    break;
                case 5: //裁剪
                    // Crop fills the box: a 1920x1080 video in 1000x1000 gives 1920*1000 >
                    // 1000*1080, so width becomes 1000*1920/1080 = 1777 and height stays 1000.
                    if (mVideoWidth * height > width * mVideoHeight) {
                        width = height * mVideoWidth / mVideoHeight;
                    } else {
                        height = width * mVideoHeight / mVideoWidth;
                    }
                    break;
                default: //默认
                    // Fit keeps the whole video visible: the same 1920x1080 video in 1000x1000
                    // takes the else-if branch, so height becomes 1000*1080/1920 = 562 and width
                    // stays 1000.
                    if (mVideoWidth * height < width * mVideoHeight) {
                        width = height * mVideoWidth / mVideoHeight;
                    } else if (mVideoWidth * height > width * mVideoHeight) {
                        height = width * mVideoHeight / mVideoWidth;
                    }
                    break;
            }
        }
        return new int[]{width, height};
    }



    public void setVideoSize(int videoWidth, int videoHeight) {
       mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public void setScaleType(int scaleType) {
        mScaleType = scaleType;
    }

    public void setRotation(int rotation) {
        mRotation = rotation;
    }
}
