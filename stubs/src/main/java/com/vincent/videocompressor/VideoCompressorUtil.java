// Stand-in for the video compression library com.vincent.videocompressor (VideoCompressor), which no registry serves; written from the app's calls.
package com.vincent.videocompressor;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

/** Small helpers for the compression log. */
public class VideoCompressorUtil {

    private VideoCompressorUtil() {
    }

    /** Appends text to the compression log in the app's files folder. */
    public static void writeFile(Context context, String content) {
        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir(), "compress_log.txt");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
