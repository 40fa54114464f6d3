/*
 * Carries a list of contact users under the shared BaseReplyBean85 fields and can be passed
 * through an Android Parcel. The outer writeToParcel writes only the users list, and writeList
 * records each UsersBean together with its class name. The Parcel constructor creates an empty
 * ArrayList and fills it through readList using UsersBean's class loader. Each UsersBean writes
 * its twenty-five String fields in one fixed order, and its Parcel constructor reads them back in
 * that same order. The CREATOR field on each class is the entry point Android uses to rebuild the
 * objects.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class ContactListReply extends BaseReplyBean85 implements Parcelable {

    public List<UsersBean> users;


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null users list is written as a marker with no elements and comes back as an empty
        // list, not null.
        dest.writeList(this.users);
    }

    public ContactListReply() {

    }

    protected ContactListReply(Parcel in) {
        this.users = new ArrayList<>();
        // The class loader lets readList resolve each element's recorded class name back to
        // UsersBean.
        in.readList(this.users, UsersBean.class.getClassLoader());
    }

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
     * userName and username are kept as two separate fields, and joinActCounts and joinActRate
     * arrive as Strings, not numbers.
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
        public String id;
        public String username;
        public String logo;
        public String brPersonnelTitle;
        public String joinActCounts;
        public String joinActRate;


        public UsersBean() {

        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Adding a field means appending a write here and a read at the same position in the
         * Parcel constructor. The two sequences must stay in step, or every later field reads the
         * wrong value.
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
        }

        /**
         * Mirrors writeToParcel one field at a time. For example, swapping the reads of userId and
         * sex would give each field the other's value after a round trip.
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
        }

        /**
         * newArray only allocates an array of nulls of the given size, and createFromParcel does
         * the actual reading.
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
