/*
 * User details returned in a reply, made Parcelable so the object can be passed between Android
 * components. writeToParcel writes six strings in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

public class UserDetailReply extends BaseReplyBeanMaster implements Parcelable {

    public String user_id;
    public String username;
    public String name;
    public String branch;
    public String phone;
    public String user_img;

    /**
     * Leaves all six fields null, for building the object outside the Parcel path.
     */
    public UserDetailReply() {
    }

    /**
     * Nothing special such as a file descriptor is written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the reads in the Parcel constructor; a new field needs a
     * write and a read at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(branch);
        dest.writeString(phone);
        dest.writeString(user_img);


    }

    protected UserDetailReply(Parcel in) {
        user_id = in.readString();
        username = in.readString();
        name = in.readString();
        branch = in.readString();
        phone = in.readString();
        user_img = in.readString();
    }

    /**
     * Android uses this to rebuild instances: createFromParcel calls the Parcel constructor and
     * newArray allocates an empty array of the given size.
     */
    public static final Creator<UserDetailReply> CREATOR = new Creator<UserDetailReply>() {
        @Override
        public UserDetailReply createFromParcel(Parcel in) {
            return new UserDetailReply(in);
        }

        @Override
        public UserDetailReply[] newArray(int size) {
            return new UserDetailReply[size];
        }
    };
}
