/*
 * Carries six strings (id, type, subtype, url, path and date) as one Parcelable so they can be
 * passed together. The constructor fills all six, and the parcel methods copy them in that same
 * order.
 */
package com.pelvolin.lighthouse10.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewIntentInfo implements Parcelable {

    public String id;
    public String type;
    public String subtype;
    public String url;
    public String path;
    public String date;

    /**
     * No field is checked, so any of them may be null; nulls also survive writeString and
     * readString.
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
        // The order here is the parcel layout, and the reads below must follow it one for one, or
        // url could come back in the path field.
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.subtype);
        dest.writeString(this.url);
        dest.writeString(this.path);
        dest.writeString(this.date);
    }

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
