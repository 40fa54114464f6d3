/*
 * Carries two strings as one Parcelable pair so they can travel together in an Intent or Bundle;
 * the parcel constructor reads them back in the order writeToParcel writes them.
 */
package com.pelvolin.lighthouse10.master.entity;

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
    public void writeToParcel(Parcel dest, int flags) {
        // str1 must be written before str2; reordering only one side would swap the two values on
        // arrival.
        dest.writeString(this.str1);
        dest.writeString(this.str2);
    }

    protected CommonPairStr(Parcel in) {
        this.str1 = in.readString();
        this.str2 = in.readString();
    }

    public static final Parcelable.Creator<CommonPairStr> CREATOR = new Parcelable.Creator<CommonPairStr>() {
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
