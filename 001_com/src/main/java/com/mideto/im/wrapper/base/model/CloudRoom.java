/*
 * Carries a room record with nested busy-time entries and terminals, and passes it between Android
 * components as a Parcelable. A Parcel holds no field names, so writeToParcel and the Parcel
 * constructor must visit the fields in exactly the same order and with the same types. A new field
 * has to be added at the same position in both. BusyInfo follows the same pattern for its own
 * fields. The no-arg constructor plus setters are the other way to build an instance, and no field
 * is validated.
 */
package com.mideto.im.wrapper.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CloudRoom implements Parcelable {

    /**
     * busyInfo and terminals may be null: writeTypedList stores null as a marker and
     * createTypedArrayList reads it back as null, so callers must check before iterating.
     */
    private ArrayList<BusyInfo> busyInfo;
    private String alias;
    private String description;
    private String id;
    private String name;
    private String number;
    private String orgId;
    /**
     * Kept as text, not a number, and never parsed here.
     */
    private String participantlimit;
    private String photo;
    private Tenant tenant;
    private String tenantId;
    private ArrayList<Terminal> terminals;
    /**
     * type is an unboxed int, so an instance built with the no-arg constructor reports 0 until
     * setType runs.
     */
    private int type;

    private String userid;

    /**
     * Reads in the order writeToParcel writes: nine strings, the int type, photo, then tenant,
     * busyInfo and terminals. Shifting any line misaligns every later field.
     */
    protected CloudRoom(Parcel in) {
        id = in.readString();
        name = in.readString();
        alias = in.readString();
        description = in.readString();
        participantlimit = in.readString();
        number = in.readString();
        orgId = in.readString();
        userid = in.readString();
        tenantId = in.readString();
        type = in.readInt();
        photo = in.readString();
        // The Tenant class loader lets the Parcel find Tenant's CREATOR. A null tenant written by
        // writeParcelable comes back as null.
        tenant = in.readParcelable(Tenant.class.getClassLoader());
        busyInfo = in.createTypedArrayList(BusyInfo.CREATOR);
        terminals = in.createTypedArrayList(Terminal.CREATOR);
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray only allocates a null-filled
     * array of the requested size.
     */
    public static final Creator<CloudRoom> CREATOR = new Creator<CloudRoom>() {
        @Override
        public CloudRoom createFromParcel(Parcel in) {
            return new CloudRoom(in);
        }

        @Override
        public CloudRoom[] newArray(int size) {
            return new CloudRoom[size];
        }
    };

    /**
     * 0 means no file descriptors are among the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order and types here form the wire format and must match the Parcel constructor
     * exactly. flags is passed on to the nested tenant.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(alias);
        dest.writeString(description);
        dest.writeString(participantlimit);
        dest.writeString(number);
        dest.writeString(orgId);
        dest.writeString(userid);
        dest.writeString(tenantId);
        dest.writeInt(type);
        dest.writeString(photo);
        dest.writeParcelable(tenant, flags);
        dest.writeTypedList(busyInfo);
        dest.writeTypedList(terminals);
    }

    /**
     * Leaves every field null and type 0 until the setters fill it in.
     */
    public CloudRoom() {
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Returns the stored list itself, so changes by the caller alter this room.
     */
    public ArrayList<BusyInfo> getBusyInfo() {
        return busyInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getParticipantlimit() {
        return participantlimit;
    }

    public String getPhoto() {
        return photo;
    }

    public Tenant getTenant() {
        return tenant;
    }

    public String getTenantId() {
        return tenantId;
    }

    public ArrayList<Terminal> getTerminals() {
        return terminals;
    }

    public int getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBusyInfo(ArrayList<BusyInfo> busyInfo) {
        this.busyInfo = busyInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setParticipantlimit(String participantlimit) {
        this.participantlimit = participantlimit;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTerminals(ArrayList<Terminal> terminals) {
        this.terminals = terminals;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * One busy entry of the room: a named period from startTime to endTime plus a user's name,
     * email and mobile number, parcelled field by field in a fixed order.
     */
    public static class BusyInfo implements Parcelable {

        private String description;
        private long endTime;
        private String id;
        private String name;
        private long startTime;
        private String userEmail;
        private String userMobilephone;
        private String userName;

        /**
         * Must read in the same order writeToParcel writes: three strings, the two longs, then
         * three strings.
         */
        protected BusyInfo(Parcel in) {
            id = in.readString();
            name = in.readString();
            description = in.readString();
            startTime = in.readLong();
            endTime = in.readLong();
            userName = in.readString();
            userEmail = in.readString();
            userMobilephone = in.readString();
        }

        public static final Creator<BusyInfo> CREATOR = new Creator<BusyInfo>() {
            @Override
            public BusyInfo createFromParcel(Parcel in) {
                return new BusyInfo(in);
            }

            @Override
            public BusyInfo[] newArray(int size) {
                return new BusyInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any field added here must be added at the same position in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(description);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeString(userName);
            dest.writeString(userEmail);
            dest.writeString(userMobilephone);
        }

        public String getDescription() {
            return description;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getUserMobilephone() {
            return userMobilephone;
        }

        public String getUserName() {
            return userName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public void setUserMobilephone(String userMobilephone) {
            this.userMobilephone = userMobilephone;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
