package com.mideto.im.wrapper.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The IM account the IM server returns on login (inside UserLoginRes). Parcelable so that it can
 * travel with UserLoginRes in a Bundle or Intent.
 */
public class User implements Parcelable {

    private String id;
    private String uuid; //账号uuid
    private String name;
    private String avatar;

    public User() {
    }

    /**
     * Reads in the order writeToParcel writes: id, uuid, name, avatar.
     */
    protected User(Parcel in) {
        id = in.readString();
        uuid = in.readString();
        name = in.readString();
        avatar = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(avatar);
    }
}
