/*
 * Holds six strings describing one item to open, set through the constructor and passed through a
 * Parcel. Writing and reading both follow the order id, type, subtype, url, path, date.
 */
package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewIntentInfo implements Parcelable {

    public String id;// 资料ID
    public String type;// 资料大类型 
    public String subtype;// 资料小类型
    public String url;// 加载网页URL
    public String path; // 资料像应的本地路径
    public String date;// 资料更新日期

    /**
     * Arguments are stored as given with no checks, so any of them may be null; writeString and
     * readString keep nulls intact.
     */
    public ViewIntentInfo(String id, String type, String subtype, String url, String path, String date) {
        this.id = id;
        this.type = type;
        this.subtype = subtype;
        this.url = url;
        this.path = path;
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.subtype);
        dest.writeString(this.url);
        dest.writeString(this.path);
        dest.writeString(this.date);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field has to be added at the same
     * position on both sides.
     */
    protected ViewIntentInfo(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.subtype = in.readString();
        this.url = in.readString();
        this.path = in.readString();
        this.date = in.readString();
    }

    public static final Parcelable.Creator<ViewIntentInfo> CREATOR = new Parcelable.Creator<ViewIntentInfo>() {
        @Override
        public ViewIntentInfo createFromParcel(Parcel source) {
            return new ViewIntentInfo(source);
        }

        @Override
        public ViewIntentInfo[] newArray(int size) {
            return new ViewIntentInfo[size];
        }
    };
}
