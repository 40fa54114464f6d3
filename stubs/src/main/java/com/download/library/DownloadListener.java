// Stand-in for Downloader (com.download.library), which no registry serves; written from the app's calls.
package com.download.library;

import android.net.Uri;

/** Start and end of a download. */
public interface DownloadListener {
    void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra);

    /**
     * throwable is null on success, path is the saved file. Return true when the app handled the
     * result itself; false lets the downloader open the file when autoOpen is set.
     */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);
}
