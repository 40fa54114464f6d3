/*
 * Top level of the parcelable region tree held by AddressBean: a province with path, label, value
 * and parentId strings and a list of CityBean children, each holding districts and then streets.
 * Parceling writes the fields in one fixed order and rebuilds the whole tree through the CREATOR
 * of each level.
 */
package com.pelvolin.lighthouse10.master.http.entity.bangyang;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProvinceBean implements Parcelable {
    /**
     * path : 0112fIl
     * label : 四川省
     * value : 011f71054f6a28c88d002e
     * parentId : 0112fP0
     * children : [{"path":"0112GA2F","label":"南充市","value":"b5c6bcd44684b88b057f48","parentId":"011f71054f6a28c88d002e"},{"path":"0112GA1B","label":"资阳市","value":"3cebd805b1d213280c39d2","parentId":"011f71054f6a28c88d002e"},{"path":"0112GA0R","label":"德阳市","value":"517ad29294cf5ba9a4bdba","parentId":"011f71054f6a28c88d002e"}]
     */

    private String path;
    private String label;
    private String value;
    private String parentId;
    private ArrayList<CityBean> children;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * getLable and setLable are the accessors for the label field.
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

    public ArrayList<CityBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<CityBean> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes must stay in the order the constructor reads them: four strings, then the
        // children list.
        dest.writeString(this.path);
        dest.writeString(this.label);
        dest.writeString(this.value);
        dest.writeString(this.parentId);
        dest.writeTypedList(this.children);
    }

    protected ProvinceBean(Parcel in) {
        this.path = in.readString();
        this.label = in.readString();
        this.value = in.readString();
        this.parentId = in.readString();
        // Rebuilding one province restores every nested city, district and street, because each
        // level reads its own children.
        this.children = in.createTypedArrayList(CityBean.CREATOR);
    }

    public static final Creator<ProvinceBean> CREATOR = new Creator<ProvinceBean>() {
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
