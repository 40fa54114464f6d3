/*
 * Describes one organization node with a parent id and root and leaf flags, and passes it through
 * both Gson and Parcelable. The Parcel code writes strings in a fixed order, then the two nullable
 * Boolean flags each packed into one byte, then type. The Parcel constructor reads them back in
 * the same order. The public constructor sets only type and leaves everything else null.
 */
package com.mideto.im.wrapper.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Organization implements Parcelable {

    private String description;
    private String id;
    private String isActive;
    private Boolean leafNode;
    /**
     * Gson fills name from either "name" or "orgname" in JSON input, taking the last one seen if
     * both appear, and always writes "name".
     */
    @SerializedName(value = "name", alternate = "orgname")
    private String name;
    private String orgCode;
    private String parentId;
    /**
     * root and leafNode are Boolean, so they can be null as well as true or false, and the Parcel
     * code keeps all three states.
     */
    private Boolean root;
    private String show;
    private String tenantId;
    private int type;

    public Organization(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(parentId);
        dest.writeString(orgCode);
        dest.writeString(description);
        dest.writeString(tenantId);
        dest.writeString(show);
        dest.writeString(isActive);
        // Tri-state byte code: null becomes 0, true becomes 1 and false becomes 2, so root = false
        // writes 2.
        dest.writeByte((byte) (root == null ? 0 : root ? 1 : 2));
        dest.writeByte((byte) (leafNode == null ? 0 : leafNode ? 1 : 2));
        dest.writeInt(type);
    }

    /**
     * Reads eight strings, the two flag bytes and type, in the exact order writeToParcel writes
     * them.
     */
    protected Organization(Parcel in) {
        id = in.readString();
        name = in.readString();
        parentId = in.readString();
        orgCode = in.readString();
        description = in.readString();
        tenantId = in.readString();
        show = in.readString();
        isActive = in.readString();
        byte tmpRoot = in.readByte();
        // Decodes the byte: 0 gives null, 1 gives true, and 2, like any other value, gives false.
        root = tmpRoot == 0 ? null : tmpRoot == 1;
        byte tmpLeafNode = in.readByte();
        leafNode = tmpLeafNode == 0 ? null : tmpLeafNode == 1;
        type = in.readInt();
    }

    public static final Creator<Organization> CREATOR = new Creator<Organization>() {
        @Override
        public Organization createFromParcel(Parcel in) {
            return new Organization(in);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getIsActive() {
        return isActive;
    }

    /**
     * May return null, and unboxing that straight into a boolean throws NullPointerException.
     */
    public Boolean getLeafNode() {
        return leafNode;
    }

    public String getName() {
        return name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getParentId() {
        return parentId;
    }

    public Boolean getRoot() {
        return root;
    }

    public String getShow() {
        return show;
    }

    public String getTenantId() {
        return tenantId;
    }

    public int getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setLeafNode(Boolean leafNode) {
        this.leafNode = leafNode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRoot(Boolean root) {
        this.root = root;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
