/*
 * A role entry with an id, description, manage id and name, a list of permission strings and a
 * selected flag, passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same order: four strings, the string list, then one byte for selected.
 */
package com.mideto.im.wrapper.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class PelvolinRole implements Parcelable {

    private String roleId;
    private String roleDescription;
    private String manageId;
    private String manageName;
    private List<String> permissions;
    /**
     * Plain boolean, false by default, that travels through the Parcel as a single byte.
     */
    private boolean selected;

    public PelvolinRole() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.roleId);
        dest.writeString(this.roleDescription);
        dest.writeString(this.manageId);
        dest.writeString(this.manageName);
        // A null permissions list is written as a null marker and comes back null from
        // createStringArrayList, not as an empty list.
        dest.writeStringList(this.permissions);
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    protected PelvolinRole(Parcel in) {
        this.roleId = in.readString();
        this.roleDescription = in.readString();
        this.manageId = in.readString();
        this.manageName = in.readString();
        this.permissions = in.createStringArrayList();
        // Any nonzero byte counts as true, which matches the 1 written for selected.
        this.selected = in.readByte() != 0;
    }

    public static final Creator<PelvolinRole> CREATOR = new Creator<PelvolinRole>() {
        @Override
        public PelvolinRole createFromParcel(Parcel source) {
            return new PelvolinRole(source);
        }

        @Override
        public PelvolinRole[] newArray(int size) {
            return new PelvolinRole[size];
        }
    };

    public String getManageId() {
        return manageId;
    }

    public String getManageName() {
        return manageName;
    }

    /**
     * Returns the stored list itself, so caller changes show up in this role.
     */
    public List<String> getPermissions() {
        return permissions;
    }

    public String getRoleDescription() {
        return roleDescription;
    }

    public String getRoleId() {
        return roleId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setManageId(String manageId) {
        this.manageId = manageId;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setRoleDescription(String roleDescription) {
        this.roleDescription = roleDescription;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
