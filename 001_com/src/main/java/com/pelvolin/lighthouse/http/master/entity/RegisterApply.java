/*
 * Registration request with a phone number, password, identity details and verification code,
 * which can also be passed between Android components as a Parcel. writeToParcel and the Parcel
 * constructor handle the seven String fields in the same order, so a new field must be added at
 * the same position in both.
 */
package com.pelvolin.lighthouse.http.master.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterApply implements Parcelable {
    /**
     * 手机号
     */
    public String username;
    /**
     * 6-16位密码
     */
    public String password;
    public String idCard;
    public String name;
    /**
     * 6位验证码
     */
    public String vericode;
    public String device_id;
    public String terminal_type = "android";

    public RegisterApply() {
    }

    /**
     * terminal_type is read last and replaces its "android" default with whatever was written,
     * which may be null.
     */
    protected RegisterApply(Parcel in) {
        username = in.readString();
        password = in.readString();
        idCard = in.readString();
        name = in.readString();
        vericode = in.readString();
        device_id = in.readString();
        terminal_type = in.readString();
    }

    public static final Creator<RegisterApply> CREATOR = new Creator<RegisterApply>() {
        @Override
        public RegisterApply createFromParcel(Parcel in) {
            return new RegisterApply(in);
        }

        @Override
        public RegisterApply[] newArray(int size) {
            return new RegisterApply[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(idCard);
        dest.writeString(name);
        dest.writeString(vericode);
        dest.writeString(device_id);
        dest.writeString(terminal_type);
    }
}
