package utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

import entity.Size;

/**
 * Measures pictures and videos without loading them whole.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The size a picture file shows at: its decoded bounds, width and height swapped when the
     * camera recorded it turned by a quarter. 0 x 0 when it cannot be read.
     */
    public static Size imageSize(String path) {
        if (path == null || !new File(path).isFile()) {
            return new Size(0, 0);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = Math.max(options.outWidth, 0);
        int height = Math.max(options.outHeight, 0);
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception ignored) {
            // No readable Exif data: the picture shows as stored.
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
                || orientation == ExifInterface.ORIENTATION_TRANSPOSE || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
            return new Size(height, width);
        }
        return new Size(width, height);
    }

    /**
     * The size a file (a path or a content address) shows at, read through the context: a video's
     * frame size, turned as the video plays; for a file without a video track its picture bounds.
     * 0 x 0 when it cannot be read.
     */
    public static Size imageSizeWithContext(Context context, String path) {
        if (path == null) {
            return new Size(0, 0);
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (context != null) {
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(path);
            }
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (width > 0 && height > 0) {
                return rotation % 180 == 0 ? new Size(width, height) : new Size(height, width);
            }
        } catch (RuntimeException ignored) {
            // Not a video the retriever can open: measured as a picture below.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (!path.contains("://")) {
            return imageSize(path);
        }
        if (context == null) {
            return new Size(0, 0);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception ignored) {
            return new Size(0, 0);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
        return new Size(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    private static int parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
