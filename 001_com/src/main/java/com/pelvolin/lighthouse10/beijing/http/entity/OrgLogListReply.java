/*
 * Reply listing typed entries. The TYPE_ constants hold the String codes "0" to "4", the same type
 * as each row's type field. The reply and its rows are both Parcelable. Each writeToParcel has a
 * matching Parcel constructor that must read the same values in the same order.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class OrgLogListReply extends BaseReplyBean85 implements Parcelable {

    /**
     * 支部通知
     */
    public static final String TYPE_NOTICE = "0";

    /**
     * 反馈交流
     */
    public static final String TYPE_FEEDBACK = "1";

    /**
     * 链接交流
     */
    public static final String TYPE_LINK = "2";

    /**
     * 会议交流
     */
    public static final String TYPE_MEETING = "3";

    /**
     * 心得
     */
    public static final String TYPE_LOG = "4";

    public int count;
    public List<ListBean> data;

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-arg constructor.
     */
    public OrgLogListReply() {
    }

    public static class ListBean implements Parcelable{

        public String belongTypeId;
        public String branchId;
        public String content;
        public String createBy;
        public String desc;
        public long time;
        public String title;
        public String type;
        /**
         * addrList travels through writeStringList and createStringArrayList, so a null list is
         * still null after a round trip. data, by contrast, always comes back as a list.
         */
        public List<String> addrList;

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-arg
         * constructor.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptor is written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes nine values, all Strings except time. ListBean(Parcel) reads them back in the
            // same sequence.
            dest.writeString(this.belongTypeId);
            dest.writeString(this.branchId);
            dest.writeString(this.content);
            dest.writeString(this.createBy);
            dest.writeString(this.desc);
            // time is the only long. Reading it with readString, or reading it from a different
            // position, would misalign every later value.
            dest.writeLong(this.time);
            dest.writeString(this.title);
            dest.writeString(this.type);
            dest.writeStringList(this.addrList);
        }

        protected ListBean(Parcel in) {
            this.belongTypeId = in.readString();
            this.branchId = in.readString();
            this.content = in.readString();
            this.createBy = in.readString();
            this.desc = in.readString();
            this.time = in.readLong();
            this.title = in.readString();
            this.type = in.readString();
            // createStringArrayList builds a new ArrayList, or returns null when a null list was
            // written.
            this.addrList = in.createStringArrayList();
        }

        /**
         * readList in the outer reply finds this CREATOR by reflection for each stored row.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only count and data cross the parcel. Nothing held by the BaseReplyBean85 part is
        // written here.
        dest.writeInt(this.count);
        // Example: count 12 with two rows writes an int, a list size of 2, then two rows, each
        // tagged with its class name and written by its own writeToParcel.
        dest.writeList(this.data);
    }

    protected OrgLogListReply(Parcel in) {
        this.count = in.readInt();
        // A fresh list is required because readList appends into the list it is given. A null data
        // written above arrives as an empty list.
        this.data = new ArrayList<ListBean>();
        // The ListBean loader resolves the class names that writeList stored for each row.
        in.readList(this.data, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrgLogListReply> CREATOR = new Parcelable.Creator<OrgLogListReply>() {
        @Override
        public OrgLogListReply createFromParcel(Parcel source) {
            return new OrgLogListReply(source);
        }

        @Override
        public OrgLogListReply[] newArray(int size) {
            return new OrgLogListReply[size];
        }
    };
}
