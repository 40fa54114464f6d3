/*
 * Honor list reply that can be passed between Android components as a Parcel. The reply, each
 * DataBean and each AttemptItemDtosBean implement Parcelable, while PersonnelListBean is
 * Serializable and travels through writeList. Every writeToParcel writes fields in a fixed order,
 * and the matching Parcel constructor reads them back in that same order, so the two must always
 * change together.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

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
     * No-argument constructor for building an instance field by field rather than from a Parcel.
     */
    public HonorListReply() {
    }

    /**
     * Reads in the order writeToParcel wrote: three ints, then the DataBean list through
     * DataBean.CREATOR.
     */
    protected HonorListReply(Parcel in) {
        count = in.readInt();
        pageNo = in.readInt();
        pageSize = in.readInt();
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Parcelable requires this public static CREATOR field; Android uses it to rebuild instances
     * and typed arrays.
     */
    public static final Creator<HonorListReply> CREATOR = new Creator<HonorListReply>() {
        @Override
        public HonorListReply createFromParcel(Parcel in) {
            return new HonorListReply(in);
        }

        @Override
        public HonorListReply[] newArray(int size) {
            return new HonorListReply[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes count, pageNo and pageSize, then data; writeTypedList records a null list, so
     * createTypedArrayList gives null back for it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(count);
        parcel.writeInt(pageNo);
        parcel.writeInt(pageSize);
        parcel.writeTypedList(data);
    }

    /**
     * One honor-roll entry; its seven scalar fields and two lists travel in the order set by
     * writeToParcel.
     */
    public static class DataBean implements Parcelable{

        public String branchName;
        public long createTime;
        public String honorrollContent;
        public String honorrollId;
        public String honorrollTitle;
        public int sort;
        public int version;

        public List<AttemptItemDtosBean> attemptItemDtos;
        public List<PersonnelListBean> personnelList;

        public DataBean(){
        }

        /**
         * personnelList is created before readList runs because readList adds to an existing list.
         * Passing PersonnelListBean's class loader lets the Serializable entries be resolved.
         */
        protected DataBean(Parcel in) {
            branchName = in.readString();
            createTime = in.readLong();
            honorrollContent = in.readString();
            honorrollId = in.readString();
            honorrollTitle = in.readString();
            sort = in.readInt();
            version = in.readInt();
            attemptItemDtos = in.createTypedArrayList(AttemptItemDtosBean.CREATOR);
            personnelList = new ArrayList<>();
            in.readList(personnelList,PersonnelListBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here must match the Parcel constructor: strings and numbers first, then the
         * typed attachment list, then personnelList through writeList, which uses Java
         * serialization for its Serializable elements.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(branchName);
            parcel.writeLong(createTime);
            parcel.writeString(honorrollContent);
            parcel.writeString(honorrollId);
            parcel.writeString(honorrollTitle);
            parcel.writeInt(sort);
            parcel.writeInt(version);
            parcel.writeTypedList(attemptItemDtos);
            parcel.writeList(personnelList);
        }

        /**
         * Attachment row, parcelled in address, id, type, belongTypeId order; this differs from
         * the declaration order but is the same on both the write and the read side.
         */
        public static class AttemptItemDtosBean implements Parcelable{

            public String attachmentId;
            public String attachmentType;
            public String attachmentAddr;
            public String belongTypeId;


            public AttemptItemDtosBean() {
            }

            /**
             * Reads the four strings in write order; reordering either side would silently swap
             * values between fields.
             */
            protected AttemptItemDtosBean(Parcel in) {
                attachmentAddr = in.readString();
                attachmentId = in.readString();
                attachmentType = in.readString();
                belongTypeId = in.readString();
            }

            public static final Creator<AttemptItemDtosBean> CREATOR = new Creator<AttemptItemDtosBean>() {
                @Override
                public AttemptItemDtosBean createFromParcel(Parcel in) {
                    return new AttemptItemDtosBean(in);
                }

                @Override
                public AttemptItemDtosBean[] newArray(int size) {
                    return new AttemptItemDtosBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(attachmentAddr);
                parcel.writeString(attachmentId);
                parcel.writeString(attachmentType);
                parcel.writeString(belongTypeId);
            }
        }

        /**
         * Not Parcelable: writeList stores it as a Serializable, so every field must stay
         * serializable, which plain strings are.
         */
        public static class PersonnelListBean implements Serializable {

            public String id;
            public String personnelId;
            public String personnelName;
            public String honorrollId;
            public String logoType;
            public String personnelLogo;
            public String personnelHash;
        }
    }
}
