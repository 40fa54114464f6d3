// Stand-in for Downloader (com.download.library), which no registry serves; written from the app's calls.
package com.download.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Progress of a running download. */
public interface DownloadingListener {
    /** Marks callbacks that are delivered on the main thread. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    @interface MainThread {
    }

    void onProgress(String url, long downloaded, long length, long usedTime);
}
