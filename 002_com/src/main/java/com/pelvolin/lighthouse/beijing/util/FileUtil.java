package com.pelvolin.lighthouse.beijing.util;

import android.text.TextUtils;

import com.pelvolin.lighthouse.common.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files of the downloaded H5 pages: where they are kept and how their zip packages are unpacked.
 */
public class FileUtil {

    /**
     * Folder of the H5 packages and pages; ends with a separator so names can be appended.
     */
    public static final String H5_FILE = FileUtils.H5_FILE;

    /**
     * Whether the page (a file name under H5_FILE, at any depth) has been unpacked already.
     */
    public static boolean haveFile(String fileName) {
        return !TextUtils.isEmpty(fileName) && findFile(new File(H5_FILE), fileName) != null;
    }

    /**
     * Where the package of the given name is kept: H5_FILE + fileName, with H5_FILE created when
     * missing.
     */
    public static String getH5ZipDir(String fileName) {
        File dir = new File(H5_FILE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return H5_FILE + fileName;
    }

    /**
     * Unpacks the zip into the folder. With a keyword, only the entries whose path contains it are
     * unpacked; null or empty unpacks everything. Entries that would leave the folder are skipped.
     */
    public static void unzipFileByKeyword(File zipFile, File destDir, String keyword) throws IOException {
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        String destPath = destDir.getCanonicalPath() + File.separator;
        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                String name = entry.getName();
                if (!TextUtils.isEmpty(keyword) && !name.contains(keyword)) {
                    continue;
                }
                File out = new File(destDir, name);
                if (!out.getCanonicalPath().startsWith(destPath)) {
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
                    os.close();
                }
            }
        } finally {
            zin.close();
        }
    }

    private static File findFile(File dir, String fileName) {
        File[] children = dir.listFiles();
        if (children == null) {
            return null;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                File found = findFile(child, fileName);
                if (found != null) {
                    return found;
                }
            } else if (fileName.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }
}
