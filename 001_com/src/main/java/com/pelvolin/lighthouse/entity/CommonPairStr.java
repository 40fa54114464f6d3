/*
 * Parcelable pair of strings, so two values can travel together inside an Intent or Bundle.
 */
package com.pelvolin.lighthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonPairStr implements Parcelable {
    public String str1;
    public String str2;

    public CommonPairStr(String str1, String str2) {
        this.str1 = str1;
        this.str2 = str2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor's read order, str1 then str2. Swapping
        // either side would silently exchange the two values on the receiving end.
        parcel.writeString(str1);
        parcel.writeString(str2);
    }

    protected CommonPairStr(Parcel in) {
        str1 = in.readString();
        str2 = in.readString();
    }

    public static final Creator<CommonPairStr> CREATOR = new Creator<CommonPairStr>() {
        @Override
        public CommonPairStr createFromParcel(Parcel in) {
            return new CommonPairStr(in);
        }

        @Override
        public CommonPairStr[] newArray(int size) {
            return new CommonPairStr[size];
        }
    };
}
