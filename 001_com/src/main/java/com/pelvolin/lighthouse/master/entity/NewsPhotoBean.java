/*
 * Parcelable holder for an image gallery: the list of image addresses and the index of the image
 * to show. The list is written first and the index second, and the Parcel constructor reads them
 * back in that order.
 */
package com.pelvolin.lighthouse.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsPhotoBean implements Parcelable {

    public List<String> imgarray;
    public int index;

    public NewsPhotoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.imgarray);
        dest.writeInt(this.index);
    }

    protected NewsPhotoBean(Parcel in) {
        // createStringArrayList returns null when a null list was written, so imgarray can stay
        // null after unparceling.
        this.imgarray = in.createStringArrayList();
        this.index = in.readInt();
    }

    public static final Parcelable.Creator<NewsPhotoBean> CREATOR = new Parcelable.Creator<NewsPhotoBean>() {
        @Override
        public NewsPhotoBean createFromParcel(Parcel source) {
            return new NewsPhotoBean(source);
        }

        @Override
        public NewsPhotoBean[] newArray(int size) {
            return new NewsPhotoBean[size];
        }
    };
}
