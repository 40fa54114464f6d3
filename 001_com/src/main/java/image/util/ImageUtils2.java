/*
 * Image helpers for a pick-and-crop flow: starting a crop of a picked Uri into a fixed cache file,
 * turning content, file and document Uris into filesystem paths, reading a file into Base64 text
 * through Base64Util, and saving or decoding bitmaps. getPath chooses a branch by the Uri's
 * provider authority, then by its scheme. Most of its branches end in getDataColumn, which reads
 * the MediaStore _data column of the first matching row.
 */
package image.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.lib.aliocr.widget.crop.ImageCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils2 {

    /**
     * 裁剪图片
     */
    public static void cropImage(Uri uri, Activity activity, Fragment fragment){
        // The output name is fixed, so each crop replaces the previous cropped file in the cache
        // directory.
        File cropFile = new File(activity.getCacheDir(), "cropped");
        Uri desUri = Uri.fromFile(cropFile);
        //启动裁剪功能
        ImageCrop cropper = ImageCrop.of(uri, desUri)
                .withAspect(1f, 1.3f);//固定宽高比
        // The crop is started from the fragment when one is given, otherwise from the activity
        // alone.
        if(fragment==null) {
            cropper.start(activity);
        }else{
            cropper.start(activity,fragment);
        }
    }


    /**
     * 根据Uri，查询_data部分的列数据，一般是文件的绝对路径
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        //返回值
        String path = null;
        //查询结果
        final String column = MediaStore.Images.ImageColumns.DATA;
        //投影
        final String[] projection = {column};
        try {
            //查询
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read; a null cursor or an empty result leaves path null.
            if (cursor != null && cursor.moveToFirst()) {
                //获取第一个
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                path = cursor.getString(columnIndex);
            }
        } finally {
            // This runs even when getColumnIndexOrThrow throws because the column is missing, so a
            // non-null cursor is closed before the exception propagates.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 将图片文件以Base64方式加载
     */
    public static String fileToBase64(String path){
        String base64 = null;
        InputStream in = null;
        byte[] bytes = null;
        try {
            in = new FileInputStream(path);
            // The buffer is sized from available() and filled by a single read call.
            bytes = new byte[in.available()];
            in.read(bytes);
            in.close();
        } catch (IOException e) {
            // If the file cannot be opened, bytes stays null, so encode returns null and so does
            // this method.
            e.printStackTrace();
        }

        // encode is static; this instance call resolves to Base64Util.encode.
        Base64Util base64Util = new Base64Util();
        base64 = base64Util.encode(bytes);
        return base64;
    }


    /**
     * 获取图片的路径，对不同的版本和图片加载方式做适配，根据图片的Uri获取图片的路径
     */
    public static String getPath(Context context, Uri uri) {
        String filePath = null;

        // Document Uris are tried first; any branch that does not return falls through to the
        // scheme checks below.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的Uri，则通过document id来进行处理 DocumentsProvider
            if (isExternalStorageDocument(uri)) {
                // 内部存储设备
                String docId = DocumentsContract.getDocumentId(uri);
                // For an id such as primary:DCIM/a.jpg, type is primary and the result is the
                // external storage directory plus /DCIM/a.jpg; other volume types fall through.
                String[] split = docId.split(":");
                String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // 下载
                String id = DocumentsContract.getDocumentId(uri);
                // A numeric download id is looked up in the public downloads table; any other id
                // falls through to the scheme checks below.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // not a numeric id
                }
            } else if (isMediaDocument(uri)) {
                //媒体通用
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];
                Uri contentUri = null;

                // For an id such as image:42, the Images table is queried with _id = 42; types
                // other than image, video and audio leave contentUri null and fall through.
                if ("image".equals(type)) {
                    //图片
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    //视频
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    //音频
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};
                //获取真实路径
                if (contentUri != null) {
                    return getDataColumn(context, contentUri, selection, selectionArgs);
                }
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是 content 类型的 Uri
            // MediaStore (and general)
            if (isGooglePhotosUri(uri)){ //Return the remote address
                // For this authority the last path segment is returned as is, without any query.
                return uri.getLastPathSegment();
            }
            //查询路径和条件都没有
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // file
            // 如果是 file 类型的Uri，直接获取图片对应的路径
            filePath = uri.getPath();
        }
        // The result is null for schemes other than content and file, or when a query finds
        // nothing.
        return filePath;
    }

    /**
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        //externalStorage根目录
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        //下载目录
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri) {
        //多媒体文件
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @return Whether the Uri authority is Google Photos.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Save bitmap image file
     *
     * @return whether this operation has succeeded
     */
    public static boolean saveBitmap(Bitmap bmp, String outputPath) {
        // Quality 100 is the JPEG maximum.
        return saveBitmapWithQuality(bmp, outputPath, 100);
    }

    /**
     * 压缩图片保存
     * Save bitmap image file
     *
     * @param quality    质量    0-100
     * @return 是否操作成功
     */
    public static boolean saveBitmapWithQuality(Bitmap bmp, String outputPath, int quality) {
        FileOutputStream out = null;

        try {
            boolean ret = false;
            //将图像数据以JPEG格式写入文件
            File file = new File(outputPath);
            File parentFile = file.getParentFile();

            // Missing parent directories are created before the stream is opened.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            out = new FileOutputStream(file);
            // ret is compress's own success flag; an IOException returns false instead.
            ret = bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();

            return ret;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.isRecycled();
            }
        }
        return false;
    }

    /**
     * @return 解码出Bitmap图像
     */
    public static Bitmap decodeBitmap(byte[] bytes) {
        // Null bytes give null; BitmapFactory also returns null for data it cannot decode.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


}
