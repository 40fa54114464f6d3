/*
 * Holds a list of user records and can pass between Android components as a Parcel. Each UsersBean
 * has twenty-six string fields. The outer reply writes users with writeList and rebuilds it with
 * readList, using UsersBean's class loader. Each UsersBean writes and reads its strings one after
 * another in a fixed order, and its CREATOR builds it back.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class ContactListReply extends BaseReplyBean85 implements Parcelable {

    /**
     * [
     * {
     * "id": "",
     * "orgId": "",
     * "orgCode": "",
     * "orgName": "",
     * "username": "",
     * "userId": "",
     * "sex": "",
     * "telephone": "",
     * "idCard": "",
     * "userName": "",
     * "joinPartyDate": "",
     * "interName": "",
     * "nation": "",
     * "domainType": "",
     * "status": "",
     * "birthday": "",
     * "hash": "",
     * "logo": "",
     * "brPersonnelTitle": ""
     * }
     * ]
     */

    public List<UsersBean> users;


    public  List<UsersBean> datalist;


    /**
     * One user record. Every field is a string, even those that look like counts, rates, flags or
     * dates, so this class does no numeric, boolean or date conversion.
     */
    public static class UsersBean implements Parcelable{
        /**
         * orgId :
         * orgCode :
         * orgName :
         * userId :
         * sex :
         * telephone :
         * idCard :
         * userName :
         * joinPartyDate :
         * interName :
         * nation :
         * domainType :
         * birthday :
         * status :
         * political :
         * isFlow :
         * isRegister :
         * isUncontact :
         * hash :
         * id :
         * username :
         * logo :
         * brPersonnelTitle :
         * joinActCounts :
         * joinActRate :
         */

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
        /**
         * This is the last field both written and read. A new field must go in the same position
         * in both writeToParcel and the Parcel constructor, for example straight after this one in
         * each.
         */
        public String idcardHash;


        /**
         * Leaves every field null, for instances built directly rather than from a parcel.
         */
        public UsersBean() {
        }


        /**
         * Zero means no file descriptors or other special objects are in the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twenty-six strings in declaration order, and the Parcel constructor must read
         * them in the same order. For example, if sex and telephone swapped places here only, the
         * receiving side would put the phone value into sex and the sex value into telephone
         * without any error.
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
            dest.writeString(this.idcardHash);

        }

        /**
         * Mirrors writeToParcel with one readString per field, in the same order. It is protected,
         * so unparcelled instances come through CREATOR.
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
            this.idcardHash = in.readString();

        }

        /**
         * Used when readList in ContactListReply's constructor meets a stored UsersBean class
         * name, and for unparcelling a single user directly.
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


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList stores the list size and then each UsersBean with its class name, so the reading
     * side can find UsersBean.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.users);
    }

    public ContactListReply() {
    }

    /**
     * A fresh ArrayList is needed because readList adds into the list it is given. After this
     * constructor, users is never null.
     */
    protected ContactListReply(Parcel in) {
        this.users = new ArrayList<UsersBean>();
        in.readList(this.users, UsersBean.class.getClassLoader());
    }

    /**
     * The Android framework needs this public static final CREATOR field to rebuild a
     * ContactListReply from a Parcel.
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
