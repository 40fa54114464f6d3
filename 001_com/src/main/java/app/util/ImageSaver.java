/*
 * Decodes Base64 image text into Bitmaps and writes bitmaps as JPEG files into the shared Pictures
 * directory so they show up in the device gallery. The two save methods share one sequence: make
 * sure the directory exists, name the file from the current time in milliseconds, compress at
 * quality 100, then hand the path to notifyMediaScanner. saveBase64Image chains the decoder and
 * saveBitmapToGallery.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

public class ImageSaver {
    public static Bitmap decodeBase64Bitmap(String base64Str){
        // Spaces are turned back into '+', a character of the Base64 alphabet.
        String pureBase64Encodeimage=base64Str.replaceAll("", "").replaceAll(" ", "+");
        // The input is expected in data-URI form, with a header before a comma and the payload
        // after it. Only element one of the split is decoded, and input without a comma throws
        // ArrayIndexOutOfBoundsException.
        String[] t = pureBase64Encodeimage.split(",");
        byte[] data = Base64.decode(t[1], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data,0,data.length);
        return bitmap;
    }
    /**
     * 保存Bitmap到公共 Pictures 目录
     * @param context 上下文
     * @param bitmap  图片
     * @return 保存后的图片路径，目录不可用时返回 null
     */
    public static String saveBitmapToGallery(Context context, Bitmap bitmap) {
        Random random = new Random() ;
        String fileName = ""+System.currentTimeMillis()+".jpg";
        File dir = new File(""+Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

        // mkdirs runs only when the directory is missing; if the directory cannot be created, the
        // method returns null without writing.
        boolean dirReady = dir.exists() ? true : dir.mkdirs();
        if (dirReady) {
            File imageFile = new File(dir, fileName);
            String savePath = imageFile.getAbsolutePath();
            try {
                OutputStream os = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyMediaScanner(context, savePath);
            return savePath;
        }

        return null;
    }
    /**
     * 以指定前缀保存Bitmap到公共 Pictures 目录
     * @param context 上下文
     * @param bitmap  图片
     * @param prefix  文件名前缀
     * @return 保存后的图片路径，目录不可用时返回 null
     */
    public static String saveNamedBitmap(Context context, Bitmap bitmap,String prefix) {
        Random random = new Random() ;
        String fileName = prefix+""+System.currentTimeMillis()+".jpg";
        File dir = new File(""+Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        boolean dirReady = dir.exists() ? true : dir.mkdirs();
        if (dirReady) {
            File imageFile = new File(dir, fileName);
            String savePath = imageFile.getAbsolutePath();
            try {
                OutputStream os = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyMediaScanner(context, savePath);
            return savePath;
        }
        return null;
    }

    /**
     * 通知系统媒体库更新图片（让图片出现在系统相册中）
     * @param context 上下文
     * @param path    图片路径
     */
    public static void notifyMediaScanner(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // Once the scanner has indexed the file, its content URI is also broadcast
                        // with the scan-file action.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        context.sendBroadcast(mediaScanIntent);
                    }
                });
    }

    /**
     * 将Base64图片解码后保存到公共 Pictures 目录
     * @param context   上下文
     * @param base64Str Base64图片字符串
     * @return 保存后的图片路径
     */
    public static String saveBase64Image(Context context, String base64Str) {
        Bitmap bitmap = decodeBase64Bitmap(base64Str);
        return saveBitmapToGallery(context,bitmap);
    }
}
