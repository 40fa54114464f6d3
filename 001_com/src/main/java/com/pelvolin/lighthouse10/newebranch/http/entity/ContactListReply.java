/*
 * Carries contact records in two lists and makes the reply and each record Android Parcelable. On
 * the reply, writeToParcel writes only the users list; the protected constructor reads it back
 * into a new list and leaves datalist unset. Each UsersBean flattens its 26 String fields in
 * declaration order and reads them back in the same order. The CREATOR fields are the factories
 * Android uses to rebuild both types.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class ContactListReply extends BaseReplyBean85 implements Parcelable {
    /**
     * Both lists hold UsersBean, but only users takes part in parceling.
     */
    public List<UsersBean> datalist;
    public List<UsersBean> users;

    public ContactListReply() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written through UsersBean's own writeToParcel.
        dest.writeList(this.users);
    }

    protected ContactListReply(Parcel in) {
        // readList fills an existing list, so one is created first. UsersBean's class loader lets
        // Parcel resolve the element CREATOR.
        this.users = new ArrayList<>();
        in.readList(this.users, UsersBean.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray returns an empty typed
     * array of the given size.
     */
    public static final Creator<ContactListReply> CREATOR = new Creator<ContactListReply>() {
        @Override
        public ContactListReply createFromParcel(Parcel source) {
            return new ContactListReply(source);
        }

        @Override
        public ContactListReply[] newArray(int size) {
            return new ContactListReply[size];
        }
    };

    /**
     * One contact. It has two overlapping naming sets, userId and userName alongside id and
     * username, and hash alongside idcardHash, which are filled independently. Every field is a
     * String, so counts and rates such as joinActCounts and joinActRate need parsing before use.
     */
    public static class UsersBean implements Parcelable {

        public String orgId;
        public String orgCode;
        public String orgName;
        public String userId;
        public String sex;
        public String telephone;
        public String idCard;
        public String userName;
        public String joinPartyDate;
        public String interName;
        public String nation;
        public String domainType;
        public String birthday;
        public String status;
        public String political;
        public String isFlow;
        public String isRegister;
        public String isUncontact;
        public String hash;

        public String id;  //党员id
        public String username;
        public String logo;
        public String brPersonnelTitle;
        public String joinActCounts; //参与活动数
        public String joinActRate;
        public String idcardHash;

        public UsersBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orgId);
            dest.writeString(this.orgCode);
            dest.writeString(this.orgName);
            dest.writeString(this.userId);
            dest.writeString(this.sex);
            dest.writeString(this.telephone);
            dest.writeString(this.idCard);
            dest.writeString(this.userName);
            dest.writeString(this.joinPartyDate);
            dest.writeString(this.interName);
            dest.writeString(this.nation);
            dest.writeString(this.domainType);
            dest.writeString(this.birthday);
            dest.writeString(this.status);
            dest.writeString(this.political);
            dest.writeString(this.isFlow);
            dest.writeString(this.isRegister);
            dest.writeString(this.isUncontact);
            dest.writeString(this.hash);
            dest.writeString(this.id);
            dest.writeString(this.username);
            dest.writeString(this.logo);
            dest.writeString(this.brPersonnelTitle);
            dest.writeString(this.joinActCounts);
            dest.writeString(this.joinActRate);
            dest.writeString(this.idcardHash);
        }

        protected UsersBean(Parcel in) {
            // Reads in the same order writeToParcel writes. Since all 26 values are strings, a
            // mismatch would not throw but would silently move values into neighbouring fields.
            this.orgId = in.readString();
            this.orgCode = in.readString();
            this.orgName = in.readString();
            this.userId = in.readString();
            this.sex = in.readString();
            this.telephone = in.readString();
            this.idCard = in.readString();
            this.userName = in.readString();
            this.joinPartyDate = in.readString();
            this.interName = in.readString();
            this.nation = in.readString();
            this.domainType = in.readString();
            this.birthday = in.readString();
            this.status = in.readString();
            this.political = in.readString();
            this.isFlow = in.readString();
            this.isRegister = in.readString();
            this.isUncontact = in.readString();
            this.hash = in.readString();
            this.id = in.readString();
            this.username = in.readString();
            this.logo = in.readString();
            this.brPersonnelTitle = in.readString();
            this.joinActCounts = in.readString();
            this.joinActRate = in.readString();
            this.idcardHash = in.readString();
        }

        /**
         * Android calls this factory for each element while the reply's readList rebuilds users.
         */
        public static final Creator<UsersBean> CREATOR = new Creator<UsersBean>() {
            @Override
            public UsersBean createFromParcel(Parcel source) {
                return new UsersBean(source);
            }

            @Override
            public UsersBean[] newArray(int size) {
                return new UsersBean[size];
            }
        };
    }
}
