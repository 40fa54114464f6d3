/*
 * Holds a path, label, value, parent id and a list of CityBean children, so each instance is a
 * node one level above CityBean in a tree. It is Parcelable, and children are written and read as
 * a typed list through CityBean.CREATOR. The only constructor takes a Parcel, so Java adds no
 * no-argument constructor.
 */
package com.pelvolin.lighthouse.master.http.entity.bangyang;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.master.http.entity.bangyang.CityBean;

import java.util.ArrayList;

public class ProvinceBean implements Parcelable {

    private String path;

    /**
     * Read and written through setLable and getLable; those accessor names differ from the field
     * name label.
     */
    private String label;
    private String value;
    private String parentId;
    /**
     * Nested entries, rebuilt with CityBean.CREATOR, so CityBean must itself be Parcelable.
     */
    private ArrayList<CityBean> children;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setLable(String lable) {
        this.label = lable;
    }

    public String getLable() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setChildren(ArrayList<CityBean> children) {
        this.children = children;
    }

    public ArrayList<CityBean> getChildren() {
        return children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The four strings and then the list are written in the order the constructor reads them; any
     * change must be made on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeString(this.parentId);
        // writeTypedList writes a null list as a marker, and createTypedArrayList turns that
        // marker back into null, so a null children list stays null.
        dest.writeTypedList(this.children);
    }

    /**
     * Protected and the only constructor, so outside code gets instances through CREATOR or a
     * subclass.
     */
    protected ProvinceBean(Parcel in) {
        this.path = in.readString();
        this.label = in.readString();
        this.value = in.readString();
        this.parentId = in.readString();
        this.children = in.createTypedArrayList(CityBean.CREATOR);
    }

    public static final Parcelable.Creator<ProvinceBean> CREATOR = new Parcelable.Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel source) {
            return new ProvinceBean(source);
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };
}
