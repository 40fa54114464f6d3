/*
 * Carries one app entry's fields and passes them between Android components through a Parcel.
 * writeToParcel writes the String and int fields in a fixed order, and the Parcel constructor
 * reads them back in exactly that order. CREATOR is the entry point the platform uses to rebuild
 * instances. The android field is written and read by neither side, so it does not travel in the
 * parcel.
 */
package com.pelvivel.biz2.bean.dthome;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsAppInfo implements Parcelable {

    public AppsMgrReply.DataBean.AndroidBean android;
    public String accessPath;
    public String icon;
    public String description;
    public String showNativeToolBar;
    public String url;
    public String ios;
    public String h5Version;
    public String zipPath;
    public String iosId;
    public String appType;
    public String orgCode;
    public String name;
    public String id;
    public String support;
    public String androidId;
    public int num;
    public int needLogin;


    /**
     * Reads must mirror writeToParcel one for one, for example accessPath, then num, then icon; a
     * field added on one side only shifts every value after it.
     */
    protected NewsAppInfo(Parcel in) {
        accessPath = in.readString();
        num = in.readInt();
        icon = in.readString();
        needLogin = in.readInt();
        description = in.readString();
        showNativeToolBar = in.readString();
        ios = in.readString();
        url = in.readString();
        h5Version = in.readString();
        zipPath = in.readString();
        iosId = in.readString();
        appType = in.readString();
        orgCode = in.readString();
        name = in.readString();
        id = in.readString();
        support = in.readString();
        androidId = in.readString();
    }

    public static final Parcelable.Creator<NewsAppInfo> CREATOR = new Parcelable.Creator<NewsAppInfo>() {
        @Override
        public NewsAppInfo createFromParcel(Parcel in) {
            return new NewsAppInfo(in);
        }

        @Override
        public NewsAppInfo[] newArray(int size) {
            return new NewsAppInfo[size];
        }
    };

    /**
     * Empty constructor for building an instance field by field rather than from a Parcel.
     */
    public NewsAppInfo() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(accessPath);
        parcel.writeInt(num);
        parcel.writeString(icon);
        parcel.writeInt(needLogin);
        parcel.writeString(description);
        parcel.writeString(showNativeToolBar);
        parcel.writeString(ios);
        parcel.writeString(url);
        parcel.writeString(h5Version);
        parcel.writeString(zipPath);
        parcel.writeString(iosId);
        parcel.writeString(appType);
        parcel.writeString(orgCode);
        parcel.writeString(name);
        parcel.writeString(id);
        parcel.writeString(support);
        parcel.writeString(androidId);
    }
}
