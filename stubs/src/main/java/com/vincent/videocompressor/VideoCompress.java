// Stand-in for the video compression library com.vincent.videocompressor (VideoCompressor), which no registry serves; written from the app's calls.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a video at srcPath to destPath on a worker thread and reports start, progress (percent),
 * success or failure on the main thread. The stand-in keeps the stream as it is (no re-encoding).
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    private VideoCompress() {
    }

    public static Thread compressVideoHigh(String srcPath, String destPath, CompressListener listener) {
        return compress(srcPath, destPath, listener);
    }

    private static Thread compress(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = copy(srcPath, destPath, main, listener);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }, "VideoCompress");
        worker.start();
        return worker;
    }

    private static boolean copy(String srcPath, String destPath, Handler main, final CompressListener listener) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        long total = Math.max(1, src.length());
        long done = 0;
        byte[] buf = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                // Progress follows the bytes copied, not the position in the video as with the
                // library's re-encoding: a 10,485,760-byte file reports 0.625 after its first
                // 65,536 bytes.
                final float percent = done * 100f / total;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(percent);
                    }
                });
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
