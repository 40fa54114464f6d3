/*
 * Registration request parameters that can travel between Android components as a Parcelable.
 * writeToParcel emits the seven strings in declaration order, and the Parcel constructor reads
 * them back in that same order, so adding or moving a field means editing both in step.
 */
package com.pelvolin.lighthouse.master.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册用户申请参数
 */
public class RegisterApply implements Parcelable {
    public String username;//手机号
    public String password;
    public String idCard;
    public String name;
    public String vericode;
    public String device_id;
    /**
     * This default is overwritten on unparcel by whatever was written, including null.
     */
    public String terminal_type = "android";

    public RegisterApply() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.idCard);
        dest.writeString(this.name);
        dest.writeString(this.vericode);
        dest.writeString(this.device_id);
        dest.writeString(this.terminal_type);
    }

    /**
     * Read order must mirror writeToParcel exactly, because a mismatch shifts every later field.
     */
    protected RegisterApply(Parcel in) {
        this.username = in.readString();
        this.password = in.readString();
        this.idCard = in.readString();
        this.name = in.readString();
        this.vericode = in.readString();
        this.device_id = in.readString();
        this.terminal_type = in.readString();
    }

    public static final Parcelable.Creator<RegisterApply> CREATOR = new Parcelable.Creator<RegisterApply>() {
        @Override
        public RegisterApply createFromParcel(Parcel source) {
            return new RegisterApply(source);
        }

        @Override
        public RegisterApply[] newArray(int size) {
            return new RegisterApply[size];
        }
    };
}
