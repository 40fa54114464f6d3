/*
 * Adds up the bytes of the given files and folders on a background thread and writes the total
 * into a TextView on the main thread. doInBackground sums sizeOf over each argument, sizeOf walks
 * folders recursively, and onPostExecute formats the total with formatSize. The view is held
 * weakly, so a view that is gone is simply left alone.
 */
package com.pelvolin.frame.imageloader;

import android.os.AsyncTask;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Measures the size of cache folders in the background and shows it in the TextView as "0.00KB",
 * "1.25MB" and so on (the settings screens' cache row).
 */
public class CacheSizeTask extends AsyncTask<File, Void, Long> {

    private final WeakReference<TextView> textView;

    public CacheSizeTask(TextView textView) {
        this.textView = new WeakReference<>(textView);
    }

    @Override
    protected Long doInBackground(File... dirs) {
        long size = 0;
        if (dirs != null) {
            for (File dir : dirs) {
                size += sizeOf(dir);
            }
        }
        return size;
    }

    @Override
    protected void onPostExecute(Long size) {
        TextView view = textView.get();
        if (view != null) {
            view.setText(formatSize(size == null ? 0 : size));
        }
    }

    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder it cannot read, which then counts as zero bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static String formatSize(long bytes) {
        // Each unit is used below 1024 of itself: 1536 bytes gives 1.50KB, 1572864 bytes gives
        // 1.50MB.
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024d);
    }
}
