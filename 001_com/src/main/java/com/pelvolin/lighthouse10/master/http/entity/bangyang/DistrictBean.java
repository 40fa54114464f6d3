/*
 * Third level of the region tree: a district with the same four string fields as its parent city
 * and a list of StreetBean children. It is packed into a Parcel in one fixed order and rebuilt by
 * CREATOR, which CityBean uses to restore its children.
 */
package com.pelvolin.lighthouse10.master.http.entity.bangyang;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DistrictBean implements Parcelable {

    private String path;
    private String label;
    private String value;
    private String parentId;
    private List<StreetBean> children;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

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

    public List<StreetBean> getChildren() {
        return children;
    }

    public void setChildren(List<StreetBean> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the constructor below; each StreetBean's fields are nested inside
        // the typed list.
        dest.writeString(this.path);
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeString(this.parentId);
        dest.writeTypedList(this.children);
    }

    protected DistrictBean(Parcel in) {
        this.path = in.readString();
        this.label = in.readString();
        this.value = in.readString();
        this.parentId = in.readString();
        // Although the field is declared as List, createTypedArrayList fills it with an ArrayList,
        // or with null when a null list was written.
        this.children = in.createTypedArrayList(StreetBean.CREATOR);
    }

    public static final Creator<DistrictBean> CREATOR = new Creator<DistrictBean>() {
        @Override
        public DistrictBean createFromParcel(Parcel source) {
            return new DistrictBean(source);
        }

        @Override
        public DistrictBean[] newArray(int size) {
            return new DistrictBean[size];
        }
    };
}
