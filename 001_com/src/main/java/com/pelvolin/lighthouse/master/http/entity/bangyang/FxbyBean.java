/*
 * Holds four string fields about a stored file: store path, file name, size kept as text, and URL.
 * It implements Parcelable, so instances can be written into a Parcel and rebuilt from one.
 */
package com.pelvolin.lighthouse.master.http.entity.bangyang;

import android.os.Parcel;
import android.os.Parcelable;

public class FxbyBean implements Parcelable {

    public String storePath;
    public String fileName;
    public String fileSize;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; changing one alone
        // would shift every value into the wrong field.
        dest.writeString(this.storePath);
        dest.writeString(this.fileName);
        dest.writeString(this.fileSize);
        dest.writeString(this.url);
    }

    public FxbyBean() {
    }

    protected FxbyBean(Parcel in) {
        this.storePath = in.readString();
        this.fileName = in.readString();
        this.fileSize = in.readString();
        this.url = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<FxbyBean> CREATOR = new Parcelable.Creator<FxbyBean>() {
        @Override
        public FxbyBean createFromParcel(Parcel source) {
            return new FxbyBean(source);
        }

        @Override
        public FxbyBean[] newArray(int size) {
            return new FxbyBean[size];
        }
    };
}
