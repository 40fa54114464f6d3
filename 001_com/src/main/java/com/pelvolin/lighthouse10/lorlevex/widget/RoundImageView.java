/*
 * Draws the current drawable clipped to a rounded rectangle the size of the view. onDraw turns the
 * drawable into a bitmap and wraps it in a shader scaled to cover the whole view. It then paints
 * one rounded rect with that shader. super.onDraw is never called, so the ImageView scaleType has
 * no effect on what is drawn.
 */
package com.pelvolin.lighthouse10.lorlevex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

	/**
	 * Radius in pixels, used for both x and y in drawRoundRect. There is no setter, so every
	 * instance uses 10.
	 */
	private int cornerRadius = 10;
	private Paint paint;
	private Matrix matrix;

	private BitmapShader shader;

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.paint = new Paint();
		this.matrix = new Matrix();
		paint.setAntiAlias(true);
	}

	/**
	 * A BitmapDrawable hands over its own bitmap. Any other drawable is drawn into a new ARGB_8888
	 * bitmap, using the view's size when it reports no intrinsic size, as a color drawable does.
	 */
	private Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		int intrinsicWidth = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
		int intrinsicHeight = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();

		Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
		drawable.draw(canvas);

		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getDrawable() == null) {
			return;
		}

		Bitmap bitmap = toBitmap(getDrawable());

		// CLAMP repeats edge pixels wherever the scaled bitmap falls short of the rect.
		this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		float scale = 1.0f;

		if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
			float scaleW = getWidth() * 1.0f / bitmap.getWidth();
			float scaleH = getHeight() * 1.0f / bitmap.getHeight();
			// The larger factor makes the bitmap cover both sides. For a 200x100 view and a
			// 400x400 bitmap, 0.5 beats 0.25, giving 200x200. With no translation the overflow is
			// cropped from the bottom or right, not centered.
			scale = Math.max(scaleW, scaleH);
		}

		// shader的变换矩阵，我们这里主要用于放大或者缩小
		matrix.setScale(scale, scale);

		// 设置变幻矩阵
		shader.setLocalMatrix(matrix);

		// 设置shader
		paint.setShader(shader);

		//画出四个圆角
		RectF rect = new RectF(0,0,getWidth(),getHeight());

		// The paint's shader supplies the pixels, so this one call both draws the image and rounds
		// its corners.
		canvas.drawRoundRect(rect,cornerRadius,cornerRadius,paint);
	}
}
