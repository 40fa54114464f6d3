/*
 * Parcelable holder of a list of image strings and an int index, for passing through an Intent or
 * Bundle.
 */
package com.pelvolin.lighthouse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsPhotoBean implements Parcelable {
    public List<String> imgarray;
    public int index;

    public NewsPhotoBean() {
    }

    protected NewsPhotoBean(Parcel in) {
        // createStringArrayList pairs with writeStringList, so a null list that was written comes
        // back as null.
        imgarray = in.createStringArrayList();
        index = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes before the index, which matches the read order in the Parcel constructor.
        dest.writeStringList(imgarray);
        dest.writeInt(index);
    }

    public static final Parcelable.Creator<NewsPhotoBean> CREATOR = new Parcelable.Creator<NewsPhotoBean>() {
        @Override
        public NewsPhotoBean createFromParcel(Parcel in) {
            return new NewsPhotoBean(in);
        }

        @Override
        public NewsPhotoBean[] newArray(int size) {
            return new NewsPhotoBean[size];
        }
    };
}
