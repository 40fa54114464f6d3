// Stand-in for LFilePicker (com.leon.lfilepickerlibrary), which no registry serves; written from the app's calls.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

/**
 * Builder that opens the file browser; the caller gets the chosen files in onActivityResult as
 * data.getStringArrayListExtra("paths") (and the folder as "path").
 * The browser activity, com.leon.lfilepickerlibrary.ui.LFilePickerActivity, has to be declared in
 * the app manifest (the library's own manifest would have merged it in).
 */
public class LFilePicker {
    private Activity mActivity;
    private Fragment mFragment;
    private int mRequestCode;
    private String mStartPath;
    private String mTitle;
    private boolean mMutilyMode = true;
    private String[] mFileTypes;
    private String mNotFoundFiles;
    private int mMaxNum = -1;
    private long mFileSize;
    private boolean mIsGreater = true;

    public LFilePicker withActivity(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    public LFilePicker withSupportFragment(Fragment fragment) {
        this.mFragment = fragment;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.mRequestCode = requestCode;
        return this;
    }

    /** Folder the browser opens in. */
    public LFilePicker withStartPath(String startPath) {
        this.mStartPath = startPath;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /** true: several files can be ticked; false: a tap returns that one file. */
    public LFilePicker withMutilyMode(boolean isMutily) {
        this.mMutilyMode = isMutily;
        return this;
    }

    /** File name endings to show (".pdf"); empty entries are ignored, none means all files. */
    public LFilePicker withFileFilter(String[] fileTypes) {
        this.mFileTypes = fileTypes;
        return this;
    }

    /** Text shown when nothing was chosen. */
    public LFilePicker withNotFoundBooks(String notFoundBooks) {
        this.mNotFoundFiles = notFoundBooks;
        return this;
    }

    public LFilePicker withMaxNum(int maxNum) {
        this.mMaxNum = maxNum;
        return this;
    }

    /** Size limit in bytes, applied as withIsGreater says. */
    public LFilePicker withFileSize(long fileSize) {
        this.mFileSize = fileSize;
        return this;
    }

    /** true: only files larger than the size; false: only files smaller. */
    public LFilePicker withIsGreater(boolean isGreater) {
        this.mIsGreater = isGreater;
        return this;
    }

    public void start() {
        if (mActivity == null && mFragment == null) {
            throw new RuntimeException("You must pass Activity or Fragment by withActivity or withSupportFragment method");
        }
        Activity host = mActivity != null ? mActivity : mFragment.requireActivity();
        Intent intent = new Intent(host, LFilePickerActivity.class)
                .putExtra(LFilePickerActivity.EXTRA_START_PATH, mStartPath)
                .putExtra(LFilePickerActivity.EXTRA_TITLE, mTitle)
                .putExtra(LFilePickerActivity.EXTRA_MULTI, mMutilyMode)
                .putExtra(LFilePickerActivity.EXTRA_TYPES, mFileTypes)
                .putExtra(LFilePickerActivity.EXTRA_NOT_FOUND, mNotFoundFiles)
                .putExtra(LFilePickerActivity.EXTRA_MAX_NUM, mMaxNum)
                .putExtra(LFilePickerActivity.EXTRA_FILE_SIZE, mFileSize)
                .putExtra(LFilePickerActivity.EXTRA_IS_GREATER, mIsGreater);
        if (mActivity != null) {
            mActivity.startActivityForResult(intent, mRequestCode);
        } else {
            mFragment.startActivityForResult(intent, mRequestCode);
        }
    }
}
