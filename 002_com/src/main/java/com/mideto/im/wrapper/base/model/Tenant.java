/*
 * Tenant record made of descriptive string fields, a ConferenceTemplate, a list of Numerics and an
 * int flag, passed between Android components as a Parcelable. A Parcel stores values without
 * names, so the Parcel constructor must read fields in exactly the order writeToParcel writes
 * them: thirteen strings, then the int, then the template, then the list. Adding, removing or
 * reordering a field on one side only shifts every later value and corrupts the object.
 */
package com.mideto.im.wrapper.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Tenant implements Parcelable {
    private String id;
    // 租户名称
    private String name;
    // 租户编码
    private String tenantcode;
    // 租户别名
    private String tenantalias;
    // 描述
    private String description;
    // 服务开始时间
    private String servicestart;
    // 服务结束时间
    private String serviceend;
    // 销售 id
    private String saler;
    // 销售团队 id
    private String saleteam;
    // 租户管理员
    private String tenantadmin;
    // 联系邮箱
    private String tenantemail;
    // 联系电话
    private String tenantphone;
    // 组织 id
    private String orid;

    private ConferenceTemplate conferenceTemplate;
    private List<Numerics> numerics;

    /**
     * Kept as an int rather than a boolean. Its getter and setter pass the raw value through
     * unchanged.
     */
    private int isAutoCloudRoom;


    /**
     * The only constructor, so code outside this package and its subclasses gets instances through
     * CREATOR. Any field that writeToParcel wrote as null comes back as null.
     */
    protected Tenant(Parcel in) {
        id = in.readString();
        name = in.readString();
        tenantcode = in.readString();
        tenantalias = in.readString();
        description = in.readString();
        servicestart = in.readString();
        serviceend = in.readString();
        saler = in.readString();
        saleteam = in.readString();
        tenantadmin = in.readString();
        tenantemail = in.readString();
        tenantphone = in.readString();
        orid = in.readString();
        // The int comes after orid and before the template, matching the write side.
        isAutoCloudRoom = in.readInt();
        // Uses ConferenceTemplate's class loader to find that class's CREATOR. It returns null
        // when a null template was written.
        conferenceTemplate = in.readParcelable(ConferenceTemplate.class.getClassLoader());
        // Rebuilds the list with Numerics.CREATOR. A null list was written as a size of -1, and it
        // comes back as null rather than as an empty list.
        numerics = in.createTypedArrayList(Numerics.CREATOR);
    }

    /**
     * Parcel looks up this static field by name to rebuild a Tenant. newArray only allocates an
     * empty array of the requested length.
     */
    public static final Creator<Tenant> CREATOR = new Creator<Tenant>() {
        @Override
        public Tenant createFromParcel(Parcel in) {
            return new Tenant(in);
        }

        @Override
        public Tenant[] newArray(int size) {
            return new Tenant[size];
        }
    };

    /**
     * Zero means no file descriptors are flagged among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(tenantcode);
        dest.writeString(tenantalias);
        dest.writeString(description);
        dest.writeString(servicestart);
        dest.writeString(serviceend);
        dest.writeString(saler);
        dest.writeString(saleteam);
        dest.writeString(tenantadmin);
        dest.writeString(tenantemail);
        dest.writeString(tenantphone);
        dest.writeString(orid);
        dest.writeInt(isAutoCloudRoom);
        // The flags are passed on so the nested template is written under the same conditions as
        // this object.
        dest.writeParcelable(conferenceTemplate, flags);
        // Writes the size and then each element; a null list is written as size -1.
        dest.writeTypedList(numerics);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTenantcode() {
        return tenantcode;
    }

    public void setTenantcode(String tenantcode) {
        this.tenantcode = tenantcode;
    }

    public String getTenantalias() {
        return tenantalias;
    }

    public void setTenantalias(String tenantalias) {
        this.tenantalias = tenantalias;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServicestart() {
        return servicestart;
    }

    public void setServicestart(String servicestart) {
        this.servicestart = servicestart;
    }

    public String getServiceend() {
        return serviceend;
    }

    public void setServiceend(String serviceend) {
        this.serviceend = serviceend;
    }

    public String getSaler() {
        return saler;
    }

    public void setSaler(String saler) {
        this.saler = saler;
    }

    public String getSaleteam() {
        return saleteam;
    }

    public void setSaleteam(String saleteam) {
        this.saleteam = saleteam;
    }

    public String getTenantadmin() {
        return tenantadmin;
    }

    public void setTenantadmin(String tenantadmin) {
        this.tenantadmin = tenantadmin;
    }

    public String getTenantemail() {
        return tenantemail;
    }

    public void setTenantemail(String tenantemail) {
        this.tenantemail = tenantemail;
    }

    public String getTenantphone() {
        return tenantphone;
    }

    public void setTenantphone(String tenantphone) {
        this.tenantphone = tenantphone;
    }

    public String getOrid() {
        return orid;
    }

    public void setOrid(String orid) {
        this.orid = orid;
    }

    /**
     * Returns the raw int as stored, not a boolean, despite the "is" prefix.
     */
    public int isAutoCloudRoom() {
        return isAutoCloudRoom;
    }

    public void setIsAutoCloudRoom(int autoCloudRoom) {
        isAutoCloudRoom = autoCloudRoom;
    }

    public ConferenceTemplate getConferenceTemplate() {
        return conferenceTemplate;
    }

    public void setConferenceTemplate(ConferenceTemplate conferenceTemplate) {
        this.conferenceTemplate = conferenceTemplate;
    }

    public List<Numerics> getNumerics() {
        return numerics;
    }

    /**
     * Stores the given reference as is, so later changes to that list show up here.
     */
    public void setNumerics(List<Numerics> numerics) {
        this.numerics = numerics;
    }

}
