package com.pelvolin.lighthouse.reader.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One downloaded issue on the bookshelf, read from its download folder (PathConst.CACHE +
 * "reader/" + readerPageId): the page files in order (bookImgs), the first page as cover, the
 * names from the cached ReaderPage, and the download progress text while it is still running.
 * Passed to DownloadBookReadActivity as a Parcelable; isChecked is the edit-mode selection and is
 * not parcelled.
 */
public class DownloadBookEntity implements Parcelable {

    public String readerPageId;
    public String name;
    public String issueName;
    public String coverImg;
    public ArrayList<String> bookImgs;
    public String progress;
    public boolean isChecked;

    public DownloadBookEntity() {
    }

    protected DownloadBookEntity(Parcel in) {
        this.readerPageId = in.readString();
        this.name = in.readString();
        this.issueName = in.readString();
        this.coverImg = in.readString();
        this.bookImgs = in.createStringArrayList();
        this.progress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.readerPageId);
        dest.writeString(this.name);
        dest.writeString(this.issueName);
        dest.writeString(this.coverImg);
        dest.writeStringList(this.bookImgs);
        dest.writeString(this.progress);
    }

    public static final Creator<DownloadBookEntity> CREATOR = new Creator<DownloadBookEntity>() {
        @Override
        public DownloadBookEntity createFromParcel(Parcel source) {
            return new DownloadBookEntity(source);
        }

        @Override
        public DownloadBookEntity[] newArray(int size) {
            return new DownloadBookEntity[size];
        }
    };
}
