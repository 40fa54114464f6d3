// Stand-in for Downloader (com.download.library), which no registry serves; written from the app's calls.
package com.download.library;

import android.net.Uri;

/** Both listeners with nothing to do; override the callbacks needed. */
public class DownloadListenerAdapter implements DownloadListener, DownloadingListener {
    @Override
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    @MainThread
    @Override
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    @Override
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
