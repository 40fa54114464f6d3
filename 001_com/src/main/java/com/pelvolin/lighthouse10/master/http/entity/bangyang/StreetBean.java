/*
 * Leaf of the parcelable region tree: a street with path, label, value and parentId strings and no
 * children list. The four strings go into the Parcel and come back out in the same order, and
 * DistrictBean restores its children through this CREATOR.
 */
package com.pelvolin.lighthouse10.master.http.entity.bangyang;

import android.os.Parcel;
import android.os.Parcelable;

public class StreetBean implements Parcelable {
    /**
     * path : 0112FLI
     * label : 金华街道
     * value : 97a295c679262b66e68df1
     * parentId : 0112Fl9
     */

    private String path;
    private String label;
    private String value;
    private String parentId;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * getLable and setLable read and write the label field.
     */
    public String getLable() {
        return label;
    }

    public void setLable(String lable) {
        this.label = lable;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor; a new field has to be added at the same position
        // in both places.
        dest.writeString(this.path);
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeString(this.parentId);
    }

    protected StreetBean(Parcel in) {
        this.path = in.readString();
        this.label = in.readString();
        this.value = in.readString();
        this.parentId = in.readString();
    }

    public static final Creator<StreetBean> CREATOR = new Creator<StreetBean>() {
        @Override
        public StreetBean createFromParcel(Parcel source) {
            return new StreetBean(source);
        }

        @Override
        public StreetBean[] newArray(int size) {
            return new StreetBean[size];
        }
    };
}
