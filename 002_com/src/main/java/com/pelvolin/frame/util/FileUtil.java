package com.pelvolin.frame.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files from the app's assets and simple file reads.
 */
public class FileUtil {

    public static boolean exist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The file at the path, created with its folder when it does not exist yet.
     */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * Extracts the zip archive into the folder (entries keep their relative paths; entries that
     * would leave the folder are skipped).
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String dirPath = dir.getCanonicalPath() + File.separator;
        java.util.zip.ZipInputStream zin = new java.util.zip.ZipInputStream(new java.io.FileInputStream(zipPath));
        try {
            java.util.zip.ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dirPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream os = new FileOutputStream(out);
                try {
                    int len;
                    while ((len = zin.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                } finally {
                    close(os);
                }
            }
        } finally {
            close(zin);
        }
    }

    /**
     * Extracts the zip archive into the folder; the same as {@link #unzip(String, String)}.
     */
    public static void unZipFolder(String zipPath, String destDir) throws IOException {
        unzip(zipPath, destDir);
    }

    /**
     * Copies the asset to the path (creating its folder); false when that fails.
     */
    public static boolean copyFileFromAssets(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(dest);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtil.w("FileUtil", LogUtil.ExceptionToString(e));
            dest.delete();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * The whole stream as UTF-8 text; the stream is closed.
     */
    public static String readFileStr(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
