/*
 * A paged reply that can pass as a Parcel: count, pageNo and pageSize, plus a list of DataBean
 * entries. Each DataBean holds a list of attachment items, which are Parcelable and move through
 * writeTypedList and createTypedArrayList. It also holds a list of personnel entries, which are
 * only Serializable and move through writeList and readList. Reading a parcel therefore runs three
 * levels of CREATOR in turn: HonorListReply, then each DataBean, then each AttemptItemDtosBean.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HonorListReply extends BaseReplyBean85 implements Parcelable {


    /**
     * count : 1.0
     * data : [{"branchName":"研发团队","createTime":1.5202697908E12,"honorrollContent":"一番模拟运行，原型包年。","honorrollId":"2f4b58f46a7945eb8241fdc3a90520ec","personnelList":[],"honorrollTitle":"最佳原型","sort":0.0,"version":0.0,"attemptItemDtos":[{"attachmentAddr":"","attachmentId":"111","attachmentType":"1","belongTypeId":"111"}],"personnelName":""}]
     * pageNo : 0.0
     * pageSize : 0.0
     */

    public int count;
    /**
     * The paging fields are plain ints that default to 0. Nothing in this class ties them to the
     * size of data.
     */
    public int pageNo;
    public int pageSize;
    /**
     * Parcelled with the typed-list calls, so every element must be a DataBean.
     */
    public List<DataBean> data;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three ints go first in a fixed order, then the list. writeTypedList stores only each
     * element's own fields and no class name, so the reader must already know the element type.
     */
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
     * createTypedArrayList makes a new list and fills it with as many elements as writeTypedList
     * recorded, each built through DataBean.CREATOR.
     */
    protected HonorListReply(Parcel in) {
        this.count = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<HonorListReply> CREATOR = new Creator<HonorListReply>() {
        @Override
        public HonorListReply createFromParcel(Parcel source) {
            return new HonorListReply(source);
        }

        @Override
        public HonorListReply[] newArray(int size) {
            return new HonorListReply[size];
        }
    };

    /**
     * One paged entry. Its scalar fields come first in the parcel, then its two lists, each with a
     * different pair of Parcel calls.
     */
    public static class DataBean implements Parcelable {
        /**
         * branchName : 研发团队
         * createTime : 1.5202697908E12
         * honorrollContent : 一番模拟运行，原型包年。
         * honorrollId : 2f4b58f46a7945eb8241fdc3a90520ec
         * personnelList : []
         * honorrollTitle : 最佳原型
         * sort : 0.0
         * version : 0.0
         * attemptItemDtos : [{"attachmentAddr":"","attachmentId":"111","attachmentType":"1","belongTypeId":"111"}]
         * personnelName :
         */

        public static class PersonnelListBean implements Serializable {

            /**
             * id : 3dca339be886457cae23a2fe8d27f702
             * honorrollId : 524b075e5e6b41fbae7f07df3c4c5249
             * personnelId : 1
             * personnelName :
             * logoType : 0
             * personnelLogo :
             * personnelHash : e4621467a3e29b627df00028dff36b20
             */

            public String id;
            public String honorrollId;
            public String personnelId;
            public String personnelName;
            public String logoType;
            public String personnelLogo;
            public String personnelHash;
        }

        public String branchName;
        public long createTime;
        public String honorrollContent;
        public String honorrollId;
        public String honorrollTitle;
        /**
         * sort and version are ints, written and read with writeInt and readInt between the long
         * createTime and the lists.
         */
        public int sort;
        public int version;
        public List<AttemptItemDtosBean> attemptItemDtos;
        /**
         * Its elements are Serializable, not Parcelable, so the typed-list calls cannot be used.
         * writeList falls back to Java serialization for each element, so every field of
         * PersonnelListBean must stay Serializable.
         */
        public List<PersonnelListBean> personnelList;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is four strings and a long, two ints, the attachment list and then the
         * personnel list. The constructor reads in the same order and uses the matching call for
         * each list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.branchName);
            dest.writeLong(this.createTime);
            dest.writeString(this.honorrollContent);
            dest.writeString(this.honorrollId);
            dest.writeString(this.honorrollTitle);
            dest.writeInt(this.sort);
            dest.writeInt(this.version);
            dest.writeTypedList(this.attemptItemDtos);
            dest.writeList(this.personnelList);
        }

        public DataBean() {
        }

        /**
         * personnelList needs a fresh ArrayList because readList adds into the list it is given.
         * attemptItemDtos is created by createTypedArrayList itself. The PersonnelListBean class
         * loader is handed to readList to resolve the element classes.
         */
        protected DataBean(Parcel in) {
            this.branchName = in.readString();
            this.createTime = in.readLong();
            this.honorrollContent = in.readString();
            this.honorrollId = in.readString();
            this.honorrollTitle = in.readString();
            this.sort = in.readInt();
            this.version = in.readInt();
            this.attemptItemDtos = in.createTypedArrayList(AttemptItemDtosBean.CREATOR);
            this.personnelList = new ArrayList<>();
            in.readList(this.personnelList, PersonnelListBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * An attachment item with four string fields, parcelled one by one in declaration order.
         */
        public static class AttemptItemDtosBean implements Parcelable {
            /**
             * attachmentAddr :
             * attachmentId : 111
             * attachmentType : 1
             * belongTypeId : 111
             */

            public String attachmentAddr;
            public String attachmentId;
            public String attachmentType;
            public String belongTypeId;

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

            public AttemptItemDtosBean() {
            }

            protected AttemptItemDtosBean(Parcel in) {
                this.attachmentAddr = in.readString();
                this.attachmentId = in.readString();
                this.attachmentType = in.readString();
                this.belongTypeId = in.readString();
            }

            /**
             * Called by createTypedArrayList in DataBean's constructor once for each stored
             * attachment.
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
    }
}
