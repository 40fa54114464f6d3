// Stand-in for Downloader (com.download.library), which no registry serves; written from the app's calls.
package com.download.library;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** The settings of one download (ResourceRequest fills them). */
public class Extra {
    protected String mUrl;
    protected final Map<String, String> mHeaders = new LinkedHashMap<>();
    protected boolean mQuickProgress;
    protected boolean mEnableIndicator;
    protected boolean mAutoOpen;
    protected int mRetry = 3;
    protected long mBlockMaxTime = 10 * 60 * 1000L;
    protected File mTargetDir;
    protected File mFile;
    protected String mUserAgent = "";
    protected String mContentDisposition = "";
    protected String mMimetype = "";
    protected long mContentLength = -1;

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public boolean isQuickProgress() {
        return mQuickProgress;
    }

    public boolean isEnableIndicator() {
        return mEnableIndicator;
    }

    public boolean isAutoOpen() {
        return mAutoOpen;
    }

    public int getRetry() {
        return mRetry;
    }

    public long getBlockMaxTime() {
        return mBlockMaxTime;
    }

    public File getFile() {
        return mFile;
    }

    public String getMimetype() {
        return mMimetype;
    }

    public long getContentLength() {
        return mContentLength;
    }
}
