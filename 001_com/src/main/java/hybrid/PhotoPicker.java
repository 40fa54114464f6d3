/*
 * Loads a picked image from a content URI at reduced size and recompresses it as JPEG toward about
 * 100 KB. pickImage opens the gallery for a result. decodeSampledUri reads the bounds, decodes
 * with a sample factor, then passes the bitmap to compressToLimit.
 */
package hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PhotoPicker {
    public static Bitmap compressToLimit(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到output中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int options = 100;
        // Quality steps down by 10 per pass until the JPEG is under 101 KB by integer division,
        // that is, fewer than 103424 bytes. The first pass repeats quality 100.
        while ((output.toByteArray().length / 1024) > 100) {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }

        // Decoding the JPEG bytes returns a new bitmap that carries the compression loss.
        ByteArrayInputStream input = new ByteArrayInputStream(output.toByteArray());
        return BitmapFactory.decodeStream(input, null, null);
    }

    public static Bitmap decodeSampledUri(Context context, Uri uri) throws FileNotFoundException, IOException{
        InputStream stream = context.getContentResolver().openInputStream(uri);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inDither = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(stream, null, opts);
        stream.close();

        final int origW = opts.outWidth;
        final int origH = opts.outHeight;

        final int IMAGE_MAX_SIZE_H = 800;
        final int IMAGE_MAX_SIZE_W = 480;


        int k = 1;
        // Dimensions of -1 mean the data could not be decoded, so null is returned.
        if ((origW != -1) && (origH != -1)) {
            // Wide or square images scale by width over 480 and tall ones by height over 800,
            // truncated: 1920x1080 gives 4, and 1000x3000 gives 3.
            if ((origW >= origH) && (origW > IMAGE_MAX_SIZE_W)) {
                k = (int) (origW / ((float) IMAGE_MAX_SIZE_W));
            } else if (origW < origH && origH > IMAGE_MAX_SIZE_H) {
                k = (int) (origH / ((float) IMAGE_MAX_SIZE_H));
            }
        } else {
            return null;
        }

        if (k <= 0) {
            k = 1;
        }

        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inSampleSize = k;
        op.inDither = true;
        op.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The bounds pass consumed the first stream, so a second one is opened for the real
        // decode.
        stream = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, op);
        stream.close();

        return compressToLimit(bitmap);
    }

    public static  void pickImage(Activity activity,int requestCode) {
        Intent intent = new Intent();
        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
