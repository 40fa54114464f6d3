/*
 * Turns an image file into a downscaled, upright PNG file. saveCompressedImage decodes with a
 * sample size, rotates by the EXIF orientation, encodes as PNG and writes the bytes. It then
 * recycles the bitmaps it created. readExifRotation and rotateBitmap can also be used on their
 * own.
 */
package hybrid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils2 {

    public static File saveCompressedImage(String path, String toPath) {
        Bitmap bitmap = decodeScaledBitmap(path);

        Bitmap rotated = correctOrientation(path, bitmap);

        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the size; only the earlier
        // downscaling shrinks the file.
        rotated.compress(Bitmap.CompressFormat.PNG,
                100, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();

        try {
            return saveBytes(bytes, toPath);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // When no rotation applies, rotated can be the same object as bitmap, so each recycle
            // checks isRecycled first.
            if (!rotated.isRecycled()) {
                rotated.recycle();
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // A null result, either here or from saveBytes, means the file was not written.
        return null;
    }

    /**
     * 图片压缩
     */
    public static Bitmap decodeScaledBitmap(String imagePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        int scal = 1;// default no scal
        // The first decode only reads the dimensions into opts and does not allocate pixels.
        opts.inJustDecodeBounds = true;// just return bitmap basic data
        opts.inDither = false; // Disable Dithering mode
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        BitmapFactory.decodeFile(imagePath, opts);
        int scaleLimit = 400;
        // Takes the smaller of the two ratios to 400 px. A 1600x1200 image gives round(3.0)=3 and
        // round(4.0)=4, so the sample size is 3. Images within 400 px on both sides keep a sample
        // size of 1.
        if (opts.outHeight > scaleLimit || opts.outWidth > scaleLimit) {
            final int heightRatio = Math.round((float) opts.outHeight
                    / (float) scaleLimit);
            final int widthRatio = Math.round((float) opts.outWidth
                    / (float) scaleLimit);
            scal = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        Log.i("scale", "scal =" + scal);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = scal;

        Bitmap result = BitmapFactory.decodeFile(imagePath, opts);
        // Copies the result into an immutable ARGB_8888 bitmap.
        result = result.copy(Bitmap.Config.ARGB_8888, false);
        return result;
    }

    /**
     * bytes to file
     */
    public static File saveBytes(byte[] bytes, String path) {
        File file = null;
        BufferedOutputStream out = null;
        try {
            file = new File(path);
            out = new BufferedOutputStream(new FileOutputStream(file));
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            // Any write or close failure makes the method return null; an existing file at path is
            // overwritten.
            file = null;
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
            }
        }
        return file;
    }

    /**
     * 矫正照片朝向
     */
    private static Bitmap correctOrientation(String path, Bitmap bitmap) {
        int rotation = readExifRotation(path);
        return rotateBitmap(rotation, bitmap);
    }

    public static int readExifRotation(String path){
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path
            );
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to degrees. Normal, mirrored and unknown
            // orientations, as well as read errors, give 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // The full bitmap is redrawn through the rotation matrix with filtering; a rotation of 90
        // or 270 swaps width and height.
        matrix.postRotate(rotation);
        System.out.println("angle2=" + rotation);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }
}
