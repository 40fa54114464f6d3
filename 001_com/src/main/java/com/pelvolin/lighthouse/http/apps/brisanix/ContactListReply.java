/*
 * Holds a list of user records and lets both the holder and each UsersBean travel through an
 * Android Parcel. UsersBean writes its nineteen string fields in a fixed order, and its Parcel
 * constructor reads them back in that order. The outer list goes through writeList and readList,
 * so each element is tagged with its class and rebuilt through UsersBean.CREATOR.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.ArrayList;
import java.util.List;

public class ContactListReply extends WebHttpBaseReplyBean implements Parcelable {
    public List<UsersBean> users;

    /**
     * userName and username are separate fields, as are userId and id; each is written and read on
     * its own.
     */
    public static class UsersBean implements Parcelable{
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
        public String hash;
        public String id;
        public String username;
        public String logo;

        /**
         * Leaves every string null so callers can fill fields directly; parcel reads use the
         * protected constructor.
         */
        public UsersBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all nineteen strings with writeString, which records null so null fields come
         * back null; a new field must be added here and in the Parcel constructor at the same
         * position.
         */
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
            dest.writeString(this.hash);
            dest.writeString(this.id);
            dest.writeString(this.username);
            dest.writeString(this.logo);
        }

        /**
         * Reads the strings in exactly the order writeToParcel wrote them; since every field is a
         * string, a misordered read does not fail but silently swaps values, for example telephone
         * landing in idCard.
         */
        protected UsersBean(Parcel in) {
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
            this.hash = in.readString();
            this.id = in.readString();
            this.username = in.readString();
            this.logo=in.readString();
        }

        /**
         * Parcel uses this to rebuild each UsersBean, including elements that readList finds in
         * the outer list.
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

    public ContactListReply() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList writes the size, or -1 when users is null, followed by each UsersBean tagged with
     * its class name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.users);
    }

    /**
     * Starts from an empty ArrayList because readList appends; a list written as null comes back
     * empty, and a written list of three users comes back as three rebuilt UsersBean objects.
     */
    protected ContactListReply(Parcel in) {
        this.users = new ArrayList<UsersBean>();
        in.readList(this.users, UsersBean.class.getClassLoader());
    }

    /**
     * Entry point Android uses to rebuild a ContactListReply from a Parcel.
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
}
