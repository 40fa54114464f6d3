// Stand-in for Downloader (com.download.library), which no registry serves; written from the app's calls.
package com.download.library;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * One download: the builder setters, then enqueue() hands the URL to the system DownloadManager
 * (saving into the app's download folder), retries as set, and reports start, progress and result
 * on the main thread. With autoOpen the saved file is handed to an app that views it.
 */
public class ResourceRequest<T extends Extra> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final Extra mExtra = new Extra();

    private ResourceRequest(Context context) {
        this.mContext = context.getApplicationContext();
    }

    static ResourceRequest with(Context context) {
        return new ResourceRequest(context);
    }

    public ResourceRequest url(String url) {
        mExtra.mUrl = url;
        return this;
    }

    public String getUrl() {
        return mExtra.mUrl;
    }

    public Extra getDownloadTask() {
        return mExtra;
    }

    /** Reports progress on every chunk instead of about once a second. */
    public ResourceRequest quickProgress() {
        mExtra.mQuickProgress = true;
        return this;
    }

    public ResourceRequest addHeader(String key, String value) {
        if (key != null && !key.isEmpty()) {
            mExtra.mHeaders.put(key, value);
        }
        return this;
    }

    public ResourceRequest setHeaders(Map<String, String> headers) {
        mExtra.mHeaders.clear();
        if (headers != null) {
            mExtra.mHeaders.putAll(headers);
        }
        return this;
    }

    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        mExtra.mEnableIndicator = enableIndicator;
        return this;
    }

    public ResourceRequest autoOpenIgnoreMD5() {
        // This stub checks no MD5 in any case. The call only sets the flag that lets run() open
        // the saved file when the listener's onResult returns false.
        mExtra.mAutoOpen = true;
        return this;
    }

    public ResourceRequest setRetry(int retry) {
        mExtra.mRetry = Math.max(0, retry);
        return this;
    }

    /** Longest time a read may stall, in milliseconds. */
    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        mExtra.mBlockMaxTime = blockMaxTime;
        return this;
    }

    public ResourceRequest setTargetDir(File dir) {
        mExtra.mTargetDir = dir;
        return this;
    }

    public ResourceRequest setUserAgent(String userAgent) {
        mExtra.mUserAgent = userAgent;
        return this;
    }

    public ResourceRequest setContentLength(long contentLength) {
        mExtra.mContentLength = contentLength;
        return this;
    }

    public ResourceRequest setMimetype(String mimetype) {
        mExtra.mMimetype = mimetype;
        return this;
    }

    public ResourceRequest setContentDisposition(String contentDisposition) {
        mExtra.mContentDisposition = contentDisposition;
        return this;
    }

    public void enqueue() {
        enqueue(new DownloadListenerAdapter());
    }

    public void enqueue(DownloadListenerAdapter listener) {
        new Thread(() -> run(listener), "Downloader").start();
    }

    private void run(DownloadListenerAdapter listener) {
        Throwable error = null;
        for (int attempt = 0; attempt <= mExtra.mRetry; attempt++) {
            try {
                download(listener);
                error = null;
                break;
            } catch (IOException | RuntimeException e) {
                error = e;
            }
        }
        final Throwable result = error;
        MAIN.post(() -> {
            Uri path = mExtra.mFile != null && result == null ? Uri.fromFile(mExtra.mFile) : null;
            boolean handled = listener != null && listener.onResult(result, path, mExtra.mUrl, mExtra);
            if (!handled && result == null && mExtra.mAutoOpen) {
                open(mExtra.mFile);
            }
        });
    }

    /** The system DownloadManager does the transfer; this polls it for progress and the end. */
    private void download(DownloadListenerAdapter listener) throws IOException {
        // Unlike the Downloader library, which opens its own HTTP connection and shows its own
        // progress notification, this stub hands the transfer to the system DownloadManager. The
        // indicator flag therefore only picks that service's notification visibility, and progress
        // arrives once per poll rather than as bytes are read.
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            throw new IOException("No DownloadManager");
        }
        File dir = mExtra.mTargetDir != null ? mExtra.mTargetDir : mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            throw new IOException("No download folder");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, URLUtil.guessFileName(mExtra.mUrl, mExtra.mContentDisposition, mExtra.mMimetype));
        mExtra.mFile = file;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mExtra.mUrl))
                .setDestinationUri(Uri.fromFile(file))
                .setNotificationVisibility(mExtra.mEnableIndicator
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_HIDDEN);
        for (Map.Entry<String, String> header : mExtra.mHeaders.entrySet()) {
            request.addRequestHeader(header.getKey(), header.getValue());
        }
        if (mExtra.mUserAgent != null && !mExtra.mUserAgent.isEmpty()) {
            request.addRequestHeader("User-Agent", mExtra.mUserAgent);
        }
        if (mExtra.mMimetype != null && !mExtra.mMimetype.isEmpty()) {
            request.setMimeType(mExtra.mMimetype);
        }
        long id = manager.enqueue(request);
        MAIN.post(() -> listener.onStart(mExtra.mUrl, mExtra.mUserAgent, mExtra.mContentDisposition,
                mExtra.mMimetype, mExtra.mContentLength, mExtra));
        long start = SystemClock.elapsedRealtime();
        long lastChange = start;
        long lastLoaded = -1;
        while (true) {
            try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                if (cursor == null || !cursor.moveToFirst()) {
                    throw new IOException("Download " + id + " was removed");
                }
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                long loaded = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long now = SystemClock.elapsedRealtime();
                if (loaded != lastLoaded) {
                    lastLoaded = loaded;
                    lastChange = now;
                    mExtra.mContentLength = total;
                    MAIN.post(() -> listener.onProgress(mExtra.mUrl, loaded, total, now - start));
                }
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    return;
                }
                if (status == DownloadManager.STATUS_FAILED) {
                    int reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
                    throw new IOException("Download failed, reason " + reason);
                }
                if (now - lastChange > mExtra.mBlockMaxTime) {
                    manager.remove(id);
                    throw new IOException("Download stalled for " + mExtra.mBlockMaxTime + " ms");
                }
            }
            SystemClock.sleep(mExtra.mQuickProgress ? 200 : 1000);
        }
    }

    private void open(File file) {
        if (file == null) {
            return;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = ext != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) : null;
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), type != null ? type : "*/*")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException ignored) {
            // No app views this file type; it stays in the download folder.
        }
    }
}
