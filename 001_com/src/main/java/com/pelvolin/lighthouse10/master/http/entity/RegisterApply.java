/*
 * Registration request that is also Parcelable, so a filled form can be handed between Android
 * components. writeToParcel writes the seven strings in declaration order, and the Parcel
 * constructor reads them back in that same order. Adding or moving a field means changing both.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterApply implements Parcelable {

    /**
     * username : 用户名(手机号)
     * password : 密码
     * idCard : 身份证号码
     * name : 真实姓名
     * vericode : 短信验证码
     * device_id : 设备id
     * terminal_type : 终端类型
     */

    public String username;
    public String password;
    public String idCard;
    public String name;
    public String vericode;
    public String device_id;
    /**
     * Defaults to "android" for new objects, but the Parcel constructor overwrites it with
     * whatever was written, null included.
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

    protected RegisterApply(Parcel in) {
        this.username = in.readString();
        this.password = in.readString();
        this.idCard = in.readString();
        this.name = in.readString();
        this.vericode = in.readString();
        this.device_id = in.readString();
        this.terminal_type = in.readString();
    }

    /**
     * Android looks up this CREATOR to unparcel; it delegates to the protected constructor.
     */
    public static final Creator<RegisterApply> CREATOR = new Creator<RegisterApply>() {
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
