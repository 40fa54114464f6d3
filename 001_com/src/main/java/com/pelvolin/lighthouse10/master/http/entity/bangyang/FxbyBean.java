/*
 * Parcelable record of a stored file, holding its store path, name, size as a string, and URL. The
 * four strings are written and read back in the same order.
 */
package com.pelvolin.lighthouse10.master.http.entity.bangyang;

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
        dest.writeString(this.storePath);
        dest.writeString(this.fileName);
        dest.writeString(this.fileSize);
        dest.writeString(this.url);
    }

    /**
     * Builds an instance without a Parcel, leaving all four fields null.
     */
    public FxbyBean() {
    }

    protected FxbyBean(Parcel in) {
        this.storePath = in.readString();
        this.fileName = in.readString();
        this.fileSize = in.readString();
        this.url = in.readString();
    }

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
