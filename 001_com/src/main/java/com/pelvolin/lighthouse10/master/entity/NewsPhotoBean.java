/*
 * Carries a list of image strings and an index into that list, as one Parcelable so both travel
 * together. The list is read back first, then the index, in the order they are written.
 */
package com.pelvolin.lighthouse10.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsPhotoBean implements Parcelable {

    public List<String> imgarray;
    public int index; //用于点击选取要看的图片的

    public NewsPhotoBean() {
    }

    protected NewsPhotoBean(Parcel in) {
        // createStringArrayList returns null when a null list was written, so imgarray can be null
        // after a round trip.
        this.imgarray = in.createStringArrayList();
        this.index = in.readInt();
    }

    public static final Creator<NewsPhotoBean> CREATOR = new Creator<NewsPhotoBean>() {
        @Override
        public NewsPhotoBean createFromParcel(Parcel source) {
            return new NewsPhotoBean(source);
        }

        @Override
        public NewsPhotoBean[] newArray(int size) {
            return new NewsPhotoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.imgarray);
        dest.writeInt(this.index);
    }
}
