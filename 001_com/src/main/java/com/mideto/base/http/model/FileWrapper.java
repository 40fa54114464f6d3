/*
 * Holds a key, a File, a start position and a block size, with plain getters and setters that
 * store values as given.
 */
package com.mideto.base.http.model;

import java.io.File;

public class FileWrapper {
    private String key;
    private File mFile = null;
    /**
     * Both longs start at zero, and neither setter checks its value, so negative or oversized
     * values are kept unchanged.
     */
    private long mStartPos = 0;
    private long mBlockSize = 0;

    public long getBlockSize() {
        return mBlockSize;
    }

    public File getFile() {
        return mFile;
    }

    public String getKey() {
        return key;
    }

    public long getStartPos() {
        return mStartPos;
    }

    public void setBlockSize(long blockSize) {
        mBlockSize = blockSize;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStartPos(long startPos) {
        mStartPos = startPos;
    }

}
