/*
 * Parcelable description of one reader resource: numeric ids, type, issue number, count and start,
 * name and issue strings, cover, link and view-count strings, plus two UI flags.
 */
package com.pelvolin.lighthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReaderResourceInfo implements Parcelable {

    public int id;
    public int resourceType;
    public String resourceId;
    public String resourceName;
    public int issueId;
    public int count;
    public int start;
    public String issueName;
    public String originalCover;
    public String linkUrl;
    public String viewCount;
    public String bookTypeName;

    /**
     * Neither isChecked nor isTitle is written to or read from the parcel, so both are false in an
     * unparcelled copy.
     */
    public boolean isChecked;
    public boolean isTitle;//当前item是否是标题

    /**
     * A no-arg constructor lets callers fill the fields one at a time.
     */
    public ReaderResourceInfo() {
    }

    protected ReaderResourceInfo(Parcel in) {
        // Reads follow writeToParcel's order exactly, with ints and strings interleaved. A
        // mismatch in type or position corrupts every field that follows it.
        id = in.readInt();
        resourceType = in.readInt();
        resourceId = in.readString();
        resourceName = in.readString();
        issueId = in.readInt();
        count = in.readInt();
        start = in.readInt();
        issueName = in.readString();
        originalCover = in.readString();
        linkUrl = in.readString();
        viewCount = in.readString();
        bookTypeName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout: id, resourceType, resourceId, resourceName,
        // issueId, count and start, then the five strings from issueName through bookTypeName.
        dest.writeInt(id);
        dest.writeInt(resourceType);
        dest.writeString(resourceId);
        dest.writeString(resourceName);
        dest.writeInt(issueId);
        dest.writeInt(count);
        dest.writeInt(start);
        dest.writeString(issueName);
        dest.writeString(originalCover);
        dest.writeString(linkUrl);
        dest.writeString(viewCount);
        dest.writeString(bookTypeName);
    }

    public static final Parcelable.Creator<ReaderResourceInfo> CREATOR = new Parcelable.Creator<ReaderResourceInfo>() {
        @Override
        public ReaderResourceInfo createFromParcel(Parcel in) {
            return new ReaderResourceInfo(in);
        }

        @Override
        public ReaderResourceInfo[] newArray(int size) {
            return new ReaderResourceInfo[size];
        }
    };

}
