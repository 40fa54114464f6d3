/*
 * Parcelable record of four string fields describing a file: storePath, fileName, fileSize and
 * url. writeToParcel and the Parcel constructor must handle the fields in the same order, or the
 * values land in the wrong fields. Android rebuilds instances and arrays through CREATOR.
 */
package com.pelvolin.lighthouse.master.http.entity.bangyang;

import android.os.Parcel;
import android.os.Parcelable;

public class FxbyBean implements Parcelable {
    public String storePath;
    public String fileName;
    public String fileSize;
    public String url;

    /**
     * Reads the strings in exactly the order writeToParcel writes them.
     */
    protected FxbyBean(Parcel in) {
        storePath = in.readString();
        fileName = in.readString();
        fileSize = in.readString();
        url = in.readString();
    }

    public static final Creator<FxbyBean> CREATOR = new Creator<FxbyBean>() {
        @Override
        public FxbyBean createFromParcel(Parcel in) {
            return new FxbyBean(in);
        }

        @Override
        public FxbyBean[] newArray(int size) {
            return new FxbyBean[size];
        }
    };

    /**
     * Leaves all four fields null.
     */
    public FxbyBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the record holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storePath);
        dest.writeString(fileName);
        dest.writeString(fileSize);
        dest.writeString(url);
    }
}
