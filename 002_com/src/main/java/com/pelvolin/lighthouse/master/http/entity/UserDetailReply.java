/*
 * User profile reply that is also Parcelable. writeToParcel emits its six string fields in
 * declaration order, and the Parcel constructor reads them back in exactly that sequence.
 */
package com.pelvolin.lighthouse.master.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

public class UserDetailReply extends BaseReplyBeanMaster implements Parcelable {
    /**
     * user_id : 1
     * username : admin_test
     * name : admin_test
     * branch :
     * user_img : 123
     * phone : 12345678901
     */

    public String user_id;
    public String username;
    public String name;
    public String branch;
    public String phone;
    public String user_img;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the six fields declared here go into the parcel; none inherited from
        // BaseReplyBeanMaster are written.
        dest.writeString(this.user_id);
        dest.writeString(this.username);
        dest.writeString(this.name);
        dest.writeString(this.branch);
        dest.writeString(this.phone);
        dest.writeString(this.user_img);
    }

    public UserDetailReply() {
    }

    /**
     * Must read in the order writeToParcel writes; swapping phone and user_img on one side only
     * would put each value into the other's field.
     */
    protected UserDetailReply(Parcel in) {
        this.user_id = in.readString();
        this.username = in.readString();
        this.name = in.readString();
        this.branch = in.readString();
        this.phone = in.readString();
        this.user_img = in.readString();
    }

    public static final Parcelable.Creator<UserDetailReply> CREATOR = new Parcelable.Creator<UserDetailReply>() {
        @Override
        public UserDetailReply createFromParcel(Parcel source) {
            return new UserDetailReply(source);
        }

        @Override
        public UserDetailReply[] newArray(int size) {
            return new UserDetailReply[size];
        }
    };
}
