/*
 * Paged honor roll list reply that Android Parcels can carry. Flattening goes down three levels.
 * The reply writes its three counters and then its DataBean list. Each DataBean writes its scalar
 * fields, its typed AttemptItemDtosBean list and then its PersonnelListBean list. Each attachment
 * bean writes four strings. At every level the Parcel constructor must read values in exactly the
 * order writeToParcel wrote them, and each CREATOR field is what Parcel calls to rebuild that
 * level.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HonorListReply extends BaseReplyBean85 implements Parcelable {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    /**
     * One honor roll entry. Its Parcel constructor reads the nine values back in the same order
     * that writeToParcel emits them.
     */
    public static class DataBean implements Parcelable {

        public String branchName;
        public long createTime;
        public String honorrollContent;
        public String honorrollId;
        public String honorrollTitle;
        public int sort;
        public int version;
        public List<AttemptItemDtosBean> attemptItemDtos;
        public List<PersonnelListBean> personnelList;

        /**
         * Attachment record flattened to four strings. readString returns null for a string
         * written as null, so null fields survive the round trip.
         */
        public static class AttemptItemDtosBean implements Parcelable {

            public String attachmentAddr;
            public String attachmentId;
            public String attachmentType;
            public String belongTypeId;

            /**
             * Returns 0 because none of these objects write file descriptors into the parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.attachmentAddr);
                dest.writeString(this.attachmentId);
                dest.writeString(this.attachmentType);
                dest.writeString(this.belongTypeId);
            }

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
             * explicit one keeps empty construction with direct field assignment possible.
             */
            public AttemptItemDtosBean() {
            }

            /**
             * Reads the strings in write order. All four share one type, so swapping two lines
             * would silently swap field values instead of failing.
             */
            protected AttemptItemDtosBean(Parcel in) {
                this.attachmentAddr = in.readString();
                this.attachmentId = in.readString();
                this.attachmentType = in.readString();
                this.belongTypeId = in.readString();
            }

            /**
             * Used by createTypedArrayList in DataBean to rebuild each attachment. Parcelable
             * requires a public static field with exactly this name.
             */
            public static final Creator<AttemptItemDtosBean> CREATOR = new Creator<AttemptItemDtosBean>() {
                @Override
                public AttemptItemDtosBean createFromParcel(Parcel source) {
                    return new AttemptItemDtosBean(source);
                }

                @Override
                public AttemptItemDtosBean[] newArray(int size) {
                    return new AttemptItemDtosBean[size];
                }
            };
        }

        /**
         * Serializable rather than Parcelable, so writeList stores each element through Java
         * serialization instead of a typed writer, and changing its fields changes that serialized
         * form.
         */
        public static class PersonnelListBean implements Serializable {

            public String honorrollId;
            public String id;
            public String logoType;
            public String personnelHash;
            public String personnelId;
            public String personnelLogo;
            public String personnelName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.branchName);
            // createTime is a long here and must be read back with readLong at the matching
            // position.
            dest.writeLong(this.createTime);
            dest.writeString(this.honorrollContent);
            dest.writeString(this.honorrollId);
            dest.writeString(this.honorrollTitle);
            dest.writeInt(this.sort);
            dest.writeInt(this.version);
            // writeTypedList writes the element count and then each element through
            // AttemptItemDtosBean.writeToParcel. A null list is written as -1, and
            // createTypedArrayList turns that back into null.
            dest.writeTypedList(this.attemptItemDtos);
            // writeList tags each element with its type, which lets the Serializable personnel
            // beans through. A null list is written as -1.
            dest.writeList(this.personnelList);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.branchName = in.readString();
            this.createTime = in.readLong();
            this.honorrollContent = in.readString();
            this.honorrollId = in.readString();
            this.honorrollTitle = in.readString();
            this.sort = in.readInt();
            this.version = in.readInt();
            // Rebuilds the list through AttemptItemDtosBean.CREATOR, matching the writeTypedList
            // call in writeToParcel.
            this.attemptItemDtos = in.createTypedArrayList(AttemptItemDtosBean.CREATOR);
            // readList only appends into an existing list, so one is created first. As a result, a
            // personnelList written as null comes back as an empty list, not null.
            this.personnelList = new ArrayList<PersonnelListBean>();
            // Passing PersonnelListBean's class loader lets deserialization resolve the nested
            // class when it rebuilds each element.
            in.readList(this.personnelList, PersonnelListBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeTypedList(this.data);
    }

    public HonorListReply() {
    }

    /**
     * Mirrors writeToParcel: three ints in order, then the DataBean list built through
     * DataBean.CREATOR.
     */
    protected HonorListReply(Parcel in) {
        this.count = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }


    /**
     * Entry point Parcel uses to rebuild a whole reply, for example when one is read back from an
     * Intent extra.
     */
    public static final Parcelable.Creator<HonorListReply> CREATOR = new Parcelable.Creator<HonorListReply>() {
        @Override
        public HonorListReply createFromParcel(Parcel source) {
            return new HonorListReply(source);
        }

        @Override
        public HonorListReply[] newArray(int size) {
            return new HonorListReply[size];
        }
    };
}
