package app.util;

import android.content.Context;

import com.pelvolin.lighthouse.common.util.FileUtils;

import java.io.File;

/**
 * File helpers for downloaded attachments and the unpacked H5 apps, on top of the app's
 * common.util.FileUtils: whether a file is there, its name and shown size, opening it with an app
 * that can view it, and emptying a folder before a new copy is unpacked into it.
 */
public class FileHelper {

    /** Folder of the unpacked H5 apps: one sub-folder per app id, each with its index.html. */
    public static final String rootDir = FileUtils.H5_FILE;

    private FileHelper() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** The file name with its suffix, e.g. "a/b/report.pdf" gives "report.pdf". */
    public static String getFileName(String path) {
        return FileUtils.getFileNameWithSuffix(path);
    }

    /** The size shown beside a file, e.g. "1.2MB". */
    public static String getFileSize(String path) {
        return FileUtils.getAutoFileOrFilesSize(path);
    }

    /** Opens the file with an app that can show its type. */
    public static void openFile(Context context, File file) {
        FileUtils.openFile(context, file);
    }

    /** Deletes everything inside the folder, keeping the folder itself. */
    public static void clearDirectory(String dirPath) {
        if (dirPath == null) {
            return;
        }
        File dir = new File(dirPath);
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            FileUtils.delete(child);
        }
    }
}
