/*
 * Two ways to fetch an update: download() starts a FileDownloader task whose listener turns its
 * callbacks into reports for UpdateAppReceiver2, and downloadForWebView() leaves the work to
 * whatever app opens the URL. The in-app path reports 0 while pending, 0 to 99 while running, and
 * 100 at the end, with the file path on success and without it on error. Paused and warn events
 * report nothing.
 */
package com.pelvivel.appcommon.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Downloads the update apk. In the app the file downloader saves it to the given local path and
 * reports the progress (and at 100 the finished file) through UpdateAppReceiver2; the other way
 * hands the address to the browser.
 */
public class DownloadAppUtils2 {

    private static final String TAG = "DownloadAppUtils2";

    private DownloadAppUtils2() {
    }

    public static void download(final Context context, String url, final String localPath) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The listener outlives this call, so it keeps the application context rather than the
        // caller's screen.
        final Context app = context.getApplicationContext();
        FileDownloader.setup(app);
        // setForceReDownload makes the task fetch the file again even when a finished one already
        // sits at localPath.
        FileDownloader.getImpl().create(url)
                .setPath(localPath)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        UpdateAppReceiver2.send(app, 0, null);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The long multiplication avoids int overflow past about 21 MB: 30,000,000
                        // of 60,000,000 bytes gives 50. An unknown total of 0 or less reports 0.
                        int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
                        // 100 is kept for the finished file.
                        UpdateAppReceiver2.send(app, Math.min(99, progress), null);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        UpdateAppReceiver2.send(app, 100, task.getTargetFilePath());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e(TAG, "update download failed", e);
                        // Sending 100 without a path closes the progress dialog while nothing gets
                        // installed.
                        UpdateAppReceiver2.send(app, 100, null);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    /**
     * Opens the apk address in a browser, which then downloads it.
     */
    public static void downloadForWebView(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no browser for " + url, e);
        }
    }
}
