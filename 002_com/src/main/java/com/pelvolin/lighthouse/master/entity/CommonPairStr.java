package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pair of strings. Either value may be null and is read back as null.
 */
public class CommonPairStr implements Parcelable {

    public CommonPairStr(String str1, String str2) {
        this.str1 = str1;
        this.str2 = str2;
    }

    public String str1;

    public String str2;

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
        // Zero means no file descriptors or other special objects are in the parcel.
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
        // str1 is written before str2. The Parcel constructor reads them in this same order, so
        // both places must change together.
        dest.writeString(this.str1);
        dest.writeString(this.str2);
    }

    protected CommonPairStr(Parcel in) {
        this.str1 = in.readString();
        this.str2 = in.readString();
    }

    public static final Creator<CommonPairStr> CREATOR = new Creator<CommonPairStr>() {
        @Override
        public CommonPairStr createFromParcel(Parcel source) {
            return new CommonPairStr(source);
        }

        @Override
        public CommonPairStr[] newArray(int size) {
            return new CommonPairStr[size];
        }
    };
}
