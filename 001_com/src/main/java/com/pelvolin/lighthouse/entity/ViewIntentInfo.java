/*
 * Parcelable pair of a type string and an id string, for passing a view target through an Intent
 * or Bundle.
 */
package com.pelvolin.lighthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewIntentInfo implements Parcelable {
    public String id;
    public String type;

    /**
     * The constructor takes type first, although id is stored and parcelled first. Callers must
     * therefore pass the arguments as (type, id).
     */
    public ViewIntentInfo(String type, String id) {
        this.id = id;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written before type, which matches the reads in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.type);
    }

    protected ViewIntentInfo(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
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
