package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

/**
 * Parcelable reader resource. isChecked and isTitle are not written to the parcel, so copies built
 * from one always have both false.
 */
public class ReaderResourceInfo implements Parcelable {

    public long id;
    public int resourceType;
    public String resourceId;
    public String resourceCode;
    public String resourceName;
    public int issueId;
    public int issueNo;
    public int count;
    public int start;
    public String issueName;
    public String originalCover;
    public String linkUrl;
    public String viewCount;
    public int isCollection;
    public boolean isChecked;
    public String bookTypeName;
    public boolean isTitle;

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // bookTypeName is written before isCollection, which is not declaration order. The
        // constructor reads in this same order, so both must change together.
        dest.writeLong(this.id);
        dest.writeInt(this.resourceType);
        dest.writeString(this.resourceId);
        dest.writeString(this.resourceCode);
        dest.writeString(this.resourceName);
        dest.writeInt(this.issueId);
        dest.writeInt(this.issueNo);
        dest.writeInt(this.count);
        dest.writeInt(this.start);
        dest.writeString(this.issueName);
        dest.writeString(this.originalCover);
        dest.writeString(this.linkUrl);
        dest.writeString(this.viewCount);
        dest.writeString(this.bookTypeName);
        dest.writeInt(this.isCollection);
    }

    public ReaderResourceInfo() {
    }

    protected ReaderResourceInfo(Parcel in) {
        this.id = in.readLong();
        this.resourceType = in.readInt();
        this.resourceId = in.readString();
        this.resourceCode = in.readString();
        this.resourceName = in.readString();
        this.issueId = in.readInt();
        this.issueNo = in.readInt();
        this.count = in.readInt();
        this.start = in.readInt();
        this.issueName = in.readString();
        this.originalCover = in.readString();
        this.linkUrl = in.readString();
        this.viewCount = in.readString();
        this.bookTypeName = in.readString();
        this.isCollection = in.readInt();
    }

    public static final Parcelable.Creator<ReaderResourceInfo> CREATOR = new Parcelable.Creator<ReaderResourceInfo>() {
        @Override
        public ReaderResourceInfo createFromParcel(Parcel source) {
            return new ReaderResourceInfo(source);
        }

        @Override
        public ReaderResourceInfo[] newArray(int size) {
            return new ReaderResourceInfo[size];
        }
    };

    /**
     * Builds a JSON string of shared request fields. The key is "issuename" in lower case, and
     * "end" carries count. For example, resourceType 1, resourceId "r1", issueId 5, issueName "n",
     * start 0 and count 20 give
     * {"resourceType":1,"resourceId":"r1","issueId":5,"issuename":"n","start":0,"end":20}.
     */
    public String getCommonFiled() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("resourceType", resourceType);
        jsonObject.addProperty("resourceId", resourceId);
        jsonObject.addProperty("issueId", issueId);
        jsonObject.addProperty("issuename", issueName);
        jsonObject.addProperty("start", start);
        jsonObject.addProperty("end", count);
        return  jsonObject.toString();
    }
}
