/*
 * Holds a list of member records and moves it through an Android Parcel using the typed-list
 * calls. UsersBean has the fields of ContactListReply.UsersBean plus brPersonnelTitle, for twenty
 * strings written and read in one fixed order. Unlike the writeList-based types in this package,
 * the outer list is written with writeTypedList and read with
 * createTypedArrayList(UsersBean.CREATOR), so no class names are stored and a null list stays
 * null.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class MemberListReply extends WebHttpBaseReplyBean implements Parcelable {

    public List<UsersBean> users;


    public MemberListReply() {
    }

    /**
     * Shares nineteen field names with ContactListReply.UsersBean but is a separate type, so an
     * instance cannot be passed where the other is expected.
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
        public String hash;
        public String id;
        public String username;
        public String logo;
        public String brPersonnelTitle;

        public UsersBean() {
        }

        /**
         * createTypedArrayList calls this directly for each element, so it must stay public static
         * final and named CREATOR.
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The twenty writes define the layout; brPersonnelTitle is written last, so it must also
         * be read last.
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
            dest.writeString(this.brPersonnelTitle);
        }

        /**
         * Must read in the same order as writeToParcel; a field added in only one of the two
         * places misaligns every later string.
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
            this.logo = in.readString();
            this.brPersonnelTitle = in.readString();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size, or -1 for null, then for each element a presence marker
        // followed by its fields, so null elements are recorded as absent.
        dest.writeTypedList(this.users);
    }

    protected MemberListReply(Parcel in) {
        // createTypedArrayList returns null when -1 was written, so null and empty stay distinct:
        // a null list comes back null, an empty one comes back empty.
        this.users = in.createTypedArrayList(UsersBean.CREATOR);
    }

    /**
     * Entry point Android uses to rebuild a MemberListReply from a Parcel.
     */
    public static final Creator<MemberListReply> CREATOR = new Creator<MemberListReply>() {
        @Override
        public MemberListReply createFromParcel(Parcel source) {
            return new MemberListReply(source);
        }

        @Override
        public MemberListReply[] newArray(int size) {
            return new MemberListReply[size];
        }
    };
}
