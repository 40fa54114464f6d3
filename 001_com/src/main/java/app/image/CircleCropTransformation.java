/*
 * Glide transformation that crops a bitmap to its centred square and paints that square as a
 * circle on a pooled bitmap. transform ignores the requested output size and hands the work to
 * circleCrop, so each side of the result equals the shorter side of the source.
 */
package app.image;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 *	Bitmap Transformation for create round bitmap
 */
public class CircleCropTransformation extends BitmapTransformation {
	
	public CircleCropTransformation(){
	}

	private static Bitmap circleCrop( BitmapPool pool, Bitmap source ) {
		if ( source == null ) return null;

		int size = Math.min( source.getWidth(), source.getHeight() );

		// These offsets centre the square: a 400×300 source gives size 300, x = 50 and y = 0.
		int x = ( source.getWidth() - size ) / 2;
		int y = ( source.getHeight() - size ) / 2;

		Bitmap squared = Bitmap.createBitmap( source, x, y, size, size );

		Bitmap result = pool.get( size, size, Bitmap.Config.ARGB_8888 );

		Canvas canvas = new Canvas( result );
		Paint paint = new Paint();
		paint.setShader( new BitmapShader( squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP ) );
		paint.setAntiAlias( true );
		float r = size / 2.0f;
		// The circle is centred in the square with radius size/2, which is 150 in that example,
		// and the clamped shader fills it with the cropped pixels.
		canvas.drawCircle( r, r, r, paint );
		return result;
	}

	@Override protected Bitmap transform( BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight ) {
		return circleCrop( pool, toTransform );
	}

	@Override public void updateDiskCacheKey( MessageDigest messageDigest ) {

	}
}
