// Stand-in for Downloader (com.download.library), which no registry serves; written from the app's calls.
package com.download.library;

import android.content.Context;

/** Entry point: DownloadImpl.getInstance(context).with(url)...enqueue(listener). */
public final class DownloadImpl {
    private static volatile DownloadImpl sInstance;
    private final Context mContext;

    private DownloadImpl(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static DownloadImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadImpl.class) {
                if (sInstance == null) {
                    sInstance = new DownloadImpl(context);
                }
            }
        }
        return sInstance;
    }

    public ResourceRequest with(String url) {
        return ResourceRequest.with(mContext).url(url);
    }
}
