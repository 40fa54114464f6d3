/*
 * User profile reply that can be passed between Android components as a Parcel; the six profile
 * Strings are written and read in the same order.
 */
package com.pelvolin.lighthouse.http.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetailReply extends HttpBaseReplyBean implements Parcelable {
    /**
     * 用户信息：id、登录账号、名称、党组织、电话、头像
     */
    public String user_id;
    public String username;
    public String name;
    public String branch;
    public String phone;
    public String user_img;

    public UserDetailReply() {
    }

    /**
     * Only the profile fields are restored here; code and message from HttpBaseReplyBean are not
     * parcelled, so a rebuilt copy has code 0 and isSuccess returns false.
     */
    protected UserDetailReply(Parcel in) {
        user_id = in.readString();
        username = in.readString();
        name = in.readString();
        branch = in.readString();
        phone = in.readString();
        user_img = in.readString();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field for field.
        dest.writeString(user_id);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(branch);
        dest.writeString(phone);
        dest.writeString(user_img);
    }
}
