/*
 * Holds a branch's details, its personnel entries and its attachments, and lets all three types
 * travel through an Android Parcel. Each Parcelable type writes its fields in a fixed order in
 * writeToParcel and reads them back in the same order in its protected Parcel constructor, which
 * its CREATOR calls. Lists go through writeList and readList, so each element is tagged with its
 * class and rebuilt through that class's CREATOR. Personnel entries nest their own attachment list
 * the same way, so one write carries the whole tree. Null strings survive the round trip as null.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.ArrayList;
import java.util.List;

public class BranchInfoReply extends WebHttpBaseReplyBean implements Parcelable {

    public String branchInfoId;
    public String branchId;
    public String branchName;
    public String branchIntroduce;
    public String updateBy;
    public int version;
    public List<BranchPersonnelsBean> branchPersonnels;
    public List<AttachmentBean> attachments;

    /**
     * Leaves every field at its default, null or 0 for version, so callers fill fields directly;
     * parcel reads go through the protected constructor instead.
     */
    public BranchInfoReply() {
    }

    /**
     * One attachment record; the same type is used both at branch level and inside each personnel
     * entry.
     */
    public static class AttachmentBean implements Parcelable {
        public String attachmentAddr;
        public String attachmentId;
        public String belongTypeId;
        public String attachmentType;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String updateBy;
        public long updateTime;
        public int version;

        public AttachmentBean() {
        }


        @Override
        public int describeContents() {
            // Returns 0 because none of the fields is a file descriptor.
            return 0;
        }

        /**
         * Field order here is the layout: the Parcel constructor must read the same ten values
         * with the same types in the same order, or later fields pick up the wrong bytes; flags is
         * not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.attachmentAddr);
            dest.writeString(this.attachmentId);
            dest.writeString(this.belongTypeId);
            dest.writeString(this.attachmentType);
            dest.writeString(this.createBy);
            dest.writeLong(this.createTime);
            dest.writeString(this.delFlag);
            dest.writeString(this.updateBy);
            dest.writeLong(this.updateTime);
            dest.writeInt(this.version);
        }

        /**
         * Reads the values in the order writeToParcel wrote them, with seven strings, two longs
         * and one int interleaved exactly as written.
         */
        protected AttachmentBean(Parcel in) {
            this.attachmentAddr = in.readString();
            this.attachmentId = in.readString();
            this.belongTypeId = in.readString();
            this.attachmentType = in.readString();
            this.createBy = in.readString();
            this.createTime = in.readLong();
            this.delFlag = in.readString();
            this.updateBy = in.readString();
            this.updateTime = in.readLong();
            this.version = in.readInt();
        }

        /**
         * Parcel uses this to rebuild AttachmentBean values, including each element that readList
         * meets in a personnel or branch attachment list.
         */
        public static final Creator<AttachmentBean> CREATOR = new Creator<AttachmentBean>() {
            @Override
            public AttachmentBean createFromParcel(Parcel source) {
                return new AttachmentBean(source);
            }

            @Override
            public AttachmentBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new AttachmentBean[size];
            }
        };
    }

    /**
     * One personnel entry for the branch, with a sort value, a type code and its own attachment
     * list.
     */
    public static class BranchPersonnelsBean implements Parcelable {
        public String branchInfoPersonnelId;
        public String brPersonnelName;
        public String brPersonnelTitle;
        public int brPersonnelSort;
        public String branchInfoId;
        public int brPersonnelType;
        public List<AttachmentBean> attachment;

        public BranchPersonnelsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.branchInfoPersonnelId);
            dest.writeString(this.brPersonnelName);
            dest.writeString(this.brPersonnelTitle);
            dest.writeInt(this.brPersonnelSort);
            dest.writeString(this.branchInfoId);
            dest.writeInt(this.brPersonnelType);
            // writeList writes the size, or -1 for null, then each AttachmentBean tagged with its
            // class name, so the reader needs a class loader that can find AttachmentBean.
            dest.writeList(this.attachment);
        }

        protected BranchPersonnelsBean(Parcel in) {
            this.branchInfoPersonnelId = in.readString();
            this.brPersonnelName = in.readString();
            this.brPersonnelTitle = in.readString();
            this.brPersonnelSort = in.readInt();
            this.branchInfoId = in.readString();
            this.brPersonnelType = in.readInt();
            // A new list is created first because readList only appends; when -1 was written
            // nothing is added, so a null list comes back empty rather than null.
            this.attachment = new ArrayList<AttachmentBean>();
            in.readList(this.attachment, AttachmentBean.class.getClassLoader());
        }

        public static final Creator<BranchPersonnelsBean> CREATOR = new Creator<BranchPersonnelsBean>() {
            @Override
            public BranchPersonnelsBean createFromParcel(Parcel source) {
                return new BranchPersonnelsBean(source);
            }

            @Override
            public BranchPersonnelsBean[] newArray(int size) {
                return new BranchPersonnelsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six scalar fields, then the personnel list, then the attachment list; each
     * personnel entry writes its own attachments inside this same stream.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.branchInfoId);
        dest.writeString(this.branchId);
        dest.writeString(this.branchName);
        dest.writeString(this.branchIntroduce);
        dest.writeString(this.updateBy);
        dest.writeInt(this.version);
        dest.writeList(this.branchPersonnels);
        dest.writeList(this.attachments);
    }

    /**
     * Mirrors writeToParcel: five strings, one int, then the two lists; swapping the two readList
     * calls would fill each list with the other's elements.
     */
    protected BranchInfoReply(Parcel in) {
        this.branchInfoId = in.readString();
        this.branchId = in.readString();
        this.branchName = in.readString();
        this.branchIntroduce = in.readString();
        this.updateBy = in.readString();
        this.version = in.readInt();
        this.branchPersonnels = new ArrayList<BranchPersonnelsBean>();
        // The class loader must resolve BranchPersonnelsBean so its CREATOR can rebuild each
        // element, which in turn reads its nested attachments.
        in.readList(this.branchPersonnels, BranchPersonnelsBean.class.getClassLoader());
        this.attachments = new ArrayList<AttachmentBean>();
        in.readList(this.attachments, AttachmentBean.class.getClassLoader());
    }

    /**
     * Entry point Android uses to rebuild a BranchInfoReply from a Parcel.
     */
    public static final Creator<BranchInfoReply> CREATOR = new Creator<BranchInfoReply>() {
        @Override
        public BranchInfoReply createFromParcel(Parcel source) {
            return new BranchInfoReply(source);
        }

        @Override
        public BranchInfoReply[] newArray(int size) {
            return new BranchInfoReply[size];
        }
    };
}
