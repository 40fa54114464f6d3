/*
 * Second level of a parcelable region tree: a city with path, label, value and parentId strings
 * and a list of DistrictBean children, which in turn hold StreetBean children. Writing and reading
 * go through the Parcel in one fixed field order, and the nested list is rebuilt with
 * DistrictBean's CREATOR.
 */
package com.pelvolin.lighthouse10.master.http.entity.bangyang;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CityBean implements Parcelable {
    /**
     * path : 510000JX
     * label : 资阳市
     * value : 3cebd805b1d213280c39d2
     * parentId : 011f71054f6a28c88d002e
     * children : [{"path":"510500ZP","label":"雁江区","value":"8bf912eb5d0fb5f544952b","parentId":"3cebd805b1d213280c39d2"},{"path":"510500ZO","label":"简阳市","value":"b43d6c9f22f0363a2b6459","parentId":"3cebd805b1d213280c39d2"},{"path":"510500ZN","label":"安岳县","value":"4f1fd00ea0a4902e155500","parentId":"3cebd805b1d213280c39d2"},{"path":"510500ZM","label":"乐至县","value":"64a4f25253e9595b757e85","parentId":"3cebd805b1d213280c39d2"}]
     */

    private String path;
    private String label;
    private String value;
    private String parentId;
    private ArrayList<DistrictBean> children;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * getLable and setLable are the accessors for the label field, so callers must use those
     * names.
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

    public ArrayList<DistrictBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<DistrictBean> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the Parcel constructor exactly; swapping two writes would
        // put each value into the wrong field on read.
        dest.writeString(this.path);
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeString(this.parentId);
        // A null list is written as a marker and read back as null, so children can come back null
        // after the round trip.
        dest.writeTypedList(this.children);
    }

    protected CityBean(Parcel in) {
        this.path = in.readString();
        this.label = in.readString();
        this.value = in.readString();
        this.parentId = in.readString();
        // Depends on DistrictBean reading its fields in the same order it writes them, since its
        // data follows directly in the Parcel.
        this.children = in.createTypedArrayList(DistrictBean.CREATOR);
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
