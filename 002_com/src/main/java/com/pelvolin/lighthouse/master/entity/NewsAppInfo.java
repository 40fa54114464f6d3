package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.master.http.entity.AppsMgrReply;

/**
 * Parcelable app description nested inside NewsBean. needLogin and num are ints, not booleans or
 * strings.
 */
public class NewsAppInfo implements Parcelable {

    public String accessPath;
    public int num;
    public String icon;
    public int needLogin;
    public String description;
    public String showNativeToolBar;
    public String ios;
    public String url;
    public String h5Version;
    public String zipPath;
    public String iosId;
    public String appType;
    public String orgCode;
    public String name;
    public String id;
    public String support;
    public String androidId;
    public AppsMgrReply.DataBean.AndroidBean android;

    public NewsAppInfo() {
    }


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
        // Fields travel in exactly this order, and the Parcel constructor reads them back in the
        // same order. Adding, removing or reordering one means changing both. The android field is
        // not part of the parcel, so an instance built from a parcel has android null.
        dest.writeString(this.accessPath);
        dest.writeInt(this.num);
        dest.writeString(this.icon);
        dest.writeInt(this.needLogin);
        dest.writeString(this.description);
        dest.writeString(this.showNativeToolBar);
        dest.writeString(this.ios);
        dest.writeString(this.url);
        dest.writeString(this.h5Version);
        dest.writeString(this.zipPath);
        dest.writeString(this.iosId);
        dest.writeString(this.appType);
        dest.writeString(this.orgCode);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.support);
        dest.writeString(this.androidId);
    }

    /**
     * Must mirror writeToParcel field for field. A mismatch shifts every later read onto the wrong
     * value or type.
     */
    protected NewsAppInfo(Parcel in) {
        this.accessPath = in.readString();
        this.num = in.readInt();
        this.icon = in.readString();
        this.needLogin = in.readInt();
        this.description = in.readString();
        this.showNativeToolBar = in.readString();
        this.ios = in.readString();
        this.url = in.readString();
        this.h5Version = in.readString();
        this.zipPath = in.readString();
        this.iosId = in.readString();
        this.appType = in.readString();
        this.orgCode = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.support = in.readString();
        this.androidId = in.readString();
    }

    public static final Parcelable.Creator<NewsAppInfo> CREATOR = new Parcelable.Creator<NewsAppInfo>() {
        @Override
        public NewsAppInfo createFromParcel(Parcel source) {
            return new NewsAppInfo(source);
        }

        @Override
        public NewsAppInfo[] newArray(int size) {
            return new NewsAppInfo[size];
        }
    };
}
